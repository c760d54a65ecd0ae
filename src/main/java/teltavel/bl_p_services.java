/*
 * Runs the form, datasheet, role and notification operations: each public method takes a JDBC
 * Connection and a Hashtable of request values, fills the {name} placeholders of its SQL from that
 * Hashtable through dbl_sqltxt.decoder, runs the SQL with a session-bound dbl_sqlexecute and
 * answers a QueryResponse. drop_ methods set IV to 0, mod_ methods change only a live row whose MD
 * still equals lastmoddate, and new_ methods insert with a GEN_ID value that they answer as newid.
 * The Hashtable doubles as scratch space, so keys such as id, id_log or id_field are put before
 * the statements that read them. Multi-step saves commit once or roll back, and most failures end
 * as status "4".
 */
package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Has no instance fields, so one instance can serve any number of calls. Each method that runs SQL
 * builds its own dbl_sqlexecute over the Connection it is handed and sets the session id from ht
 * before the first statement.
 */
public class bl_p_services {

    static prov_Logger sc;
    
    /**
     * Wraps DateTimeUtility.getSysTime. Several methods below call that utility directly instead
     * and put the literal NOW in its place when it answers null.
     */
    public String getsysdate(String lang){
        return DateTimeUtility.getSysTime(lang);
    }
    
    /**
     * Runs the update once for each id of in_ids (put into ht as id), stopping at the first that
     * changes no row; answers the row count of the last one run.
     */
    private static int updateEachId(dbl_sqlexecute SQLE, Hashtable ht, String[] in_ids, String sqltxt) {
        int ret = 0;
        // The loop ends at the array end or at the first null entry, so {"5","7",null,"9"} updates
        // ids 5 and 7 only. An empty array leaves ret at 0, which every caller turns into
        // msg_dbopfailed.
        for (int i=0;i<in_ids.length && in_ids[i]!=null;i++) {
            // The id key is overwritten on each pass, so after the call ht holds the last id tried
            // rather than any id the caller had put there.
            ht.put("id",in_ids[i]);
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
            // A count of 0 means no live row with that id and MD matched. Updates already run for
            // earlier ids stay in place, because the callers run with auto-commit on, and ids
            // after the failing one are not tried.
            if (ret<=0) break;
        }
        return ret;
    }

    /** Session paramée bemáséltetése a sessionből a kérésbe.*/
    private static void storeSessionParam(Hashtable source,Hashtable dest){

        // Each key is copied only when present because a Hashtable rejects null values; putting
        // the value of a missing key would throw NullPointerException instead of leaving it out of
        // dest.
        if (source.containsKey("session_userid")){
            dest.put("session_userid",source.get("session_userid"));
        }

        if (source.containsKey("session_sessionid")){
            dest.put("session_sessionid",source.get("session_sessionid"));
        }

        if (source.containsKey("lang")){
            dest.put("lang",source.get("lang"));
        }

        // session_schema matters most, since every table in this class is written as
        // {session_schema}.NAME and cannot be resolved without it.
        if (source.containsKey("session_schema")){
            dest.put("session_schema",source.get("session_schema"));
        }
        if (source.containsKey("newmoddate")){
            dest.put("newmoddate",source.get("newmoddate"));
        }
    }

    /**
     * Rewrites the CON bytes of each P_SD row whose id lies in the range held by the parameters
     * PAR_WRONG_FILEUPD_MIN and PAR_WRONG_FILEUPD_MAX. It reads the content as bytea, turns every
     * byte into the char with the same 0-255 code, writes that string back through an
     * escape-string bytea literal and commits row by row. The number of rows changed is answered
     * as repaired.
     */
    public QueryResponse updated_files_repair (Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        // Holds the id of the row being processed; it keeps -1 only when the range selects no row.
        String id = "-1";
        String sRepaired = "";
        
        int count = 0;

        try {
            Hashtable inpardef_ht;
            inpardef_ht = new Hashtable();
            // Both parameter codes go into one quoted IN list, so a single query fetches both
            // bounds.
            String idclist = "'PAR_WRONG_FILEUPD_MIN','PAR_WRONG_FILEUPD_MAX'";
            inpardef_ht.put("idclist",idclist);

            // The UNION reads a parameter's value from LAW_PAR_V as text and from LAW_PAR_IDV as
            // an id cast to VARCHAR, so a bound stored in either table yields a (VAL, IDC) row;
            // only rows with IV = 1 on both sides count.
            String cmd = "SELECT A.VAL AS VAL,B.IDC FROM {session_schema}.LAW_PAR_V A JOIN "
                               + "(SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1"
                               + " AND IDC_N IN ({idclist})) B "
                               + "ON A.ID_PAR=B.ID AND A.IV=1 UNION SELECT CAST(A.ID_PARV AS VARCHAR) AS VAL,B.IDC FROM "
                               + "{session_schema}.LAW_PAR_IDV A JOIN "
                               + "(SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1"
                               + " AND IDC_N IN ({idclist})) B "
                               + "ON A.ID_PAR=B.ID AND A.IV=1";


            Hashtable propht = new Hashtable();

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ResultSet rsprop = SQLE.executeQuery(
                   dbl_sqltxt.decoder(cmd,inpardef_ht,false)
            );
            // A null rsprop is treated like an empty result, leaving propht empty.
            while (rsprop!=null && rsprop.next()){
                // IDC is lowercased, so PAR_WRONG_FILEUPD_MIN becomes the key
                // par_wrong_fileupd_min that the range query's placeholders name. If both tables
                // give a value for one code, the row read last wins.
                propht.put(rsprop.getString("idc").toLowerCase(),rsprop.getString("val"));
            }

            // Merging the bounds into ht is what makes them visible to dbl_sqltxt.decoder for the
            // range query.
            ht.putAll(propht);

            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            // When getSysTime answers null, the literal NOW is stored instead, so systemdate is
            // never absent from ht from here on.
            if (systemdate == null) systemdate = new String("NOW");
            ht.put("systemdate",systemdate);

            // Both bounds are inclusive: with min 100 and max 120, every existing P_SD id from 100
            // through 120 is selected. The ids come back as text because of the CAST, and the
            // String cast in the loop relies on that.
            cmd = "SELECT CAST(ID AS VARCHAR) FROM {session_schema}.P_SD"
                    +" WHERE ID>={par_wrong_fileupd_min} AND ID<={par_wrong_fileupd_max}";

            Vector v_ids = SQLE.executeQuery_col(dbl_sqltxt.decoder(cmd,ht));

            int i;

            for( i = 0; i < v_ids.size(); i++){
                
                id = (String)v_ids.get(i);
                // Each pass puts the current id into ht before the per-row SELECT and UPDATE,
                // which both read {id}.
                ht.put("id",id);
                
                // length(CON) is cast to text so it can be parsed as an Integer. Rows with a NULL
                // CON are skipped by the WHERE clause.
                cmd = "SELECT CAST(length(CON) AS VARCHAR) as len,CON::bytea AS con"
                        + " FROM {session_schema}.P_SD WHERE ID={id} AND CON IS NOT NULL";

                ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(cmd,ht));

                while (rs!=null && rs.next()){
                    
                    // This length only decides whether the row is repaired at all; it is replaced
                    // by the byte-array length before the conversion loop runs.
                    int len = new Integer(rs.getString("len")).intValue();

                    String sContent = rs.getString("con");
                    sc.log("String content len = "+sContent.length());
                    
                    // The cast expects the driver to hand a bytea column back as byte[]. Any other
                    // type throws ClassCastException and ends the whole run in the catch, after
                    // the rows already committed.
                    byte[] bContent = (byte[])rs.getObject("con");
                    sc.log("byte[] content len = "+bContent.length);

                    // A zero-length content is left as it is and is not counted.
                    if (len > 0){
                        
                        int j;

                        // The loop bound comes from the bytes actually read, so the rebuilt string
                        // has exactly one char per byte.
                        len = bContent.length;

                        sRepaired = "";

                        // each byte becomes one char of the repaired content
                        StringBuffer sb = new StringBuffer(len);
                        for (j = 0; j < len; j++){
                            // Masking with 0xff maps the signed byte to 0..255. Byte 0xC3 is -61
                            // in Java, and -61 & 0xff gives 195, so the char appended is U+00C3
                            // rather than a sign-extended value.
                            sb.append( (char)(bContent[j] & 0xff));                                
                        }
                        sRepaired = sb.toString();                    
                        sc.log("String content len javitas utan= "+sRepaired.length());
                        
                        // Auto-commit is turned off so that each row's update is committed or
                        // rolled back on its own; the connection stays in this mode after the
                        // method returns.
                        c.setAutoCommit(false);

                        // The rebuilt string fills the {content} placeholder inside the
                        // E'...'::bytea literal of the UPDATE.
                        ht.put("content",sRepaired);

                        cmd = "UPDATE {session_schema}.P_SD"
                            + " SET CON=E'{content}'::bytea"
                            + " WHERE id={id}";

                        long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(cmd,ht));
                        
                        // success reflects the last row handled. A failure after earlier commits
                        // sets it to false, even though count and the committed rows remain.
                        if (ret>0) {
                            count++;
                            qr.setSuccess(true);
                            sc.log("Sikeres m\ufffddos\ufffdt\ufffds, ID="+id);
                            // Committing right after each successful row means that rows already
                            // repaired stay repaired if a later row fails.
                            c.commit();
                        } else {
                            c.rollback();
                            qr.setMsg("msg_dbopfailed");
                            qr.setSuccess(false);
                        }
                    }

                }
                // The per-id result set is closed before moving on, since the loop opens one for
                // every id.
                if (rs!=null) rs.close();
            }
            // count is answered as a string under repaired in the response's own Hashtable; when
            // no row was in range it reads "0".
            qr.getHt().put("repaired",String.valueOf(count));
        } catch (Exception e) { // Any PROBLEM
            // Any failure, including parsing the length text or a bad cast, is reported with
            // status 4; rows committed before the failure stay changed.
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;

    }    
     
    /**
     * Answers, as a Vector of id strings, the live P_DSR roles linked through P_DSRORG to an org
     * the user belongs to in ORG_OI (ID_USR = userid). A role of type 0 qualifies only through an
     * org row of type 0, while an org row of type 1 admits every linked role. Any exception inside
     * the query is swallowed and the answer is then null, so callers must expect null as well as
     * an empty Vector.
     */
    public static Vector getuserroleV(Connection c, Hashtable ht, String userid) throws Exception {
        Hashtable dataht = new Hashtable();
        Vector v_id=null;
        // Session keys are copied first, so the private Hashtable can resolve {session_schema}
        // without carrying the caller's other keys into the query.
        storeSessionParam(ht,dataht);
        
        dataht.put("lang",ht.get("lang"));
        dataht.put("session_sessionid",ht.get("session_sessionid"));
         
        // userid reaches the SQL as {id_user}. It is taken from the argument, not from the
        // session, so any user's roles can be asked for.
        dataht.put("id_user",userid);
        
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            v_id = SQLE.executeQuery_col(
                    dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,A.TY,B.TY "
                    + "FROM {session_schema}.P_DSR A "
                    + "JOIN  (SELECT C.ID_DSR,D.TY FROM {session_schema}.P_DSRORG C "
                    + "JOIN {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O "
                    + "WHERE C.IV=1 AND D.IV=1 AND ID_USR={id_user})B ON A.ID=B.ID_DSR "
                    + "WHERE A.IV = 1 AND ((B.TY=0 AND A.TY=0) "
                    + "OR (B.TY=1))", dataht));
        } catch (Exception e) { // Any PROBLEM
        }
        
        return v_id;
        
    }
    
    /**
     * Soft-deletes one category: the UPDATE sets IV to 0 and stamps XD and ID_UD instead of
     * removing the row, and it matches only a live row whose MD equals lastmoddate. If the
     * category was changed since the caller read it, MD differs, no row matches and the answer is
     * msg_dbopfailed.
     */
    public QueryResponse drop_p_category( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String in_id = (String) ht.get("id");
        String in_lastmd = (String) ht.get("lastmoddate");

        try {
            // Both id and lastmoddate are needed because the WHERE clause tests both; a missing
            // one ends in the catch with the message empty_parameter.
            if (in_id == null
                ||in_lastmd == null
                ) {
                throw new Exception("empty_parameter");
            }

            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            // getSysTime may answer null; NOW is then used as the systemdate value.
            if (systemdate == null) systemdate = new String("NOW");
            ht.put("systemdate",systemdate);

            // With auto-commit on, the single UPDATE takes effect as soon as it runs, so nothing
            // needs committing afterward.
            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_CAT SET "
                            +"XD = to_timestamp('{systemdate}','{timeformat}')"+","
                            +"ID_UD = {session_userid}"+","
                            +"IV = 0"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}",ht));

            // Only a positive row count counts as success; 0 covers both a stale MD and a row that
            // was already dropped.
            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            // The catch records the raw exception message. No rollback is needed because the
            // single statement ran in auto-commit mode.
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Soft-deletes each P_DATA row named in the ids array through updateEachId, stopping at the
     * first id whose live row with the given MD is not found. Every id is matched against the same
     * lastmoddate, so only rows sharing that modification time can be dropped in one call;
     * systemdate, lastmoddate and timeformat must already be in ht.
     */
    public QueryResponse drop_p_data( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        // The cast runs before the try, so an ids value of another type throws ClassCastException
        // to the caller instead of producing status 4.
        String[] in_ids = (String[]) ht.get("ids");

        try {
            // A null ids array is rejected up front; an empty one reaches updateEachId and ends as
            // msg_dbopfailed.
            if (in_ids == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // The UPDATE reads {systemdate}, {session_userid}, {lastmoddate} and {timeformat} from
            // ht as the caller left them; updateEachId adds only {id}.
            int ret = updateEachId(SQLE, ht, in_ids, "UPDATE {session_schema}.P_DATA SET "
                            +"XD = to_timestamp('{systemdate}','{timeformat}')"+","
                            +"ID_UD = {session_userid}"+","
                            +"IV = 0"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}");

            // ret is the row count of the last id tried, so true here means every id up to the
            // first null entry was dropped.
            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Applies the drop_p_data pattern to P_DS: each datasheet row in ids is marked dead in turn
     * until one fails to match.
     */
    public QueryResponse drop_p_datasheet( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String[] in_ids = (String[]) ht.get("ids");

        try {
            if (in_ids == null
                ) {
                throw new Exception("empty_parameter");
            }

            // Auto-commit keeps every successful soft-delete, even when a later id in the array
            // fails.
            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = updateEachId(SQLE, ht, in_ids, "UPDATE {session_schema}.P_DS SET "
                            +"XD = to_timestamp('{systemdate}','{timeformat}')"+","
                            +"ID_UD = {session_userid}"+","
                            +"IV = 0"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}");

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Soft-deletes the P_FLD rows listed in ids through updateEachId; a field whose MD differs
     * from lastmoddate stops the run at that id.
     */
    public QueryResponse drop_p_field( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String[] in_ids = (String[]) ht.get("ids");

        try {
            if (in_ids == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = updateEachId(SQLE, ht, in_ids, "UPDATE {session_schema}.P_FLD SET "
                            +"XD = to_timestamp('{systemdate}','{timeformat}')"+","
                            +"ID_UD = {session_userid}"+","
                            +"IV = 0"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}");

            // A false result can still leave some fields dropped, because those before the failing
            // id were already committed.
            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Soft-deletes the P_F rows in ids. Only the form rows are marked dead; this statement does
     * not touch the P_T texts and P_FLD fields that new_p_form created with them.
     */
    public QueryResponse drop_p_form( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String[] in_ids = (String[]) ht.get("ids");

        try {
            if (in_ids == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = updateEachId(SQLE, ht, in_ids, "UPDATE {session_schema}.P_F SET "
                            +"XD = to_timestamp('{systemdate}','{timeformat}')"+","
                            +"ID_UD = {session_userid}"+","
                            +"IV = 0"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}");

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Soft-deletes the P_LOG rows in ids. This statement does not change the P_DATA and P_SD rows
     * that refer to a log through ID_LOG.
     */
    public QueryResponse drop_p_log( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String[] in_ids = (String[]) ht.get("ids");

        try {
            if (in_ids == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = updateEachId(SQLE, ht, in_ids, "UPDATE {session_schema}.P_LOG SET "
                            +"XD = to_timestamp('{systemdate}','{timeformat}')"+","
                            +"ID_UD = {session_userid}"+","
                            +"IV = 0"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}");

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Soft-deletes the P_T text rows in ids through updateEachId, with the same
     * stop-at-first-failure rule as the other drop_ methods.
     */
    public QueryResponse drop_p_text( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String[] in_ids = (String[]) ht.get("ids");

        try {
            if (in_ids == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = updateEachId(SQLE, ht, in_ids, "UPDATE {session_schema}.P_T SET "
                            +"XD = to_timestamp('{systemdate}','{timeformat}')"+","
                            +"ID_UD = {session_userid}"+","
                            +"IV = 0"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}");

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Reads one live P_CAT row by id and answers its md and name. md is formatted with
     * {timeformat}, so it can be sent back unchanged as lastmoddate to mod_p_category or
     * drop_p_category, which compare MD through to_timestamp with the same format.
     */
    public QueryResponse getdata_p_category( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_md=null;
        String out_name=null;
        String in_id = (String) ht.get("id");

        try {
            if (in_id == null
                ) {
                throw new Exception("empty_parameter");
            }

            // Reads run with auto-commit on, so no transaction is left open after the SELECT.
            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // executeQuery_row hands back the row keyed by the column aliases in lower case, which
            // is why the lookups below use names such as md and msg_userlastmod_hdr.
            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                            +"CAST(ID AS VARCHAR) AS id,"
                            +"CMT AS note,"
                            +"to_char(MD,'{timeformat}') AS md,"
                            +"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                            +"N AS name FROM {session_schema}.P_CAT WHERE IV = 1"
                            +" AND ID = {id}",ht));

            res.get("note").toString();
            // A key missing from res makes toString throw NullPointerException, which the catch
            // reports with status 4.
            out_md = (res.get("md")).toString();
            res.get("msg_userlastmod_hdr").toString();
            out_name = (res.get("name")).toString();

                    // Only md and name go into the response, under keys of the same names.
                    qr.addElement("md",out_md);
                    qr.addElement("name",out_name);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Reads one live P_DATA row and answers its log, its field, its dynamic index and the three
     * typed values; every column is cast or formatted to text in SQL, so each answer is a String.
     */
    public QueryResponse getdata_p_data( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_dyn_index=null;
        String out_id_field=null;
        String out_id_log=null;
        String out_md=null;
        String out_value_num=null;
        String out_value_str=null;
        String out_value_time=null;
        String out_value_type=null;
        String in_id = (String) ht.get("id");

        try {
            if (in_id == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // CAST(... AS VARCHAR) on each numeric column makes every value text, so the
            // String-based response needs no conversion.
            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                            +"CAST(ID AS VARCHAR) AS id,"
                            +"CMT AS note,"
                            +"to_char(MD,'{timeformat}') AS md,"
                            +"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                            +"CAST(ID_LOG AS VARCHAR) AS id_log,"
                            +"CAST(ID_F AS VARCHAR) AS id_field,"
                            +"CAST(DYN AS VARCHAR) AS dyn_index,"
                            +"CAST(TYPE AS VARCHAR) AS value_type,"
                            +"V_STR AS value_str,"
                            +"CAST(V_NUM AS VARCHAR) AS value_num,"
                            +"to_char(V_TIM,'{timeformat}') AS value_time"
                            +" FROM {session_schema}.P_DATA WHERE IV = 1"
                            +" AND ID = {id}",ht));

            res.get("note").toString();
            out_md = (res.get("md")).toString();
            res.get("msg_userlastmod_hdr").toString();
            out_id_log = (res.get("id_log")).toString();
            out_id_field = (res.get("id_field")).toString();
            out_dyn_index = (res.get("dyn_index")).toString();
            out_value_type = (res.get("value_type")).toString();
            out_value_str = (res.get("value_str")).toString();
            out_value_num = (res.get("value_num")).toString();
            // All eight values must be present in res; one missing key sends the whole call to the
            // catch and nothing is answered.
            out_value_time = (res.get("value_time")).toString();

                    qr.addElement("dyn_index",out_dyn_index);
                    qr.addElement("id_field",out_id_field);
                    qr.addElement("id_log",out_id_log);
                    qr.addElement("md",out_md);
                    qr.addElement("value_num",out_value_num);
                    qr.addElement("value_str",out_value_str);
                    qr.addElement("value_time",out_value_time);
                    qr.addElement("value_type",out_value_type);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Reads one live P_DS datasheet by id and answers its form, serial number, current log number,
     * department, status and lock fields; lock_time is formatted with {timeformat}.
     */
    public QueryResponse getdata_p_datasheet( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_current_log_number=null;
        String out_id_department=null;
        String out_id_form=null;
        String out_id_lock_user=null;
        String out_lock_time=null;
        String out_md=null;
        String out_serialnumber=null;
        String out_status=null;
        String in_id = (String) ht.get("id");

        try {
            if (in_id == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                            +"CAST(ID AS VARCHAR) AS id,"
                            +"CMT AS note,"
                            +"to_char(MD,'{timeformat}') AS md,"
                            +"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                            +"CAST(ID_F AS VARCHAR) AS id_form,"
                            +"CAST(SN AS VARCHAR) AS serialnumber,"
                            +"CAST(CLN AS VARCHAR) AS current_log_number,"
                            +"CAST(ID_DEP AS VARCHAR) AS id_department,"
                            +"CAST(ST AS VARCHAR) AS status,"
                            +"CAST(ID_LU AS VARCHAR) AS id_lock_user,"
                            +"to_char(LT,'{timeformat}') AS lock_time"
                            +" FROM {session_schema}.P_DS WHERE IV = 1"
                            +" AND ID = {id}",ht));

            res.get("note").toString();
            out_md = (res.get("md")).toString();
            res.get("msg_userlastmod_hdr").toString();
            out_id_form = (res.get("id_form")).toString();
            out_serialnumber = (res.get("serialnumber")).toString();
            out_current_log_number = (res.get("current_log_number")).toString();
            out_id_department = (res.get("id_department")).toString();
            out_status = (res.get("status")).toString();
            out_id_lock_user = (res.get("id_lock_user")).toString();
            out_lock_time = (res.get("lock_time")).toString();

                    qr.addElement("current_log_number",out_current_log_number);
                    qr.addElement("id_department",out_id_department);
                    qr.addElement("id_form",out_id_form);
                    qr.addElement("id_lock_user",out_id_lock_user);
                    qr.addElement("lock_time",out_lock_time);
                    qr.addElement("md",out_md);
                    qr.addElement("serialnumber",out_serialnumber);
                    qr.addElement("status",out_status);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Reads one live P_FLD row by id and answers its form, page, region, field number and name.
     */
    public QueryResponse getdata_p_field( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_id_field=null;
        String out_id_form=null;
        String out_id_page=null;
        String out_id_region=null;
        String out_md=null;
        String out_name=null;
        String in_id = (String) ht.get("id");

        try {
            if (in_id == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                            +"CAST(ID AS VARCHAR) AS id,"
                            +"CMT AS note,"
                            +"to_char(MD,'{timeformat}') AS md,"
                            +"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                            +"CAST(ID_FORM AS VARCHAR) AS id_form,"
                            +"N AS name,"
                            +"CAST(ID_FIELD AS VARCHAR) AS id_field,"
                            +"CAST(ID_PAGE AS VARCHAR) AS id_page,"
                            +"CAST(ID_FX AS VARCHAR) AS id_form,"
                            +"CAST(ID_R AS VARCHAR) AS id_region FROM {session_schema}.P_FLD WHERE IV = 1"
                            +" AND ID = {id}",ht));

            res.get("note").toString();
            out_md = (res.get("md")).toString();
            res.get("msg_userlastmod_hdr").toString();
            out_id_form = (res.get("id_form")).toString();
            out_name = (res.get("name")).toString();
            out_id_field = (res.get("id_field")).toString();
            out_id_page = (res.get("id_page")).toString();
            out_id_form = (res.get("id_form")).toString();
            out_id_region = (res.get("id_region")).toString();

                    qr.addElement("id_field",out_id_field);
                    qr.addElement("id_form",out_id_form);
                    qr.addElement("id_page",out_id_page);
                    qr.addElement("id_region",out_id_region);
                    qr.addElement("md",out_md);
                    qr.addElement("name",out_name);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Reads one live P_F form with its three P_T texts, joined through ID_BEV, ID_ALG and ID_GU,
     * but answers only the text ids, not the contents it fetched. The joins are inner joins
     * written in the WHERE clause, so a form missing any one of the three texts yields no row.
     */
    public QueryResponse getdata_p_form( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_id_alg_text=null;
        String out_id_bev_text=null;
        String out_id_category=null;
        String out_id_guide_text=null;
        String out_id_xml=null;
        String out_md=null;
        String out_name=null;
        String out_version=null;
        String in_id = (String) ht.get("id");

        try {
            if (in_id == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // The inner SELECT narrows P_F to the one live form before the cross join with three
            // copies of P_T, so the WHERE clause only has to match that form's three text ids.
            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                            +"CAST(A.ID AS VARCHAR) AS id,"
                            +"A.CMT AS note,"
                            +"to_char(A.MD,'{timeformat}') AS md,"
                            +"CAST(A.ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                            +"CAST(A.IDXML AS VARCHAR) AS id_xml,"
                            +"A.N AS name,"
                            +"CAST(A.ID_CAT AS VARCHAR) AS id_category,"
                            +"CAST(A.VR AS VARCHAR) AS version,"
                            +"B.CONT AS bevxml,"
                            +"C.CONT AS algxml,"
                            +"D.CONT  AS guide, "
                            +"CAST(A.ID_BEV AS VARCHAR) AS id_bev,"
                            +"CAST(A.ID_ALG AS VARCHAR) AS id_alg,"
                            +"CAST(A.ID_GU AS VARCHAR) AS id_gu,"
                            +"A.ABR AS abr "
                            +"FROM (SELECT * FROM {session_schema}.P_F "
                            +" WHERE ID={id} AND IV=1) A , " 
                            +" {session_schema}.P_T B,"
                            +"{session_schema}.P_T C, "
                            +"{session_schema}.P_T D "
                            +"WHERE A.ID_BEV=B.ID AND A.ID_ALG=C.ID AND A.ID_GU=D.ID",ht));

            res.get("note").toString();
            out_md = (res.get("md")).toString();
            res.get("msg_userlastmod_hdr").toString();
            out_id_xml = (res.get("id_xml")).toString();
            out_name = (res.get("name")).toString();
            out_id_category = (res.get("id_category")).toString();
            out_version = (res.get("version")).toString();
            out_id_bev_text = (res.get("id_bev")).toString();
            out_id_alg_text = (res.get("id_alg")).toString();
            out_id_guide_text = (res.get("id_gu")).toString();

                    qr.addElement("id_alg_text",out_id_alg_text);
                    qr.addElement("id_bev_text",out_id_bev_text);
                    qr.addElement("id_category",out_id_category);
                    qr.addElement("id_guide_text",out_id_guide_text);
                    qr.addElement("id_xml",out_id_xml);
                    qr.addElement("md",out_md);
                    qr.addElement("name",out_name);
                    qr.addElement("version",out_version);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Reads one live P_LOG row and answers the datasheet it belongs to and its log number.
     */
    public QueryResponse getdata_p_log( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_id_datasheet=null;
        String out_log_number=null;
        String out_md=null;
        String in_id = (String) ht.get("id");

        try {
            if (in_id == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                            +"CAST(ID AS VARCHAR) AS id,"
                            +"CMT AS note,"
                            +"to_char(MD,'{timeformat}') AS md,"
                            +"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                            +"CAST(ID_DS AS VARCHAR) AS id_datasheet,"
                            +"CAST(LN AS VARCHAR) AS log_number FROM {session_schema}.P_LOG WHERE IV = 1"
                            +" AND ID = {id}",ht));

            res.get("note").toString();
            out_md = (res.get("md")).toString();
            res.get("msg_userlastmod_hdr").toString();
            out_id_datasheet = (res.get("id_datasheet")).toString();
            out_log_number = (res.get("log_number")).toString();

                    qr.addElement("id_datasheet",out_id_datasheet);
                    qr.addElement("log_number",out_log_number);
                    qr.addElement("md",out_md);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Reads one live P_T row and answers its content, its type and md.
     */
    public QueryResponse getdata_p_text( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_content=null;
        String out_md=null;
        String out_type=null;
        String in_id = (String) ht.get("id");

        try {
            if (in_id == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // CONT is cast to VARCHAR, so the content comes back as text whatever the column's
            // type.
            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                            +"CAST(ID AS VARCHAR) AS id,"
                            +"CMT AS note,"
                            +"to_char(MD,'{timeformat}') AS md,"
                            +"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
                            +"CAST(CONT AS VARCHAR) AS content,"
                            +"TYPE AS type FROM {session_schema}.P_T WHERE IV = 1"
                            +" AND ID = {id}",ht));

            res.get("note").toString();
            out_md = (res.get("md")).toString();
            res.get("msg_userlastmod_hdr").toString();
            out_content = (res.get("content")).toString();
            out_type = (res.get("type")).toString();

                    qr.addElement("content",out_content);
                    qr.addElement("md",out_md);
                    qr.addElement("type",out_type);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    
    /**
     * Updates a category's note and name under an optimistic check: the WHERE clause needs the
     * stored MD to equal lastmoddate, and the SET moves MD to systemdate. Example: two editors
     * both read MD 10:00; the first save sets MD to 10:05, so the second save's MD = 10:00 test
     * matches no row and gets msg_dbopfailed instead of overwriting.
     */
    public QueryResponse mod_p_category( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String in_id = (String) ht.get("id");
        String in_name = (String) ht.get("name");
        String in_lastmd = (String) ht.get("lastmoddate");
        String in_note = (String) ht.get("note");

        try {
            // All four values are required. note must be present even if empty, unlike
            // new_p_category, which defaults a missing note to an empty string.
            if (in_name == null
                ||in_id == null
                ||in_lastmd == null
                ||in_note == null
                ) {
                throw new Exception("empty_parameter");
            }

            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) systemdate = new String("NOW");
            ht.put("systemdate",systemdate);

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // The statement records who changed the row through ID_UM = {session_userid}.
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_CAT SET"
                            +" CMT = '{note}'"+","
                            +"MD = to_timestamp('{systemdate}','{timeformat}')"+","
                            +"ID_UM = {session_userid}"+","
                            +"N = '{name}'"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}",ht));

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Applies the same optimistic update to a P_DSR role and also sets TY from {type}. This method
     * does not compute systemdate, so ht must already hold systemdate, type and timeformat.
     */
    public QueryResponse mod_p_dsrole( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String in_id = (String) ht.get("id");
        String in_name = (String) ht.get("name");
        String in_lastmd = (String) ht.get("lastmoddate");
        String in_note = (String) ht.get("note");

        try {
            if (in_name == null
                ||in_id == null
                ||in_lastmd == null
                ||in_note == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // TY = {type} is inserted bare, so type must hold a numeric literal.
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_DSR SET"
                            +" CMT = '{note}'"+","
                            +"MD = to_timestamp('{systemdate}','{timeformat}')"+","
                            +"ID_UM = {session_userid}"+","
                            +"N = '{name}'"+","
                            +"TY = {type}"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}",ht));

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Updates a P_DATA row under the lastmoddate check, but takes the new MD and ID_UM from the
     * caller's md and msg_userlastmod_hdr keys instead of the server time and the session user.
     * note, md, msg_userlastmod_hdr and lastmoddate are read without being checked.
     */
    public QueryResponse mod_p_data( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String in_dyn_index = (String) ht.get("dyn_index");
        String in_id = (String) ht.get("id");
        String in_id_field = (String) ht.get("id_field");
        String in_id_log = (String) ht.get("id_log");
        String in_value_num = (String) ht.get("value_num");
        String in_value_str = (String) ht.get("value_str");
        String in_value_time = (String) ht.get("value_time");
        String in_value_type = (String) ht.get("value_type");

        try {
            // Only the seven data keys and id are checked; the other placeholders the statement
            // reads are not.
            if (in_value_type == null
                ||in_value_time == null
                ||in_value_str == null
                ||in_value_num == null
                ||in_id_log == null
                ||in_id_field == null
                ||in_id == null
                ||in_dyn_index == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // value_str is written inside quotes while value_num, id_log and the other numeric
            // keys are inserted bare, so those keys must hold text that is valid as an SQL number
            // or NULL.
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_DATA SET"
                            +" CMT = '{note}'"+","
                            +"MD = CAST('{md}' AS TIMESTAMP)"+","
                            +"ID_UM = {msg_userlastmod_hdr}"+","
                            +"ID_LOG = {id_log}"+","
                            +"ID_F = {id_field}"+","
                            +"DYN = {dyn_index}"+","
                            +"TYPE = {value_type}"+","
                            +"V_STR = '{value_str}'"+","
                            +"V_NUM = {value_num}"+","
                            +"V_TIM = CAST('{value_time}' AS TIMESTAMP)"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}",ht));

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Updates a P_DS datasheet under the lastmoddate check with caller-given MD, form, serial
     * number, log number, department, status and lock values. lock_time is cast straight to
     * TIMESTAMP, so it must be text that PostgreSQL can parse without {timeformat}.
     */
    public QueryResponse mod_p_datasheet( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String in_current_log_number = (String) ht.get("current_log_number");
        String in_id = (String) ht.get("id");
        String in_id_department = (String) ht.get("id_department");
        String in_id_form = (String) ht.get("id_form");
        String in_id_lock_user = (String) ht.get("id_lock_user");
        String in_lock_time = (String) ht.get("lock_time");
        String in_serialnumber = (String) ht.get("serialnumber");
        String in_status = (String) ht.get("status");

        try {
            if (in_status == null
                ||in_serialnumber == null
                ||in_lock_time == null
                ||in_id_lock_user == null
                ||in_id_form == null
                ||in_id_department == null
                ||in_id == null
                ||in_current_log_number == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_DS SET"
                            +" CMT = '{note}'"+","
                            +"MD = CAST('{md}' AS TIMESTAMP)"+","
                            +"ID_UM = {msg_userlastmod_hdr}"+","
                            +"ID_F = {id_form}"+","
                            +"SN = {serialnumber}"+","
                            +"CLN = {current_log_number}"+","
                            +"ID_DEP = {id_department}"+","
                            +"ST = {status}"+","
                            +"ID_LU = {id_lock_user}"+","
                            +"LT = CAST('{lock_time}' AS TIMESTAMP)"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}",ht));

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Updates a P_FLD row under the lastmoddate check; the same {id_form} value is written to both
     * ID_FORM and ID_FX.
     */
    public QueryResponse mod_p_field( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String in_id = (String) ht.get("id");
        String in_id_field = (String) ht.get("id_field");
        String in_id_form = (String) ht.get("id_form");
        String in_id_page = (String) ht.get("id_page");
        String in_id_region = (String) ht.get("id_region");
        String in_name = (String) ht.get("name");

        try {
            if (in_name == null
                ||in_id_region == null
                ||in_id_page == null
                ||in_id_form == null
                ||in_id_field == null
                ||in_id == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_FLD SET"
                            +" CMT = '{note}'"+","
                            +"MD = CAST('{md}' AS TIMESTAMP)"+","
                            +"ID_UM = {msg_userlastmod_hdr}"+","
                            +"ID_FORM = {id_form}"+","
                            +"N = '{name}'"+","
                            +"ID_FIELD = {id_field}"+","
                            +"ID_PAGE = {id_page}"+","
                            +"ID_FX = {id_form}"+","
                            +"ID_R = {id_region}"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}",ht));

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Updates a P_F form under the lastmoddate check, repointing its category, version, XML id and
     * three text ids; the text rows themselves are not touched.
     */
    public QueryResponse mod_p_form( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String in_id = (String) ht.get("id");
        String in_id_alg_text = (String) ht.get("id_alg_text");
        String in_id_bev_text = (String) ht.get("id_bev_text");
        String in_id_category = (String) ht.get("id_category");
        String in_id_guide_text = (String) ht.get("id_guide_text");
        String in_id_xml = (String) ht.get("id_xml");
        String in_name = (String) ht.get("name");
        String in_version = (String) ht.get("version");

        try {
            if (in_version == null
                ||in_name == null
                ||in_id_xml == null
                ||in_id_guide_text == null
                ||in_id_category == null
                ||in_id_bev_text == null
                ||in_id_alg_text == null
                ||in_id == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_F SET"
                            +" CMT = '{note}'"+","
                            +"MD = CAST('{md}' AS TIMESTAMP)"+","
                            +"ID_UM = {msg_userlastmod_hdr}"+","
                            +"IDXML = {id_xml}"+","
                            +"N = '{name}'"+","
                            +"ID_CAT = {id_category}"+","
                            +"VR = {version}"+","
                            +"ID_BEV = {id_bev_text}"+","
                            +"ID_ALG = {id_alg_text}"+","
                            +"ID_GU = {id_guide_text}"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}",ht));

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Updates a P_LOG row's datasheet and log number under the lastmoddate check.
     */
    public QueryResponse mod_p_log( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String in_id = (String) ht.get("id");
        String in_id_datasheet = (String) ht.get("id_datasheet");
        String in_log_number = (String) ht.get("log_number");

        try {
            if (in_log_number == null
                ||in_id_datasheet == null
                ||in_id == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_LOG SET"
                            +" CMT = '{note}'"+","
                            +"MD = CAST('{md}' AS TIMESTAMP)"+","
                            +"ID_UM = {msg_userlastmod_hdr}"+","
                            +"ID_DS = {id_datasheet}"+","
                            +"LN = {log_number}"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}",ht));

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Updates a P_T text's content and type under the lastmoddate check; both are written as
     * quoted literals.
     */
    public QueryResponse mod_p_text( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String in_content = (String) ht.get("content");
        String in_id = (String) ht.get("id");
        String in_type = (String) ht.get("type");

        try {
            if (in_type == null
                ||in_id == null
                ||in_content == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.P_T SET"
                            +" CMT = '{note}'"+","
                            +"MD = CAST('{md}' AS TIMESTAMP)"+","
                            +"ID_UM = {msg_userlastmod_hdr}"+","
                            +"CONT = '{content}'"+","
                            +"TYPE = '{type}'"
                            +" WHERE IV = 1"
                            +" AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                            +" AND ID = {id}",ht));

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Creates a live category. ID comes from the S_P_CAT sequence via GEN_ID, ED and MD both get
     * systemdate, ID_U and ID_UM get the session user, and XD and ID_UD stay NULL until a drop
     * fills them. The value executeInsert answers is treated as the new id, with -1 meaning
     * failure.
     */
    public QueryResponse new_p_category( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_newid=null;

        String in_name = (String) ht.get("name");
        String in_note = (String) ht.get("note");

        try {
            if (in_name == null
                ) {
                throw new Exception("empty_parameter");
            }
            
            if (in_note==null) {
                // A missing note becomes an empty string, so the '{note}' literal still has a
                // value to fill.
                ht.put("note","");
            }

            String systemdate = DateTimeUtility.getSysTime((String) ht.get("lang"));
            if (systemdate == null) systemdate = new String("NOW");
            ht.put("systemdate",systemdate);


            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // GEN_ID({session_schema}.S_P_CAT) draws the new id from the category sequence inside
            // the same statement.
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_CAT ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "N"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_CAT)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "'{name}'"+

                        ")",ht));

            
            // -1 is the only failure value; any other result is taken as the new id.
            if (ret!=-1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            // newid is answered even on failure, when it reads "-1", so success has to be tested
            // before using it.
            out_newid=String.valueOf(ret);

                    qr.addElement("newid",out_newid);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Creates a live P_DSR role. note defaults to an empty string and type to 0 when absent, and
     * systemdate must already be in ht because this method does not set it.
     */
    public QueryResponse new_p_dsrole( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_newid=null;

        String in_name = (String) ht.get("name");
        String in_note = (String) ht.get("note");
        String in_type = (String) ht.get("type");

        try {
            if (in_name == null
                ) {
                throw new Exception("empty_parameter");
            }

            if (in_note == null) {
                ht.put("note","");
            }
            
            if (in_type == null) {
                // The role lists show TY = 1 as dsbossrole and any other value as dsrole, so this
                // default gives the plain role.
                ht.put("type","0");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_DSR ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "N,"+
                        "TY"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_DSR)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "'{name}'"+","+
                        "{type}"+

                        ")",ht));


            if (ret!=-1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            out_newid=String.valueOf(ret);

                    qr.addElement("newid",out_newid);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Creates a P_DATA value row. ID_FRM is filled from {formid}, which is not among the checked
     * keys, and value_time goes through to_timestamp with {timeformat}.
     */
    public QueryResponse new_p_data( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_newid=null;

        String in_dyn_index = (String) ht.get("dyn_index");
        String in_id_field = (String) ht.get("id_field");
        String in_id_log = (String) ht.get("id_log");
        String in_value_num = (String) ht.get("value_num");
        String in_value_str = (String) ht.get("value_str");
        String in_value_time = (String) ht.get("value_time");
        String in_value_type = (String) ht.get("value_type");

        try {
            if (in_value_type == null
                ||in_value_time == null
                ||in_value_str == null
                ||in_value_num == null
                ||in_id_log == null
                ||in_id_field == null
                ||in_dyn_index == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_DATA ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_LOG,"+
                        "ID_F,"+
                        "DYN,"+
                        "TYPE,"+
                        "V_STR,"+
                        "V_NUM,"+
                        "V_TIM,"+
                        "ID_FRM"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_DATA)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{id_log}"+","+
                        "{id_field}"+","+
                        "{dyn_index}"+","+
                        "{value_type}"+","+
                        "'{value_str}'"+","+
                        "{value_num}"+","+
                        "to_timestamp('{value_time}','{timeformat}')"+","+
                        "{formid}"+

                        ")",ht));


            if (ret!=-1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            out_newid=String.valueOf(ret);

                    qr.addElement("newid",out_newid);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Creates a P_DS datasheet. ID_F comes from {formid}, and ID_LU and LT are inserted as NULL,
     * so a new sheet starts unlocked whatever id_lock_user and lock_time hold.
     */
    public QueryResponse new_p_datasheet( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_newid=null;

        String in_current_log_number = (String) ht.get("current_log_number");
        String in_id_department = (String) ht.get("id_department");
        String in_id_form = (String) ht.get("id_form");
        String in_id_lock_user = (String) ht.get("id_lock_user");
        String in_lock_time = (String) ht.get("lock_time");
        String in_serialnumber = (String) ht.get("serialnumber");
        String in_status = (String) ht.get("status");

        try {
            if (in_status == null
                ||in_serialnumber == null
                ||in_lock_time == null
                ||in_id_lock_user == null
                ||in_id_form == null
                ||in_id_department == null
                ||in_current_log_number == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_DS ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_F,"+
                        "SN,"+
                        "CLN,"+
                        "ID_DEP,"+
                        "ST,"+
                        "ID_LU,"+
                        "LT"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_DS)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{formid}"+","+
                        "{serialnumber}"+","+
                        "{current_log_number}"+","+
                        "{id_department}"+","+
                        "{status}"+","+
                        "NULL"+","+
                        "NULL"+

                        ")",ht));


            if (ret!=-1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            out_newid=String.valueOf(ret);

                    qr.addElement("newid",out_newid);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Creates a P_FLD field row. ID_FORM takes {id_form} while ID_FX takes {formid}, so both keys
     * must be in ht.
     */
    public QueryResponse new_p_field( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_newid=null;

        String in_id_field = (String) ht.get("id_field");
        String in_id_form = (String) ht.get("id_form");
        String in_id_page = (String) ht.get("id_page");
        String in_id_region = (String) ht.get("id_region");
        String in_name = (String) ht.get("name");

        try {
            if (in_name == null
                ||in_id_region == null
                ||in_id_page == null
                ||in_id_form == null
                ||in_id_field == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_FLD ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_FORM,"+
                        "N,"+
                        "ID_FIELD,"+
                        "ID_PAGE,"+
                        "ID_FX,"+
                        "ID_R"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_FLD)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{id_form}"+","+
                        "'{name}'"+","+
                        "{id_field}"+","+
                        "{id_page}"+","+
                        "{formid}"+","+
                        "{id_region}"+

                        ")",ht));


            if (ret!=-1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            out_newid=String.valueOf(ret);

                    qr.addElement("newid",out_newid);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Creates a form with its three texts and its fields in one transaction. It inserts the bev
     * XML, the alg XML and the guide HTML as P_T rows, then the P_F row pointing at them, then one
     * P_FLD row for each entry of bev_ht, and commits only after all of them. Any failure rolls
     * everything back; the P_F id is answered as newid.
     */
    public QueryResponse new_p_form( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_newid=null;

        String in_id_category = (String) ht.get("id_cat");
        String in_id_xml = (String) ht.get("id_xml");
            
        String in_name = (String) ht.get("name");
        String in_version = (String) ht.get("version");

        try {
            // Only id_cat is checked up front; other missing values surface as failures of the
            // later statements.
            if (in_id_category == null) {
                throw new Exception("empty_parameter");
            }

            // Turning auto-commit off is what lets the rollback in either catch undo the texts and
            // the form already inserted when a later insert fails.
            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The caller's note is saved because note is reused as each text's CMT (fn_bev,
            // fn_alg, fn_guide) and must be restored before the form row is inserted.
            String formnote=(String) ht.get("note");
            // content, type and note are set just before each text insert, since all three inserts
            // share one SQL template that reads these same keys.
            ht.put("content",ht.get("bev_xml"));
            ht.put("type","xml");
            ht.put("note",ht.get("fn_bev"));
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_T ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "CONT,"+
                        "TYPE"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_T)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "'{content}'"+","+
                        "'{type}'"+

                        ")",ht));

           // A failed text insert throws a message key. The generic catch rolls back, reports
           // msg_dbopfailed and passes that key as the Java message.
           if (ret==-1)  throw new Exception("msg_error_put_bev");

            // The new text id is kept as id_bev so the P_F insert can refer to it.
            ht.put("id_bev",String.valueOf(ret));

            ht.put("content",ht.get("alg_xml"));
            ht.put("type","xml");
            ht.put("note",ht.get("fn_alg"));
            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_T ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "CONT,"+
                        "TYPE"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_T)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "'{content}'"+","+
                        "'{type}'"+

                        ")",ht));
           if (ret==-1)  throw new Exception("msg_error_put_alg");

            ht.put("id_alg",String.valueOf(ret));

            ht.put("content",ht.get("guide_html"));
            ht.put("type","html");
            ht.put("note",ht.get("fn_guide"));
            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_T ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "CONT,"+
                        "TYPE"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_T)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "'{content}'"+","+
                        "'{type}'"+

                        ")",ht));


           if (ret==-1)  throw new Exception("msg_error_put_guide");
            // id_guide, like id_bev and id_alg, is read by the P_F insert as the ID_GU value.
            ht.put("id_guide",String.valueOf(ret));

            ht.put("note",formnote);
            // The form row takes its name from formname, its version from formversion and its
            // IDXML from formid, not from name, version or id_xml.
            ret=SQLE.throw_executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_F ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "IDXML,"+
                        "N,"+
                        "ID_CAT,"+
                        "VR,"+
                        "ID_BEV,"+
                        "ID_ALG,"+
                        "ID_GU"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_F)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{formid}"+","+
                        "'{formname}'"+","+
                        "{id_cat}"+","+
                        "{formversion}"+","+
                        "{id_bev}"+","+
                        "{id_alg}"+","+
                        "{id_guide}"+

                        ")",ht));


           // A -1 from the form insert aborts before any field is written.
           if (ret==-1)  throw new Exception("msg_error_put_form");

            out_newid=String.valueOf(ret);
            // id_form is set to the new form id, so every P_FLD row inserted below gets it as
            // ID_FORM.
            ht.put("id_form",out_newid);

            // field keys are page_region_field
            Hashtable fieldht=(Hashtable)ht.get("bev_ht");
            String formid=(String) ht.get("formid");
            // Hashtable enumeration has no fixed order, so fields are inserted in an arbitrary
            // order; each still gets its own sequence id.
            Enumeration e = fieldht.keys();
            while (e.hasMoreElements()) {
              String key=(String)e.nextElement();
              // A key of 2_1_15 yields page 2, region 1 and field 15. A key with fewer than three
              // parts throws ArrayIndexOutOfBoundsException and rolls back the whole form.
              String [] st=key.split("_");

              // The map's value becomes the field name N, and the whole key is kept in CMT, which
              // get_form later reads back to map keys to field ids.
              ht.put("name",fieldht.get(key));
              ht.put("id_field",st[2]);
              ht.put("id_page",st[0]);
              ht.put("id_region",st[1]);
              ht.put("note",key);

            ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_FLD ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_FORM,"+
                        "N,"+
                        "ID_FIELD,"+
                        "ID_PAGE,"+
                        "ID_FX,"+
                        "ID_R"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_FLD)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{id_form}"+","+
                        "'{name}'"+","+
                        "{id_field}"+","+
                        "{id_page}"+","+
                        "{formid}"+","+
                        "{id_region}"+

                        ")",ht));


           // One failed field insert aborts the loop and, through the catch, rolls back the texts,
           // the form and the fields already written.
           if (ret==-1)  throw new Exception("msg_error_put_field");
            }

            
                qr.addElement("newid",out_newid);
            
                      // This single commit covers the texts, the form and all the fields.
                      c.commit();
    

        } 
        catch (SQLException  sqle) { // Any PROBLEM
        sc.log("SQLerrcode:"+sqle.getErrorCode());
        try {
            // Rollback errors are ignored, so the response still gets its message and status.
            c.rollback();
        } catch ( SQLException sqlee) { }
           
            // msg_duplicatekey_failed is chosen when the driver's message mentions duplicate key,
            // as PostgreSQL reports unique-constraint violations; every other SQL error becomes
            // msg_dbopfailed.
            if (sqle.toString().indexOf("duplicate key")!=-1)  {qr.setMsg("msg_duplicatekey_failed"); }
            
            else {qr.setMsg("msg_dbopfailed");}
           
            qr.setSuccess(false);
            qr.setStatus("4");
                }
        catch (Exception e) {
              // Any other PROBLEM
            sc.log("new_p_form error:",e);
            try {
                c.rollback();
            } catch ( SQLException sqlee) { }
            qr.setMsg("msg_dbopfailed");
              // getMessage can be null, as it usually is for a NullPointerException, so the
              // exception's toString stands in to keep some text, for example
              // java.lang.NullPointerException.
              qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        

        return qr;
    }
    /**
     * Creates a P_LOG row for a datasheet with the given log number; savenewdsdata and savedsdata
     * insert the same shape inside their transactions.
     */
    public QueryResponse new_p_log( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_newid=null;

        String in_id_datasheet = (String) ht.get("id_datasheet");
        String in_log_number = (String) ht.get("log_number");

        try {
            if (in_log_number == null
                ||in_id_datasheet == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_LOG ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_DS,"+
                        "LN"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_LOG)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{id_datasheet}"+","+
                        "{log_number}"+

                        ")",ht));


            if (ret!=-1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            out_newid=String.valueOf(ret);

                    qr.addElement("newid",out_newid);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Creates a live P_T text with quoted content and type. note is read from ht but not
     * defaulted, unlike in new_p_category.
     */
    public QueryResponse new_p_text( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        String out_newid=null;

        String in_content = (String) ht.get("content");
        String in_type = (String) ht.get("type");

        try {
            if (in_type == null
                ||in_content == null
                ) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_T ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "CONT,"+
                        "TYPE"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_T)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "'{content}'"+","+
                        "'{type}'"+

                        ")",ht));


            if (ret!=-1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            out_newid=String.valueOf(ret);

                    qr.addElement("newid",out_newid);
    

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Lists live categories ordered by name as a table model answered under dtm; the MD formatted
     * with {timeformat} rides along in TAG0.
     */
    public QueryResponse catlist( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        javax.swing.table.DefaultTableModel out_user_dtm = null;

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String sqltxt = "SELECT "
                            +"CAST(A.ID AS VARCHAR) AS ID,"
                            +"A.N AS TITLE,"
                            +"A.CMT AS CAT_FRM_NOTE_TITLE,"
                            +"to_char(MD,'{timeformat}') AS TAG0"
                            +" FROM {session_schema}.P_CAT A"
                            +" WHERE A.IV = 1 ORDER BY TITLE";

            String patternString = "CAT_FRM_CAT_TITLE";



        // The cast assumes that executeQuery_tableview answers a DefaultTableModel.
        out_user_dtm = (javax.swing.table.DefaultTableModel)
                       SQLE.executeQuery_tableview(
                           dbl_sqltxt.decoder(sqltxt,ht),
                           patternString
            );

        qr.addElement("dtm",out_user_dtm);

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Lists the live forms of the category in {id_cat}, with version and note; id_cat is not
     * checked before the query runs.
     */
    public QueryResponse catformlist( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        javax.swing.table.DefaultTableModel out_user_dtm = null;

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String sqltxt = "SELECT "
                            +"CAST(A.ID AS VARCHAR) AS ID, "
                            +"A.N AS TITLE, "
                            +"A.VR AS CAT_FRM_VER_TITLE, "
                            +"A.CMT AS CAT_FRM_NOTE_TITLE "
                            +"FROM {session_schema}.P_F A "
                            +"WHERE A.ID_CAT = {id_cat} AND A.IV = 1";
                            
            String patternString = "CAT_FRM_CAT_TITLE";



        out_user_dtm = (javax.swing.table.DefaultTableModel)
                       SQLE.executeQuery_tableview(
                           dbl_sqltxt.decoder(sqltxt,ht),
                           patternString
            );

        qr.addElement("dtm",out_user_dtm);

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Lists live categories for a combo box through executeQuery_combobox and answers the result
     * under ht; unlike catlist, it has no ORDER BY.
     */
    public QueryResponse catlistcombo( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        Hashtable out_user_ht = null;

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String sqltxt = "SELECT "
                            +"CAST(A.ID AS VARCHAR) AS ID,"
                            +"A.N AS TITLE "
                            +"FROM {session_schema}.P_CAT A "
                            +"WHERE A.IV = 1";

            String patternString = null;



        out_user_ht = (Hashtable)
                       SQLE.executeQuery_combobox(
                           dbl_sqltxt.decoder(sqltxt,ht),
                           patternString
            );

        qr.addElement("ht",out_user_ht);

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Lists every live form with its version, category name and note; the inner join to P_CAT
     * leaves out forms whose category row is missing.
     */
    public QueryResponse formlist( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        javax.swing.table.DefaultTableModel out_user_dtm = null;

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String sqltxt = "SELECT"
                                   +" CAST(A.ID AS VARCHAR) AS ID,"
                                   +" A.N AS TITLE,"
                                   +" A.VR AS CAT_FRM_VER_TITLE,"
                                   +" B.N AS CAT_FRM_CAT_TITLE,"
                                   +" A.CMT AS CAT_FRM_NOTE_TITLE,"
                                   +" to_char(A.MD,'{timeformat}') AS TAG0"
                                   +" FROM {session_schema}.P_F A"+
                                   " JOIN {session_schema}.P_CAT B ON A.ID_CAT = B.ID"+
                                   " WHERE A.IV = 1 ";
            String patternString = "CAT_FRM_FORM_TITLE";



        out_user_dtm = (javax.swing.table.DefaultTableModel)
                       SQLE.executeQuery_tableview(
                           dbl_sqltxt.decoder(sqltxt,ht),
                           patternString
            );

        qr.addElement("dtm",out_user_dtm);

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Loads one live form as a single row under ht, including the full contents of its bev, alg
     * and guide texts. It also builds convht from the form's P_FLD rows, pairing column 1 (CMT)
     * with column 2 (ID). new_p_form stores each field's page_region_field key in CMT, so convht
     * lets a caller turn such a key into the field's database id.
     */
    public QueryResponse get_form	( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        Hashtable out_form = null;
        
        Hashtable out_conv = null;



        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String sqltxt="SELECT CAST(A.ID AS VARCHAR) AS id,"+
                       "A.CMT AS note,"+
                       "to_char(A.MD,'{timeformat}') AS md,"+
                       "CAST(A.ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"+
                       "CAST(A.IDXML AS VARCHAR) AS id_xml,"+
                       "A.N AS name,"+
                       "CAST(A.ID_CAT AS VARCHAR) AS id_category,"+
                       "CAST(A.VR AS VARCHAR) AS version,"+
                       "B.CONT AS bevxml,"+
                       "C.CONT AS algxml,"+
                       "D.CONT  AS guide, "+
                       "A.ABR AS abr "+
                       "FROM (SELECT * FROM {session_schema}.P_F " +
                            " WHERE ID={id} AND IV=1) A , "+
                       " {session_schema}.P_T B,"+
                       "{session_schema}.P_T C, "+
                       "{session_schema}.P_T D "+
                       "WHERE A.ID_BEV=B.ID AND A.ID_ALG=C.ID AND A.ID_GU=D.ID";



        // The row Hashtable is answered as it stands, including the bevxml, algxml and guide
        // contents and abr.
        out_form= (Hashtable)
                       SQLE.executeQuery_row(
                           dbl_sqltxt.decoder(sqltxt,ht)
            );

        // Here {id} is the form id, matched against P_FLD.ID_FORM.
        sqltxt="SELECT CMT,ID FROM {session_schema}.P_FLD WHERE ID_FORM = {id}";
out_conv=(Hashtable)
                       SQLE.executeQuery_ht(
                           dbl_sqltxt.decoder(sqltxt,ht),
                               1,
                               2
            );


        qr.addElement("ht",out_form);
        qr.addElement("convht", out_conv);

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
     /**
      * Lists the live fields of form {formid} with the permission label that applies for role
      * {roleid}. A field-level P_FFVP row wins; failing that, the form-level P_DVP row decides;
      * with neither, the label is perm0. VPERM 0, 1 and 2 pick perm0, perm1 and perm2, and any
      * other value perm3. For example, no P_FFVP row plus a P_DVP row with VPERM 2 gives the perm2
      * label.
      */
     public QueryResponse get_fieldlist	( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        javax.swing.table.DefaultTableModel out_user_dtm = null;

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The language texts whose keys match dsrole_frm_perm% are merged into ht, so the CASE
            // branches can fill '{dsrole_frm_perm0}' through '{dsrole_frm_perm3}'.
            Hashtable h=bl_org_services.getlanglist(c,ht,"dsrole_frm_perm%");
            ht.putAll(h);

            String sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS id,"+
                                   "A.N AS TITLE, "+
                                   "CASE WHEN B.VPERM IS NULL THEN "+
                                   "CASE WHEN C.VPERM IS NULL THEN "+
                                   "'{dsrole_frm_perm0}' "+
                                   "ELSE "+
                                   "CASE WHEN C.VPERM=0 THEN "+
                                   "'{dsrole_frm_perm0}' "+
                                   "WHEN C.VPERM=1 THEN "+
                                   "'{dsrole_frm_perm1}' "+
                                   "WHEN C.VPERM=2 THEN "+
                                   "'{dsrole_frm_perm2}' "+
                                   "ELSE  "+
                                   "'{dsrole_frm_perm3}' "+
                                   "END "+
                                   "END "+
                                   "ELSE "+
                                   "CASE WHEN B.VPERM=0 THEN "+
                                   "'{dsrole_frm_perm0}' "+
                                   "WHEN B.VPERM=1 THEN "+
                                   "'{dsrole_frm_perm1}' "+
                                   "WHEN B.VPERM=2 THEN "+
                                   "'{dsrole_frm_perm2}' "+
                                   "ELSE  "+
                                   "'{dsrole_frm_perm3}' "+
                                   "END  "+
                                   "END AS dsrole_frm_perm,"+
                                   "A.CMT AS dsrole_frm_totalid,"+
                                   "CAST(A.ID_PAGE AS VARCHAR) AS dsrole_frm_id_page, "+
                                   "to_char(A.MD,'{timeformat}') AS TAG0,"+
                                   "CAST(A.ID_R AS VARCHAR) AS dsrole_frm_id_region, "+
                                   "CAST(A.ID_FIELD AS VARCHAR) AS dsrole_frm_id_field "+
                                   "FROM "+
                                   "(SELECT * FROM {session_schema}.P_FLD "+
                                   "WHERE IV = 1 AND ID_FORM = {formid}) A "+
                                   "LEFT JOIN "+
                                   "(SELECT * FROM {session_schema}.P_FFVP "+
                                   "WHERE ID_DSR={roleid} AND IV=1) B ON A.ID=B.ID_FL "+
                                   "LEFT JOIN "+
                                   "(SELECT * FROM {session_schema}.P_DVP "+
                                   "WHERE IV=1 AND ID_F={formid} AND ID_DSR={roleid}) C ON A.ID_FORM=C.ID_F";

            String patternString = "dsrole_frm_field";



        out_user_dtm = (javax.swing.table.DefaultTableModel)
                       SQLE.executeQuery_tableview(
                           dbl_sqltxt.decoder(sqltxt,ht),
                           patternString
            );

        qr.addElement("dtm",out_user_dtm);

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Lists the live roles attached to org {id_org} through live P_DSRORG rows and labels each as
     * boss or normal by TY. An id_org of -1 switches to a query that matches only a role with ID
     * -1, so the table keeps its columns without listing attached roles.
     */
    public QueryResponse dsrorglist( Connection c, Hashtable ht){

        

        // The dsrole_frm_type% texts fill '{dsrole_frm_type_boss}' and '{dsrole_frm_type_normal}'
        // in both queries.
        Hashtable h=bl_org_services.getlanglist(c,ht,"dsrole_frm_type%");
        ht.putAll(h);
        // compareTo("-1")==0 is a plain string equality test. A null id_org skips it and reaches
        // get_table, whose par check rejects it with empty_parameterid_org.
        if (ht.get("id_org")!=null && ht.get("id_org").toString().compareTo("-1")==0)
            return get_table(c,ht,
            "SELECT CAST(ID AS VARCHAR) AS id,N AS title,"+
            "CASE WHEN TY=1 THEN 'dsbossrole' ELSE 'dsrole' END AS ICONNAME,"+
            "CASE WHEN TY=1 THEN '{dsrole_frm_type_boss}' ELSE '{dsrole_frm_type_normal}' END AS dsrole_frm_type,"+
            "CMT AS msg_note_hdr "+
            "FROM {session_schema}.P_DSR WHERE IV = 1 AND ID=-1","dsrorg_frm_role",new String[]{"id_org"});
        else return get_table(c,ht,
            "SELECT CAST(ID AS VARCHAR) AS id,N AS title,"+
            "CASE WHEN TY=1 THEN 'dsbossrole' ELSE 'dsrole' END AS ICONNAME,"+
            "CASE WHEN TY=1 THEN '{dsrole_frm_type_boss}' ELSE '{dsrole_frm_type_normal}' END AS dsrole_frm_type,"+
            "CMT AS msg_note_hdr "+
            "FROM {session_schema}.P_DSR WHERE IV = 1 AND ID IN (SELECT ID_DSR FROM {session_schema}.P_DSRORG WHERE ID_ORG={id_org} AND IV=1)","dsrorg_frm_role",new String[]{"id_org"});
    }
    /**
     * The complement of dsrorglist: the live roles not attached to org {id_org}, with the same -1
     * switch and labels.
     */
    public QueryResponse dsrorgotherlist( Connection c, Hashtable ht){


        Hashtable h=bl_org_services.getlanglist(c,ht,"dsrole_frm_type%");
        ht.putAll(h);
        if (ht.get("id_org")!=null && ht.get("id_org").toString().compareTo("-1")==0)
        return get_table(c,ht,
            "SELECT CAST(ID AS VARCHAR) AS id,N AS title,"+
            "CASE WHEN TY=1 THEN 'dsbossrole' ELSE 'dsrole' END AS ICONNAME,"+
            "CASE WHEN TY=1 THEN '{dsrole_frm_type_boss}' ELSE '{dsrole_frm_type_normal}' END AS dsrole_frm_type,"+
            "CMT AS msg_note_hdr "+
            "FROM {session_schema}.P_DSR WHERE IV = 1 AND ID=-1","dsrorg_frm_otherrole",new String[]{"id_org"});
    else
        return get_table(c,ht,
            "SELECT CAST(ID AS VARCHAR) AS id,N AS title,"+
            "CASE WHEN TY=1 THEN 'dsbossrole' ELSE 'dsrole' END AS ICONNAME,"+
            "CASE WHEN TY=1 THEN '{dsrole_frm_type_boss}' ELSE '{dsrole_frm_type_normal}' END AS dsrole_frm_type,"+
            "CMT AS msg_note_hdr "+
            "FROM {session_schema}.P_DSR WHERE IV = 1 AND ID NOT IN (SELECT ID_DSR FROM {session_schema}.P_DSRORG WHERE ID_ORG={id_org} AND IV=1)","dsrorg_frm_otherrole",new String[]{"id_org"});
    }
    /**
     * Lists every live role with its type label, icon name, note and MD in TAG0; no key beyond the
     * session ones is required, so par is empty.
     */
    public QueryResponse dsrolelist( Connection c, Hashtable ht){

        Hashtable h=bl_org_services.getlanglist(c,ht,"dsrole_frm_type%");
        ht.putAll(h);
        return get_table(c,ht,
        "SELECT CAST(ID AS VARCHAR) AS id,N AS title,"+
            "CASE WHEN TY=1 THEN 'dsbossrole' ELSE 'dsrole' END AS ICONNAME,"+
            "CASE WHEN TY=1 THEN '{dsrole_frm_type_boss}' ELSE '{dsrole_frm_type_normal}' END AS dsrole_frm_type,"+
            "CMT AS msg_note_hdr, to_char(MD,'{timeformat}') AS TAG0 "+
            "FROM {session_schema}.P_DSR WHERE IV = 1","dsrole_frm_role",new String[]{});

    }
    /**
     * Lists the forms the current user may start: the latest form versions from V_FMAXVER linked
     * to a role through a live P_DSRF row with S = 1, the flag setstart writes, where the role
     * qualifies by the same type rule as getuserroleV. DISTINCT removes duplicates when several
     * roles grant one form, and rows are ordered by category title, then form name.
     */
    public QueryResponse getuserformlist( Connection c, Hashtable ht){
        return get_table(c,ht,"SELECT DISTINCT "+
            "CAST(E.ID AS VARCHAR) AS ID,I.N AS TITLE,E.N AS dsform_frm_formname FROM "+
            "{session_schema}.P_CAT I ,"+
            "(SELECT G.ID,G.ID_CAT,G.N"+
            ",H.ID_DSR "+
            "FROM {session_schema}.V_FMAXVER G JOIN {session_schema}.P_DSRF H "+
            "ON G.ID = H.ID_F WHERE H.IV=1 AND H.S=1) E "+
            "JOIN (SELECT A.ID AS ID_ROLE,A.TY AS ROLETY,B.TY AS ORGTY FROM {session_schema}.P_DSR A "+
            "JOIN  "+
            "(SELECT C.ID_DSR,D.TY FROM {session_schema}.P_DSRORG C "+
            "JOIN {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O "+
            "WHERE C.IV=1 AND D.IV=1 AND ID_USR={session_userid})B ON A.ID=B.ID_DSR "+
            "WHERE A.IV = 1 AND ((B.TY=0 AND A.TY=0) OR (B.TY=1))) F "+
            "ON E.ID_DSR=F.ID_ROLE  "+
            "WHERE E.ID_CAT=I.ID "+
            "ORDER BY 2,3",
            "dsform_frm_catname",new String[]{"session_userid"});
    }
    /**
     * Same as getuserformlist without the S = 1 test, so it lists every form a qualifying role is
     * linked to, startable or not.
     */
    public QueryResponse getuserfindformlist( Connection c, Hashtable ht){
        return get_table(c,ht,"SELECT DISTINCT "+
            "CAST(E.ID AS VARCHAR) AS ID,I.N AS TITLE,E.N AS dsform_frm_formname FROM "+
            "{session_schema}.P_CAT I ,"+
            "(SELECT G.ID,G.ID_CAT,G.N"+
            ",H.ID_DSR "+
            "FROM {session_schema}.V_FMAXVER G JOIN {session_schema}.P_DSRF H "+
            "ON G.ID = H.ID_F WHERE H.IV=1 ) E "+
            "JOIN (SELECT A.ID AS ID_ROLE,A.TY AS ROLETY,B.TY AS ORGTY FROM {session_schema}.P_DSR A "+
            "JOIN  "+
            "(SELECT C.ID_DSR,D.TY FROM {session_schema}.P_DSRORG C "+
            "JOIN {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O "+
            "WHERE C.IV=1 AND D.IV=1 AND ID_USR={session_userid})B ON A.ID=B.ID_DSR "+
            "WHERE A.IV = 1 AND ((B.TY=0 AND A.TY=0) OR (B.TY=1))) F "+
            "ON E.ID_DSR=F.ID_ROLE  "+
            "WHERE E.ID_CAT=I.ID "+
            "ORDER BY 2,3",
            "dsform_frm_catname",new String[]{"session_userid"});
    }


    /**
     * Links each role in ids to org id_org with one P_DSRORG insert per id; attachdetach puts each
     * id into {id} in turn.
     */
    public QueryResponse dsrattachtoorg	( Connection c, Hashtable ht){

            return attachdetach(c,ht,"INSERT INTO {session_schema}.P_DSRORG ("+
            "ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DSR,ID_ORG)"+
            " VALUES (GEN_ID({session_schema}.S_P_DSRORG),"+
            "'',"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1,"+
            "{id},"+
            "{id_org})",null,new String[]{"ids","id_org"});

    }
    /**
     * Marks the live P_DSRORG links between each role in ids and org id_org as dead, through
     * attachdetach's update path.
     */
    public QueryResponse dsrdetachfromorg( Connection c, Hashtable ht){
            return attachdetach(c,ht,null,
            "UPDATE {session_schema}.P_DSRORG SET "+
            "XD = to_timestamp('{systemdate}','{timeformat}'),"+
            "ID_UD = {session_userid},"+
            "IV = 0 "+
            "WHERE IV = 1 AND ID_DSR = {id} AND ID_ORG={id_org}",new String[]{"ids","id_org"});
    }


    /**
     * Lists the latest versions of the forms linked to role {id_role} by live P_DSRF rows, with
     * category, version and note. An id_role of -1 switches to a query that matches only a form
     * with ID -1.
     */
    public QueryResponse dsrform_list	( Connection c, Hashtable ht){
        if (ht.get("id_role")!=null && ht.get("id_role").toString().compareTo("-1")==0)
            return get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID, A.N AS TITLE,B.N AS pform_frm_cat,"+
                "CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  "+
                "from {session_schema} .P_F A JOIN {session_schema}.P_CAT B "+
                "ON A.ID_CAT=B.ID WHERE A.IV=1 AND A.ID=-1","dsrole_frm_form",new String[]{"id_role"});
        else return get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID, A.N AS TITLE,B.N AS pform_frm_cat,"+
            "CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  "+
            "from {session_schema} .V_FMAXVER A JOIN {session_schema}.P_CAT B "+
            "ON A.ID_CAT=B.ID WHERE A.ID IN (SELECT ID_F FROM {session_schema}.P_DSRF WHERE IV=1 AND ID_DSR={id_role})",
            "dsrole_frm_form",new String[]{"id_role"});
    }
    /**
     * The complement of dsrform_list: latest form versions not linked to role {id_role}, with the
     * same -1 switch.
     */
    public QueryResponse dsrotherform_list	( Connection c, Hashtable ht)
    {
        if (ht.get("id_role")!=null && ht.get("id_role").toString().compareTo("-1")==0)
        return get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID, A.N AS TITLE,B.N AS pform_frm_cat,"+
            "CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  "+
            "from {session_schema} .P_F A JOIN {session_schema}.P_CAT B "+
            "ON A.ID_CAT=B.ID WHERE A.IV=1 AND A.ID=-1","dsrole_frm_otherform",new String[]{"id_role"});
        else return get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS ID, A.N AS TITLE,B.N AS pform_frm_cat,"+
            "CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  "+
            "from {session_schema} .V_FMAXVER A JOIN {session_schema}.P_CAT B "+
            "ON A.ID_CAT=B.ID WHERE A.ID NOT IN (SELECT ID_F FROM {session_schema}.P_DSRF WHERE IV=1 AND ID_DSR={id_role})",
            "dsrole_frm_otherform",new String[]{"id_role"});
    }
    /**
     * Lists the logs of datasheet {dsid}, highest log number first, with ED formatted by
     * {timeformat} and the FN of the LAW_U user named by each log's ID_U.
     */
    public QueryResponse getloglist( Connection c, Hashtable ht){

 			return get_table(c,ht,
 				"SELECT CAST(A.LN AS VARCHAR) AS TITLE, "+
   	        	"CAST(A.ID AS VARCHAR) AS ID,A.CMT AS msg_note_hdr,"+
   	        	"to_char(A.ED,'{timeformat}') AS dsform_frm_ed,"+
       	    	"B.FN AS dsform_frm_fn "+
           	   	"FROM (SELECT * FROM {session_schema}.P_LOG WHERE ID_DS = {dsid}) A "+
               	"JOIN LAW_U B "+
               	"ON A.ID_U = B.ID "+
                "ORDER BY LN DESC",
               "dsform_frm_lognum_hdr",
               new String[]{"dsid"});
    }

    /**
     * Fills an org combo from live ORG_O rows ordered by IP, then name. It then adds comboid, the
     * current user's org as answered by bl_org_services.getuserorg with attrid set to the session
     * user.
     */
    public QueryResponse getorgcombo(	 Connection c,  Hashtable ht ){

    QueryResponse qr=bl_org_services.combo_list(c,ht,
                                       "SELECT CAST(ID AS VARCHAR) AS id,N AS name,IC AS icon,"+
                                       "CAST(IP AS VARCHAR) AS ispublic,CMT AS note,CAST(ID_P AS VARCHAR) AS parentid,to_char(MD,'{timeformat}') AS group_lastmd "+
                                       "FROM {session_schema}.ORG_O WHERE IV = 1 ORDER BY IP,2",null);
        // comboid is added only when combo_list answered a response.
        try{    if (qr!=null){
                    ht.put("attrid",ht.get("session_userid"));
                    qr.addElement("comboid",
                        bl_org_services.getuserorg(c,ht));
                }
            } catch (Exception e) {
                // A failure of the getuserorg lookup is reported through setMsg, with toString
                // standing in when the message is null.
                qr.setMsg((e.getMessage()==null)? e.toString():e.getMessage());
                qr.setStatus("4");
                qr.setSuccess(false);
            }

            return qr;
    }


    /**
     * Links each form in ids to role id_role with one P_DSRF insert per id, through attachdetach.
     */
    public QueryResponse  formattachtodsr( Connection c, Hashtable ht) {
            return attachdetach(c,ht,"INSERT INTO {session_schema}.P_DSRF ("+
            "ID,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_F,ID_DSR)"+
            " VALUES (GEN_ID({session_schema}.S_P_DSRF),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1,"+
            "{id},"+
            "{id_role})",null,new String[]{"ids","id_role"});
    }
    /**
     * Marks the live P_DSRF links of each form in ids to role id_role as dead, through
     * attachdetach.
     */
    public QueryResponse  formdeatachfromdsr( Connection c, Hashtable ht) {
            return attachdetach(c,ht,null,
            "UPDATE {session_schema}.P_DSRF SET "+
            "XD = to_timestamp('{systemdate}','{timeformat}'),"+
            "ID_UD = {session_userid},"+
            "IV = 0 "+
            "WHERE IV = 1 AND ID_F = {id} AND ID_DSR={id_role}",new String[]{"ids","id_role"});
    }

    /**
     * Runs sqltxt_upd and then sqltxt_new for each id in ids; either may be null. A failed update
     * stops the run at once with msg_dbopfailed. A failed insert sets success to false but the
     * loop goes on, so a later successful insert sets it back to true and the answer reflects only
     * the last id.
     */
    public QueryResponse attachdetach(Connection c,  Hashtable ht,String sqltxt_new,String sqltxt_upd, String[] par) {
        QueryResponse qr = new QueryResponse();

        String[] in_ids = (String[]) ht.get("ids");


        try {

            // Each key named in par must be present. The exception text appends the key, so a
            // missing id_org gives empty_parameterid_org.
            if (par!=null)
            for (int i=0;i<par.length;i++)
            {
                if (ht.get(par[i]) == null) {
                    throw new Exception("empty_parameter"+par[i]);
                }
            }


            DateTimeUtility.getSysTime((String) ht.get("lang"));

            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int i=0;

            // The loop stops at the first null entry as well as at the end of ids. Callers list
            // ids in par, so a missing ids key is rejected before this point.
            while (i<in_ids.length && in_ids[i]!=null){


                // The current id goes into ht so that both templates can read it as {id}.
                ht.put("id",in_ids[i]);



                    if (sqltxt_upd!=null){
                        long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_upd,ht));

                        if (ret>0){
                            qr.setSuccess(true);
                        } else {
                            qr.setMsg("msg_dbopfailed");
                            qr.setSuccess(false);
                            // Returning here leaves later ids unprocessed; the changes for earlier
                            // ids have already taken effect because auto-commit is on.
                            c.rollback();
                            return qr;
                        }
                    }


                    if (sqltxt_new!=null){

                        long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_new,ht));
                        // An insert counts as failed only when it answers -1.
                        if (ret!=-1){
                            qr.setSuccess(true);
                        } else {
                            qr.setMsg("msg_dbopfailed");
                            qr.setSuccess(false);
                        }
                    }

                i ++;
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }




    /**
     * Shared by the list methods: checks that every key in par is in ht, then runs sqltxt through
     * executeQuery_tableview with title as its second argument and answers the model under dtm. A
     * null par skips the check.
     */
    public QueryResponse get_table(Connection c, Hashtable ht,
                                  String sqltxt,String title ,String[] par) {

                                      QueryResponse qr = new QueryResponse();

                                      javax.swing.table.DefaultTableModel out_dtm = null;

                                      try {

                                          if (par!=null)
                                              for (int i=0;i<par.length;i++)
                                              {
                                                  if (ht.get(par[i]) == null) {
                                                      throw new Exception("empty_parameter"+par[i]);
                                                  }
                                              }


                                              c.setAutoCommit(true);
                                              dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                                              SQLE.setSessionid((String) ht.get("session_sessionid"));


                                              out_dtm = (javax.swing.table.DefaultTableModel)
                                                  SQLE.executeQuery_tableview(
                                                  dbl_sqltxt.decoder(sqltxt,ht),
                                                  title
                                              );



                                              qr.addElement("dtm",out_dtm);

                                      } catch (Exception e) { // Any PROBLEM
                                          // A null message, as with a NullPointerException, is
                                          // replaced by the exception's toString, so the caller
                                          // sees text such as java.lang.NullPointerException.
                                          qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
                                              qr.setSuccess(false);
                                              qr.setStatus("4");
                                      }

                                      return qr;
    }

    /**
     * Creates a new datasheet for form {formid} in one transaction. It takes the next serial
     * number from the form's P_DSSN counter, then inserts the P_DS sheet, its first log (number
     * 0), one P_DATA row per text value and one P_SD row per binary value. It then refreshes the
     * cached I1 to I3 main-field columns and commits. The numbered exceptions 0 to 4 mark which
     * step failed, and any failure before the commit rolls the whole save back.
     */
    public QueryResponse savenewdsdata(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String sernum=null;

            // Counting P_DSSN rows tells whether this form already has a serial counter; the count
            // runs before auto-commit is turned off.
            Object num=SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT COUNT(*) FROM {session_schema}.P_DSSN WHERE ID_F = {formid}",ht));



            c.setAutoCommit(false);
            // A count answer that is not a Number is treated as failure 0.
            if (!(num instanceof java.lang.Number))
                throw new Exception("0.exception");


            // The first datasheet of a form creates the form's counter row with NSN = 1.
            if (((Number)num).intValue()==0)
            {
                SQLE.executeInsert(dbl_sqltxt.decoder(
                "INSERT INTO {session_schema}.P_DSSN ("+
                "ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_F,NSN)"+
                " VALUES (GEN_ID({session_schema}.S_P_DSSN),"+
                "'{note}',"+
                "to_timestamp('{systemdate}','{timeformat}'),"+
                "to_timestamp('{systemdate}','{timeformat}'),"+
                "NULL,"+
                "{session_userid},"+
                "{session_userid},"+
                "NULL,"+
                "1,"+
                "{formid},"+
                "1)",ht));
            }


            // The cast expects NSN to come back as a Long. The value read is this sheet's serial
            // number, and the counter is then moved one past it. Example: NSN 5 gives serial 5 and
            // leaves NSN at 6 for the next sheet.
            Long sn=(Long)SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT NSN FROM {session_schema}.P_DSSN WHERE ID_F = {formid}",ht));



            // sernum keeps the serial as text for the {serialnumber} placeholder and for the dssn
            // answer.
            sernum=String.valueOf(sn.longValue());

            SQLE.executeUpdate
              (dbl_sqltxt.decoder
              ("UPDATE {session_schema}.P_DSSN SET "+
                "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                "ID_UM = {session_userid}, "+
                "NSN = NSN+1 WHERE ID_F = {formid}",ht)
              );

            // These keys feed the P_DS insert: current log number 0, department from org_id and
            // status from ready.
            ht.put("serialnumber",sernum);
            ht.put("current_log_number","0");
            ht.put("id_department",ht.get("org_id"));
            ht.put("status",ht.get("ready"));

          long ret;

          // With staylock present, the new sheet is stored as locked by the saving user at
          // systemdate; otherwise ID_LU and LT stay NULL.
          if (ht.containsKey("staylock"))
          ret = SQLE.executeInsert(dbl_sqltxt.decoder(
          "INSERT INTO {session_schema}.P_DS ("+
                "ID,"+
                "CMT,"+
                "ED,"+
                "MD,"+
                "XD,"+
                "ID_U,"+
                "ID_UM,"+
                "ID_UD,"+
                "IV,"+
                "ID_F,"+
                "SN,"+
                "CLN,"+
                "ID_DEP,"+
                "ST,"+
                "ID_LU,"+
                "LT"+
                    ") VALUES ("+
                "GEN_ID({session_schema}.S_P_DS)"+","+
                "'{note}'"+","+
                "to_timestamp('{systemdate}','{timeformat}')"+","+
                "to_timestamp('{systemdate}','{timeformat}')"+","+
                "NULL"+","+
                "{session_userid}"+","+
                "{session_userid}"+","+
                "NULL"+","+
                "1"+","+
                "{formid}"+","+
                "{serialnumber}"+","+
                 "{current_log_number}"+","+
                "{id_department}"+","+
                "{status}"+","+
                "{session_userid}"+","+
                "to_timestamp('{systemdate}','{timeformat}')"+")"
                    ,ht));
          else
            ret = SQLE.executeInsert(dbl_sqltxt.decoder(
          "INSERT INTO {session_schema}.P_DS ("+
                "ID,"+
                "CMT,"+
                "ED,"+
                "MD,"+
                "XD,"+
                "ID_U,"+
                "ID_UM,"+
                "ID_UD,"+
                "IV,"+
                "ID_F,"+
                "SN,"+
                "CLN,"+
                "ID_DEP,"+
                "ST,"+
                "ID_LU,"+
                "LT"+
                    ") VALUES ("+
                "GEN_ID({session_schema}.S_P_DS)"+","+
                "'{note}'"+","+
                "to_timestamp('{systemdate}','{timeformat}')"+","+
                "to_timestamp('{systemdate}','{timeformat}')"+","+
                "NULL"+","+
                "{session_userid}"+","+
                "{session_userid}"+","+
                "NULL"+","+
                "1"+","+
                "{formid}"+","+
                "{serialnumber}"+","+
                 "{current_log_number}"+","+
                "{id_department}"+","+
                "{status}"+","+
                "NULL"+","+
                "NULL"+")",ht));


            // A -1 from the sheet insert is failure 1; otherwise ret is the new sheet's id.
            if (ret ==-1 )
                throw new Exception("1.exception");

            // ds_id is put into id_datasheet for the log insert and is also answered as newid.
            String ds_id=String.valueOf(ret);
            // The first log of a new sheet gets number 0, matching the CLN of 0 stored on the
            // sheet, so this log is the sheet's current one.
            ht.put("log_number","0");
            ht.put("id_datasheet",ds_id);

            ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_LOG ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_DS,"+
                        "LN"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_LOG)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{id_datasheet}"+","+
                        "{log_number}"+

                        ")",ht));


           if (ret==-1)  throw new Exception("2.exception");

            String log_id=String.valueOf(ret);
            // note is cleared after the log insert, so the P_DATA and P_SD rows get an empty CMT
            // while the log keeps the caller's note.
            ht.put("note","");
            // id_log ties every P_DATA and P_SD row below to the log just created.
            ht.put("id_log",log_id);

            // values_ht keys are split on underscores: part 0 is the field id and part 4 the
            // dynamic index, so a key such as 15_x_x_x_2 stores its value for field 15 at index 2.
            // A key with fewer than five parts throws and rolls back the save.
            Hashtable vht=(Hashtable)ht.get("values_ht");
            Enumeration e = vht.keys();
            while (e.hasMoreElements()) {
              String key=(String)e.nextElement();
              String [] st=key.split("_");


              ht.put("id_field",st[0]);
              ht.put("dyn_index",st[4]);
              // Every value is stored as type 0 text in V_STR, with V_NUM filled by the literal
              // NULL and value_time left empty.
              ht.put("value_type","0");
              ht.put("value_str",vht.get(key));
              ht.put("value_num","NULL");
              ht.put("value_time","");


            ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_DATA ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_LOG,"+
                        "ID_F,"+
                        "DYN,"+
                        "TYPE,"+
                        "V_STR,"+
                        "V_NUM,"+
                        "V_TIM,"+
                        "ID_FRM"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_DATA)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{id_log}"+","+
                        "{id_field}"+","+
                        "{dyn_index}"+","+
                        "{value_type}"+","+
                        "'{value_str}'"+","+
                        "{value_num}"+","+
                        "to_timestamp('{value_time}','{timeformat}')"+","+
                        "{formid}"+

                        ")",ht));


           // A failed value insert is failure 3.
           if (ret==-1)  throw new Exception("3.exception");
            }
            Hashtable evht=(Hashtable)ht.get("extravalues_ht");
            e = evht.keys();
            while (e.hasMoreElements()) {
              String key=(String)e.nextElement();
              String [] st=key.split("_");


              ht.put("id_field",st[0]);
              ht.put("dyn_index",st[4]);
              // extravalues_ht holds byte arrays under keys of the same layout;
              // all_services.getByteaString turns each into the text placed inside the
              // E'...'::bytea literal.
              ht.put("content",all_services.getByteaString( (byte[])evht.get(key) ));


                ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_SD ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_LOG,"+
                        "ID_FLD,"+
                        "CON,"+
                        "DYN"+
                        ") VALUES ("+
                        "GEN_ID({session_schema}.S_P_SD)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{id_log}"+","+
                        "{id_field}"+","+
                        "E'{content}'::bytea"+","+
                        "{dyn_index}"+")",ht));
                    // A failed binary insert is failure 4.
                    if (ret==-1)  throw new Exception("4.exception");
                }


            // Sets I1 to the V_STR of P_MF's first main field in the sheet's current log (LN =
            // CLN), taking the value with the highest DYN when the field has several; the CASE
            // turns a NULL V_STR into an empty string. getmflist shows these cached columns and
            // find1 filters on them.
            ret=SQLE.executeUpdate
                (dbl_sqltxt.decoder
                ("UPDATE {session_schema}.P_DS "+
                 "SET I1=(SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR) ELSE D.V_STR END FROM "+
           "(SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG LEFT "+
           "JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM "+
           "{session_schema}.P_DATA DA "+
           "WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F))"+
                " D ON D.ID_LOG=LOG.ID  JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF ON MF.ID_FLD1=D.ID_F)"+
                " WHERE P_DS.ID={id_datasheet}",ht)
            );


                // I2 repeats the I1 refresh for P_MF.ID_FLD2; the three updates differ only in the
                // column they set and the main field they join.
                ret=SQLE.executeUpdate
                (dbl_sqltxt.decoder
                ("UPDATE {session_schema}.P_DS "+
                 "SET I2=(SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR) ELSE D.V_STR END FROM "+
                 "(SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG LEFT "+
           "JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM "+
           "{session_schema}.P_DATA DA "+
           "WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F))"+
                " D ON D.ID_LOG=LOG.ID  JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF ON MF.ID_FLD2=D.ID_F)"+
                " WHERE P_DS.ID={id_datasheet}",ht)
                );

                // I3 uses ID_FLD3 in the same way.
                ret=SQLE.executeUpdate
                (dbl_sqltxt.decoder
                ("UPDATE {session_schema}.P_DS "+
                 "SET I3=(SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR) ELSE D.V_STR END FROM "+
           "(SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG LEFT "+
           "JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM "+
           "{session_schema}.P_DATA DA "+
           "WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F))"+
                " D ON D.ID_LOG=LOG.ID  JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF ON MF.ID_FLD3=D.ID_F)"+
                " WHERE P_DS.ID={id_datasheet}",ht)
                );



            // The commit comes before the ABR lookup, so a failure while reading ABR cannot undo
            // the saved sheet.
            c.commit();
            qr.addElement("newid",ds_id);
            // dssn is the serial number just taken, answered as text next to newid, the sheet id.
            qr.addElement("dssn",sernum);
            String abrstr =null;
            ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder(
            "SELECT ABR FROM {session_schema}.P_F WHERE ID={formid}",
            ht));
            if (rs!=null) { if (rs.next()) abrstr=rs.getString(1); rs.close();}
            // A form without an ABR answers an empty abr rather than null.
            if (abrstr==null) abrstr=""; qr.addElement("abr",abrstr);
        } catch (Exception e) { // Any PROBLEM
            try {
            // For a failure before the commit, this rollback undoes the counter, sheet, log and
            // value rows together.
            c.rollback();
            } catch (SQLException sqle)
            {
                sqle.printStackTrace();
            }
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Saves a new version of datasheet {dsid} in one transaction. It reads the sheet's current log
     * number CLN and stamps the sheet with CLN + 1, department, status and lock choice. It then
     * inserts a log with that number plus its P_DATA and P_SD rows, refreshes I1 to I3 and
     * commits. Example: CLN 3 gives a new log 4, which becomes the sheet's current log.
     */
    public QueryResponse savedsdata(Connection c,Hashtable ht ){
        QueryResponse qr=new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Number num=(Number)SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT CLN FROM {session_schema}.P_DS WHERE ID={dsid}",ht));

            // A CLN of -1 is refused as failure 0. If no value comes back, num is null and the
            // longValue call fails into the catch.
            if (num.longValue()==-1) throw new Exception("0.exception");
            // ln is the next log number; lnstr serves as both CLN on the sheet and LN on the log,
            // so the two agree.
            long ln=num.longValue()+1;
            String lnstr=String.valueOf(ln);

            ht.put("current_log_number",lnstr);
            ht.put("id_department",ht.get("org_id"));
            ht.put("status",ht.get("ready"));
            // Auto-commit goes off only after the CLN read, so that read lies outside the
            // transaction.
            c.setAutoCommit(false);

            long ret;
            // With staylock present, the lock columns are left as they are; otherwise ID_LU and LT
            // are cleared, so saving also unlocks the sheet.
            if (ht.containsKey("staylock"))
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
            "UPDATE {session_schema}.P_DS SET "+
                "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                "ID_UM = {session_userid},"+
                "CLN = {current_log_number},"+
                "ID_DEP = {id_department}, ST={status} "+
                "WHERE IV = 1 AND ID = {dsid}",ht));
            else
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
            "UPDATE {session_schema}.P_DS SET "+
                "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                "ID_UM = {session_userid},"+
                "CLN = {current_log_number},"+
                "ID_DEP = {id_department},"+
                "ID_LU = NULL,"+
                "LT = NULL, ST={status} "+
                "WHERE IV = 1 AND ID = {dsid}",ht));


            if (ret ==-1 )
                throw new Exception("1.exception");


            ht.put("log_number",lnstr);
            // The log is tied to the sheet by copying dsid into id_datasheet, the key the shared
            // P_LOG template reads.
            ht.put("id_datasheet",ht.get("dsid"));

            ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_LOG ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_DS,"+
                        "LN"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_LOG)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{id_datasheet}"+","+
                        "{log_number}"+

                        ")",ht));


           if (ret==-1)  throw new Exception("2.exception");

            String log_id=String.valueOf(ret);
            ht.put("note","");
            ht.put("id_log",log_id);

            // Value and binary rows are written exactly as in savenewdsdata, under the new log id.
            Hashtable vht=(Hashtable)ht.get("values_ht");
            Enumeration e = vht.keys();
            while (e.hasMoreElements()) {
              String key=(String)e.nextElement();
              String [] st=key.split("_");


              ht.put("id_field",st[0]);
              ht.put("dyn_index",st[4]);
              ht.put("value_type","0");
              ht.put("value_str",vht.get(key));
              ht.put("value_num","NULL");
              ht.put("value_time","");


            ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_DATA ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_LOG,"+
                        "ID_F,"+
                        "DYN,"+
                        "TYPE,"+
                        "V_STR,"+
                        "V_NUM,"+
                        "V_TIM,"+
                        "ID_FRM"+
                        ") VALUES ("+

                        "GEN_ID({session_schema}.S_P_DATA)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{id_log}"+","+
                        "{id_field}"+","+
                        "{dyn_index}"+","+
                        "{value_type}"+","+
                        "'{value_str}'"+","+
                        "{value_num}"+","+
                        "to_timestamp('{value_time}','{timeformat}')"+","+
                        "{formid}"+

                        ")",ht));


           if (ret==-1)  throw new Exception("3.exception");
            }
            Hashtable evht=(Hashtable)ht.get("extravalues_ht");
            e = evht.keys();
            while (e.hasMoreElements()) {
              String key=(String)e.nextElement();
              String [] st=key.split("_");


              ht.put("id_field",st[0]);
              ht.put("dyn_index",st[4]);
              ht.put("content",all_services.getByteaString( (byte[])evht.get(key) ));


                ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_SD ("+
                        "ID,"+
                        "CMT,"+
                        "ED,"+
                        "MD,"+
                        "XD,"+
                        "ID_U,"+
                        "ID_UM,"+
                        "ID_UD,"+
                        "IV,"+
                        "ID_LOG,"+
                        "ID_FLD,"+
                        "CON,"+
                        "DYN"+
                        ") VALUES ("+
                        "GEN_ID({session_schema}.S_P_SD)"+","+
                        "'{note}'"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "to_timestamp('{systemdate}','{timeformat}')"+","+
                        "NULL"+","+
                        "{session_userid}"+","+
                        "{session_userid}"+","+
                        "NULL"+","+
                        "1"+","+
                        "{id_log}"+","+
                        "{id_field}"+","+
                        "E'{content}'::bytea"+","+
                        "{dyn_index}"+")",ht));
                    if (ret==-1)  throw new Exception("4.exception");
                }


            // The I1 to I3 refresh runs after the sheet's CLN was moved, so the cached values come
            // from the log just inserted.
            ret=SQLE.executeUpdate
                (dbl_sqltxt.decoder
                ("UPDATE {session_schema}.P_DS "+
                 "SET I1=(SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR) ELSE D.V_STR END FROM "+
           "(SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG LEFT "+
           "JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM "+
           "{session_schema}.P_DATA DA "+
           "WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F))"+
                " D ON D.ID_LOG=LOG.ID  JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF ON MF.ID_FLD1=D.ID_F)"+
                " WHERE P_DS.ID={id_datasheet}",ht)
            );


                ret=SQLE.executeUpdate
                (dbl_sqltxt.decoder
                ("UPDATE {session_schema}.P_DS "+
                 "SET I2=(SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR) ELSE D.V_STR END FROM "+
                 "(SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG LEFT "+
           "JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM "+
           "{session_schema}.P_DATA DA "+
           "WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F))"+
                " D ON D.ID_LOG=LOG.ID  JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF ON MF.ID_FLD2=D.ID_F)"+
                " WHERE P_DS.ID={id_datasheet}",ht)
                );

                ret=SQLE.executeUpdate
                (dbl_sqltxt.decoder
                ("UPDATE {session_schema}.P_DS "+
                 "SET I3=(SELECT CASE WHEN D.V_STR IS NULL THEN CAST('' AS VARCHAR) ELSE D.V_STR END FROM "+
           "(SELECT ID FROM {session_schema}.P_LOG AS LOG WHERE LOG.ID_DS=P_DS.ID AND LOG.LN=P_DS.CLN) LOG LEFT "+
           "JOIN (SELECT DA.V_STR,DA.ID_F,DA.ID_LOG FROM "+
           "{session_schema}.P_DATA DA "+
           "WHERE (DA.ID_LOG,DA.ID_F,DA.DYN) IN (SELECT MDA.ID_LOG,MDA.ID_F,MAX(MDA.DYN) FROM {session_schema}.P_DATA MDA GROUP BY ID_LOG,ID_F))"+
                " D ON D.ID_LOG=LOG.ID  JOIN (SELECT * FROM {session_schema}.P_MF WHERE P_MF.ID_F = P_DS.ID_F) AS MF ON MF.ID_FLD3=D.ID_F)"+
                " WHERE P_DS.ID={id_datasheet}",ht)
                );

            // The commit covers the sheet update, the new log, its values and the I-column refresh
            // together.
            c.commit();

        } catch (Exception e) { // Any PROBLEM
            try {
            c.rollback();
            } catch (SQLException sqle)
            {
                sqle.printStackTrace();
            }
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Lists the status-0 datasheets held by the current user's department, with form name, ABR
     * plus serial number and the form id in TAG0. The department comes from
     * bl_org_services.getuserorg, and -1 is used when that answers null, so the query still runs.
     * When a mainfield key is present, the I1 to I3 columns are added and rows are ordered by
     * category, form and serial.
     */
    public QueryResponse getmflist( Connection c, Hashtable ht){
        ht.put("attrid",ht.get("session_userid"));
        String org=bl_org_services.getuserorg(c,ht);
        if (org==null) org="-1";
        ht.put("id_dep",org);
        // ready sets ST to 1, so status 0 selects sheets not yet passed through ready; getrflist
        // lists the status-1 ones.
        ht.put("status","0");
        if (ht.get("mainfield")==null)
                return get_table(c,ht,
            "SELECT CAST(A.ID AS VARCHAR) AS ID,"+
            "C.N AS TITLE,B.N"+
            " AS dsform_frm_formname, "+
            "B.ABR || A.SN AS dsform_frm_serialnumber, "+ "B.ID AS TAG0 "+
            "FROM (SELECT * FROM {session_schema}.P_DS WHERE ST={status} AND ID_DEP = {id_dep}) A "+
            "JOIN (SELECT * FROM {session_schema}.P_F WHERE IV=1) B ON A.ID_F = B.ID "+
            "JOIN {session_schema}.P_CAT C ON B.ID_CAT = C.ID",
            "dsform_frm_catname",new String[]{"id_dep","status"});
        else
            return get_table(c,ht,
            "SELECT CAST(A.ID AS VARCHAR) AS ID,"+
            "C.N AS TITLE,B.N"+
            " AS dsform_frm_formname, "+
            "B.ABR || A.SN AS dsform_frm_serialnumber, "+ "B.ID AS TAG0,"+
            "A.I1,A.I2,A.I3 "+
            "FROM (SELECT * FROM {session_schema}.P_DS WHERE ST={status} AND ID_DEP = {id_dep}) A "+
            "JOIN (SELECT * FROM {session_schema}.P_F WHERE IV=1) B ON A.ID_F = B.ID "+
            "JOIN {session_schema}.P_CAT C ON B.ID_CAT = C.ID ORDER BY 2,3,A.SN",
            "dsform_frm_catname",new String[]{"id_dep","status"});

    }
    /**
     * Lists the status-1 sheets of the current user's department, with version, MD and the I1 to
     * I3 columns, ordered by category, form and serial.
     */
    public QueryResponse getrflist( Connection c, Hashtable ht){
        ht.put("attrid",ht.get("session_userid"));
        ht.put("id_dep",bl_org_services.getuserorg(c,ht));
        ht.put("status","1");
        return get_table(c,ht,
            "SELECT CAST(A.ID AS VARCHAR) AS ID,"+
            "C.N AS TITLE,B.N"+
            " AS dsform_frm_formname, "+

            "CAST(B.VR AS VARCHAR) AS dsform_frm_version, "+
            "B.ABR || A.SN AS dsform_frm_serialnumber,"+
            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr, "+
            "B.ID AS TAG0,"+
            "A.I1,A.I2,A.I3 "+
            " FROM (SELECT * FROM {session_schema}.P_DS WHERE ST={status} AND ID_DEP = {id_dep}) A "+
            "JOIN (SELECT * FROM {session_schema}.P_F WHERE IV=1) B ON A.ID_F = B.ID "+
            "JOIN {session_schema}.P_CAT C ON B.ID_CAT = C.ID ORDER BY 2,3,A.SN",
            "dsform_frm_catname",new String[]{"id_dep","status"});
    }
    /**
     * Lists the status-1 sheets of every department, without the I1 to I3 columns; only status is
     * required.
     */
    public QueryResponse getrflistalldep( Connection c, Hashtable ht){

        ht.put("status","1");
        return get_table(c,ht,
            "SELECT CAST(A.ID AS VARCHAR) AS ID,"+
            "C.N AS TITLE,B.N"+
            " AS dsform_frm_formname, "+

            "CAST(B.VR AS VARCHAR) AS dsform_frm_version, "+
            "B.ABR || A.SN AS dsform_frm_serialnumber,"+
            "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr, B.ID AS TAG0 "+
            "FROM (SELECT * FROM {session_schema}.P_DS WHERE ST={status} ) A "+
            "JOIN (SELECT * FROM {session_schema}.P_F WHERE IV=1) B ON A.ID_F = B.ID "+
            "JOIN {session_schema}.P_CAT C ON B.ID_CAT = C.ID",
            "dsform_frm_catname",new String[]{"status"});
    }
    /**
     * Answers lastuserinfo as the FN of the LAW_U user named by the sheet's ID_UM, followed by the
     * name of an org they belong to in parentheses. In PostgreSQL, || with a NULL org name makes
     * the whole text NULL, so a user with no live org membership gives an empty string.
     */
    public QueryResponse p_getlastuser( Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Object ret = SQLE.executeQuery_value(
            dbl_sqltxt.decoder("SELECT A.FN || ' ( ' || B.N || ' )' FROM "+
            "(SELECT * FROM {session_schema}.LAW_U WHERE ID = "+
            "(SELECT ID_UM FROM {session_schema}.P_DS WHERE ID={dsid})) A LEFT "  +
            "JOIN (SELECT AA.ID_USR,BB.N FROM {session_schema}.ORG_OI AA JOIN {session_schema}.ORG_O BB ON AA.ID_O=BB.ID WHERE AA.IV=1 AND BB.IV=1) B ON "+
            " A.ID=B.ID_USR",ht));
            // A null answer becomes an empty string in lastuserinfo.
            qr.addElement("lastuserinfo",(ret==null)?"":ret);
        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Loads the latest log's values of sheet {dsid} as two maps: dataht for P_DATA text and
     * extradataht for P_SD bytes, each keyed by field id with a Vector indexed by dynamic index.
     * Unless nolock is in ht, it refuses a sheet already locked by anyone, the caller included,
     * and afterwards locks it to the session user.
     */
    public QueryResponse getdsdata(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        // Locking is the default; the mere presence of a nolock key turns it off, whatever its
        // value.
        boolean lock=ht.get("nolock")==null;

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            if (lock)
            {
                Object ret=
                SQLE.executeQuery_value(
                dbl_sqltxt.decoder("SELECT ID_LU FROM {session_schema}.P_DS WHERE ID={dsid}",ht)
                );
                // Any non-null ID_LU counts as locked, whoever holds it; unlock, ready, sendnotify
                // or a save without staylock clear it.
                if (ret!=null)
                    throw new Exception("msg_lock_this_datasheet");
            }


                // The latest log is the one with the highest LN for the sheet. Rows are ordered by
                // field id, then DYN.
                javax.swing.table.DefaultTableModel dtm=SQLE.executeQuery_dtm(
                dbl_sqltxt.decoder(
                "SELECT ID_F,DYN,V_STR FROM {session_schema}.P_DATA "+
                "WHERE ID_LOG=(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = "+
                "(SELECT MAX(LN) FROM {session_schema}.P_LOG WHERE ID_DS={dsid})) ORDER BY 1,2"
                ,ht)
                );

                Hashtable ansht=new Hashtable();
                Long dbid=new Long(-1);
                Vector v=null;

                // The ORDER BY keeps the rows of one field adjacent, so a change of field id
                // starts a new Vector. Example: rows (15,0,a), (15,2,c), (16,0,x) give 15 -> [a,
                // null, c] and 16 -> [x]; the Vector grows to DYN + 1 and leaves gaps null.
                for (int i=0;i<dtm.getRowCount();i++){
                    // The Long casts expect the driver to return ID_F and DYN as Long values.
                    Long newdbid=(Long)dtm.getValueAt(i,0);

                    long dyn=((Long)dtm.getValueAt(i,1)).longValue();
                    if (dbid.longValue()!=newdbid.longValue()){
                        v=new Vector();
                        v.setSize((int)dyn+1);
                        v.set((int)dyn,dtm.getValueAt(i,2));
                        ansht.put(newdbid,v);
                        dbid=newdbid;
                    } else{
                        if ((int)dyn+1>v.size()) v.setSize((int)dyn+1);
                        v.set((int)dyn,dtm.getValueAt(i,2));
                    }
                }

                // P_SD rows are ordered only by field id; the setSize growth below copes with DYN
                // values arriving in any order within a field.
                dtm=SQLE.executeQuery_dtm(
                dbl_sqltxt.decoder(
                "SELECT ID_FLD,CON::bytea,DYN FROM {session_schema}.P_SD "+
                "WHERE ID_LOG=(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = "+
                "(SELECT MAX(LN) FROM {session_schema}.P_LOG WHERE ID_DS={dsid})) ORDER BY 1"
                ,ht)
                );

                Hashtable ansht2=new Hashtable();
                Long dbid2=new Long(-1);
                Vector v2=null;

                for (int i=0;i<dtm.getRowCount();i++){
                    Long newdbid=(Long)dtm.getValueAt(i,0);

                    long dyn=((Long)dtm.getValueAt(i,2)).longValue();
                    if (dbid2.longValue()!=newdbid.longValue()){
                        v2=new Vector();
                        v2.setSize((int)dyn+1);
                        v2.set((int)dyn,dtm.getValueAt(i,1));
                        ansht2.put(newdbid,v2);
                        dbid2=newdbid;
                    } else {
                        if ((int)dyn+1>v2.size()) v2.setSize((int)dyn+1);
                        v2.set((int)dyn,dtm.getValueAt(i,1));
                    }
                }

                // The lock is written only after both reads succeed, recording the session user
                // and systemdate.
                if (lock)
                {
                int ret2=
                (int)SQLE.executeUpdate(
                dbl_sqltxt.decoder("UPDATE {session_schema}.P_DS SET ID_LU = {session_userid}, LT = to_timestamp('{systemdate}','{timeformat}') WHERE ID={dsid}",ht)
                );
                if (ret2==-1)
                    throw new Exception("msg_cannot_lock_this_datasheet");
                }

                // Both maps are keyed by Long field ids, not strings.
                qr.addElement("dataht",ansht);
                qr.addElement("extradataht",ansht2);




        } catch (Exception e) { // Any PROBLEM
            sc.log("getdsdata",e);
            try {
            c.rollback();
            } catch (SQLException sqle)
            {
                sqle.printStackTrace();
            }
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Like getdsdata, but for the log numbered {lognum} of sheet {dsid}. It never checks or sets
     * the lock, so it can read older versions of a locked sheet.
     */
    public QueryResponse getdslogdata(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

                javax.swing.table.DefaultTableModel dtm=SQLE.executeQuery_dtm(
                dbl_sqltxt.decoder(
                "SELECT ID_F,DYN,V_STR FROM {session_schema}.P_DATA "+
                "WHERE ID_LOG=(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = {lognum}) "+
                "ORDER BY 1,2"
                ,ht)
                );

                Hashtable ansht=new Hashtable();
                Long dbid=new Long(-1);
                Vector v=null;

                // The grouping is the same as in getdsdata: field id to a Vector indexed by DYN,
                // with gaps left null.
                for (int i=0;i<dtm.getRowCount();i++){
                    Long newdbid=(Long)dtm.getValueAt(i,0);

                    long dyn=((Long)dtm.getValueAt(i,1)).longValue();
                    if (dbid.longValue()!=newdbid.longValue()){
                        v=new Vector();
                        v.setSize((int)dyn+1);
                        v.set((int)dyn,dtm.getValueAt(i,2));
                        ansht.put(newdbid,v);
                        dbid=newdbid;
                    } else{
                        if ((int)dyn+1>v.size()) v.setSize((int)dyn+1);
                        v.set((int)dyn,dtm.getValueAt(i,2));
                    }
                }

                dtm=SQLE.executeQuery_dtm(
                dbl_sqltxt.decoder(
                "SELECT ID_FLD,CON::bytea,DYN FROM {session_schema}.P_SD WHERE ID_LOG=(SELECT ID FROM {session_schema}.P_LOG WHERE ID_DS={dsid} AND LN = {lognum}) ORDER BY 1"
                ,ht)
                );

                Hashtable ansht2=new Hashtable();
                Long dbid2=new Long(-1);
                Vector v2=null;

                for (int i=0;i<dtm.getRowCount();i++){
                    Long newdbid=(Long)dtm.getValueAt(i,0);

                    long dyn=((Long)dtm.getValueAt(i,2)).longValue();
                    if (dbid2.longValue()!=newdbid.longValue()){
                        v2=new Vector();
                        v2.setSize((int)dyn+1);
                        v2.set((int)dyn,dtm.getValueAt(i,1));
                        ansht2.put(newdbid,v2);
                        dbid2=newdbid;
                    } else {
                        if ((int)dyn+1>v2.size()) v2.setSize((int)dyn+1);
                        v2.set((int)dyn,dtm.getValueAt(i,1));
                    }
                }


                qr.addElement("dataht",ansht);
                qr.addElement("extradataht",ansht2);




        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Clears the lock columns of sheet {dsid}, whichever user holds the lock.
     */
    public QueryResponse unlock(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

                int ret2=
                (int)SQLE.executeUpdate(
                dbl_sqltxt.decoder("UPDATE {session_schema}.P_DS SET ID_LU = NULL, LT = NULL WHERE ID={dsid}",ht)
                );
                if (ret2==-1)
                    throw new Exception("msg_cannot_unlock_this_datasheet");



        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Moves sheet {dsid} to department {id_department} without touching its lock or status.
     */
    public QueryResponse send(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

                int ret2=
                (int)SQLE.executeUpdate(
                dbl_sqltxt.decoder("UPDATE {session_schema}.P_DS SET ID_DEP = {id_department} WHERE ID={dsid}",ht)
                );
                if (ret2==-1)
                    throw new Exception("msg_cannot_unlock_this_datasheet");



        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Marks sheet {dsid} with status 1 and clears its lock, which moves it from getmflist's
     * status-0 list to getrflist's status-1 list.
     */
    public QueryResponse ready(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));


                int ret2=
                (int)SQLE.executeUpdate(
                dbl_sqltxt.decoder("UPDATE {session_schema}.P_DS SET ST = 1, ID_LU = NULL, LT = NULL WHERE ID={dsid}",ht)
                );
                if (ret2==-1)
                    throw new Exception("msg_cannot_unlock_this_datasheet");

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Lists every datasheet of form {formid} whose current log has at least one P_DATA row. It
     * shows ABR plus serial number, note, MD cut to its first 19 characters, and the highest-DYN
     * values of the three P_MF main fields. When nothing matches, it answers an empty table model
     * under dsid_dtm without running the second query.
     */
    public QueryResponse find0(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // A log counts only when its LN equals the sheet's CLN, that is, when it is the
            // sheet's current log.
            Vector logid_list=(Vector)
            SQLE.executeQuery_col(
            dbl_sqltxt.decoder("SELECT DISTINCT ID_LOG FROM {session_schema}.P_DATA "+
            "WHERE ID_LOG IN (SELECT B.ID FROM {session_schema}.P_DS A JOIN {session_schema}.P_LOG B ON A.CLN = B.LN AND B.ID_DS = A.ID WHERE ID_F = {formid})",ht)
            );
            // The early return keeps an empty id list away from the IN ( ) clause, which makelist
            // would otherwise leave empty.
            if (logid_list.size()==0){
                qr.addElement("dsid_dtm",new javax.swing.table.DefaultTableModel());
                return qr;
            }
            // makelist joins the log ids with commas for the {logid_list} placeholder inside IN (
            // ).
            String logid_list_str=makelist(logid_list);
            ht.put("logid_list",logid_list_str);
            javax.swing.table.DefaultTableModel dtm=
            SQLE.executeQuery_tableview(
                dbl_sqltxt.decoder(
                "SELECT "	+
                "B.ABR|| A.SN AS TITLE,"	+
                "A.CMT AS msg_note_hdr, "	+
                "SUBSTRING(to_char(A.MD,'{timeformat}'),1,19) AS dsform_frm_md, "	+
                "F.V_STR,G.V_STR, H.V_STR," +

                "A.ID AS ID, A.ID_F AS TAG0 "	+

                "FROM (SELECT CLN,SN,CMT,MD,ID,ID_F FROM {session_schema}.P_DS WHERE ID IN (SELECT ID_DS FROM {session_schema}.P_LOG WHERE ID IN ({logid_list}))) A "	+
                "JOIN {session_schema}.P_F B ON A.ID_F=B.ID "	+
                " LEFT JOIN {session_schema}.P_MF AS DD ON DD.ID_F = A.ID_F "	+
                 " LEFT JOIN {session_schema}.P_LOG AS E ON E.ID_DS=A.ID AND A.CLN=E.LN" +
                " LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS F ON F.ID_LOG=E.ID AND F.ID_F=DD.ID_FLD1" +
                 " LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS G ON G.ID_LOG=E.ID AND G.ID_F=DD.ID_FLD2" +
                " LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS H ON H.ID_LOG=E.ID AND H.ID_F=DD.ID_FLD3"
                ,ht),"dsform_frm_serialnumber"
                );


                qr.addElement("dsid_dtm",dtm);


        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Searches the sheets of form {formid} using the parallel vectors fieldids and values. Values
     * for P_MF main fields are matched against the cached I1 to I3 columns; values for other
     * fields narrow a list of log ids one field at a time by ILIKE on V_STR. With no field ids at
     * all, it falls back to find0. Matching sheets are answered under dsid_dtm, or an empty model
     * when a step finds nothing.
     */
    public QueryResponse find1(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            Vector fieldids=(Vector)ht.get("fieldids");
            Vector values=(Vector)ht.get("values");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            Vector logid_list=null;
            if (fieldids.size()==0) {
                return find0(c,ht);
            }

            // The P_MF ids are cast to text so they can be compared as strings with the entries of
            // fieldids.
            Hashtable mainfield_ht=SQLE.executeQuery_row(
            dbl_sqltxt.decoder(
            "SELECT CAST(ID_FLD1 AS VARCHAR) AS ID_FLD1,CAST(ID_FLD2 AS VARCHAR) AS ID_FLD2,CAST(ID_FLD3 AS VARCHAR) AS ID_FLD3 FROM {session_schema}.P_MF WHERE ID_F={formid}",ht)
            );
            sc.log("mainfield_ht="+mainfield_ht);

            boolean isonlymainfields=true;
            boolean ismainfields=false;

            // maps a main field id to its id_fldN key
            Hashtable mainfield_reverse_ht=new Hashtable();

            // The reverse map turns a field id such as 15 into the key id_fld1 when 15 is the
            // form's first main field.
            mainfield_reverse_ht.put(mainfield_ht.get("id_fld1"),"id_fld1");
            mainfield_reverse_ht.put(mainfield_ht.get("id_fld2"),"id_fld2");
            mainfield_reverse_ht.put(mainfield_ht.get("id_fld3"),"id_fld3");

            mainfield_ht.put("id_fld1","");
            mainfield_ht.put("id_fld2","");
            mainfield_ht.put("id_fld3","");
            sc.log("mainfield_reverse_ht="+mainfield_reverse_ht);
            sc.log("mainfield_ht="+mainfield_ht);

            // The walk runs from the last index down, so fieldids.remove(j) never shifts an entry
            // that has yet to be visited.
            for (int j=fieldids.size()-1;mainfield_reverse_ht!=null && fieldids!=null && j>=0;j--){

                sc.log("fieldids.get(j)="+fieldids.get(j));
                sc.log("mainfield_reverse_ht.get(fieldids.get(j))"+((mainfield_reverse_ht.get(fieldids.get(j).toString())==null)?"null":mainfield_reverse_ht.get(fieldids.get(j))));
                // Any field that is not a main field clears isonlymainfields, which forces the
                // per-field P_DATA search.
                if (mainfield_reverse_ht.get(fieldids.get(j).toString())==null) isonlymainfields=false;
                else
                {
                    mainfield_ht.put(mainfield_reverse_ht.get(fieldids.get(j)),values.get(j));
                    fieldids.remove(j);
                    ismainfields=true;
                }
            }
            sc.log("isonlymainfields="+isonlymainfields);
            sc.log("mainfield_ht="+mainfield_ht);
            if (!isonlymainfields)
            {
            // from marks where the narrowing loop starts: 0 when main fields seeded the list, 1
            // when the first ordinary field did.
            int from=0;
            if (ismainfields)
            {
            // The main-field values are merged into ht so the id_fld1 to id_fld3 reads below see
            // them.
            ht.putAll(mainfield_ht);
            String fieldwherecond="";
            // An empty or blank slot adds no condition. A filled slot adds an I1 LIKE '%...%' test
            // with quotes doubled, so a'b becomes a''b inside the literal.
            if (ht.get("id_fld1")!=null && ((String)ht.get("id_fld1")).trim().length()>0)
                fieldwherecond=fieldwherecond.concat(" AND I1 LIKE '%"+((String)ht.get("id_fld1")).trim().replace("'","''")+"%'");

            if (ht.get("id_fld2")!=null && ((String)ht.get("id_fld2")).trim().length()>0)
                fieldwherecond=fieldwherecond.concat(" AND I2 LIKE '%"+((String)ht.get("id_fld2")).trim().replace("'","''")+"%'");


            if (ht.get("id_fld3")!=null && ((String)ht.get("id_fld3")).trim().length()>0)
                fieldwherecond=fieldwherecond.concat(" AND I3 LIKE '%"+((String)ht.get("id_fld3")).trim().replace("'","''")+"%'");


            // fieldwherecond is spliced into the SQL as text, which is why the values were
            // quote-doubled first.
            ht.put("fieldwherecond",fieldwherecond);

             // The search text is already inside fieldwherecond, so MAX(ID) per sheet is taken
             // over the live logs of sheets that pass the main-field filter.
             logid_list=(Vector)
            SQLE.executeQuery_col(
            dbl_sqltxt.decoder("SELECT  MAX(ID),ID_DS FROM {session_schema}.P_LOG WHERE IV=1 AND ID_DS IN (SELECT ID "+
            " FROM {session_schema}.P_DS WHERE ID_F = {formid} {fieldwherecond} AND IV=1) GROUP BY 2",ht,false)
            );
            if (logid_list.size()==0){
                qr.addElement("dsid_dtm",new javax.swing.table.DefaultTableModel());

                return qr;
            }

            }
            else{

            // Without main-field values, the first remaining field seeds the log list, searched by
            // ID_FRM and ID_F with ILIKE, which PostgreSQL matches case-insensitively; from = 1
            // then skips that field in the narrowing loop.
            ht.put("fieldid",fieldids.get(0));

            ht.put("pattern",values.get(0));
             logid_list=(Vector)
            SQLE.executeQuery_col(
            dbl_sqltxt.decoder(
            "SELECT DISTINCT ID_LOG FROM {session_schema}.P_DATA WHERE ID_FRM = {formid} "+
            " AND ID_F = {fieldid} AND V_STR ILIKE '%{pattern}%'"
            ,ht)
            );
            if (logid_list.size()==0){
                qr.addElement("dsid_dtm",new javax.swing.table.DefaultTableModel());
                return qr;
            }
            from=1;
            }

            // Each further field keeps only the logs in the current list that also match it, so
            // the list can only shrink, and an empty list ends the search early.
            for (int i=from;i<fieldids.size();i++)
            {
            ht.put("fieldid",fieldids.get(i));

            ht.put("pattern",values.get(i));


            // The IN list is rebuilt on every pass from the previous step's result.
            String logid_list_str=makelist(logid_list);
            ht.put("logid_list",logid_list_str);

            logid_list=(Vector)
            SQLE.executeQuery_col(
            dbl_sqltxt.decoder(
            "SELECT DISTINCT ID_LOG FROM {session_schema}.P_DATA"+
            " WHERE ID_LOG IN ({logid_list}) AND ID_F = {fieldid} AND V_STR ILIKE '%{pattern}%'"
             ,ht)
            );
            if (logid_list.size()==0){
                qr.addElement("dsid_dtm",new javax.swing.table.DefaultTableModel());
                return qr;
            }
            }
            }
            else {
            // When every searched field is a main field, only the cached columns are filtered.
            ht.putAll(mainfield_ht);

            String fieldwherecond="";
            if (ht.get("id_fld1")!=null && ((String)ht.get("id_fld1")).trim().length()>0)
                fieldwherecond=fieldwherecond.concat(" AND I1 LIKE '%"+((String)ht.get("id_fld1")).trim().replace("'","''")+"%'");

            if (ht.get("id_fld2")!=null && ((String)ht.get("id_fld2")).trim().length()>0)
                fieldwherecond=fieldwherecond.concat(" AND I2 LIKE '%"+((String)ht.get("id_fld2")).trim().replace("'","''")+"%'");


            if (ht.get("id_fld3")!=null && ((String)ht.get("id_fld3")).trim().length()>0)
                fieldwherecond=fieldwherecond.concat(" AND I3 LIKE '%"+((String)ht.get("id_fld3")).trim().replace("'","''")+"%'");


            ht.put("fieldwherecond",fieldwherecond);

             logid_list=(Vector)
            SQLE.executeQuery_col(
            dbl_sqltxt.decoder("SELECT  MAX(ID),ID_DS FROM {session_schema}.P_LOG WHERE IV=1 AND ID_DS IN (SELECT ID "+
            " FROM {session_schema}.P_DS WHERE ID_F = {formid} {fieldwherecond} AND IV=1) GROUP BY 2",ht,false)
            );
            if (logid_list.size()==0){
                qr.addElement("dsid_dtm",new javax.swing.table.DefaultTableModel());

                return qr;
            }
            }


            // logid_list is non-empty here, since every path that found nothing has already
            // returned.
            String logid_list_str=makelist(logid_list);
            ht.put("logid_list",logid_list_str);

            javax.swing.table.DefaultTableModel dtm;
            // With only main fields, the display reads the cached I1 to I3; otherwise it joins
            // P_DATA three times to get the highest-DYN value of each main field in the current
            // log.
            if (isonlymainfields)
            {
                dtm=
                SQLE.executeQuery_tableview(
                    dbl_sqltxt.decoder(
                            "SELECT "	+
                            "B.ABR|| A.SN AS TITLE,"	+
                            "A.CMT AS msg_note_hdr, "	+
                            "SUBSTRING(to_char(A.MD,'{timeformat}'),1,19) AS dsform_frm_md, "	+
                            "A.I1,A.I2,A.I3,"+

                            "A.ID AS ID, A.ID_F AS TAG0 "	+

                            "FROM (SELECT CLN,SN,CMT,MD,ID,ID_F,I1,I2,I3 FROM {session_schema}.P_DS WHERE ID IN (SELECT ID_DS FROM {session_schema}.P_LOG WHERE ID IN ({logid_list}))) A "	+
                            "JOIN {session_schema}.P_F B ON A.ID_F=B.ID "	+
                            " LEFT JOIN {session_schema}.P_MF AS DD ON DD.ID_F = A.ID_F "	+
                             " LEFT JOIN {session_schema}.P_LOG AS E ON E.ID_DS=A.ID AND E.LN=A.CLN"
                             ,ht),"dsform_frm_serialnumber"
                 );

            }
            else
            {

                dtm=
                SQLE.executeQuery_tableview(
                    dbl_sqltxt.decoder(
                            "SELECT "	+
                            "B.ABR|| A.SN AS TITLE,"	+
                            "A.CMT AS msg_note_hdr, "	+
                            "SUBSTRING(to_char(A.MD,'{timeformat}'),1,19) AS dsform_frm_md, "	+
                            "F.V_STR,G.V_STR, H.V_STR," +

                            "A.ID AS ID, A.ID_F AS TAG0 "	+

                            "FROM (SELECT CLN,SN,CMT,MD,ID,ID_F FROM {session_schema}.P_DS WHERE ID IN (SELECT ID_DS FROM {session_schema}.P_LOG WHERE ID IN ({logid_list}))) A "	+
                            "JOIN {session_schema}.P_F B ON A.ID_F=B.ID "	+
                            " LEFT JOIN {session_schema}.P_MF AS DD ON DD.ID_F = A.ID_F "	+
                             " LEFT JOIN {session_schema}.P_LOG AS E ON E.ID_DS=A.ID AND A.CLN=E.LN" +
                            " LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS F ON F.ID_LOG=E.ID AND F.ID_F=DD.ID_FLD1" +
                             " LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS G ON G.ID_LOG=E.ID AND G.ID_F=DD.ID_FLD2" +
                            " LEFT JOIN (SELECT * FROM {session_schema}.P_DATA WHERE (ID_LOG,ID_F,DYN) IN (SELECT ID_LOG,ID_F,MAX(DYN) FROM {session_schema}.P_DATA GROUP BY ID_LOG,ID_F)) AS H ON H.ID_LOG=E.ID AND H.ID_F=DD.ID_FLD3"
                            ,ht),"dsform_frm_serialnumber"
                 );
            }


                qr.addElement("dsid_dtm",dtm);


        } catch (Exception e) { // Any PROBLEM
            sc.log("find1",e);
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Joins the elements' toString values with commas, so [12, 15, 20] gives 12,15,20. An empty
     * Vector gives an empty string, which callers avoid by returning early.
     */
    private String makelist(Vector v)
    {
        StringBuffer sb=new StringBuffer();
        int l=v.size();
        for (int i=0;i<l;i++){
            sb.append(v.get(i).toString());
            if (i!=l-1) sb.append(",");
        }
        return sb.toString();
    }

    /**
     * Sends sheet {dsid} to department {id_department}, clears its lock and inserts one P_N row
     * per department in id_department_a, all in one transaction committed at the end.
     */
    public QueryResponse sendnotify(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {

            // Auto-commit off makes the department move, the unlock and all the P_N inserts one
            // unit.
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

                int ret2=
                (int)SQLE.executeUpdate(
                dbl_sqltxt.decoder("UPDATE {session_schema}.P_DS SET ID_DEP = {id_department} WHERE ID={dsid}",ht)
                );
                if (ret2==-1)
                    throw new Exception("msg_cannot_unlock_this_datasheet");

                ret2=
                (int)SQLE.executeUpdate(
                dbl_sqltxt.decoder("UPDATE {session_schema}.P_DS SET ID_LU = NULL, LT = NULL WHERE ID={dsid}",ht)
                );
                if (ret2==-1)
                    throw new Exception("msg_cannot_unlock_this_datasheet");

                // id_department_a must be a String[]. The department update above has already read
                // id_department, which the loop now overwrites for each insert.
                String[] v=(String[])ht.get("id_department_a");

                ht.put("id_datasheet",ht.get("dsid"));


                // Each P_N row names the sheet, the target department, the sender department
                // id_department_from and flag; one failed insert rolls back the move and every
                // other row.
                for (int i=0;i<v.length;i++){
                    ht.put("id_department",v[i]);

                    long newid=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_N ("+
                                    "ID,"+
                                    "CMT,"+
                                    "ED,"+
                                    "MD,"+
                                    "XD,"+
                                    "ID_U,"+
                                    "ID_UM,"+
                                    "ID_UD,"+
                                    "IV,"+
                                    "ID_DS,"+
                                    "ID_DEP,"+
                                    "ID_DEP_S,"+
                                    "F"+
                                    ") VALUES ("+

                                    "GEN_ID({session_schema}.S_P_N)"+","+
                                    "'{note}'"+","+
                                    "to_timestamp('{systemdate}','{timeformat}')"+","+
                                    "to_timestamp('{systemdate}','{timeformat}')"+","+
                                    "NULL"+","+
                                    "{session_userid}"+","+
                                    "{session_userid}"+","+
                                    "NULL"+","+
                                    "1"+","+
                                    "{id_datasheet}"+","+
                                    "{id_department}"+","+
                                    "{id_department_from}"+","+
                                    "{flag}"+

                                    ")",ht));

                        if (newid ==-1 )
                            throw new Exception("msg_cannot_insert_notyfy");

                }

                // The commit comes only after every P_N row is inserted.
                c.commit();

        } catch (Exception e) { // Any PROBLEM
            try {
                c.rollback();
            } catch(SQLException sqle) {}
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Inserts a single P_N row in auto-commit mode, using id_datasheet and id_department as given.
     */
    public QueryResponse notify(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {

            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));


                long newid=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_N ("+
                                    "ID,"+
                                    "CMT,"+
                                    "ED,"+
                                    "MD,"+
                                    "XD,"+
                                    "ID_U,"+
                                    "ID_UM,"+
                                    "ID_UD,"+
                                    "IV,"+
                                    "ID_DS,"+
                                    "ID_DEP,"+
                                    "ID_DEP_S,"+
                                    "F"+
                                    ") VALUES ("+

                                    "GEN_ID({session_schema}.S_P_N)"+","+
                                    "'{note}'"+","+
                                    "to_timestamp('{systemdate}','{timeformat}')"+","+
                                    "to_timestamp('{systemdate}','{timeformat}')"+","+
                                    "NULL"+","+
                                    "{session_userid}"+","+
                                    "{session_userid}"+","+
                                    "NULL"+","+
                                    "1"+","+
                                    "{id_datasheet}"+","+
                                    "{id_department}"+","+
                                    "{id_department_from}"+","+
                                    "{flag}"+

                                    ")",ht));


                        if (newid ==-1 )
                            throw new Exception("msg_cannot_insert_notyfy");




        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Inserts one P_N row per entry of the Vector id_department_v in one transaction; any failed
     * insert rolls back all of them.
     */
    public QueryResponse notify_all(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            long newid;
            Vector v=(Vector)ht.get("id_department_v");
                for (int i=0;i<v.size();i++){
                    // Each pass overwrites id_department, so after the call ht holds the Vector's
                    // last department.
                    ht.put("id_department",v.get(i));

                    newid=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.P_N ("+
                                    "ID,"+
                                    "CMT,"+
                                    "ED,"+
                                    "MD,"+
                                    "XD,"+
                                    "ID_U,"+
                                    "ID_UM,"+
                                    "ID_UD,"+
                                    "IV,"+
                                    "ID_DS,"+
                                    "ID_DEP,"+
                                    "ID_DEP_S,"+
                                    "F"+
                                    ") VALUES ("+

                                    "GEN_ID({session_schema}.S_P_N)"+","+
                                    "'{note}'"+","+
                                    "to_timestamp('{systemdate}','{timeformat}')"+","+
                                    "to_timestamp('{systemdate}','{timeformat}')"+","+
                                    "NULL"+","+
                                    "{session_userid}"+","+
                                    "{session_userid}"+","+
                                    "NULL"+","+
                                    "1"+","+
                                    "{id_datasheet}"+","+
                                    "{id_department}"+","+
                                    "{id_department_from}"+","+
                                    "{flag}"+

                                    ")",ht));

                        if (newid ==-1 )
                            throw new Exception("msg_cannot_insert_notyfy");

                }

                c.commit();
        } catch (Exception e) { // Any PROBLEM
            try {
                c.rollback();
            } catch(SQLException sqle) {}
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    /**
     * Lists the P_N rows addressed to the current user's department, titled by the sender org's
     * name and showing form name, ABR plus serial number, note and ED.
     */
    public QueryResponse getnotify_list( Connection c, Hashtable ht){
            ht.put("attrid",ht.get("session_userid"));
            String orgid=bl_org_services.getuserorg(c,ht);
            // getuserorg is asked with attrid set to the session user, and its answer becomes
            // {id_dep}.
            ht.put("id_dep",orgid);

            return get_table(c,ht,
            "SELECT O.N AS TITLE, N.ID_DS AS ID, F.ID AS TAG0, "+
            "F.N AS notify_frm_formname ,F.ABR || D.SN AS notify_frm_serialnumber, "+
            "N.CMT AS notify_frm_note, to_char(N.ED,'{timeformat}') AS notify_frm_date "+
            "FROM (SELECT * FROM {session_schema}.P_N WHERE ID_DEP = {id_dep}) AS N "+
            "JOIN {session_schema}.ORG_O AS O ON O.ID = N.ID_DEP_S "+
            "JOIN {session_schema}.P_DS AS D ON D.ID = N.ID_DS "+
            "JOIN {session_schema}.P_F AS F ON F.ID = D.ID_F","notify_frm_sender",new String[]{"id_dep"});
    }

     /**
      * Sets the S flag of the live link between form {id} and role {id_role} to {startable};
      * getuserformlist only offers forms whose link has S = 1.
      */
     public QueryResponse setstart	( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        try {


            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));


            // Only a live link matches; when none exists, the answer is msg_dbopfailed.
            int ret=(int)SQLE.executeUpdate(dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.P_DSRF SET "+
                            "S ={startable}, "+
                            "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                            "ID_UM = {session_userid} "+
                            "WHERE IV = 1 AND ID_F = {id} AND ID_DSR={id_role}",ht));

            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;

    }
    /**
     * Sets the C flag of the live link between form {id} and role {id_role} to {closeable};
     * getfclosable reads this flag.
     */
    public QueryResponse setclosable	( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        try {


            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));


            int ret=(int)SQLE.executeUpdate(dbl_sqltxt.decoder(
            "UPDATE {session_schema}.P_DSRF SET "+
        "C ={closeable}, "+
            "MD = to_timestamp('{systemdate}','{timeformat}'),"+
            "ID_UM = {session_userid} "+
            "WHERE IV = 1 AND ID_F = {id} AND ID_DSR={id_role}",ht));


            if (ret>0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;

    }
    /**
     * Answers fclosable as "1" when any role the current user qualifies for, by the same type rule
     * as getuserroleV, has a P_DSRF link to form {id_form} with C = 1, and "0" otherwise.
     */
    public QueryResponse getfclosable	( Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();

        try {


            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));


            Object ret = SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT DISTINCT C FROM {session_schema}.P_DSRF "+
            "WHERE ID_DSR IN (SELECT A.ID FROM  {session_schema}.P_DSR A JOIN "+
            " (SELECT C.ID_DSR,D.TY FROM {session_schema}.P_DSRORG  C JOIN {session_schema}.ORG_OI D"+
            " ON C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND  ID_USR={session_userid})B "+
            "ON A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND A.TY=0) "+
            " OR (B.TY=1)) ) AND ID_F = {id_form} AND C=1",ht));




            // Only whether a value came back matters: the WHERE clause fixes C at 1, so a non-null
            // answer means at least one such link exists.
            qr.addElement("fclosable",(ret==null)?"0":"1");
        } catch (Exception e) { // Any PROBLEM
            qr.setJavaMsg((e.getMessage()==null)? e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;

    }

 }
