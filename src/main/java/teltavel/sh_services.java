/*
 * Keeps a share register in database tables and offers the services around it: uploaded documents,
 * the dividend run and its reversal, purchases and other changes of a holding, the one-time share
 * launch, list views, combo boxes, and HTML pages for customers and balance statements. Each
 * public method takes a JDBC connection and a Hashtable of request values. SQL text comes from
 * templates whose {key} placeholders name entries of that table, so values such as the system
 * date, parameter ids and sequence numbers are put into it before the statement that uses them.
 * Writing methods turn auto-commit off, commit once at the end and roll back in their catch block.
 * Most methods that return a QueryResponse mark it unsuccessful with status "4" and the exception
 * text when a step throws.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.sh_changedetail_data;
import datastore.sh_sharebook_data;
import datastore.stk_address;
import datastore.stk_partner_fulldata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class sh_services {
    static prov_Logger sc;

    /**
     * Callers store the result under "systemdate" and pair it with the {timeformat} pattern inside
     * to_timestamp, so ED, MD and XD columns get the same value within one call.
     */
    public String getsysdate(String lang) {
        return DateTimeUtility.getSysTime(lang);
    }

    /**
     * Gives helper calls a small table holding only the session values the SQL templates need
     * (user, session, schema, language, system date and both formats). A key the source lacks is
     * skipped rather than copied, so helpers see it as absent; Hashtable cannot hold null values
     * anyway.
     */
    private static void storeSessionParam(Hashtable source, Hashtable dest){
            if(source.containsKey("session_userid")) dest.put("session_userid", source.get("session_userid"));
            if(source.containsKey("session_sessionid")) dest.put("session_sessionid", source.get("session_sessionid"));
            if(source.containsKey("lang")) dest.put("lang",source.get("lang"));
            if(source.containsKey("session_schema")) dest.put("session_schema",source.get("session_schema"));
            if(source.containsKey("systemdate")) dest.put("systemdate",source.get("systemdate"));
            if(source.containsKey("timeformat")) dest.put("timeformat",source.get("timeformat"));
            if(source.containsKey("dateformat")) dest.put("dateformat",source.get("dateformat"));
    }

    /**
     * Stores an uploaded file through all_services.putimage and then records it in SH_DUP, linking
     * share number, partner, partner type, document type, file name, upload time and the id
     * putimage returned. The response is the one putimage gave, with "ret" added from the SH_DUP
     * insert.
     */
    public QueryResponse newuploadeddoc(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        String id_pic = "";
        // Each key must be present, though an empty string passes. The message joins
        // "empty_parameter" and the key name with no separator, for example
        // "empty_parametertid_doctype".
        String[] par = {"sid_partner","uploaded_filename","share_number","type_partner","tid_doctype"};
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            // From here nothing written through c becomes permanent until the commit below, and
            // the catch block rolls it back.
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String sSystemDate = getsysdate((String) ht.get("lang"));
            // These keys feed putimage: the partner sid and file name are copied under the names
            // partner_sid and fn, and the upload time is the current system time.
            ht.put("db_isperson","1");
            ht.put("type", "1");
            ht.put("partner_sid", ht.get("sid_partner"));
            ht.put("fn", ht.get("uploaded_filename"));
            ht.put("date_upload", sSystemDate);

            // The same timestamp string is used for D_UP, ED and MD, so a row's upload and
            // creation times are equal.
            ht.put("systemdate", sSystemDate);
            ht.put("note","");

            all_services srv = new all_services();
            qr = srv.putimage(c,ht);

            // Only putimage status "0" leads to the SH_DUP insert; any other status skips it,
            // still reaches the commit and returns putimage's response with ret left null.
            if(qr.getStatus().compareTo("0") ==0){
                // The id putimage returns becomes id_text and is stored in the ID_T column; a
                // missing id throws msg_dbop_failed and the catch block rolls back.
                id_pic = (String)qr.getHt().get("newid");
                if(id_pic==null){
                    throw new Exception("msg_dbop_failed");
                }

                ht.put("id_text", id_pic);

                // The template needs share_number, sid_partner, type_partner, tid_doctype,
                // uploaded_filename, the formats and session_userid in ht; note was set to ""
                // above so CMT gets an empty string.
                long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_DUP (ID,SNR,SID_P,TY_P,ID_TY,FN_UP,D_UP,ID_T,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) " +
                        "VALUES (GEN_ID({session_schema}.S_SH_DUP),'{share_number}',{sid_partner},{type_partner},{tid_doctype},'{uploaded_filename}',to_timestamp('{date_upload}','{timeformat}' ),"+
                        "{id_text},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},"+
                        "{session_userid},NULL,1)", ht));

                // A return of -1 marks the response failed with msg_dbopfailed but does not throw,
                // so the commit below still runs.
                if(ret != -1){
                    qr.setSuccess(true);
                }else{
                    qr.setMsg("msg_dbopfailed");
                    qr.setSuccess(false);
                }
                // ret carries the insert's return value as text, so a failed insert yields "-1".
                out_newid = String.valueOf(ret);
            }
            c.commit();
            qr.addElement("ret", out_newid);
        } catch (Exception e) {
            // Failure path: roll back whatever was written on c, keep the exception text as the
            // Java message and set status "4".
            sh_services.sc.log("new_stk_partnerpicture error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Document types for upload come from the dictionary named by parameter PAR_SHARE_UPLOAD;
     * isPlus true adds the blank "-1" entry at the top of the combo.
     */
    public QueryResponse getdocuploadtypecombo(Connection c, Hashtable ht) {
        return getdictcombodata(c,ht,"PAR_SHARE_UPLOAD",true);
    }

    /**
     * Lists the live (IV = 1) SH_DUP rows for one share number and partner, with the document type
     * label taken from the ALL_REG column named by lang. ht must hold share_number and
     * sid_partner; tag0 carries ID_T, the id putimage returned, so the client can reach the stored
     * file. View properties are loaded for "docuploaded;1" and added as v_tvp.
     */
    public QueryResponse getuploadeddoctv(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            Hashtable tvpht = new Hashtable();

            // getdata_tv_props receives only the session keys, not the request's filter values.
            storeSessionParam(ht,tvpht);

            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c,tvpht,"docuploaded" + ";1");

            qr =  bl_list_services.get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS id,A.SNR AS title,B.{lang} AS sh_docupload_doctype," +
                    "FN_UP AS sh_docupload_filename,to_char(D_UP,'{dateformat}') AS sh_docupload_date,"+
                    "CAST(A.ID_T AS VARCHAR) AS tag0 " +
                    "FROM {session_schema}.SH_DUP A " +
                    "JOIN {session_schema}.ALL_REG B " +
                    "ON A.ID_TY=B.ID " +
                    "WHERE A.IV = 1 AND A.SNR='{share_number}' AND A.SID_P={sid_partner}",
                    "sh_sharebook_sharebook_number",null);

            if(v_tvp != null){
                qr.addElement("v_tvp",v_tvp);
            }
        } catch (Exception e) {
            sh_services.sc.log("getuploadeddoctv error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Runs a dividend distribution dated change_date. After the date checks and a guard against a
     * second run on the same day, it takes the net dividend (gross minus cost percent), reads the
     * share value in force for each share number, splits the net among shares with makediv, writes
     * one SH_CHD row per share and adds its amount to SH_SB.CH_VAL. It then records the run in
     * SH_DIV with the rounding remainder and copies the amounts into SH_BI. The writes happen in
     * one transaction that the catch block rolls back.
     */
    public QueryResponse computedividend(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        // These four must be present; the templates also read year, month, dateformat, timeformat
        // and the session keys, which are not checked.
        String[] par = {"dividend","cost","change_date","sid_signature"};
        Vector vDivideElement = new Vector();
        //előző osztalékfelosztás dátuma
        String sPreviousDateofDividing = (String)ht.get("prevdivdate");

        // prevdivdate, read into sPreviousDateofDividing above, is the last run date the caller
        // supplies, in dateformat; it must not be empty.
        try {
            for (int i = 0; i < par.length; i++) {
                if (ht.get(par[i]) == null) {
                    throw new Exception("msg_missing_parameter");
                }
            }
            /****************************  csak a mai nap előtti dátumot lehet bevinni ************************************/
            String dateformat=(String)ht.get("dateformat");
            // Today's date and change_date are parsed with the same dateformat. after() is strict,
            // so a run dated today passes and only a future date is refused.
            String lang=(String)ht.get("lang");
            Date dCurr = DateTimeUtility.stringToDate(DateTimeUtility.getSysDate(lang),dateformat,lang);
            Date dDiv = DateTimeUtility.stringToDate((String)ht.get("change_date"),dateformat,lang);
            if(dDiv.after(dCurr)){
                throw new Exception("sh_dividingdate_currdate_err");
            }

            /****************************  előző osztalekfelosztás utáni datumot lehet bevinni *********************************/
            if(sPreviousDateofDividing == null || sPreviousDateofDividing.compareTo("") == 0){
                throw new Exception("sh_previous_dividingdate_err");
            }
            // A change_date equal to the previous run date passes this check, since after() is
            // strict; such a day is then caught by the SH_CHD count check only if rows exist for
            // it.
            Date dPrevDiv = DateTimeUtility.stringToDate(sPreviousDateofDividing,dateformat,lang);
            if(dPrevDiv.after(dDiv)){
                throw new Exception("sh_previous_dividingdate_err");
            }

            //utana nap kell
            String sPrevDiv_NextDay = DateTimeUtility.getDateShift(sPreviousDateofDividing, 1, 'D', (String) ht.get("lang"),(String) ht.get("dateformat"));

            // sharediv_date is the day after the previous run and fixes the moment whose share
            // values are split; if the shift returns null the previous date itself is used.
            if(sPrevDiv_NextDay!=null)
                ht.put("sharediv_date",sPrevDiv_NextDay);
            else
                ht.put("sharediv_date",sPreviousDateofDividing);


            // Everything up to the transaction below only reads, so a refused request leaves the
            // tables untouched.
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // Counts SH_CHD rows already booked on change_date; any count other than "0" means a
            // run exists for that day and the method stops with sh_dividend_already_exists.
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(COUNT(*) AS VARCHAR) AS count FROM {session_schema}.SH_CHD A " +
                    "JOIN {session_schema}.SH_SB B " +
                    "ON A.ID_SB=B.ID " +
                    "WHERE A.IV = 1 AND A.D_CH = to_timestamp('{change_date}','{dateformat}')",ht));

            if(rs==null) new Exception("msg_dbopfailed");
            if(rs.next()){
                String count = rs.getString("count");
                rs.close();

                if(count.compareTo("0") != 0){
                    throw new Exception("sh_dividend_already_exists");
                }
            }

            // Empty strings are refused here because new BigDecimal("") would otherwise throw
            // NumberFormatException below.
            String sDividend = (String)ht.get("dividend");
            if(sDividend.compareTo("") == 0){
                throw new Exception("msg_missing_parameter");
            }
            String sCost = (String)ht.get("cost");
            if(sCost.compareTo("") == 0){
                throw new Exception("msg_missing_parameter");
            }

            //setscale 2-re
            BigDecimal bdSumDividend = new BigDecimal(sDividend);
            // Gross amount truncated to cents. Example: dividend "1000.567" gives 1000.56.
            bdSumDividend = bdSumDividend.setScale(2, RoundingMode.DOWN);
            BigDecimal bdCostPercent = new BigDecimal(sCost);
            // Cost is gross times percent over 100. Dividing by 100 always terminates, so divide
            // without a scale cannot throw. Example: 1000.56 × 3 / 100 = 30.0168.
            BigDecimal bdCostVal = (bdSumDividend.multiply(bdCostPercent)).divide(new BigDecimal("100"));
            //setscale 2-re
            bdCostVal = bdCostVal.setScale(2, RoundingMode.DOWN);
            // Net = gross − cost, each truncated to two decimals. Example: cost 30.0168 becomes
            // 30.01 and net 1000.56 − 30.01 = 970.55.
            BigDecimal bdDividendVal = bdSumDividend.add(bdCostVal.multiply(new BigDecimal("-1")));
            //setscale 2-re
            bdDividendVal = bdDividendVal.setScale(2, RoundingMode.DOWN);

            String sSystemDate = getsysdate((String)ht.get("lang"));
            // The next query pairs every live SH_SB row A with row B, the highest ID for the same
            // share number whose D_CH is not after sharediv_date. The value split is B.VAL, the
            // value in force at that moment, while the amount is booked on A.ID, the live row.
            // When A.VAL differs from B.VAL a fixed note text is attached.
            ht.put("systemdate", sSystemDate);

            // részvényenként a felosztási dátumig utolsó (max id) érték; ha közben változott, a note mezőbe kerül
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,A.SNR||' / '||A.RNR AS share_number," +
                    "CAST(B.VAL AS VARCHAR) AS share_value,CAST(A.CH_VAL AS VARCHAR) AS change_share_value," +
                    "CASE WHEN A.VAL<>B.VAL THEN 'T\ufffdke \ufffdrt\ufffdke v\ufffdltozott a feloszt\ufffdsi id\ufffdszak alatt' ELSE '' END AS note " +
                    "FROM {session_schema}.SH_SB A ,{session_schema}.SH_SB B " +
                    "WHERE A.IV=1 AND A.SNR=B.SNR " +
                    "AND (B.ID,B.SNR) IN (SELECT MAX(ID),SNR FROM {session_schema}.SH_SB WHERE D_CH<=to_timestamp('{sharediv_date}','{dateformat}') GROUP BY SNR)",ht));

            if(rs==null) new Exception("msg_dbopfailed");

            // bdSumBond accumulates the share values read below; it is the SUM_SV of the run and
            // the divisor of the average.
            BigDecimal bdSumBond = new BigDecimal("0");
            bdSumBond.setScale(2,RoundingMode.DOWN);
           while (rs.next()) {

                sh_changedetail_data data = new sh_changedetail_data();
                data.id_sharebook = rs.getString("id");
                data.share_number = rs.getString("share_number");
                data.note = rs.getString("note");
                try{
                    // A null or unparsable value counts as 0, so that share receives nothing from
                    // makediv.
                    data.share_value = new BigDecimal(rs.getString("share_value"));
                }catch(Exception e){
                    data.share_value = new BigDecimal("0");
                }
                if(!data.share_value.equals(new BigDecimal("0"))) sc.log("------------------------------------------- share_number="+data.share_number+" share_value="+data.share_value);
                bdSumBond = bdSumBond.add(data.share_value);
                vDivideElement.add(data);
            }
            rs.close();

            // makediv fills change_share_value on each element in place, in whole units; see its
            // worked example.
            vDivideElement = makediv(vDivideElement, bdDividendVal);
            BigDecimal bdAverageDividend = new BigDecimal("0");

            // Average per unit of share value, truncated to two decimals; a zero total leaves it
            // 0. Example: 970.55 / 50000 = 0.01941 gives 0.01.
            if(bdSumBond.doubleValue() != 0)
                bdAverageDividend = bdDividendVal.divide(bdSumBond,2,RoundingMode.DOWN);

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            tvpht.put("date_change", ht.get("change_date"));
            tvpht.put("note","");

            // The transaction starts here, so the SH_CHD inserts, SH_SB updates, SH_DIV insert and
            // SH_BI copy are committed or rolled back together.
            c.setAutoCommit(false);

            for (int i = 0; i < vDivideElement.size(); i++) {
                sh_changedetail_data data = (sh_changedetail_data) vDivideElement.get(i);
                // Copying ht on each pass brings in year, month, sid_signature, the formats and
                // sharediv_date; the per-share keys are put after it, so they override whatever ht
                // held under the same names.
                tvpht.putAll(ht);

                tvpht.put("id_sharebook", data.id_sharebook);
                tvpht.put("share_number", data.share_number);
                tvpht.put("change_value", data.change_share_value.toString());
                tvpht.put("share_value", data.share_value.toString());
                tvpht.put("note",data.note);

                // One SH_CHD row per share: amount, share value used, D_CH from change_date and
                // D_SH from sharediv_date. MD is this call's systemdate, which the SH_BI copy
                // below uses to find these rows again.
                long lRet = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_CHD (ID,ID_SB,SNR,CH_VAL,Y,D_CH,M,SID_SIG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,D_SH,SH_VAL)" +
                                                        " VALUES (GEN_ID({session_schema}.S_SH_CHD),{id_sharebook},'{share_number}',{change_value},{year},to_timestamp('{change_date}','{timeformat}' ),"+
                                                        "{month},{sid_signature},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,to_timestamp('{sharediv_date}','{dateformat}'),{share_value})", tvpht));
                // A negative return aborts the whole run; the catch block rolls back the rows
                // already written.
                if(lRet<0) throw new Exception("msg_dbopfailed");

                // The share's accumulated CH_VAL grows by its amount and d_div records the run
                // date; only the live row with that ID is touched.
                int iRet = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.SH_SB SET CH_VAL = CH_VAL + {change_value}," +
                        "SID_SIG = {sid_signature},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}, d_div = to_timestamp('{change_date}','{dateformat}') WHERE IV = 1 AND ID = {id_sharebook}", tvpht));

                if(iRet < 0) throw new Exception("msg_dbopfailed");
            }

            // SH_CHD values on change_date now include the rows inserted above, which this
            // connection sees before the commit.
            tvpht.put("change_date", ht.get("change_date"));
            sc.log("tvht="+tvpht);
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(SUM(A.CH_VAL) AS VARCHAR) AS sh_monthlydividend FROM {session_schema}.SH_CHD A " +
                    "WHERE A.IV = 1 AND A.D_CH = to_timestamp('{change_date}','{dateformat}')",tvpht));

            if(rs==null) new Exception("msg_dbopfailed");
            if(rs.next()){
                qr.addElement("sum",rs.getString(1)==null?"0":rs.getString(1));
                BigDecimal bdSum = new BigDecimal(rs.getString(1)==null?"0":rs.getString(1));
                // Remainder = gross − distributed − cost. Example: gross 1000.56, cost 30.01 and
                // shares receiving 582 + 388 = 970 give 0.55; this is what the whole-unit rounding
                // in makediv left over.
                BigDecimal bdRoundUpVal = bdSumDividend.add(bdSum.multiply(new BigDecimal("-1"))).add(bdCostVal.multiply(new BigDecimal("-1")));
                // cost is replaced by the cost amount, so SH_DIV.C stores 30.01 rather than the
                // percent 3, while SUMVAL keeps the raw dividend string.
                ht.put("cost",bdCostVal.toString());
                ht.put("roundup_value",bdRoundUpVal.toString());
                qr.addElement("roundup",bdRoundUpVal.toString());
                qr.addElement("cost",bdCostVal.toString());
                rs.close();
            }

            // File fields stay empty, and AV_VAL and SUM_SV come from the values computed above.
            ht.put("filename", "");
            ht.put("xmltext", "");
            ht.put("encoding", "");
            ht.put("average_value", bdAverageDividend.toString());
            ht.put("sum_share_value",bdSumBond.toString());
            ht.put("note","");

            // One SH_DIV row per run, dated change_date. getpreviousdivdate, setpruchase and
            // setotherchange read MAX(D_DIV), so this row becomes the next run's previous date.
            long lRet = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_DIV (ID,FN,T,ENC,D_DIV,Y,M,SUMVAL,C,AV_VAL,SID_SIG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,RUP,SUM_SV,D_SH)" +
                                                        " VALUES (GEN_ID({session_schema}.S_SH_DIV),'{filename}','{xmltext}','{encoding}',to_timestamp('{change_date}','{timeformat}' ),"+
                                                        "{year},{month},{dividend},{cost},{average_value},{sid_signature},'{note}'," +
                                                        "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{roundup_value},{sum_share_value},to_timestamp('{sharediv_date}','{dateformat}'))", ht));
            if(lRet < 0) throw new Exception("msg_dbopfailed");

            // Copies each SH_CHD row of this run, matched by D_SH = sharediv_date and MD = this
            // call's systemdate, into SH_BI under group 1030 with that group's ALL_REG label. Only
            // rows with a non-zero amount whose share row has a SID_PX are copied.
            lRet = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_BI (ID,GR,SNR,SID_SH,SID_PX,ID_SB,SH_VAL_CH,CH_VAL_CH,D_CH,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) " +
                    "SELECT nextval('S_SH_BI'),1030,A.SNR,A.SID_SH,A.SID_PX," +
                    "B.ID_SB,0,B.CH_VAL,B.D_CH,L.{lang}," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 " +
                    "FROM {session_schema}.SH_SB A JOIN {session_schema}.ALL_REG L ON 1030=L.ID "+
                    "JOIN {session_schema}.SH_CHD B "+
                    "ON B.ID_SB=A.ID "+
                    "AND B.D_SH=to_timestamp('{sharediv_date}','{dateformat}') "+
                    "AND B.MD=to_timestamp('{systemdate}','{timeformat}') "+
                    "AND SID_PX IS NOT NULL "+
                    "AND B.CH_VAL<>0",ht));

            // Only after the commit does the response carry cost and ret "0"; sum and roundup were
            // added above.
            c.commit();
            qr.addElement("cost", String.valueOf(bdCostVal));
            qr.addElement("ret", "0");
        } catch (Exception e) {
            try {
                c.rollback();
            } catch (Exception e1) {}
            sh_services.sc.log("computedividend error", e);

            // Exceptions such as NullPointerException carry no message, so toString() is used to
            // keep some text for the caller.
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());

            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Reverses the run dated change_date: it subtracts each SH_CHD amount from its SH_SB row's
     * CH_VAL, then deletes the run's SH_BI group-1030 rows, its SH_CHD rows and its SH_DIV row,
     * all in one transaction.
     */
    public QueryResponse deletedividend(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        // Both keys must be present; sid_signature is written into the SH_SB rows that are
        // reverted.
        String[] par = {"change_date","sid_signature"};
        Vector vDivideElement = new Vector();
        try {
            for (int i = 0; i < par.length; i++) {
                if (ht.get(par[i]) == null) {
                    throw new Exception("msg_missing_parameter");
                }
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // The same count computedividend uses; zero rows means there is nothing to reverse and
            // sh_dividenddelerror is thrown.
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(COUNT(*) AS VARCHAR) AS count FROM {session_schema}.SH_CHD A " +
                    "JOIN {session_schema}.SH_SB B " +
                    "ON A.ID_SB=B.ID " +
                    "WHERE A.IV = 1 AND A.D_CH = to_timestamp('{change_date}','{dateformat}')",ht));

            if(rs==null) new Exception("msg_dbopfailed");
            if(rs.next()){
                String count = rs.getString("count");
                rs.close();
                if(count.compareTo("0") == 0){
                    throw new Exception("sh_dividenddelerror");
                }
            }

            // systemdate becomes the MD of every SH_SB row changed below.
            String sSystemDate = getsysdate((String)ht.get("lang"));
            ht.put("systemdate", sSystemDate);

            // Reads the run's SH_CHD rows with their SH_SB row id in tag2 and amount in
            // sh_monthlydividend, ordered by share type and serial number.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,A.SNR AS title," +
                       "A.SH_VAL AS sh_share_value_div,A.CH_VAL AS sh_monthlydividend,to_char(A.D_CH,'{dateformat}') AS sh_sharebook_change_date,"+
                        "B.TY AS tag0,B.SN as tag1,CAST(A.ID_SB AS VARCHAR) as tag2 "+
                        "FROM {session_schema}.SH_CHD A "+
                        "JOIN {session_schema}.SH_SB B "+
                        "ON A.ID_SB=B.ID "+
                        "WHERE A.IV = 1 AND A.D_CH = to_timestamp('{change_date}','{dateformat}') "+
                        "ORDER BY tag0,tag1",ht));
            if(rs==null) new Exception("msg_dbopfailed");

            while (rs.next()) {

                sh_changedetail_data data = new sh_changedetail_data();
                data.id_sharebook = rs.getString("tag2");//id_sharebook
                data.share_number = rs.getString("title");

                try{
                    data.share_value = new BigDecimal(rs.getString("sh_sharebook_share_value"));
                }catch(Exception e){
                    data.share_value = new BigDecimal("0");
                }

                // A null or unparsable amount becomes 0, so that share's CH_VAL is left unchanged
                // by the update below.
                try{
                    data.change_share_value = new BigDecimal(rs.getString("sh_monthlydividend"));
                }catch(Exception e){
                    data.change_share_value = new BigDecimal("0");
                }

                vDivideElement.add(data);
            }
            rs.close();

            Hashtable tvpht = new Hashtable();
            tvpht.putAll(ht);
            tvpht.put("date_change", ht.get("change_date"));

            // Everything read so far was outside the transaction; the writes below are committed
            // or rolled back together.
            c.setAutoCommit(false);

            for (int i = 0; i < vDivideElement.size(); i++) {
                sh_changedetail_data data = (sh_changedetail_data) vDivideElement.get(i);
                tvpht.putAll(ht);
                tvpht.put("id_sharebook", data.id_sharebook);
                tvpht.put("share_number", data.share_number);
                // The amount is negated so the same "CH_VAL + {change_value}" update
                // computedividend used now subtracts it. Example: 582 becomes -582.
                tvpht.put("change_value", data.change_share_value.multiply(new BigDecimal("-1")).toString());

                int iRet = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.SH_SB SET CH_VAL = CH_VAL + {change_value}," +
                        "SID_SIG = {sid_signature},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}, d_div = to_timestamp('{change_date}','{dateformat}') WHERE IV = 1 AND ID = {id_sharebook}", tvpht));

                if(iRet < 0) throw new Exception("msg_dbopfailed");

            }
            //a felosztásból származó egyenlegtételek törlése
            int iRet = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.SH_BI WHERE GR=1030 AND (ID_SB,CH_VAL_CH,D_CH) IN (SELECT ID_SB,CH_VAL,D_CH FROM {session_schema}.SH_CHD WHERE D_CH=to_timestamp('{change_date}','{dateformat}'))", ht));
            if(iRet < 0) throw new Exception("msg_dbopfailed");

            // The SH_BI delete just above finds its rows through SH_CHD (ID_SB, amount and date),
            // so the SH_CHD rows may only be deleted after it.
            iRet = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.SH_CHD WHERE IV = 1 AND D_CH=to_timestamp('{change_date}','{dateformat}')", tvpht));
            if(iRet < 0) throw new Exception("msg_dbopfailed");

            // Removes the run's SH_DIV row, so MAX(D_DIV) falls back to the run before it.
            iRet = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.SH_DIV WHERE IV = 1 AND D_DIV=to_timestamp('{change_date}','{dateformat}')", tvpht));
            if(iRet < 0) throw new Exception("msg_dbopfailed");

            c.commit();
            qr.addElement("ret", "0");
        } catch (Exception e) {
            try {
                c.rollback();
            } catch (Exception e1) {}
            sh_services.sc.log("deletedividend error", e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Returns as "count" how many SH_CHD rows are booked on change_date, using the query
     * computedividend and deletedividend use for their own checks. Nothing is added when the query
     * yields no row.
     */
    public QueryResponse getdividendcount(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(COUNT(*) AS VARCHAR) AS count FROM {session_schema}.SH_CHD A " +
                    "JOIN {session_schema}.SH_SB B " +
                    "ON A.ID_SB=B.ID " +
                    "WHERE A.IV = 1 AND A.D_CH = to_timestamp('{change_date}','{dateformat}')",ht));

            if(rs==null) new Exception("msg_dbopfailed");
            if(rs.next()){
                String count = rs.getString("count");
                rs.close();
                qr.addElement("count",count);
            }

        } catch (Exception e) {
            sh_services.sc.log("getdividendcount error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Returns the PAR_SHARE_COSTPERCENT parameter value as "costpercent", added to the response of
     * getparam_data.
     */
    public QueryResponse getcostpar(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // idc is written into the caller's table, so a later use of ht sees this parameter
            // name.
            ht.put("idc", "PAR_SHARE_COSTPERCENT");
            qr = bl_law_mainservices.getparam_data(c, ht);

            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sParCostPercent = (String)qr.getHt().get("val");
            if (sParCostPercent == null) {
                throw new Exception("msg_missing_langelem");
            }

            // The value stays a string, as computedividend expects for its cost input.
            qr.addElement("costpercent",sParCostPercent);
        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Splits bdDividend over the share values in proportion. It sums share_value, divides the
     * dividend by the sum to ten decimals, rounding down, then multiplies each value by that rate
     * and truncates to whole units. A zero sum divides by 1 instead, and since every value is then
     * 0 each share gets 0.
     */
    public Vector makediv(Vector vChangeDetails, BigDecimal bdDividend){
        BigDecimal sum = new BigDecimal(0);

        // Each element must carry a non-null share_value; computedividend sets it to 0 when
        // unparsable.
        for(int i=0;i<vChangeDetails.size();i++){
            System.out.println(((sh_changedetail_data)vChangeDetails.get(i)));
            sum = sum.add(((sh_changedetail_data)vChangeDetails.get(i)).share_value);
        }

        sc.log("-----------------------------------------------------------------tsum = "+sum);
        //egységnyi részvényértékre jutó osztalék
        BigDecimal bd = bdDividend.divide(sum.doubleValue()==0?new BigDecimal("1"):sum,10, RoundingMode.DOWN);

        sc.log("-----------------------------------------------------------------egys h = "+bd);

        //részvényenkénti osztalék
        for(int i=0;i<vChangeDetails.size();i++){
            ((sh_changedetail_data)vChangeDetails.get(i)).change_share_value = bd.multiply(((sh_changedetail_data)vChangeDetails.get(i)).share_value);
            //setScale 0-ra
            ((sh_changedetail_data)vChangeDetails.get(i)).change_share_value = ((sh_changedetail_data)vChangeDetails.get(i)).change_share_value.setScale(0,RoundingMode.DOWN);
        }
        // The same Vector is returned with each element's change_share_value overwritten. Example:
        // 970.55 over values 30000 and 20000 gives rate 0.0194110000, then 582.33 and 388.22
        // truncated to 582 and 388; the 0.55 left over becomes computedividend's remainder.
        return vChangeDetails;
    }

    /**
     * Returns as "date" the latest D_DIV among live SH_DIV rows, formatted with dateformat. MAX
     * over no rows is null, and then "date" is left out, so callers must treat its absence as no
     * earlier run.
     */
    public QueryResponse getpreviousdivdate(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // new_sh_share writes a zero SH_DIV row on the launch date, so after a launch this
            // query finds a date.
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT to_char(MAX(D_DIV),'{dateformat}') AS date FROM {session_schema}.SH_DIV WHERE IV=1",ht));

            if(rs==null) new Exception("msg_dbopfailed");
            if(rs.next()){
                if(rs.getString("date")!=null)
                    qr.addElement("date",rs.getString("date"));
                rs.close();
            }
        } catch (Exception e) {
            sh_services.sc.log("getpreviousdivdate error", e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Returns as "address" the name column of the partner's address rows whose ty equals the
     * highest ty for that sid. When several rows share that ty, the first one the database returns
     * is used, since there is no ORDER BY.
     */
    public QueryResponse getpartneraddress(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT id,ty,name FROM {session_schema}.v_stk_addr WHERE sid_e = {sid} AND " +
                                                                  "ty IN (SELECT MAX(ty)FROM {session_schema}.v_stk_addr WHERE sid_e={sid})",ht));

            if(rs==null) new Exception("msg_dbopfailed");
            if(rs.next()){
                qr.addElement("address",rs.getString("name"));
                rs.close();
            }
        } catch (Exception e) {
            sh_services.sc.log("getpartneraddress error", e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Purchase ground as a single entry: with isPlus false only the ALL_REG row whose ID is the
     * parameter value is returned, with no blank entry.
     */
    public QueryResponse getgroundonlypurchase(Connection c, Hashtable ht) {
        return getdictcombodata(c,ht,"PAR_SHARE_GROUND_PURCHASE",false);
    }

    /**
     * Looks up parameter catname through getparam_data and uses its value either as a dictionary
     * id (isPlus) or as a single ALL_REG id. The combo built by executeQuery_combobox, keyed by
     * "sid", is merged into the parameter response, so "val" stays in the result too.
     */
    public QueryResponse getdictcombodata(Connection c, Hashtable ht,String catname,boolean isPlus) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // idc is written into the caller's table for getparam_data to read.
            ht.put("idc",catname);
            qr = bl_law_mainservices.getparam_data(c, ht);
            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            // A missing parameter value means the dictionary cannot be found, and
            // msg_missing_langelem is returned.
            String sIdCategory = (String) qr.getHt().get("val");
            if (sIdCategory == null) {
                throw new Exception("msg_missing_langelem");
            }

            String sqltxt = null;

            // isPlus adds a first row with ID "-1" and empty name and SID through UNION; the rows
            // are ordered by the SID column (IDC).
            if(isPlus){
                ht.put("id_dict", sIdCategory);
                sqltxt = "(SELECT '-1' AS ID ,'' AS NAME, '' AS SID,0 AS o ) " +
                        "UNION (SELECT CAST(ID AS VARCHAR) AS ID,{lang} AS NAME,IDC AS SID, o AS o " +
                        "FROM {session_schema}.ALL_REG " +
                        "WHERE IV = 1 AND ID_DIC={id_dict}) " +
                        "ORDER BY 3";
            }else{
                // Without isPlus the query only returns the entry whose ID equals the parameter
                // value, ordered by ID.
                ht.put("id_ground", sIdCategory);
                sqltxt = "SELECT CAST(ID AS VARCHAR) AS ID,{lang} AS NAME,CAST(ID AS VARCHAR) AS SID " +
                        "FROM {session_schema}.ALL_REG " +
                        "WHERE IV = 1 AND ID = {id_ground} " +
                        "ORDER BY ID";
            }

            Hashtable htCombo = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(sqltxt,ht),"sid");
            qr.getHt().putAll(htCombo);
        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Builds the grounds combo for changes other than purchase and launch. It resolves three
     * parameters in turn (the grounds dictionary, the purchase ground and the launch ground), then
     * lists that dictionary without those two entries, plus a blank "-1" row, ordered by the o
     * column.
     */
    public QueryResponse getgroundotherchange(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            //id_dict
            ht.put("idc","PAR_SHARE_GROUND");
            // Each getparam_data call replaces qr, so the response finally returned is the launch
            // parameter's, with the combo added.
            qr = bl_law_mainservices.getparam_data(c, ht);
            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sIdGroundDict = (String) qr.getHt().get("val");
            if (sIdGroundDict == null) {
                throw new Exception("msg_missing_langelem");
            }

            //id_ground_purchase
            ht.put("id_dict", sIdGroundDict);
            // id_dict is stored before idc changes, because the combo query below reads all three
            // stored ids at once.
            ht.put("idc","PAR_SHARE_GROUND_PURCHASE");
            qr = bl_law_mainservices.getparam_data(c, ht);
            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sIdGroundPruchase = (String) qr.getHt().get("val");
            if (sIdGroundPruchase == null) {
                throw new Exception("msg_missing_langelem");
            }
            //launch
            ht.put("id_ground_purchase", sIdGroundPruchase);
            ht.put("idc","PAR_SHARE_GROUND_LAUNCH");
            qr = bl_law_mainservices.getparam_data(c, ht);
            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sIdGroundLaunch = (String) qr.getHt().get("val");
            if (sIdGroundLaunch == null) {
                throw new Exception("msg_missing_langelem");
            }

            ht.put("id_ground_launch", sIdGroundLaunch);

            // The NOT IN list needs both ids, so a change to either parameter changes which
            // grounds are offered here.
            Hashtable htCombo = SQLE.executeQuery_combobox(dbl_sqltxt.decoder("(SELECT '-1' AS ID ,'' AS NAME, '' AS SID,0 AS o ) " +
                    "UNION (SELECT CAST(ID AS VARCHAR) AS ID,{lang} AS NAME,IDC AS SID, o AS o " +
                    "FROM {session_schema}.ALL_REG " +
                    "WHERE IV = 1 AND ID_DIC={id_dict} AND ID NOT IN ({id_ground_purchase},{id_ground_launch})) " +
                    "ORDER BY 4",ht),"sid");

            qr.getHt().putAll(htCombo);
        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * All grounds from the PAR_SHARE_GROUND dictionary, with the blank "-1" entry first.
     */
    public QueryResponse getgrounds(Connection c, Hashtable ht) {
        return getdictcombodata(c,ht,"PAR_SHARE_GROUND",true);
    }

    /**
     * Builds the agent combo from the partners whose live membership rows place them in the group
     * named by PAR_PARTNER_AGENT_GROUP, and who are themselves live, sorted by name. A blank
     * choice is put in front of the three combo vectors.
     */
    public QueryResponse getagents(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String) ht.get("session_sessionid"));

        try {
            ht.put("idc","PAR_PARTNER_AGENT_GROUP");
            qr = bl_law_mainservices.getparam_data(c, ht);
            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sIdAgentGroupId = (String) qr.getHt().get("val");
            if (sIdAgentGroupId == null) {
                throw new Exception("msg_missing_langelem");
            }

            ht.put("groupid", sIdAgentGroupId);
            // The combo result must hold Vectors under "name", "attrib" and "sid"; the casts below
            // fail if any is missing.
            Hashtable comboht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(
                    "SELECT CAST(SID AS VARCHAR) AS ID,N AS NAME,CAST(SID AS VARCHAR) AS SID " +
                    "FROM {session_schema}.v_stk_partner_lst " +
                    "WHERE IV=1 " +
                    "AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G={groupid} " +
                    " AND IV=1) " +
                    "ORDER BY 2", ht), "sid");

            // Index 0 gets " " as name and "-1" as attrib and sid, so the three vectors stay
            // aligned and the first entry means no agent.
            Vector v_name = (Vector)comboht.get("name");
            v_name.add(0," ");
            comboht.put("name",v_name);

            Vector v_attrib = (Vector)comboht.get("attrib");
            v_attrib.add(0,"-1");
            comboht.put("attrib",v_attrib);

            Vector v_sid = (Vector)comboht.get("sid");
            v_sid.add(0,"-1");
            comboht.put("sid",v_sid);

            qr.getHt().putAll(comboht);
        } catch (Exception e) {
            sh_services.sc.log("error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    /**
     * Same combo as getagents but without the IV = 1 filters on membership and partner, so former
     * agents are listed too; used where an older row may name an agent no longer in the group.
     */
    public QueryResponse getoldagents(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String) ht.get("session_sessionid"));
        try {
            ht.put("idc","PAR_PARTNER_AGENT_GROUP");
            qr = bl_law_mainservices.getparam_data(c, ht);
            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sIdAgentGroupId = (String) qr.getHt().get("val");
            if (sIdAgentGroupId == null) {
                throw new Exception("msg_missing_langelem");
            }
            ht.put("groupid", sIdAgentGroupId);
            Hashtable comboht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(
                    "SELECT CAST(SID AS VARCHAR) AS ID,N AS NAME,CAST(SID AS VARCHAR) AS SID " +
                    "FROM {session_schema}.v_stk_partner_lst " +
                    "WHERE SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G={groupid}) " +
                    "ORDER BY 2", ht), "sid");

            Vector v_name = (Vector)comboht.get("name");
            v_name.add(0," ");
            comboht.put("name",v_name);

            Vector v_attrib = (Vector)comboht.get("attrib");
            v_attrib.add(0,"-1");
            comboht.put("attrib",v_attrib);

            Vector v_sid = (Vector)comboht.get("sid");
            v_sid.add(0,"-1");
            comboht.put("sid",v_sid);

            qr.getHt().putAll(comboht);
        } catch (Exception e) {
            sh_services.sc.log("error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Fetches a partner's personal data through bl_stk_services.stk_partner_list at level "122",
     * passing "today;today;sid" in pars and empty tag0 to tag4. Only sid is required; the response
     * is the list service's own.
     */
    public QueryResponse getpersonaldatas(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        bl_stk_services stk_srv = new bl_stk_services();
        try{
            String par[] = {"sid"};
            for(int i=0;i<par.length;i++){
                if (ht.get(par[i]) == null){
                    throw new Exception("msg_missing_parameter"+par[i]);
                }
            }

            String sSystemDate=getsysdate((String)ht.get("lang"));
            String sPartnerSid = (String)ht.get("sid");

            Hashtable stk_ht = new Hashtable();
            storeSessionParam(ht, stk_ht);
            stk_ht.put("level","122");
            stk_ht.put("pars",sSystemDate+";"+sSystemDate+";"+sPartnerSid);
            stk_ht.put("tag0","");
            stk_ht.put("tag1","");
            stk_ht.put("tag2","");
            stk_ht.put("tag3","");
            stk_ht.put("tag4","");
            qr = stk_srv.stk_partner_list(c, stk_ht);
        } catch (Exception e) {
            sh_services.sc.log("getprevid error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    /**
     * Renders the same personal data list as getpersonaldatas into an HTML file and returns its
     * name. The file goes into a temp folder derived from an init parameter, and each row of the
     * returned table model becomes a label/value row. The table model is removed from the response
     * so only the file name and the list service's other fields go back.
     */
    public QueryResponse getpersonaldatashtml(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
        // This default title is replaced below by the request's title, or by "" when none is
        // given.
        String sPersonalDataTitle="Szem\ufffdlyes adatok";
        bl_stk_services stk_srv = new bl_stk_services();
        try{
            String par[] = {"id","sid","ptype","url"};
            for(int i=0;i<par.length;i++){
                if (ht.get(par[i]) == null){
                    throw new Exception("msg_missing_parameter"+par[i]);
                }
            }

            String sSystemDate=getsysdate((String)ht.get("lang"));
            String sPartnerSid = (String)ht.get("sid");
            String sPtype = (String)ht.get("ptype");

            sPersonalDataTitle=(String)ht.get("title");
            sPersonalDataTitle=sPersonalDataTitle==null?"":sPersonalDataTitle;
            String sURL=(String)ht.get("url");
            sc.log("title="+sPersonalDataTitle);


            Hashtable stk_ht = new Hashtable();
            storeSessionParam(ht, stk_ht);
            stk_ht.put("level","122");
            stk_ht.put("pars",sSystemDate+";"+sSystemDate+";"+sPartnerSid);
            stk_ht.put("tag0","");
            stk_ht.put("tag1","");
            stk_ht.put("tag2","");
            stk_ht.put("tag3","");
            stk_ht.put("tag4","");
            qr = stk_srv.stk_partner_list(c, stk_ht);

            if(!qr.isSuccess()) return qr;
            // The list service must have put a DefaultTableModel under "dtm"; its first two
            // columns are read as label and value.
            DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("dtm");

            //három könyvtárszinttel feljebb lépünk
            String dir=sc.getInitParameter("bejovoeszamladir");
            // Drops the last three '/' segments of the configured path. Example: "/a/b/c/d/e"
            // becomes "/a/b", and the temp folder is then "/a/b/temp/". A trailing '/' counts as
            // one segment, and fewer than three '/' makes substring throw.
            int index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);
            index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);
            index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);
            String sInitPath = sURL;
            sc.log("initdir="+sInitPath);

            // The file name joins session user id, ptype and id with no separator, so each user
            // gets one file per type and id, and a later call overwrites it.
            dir=dir.concat("/temp/");
            String out_filename = ht.get("session_userid")+sPtype+ht.get("id");
            // A '/' or '\\' in the name would place the file outside dir, so such names are
            // refused.
            if(out_filename.indexOf('/')>=0||out_filename.indexOf('\\')>=0) throw new Exception("msg_dbop_failed");
            File fdir = new File(dir);//katalógus létrehozása
            // mkdir creates only the last folder; the parent found above must already exist.
            if(!fdir.exists()&&!fdir.mkdir()) throw new Exception("msg_dbop_failed");
            FileOutputStream out = new FileOutputStream(dir+out_filename+".html");
            out.write(new String("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n").getBytes("utf-8"));
            out.write(new String("<html>").getBytes("utf-8"));
            out.write(new String("<head><META content=\"text/html; charset=UTF-8\" http-equiv=Content-Type>\n").getBytes("utf-8"));
            out.write(new String(" <title>"+sPersonalDataTitle+"</title>\n").getBytes("utf-8"));
            out.write(new String("</head>\n").getBytes("utf-8"));
            out.write(new String("<body>\n").getBytes("utf-8"));

            //*****************   TABLA KEZDETE
            out.write(new String(" <table border=\"0\" with=\"800\"  cellpadding=\"0\" cellspacing=\"0\" style=\"margin:0px;margin-bottom:2px;padding:0px;background-color:#ffffff\"><tr>\n").getBytes("utf-8"));
            // url is prefixed directly to the image names, so it must end with '/'.
            out.write(new String(" <tr><td vAlign=bottom width=200 height = 61 ><img src=\""+sInitPath+"firm.png\"/></td><td width=\"280\">&nbsp;</td><td width=\"500\">&nbsp;</td></tr>\n").getBytes("utf-8"));
            out.write(new String("<tr><td vAlign=bottom width=200 height=50 background=\""+sInitPath+"horizontal2.png\"></td><td vAlign=middle width=280 height=50 background=\""+sInitPath+"horizontal2.png\">"+sSystemDate+"</td><td vAlign=middle width=500 height=50 background=\""+sInitPath+"horizontal2.png\"><h3>"+sPersonalDataTitle+"</h3></td></tr>\n").getBytes("utf-8"));

            //soronként az adat címe és értéke
            for(int i=0;i<dtm.getRowCount();i++){

                // A null cell makes toString throw, and the whole call then fails with status "4".
                String sDataTitle = dtm.getValueAt(i,0).toString();
                String sDataValue = dtm.getValueAt(i,1).toString();
                sc.log(sDataTitle+"="+sDataValue);
                out.write(new String("<tr><td Align=left width=200 height=\"40\">&nbsp;</td><td Align=left width=280 height=\"40\">"+sDataTitle+"</td><td Align=left width=500 height=\"40\">"+sDataValue+"</td></tr>\n").getBytes("utf-8"));
            }
            //******************TABLA VEGE
            out.write(new String("</table>\n").getBytes("utf-8"));

            out.write(new String("</body>\n").getBytes("utf-8"));
            out.write(new String("</html>\n").getBytes("utf-8"));
            out.close();

            if(qr.getHt().get("dtm")!=null)
                qr.getHt().remove("dtm");
            // Only the bare file name is returned; the client must know where the temp folder is
            // served.
            qr.addElement("filename", out_filename+".html");
        } catch (Exception e) {
            sh_services.sc.log("getprevid error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Writes the customer page built by getCustomerHtmlStr to "<session_userid>customerview.html"
     * in the same temp folder getpersonaldatashtml uses, and returns that name. The literal
     * "username" is passed as the user name, which getCustomerHtmlStr looks up in LAW_U.
     */
    public QueryResponse getcustomerhtml(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
        String par[] = {"sid","lang","url"};
        try{
            for(int i=0;i<par.length;i++){
                if (ht.get(par[i]) == null){
                    throw new Exception("msg_missing_parameter"+par[i]);
                }
            }

            // Same three-segment path walk as in getpersonaldatashtml, with the same need for at
            // least three '/'.
            String dir=sc.getInitParameter("bejovoeszamladir");

            int index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);
            index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);
            index=dir.lastIndexOf("/");
            dir=dir.substring(0,index);
            String sInitPath = (String)ht.get("url");
            sc.log("initdir="+sInitPath);

            dir=dir.concat("/temp/");
            String sFileName = (String)ht.get("session_userid")+"customerview";
            File fdir = new File(dir);//katalógus létrehozása
            if(!fdir.exists()&&!fdir.mkdir()) throw new Exception("msg_dbop_failed");

            // The page is built before the file is opened, so a failing query leaves no partial
            // file.
            String sHTML = getCustomerHtmlStr(c,ht,sInitPath,"username");
            FileOutputStream out = new FileOutputStream(dir+sFileName+".html");
            out.write(sHTML.getBytes("utf-8"));
            out.close();
            out.close();

            qr.addElement("filename", sFileName+".html");

        } catch (Exception e) {
            sh_services.sc.log("getcustomerhtml error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Builds the customer page for the shareholder found by user name. It clears the label keys
     * and loads the listed labels, and computes a one-year window. For each share number the
     * holder owns, it reads the current row and the dividend and transfer history in that window,
     * sets bar percents and renders the head with chart data and the body. The fixed demo user
     * instead gets sample figures from SH_DIV; a holder with no shares gets a no-data block, and
     * the closing tags are always appended.
     */
    public String getCustomerHtmlStr(Connection c, Hashtable ht, String sInitPath, String username) throws Exception{
        String sShareNumber = "";
        String sNameShareholder = "";
        String sNameProxy = "";
        String sShareValue = "";
        String sShareValueChange = "";
        String sChangeDate = "";
        String sHTML ="";
        String sSidHaveNotShare = "";

        // A user name equal to this value, ignoring case, takes the demo branch instead of reading
        // a holder's shares.
        String sDemoUsername="robexdemo";


        // Label keys start empty so a label the language lookup does not return renders as an
        // empty string rather than a value left in ht by the caller.
        ht.put("sharebook_shareinfo", "");
        ht.put("sh_share_number", "");
        ht.put("sh_sharebook_name_shareholder", "");
        ht.put("sh_sharebook_name_proxy", "");
        ht.put("sh_sharevalue_long", "");
        ht.put("sh_sharevaluechange_long", "");
        ht.put("sh_sharebook_change_date", "");

        //ez ide kell
        ht.put("session_schema", "public");
        String sLang = (String)ht.get("lang");
        String sDateFormat = (String)ht.get("dateformat");

        // Every query below runs in the public schema set just above, whatever session_schema the
        // caller passed.
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));

        // Resolves sid from a live LAW_U user (IFORB not 1) joined to its live STK_P partner. With
        // no match and no sid already in ht, sid becomes "-1" so the templates still get a number;
        // a sid the caller supplied is kept when no user matches.
        if(username != null){
            ht.put("username",username);
            ResultSet rsUsername = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.P AS PWD,A.ID AS ID_USER,"+
                                                                    "B.N AS FULLNAME,CAST(B.SID AS VARCHAR) AS SID,A.CMT AS note "+
                                                                    "FROM (SELECT * FROM {session_schema}.LAW_U WHERE N='{username}' AND IFORB <> 1 AND IV = 1) A "+
                                                                    "JOIN {session_schema}.STK_P B "+
                                                                    "ON A.ID_P=B.SID "+
                                                                    "AND B.IV=1",ht));

            if(rsUsername.next()){
                if(rsUsername.getString("sid")!=null){
                    ht.put("sid",rsUsername.getString("sid"));
                }
            }
            if(ht.get("sid") == null) ht.put("sid","-1");
        }

        // getlang_datalist receives this quoted, comma-separated list of label names; the labels
        // it finds are merged into ht under those names.
        ht.put("search_list", "'sharebook_shareinfo','sh_share_number','sh_sharebook_name_shareholder','sh_sharebook_name_proxy'," +
                    "'sh_sharevalue_long','sh_sharevaluechange_long','sh_sharebook_change_date','sharebook_shareinfo_sidhavenotshare','sh_change_value_html','sh_changing_dividend_html','sh_changing_dividend_decade_html'," +
                    "'sh_dividend_to_sumdiv_html','sh_dividend_to_sumdiv_sub_html','sh_dividend_to_sumshare_html','sh_dividend_to_sumshare_sub_html'");

        Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, ht).get("langht");
        if(langht!=null)
            ht.putAll(langht);

        // Text shown when the holder owns no shares; null if the label is missing.
        sSidHaveNotShare = (String)ht.get("sharebook_shareinfo_sidhavenotshare");

        // Group ids of the transfer kinds that the change history query unions in, stored under
        // the names the template uses.
        ht.put("partofdiv_transfer", "1006");
        ht.put("div_transfer", "1005");
        ht.put("divtoshareplus", "1003");
        ht.put("divtoshareminus", "1004");

        //aktuális dátum
        String sSystemDate=DateTimeUtility.getSysDate(sLang);
        sc.log("sSystemDate="+sSystemDate+" sLang="+sLang+" sDateFormat="+sDateFormat);
        final char sMonth = 'M';
        final char sYear = 'Y';
        final int iPlus = 2;
        final int iMinus = -1;
        String sBeginDate = "";
        DateTimeUtility.getDateYear(sSystemDate,sLang,sDateFormat);
        // Month and day of today pick the window's year: up to and including the 10th of March the
        // window is based on the previous year, later on the current year.
        int iMonth = DateTimeUtility.getDateMonth(sSystemDate,sLang,sDateFormat);
        int iDay = DateTimeUtility.getDateDay(sSystemDate,sLang,sDateFormat);

        //március 10-e előtt vagy aznap: az előző évtől számolunk
        if(iMonth<3||(iMonth==3&&iDay<=10)){
            // begin = getCurrYearFirstDay, shifted back one year only in this branch, then forward
            // two months below; end = begin plus one year.
            sBeginDate = DateTimeUtility.getCurrYearFirstDay(sLang);//aktualis ev 1. nap
            sBeginDate = DateTimeUtility.getDateShift(sBeginDate, iMinus, sYear, sLang, sDateFormat);//előző ev
        }else{
            sBeginDate = DateTimeUtility.getCurrYearFirstDay(sLang);//aktualis ev 1. nap
        }
        sBeginDate = DateTimeUtility.getDateShift(sBeginDate, iPlus, sMonth, sLang, sDateFormat);//2 hónappal növelve

        // Queries use D_CH >= begindate and D_CH < enddate, so a row on the end day falls into the
        // next window.
        String sEndDate = DateTimeUtility.getDateShift(sBeginDate, 1, sYear, sLang, sDateFormat);//1 évvel növelve

        // Stored for the {begindate} and {enddate} placeholders of the history queries.
        ht.put("begindate", sBeginDate);
        ht.put("enddate",sEndDate);

        String sPartnerSid = (String)ht.get("sid");
        sc.log("------------------------------------------------------------------------------------------------------ sid="+sPartnerSid);

        // Fallback titles are used when the labels sharebook_shareinfo and sharebook_shareinfo2
        // are not in ht.
        String sCustomerDataTitle=(String)ht.get("sharebook_shareinfo");
        sCustomerDataTitle=sCustomerDataTitle==null?"R\ufffdszv\ufffdnyinform\ufffdci\ufffd":sCustomerDataTitle;

        String sChangeValueTitle=(String)ht.get("sharebook_shareinfo2");
        sChangeValueTitle=sChangeValueTitle==null?"R\ufffdszv\ufffdny\ufffdrt\ufffdk\ufffdnek v\ufffdltoz\ufffdsa":sChangeValueTitle;

        sc.log("title="+sCustomerDataTitle);


        // iCount counts share numbers found, or 1 for the demo branch; zero triggers the no-data
        // block below.
        int iCount = 0;

        if(username.compareToIgnoreCase(sDemoUsername)!=0){
            // Only rows where the holder is SID_SH match, since the proxy condition sits inside an
            // SQL comment.
            ResultSet rsMain = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT DISTINCT SNR AS share_number FROM {session_schema}.SH_SB "+
                                                                    "WHERE IV=1 AND (SID_SH={sid}/* OR SID_PX={sid}*/)" ,ht));

            if(rsMain==null) new Exception("sharebook_sidhavenotshare");
            while(rsMain.next()){

                iCount++;
                sShareNumber = rsMain.getString("share_number");

                ht.put("share_number",sShareNumber);

                // The first live row for this share number and holder supplies names, share value,
                // accumulated dividend and last change date.
                ResultSet rsShare = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,TY AS share_type, CAST(SN AS VARCHAR) AS number," +
                        "CAST(RNR AS VARCHAR) AS row_number," +
                        "SNR AS share_number,CAST(GR AS VARCHAR) AS id_ground,"+
                        "CASE WHEN SID_SH IS NULL THEN 'NULL' ELSE CAST(SID_SH AS VARCHAR)END AS sid_shareholder,"+
                        "CAST(SNR AS VARCHAR) AS sharebook_number,"+
                        "CASE WHEN N_SH IS NULL THEN '' ELSE N_SH END AS name_shareholder," +
                        "CASE WHEN AD_SH IS NULL THEN '' ELSE AD_SH END AS address_shareholder,"+
                        "CAST(SID_PX AS VARCHAR) AS sid_proxy,N_PX AS name_proxy,AD_PX AS address_proxy,"+
                        "CAST(CASE WHEN VAL IS NULL THEN 0 ELSE VAL END AS VARCHAR) AS share_value,"+
                        "CAST(CASE WHEN CH_VAL IS NULL THEN 0 ELSE CH_VAL END AS VARCHAR) AS change_share_value,"+
                        "to_char(D_CH,'{dateformat}') AS date_change,"+
                        "to_char(D_E,'{dateformat}') AS end_date,"+
                        "CAST(SID_SIG AS VARCHAR) AS sid_signature,"+
                        "CMT AS note,"+
                        "to_char(MD,'{timeformat}') AS md "+
                        "FROM {session_schema}.SH_SB "+
                        "WHERE SNR = '{share_number}' AND IV=1 AND (SID_SH={sid}/* OR SID_PX={sid}*/)",ht));


                if(rsShare == null) new Exception("msg_dbopfailed");

                if(rsShare.next()){
                    sNameShareholder = rsShare.getString("name_shareholder");
                    sNameProxy = rsShare.getString("name_proxy");
                    sShareValue = rsShare.getString("share_value");
                    sShareValueChange = rsShare.getString("change_share_value");
                    sChangeDate = rsShare.getString("date_change");
                    rsShare.close();
                }

                ht.put("share_number",sShareNumber);

                // The history unions SH_CHD dividend rows inside the window for any SH_SB row of
                // this share number and holder, with SH_SB rows inside the window whose GR is one
                // of the four transfer groups. Their amount is -1 × TR_VAL. Rows are ordered by
                // D_CH so the chart points run in time order.
                Vector vChangeDetail = new Vector();
                //osztalek val
                ResultSet rsChange = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT DISTINCT CAST(A.ID AS VARCHAR) AS id,A.SNR AS title," +
                        "CAST(A.SH_VAL AS VARCHAR) AS sh_sharebook_share_value,"+
                        "A.CH_VAL AS sh_monthlydividend,"+
                        "to_char(A.D_CH,'{dateformat}') AS sh_sharebook_change_date,"+
                        "CAST(A.Y AS VARCHAR) AS sh_dividend_year,CAST(A.M AS VARCHAR) AS sh_dividend_month,"+
                        "A.Y AS tag0,A.M as tag1,CAST(A.ID_SB AS VARCHAR) as tag2 ,A.D_CH AS tag3 "+
                        "FROM {session_schema}.SH_CHD A "+
                        "JOIN {session_schema}.SH_SB B "+
                        "ON A.ID_SB=B.ID "+
                        "WHERE A.IV = 1 AND A.D_CH >= to_timestamp('{begindate}','{dateformat}') AND A.D_CH < to_timestamp('{enddate}','{dateformat}') "+
                        "AND A.ID_SB IN (SELECT ID FROM {session_schema}.SH_SB WHERE SNR ='{share_number}' AND SID_SH={sid}) " +
                        "UNION "+
                        //ha van reszveny valtoztatas
                        "SELECT CAST(A.ID AS VARCHAR) AS id,A.SNR||' / '||A.RNR AS title,"+
                        "CAST(A.VAL AS VARCHAR) AS sh_sharebook_share_value,"+
                        "-1*A.TR_VAL AS sh_monthlydividend,"+
                        "to_char(A.D_CH,'{dateformat}') AS sh_sharebook_change_date,"+
                        "'' AS sh_dividend_year,"+
                        "'' AS sh_dividend_month,"+
                        "1 AS tag0,1 as tag1,CAST(A.ID AS VARCHAR) as tag2 ,A.D_CH AS tag3 "+
                        "FROM {session_schema}.SH_SB A "+
                        "WHERE A.SNR ='{share_number}' AND A.SID_SH={sid} AND A.D_CH >= to_timestamp('{begindate}','{dateformat}') AND A.D_CH < to_timestamp('{enddate}','{dateformat}') AND GR IN ({partofdiv_transfer},{div_transfer},{divtoshareplus},{divtoshareminus}) ORDER BY tag3",ht));

                if(rsChange == null) new Exception("msg_dbopfailed");
                while(rsChange.next()){

                    sh_changedetail_data data = new sh_changedetail_data();

                    // A null amount makes new BigDecimal throw, and the page is not built.
                    data.change_share_value = new BigDecimal(rsChange.getString("sh_monthlydividend"));
                    data.change_date = rsChange.getString("sh_sharebook_change_date");

                    vChangeDetail.add(data);
                }

                // Bar widths are set relative to the largest absolute amount in this share's
                // history.
                vChangeDetail = computePercent(vChangeDetail);

                // The head carries the chart data and must come before the body from
                // makeLineCustomerDataHtml, whose onload call uses the variables the head
                // declares.
                sHTML = makeLineCustomerHtmlPrefix("Example Holding",vChangeDetail,sLang,sShareValue,sInitPath);
                sHTML += makeLineCustomerDataHtml(sCustomerDataTitle,sChangeValueTitle,sInitPath,sShareNumber,sNameShareholder,sNameProxy,sShareValue,sShareValueChange,sChangeDate, ht,vChangeDetail);

            }
        }else{

            // Demo data: a fixed holder name, a share value of 10000.00 and masked fields; the
            // history comes from all runs in the window rather than from a holder.
            iCount++;
            sNameShareholder="Sample Account";
            sNameProxy="Sample Account";
            sShareValue="10000.00";
            sShareValueChange="****";
            sChangeDate="****";
            sShareNumber="****";

            Vector vChangeDetail = new Vector();
            // Per run: (SUMVAL − RUP − C) × 10000 / SUM_SV, the net amount a holding of 10000
            // would receive, or "0.00" when SUM_SV is 0. Example: 1000.56 − 0.55 − 30.01 = 970,
            // and 970 × 10000 / 50000 = 194.
            ResultSet rsChange = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.ID AS ID,CASE WHEN SUM_SV=0 THEN '0.00' ELSE CAST(((A.SUMVAL-RUP-C)*10000/SUM_SV) AS VARCHAR) END AS sh_monthlydividend,to_char(A.D_DIV,'{dateformat}') AS sh_sharebook_change_date FROM {session_schema}.SH_DIV A WHERE IV=1 AND A.D_DIV >= to_timestamp('{begindate}','{dateformat}') AND A.D_DIV < to_timestamp('{enddate}','{dateformat}') ORDER BY A.D_DIV",ht));

            if(rsChange == null) new Exception("msg_dbopfailed");
            BigDecimal bdSumChangeVal = new BigDecimal("0");

            // Each amount is truncated to cents and added to a running total, shown as the total
            // change; the last run's date becomes the change date.
            while(rsChange.next()){

                sh_changedetail_data data = new sh_changedetail_data();

                data.change_share_value = new BigDecimal(rsChange.getString("sh_monthlydividend"));
                data.change_share_value = data.change_share_value.setScale(2,RoundingMode.DOWN);
                bdSumChangeVal = bdSumChangeVal.add(data.change_share_value);
                bdSumChangeVal = bdSumChangeVal.setScale(2,RoundingMode.DOWN);

                data.change_date = rsChange.getString("sh_sharebook_change_date");
                sShareValueChange=bdSumChangeVal.toString();
                sChangeDate = data.change_date;

                vChangeDetail.add(data);
            }

            sHTML = makeLineCustomerHtmlPrefix("Example Holding",vChangeDetail,sLang,sShareValue,sInitPath);
            sHTML += makeLineCustomerDataHtml(sCustomerDataTitle,sChangeValueTitle,sInitPath,sShareNumber,sNameShareholder,sNameProxy,sShareValue,sShareValueChange,sChangeDate, ht,vChangeDetail);
        }

         // The no-data block is appended to whatever sHTML holds, which is still empty when no
         // share number was found.
         if(iCount==0){
                sHTML += makeCustomerHtmlLineNodata(sSidHaveNotShare,sCustomerDataTitle,sInitPath);
        }

        // Always closes body and html, whichever branch built the page.
        sHTML += makeCustomerHtmlPostfix();

        return sHTML;
    }

    /**
     * Sets each element's percent to its absolute amount as a share of the largest absolute
     * amount, truncated to two decimals of the ratio and times 100. Example: -50, 200 and 100 give
     * 25.00, 100.00 and 50.00. When every amount is 0, each percent is 100. Elements are changed
     * in place and the same Vector is returned.
     */
    private Vector computePercent(Vector vChangeDetail){
        BigDecimal bdMax = new BigDecimal("0");
        int i;
        //legnagyobb abszolút érték
        for(i=0;i<vChangeDetail.size();i++){
            sh_changedetail_data data = (sh_changedetail_data)vChangeDetail.get(i);
            if(data.change_share_value.doubleValue()<0){
                if(data.change_share_value.doubleValue()*-1 > bdMax.doubleValue())

                    bdMax = data.change_share_value.multiply(new BigDecimal("-1"));

            }else{
                if(data.change_share_value.doubleValue() > bdMax.doubleValue())
                    bdMax = data.change_share_value;
            }
        }

        // Negative amounts are divided by the negated maximum, so the ratio comes out positive.
        for(i=0;i<vChangeDetail.size();i++){
            sh_changedetail_data data = (sh_changedetail_data)vChangeDetail.get(i);
            if(data.change_share_value.doubleValue()<0){
                if(bdMax.doubleValue()==0)
                    data.percent = new BigDecimal("100");
                else
                    data.percent = (data.change_share_value.divide(bdMax.multiply(new BigDecimal("-1")),2,RoundingMode.DOWN)).multiply(new BigDecimal("100"));

            }else{
                if(bdMax.doubleValue()==0)
                    data.percent = new BigDecimal("100");
                else
                    data.percent = (data.change_share_value.divide(bdMax,2,RoundingMode.DOWN)).multiply(new BigDecimal("100"));
            }
            // Keeps every percent non-negative, since it is used as a bar width.
            if(data.percent.doubleValue()<0){
                data.percent =  data.percent.multiply(new BigDecimal("-1"));
            }
        }

        return vChangeDetail;
    }

    /**
     * A fixed head with the title as meta description, ending with an opening body tag; it carries
     * no stylesheet or chart script.
     */
    public String makeCustomerHtmlPrefix(String sTitle){
        String sPrefix = "<html lang=\"hu\">\n" +
                "  <head>\n" +
                "  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
                "  <meta name=\"Keywords\" content=\"smtd,example\" />\n" +
                "  <meta name=\"Description\" content=\""+sTitle+"\" />\n" +
                "  <META NAME=\"ROBOTS\" CONTENT=\"INDEX, NOFOLLOW\">\n"+
                "  <link rel=\"shortcut icon\" href=\"/favicon.ico\" type=\"image/x-icon\" />\n" +
                "  <title>Example Holding</title>\n" +
                "  <body>";
        return sPrefix;
    }

    /**
     * Closes the body and html that a prefix opened.
     */
    public String makeCustomerHtmlPostfix(){
        String sPostfix = "</body></html>\n";
        return sPostfix;
    }

    /**
     * A table with logo and title row, then one row with the no-data text; images are taken from
     * sInitPath, which must end with '/'.
     */
    public String makeCustomerHtmlNodata(String sNoData,String sTitle,String sInitPath){

        String sNodataHtml =
        //Táblázat keretének létrehozása
        "<table width=\"980\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin:0px;margin-bottom:2px;padding:0px;background-color:#ffffff\">\n"+
        " \t<tr> <!-- 1. t\ufffdbla 1.sor-->\n"+
        "\t<td vAlign=bottom width=480 height = 61 ><img src=\""+sInitPath+"firm.png\"/>\n"+
        "\t</td>\n"+
        "\t<td width=\"500\">&nbsp;</td>\n"+
        "\t</tr>\n"+
        " \t<tr> <!-- 2sor-->\n"+
        "\t<td vAlign=middle width=480 height=100 background=\""+sInitPath+"horizontal2.png\"><h1>"+sTitle+"</h1></td>\n"+
        "\t<td vAlign=middle width=500 height=100 background=\""+sInitPath+"horizontal2.png\"/>\n"+
        "\t</tr>\n"+
        "\t<tr> <!-- 3sor-->\n"+
        "\t<td vAlign=middle width=280 height=\"20\" >"+sNoData+":</td>\n"+
        "\t<td vAlign=middle width=500 height=\"20\" >&nbsp;</td>\n"+
        "\t</tr>\n"+
        "</table>\n";

        return sNodataHtml;

    }
    /**
     * The no-data block for the page getCustomerHtmlStr builds; it opens the "hatter" div and form
     * in the same way makeLineCustomerDataHtml does.
     */
    public String makeCustomerHtmlLineNodata(String sNoData,String sTitle,String sInitPath){
        String sNodataHtml = "<div class=\"hatter\"> <form id='forma'>\n"+
        "\t <div align=center>\n"+
        "\t <table class=\"alap\">\n"+
        "\t\t<tr>\n"+
        "\t\t\t<td class=\"label\" >"+sNoData+":</td>\n"+
        "\t\t\t<td class=\"adat\"  >&nbsp;</td>\n"+
        "\t\t</tr>\n"+
        "\t</table><!-- reszvenyes adatok tabla-->\t"+
        "</div>\n"+
        " </form>\n";

        return sNodataHtml;
    }
    /**
     * Table version of the customer page: a header, share data rows labelled from htLang, and a
     * bar row per change. Negative amounts show a red bar in the left cell and positive ones a
     * blue bar in the right cell, each as wide as the element's percent, with a black column
     * between them.
     */
    public String makeCustomerDataHtml(String sTitle,String sChangeValueTitle, String sInitPath,String sShareNumber,String sNameShareholder,String sNameProxy,String sShareValue,String sShareValueChange,String sChangeDate,Hashtable htLang, Vector vChangeDetail){

        String sCustData = "<table width=\"980\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin:0px;margin-bottom:2px;padding:0px;background-color:#ffffff\">\n"+
        " \t<tr> <!-- 1. t\ufffdbla 1.sor-->\n"+
        "\t<td vAlign=bottom width=480 height = 61 ><img src=\""+sInitPath+"firm.png\"/>\n"+
        "\t</td>\n"+
        "\t<td width=\"500\">&nbsp;</td>\n"+
        "\t</tr>\n"+
        " \t<tr> <!-- 2sor-->\n"+
        "\t<td vAlign=middle width=480 height=100 background=\""+sInitPath+"horizontal2.png\"><h1>"+sTitle+"</h1></td>\n"+
        "\t<td vAlign=middle width=500 height=100 background=\""+sInitPath+"horizontal2.png\"/>\n"+
        "\t</tr>\n"+
        "\t<tr> <!-- 3sor-->\n"+
        "\t<td vAlign=middle width=280 height=\"20\" >"+htLang.get("sh_share_number")+":</td>\n"+
        "\t<td vAlign=middle width=500 height=\"20\" >"+sShareNumber+"</td>\n"+
        "\t</tr>\n"+
        "  <tr> <!-- 4sor-->\n"+
        "\t<td Align=left width=480 height=\"20\" >"+htLang.get("sh_sharebook_name_shareholder")+":</td>\n"+
        "\t<td Align=left width=500 height=\"20\" >"+sNameShareholder+"</td>\n"+
        "\t</tr>\n"+
        "\t<tr> <!-- 5sor-->\n"+
        "\t<td Align=left width=480 height=\"20\" >"+htLang.get("sh_sharebook_name_proxy")+":</td>\n"+
        "\t<td Align=left width=500 height=\"20\" >"+sNameProxy+"</td>\n"+
        "\t</tr>\n"+
        "\t<tr> <!-- 6sor-->\n"+
        "\t<td Align=left width=480 height=\"20\" >"+htLang.get("sh_sharevalue_long")+":</td>\n"+
        "\t<td Align=right width=500 height=\"20\" >"+sShareValue+" USD</td>\n"+
        "\t</tr>\n"+
        "\t<tr> <!-- 6sor-->\n"+
        "\t<td Align=left width=480 height=\"20\" >"+htLang.get("sh_sharevaluechange_long")+":</td>\n"+
        "\t<td Align=right width=500 height=\"20\" >"+sShareValueChange+" USD</td>\n"+
        "\t</tr>\n"+
        "\t<tr> <!-- 6sor-->\n"+
        "\t<td Align=left width=480 height=\"20\" >"+htLang.get("sh_sharebook_change_date")+":</td>\n"+
        "\t<td Align=left width=500 height=\"20\" > "+sChangeDate+"</td>\n"+
        "\t</tr>\n"+
    "</table><!-- legkulso tabla-->";

    // sChangeValueTitle heads the bar chart table; one row is appended per element below.
    String sChangeData = "<br><h1>"+sChangeValueTitle+"</h1>\n<table border=\"0\" cellspacing=\"0\">\n";

    for(int i=0;i<vChangeDetail.size();i++){
        sh_changedetail_data data = (sh_changedetail_data)vChangeDetail.get(i);

        // The sign decides which side of the divider the bar goes to; zero counts as positive.
        if(data.change_share_value.doubleValue()<0){

            String sNegative =
                    "<tr>\n" +
                    "<td width=\"33%\">"+data.change_date+"</td>\n" +
                    "<td width=\"33%\">\n\n" +

                    "<table border=\"0\" cellspacing=\"0\" width=\"200\">\n" +
                    "<tr>\n" +
                    "<td align=\"right\">"+data.change_share_value+"</td>\n" +
                    "<td width=\""+data.percent+"%\" style=\"background-color:#ff1111\"></td>\n" +
                    "</tr>\n" +
                    "</table>\n\n" +

                    "</td>\n" +
                    "<td style=\"background-color:#000000\"></td>\n" +
                    "<td width=\"33%\">\n" +

                     "</tr>\n";
            sChangeData += sNegative;
        }else{
            String sPositive =
                    "<tr>\n" +
                    "<td width=\"33%\">"+data.change_date+"</td>\n" +

                    "<td width=\"33%\"></td>\n" +

                    "<td style=\"background-color:#000000\"></td>\n" +

                    "<td width=\"33%\">\n\n" +

                    "<table border=\"0\" cellspacing=\"0\" width=\"200\">\n" +
                    "<tr>\n" +
                    "<td width=\""+data.percent+"%\" style=\"background-color:#6495ed\"></td>\n" +
                    "<td>"+data.change_share_value+"</td>\n" +
                    "</tr>\n" +
                    "</table>\n\n" +

                    "</td>\n" +


                     "</tr>\n";
            sChangeData += sPositive;
        }
    }
    sChangeData += "</table><!-- legkulso tabla-->";


        String sRet = sCustData+sChangeData;
        return sRet;
    }

    /**
     * Body for the page with charts: an onload call to load(points, year, maxy), the share data
     * form and three canvases. Those three names are the script variables
     * makeLineCustomerHtmlPrefix writes, so the two are used together, prefix first. vChangeDetail
     * is not read here, since the chart data already sits in the head.
     */
    public String makeLineCustomerDataHtml(String sTitle,String sChangeValueTitle, String sInitPath,String sShareNumber,String sNameShareholder,String sNameProxy,String sShareValue,String sShareValueChange,String sChangeDate,Hashtable htLang, Vector vChangeDetail){

        String sCustData = "";
        String sChangeData = "";

        // The total change is labelled with sh_change_value_html, and both amounts get a fixed "
        // USD" suffix.
        sCustData +=
        "  <body onload=\"load(points, year, maxy);\">\n" +
        "<div class=\"hatter\"><div class=\"logo\" ><img src=\""+sInitPath+"firm.png\"/></div>\n"+
        "<div class=\"focim\" ><h1>"+sTitle+"</h1></div> <form id='forma'>\n"+
        "\t <div align=center>\n"+
        "\t <table class=\"alap\">\n"+
        "\t\t<tr>\n"+
        "\t\t\t<td class=\"label\" >"+htLang.get("sh_share_number")+":</td>\n"+
        "\t\t\t<td class=\"adat\"  >"+sShareNumber+"</td>\n"+
        "\t\t</tr>\n"+
        "\t\t<tr>\n"+
        "\t\t\t<td class=\"label\" >"+htLang.get("sh_sharebook_name_shareholder")+":</td>\n"+
        "\t\t\t<td class=\"adat\"  >"+sNameShareholder+"</td>\n"+
        "\t\t</tr>\n"+
        "\t\t<tr>\n"+
        "\t\t\t<td class=\"label\" >"+htLang.get("sh_sharebook_name_proxy")+":</td>\n"+
        "\t\t\t<td class=\"adat\"  >"+sNameProxy+"</td>\n"+
        "\t\t</tr>\n"+
        "\t\t<tr> \n"+
        "\t\t\t<td class=\"label\" >"+htLang.get("sh_sharevalue_long")+":</td>\n"+
        "\t\t\t<td class=\"adat\" id=\"toke\" >"+sShareValue+" USD</td>\n"+
        "\t\t</tr>\n"+
        "\t\t<tr> \n"+
        "\t\t\t<td class=\"label\" >"+htLang.get("sh_change_value_html")+":</td>\n"+
        "\t\t\t<td class=\"adat\" id=\"osztalek\" >"+sShareValueChange+" USD</td>\n"+
        "\t\t</tr>\n"+
        "\t\t<tr>\n"+
        "\t\t\t<td class=\"label\" >"+htLang.get("sh_sharebook_change_date")+":</td>\n"+
        "\t\t\t<td class=\"adat\"  >"+sChangeDate+"</td>\n"+
        "\t\t</tr>\n"+
        "\t</table><!-- reszvenyes adatok tabla-->\t"+
        "</div>\n"+
        " </form>\n";


        // Three canvases with ids myCanvas1 to myCanvas3 are left for the chart script to draw
        // into; the final "</div>" closes the "hatter" div opened above.
        sChangeData = "<div class=\"alcim\"> <h2>"+htLang.get("sh_changing_dividend_html")+"</h2>\n"+
        "\t<p class=\"leiras\">"+htLang.get("sh_changing_dividend_decade_html")+"</p>\n"+
        "</div>\n"+
        "<div id=\"grapho\"> <canvas id=\"myCanvas1\" width=\"700\" ></canvas> </div>\n"+
        "<div class=\"alcim\"> <h2>"+htLang.get("sh_dividend_to_sumdiv_html")+"</h2> \n"+
        "\t<p class=\"leiras\">"+htLang.get("sh_dividend_to_sumdiv_sub_html")+"</p></div>\n"+
        "<div id=\"graph\"> <canvas id=\"myCanvas2\" width=\"425\" height=\"220\"></canvas> </div>\n"+
        "<div class=\"alcim\"> <h2>"+htLang.get("sh_dividend_to_sumshare_html")+"</h2>\n"+
        "<p class=\"leiras\">"+htLang.get("sh_dividend_to_sumshare_sub_html")+"</p> </div>\n"+
        "<div id=\"graph\"> <canvas id=\"myCanvas3\" width=\"425\" height=\"220\"></canvas> </div>\n"+
        "</div>";

        String sRet = sCustData+sChangeData;
        return sRet;
    }

    /**
     * Head for the chart page. It links a stylesheet and a chart script found under sInitPath and
     * declares year (the current year), maxy (the share value) and a points array of [date,
     * amount] pairs. sShareValue and the amounts go into the script unquoted, so they must be
     * plain numbers such as "10000.00".
     */
    private String makeLineCustomerHtmlPrefix(String sTitle,Vector vChangeDetail,String sLang,String sShareValue,String sInitPath){
        //itt dateformat mar nem kell
        String sYear = DateTimeUtility.getSysYear(sLang, 0, 0, 0);
        String sPrefix = "<html lang=\"hu\">\n" +
                "  <head>\n" +
                "  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
                "  <meta name=\"Keywords\" content=\"smtd,example\" />\n"+
                "  <meta name=\"Description\" content=\""+sTitle+"\" />\n" +
                "  <META NAME=\"ROBOTS\" CONTENT=\"INDEX, NOFOLLOW\">\n"+
                "  <link rel='stylesheet' type='text/css' href='"+sInitPath+"robex.css'>\n"+
                "  <link rel=\"shortcut icon\" href=\"/favicon.ico\" type=\"image/x-icon\" />\n" +
                "  <title>Example Holding</title>\n" +
                "  <script type=\"text/javascript\" src=\""+sInitPath+"robex_graf.js\"></script>\n"+
                "  <script type=\"text/javascript\">\n"+
                "/***************** Grafikonadatok Kezdet *****************/\n"+
                "/* Ezeket kell \ufffdt\ufffdrni az aktu\ufffdlis adatokkal              */ \n"+
                "/* Javaslom egy z\ufffdr\ufffdpont bevezet\ufffds\ufffdt, ami az els\ufffd adat   */\n"+
                "/* el\ufffdtti oszt\ufffds d\ufffdtuma, 0 \ufffdrt\ufffdkv\ufffdltoz\ufffdssal              */\n"+
                "/*********************************************************/\n"+
                "  // Melyik \ufffdvet mutassa\n"+
                "        var year    = "+sYear+";\n"+
                "  //A maxy a t\ufffdke \ufffdrt\ufffdke.\n"+
                "        var maxy    = "+sShareValue+";\n"+
                "  // Az adatpontok. [d\ufffdtum, \ufffdrt\ufffdkv\ufffdltoz\ufffds]\n"+
                "        var points = new Array();\n";
                // A zero point built from sYear starts the series, so the first change is drawn
                // from a zero base.
                sPrefix +=  "        points.push([\""+sYear+".03.01\",0]);\n";
                // One point per history element, with the date text as given by the query's
                // dateformat.
                for(int i=0;i<vChangeDetail.size();i++){
                    sh_changedetail_data data = (sh_changedetail_data)vChangeDetail.get(i);
                    sPrefix += "        points.push([\""+data.change_date+"\", "+data.change_share_value+"]);\n";
                }
                sPrefix += "/***************** Grafikonadatok V\ufffdge ******************/ \n\n"+
                "    </script>\n"+
                "  </head>\n";

        return sPrefix;
    }

    /**
     * Returns as "prev_id" the highest SH_SB ID below id with the same share number, or id itself
     * when there is none. Example: rows 5, 9 and 14 of one share number give 5 for id 9 and 5 for
     * id 5.
     */
    public QueryResponse getprevid(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sPrevId = "-1";
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MAX(ID) AS VARCHAR) AS id FROM {session_schema}.SH_SB WHERE  ID<{id}  AND SNR IN (SELECT SNR FROM {session_schema}.SH_SB WHERE ID={id})",ht));

            if(rs==null) new Exception("msg_dbopfailed");
            if(rs.next()) sPrevId = rs.getString("id");

            // MAX over no rows yields null, which the ternary turns into the requested id.
            qr.addElement("prev_id",sPrevId==null?ht.get("id"):sPrevId);

        } catch (Exception e) {
            sh_services.sc.log("getprevid error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Returns as "next_id" the lowest SH_SB ID above id with the same share number, or id itself
     * when there is none. Example: rows 5, 9 and 14 give 14 for id 9 and 14 for id 14.
     */
    public QueryResponse getnextid(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sPrevId = "-1";
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MIN(ID) AS VARCHAR) AS id FROM {session_schema}.SH_SB WHERE  ID>{id}  AND SNR IN (SELECT SNR FROM {session_schema}.SH_SB WHERE ID={id})",ht));

            if(rs==null) new Exception("msg_dbopfailed");
            if(rs.next()) sPrevId = rs.getString("id");

            qr.addElement("next_id",sPrevId==null?ht.get("id"):sPrevId);

        } catch (Exception e) {
            sh_services.sc.log("getprevid error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Loads one SH_SB row by ID, whatever its IV, into a sh_sharebook_data returned as
     * "sharebook_data". Null holder and agent sids become the text "NULL", names and addresses "",
     * and VAL and CH_VAL 0; an unknown id returns an object whose fields were not filled.
     */
    public QueryResponse getsharebookdata(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        sh_sharebook_data sharebook = new sh_sharebook_data();
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // The "NULL" strings match what setpruchase and setotherchange test for and can be
            // written back unquoted into their SQL templates.
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,TY AS share_type, CAST(SN AS VARCHAR) AS number," +
                    "CAST(RNR AS VARCHAR) AS row_number," +
                    "SNR AS share_number,CAST(GR AS VARCHAR) AS id_ground,"+
                    "CASE WHEN SID_SH IS NULL THEN 'NULL' ELSE CAST(SID_SH AS VARCHAR)END AS sid_shareholder,"+
                    "CAST(SNR AS VARCHAR) AS sharebook_number,"+
                    "CASE WHEN N_SH IS NULL THEN '' ELSE N_SH END AS name_shareholder," +
                    "CASE WHEN AD_SH IS NULL THEN '' ELSE AD_SH END AS address_shareholder,"+
                    "CAST(SID_PX AS VARCHAR) AS sid_proxy,N_PX AS name_proxy,AD_PX AS address_proxy,"+
                    "CAST(CASE WHEN VAL IS NULL THEN 0 ELSE VAL END AS VARCHAR) AS share_value,"+
                    "CAST(CASE WHEN CH_VAL IS NULL THEN 0 ELSE CH_VAL END AS VARCHAR) AS change_share_value,"+
                    "to_char(D_CH,'{dateformat}') AS date_change,"+
                    "to_char(D_E,'{dateformat}') AS end_date,"+
                    "CAST(SID_SIG AS VARCHAR) AS sid_signature,"+
                    "CMT AS note,"+
                    "to_char(MD,'{timeformat}') AS md,"+
                    "CASE WHEN SID_AGP IS NULL THEN 'NULL' ELSE CAST(SID_AGP AS VARCHAR) END AS sid_agent,"+
                    "CAST(TR_VAL AS VARCHAR) AS transfer_value "+
                    "FROM {session_schema}.SH_SB "+
                    "WHERE ID = {id}",ht));

            if(rs==null) new Exception("msg_dbopfailed");

            // price and note are both filled from the CMT column.
            if(rs.next()){
                sharebook.id = rs.getString("id");
                sharebook.share_type = rs.getString("share_type");
                sharebook.number = rs.getString("number");
                sharebook.id_ground = rs.getString("id_ground");
                sharebook.sid_shareholder = rs.getString("sid_shareholder");
                sharebook.share_number = rs.getString("share_number");
                sharebook.row_number  = rs.getString("row_number");
                sharebook.name_shareholder = rs.getString("name_shareholder");
                sharebook.address_shareholder = rs.getString("address_shareholder");
                sharebook.sid_proxy =rs.getString("sid_proxy");
                sharebook.sid_agent = rs.getString("sid_agent");
                sharebook.name_proxy = rs.getString("name_proxy");
                sharebook.address_proxy = rs.getString("address_proxy");
                sharebook.share_value = rs.getString("share_value");
                sharebook.change_share_value = rs.getString("change_share_value");
                sharebook.date_change = rs.getString("date_change");
                sharebook.sid_signature = rs.getString("sid_signature");
                sharebook.price = rs.getString("note");
                sharebook.note = rs.getString("note");
                sharebook.end_date = rs.getString("end_date");
                sharebook.transfer_val = rs.getString("transfer_value");
            }

            qr.addElement("sharebook_data",sharebook);
        } catch (Exception e) {
            sh_services.sc.log("getsharebookdata error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Records a purchase on share row id. After the checks it closes the current row, inserts a
     * new row for the buyer with the purchase ground, and writes SH_BI entries: the value leaves
     * the old holder, when the old proxy was set, and arrives on the new row. Everything runs in
     * one transaction.
     */
    public QueryResponse setpruchase(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sChangedVal = null;
        String sPriceLabel = null;
        String sPreviousDate = null;
        ResultSet rs = null;
        // Every key must be present, though those not in par_required may be "" or "NULL".
        String par[]={"id","sid_shareholder","share_number","name_shareholder","address_shareholder",
                        "sid_proxy","name_proxy","address_proxy",
                        "share_value","change_share_value","date_change",
                        "sid_signature","price","sid_agent","transfer_value",
                        "old_sid_shareholder","old_sid_proxy"};

        // These must also be neither "" nor "NULL".
        String par_required[]={"id","sid_proxy","name_proxy","address_proxy",
                        "share_value","change_share_value","date_change",
                        "sid_signature","price","sid_agent","transfer_value"
                        };

        try {
            // Auto-commit is off before any read, so the checks and the writes below share one
            // transaction.
            c.setAutoCommit(false);

            for(int i=0;i<par.length;i++){
                if(ht.get(par[i]) == null){
                    throw new Exception("msg_missing_parameter");
                }
            }

            for(int i=0;i<par_required.length;i++){
                if(((String)ht.get(par_required[i])).compareTo("") == 0 || ((String)ht.get(par_required[i])).compareTo("NULL") == 0){
                    throw new Exception("msg_required_field_missing");
                }
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String sCount = "-1";
            int iCount = -1;

            // Counts live rows where this holder holds another share number; any such row refuses
            // the purchase with sh_shareholder_alreadyexists, so a holder can own only one share
            // number.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT COUNT(B.SID_SH) AS count_sh FROM  {session_schema}.SH_SB B "+
                                                                "WHERE B.SID_SH={sid_shareholder} AND B.IV=1 AND SNR<>'{share_number}'",ht));
            if (rs == null){
                throw new Exception("msg_dbopfailed");
            }
            if(rs.next()){
                if(rs.getString("count_sh")!=null) {
                    sCount = rs.getString("count_sh");
                    iCount = (new Integer(sCount==null?"-1":sCount)).intValue();
                    sc.log("sCount="+sCount+" iCount="+iCount);
                }
                rs.close();
            }

            // COUNT always returns a row, so -1 is left only when the count came back null.
            if(iCount==-1)
                throw new Exception("msg_dbopfailed");

            if(iCount>0){
                sc.log("Exception sh_shareholder_alreadyexists");
                throw new Exception("sh_shareholder_alreadyexists");
            }

            // The change may not be dated on or before the last dividend run: the day after
            // MAX(D_DIV) is the earliest allowed. Example: a run on day D refuses D and accepts D
            // + 1.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT to_char(MAX(D_DIV),'{dateformat}') AS date FROM {session_schema}.SH_DIV WHERE IV=1",ht));
            if(rs==null){
                throw new Exception("msg_dbopfailed");
            }
            if(rs.next()){
                if(rs.getString("date")!=null)
                    sPreviousDate = rs.getString("date");
                rs.close();
            }

            if(sPreviousDate!=null){
                String sPrevPrevDate = DateTimeUtility.getDateShift(sPreviousDate, +1, 'D', (String) ht.get("lang"), (String) ht.get("dateformat"));
                String sChangeDate = (String)ht.get("date_change");

                if(DateTimeUtility.compareTo(sChangeDate,sPrevPrevDate,(String) ht.get("lang"), (String) ht.get("dateformat"))<0){
                    throw new Exception("sh_share_date_lessthan_previous");
                }
            }

            // Only change_share_value of the current row is used: an accumulated dividend must be
            // 0 before the share can change hands. intValue truncates, so "0.75" passes and "1.20"
            // is refused; an unknown id leaves the value null and new Double throws.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,TY AS share_type, CAST(SN AS VARCHAR) AS number," +
                    "CAST(RNR AS VARCHAR) AS row_number,"+
                    "SNR AS share_number,"+
                    "CAST(GR AS VARCHAR) AS id_ground,"+
                    "CASE WHEN SID_SH IS NULL THEN 'NULL' ELSE CAST(SID_SH AS VARCHAR)END AS sid_shareholder,"+
                    "CAST(SNR AS VARCHAR) AS sharebook_number,"+
                    "CASE WHEN N_SH IS NULL THEN '' ELSE N_SH END AS name_shareholder," +
                    "CASE WHEN AD_SH IS NULL THEN '' ELSE AD_SH END AS address_shareholder,"+
                    "CAST(SID_PX AS VARCHAR) AS sid_proxy,N_PX AS name_proxy,AD_PX AS address_proxy,"+
                    "CAST(CASE WHEN VAL IS NULL THEN 0 ELSE VAL END AS VARCHAR) AS share_value,"+
                    "CAST(CASE WHEN CH_VAL IS NULL THEN 0 ELSE CH_VAL END AS VARCHAR) AS change_share_value,"+
                    "to_char(D_CH,'{dateformat}') AS date_change,"+
                    "to_char(D_E,'{dateformat}') AS end_date,"+
                    "CAST(SID_SIG AS VARCHAR) AS sid_signature,"+
                    "CMT AS note,"+
                    "to_char(MD,'{timeformat}') AS md,"+
                    "CASE WHEN SID_AGP IS NULL THEN 'NULL' ELSE CAST(SID_AGP AS VARCHAR) END AS sid_agent,"+
                    "CAST(TR_VAL AS VARCHAR) AS transfer_value "+
                    "FROM {session_schema}.SH_SB "+
                    "WHERE ID = {id}",ht));

            if (rs == null){
                throw new Exception("msg_dbopfailed");
            }
            if(rs.next()){
                sChangedVal = rs.getString("change_share_value");
                rs.close();
            }

            if(new Double(sChangedVal).intValue() != 0){
                throw new Exception("sh_error_changevalbeforepurchase");
            }

            String sSystemDate = getsysdate((String) ht.get("lang"));
            ht.put("systemdate", sSystemDate);

            // qr now becomes the parameter response; the method finally returns it with "ret"
            // added.
            ht.put("idc", "PAR_SHARE_GROUND_PURCHASE");
            qr = bl_law_mainservices.getparam_data(c, ht);
            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sIdGroundPurchase = (String) qr.getHt().get("val");
            if (sIdGroundPurchase == null) {
                throw new Exception("msg_missing_langelem");
            }

            ht.put("id_ground", sIdGroundPurchase);
            ht.put("search_name","sh_price");

            // Looks up the label named sh_price in ALL_LN, falling back to the HUN column when the
            // lang column is null.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE " +
                    "FROM {session_schema}.ALL_LN " +
                    "WHERE name='{search_name}' "+
                    "ORDER BY 2",ht));

            if(rs==null) throw new Exception("msg_dbopfailed");
            if(rs.next()){
                sPriceLabel = rs.getString("title");
                rs.close();
            }
            // The note becomes "<label>: <price>", for example "Price: 1500"; with no label row it
            // starts with "null". The old row then gets IV = 0, D_E from date_change and this
            // note.
            ht.put("note",sPriceLabel+": "+ht.get("price"));

            //régi
            int iRet = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.SH_SB SET IV=0,D_E = to_timestamp('{date_change}','{timeformat}' ),CMT = '{note}',XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND ID = {id}",ht));
            if(iRet < 0) throw new Exception("msg_dbopfailed");
            String sOnlyShareNumber = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT TY||CAST(NR AS VARCHAR) AS onlysharenumber FROM {session_schema}.SH_S WHERE IV = 1 AND SNR = '{share_number}'",ht));
            // onlysharenumber is TY followed by NR of the share in SH_S, which is the text
            // new_sh_share used to name the share's row-number sequence.
            ht.put("onlysharenumber",sOnlyShareNumber);

            //Ez az új rövidrészvénykönyvszám lekérdezése
            Object oRowNumber = SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT nextval('S_SH_SHARE_{onlysharenumber}')",ht));
            // new_sh_share took 1 from this sequence for the launch row, so the first purchase
            // gets row number 2.
            if(oRowNumber == null) throw new Exception("msg_dbopfailed");
            ht.put("row_number",oRowNumber.toString());

            //új
            ht.put("transfer_value","0");
            // share_type and number are read from ht as well, though they are not checked above;
            // transfer_value was forced to 0 just before.
            long lRet = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_SB (ID,TY,SN,RNR,GR,SID_SH,SNR,N_SH,AD_SH,SID_PX,N_PX,AD_PX," +
                    "VAL,CH_VAL,D_CH,D_E,SID_SIG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_AGP,TR_VAL) " +
                    "VALUES (GEN_ID({session_schema}.S_SH_SB),'{share_type}',{number},'{row_number}',{id_ground},{sid_shareholder},'{share_number}','{name_shareholder}','{address_shareholder}',{sid_proxy}," +
                    "'{name_proxy}','{address_proxy}',{share_value},{change_share_value}," +
                    "to_timestamp('{date_change}','{dateformat}'),NULL,"+
                    "{sid_signature},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,"+
                    "{sid_agent},{transfer_value})", ht));

            if(lRet < 0) throw new Exception("msg_dbopfailed");

            // The value executeInsert returned is used below as the ID of the new SH_SB row.
            ht.put("newid", String.valueOf(lRet));

            //ha volt előző meghatalmazott: az előző tulajdonos kivezetése az egyenlegből
            if( ((String)ht.get("old_sid_proxy")).compareTo("NULL") != 0){
                    // Group 1031 entry for the previous holder and proxy with SH_VAL_CH = −VAL of
                    // the new row, so the value leaves the old holder's balance.
                    lRet = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_BI (ID,GR,SNR,SID_SH,SID_PX,ID_SB,SH_VAL_CH,CH_VAL_CH,D_CH,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) " +
                            "SELECT nextval('S_SH_BI'),1031,A.SNR,{old_sid_shareholder},{old_sid_proxy},A.ID,-1*A.VAL,0,D_CH,L.{lang}," +
                            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 " +
                            "FROM {session_schema}.SH_SB A JOIN {session_schema}.ALL_REG L ON 1031=L.ID WHERE A.ID={newid}", ht));
                    if(lRet < 0) throw new Exception("msg_dbopfailed");
            }

            // Entry for the new row with its own ground and +VAL. Example: VAL 1000 gives −1000 to
            // the old holder above and +1000 here.
            lRet = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_BI (ID,GR,SNR,SID_SH,SID_PX,ID_SB,SH_VAL_CH,CH_VAL_CH,D_CH,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) " +
                    "SELECT nextval('S_SH_BI'),A.GR,A.SNR,A.SID_SH,A.SID_PX,A.ID,A.VAL,0,A.D_CH,L.{lang}," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 " +
                    "FROM {session_schema}.SH_SB A JOIN {session_schema}.ALL_REG L ON L.ID=A.GR WHERE A.ID={newid}", ht));

            if(lRet < 0) throw new Exception("msg_dbopfailed");

            c.commit();

            // ret is the row count of the last SH_BI insert, not the new SH_SB id.
            qr.addElement("ret", String.valueOf(lRet));

        } catch (Exception e) {
            sh_services.sc.log("setpruchase error", e);
            try {
                c.rollback();
            } catch (Exception e1) {}
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Records a change other than a purchase on share row id, with the ground chosen by the
     * caller. It closes the current row with an empty note, inserts its successor with the next
     * row number, and adds one SH_BI entry carrying the caller's share value and dividend changes.
     * Unlike setpruchase it does not require a zero accumulated dividend.
     */
    public QueryResponse setotherchange(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sChangedVal = null;
        String sPriceLabel = null;
        String sPreviousDate = null;
        ResultSet rs = null;
        // All keys must be present; share_value_changing and change_value_changing go straight
        // into SH_BI as numbers.
        String par[]={"id","id_ground","sid_shareholder","share_number","name_shareholder","address_shareholder",
                        "sid_proxy","name_proxy","address_proxy",
                        "share_value","change_share_value","date_change",
                        "sid_signature","sid_agent","transfer_value",
                        "share_value_changing","change_value_changing"
                        };

        // Each of these must be neither "" nor "NULL"; the message names the failing key.
        String par_required[]={"id","id_ground","sid_proxy","name_proxy","address_proxy",
                        "share_value","change_share_value","date_change",
                        "sid_signature","sid_agent","transfer_value",
                        "share_value_changing","change_value_changing"
                        };

        try {
            c.setAutoCommit(false);

            for(int i=0;i<par.length;i++){
                if(ht.get(par[i]) == null){
                    throw new Exception("msg_missing_parameter "+par[i]);
                }
            }

            for(int i=0;i<par_required.length;i++){
                if(((String)ht.get(par_required[i])).compareTo("") == 0 || ((String)ht.get(par_required[i])).compareTo("NULL") == 0){
                    throw new Exception("msg_required_field_missing "+par_required[i]);
                }
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String sCount = "-1";
            int iCount = -1;

            // Same one-share-number-per-holder rule as setpruchase.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT COUNT(B.SID_SH) AS count_sh FROM  {session_schema}.SH_SB B "+
                                                                "WHERE B.SID_SH={sid_shareholder} AND B.IV=1 AND SNR<>'{share_number}'",ht));
            if (rs == null){
                throw new Exception("msg_dbopfailed");
            }
            if(rs.next()){
                if(rs.getString("count_sh")!=null) {
                    sCount = rs.getString("count_sh");
                    iCount = (new Integer(sCount==null?"-1":sCount)).intValue();
                }
                rs.close();
            }

            if(iCount==-1)
                throw new Exception("msg_dbopfailed");

            if(iCount>0){
                throw new Exception("sh_shareholder_alreadyexists");
            }


            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT to_char(MAX(D_DIV),'{dateformat}') AS date FROM {session_schema}.SH_DIV WHERE IV=1",ht));
            if(rs==null){
                new Exception("msg_dbopfailed");
            }
            if(rs.next()){
                if(rs.getString("date")!=null)
                    sPreviousDate = rs.getString("date");
                rs.close();
            }

            // Same earliest date as setpruchase: the day after the last dividend run.
            if(sPreviousDate!=null){
                String sPrevPrevDate = DateTimeUtility.getDateShift(sPreviousDate, 1, 'D', (String) ht.get("lang"), (String) ht.get("dateformat"));
                String sChangeDate = (String)ht.get("date_change");

                if(DateTimeUtility.compareTo(sChangeDate,sPrevPrevDate,(String) ht.get("lang"), (String) ht.get("dateformat"))<0){
                    throw new Exception("sh_share_date_lessthan_previous");
                }
            }

            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,TY AS share_type, CAST(SN AS VARCHAR) AS number," +
                    "CAST(RNR AS VARCHAR) AS row_number,"+
                    "SNR AS share_number,"+
                    "CAST(GR AS VARCHAR) AS id_ground,"+
                    "CASE WHEN SID_SH IS NULL THEN 'NULL' ELSE CAST(SID_SH AS VARCHAR)END AS sid_shareholder,"+
                    "CAST(SNR AS VARCHAR) AS sharebook_number,"+
                    "CASE WHEN N_SH IS NULL THEN '' ELSE N_SH END AS name_shareholder," +
                    "CASE WHEN AD_SH IS NULL THEN '' ELSE AD_SH END AS address_shareholder,"+
                    "CAST(SID_PX AS VARCHAR) AS sid_proxy,N_PX AS name_proxy,AD_PX AS address_proxy,"+
                    "CAST(CASE WHEN VAL IS NULL THEN 0 ELSE VAL END AS VARCHAR) AS share_value,"+
                    "CAST(CASE WHEN CH_VAL IS NULL THEN 0 ELSE CH_VAL END AS VARCHAR) AS change_share_value,"+
                    "to_char(D_CH,'{dateformat}') AS date_change,"+
                    "to_char(D_E,'{dateformat}') AS end_date,"+
                    "CAST(SID_SIG AS VARCHAR) AS sid_signature,"+
                    "CMT AS note,"+
                    "to_char(MD,'{timeformat}') AS md,"+
                    "CASE WHEN SID_AGP IS NULL THEN 'NULL' ELSE CAST(SID_AGP AS VARCHAR) END AS sid_agent,"+
                    "CAST(TR_VAL AS VARCHAR) AS transfer_value "+
                    "FROM {session_schema}.SH_SB "+
                    "WHERE ID = {id}",ht));

            if (rs == null){
                throw new Exception("msg_dbopfailed");
            }

            // systemdate becomes XD of the closed row and ED and MD of the new one.
            String sSystemDate = getsysdate((String) ht.get("lang"));
            ht.put("systemdate", sSystemDate);

            ht.put("note","");
            //régi
            int iRet = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.SH_SB SET IV=0,D_E = to_timestamp('{date_change}','{timeformat}' ),CMT = '{note}',XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND ID = {id}",ht));
            if(iRet < 0) throw new Exception("msg_dbopfailed");
            // Row number from the share's own sequence, as in setpruchase.
            String sOnlyShareNumber = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT TY||CAST(NR AS VARCHAR) AS onlysharenumber FROM {session_schema}.SH_S WHERE IV = 1 AND SNR = '{share_number}'",ht));
            ht.put("onlysharenumber",sOnlyShareNumber);

            //Ez az új rövidrészvénykönyvszám lekérdezése
            Object oRowNumber = SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT nextval('S_SH_SHARE_{onlysharenumber}')",ht));
            if(oRowNumber == null) throw new Exception("msg_dbopfailed");
            ht.put("row_number",oRowNumber.toString());


            // The successor row takes all values from ht; transfer_value is written as given,
            // since it is required but not reset here.
            long lRet = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_SB (ID,TY,SN,RNR,GR,SID_SH,SNR,N_SH,AD_SH,SID_PX,N_PX,AD_PX," +
                    "VAL,CH_VAL,D_CH,D_E,SID_SIG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_AGP,TR_VAL) " +
                    "VALUES (GEN_ID({session_schema}.S_SH_SB),'{share_type}',{number},'{row_number}',{id_ground},{sid_shareholder},'{share_number}','{name_shareholder}','{address_shareholder}',{sid_proxy}," +
                    "'{name_proxy}','{address_proxy}',{share_value},{change_share_value}," +
                    "to_timestamp('{date_change}','{dateformat}'),NULL,"+
                    "{sid_signature},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,"+
                    "{sid_agent},{transfer_value})", ht));

            if(lRet < 0) throw new Exception("msg_dbopfailed");

            // The SH_BI entry is written only when the new row's GR is one of 1001 to 1006; other
            // grounds produce no balance entry, and ret is then 0.
            ht.put("newid", String.valueOf(lRet));


            //új SH_BI rekord
            lRet = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_BI (ID,GR,SNR,SID_SH,SID_PX,ID_SB,SH_VAL_CH,CH_VAL_CH,D_CH,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) " +
                    "SELECT nextval('S_SH_BI'),A.GR,A.SNR,A.SID_SH,A.SID_PX,A.ID,{share_value_changing},{change_value_changing},A.D_CH,L.{lang}," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 " +
                    "FROM {session_schema}.SH_SB A JOIN {session_schema}.ALL_REG L ON L.ID=A.GR WHERE A.ID={newid} AND A.GR IN (1001,1002,1003,1004,1005,1006)", ht));

            c.commit();

            qr.addElement("ret", String.valueOf(lRet));

        } catch (Exception e) {
            sh_services.sc.log("setotherchange error", e);
            try {
                c.rollback();
            } catch (Exception e1) {}
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Lists the live partners with a live membership in the group named by
     * PAR_SHARE_STKPGR_MANAGERCOUNCIL, sorted by name, with no blank entry.
     */
    public QueryResponse get_managercouncilgroup(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ht.put("idc", "PAR_SHARE_STKPGR_MANAGERCOUNCIL");
            qr = bl_law_mainservices.getparam_data(c, ht);
            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sIdManagerCouncilGroup = (String) qr.getHt().get("val");
            if (sIdManagerCouncilGroup == null) {
                throw new Exception("msg_missing_langelem");
            }

            ht.put("groupid", sIdManagerCouncilGroup);
            // The combo is keyed by "sid" and merged into the parameter response, as in
            // getdictcombodata.
            Hashtable htCombo = SQLE.executeQuery_combobox(dbl_sqltxt.decoder("SELECT CAST(SID AS VARCHAR) AS ID,N AS NAME,CAST(SID AS VARCHAR) AS SID " +
                    "FROM {session_schema}.v_stk_partner_lst WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE ID_G={groupid}  AND IV=1) ORDER BY 2", ht), "sid");

            qr.getHt().putAll(htCombo);
        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Lists the share types of the PAR_SHARE_TYPE dictionary with id and sid set to the last
     * character of IDC.
     */
    public QueryResponse get_sharetypes(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            ht.put("idc", "PAR_SHARE_TYPE");
            qr = bl_law_mainservices.getparam_data(c, ht);

            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sIdShareType = (String)qr.getHt().get("val");
            if (sIdShareType == null) {
                throw new Exception("msg_missing_langelem");
            }

            ht.put("id_dict", sIdShareType);
            // SUBSTR starts at the last position and the length cannot exceed what is left, so one
            // character results. Example: IDC "TYPE_B" gives "B".
            Hashtable htCombo = SQLE.executeQuery_combobox(dbl_sqltxt.decoder("SELECT SUBSTR(IDC,LENGTH(IDC),LENGTH(IDC)) AS ID,{lang} AS NAME,SUBSTR(IDC,LENGTH(IDC),LENGTH(IDC)) AS SID " +
                    "FROM {session_schema}.ALL_REG WHERE ID_DIC={id_dict} AND IV=1", ht), "sid");

            qr.getHt().putAll(htCombo);
        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * One-time launch of the share register. It checks the counts, refuses if SH_S already has
     * rows, and reads the two type signs and the launch ground. It then creates preference shares
     * followed by founder shares; for each it writes an SH_S row, creates the share's row-number
     * sequence, takes its first value and writes an SH_SB row with no holder. A zero SH_DIV row on
     * the launch date closes the launch.
     */
    public QueryResponse new_sh_share(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        try {
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            String sSystemDate = getsysdate((String) ht.get("lang"));

            // The counts must be Integer objects in ht; a String or a missing key throws and the
            // catch block rolls back.
            int iFoundersNumber = ((Integer)(ht.get("founders_number"))).intValue();
            int iPreferenceNumber =((Integer)(ht.get("preference_number"))).intValue();
            int iSumNumber =((Integer)(ht.get("sum_number"))).intValue();

            if(iFoundersNumber<0||iPreferenceNumber<0||iSumNumber<0)
                throw new Exception("msg_negativeerror");

            // Example: 2 founders and 3 preference shares need sum_number 5.
            if((iFoundersNumber+iPreferenceNumber)!=(iSumNumber))
                throw new Exception("sh_launch_numbers_not_correct");

            //ha már volt valami a rövid rk-ben, akkor ezt most nem lehet indítani.
            Object oCount = SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COUNT(*) AS counter FROM {session_schema}.SH_S",ht));
            // Any SH_S row, live or not, means the launch already ran.
            if(oCount.toString().compareTo("0")!=0)
                throw new Exception("sh_sharelaunch_already");

            // Each parameter is read in turn, and qr is replaced by the last lookup's response,
            // which is also what a successful launch returns.
            ht.put("idc", "PAR_SHARE_FOUNDERS_SIGN");
            qr = bl_law_mainservices.getparam_data(c, ht);

            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sFounderSign = (String)qr.getHt().get("val");
            if (sFounderSign == null) {
                throw new Exception("msg_missing_langelem");
            }

            ht.put("idc", "PAR_SHARE_PREFERENCE_SIGN");
            qr = bl_law_mainservices.getparam_data(c, ht);

            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sPreferenceSign = (String)qr.getHt().get("val");
            if (sPreferenceSign == null) {
                throw new Exception("msg_missing_langelem");
            }

            //PAR_SHARE_GROUND_LAUNCH
            ht.put("idc", "PAR_SHARE_GROUND_LAUNCH");
            qr = bl_law_mainservices.getparam_data(c, ht);

            if (!qr.isSuccess()) {
                throw new Exception(qr.getMsg() == null ? qr.getJavaMsg() : qr.getMsg());
            }
            String sIdParLaunchGround = (String)qr.getHt().get("val");
            if (sIdParLaunchGround == null) {
                throw new Exception("msg_missing_langelem");
            }

            // iCounterSum runs across both loops, so serial numbers go from 1 to sum_number
            // without restarting.
            int iCounterSum=1;

            // Preference shares are created first, so they take the lowest serial numbers.
            String sShareType = sPreferenceSign;//beállításban megadott elsőbbségi rv.
            int iCounterPreference = 1;

            while(iCounterPreference<=iPreferenceNumber){
                    ht.put("share_type", sShareType);
                    ht.put("number", String.valueOf(iCounterPreference));
                    // Example with signs P and F and 3 + 2 shares: "1/5  P1", "2/5  P2", "3/5
                    // P3", then "4/5  F1" and "5/5  F2"; two spaces separate serial and type
                    // number.
                    String sSharebookSerialnumber = String.valueOf(iCounterSum)+"/"+String.valueOf(iSumNumber);
                    ht.put("sharebook_serialnumber",sSharebookSerialnumber);

                    String sShareNumber = sSharebookSerialnumber+"  "+sShareType+String.valueOf(iCounterPreference);
                    ht.put("share_number", sShareNumber);
                    ht.put("note","");
                    ht.put("systemdate", sSystemDate);

                    // launch_date must be in ht; D_L is parsed with timeformat.
                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_S (ID,TY,NR,SNR,D_L,SBNR,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) " +
                    "VALUES (GEN_ID({session_schema}.S_SH_S),'{share_type}',{number},'{share_number}',to_timestamp('{launch_date}','{timeformat}' ),'{sharebook_serialnumber}','{note}',"+
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)", ht));

                    if(ret<0) throw new Exception("msg_dbopfailed");

                    //részvényenkénti sorszám szekvencia
                    ht.put("onlysharenumber",sShareType+String.valueOf(iCounterPreference));
                    // The sequence name ends in type sign and number, for example S_SH_SHARE_P1;
                    // setpruchase and setotherchange rebuild the same suffix from TY and NR.
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("CREATE SEQUENCE {session_schema}.S_SH_SHARE_{onlysharenumber} START 1;", ht));

                    if(ret<0) throw new Exception("msg_dbopfailed");

                    // The first value, 1, is the launch row's row number.
                    Object oRowNumber = SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT nextval('S_SH_SHARE_{onlysharenumber}')", ht));
                    if(oRowNumber == null) throw new Exception("msg_dbopfailed");
                    // The launch row has no holder, proxy or agent and NULL values; sid_signature
                    // must come from the caller.
                    ht.put("id_ground", sIdParLaunchGround);
                    ht.put("sid_shareholder", "NULL");
                    ht.put("share_number", sShareNumber);
                    ht.put("name_shareholder", "");
                    ht.put("address_shareholder", "");
                    ht.put("sid_proxy", "NULL");
                    ht.put("name_proxy", "");
                    ht.put("address_proxy", "");
                    ht.put("share_value", "NULL");
                    ht.put("change_share_value", "NULL");
                    ht.put("date_change", ht.get("launch_date"));
                    ht.put("note","");
                    ht.put("row_number", oRowNumber.toString());
                    ht.put("sid_agent", "NULL");
                    ht.put("transfer_value", "0");

                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_SB (ID,TY,SN,RNR,GR,SID_SH,SNR,N_SH,AD_SH,SID_PX,N_PX,AD_PX," +
                        "VAL,CH_VAL,D_CH,D_E,SID_SIG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_AGP,TR_VAL) " +
                        "VALUES (GEN_ID({session_schema}.S_SH_SB),'{share_type}',{number},'{row_number}',{id_ground},{sid_shareholder},'{share_number}','{name_shareholder}','{address_shareholder}',{sid_proxy}," +
                        "'{name_proxy}','{address_proxy}',{share_value},{change_share_value}," +
                        "to_timestamp('{date_change}','{dateformat}'),NULL,"+
                        "{sid_signature},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,"+
                        "{sid_agent},{transfer_value})", ht));

                    if(ret<0) throw new Exception("msg_dbopfailed");

                    iCounterPreference++;
                    iCounterSum++;
            }

            sShareType = sFounderSign;//beallitasbol alapito rv.
            int iIcounterFounders = 1;
            //Founders, Alapitoi RV
             while(iIcounterFounders<=iFoundersNumber){
                    // Founder loop: the same steps as above with the founder sign and its own
                    // counter from 1.
                    ht.put("share_type", sShareType);
                    ht.put("number", String.valueOf(iIcounterFounders));
                    String sSharebookSerialnumber = String.valueOf(iCounterSum)+"/"+String.valueOf(iSumNumber);
                    ht.put("sharebook_serialnumber",sSharebookSerialnumber);

                    String sShareNumber = sSharebookSerialnumber+"  "+sShareType+String.valueOf(iIcounterFounders);
                    ht.put("share_number", sShareNumber);
                    ht.put("note","");

                    ht.put("systemdate", sSystemDate);
                    long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_S (ID,TY,NR,SNR,D_L,SBNR,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) " +
                    "VALUES (GEN_ID({session_schema}.S_SH_S),'{share_type}',{number},'{share_number}',to_timestamp('{launch_date}','{timeformat}' ),'{sharebook_serialnumber}','{note}',"+
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)", ht));

                    if(ret<0) throw new Exception("msg_dbopfailed");

                    //részvényenkénti sorszám szekvencia
                    ht.put("onlysharenumber",sShareType+String.valueOf(iIcounterFounders));
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("CREATE SEQUENCE {session_schema}.S_SH_SHARE_{onlysharenumber} START 1;", ht));

                    if(ret<0) throw new Exception("msg_dbopfailed");
                    Object oRowNumber = SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT nextval('S_SH_SHARE_{onlysharenumber}')", ht));
                    if(oRowNumber == null) throw new Exception("msg_dbopfailed");
                    ht.put("id_ground", sIdParLaunchGround);
                    ht.put("sid_shareholder", "NULL");
                    ht.put("share_number", sShareNumber);
                    ht.put("name_shareholder", "");
                    ht.put("address_shareholder", "");
                    ht.put("sid_proxy", "NULL");
                    ht.put("name_proxy", "");
                    ht.put("address_proxy", "");
                    ht.put("share_value", "NULL");
                    ht.put("change_share_value", "NULL");
                    ht.put("date_change", ht.get("launch_date"));
                    ht.put("note","");
                    ht.put("row_number", oRowNumber.toString());
                    ht.put("sid_agent", "NULL");
                    ht.put("transfer_value", "0");

                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_SB (ID,TY,SN,RNR,GR,SID_SH,SNR,N_SH,AD_SH,SID_PX,N_PX,AD_PX," +
                        "VAL,CH_VAL,D_CH,D_E,SID_SIG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_AGP,TR_VAL) " +
                        "VALUES (GEN_ID({session_schema}.S_SH_SB),'{share_type}',{number},'{row_number}',{id_ground},{sid_shareholder},'{share_number}','{name_shareholder}','{address_shareholder}',{sid_proxy}," +
                        "'{name_proxy}','{address_proxy}',{share_value},{change_share_value}," +
                        "to_timestamp('{date_change}','{dateformat}'),NULL,"+
                        "{sid_signature},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,"+
                        "{sid_agent},{transfer_value})", ht));

                    if(ret<0) throw new Exception("msg_dbopfailed");

                    iIcounterFounders++;
                    iCounterSum++;
           }

            //nulla értékű felosztás az indítás napjára, hogy legyen előző felosztási dátum
            ht.put("filename", "");
            // A zero run on the launch date gives getpreviousdivdate and the purchase date checks
            // a previous date; year, month and sid_signature are taken from ht.
            ht.put("xmltext", "");
            ht.put("encoding", "");
            ht.put("change_date", ht.get("launch_date"));
            ht.put("dividend", "0");
            ht.put("cost", "0");
            ht.put("average_value", "0");
            ht.put("note","Csak az\ufffdrt, hogy legyen el\ufffdz\ufffd feloszt\ufffds d\ufffdtuma");
            ht.put("roundup_value","0");
            ht.put("sum_share_value","0");
            ht.put("sharediv_date",ht.get("launch_date"));

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.SH_DIV (ID,FN,T,ENC,D_DIV,Y,M,SUMVAL,C,AV_VAL,SID_SIG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,RUP,SUM_SV,D_SH) " +
                    "VALUES (GEN_ID({session_schema}.S_SH_DIV),'{filename}','{xmltext}','{encoding}',to_timestamp('{change_date}','{timeformat}' ),"+
                    "{year},{month},{dividend},{cost},{average_value},{sid_signature},'{note}'," +
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{roundup_value},{sum_share_value},to_timestamp('{sharediv_date}','{dateformat}'))", ht));

            if(ret < 0) throw new Exception("msg_dbopfailed");

            c.commit();

        } catch (Exception e) {
            try {
                c.rollback();
            } catch (Exception e1) {}
            // The error text goes into msg here rather than the Java message.
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Lists live SH_SB rows filtered with LIKE: share number as prefix, holder and proxy name as
     * substring, and share_type anywhere in the share number, ordered by type and serial. An empty
     * filter matches every non-null value, but rows whose N_SH or N_PX is null are dropped, since
     * NULL LIKE never matches.
     */
    public QueryResponse get_sharebooktv(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c,tvpht,"sharebooksetup" + ";1");

            qr =  bl_list_services.get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS id,A.SNR||' / '||A.RNR AS title,"+
                    "A.N_SH AS sh_sharebook_name_shareholder,AD_SH AS sh_sharebook_address_shareholder,N_PX AS sh_sharebook_name_proxy,AD_PX AS sh_sharebook_address_proxy," +
                    "VAL AS sh_sharebook_share_value,CH_VAL AS sh_sharebook_change_share_value,to_char(D_CH,'{dateformat}') AS sh_sharebook_change_date "+
                    "FROM {session_schema}.SH_SB A "+
                    "WHERE A. IV = 1 AND (SNR LIKE '{share_number}%') AND (N_SH LIKE '%{name_shareholder}%') AND (N_PX LIKE '%{name_proxy}%') AND (SNR LIKE '%{share_type}%') ORDER BY A.TY,A.SN",
                    "sh_sharebook_sharebook_number",null);

            if(v_tvp != null){
                qr.addElement("v_tvp",v_tvp);
            }
        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse get_changedetailforsharebooktv(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            //itt még szükséges
            ht.put("partofdiv_transfer", "1006");
            // These group ids are needed in this method's ht because its query filters transfers
            // by them.
            ht.put("div_transfer", "1005");
            ht.put("divtoshareplus", "1003");
            ht.put("divtoshareminus", "1004");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();

            Vector v_tvp = lawsrv.getdata_tv_props(c,tvpht,"changedetail" + ";1");

            // History of one sharebook row: its SH_CHD dividend rows plus the row itself when its
            // ground is one of the four transfer groups, then showing TR_VAL and the ground label.
            // The sort is on the formatted date text, so it is chronological only for year-first
            // formats.
            qr =  bl_list_services.get_table(c,ht,"(SELECT CAST(A.ID AS VARCHAR) AS id,A.SNR AS title,CAST(A.SH_VAL AS VARCHAR) AS sh_sharebook_share_value," +
                        "A.CH_VAL AS sh_sharebook_change_share_value," +
                        "to_char(A.D_CH,'{dateformat}') AS sh_sharebook_change_date,"+
                        "'' AS note,"+
                        "A.Y AS tag0,A.M as tag1,CAST(A.ID_SB AS VARCHAR) as tag2 "+
                        "FROM {session_schema}.SH_CHD A "+
                        "JOIN {session_schema}.SH_SB B "+
                        "ON A.ID_SB=B.ID "+
                        "WHERE A.IV = 1 AND A.ID_SB = {id_sharebook}) "+
                        "UNION "+
                        //ha van reszveny valtoztatas
                        "(SELECT CAST(A.ID AS VARCHAR) AS id,A.SNR AS title,CAST(A.VAL AS VARCHAR) AS sh_sharebook_share_value,A.TR_VAL AS sh_sharebook_change_share_value,"+
                        "to_char(A.D_CH,'{dateformat}') AS sh_sharebook_change_date,"+
                        "B.{lang} AS note,"+
                        "1 AS tag0,1 as tag1,CAST(A.ID AS VARCHAR) as tag2 "+
                        "FROM {session_schema}.SH_SB A "+
                        "JOIN {session_schema}.ALL_REG B "+
                        "ON A.GR=B.ID "+
                        "WHERE A.ID = {id_sharebook} AND GR IN ({partofdiv_transfer},{div_transfer},{divtoshareplus},{divtoshareminus})) "+
                        "ORDER BY sh_sharebook_change_date",
            "sh_sharebook_sharebook_number",null);

            if(v_tvp != null){
                qr.addElement("v_tvp",v_tvp);
            }
        } catch (Exception e) {
            sh_services.sc.log("get_changedetailforsharebooktv error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    /**
     * Lists the SH_CHD rows of the run dated change_date with share value, amount and date,
     * ordered by share type and serial number.
     */
    public QueryResponse get_changedetailtv(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();

            Vector v_tvp = lawsrv.getdata_tv_props(c,tvpht,"changedetail" + ";1");
            qr =  bl_list_services.get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS id,A.SNR AS title,A.SH_VAL AS sh_share_value_div,"+
                    "A.CH_VAL AS sh_monthlydividend,to_char(A.D_CH,'{dateformat}') AS sh_sharebook_change_date,"+
                    "B.TY AS tag0,B.SN as tag1,CAST(A.ID_SB AS VARCHAR) as tag2 "+
                    "FROM {session_schema}.SH_CHD A "+
                    "JOIN {session_schema}.SH_SB B "+
                    "ON A.ID_SB=B.ID "+
                    "WHERE A.IV = 1 AND A.D_CH = to_timestamp('{change_date}','{dateformat}') "+
                    "ORDER BY tag0,tag1",
            "sh_sharebook_sharebook_number",null);

            if(v_tvp != null){
                qr.addElement("v_tvp",v_tvp);
            }
        } catch (Exception e) {
            sh_services.sc.log("get_changedetailtv error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Returns as "sumval" the sum of share values on the run dated change_date, or, when no run is
     * booked that day, the sum of each share number's latest live row up to the day after
     * previous_date. A null sum becomes "0".
     */
    public QueryResponse get_changedetailsumval(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
        String sSumVal="";
        boolean isNext = false;
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(SUM(B.VAL) AS VARCHAR) AS share_value,CAST(SUM(A.CH_VAL) AS VARCHAR) AS change_share_value FROM {session_schema}.SH_CHD A "+
                    "JOIN {session_schema}.SH_SB B "+
                    "ON A.ID_SB=B.ID "+
                    "WHERE A.IV = 1 AND A.D_CH = to_timestamp('{change_date}','{dateformat}')",ht));

            // SUM always returns one row; a null first column means no SH_CHD rows on change_date
            // and sends control to the else branch.
            if(rs!=null && (!rs.next()||rs.getObject(1)!=null)){
                sSumVal = rs.getString(1);
            }else{
                //az adott napra nincs felosztás: az előző dátum utáni nap állapota
                String sPreviousDate = (String)ht.get("previous_date");
                // previous_date in ht is replaced by the shifted date, so the caller's table now
                // holds the day after.
                String sPreviousDateNext = DateTimeUtility.getDateShift(sPreviousDate, +1, 'D', (String) ht.get("lang"), (String) ht.get("dateformat"));
                ht.put("previous_date", sPreviousDateNext);
                // The latest live row per share number at that date, summed.
                ResultSet rs_curr = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(SUM(B.VAL) AS VARCHAR) AS share_value,CAST(SUM(B.CH_VAL) AS VARCHAR) AS change_share_value " +
                    "FROM {session_schema}.SH_SB B " +
                    "WHERE (B.ID,B.SNR) IN (SELECT MAX(ID),SNR FROM {session_schema}.SH_SB WHERE IV=1 AND D_CH<=to_timestamp('{previous_date}','{dateformat}') GROUP BY SNR)",ht));
                if(rs_curr!=null){
                    if(rs_curr.next()){
                        sSumVal = rs_curr.getString(1);
                    }
                }
            }

            // Only the share value sum is returned; the dividend sum in the second column is not
            // read.
            qr.addElement("sumval",sSumVal==null?"0":sSumVal);
        } catch (Exception e) {
            sh_services.sc.log("get_changedetailtv error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Two-level dividend list. Level 1 lists SH_DIV runs between bd and ed with gross, cost,
     * remainder, net (SUMVAL − C − RUP), total share value and average. Any other level lists the
     * SH_CHD rows of one run. level defaults to "1" and colname to "2".
     */
    public QueryResponse get_dividendlist(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // Defaults are written back into ht so the id template of level 1 can read them.
            if (ht.get("level") == null) {
                ht.put("level","1");
             }
             if(ht.get("colname") == null){
                ht.put("colname","2");
             }
            String level = (String)ht.get("level");

            String[] aPars;

            // pars is ';'-separated; without it the range runs from getCurrYearFirstDay to today.
            if(ht.get("pars")!=null) aPars = ((String)ht.get("pars")).split(";");
            else aPars = new String[]{DateTimeUtility.getCurrYearFirstDay((String)ht.get("lang")),DateTimeUtility.getSysDate((String)ht.get("lang"))};

            ht.put("bd",aPars[0]);
            ht.put("ed",aPars[1]);

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();

            Vector v_tvp = lawsrv.getdata_tv_props(c,tvpht,"shdividendl" + ";"+level);

            // Each row id is "level;colname#bd;ed;ID", carrying the range and the run id for the
            // drill-down request.
            if(level.compareTo("1")==0){
                // The upper bound uses 23:59:59.99999 so runs timed during the last day are
                // included.
                qr =  bl_list_services.get_table(c,ht,"SELECT '{level};{colname}#{bd};{ed};'||CAST(ID AS VARCHAR) AS id,to_char(D_DIV,'{dateformat}') AS title,to_char(D_DIV,'{dateformat}') AS tag0,"+
                    "SUMVAL AS sh_dividend_sumvalue,C AS sh_dividend_cost,RUP AS sh_roundup_value,"+
                    "SUMVAL-C-RUP AS  sh_dividendfact,"+
                    "SUM_SV AS sh_sum_share_value,AV_VAL AS sh_dividend_average_value "+
                    "FROM {session_schema}.SH_DIV "+
                    "WHERE IV = 1 AND D_DIV BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') ORDER BY D_DIV",
                    "sh_date_divide",null);
            }else{
                //részlet:
                ht.put("change_date",aPars[3]);
                // change_date is the fourth ';' field of pars; fewer fields make aPars[3] throw.
                qr =  bl_list_services.get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS id,A.SNR AS title," +
                       "A.SH_VAL AS sh_share_value_div,A.CH_VAL AS sh_monthlydividend,to_char(A.D_CH,'{dateformat}') AS sh_sharebook_change_date,"+
                        "B.TY AS tag0,B.SN as tag1,CAST(A.ID_SB AS VARCHAR) as tag2 "+
                        "FROM {session_schema}.SH_CHD A "+
                        "JOIN {session_schema}.SH_SB B "+
                        "ON A.ID_SB=B.ID "+
                        "WHERE A.IV = 1 AND A.D_CH = to_timestamp('{change_date}','{dateformat}') "+
                        "ORDER BY tag0,tag1",
                "sh_sharebook_sharebook_number",null);
            }

            if(v_tvp != null){
                qr.addElement("v_tvp",v_tvp);
            }

        } catch (Exception e) {
            sh_services.sc.log("get_changedetailtv error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Lists every SH_SB row, closed ones included, that shares the share number of row id, so the
     * full ownership history of that share appears.
     */
    public QueryResponse getarchivetv(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            Vector v_tvp = lawsrv.getdata_tv_props(c,tvpht,"sharebooksetup" + ";1");

            // No IV filter is applied, unlike get_sharebooktv.
            qr = bl_list_services.get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR) AS id,A.SNR||' / '||A.RNR AS title,"+
                    "A.N_SH AS sh_sharebook_name_shareholder,AD_SH AS sh_sharebook_address_shareholder,N_PX AS sh_sharebook_name_proxy,AD_PX AS sh_sharebook_address_proxy,"+
                    "CAST(VAL AS VARCHAR) AS sh_sharebook_share_value,CAST(CH_VAL AS VARCHAR) AS sh_sharebook_change_share_value,to_char(D_CH,'{dateformat}') AS sh_sharebook_change_date "+
                    "FROM {session_schema}.SH_SB A "+
                    "WHERE SNR IN (SELECT SNR FROM {session_schema}.SH_SB WHERE ID={id})"+
                    " ORDER BY SNR",
                    "sh_sharebook_sharebook_number",null);

            if(v_tvp != null){
                qr.addElement("v_tvp",v_tvp);
            }

        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Marks one SH_DUP row as removed: IV = 0, XD = systemdate and ID_UD the user. systemdate and
     * id must come from the caller, since nothing here sets them.
     */
    public QueryResponse drop_sh_doc_upload(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
        String[] in_ids = (String[]) ht.get("ids");
        try {
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // Only a live row is touched, so a second call for the same id updates nothing.
            int ret = (SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.SH_DUP SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID = {id}", ht)));
            // Zero rows updated marks the response failed without throwing, and the commit below
            // still runs.
            if (ret > 0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            c.commit();
        } catch (Exception e) {
            sh_services.sc.log("drop_sh_doc_upload error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Lists the share number, holder and purchase date combinations for which a balance statement
     * can be made between bd and ed. Rows not ended before bd are joined to their holder's name
     * and to purchase rows (GR 1020) dated before ed. On an exception it logs and returns an empty
     * response with no failure status.
     */
    public QueryResponse get_egyenlegkozlolist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sRet = "";

        try{
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ht.put("id_purchase", "1020");

            // The row id "SNR;SID_SH;purchase date" is what get_egyenlegkozlo splits into its
            // three parts.
            return bl_list_services.get_table(c,ht,"SELECT DISTINCT A.SNR||';'||CAST(A.SID_SH AS VARCHAR)||';'||to_char(B.D_CH,'{dateformat}') AS ID, A.SNR AS title,"+
                                                "P.N AS sh_sharebook_name_shareholder,to_char(B.D_CH,'{dateformat}') AS sh_purchasedate "+
                                                "FROM {session_schema}.SH_SB A JOIN {session_schema}.v_stk_partner_lst P ON A.SID_SH=P.SID "+
                                                "JOIN {session_schema}.SH_SB B ON A.SNR=B.SNR AND A.SID_SH=B.SID_SH AND B.GR={id_purchase} "+
                                                "WHERE (A.XD IS NULL OR A.XD >to_timestamp('{bd}','{dateformat} 00:00:00')) AND B.D_CH< to_timestamp('{ed}','{dateformat} 23:59:59') "+
                                                "ORDER BY 2,4","sh_sharebook_sharebook_number",null);
        }catch(Exception e){
            sh_services.sc.log("get_egyenlegkozlolist error", e);
        }

        return qr;

    }

    /**
     * Builds a balance statement for one share number and holder between bd and ed by filling the
     * template file sFileName. It collects opening and closing sums from SH_BI, holder and proxy
     * details, the holder's language with matching formats and labels, and the items as JavaScript
     * lines, all as ht values. It then substitutes them into the template text. Any failure
     * returns a short HTML page with the error text instead.
     */
    public String get_egyenlegkozlo(Connection c, Hashtable ht, String sFileName){
        String sRet = "";
        String[] pars = {"bd","ed","id"};

        try{
            for(int i =0;i<pars.length;i++){
                if(ht.get(pars[i])==null) throw new Exception("Parameter missing: "+pars[i]);
            }

            bl_stkp_services stkp_srv = new bl_stkp_services();
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);


            String id = (String)ht.get("id");
            String bd = (String)ht.get("bd");
            String ed = (String)ht.get("ed");

            // id must have three ';' parts, as produced by get_egyenlegkozlolist: share number,
            // holder sid, purchase date.
            String[] ids = id.split(";");

            String share_number = ids[0];
            String sid_shareholder = ids[1];
            String purchase_date = ids[2];

            ht.put("egykozlo_sharenumber",share_number);
            ht.put("sid",sid_shareholder);
            ht.put("egykozlo_deviza","USD");
            ht.put("egykozlo_szama","1");
            ht.put("share_number",share_number);
            ht.put("sid_shareholder",sid_shareholder);
            ht.put("purchase_date",purchase_date);
            ht.put("begindate",bd);
            ht.put("enddate",ed);

            // All three dates are parsed with the request's dateformat, before the holder's
            // language may change it below.
            Date datePurchaseDate = DateTimeUtility.stringToDate(purchase_date,(String)ht.get("dateformat"),(String)ht.get("lang"));
            Date dateBeginDate = DateTimeUtility.stringToDate(bd,(String)ht.get("dateformat"),(String)ht.get("lang"));
            Date dateEndDate = DateTimeUtility.stringToDate(ed,(String)ht.get("dateformat"),(String)ht.get("lang"));

            ht.put("ev", DateTimeUtility.getDate(dateBeginDate,'y',false,0,0,0,(String)ht.get("lang")));
            // A purchase on or after the start date means the holder had nothing before the
            // period, so the opening values are zero.
            if(datePurchaseDate.after(dateBeginDate)||datePurchaseDate.equals(dateBeginDate)){
                //a vásárlás a kezdődátumon vagy utána volt: a nyitó értékek nullák
                ht.put("egykozlo_nyitotoke","0.00");
                ht.put("egykozlo_nyitszumoszt","0.00");
            }else{
                //nyitó értékek a kezdődátum előtti tételekből
                ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT  CAST(SUM(SH_VAL_CH) AS VARCHAR) AS share_value,CAST(SUM(CH_VAL_CH) AS VARCHAR) AS change_share_value FROM {session_schema}.SH_BI "+
                                                                    "WHERE SNR='{share_number}' AND SID_SH={sid_shareholder} "+
                                                                    "AND D_CH < to_timestamp('{begindate}','{dateformat}')",ht));
                // Otherwise the opening values are the SH_BI sums of share value and dividend
                // changes dated before the start.
                if(rs==null) throw new Exception("DataBase error: Get Opening Values");
                    rs.next();

                String sOpeningShare = rs.getString(1);
                String sOpeningShareValue = rs.getString(2);

                ht.put("egykozlo_nyitotoke",sOpeningShare);
                ht.put("egykozlo_nyitszumoszt",sOpeningShareValue);
                rs.close();
            }

            //******Tulajok lekérdezése
            Hashtable pht = new Hashtable();
            // getpartnerfulldata receives only the session keys; the first address of the returned
            // data is used.
            storeSessionParam(ht,pht);
            stk_partner_fulldata pfdShareHoled = stkp_srv.getpartnerfulldata(c, pht, sid_shareholder);
            if(pfdShareHoled==null) throw new Exception("DataBase error: Get ShareHolder's datas");
            ht.put("sh_shareholder_name",pfdShareHoled.db_name);
            stk_address addrShareHolder = (stk_address)pfdShareHoled.addresses.get(0);
            if(addrShareHolder==null) throw new Exception("DataBase error: Get ShareHolder's adresses");
            ht.put("sh_shareholder_city",addrShareHolder.db_city);
            ht.put("sh_shareholder_street",addrShareHolder.db_street);
            ht.put("sh_shareholder_zip",addrShareHolder.db_zip);

            // The proxy is the one on the latest row (highest ID) for this share number and holder
            // dated up to the end date.
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT  SID_PX AS sid_proxy,CAST(VAL AS VARCHAR) AS share_value,CAST(CH_VAL AS VARCHAR) AS change_share_value FROM {session_schema}.SH_SB WHERE ID IN "+
                                                                       "(SELECT MAX( ID) FROM {session_schema}.SH_SB WHERE SNR='{share_number}' AND SID_SH={sid_shareholder} AND D_CH <= to_timestamp('{enddate}','{dateformat}'))",ht));
            if(rs==null) throw new Exception("DataBase error: Get Proxy's sid");
            rs.next();

            String sSidProxy = rs.getString(1);

            stk_partner_fulldata pfdShareProxy = stkp_srv.getpartnerfulldata(c, pht, sSidProxy);
            if(pfdShareProxy==null) throw new Exception("DataBase error: Get Proxy's datas");
            ht.put("sh_shareproxy_name",pfdShareProxy.db_name);
            stk_address addrShareProxy = (stk_address)pfdShareProxy.addresses.get(0);
            if(addrShareProxy==null) throw new Exception("DataBase error: Get Proxy's adresses");
            ht.put("sh_shareproxy_city",addrShareProxy.db_city);
            ht.put("sh_shareproxy_street",addrShareProxy.db_street);
            ht.put("sh_shareproxy_zip",addrShareProxy.db_zip);
            rs.close();

            //záró értékek
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT  CAST(SUM(SH_VAL_CH) AS VARCHAR) AS share_value,CAST(SUM(CH_VAL_CH) AS VARCHAR) AS change_share_value FROM {session_schema}.SH_BI "+
                                                                    "WHERE SNR='{share_number}' AND SID_SH={sid_shareholder} "+
                                                                    "AND D_CH <= to_timestamp('{enddate}','{dateformat}')",ht));
            // Closing values sum all SH_BI entries up to and including the end date, whatever the
            // opening branch was.
            if(rs==null) throw new Exception("DataBase error: Get Closing Values");
            rs.next();

            String sClosingShare = rs.getString(1);
            String sClosingShareValue = rs.getString(2);

            ht.put("egykozlo_zartoke",sClosingShare);
            ht.put("egykozlo_zarszumoszt",sClosingShareValue);
            rs.close();

            //****** Nyelv menedzsment
            String sShareHolderLang = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CASE WHEN VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UPPER(VAL) END AS VAL "+
                                                                          "FROM {session_schema}.STK_PGR_AV WHERE ID_A=50 AND SID_E={sid} AND IV=1",ht));
            // A non-empty value found for ID_A = 50 becomes the language. "HUN" selects year-first
            // date and time formats and anything else day-first, and the period dates are rendered
            // again in that language.
            if(sShareHolderLang!=null&&sShareHolderLang.trim().length()!=0){
                ht.put("lang",sShareHolderLang);//hun->HUN
                ht.put("dateformat", sShareHolderLang.compareTo("HUN")==0?"YYYY.MM.DD":"DD.MM.YYYY");
                ht.put("timeformat", sShareHolderLang.compareTo("HUN")==0?"YYYY.MM.DD HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US");
                ht.put("begindate", DateTimeUtility.dateToString(dateBeginDate,(String)ht.get("lang")).replace("/", ".").replace("-", "."));
                ht.put("enddate", DateTimeUtility.dateToString(dateEndDate,(String)ht.get("lang")).replace("/", ".").replace("-", "."));
            }else{
                ht.put("lang",((String)ht.get("lang")).toUpperCase());
            }
            // Dates are rendered with '/' and '-' replaced by '.', so every shown date uses dots
            // whatever the renderer produced.
            ht.put("egykozlo_kdatum", DateTimeUtility.dateToString(dateBeginDate,(String)ht.get("lang")).replace("/", ".").replace("-", "."));
            ht.put("egykozlo_vdatum", DateTimeUtility.dateToString(dateEndDate,(String)ht.get("lang")).replace("/", ".").replace("-", "."));

            ht.put("egykozlo_datum", DateTimeUtility.getSysDate((String)ht.get("lang")).replace("/", ".").replace("-", "."));

            // Labels are loaded in the language now set, using a fresh table so only session keys
            // plus language and search prefix reach getlang_data.
            Hashtable langht = new Hashtable();
            storeSessionParam(ht,langht);

            langht.put("lang",(String)ht.get("lang"));
            // Every label whose name starts with "sh_" is merged into ht, where the template can
            // reach it.
            langht.put("search_name","sh_");
            Hashtable out_ht = bl_law_mainservices.getlang_data(c,langht);
            if(out_ht==null) throw new Exception("Missing labels");
            Hashtable dataht = (Hashtable)out_ht.get("langht");
            ht.putAll(dataht);


            String sDetails = "";
            // Group ids stored for the template and the item query; div_groupid marks dividend
            // rows.
            ht.put("partofdiv_transfer", "1006");
            ht.put("div_transfer", "1005");
            ht.put("divtoshareplus", "1003");
            ht.put("divtoshareminus", "1004");

            ht.put("sharevalinc", "1001");
            ht.put("sharevaldesc", "1002");
            ht.put("purchase", "1020");
            ht.put("div_groupid", "1030");

            //tételek: osztalékfelosztások és egyéb változások
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("(SELECT to_char(A.D_CH,'{dateformat}') AS sh_sharebook_change_date,"+
                        "L.{lang} AS description,"+
                        "CAST(A.SH_VAL AS VARCHAR) AS sh_sharebook_share_value," +
                        "CASE WHEN A.CH_VAL <0 THEN CAST(A.CH_VAL AS VARCHAR) ELSE '0.00' END AS decreasing," +
                        "CASE WHEN A.CH_VAL >=0 THEN CAST(A.CH_VAL AS VARCHAR) ELSE '0.00' END AS increasing," +
                        "A.D_CH AS D_CH," +
                        "CAST(B.ID AS VARCHAR) AS ID," +
                        "'{div_groupid}' AS groupid " +
                        "FROM {session_schema}.SH_CHD A JOIN {session_schema}.SH_SB B "+
                        "ON A.ID_SB=B.ID "+
                        "AND B.SNR='{share_number}' AND B.SID_SH={sid_shareholder} AND A.D_CH BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}') " +
                        "JOIN {session_schema}.ALL_REG L ON L.ID={div_groupid} WHERE A.IV = 1) " +
                        "UNION "+
                        //ha van reszveny valtoztatas
                        "(SELECT to_char(A.D_CH,'{dateformat}') AS sh_sharebook_change_date,"+
                        "CASE WHEN B.{lang} IS NULL OR LENGTH(B.{lang})=0 THEN '{lang} -'||B.HUN ELSE B.{lang} END AS description, " +
                        "'0.00' AS sh_sharebook_share_value," +
                        "CASE WHEN A.SH_VAL_CH<0 THEN CAST(A.SH_VAL_CH AS VARCHAR) ELSE CASE WHEN A.CH_VAL_CH < 0 THEN CAST(A.CH_VAL_CH AS VARCHAR) ELSE '0.00' END END AS decreasing," +
                        "CASE WHEN A.SH_VAL_CH>0 THEN CAST(A.SH_VAL_CH AS VARCHAR) ELSE CASE WHEN A.CH_VAL_CH>0 THEN CAST(A.CH_VAL_CH AS VARCHAR) ELSE '0.00' END END AS increasing," +
                        "A.D_CH AS D_CH," +
                        "CAST(A.ID_SB AS VARCHAR) AS ID," +
                        "CAST(A.GR AS VARCHAR) AS groupid  " +
                        "FROM {session_schema}.SH_BI A "+
                        "JOIN {session_schema}.ALL_REG B "+
                        "ON A.GR=B.ID "+
                        "WHERE A.SNR='{share_number}' AND A.SID_SH={sid_shareholder} AND A.D_CH BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}')  "+
                        "AND GR<>{div_groupid}) "+
                        "ORDER BY D_CH,groupid" ,ht));

            // The union takes SH_CHD dividend rows for this share number and holder in the period,
            // labelled with group 1030's text and split by sign. It adds SH_BI rows of other
            // groups, where a share value change takes precedence over a dividend change. Items
            // are ordered by date, then group id as text.
            if(rs==null) throw new Exception("DataBase error: Fetch Details of BalanceInfo ");
            while(rs.next()){
                String sChangeDate = rs.getString(1);
                String sCauseofChanging = rs.getString(2);
                String sShareValue = rs.getString(3);
                String sDecreasing = rs.getString(4);
                String sIncreasing = rs.getString(5);

                // Each item becomes a line such as tetelek.push(["date", "label", value, decrease,
                // increase]); the three amounts go in unquoted, as numbers.
                sDetails+="tetelek.push([\""+sChangeDate+"\", \""+ sCauseofChanging +"\", "+ sShareValue +", "+ sDecreasing +", " + sIncreasing +"]);\n";
            }
            rs.close();
            ht.put("egykozlo_tetelek",sDetails);

            // The template must exist at sFileName; its lines are joined with "\n" whatever the
            // file's line endings were.
            File fBalanceInfo = new File(sFileName);
            if(!fBalanceInfo.exists()) throw new Exception("File doesn't exist:"+sFileName);

            BufferedReader bf = new BufferedReader(new FileReader(sFileName));
            String sBalanceInfoTemplateText = "";
            String line;

            while ((line = bf.readLine()) != null) {
                sBalanceInfoTemplateText += line+"\n";
            }
            bf.close();
            // The same decoder that fills SQL templates fills the statement template from every
            // value collected in ht.
            sRet = dbl_sqltxt.decoder(sBalanceInfoTemplateText,ht);


        }catch(Exception e){
            sh_services.sc.log("get_egyenlegkozlo error", e);

            // The error page replaces the statement, so the caller always gets HTML back.
            sRet = "<html>\n<body>\n"+"An error occured: "+(e.getMessage()!=null?e.getMessage():e.toString())+"\n</body></html>\n";
        }

        return sRet;
    }
}
