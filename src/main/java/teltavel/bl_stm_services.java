/*
 * Stock-movement services that build SQL templates, fill their {placeholders} from the caller's
 * Hashtable through dbl_sqltxt.decoder and run them with dbl_sqlexecute. The list methods return
 * table models or delegate to bl_sto_services.sto_table. The set methods apply per-entry inserts,
 * updates or soft deletes (IV=0) to weight, pallet-count and pack-net data, committing entry by
 * entry. get_headdata and get_itemdata load one movement head or item and resolve its display
 * names, and stm_print_storemove combines them with a print template. Most methods write lookup
 * keys such as id back into the shared ht, so callers must restore values they still need.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.stm_storemove_head;
import datastore.stm_storemove_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Az stm rendszerhez kapcsolodo kozos alkalmazas szolgaltatasok
 */
public class bl_stm_services {

    /**
     * Logger shared by all methods. It is not assigned in this class, and the error paths and
     * several debug lines call it, so it must be set before these services run.
     */
    static prov_Logger sc;

    public bl_stm_services() {
    }

    /**
     * Returns the current system time text for the language. stm_print_storemove uses it as
     * systemdate and falls back to NOW() when it is null.
     */
    public String getsysdate(String lang) {
        return DateTimeUtility.getSysTime(lang);
    }

    /**
     * Normalises a numeric string for SQL substitution: it trims the text, parses it as BigDecimal
     * and returns plain notation, so " 1e2 " becomes "100" and "0012.50" becomes "12.50".
     * Non-numeric or empty text throws NumberFormatException and null throws NullPointerException;
     * the setters rely on these exceptions to reject an entry.
     */
    private static String numericValue(String s) {
        return new BigDecimal(s.trim()).toPlainString();
    }

    /**
     * Session adatok kitoltes
     * @param source
     * @param dest
     */
    public static void storeSessionParam(Hashtable source, Hashtable dest) {
        // Copies the eight session and format keys that the SQL templates use from source to dest.
        // The containsKey guards matter because Hashtable.put throws NullPointerException on a
        // null value, which get returns for a missing key. Keys absent from source stay absent in
        // dest.
        if (source.containsKey("session_userid")) {
            dest.put("session_userid", source.get("session_userid"));
        }
        if (source.containsKey("session_sessionid")) {
            dest.put("session_sessionid", source.get("session_sessionid"));
        }
        if (source.containsKey("lang")) {
            dest.put("lang", source.get("lang"));
        }
        if (source.containsKey("dateformat")) {
            dest.put("dateformat", source.get("dateformat"));
        }
        if (source.containsKey("timeformat")) {
            dest.put("timeformat", source.get("timeformat"));
        }
        if (source.containsKey("systemdate")) {
            dest.put("systemdate", source.get("systemdate"));
        }
        if (source.containsKey("session_schema")) {
            dest.put("session_schema", source.get("session_schema"));
        }
        if (source.containsKey("newmoddate")) {
            dest.put("newmoddate", source.get("newmoddate"));
        }
    }

    /**
     * Szamlagen altal kezelt kiadasok szolgaltatasa
     * @param c
     * @param ht
     * @return
     */
    public QueryResponse getstoresalelist_forbillgen(Connection c, Hashtable ht) {
        // Forces the ID_MN filter to "2" by writing into the caller's ht, replacing any id_mn it
        // held. Example: head 15 with NR_Y 24, NR_C K, NR 15 and no order yields ID
        // "15;<MD>;24/K/15;0" and TITLE "24/K/15".
        ht.put("id_mn", "2");
        // The union has two branches over valid STO_MH heads in the window from bd 00:00:00 to ed
        // 23:59:59 whose IR equals status. TY_C 0 or 3 takes the partner name from STK_P by SID_CO
        // and ID_CO, and TY_C 1 takes it from the store-name union. Only heads with an OFI_OC link
        // that has ID_MI set and neither ID_BI nor ID_DI are kept. Order values are left-joined,
        // so a head without one shows icon cancel2, order id 0 and zero sums. ORDER BY 7,2 sorts
        // by partner name, then by serial.
        return bl_sto_services.sto_table(c, ht,
                "(SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN ORDI.VALN IS NULL THEN 'cancel2' ELSE 'empty' END AS ICONNAME,A.NR_D AS multihead_frm_numberdef,C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,SUM(CASE WHEN ORDI.VALN IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALN END) AS uma_sum_ne,SUM(CASE WHEN ORDI.VALT IS NULL THEN  CAST(0 AS NUMERIC) ELSE ORDI.VALT END) AS umassbf_frm_ssbf_s_af,SUM(CASE WHEN ORDI.VALB IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALB END) AS uma_sum_br, to_char(A.ED,'{dateformat}') AS uma_date_create,A.CMT AS msg_note_hdr FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') AND IV=1 AND ID_MN={id_mn} AND IR={status} AND (TY_C=0 OR TY_C=3)) A JOIN {session_schema}.STK_P B ON (A.SID_CO = B.SID AND A.ID_CO = B.ID) JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) UNION (SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND F.TYPE=0 AND E.TY=0)) C ON  A.ID_S=C.ID JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_BI IS NULL AND ID_DI IS NULL) OFI ON OFI.ID_MH=A.ID LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,uma_date_create,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O) UNION (SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN ORDI.VALN IS NULL THEN 'cancel2' ELSE 'empty' END AS ICONNAME,A.NR_D AS multihead_frm_numberdef,C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,SUM(CASE WHEN ORDI.VALN IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALN END) AS uma_sum_ne,SUM(CASE WHEN ORDI.VALT IS NULL THEN  CAST(0 AS NUMERIC) ELSE ORDI.VALT END) AS umassbf_frm_ssbf_s_af,SUM(CASE WHEN ORDI.VALB IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.VALB END) AS uma_sum_br, to_char(A.ED,'{dateformat}') AS uma_date_create,A.CMT AS msg_note_hdr FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH  WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') AND IV=1 AND ID_MN={id_mn} AND IR={status} AND TY_C=1) A JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) UNION (SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) B ON A.ID_CO = B.ID JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) UNION (SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) C ON A.ID_S=C.ID  JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_BI IS NULL AND ID_DI IS NULL) OFI ON OFI.ID_MH=A.ID LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,uma_date_create,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O) ORDER BY 7,2",
                "storemove_frm_docmumber", new String[]{"bd", "ed", "status"});
    }

    /**
     * Szamlagen kieg van nincs kivalasztas nelkuli szolgaltatasse
     * @param c
     * @param ht
     * @return
     */
    public QueryResponse getstoresalelist_fordelivery_noneed(Connection c, Hashtable ht) {
        // Overrides id_mn in the caller's ht to "2", the same as getstoresalelist_forbillgen; bd,
        // ed and status must already be present.
        ht.put("id_mn", "2");
        return bl_sto_services.sto_table(c, ht,
                "(SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN OFI.NR_B IS NULL THEN '' ELSE OFI.NR_B END AS ofiingetconnect_frm_bill,'empty' AS ICONNAME,A.NR_D AS multihead_frm_numberdef,C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,ROUND(SUM(CASE WHEN ORDI.PR IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.PR*OFI.NET END),2) AS uma_sum_ne,A.CMT AS msg_note_hdr FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') AND IV=1 AND ID_MN={id_mn} AND IR={status} AND (TY_C=0 OR TY_C=3)) A JOIN {session_schema}.STK_P B ON (A.SID_CO = B.SID AND A.ID_CO = B.ID) JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) UNION (SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND F.TYPE=0 AND E.TY=0)) C ON  A.ID_S=C.ID JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O,NR_B,NET FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_DI IS NULL AND TY LIKE '__1__') OFI ON OFI.ID_MH=A.ID LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O,OFI.NR_B) UNION (SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||A.serial||';'||CASE WHEN ORDI.ID_OH IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(ORDI.ID_OH AS VARCHAR) END AS ID,A.serial AS TITLE,OFI.NR_O AS ordc_frm_connectstr,CASE WHEN OFI.NR_B IS NULL THEN '' ELSE OFI.NR_B END AS ofiingetconnect_frm_bill,'empty' AS ICONNAME,A.NR_D AS multihead_frm_numberdef,C.N AS storemove_frm_store,B.N AS msg_partnername_hdr,to_char(A.MD,'{dateformat}') AS umaslbf_frm_slbf_d_k,ROUND(SUM(CASE WHEN ORDI.PR IS NULL THEN CAST(0 AS NUMERIC) ELSE ORDI.PR*OFI.NET END),2) AS uma_sum_ne,A.CMT AS msg_note_hdr FROM (SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||NR AS serial,ID_S,ID_CO,SID_CO,TY_C,NR,NR_C,NR_Y,NR_D,CMT,MD,ED FROM {session_schema}.STO_MH  WHERE MD BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59','{timeformat}') AND IV=1 AND ID_MN={id_mn} AND IR={status} AND TY_C=1) A JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) UNION (SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) B ON A.ID_CO = B.ID JOIN ((SELECT E.ID,F.{lang} AS N FROM {session_schema}.STO_S E JOIN {session_schema}.ALL_REG F ON E.ID_REG = F.ID AND E.TY=1) UNION (SELECT E.ID,F.NAME AS N FROM {session_schema}.STO_S E JOIN {session_schema}.V_PROJECT F ON E.ID_PRJ = F.ID AND E.TY=0 AND F.TYPE=0)) C ON A.ID_S=C.ID  JOIN (SELECT ID,ID_MH,ID_MI,ID_OH,ID_OI,NR_O,NR_B,NET FROM {session_schema}.OFI_OC WHERE ID_MI IS NOT NULL AND ID_DI IS NULL AND TY LIKE '__1__') OFI ON OFI.ID_MH=A.ID LEFT JOIN {session_schema}.ORD_OIC ORDI ON OFI.ID_OI=ORDI.ID GROUP BY A.ID,TITLE,ICONNAME,A.NR_D,B.N,C.N,umaslbf_frm_slbf_d_k,msg_note_hdr,ORDI.ID_OH,A.MD,OFI.NR_O,OFI.NR_B) ORDER BY 7,2",
                "storemove_frm_docmumber", new String[]{"bd", "ed", "status"});
    }

    /**
     * *raklapkent tarolt anyagok db szamanak kezelese
     */
    public QueryResponse setmatterraklapdb(Connection c, Hashtable ht) {
        // Saves pallet counts from ht["ht"], whose keys have the form flag;rowId;materialSid as
        // built in the ID column of getmatterraklapdb_lista and whose values are the edited
        // counts. Row id -1 with a count inserts a row; a known id with a count updates it; a
        // known id with a blank value soft-deletes it; -1 with a blank value is skipped. The
        // response's "ret" holds the number of failed entries.
        QueryResponse qr = new QueryResponse();
        // Counts entries whose statement returned a negative result or threw; the counter is
        // shared across all entries.
        int iError = 0;
        try {
            Hashtable dataht = (Hashtable) ht.get("ht");
            String key, value;
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            // Hashtable enumeration order is unspecified, so entries are processed in no defined
            // order; each entry is handled on its own.
            for (Enumeration keys = dataht.keys(); keys.hasMoreElements();) {
                key = (String) (keys.nextElement());
                value = (String) dataht.get(key);
                // key_a[0], the pack flag, is not read here. A key with fewer than three parts
                // throws ArrayIndexOutOfBoundsException inside the inner try and counts as one
                // failure.
                String key_a[] = key.split(";");
                long lret = 0;
                // Autocommit is switched off before each entry so the commit or rollback below
                // covers that entry alone.
                c.setAutoCommit(false);
                try {
                    // The placeholders are written into the caller's ht, overwriting id,
                    // matter_sid and raklapdb from the previous entry. A non-numeric part such as
                    // "abc" makes numericValue throw into the inner catch.
                    ht.put("id", numericValue(key_a[1]));
                    ht.put("matter_sid", numericValue(key_a[2]));
                    // A blank value is stored unparsed because numericValue would throw on an
                    // empty string. raklapdb is substituted only in the branches that require a
                    // non-blank value.
                    ht.put("raklapdb", value.trim().length() != 0 ? numericValue(value) : value);
                    // The test uses the raw key text, so only exactly "-1" selects the insert
                    // path; any other id goes to update or soft delete.
                    if (key_a[1].compareTo("-1") == 0) {
                        // beszurni
                        if (value.trim().length() != 0) {
                            // A new row gets its ID from GEN_ID on S_STK_M_RAKLAPDB, with ED and
                            // MD both set to systemdate and creator and modifier both the session
                            // user. systemdate, timeformat, session_userid and session_schema must
                            // already be in ht.
                            String sqltxt = "INSERT INTO {session_schema}.STK_M_RAKLAPDB (ID,SID_M,RAKLAPDB,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_STK_M_RAKLAPDB),{matter_sid},{raklapdb},'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
                            lret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt, ht));
                            // Only a negative return is treated as failure here and in the
                            // updates; setmatterweightinpack counts zero as well.
                            if (lret < 0) {
                                iError++;
                            }
                        }
                    } else {
                        // frissiteni!
                        if (value.trim().length() != 0) {
                            // Updates by row id among valid rows only, rewriting SID_M from the
                            // key and stamping MD and ID_UM.
                            String sqltxt = "UPDATE {session_schema}.STK_M_RAKLAPDB SET SID_M = {matter_sid},RAKLAPDB = {raklapdb},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";
                            lret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
                            if (lret < 0) {
                                iError++;
                            }
                        } else {
                            // A blank input soft-deletes the row: it stays in the table with IV
                            // set to 0, and XD and ID_UD record when and by whom. The valid-only
                            // list and lookup queries then no longer see it.
                            String sqltxt = "UPDATE {session_schema}.STK_M_RAKLAPDB SET IV=0,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND ID = {id}";
                            lret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
                            if (lret < 0) {
                                iError++;
                            }
                        }

                    }//else
                } catch (Exception e) {
                    // A failure for this entry rolls back its statement and is counted, then the
                    // loop continues with the next entry.
                    sc.log("setmatterraklapdb error", e);
                    iError++;
                    c.rollback();
                }
                // The commit runs after each entry, even after a rollback, so entries applied
                // earlier stay saved when later ones fail.
                c.commit();
            }//for
            // ret is the failure count, not a success flag; 0 means no entry failed.
            qr.addElement("ret", iError);
        } catch (Exception e) {
            // Reached only for failures outside the per-entry try, e.g. a missing ht["ht"]. The
            // response is then marked unsuccessful with status "4" and carries no ret.
            sc.log("setmatterraklapdb error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            // getMessage can be null for some exceptions, so toString is used as the message then.
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * anyagok sulyanak (jelenleg <b>kg-ban</b>)
     * kezelese
     */
    public QueryResponse setmatterweight(Connection c, Hashtable ht) {
        // Uses the same per-entry flow as setmatterraklapdb, applied to STK_M_WGT and its WGT
        // column. Keys are flag;rowId;materialSid as produced by getmatterweight_lista. -1
        // inserts; a known id updates, or soft-deletes when the value is blank.
        QueryResponse qr = new QueryResponse();
        int iError = 0;
        try {
            Hashtable dataht = (Hashtable) ht.get("ht");
            String key, value;
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            for (Enumeration keys = dataht.keys(); keys.hasMoreElements();) {
                key = (String) (keys.nextElement());
                value = (String) dataht.get(key);
                String key_a[] = key.split(";");
                long lret = 0;
                c.setAutoCommit(false);
                try {
                    // Example: key "0;-1;57" with value "12.5" sets id "-1", matter_sid "57" and
                    // weight "12.5", which leads to the insert branch.
                    ht.put("id", numericValue(key_a[1]));
                    ht.put("matter_sid", numericValue(key_a[2]));
                    ht.put("weight", value.trim().length() != 0 ? numericValue(value) : value);
                    if (key_a[1].compareTo("-1") == 0) {
                        // beszurni
                        if (value.trim().length() != 0) {
                            // Inserts use sequence S_STK_M_WGT. A blank value with id -1 never
                            // reaches this point, so no empty weight row is created.
                            String sqltxt = "INSERT INTO {session_schema}.STK_M_WGT (ID,SID_M,WGT,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_STK_M_WGT),{matter_sid},{weight},'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
                            lret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt, ht));
                            if (lret < 0) {
                                iError++;
                            }
                        }
                    } else {
                        // frissiteni!
                        if (value.trim().length() != 0) {
                            String sqltxt = "UPDATE {session_schema}.STK_M_WGT SET SID_M = {matter_sid},WGT = {weight},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";
                            lret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
                            if (lret < 0) {
                                iError++;
                            }
                        } else {
                            // Clearing a weight soft-deletes its row (IV=0, with XD and ID_UD)
                            // instead of storing an empty WGT.
                            String sqltxt = "UPDATE {session_schema}.STK_M_WGT SET IV=0,XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid} WHERE IV = 1 AND ID = {id}";
                            lret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
                            if (lret < 0) {
                                iError++;
                            }
                        }

                    }//else
                } catch (Exception e) {
                    sc.log("setmatterweight error", e);
                    iError++;
                    c.rollback();
                }
                // Commits per entry, as in setmatterraklapdb, so one bad entry does not undo the
                // others.
                c.commit();
            }//for
            qr.addElement("ret", iError);
        } catch (Exception e) {
            sc.log("setmatterweight error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * anyagok sulyanak listaja
     */
    public QueryResponse getmatterweight_lista(Connection c, Hashtable ht) {
        // Lists materials for weight editing. Four parameter values are read through
        // bl_law_mainservices.getparam_data and copied into ht as placeholders. The query keeps
        // valid STK_M rows in the storable group whose unit differs from the kg-unit parameter,
        // plus pack-group members whatever their unit. Each row's ID is flag;weightRowId;SID, e.g.
        // "0;-1;57" for a non-pack material without a weight, which setmatterweight then inserts.
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            DefaultTableModel dtm;
            Hashtable paramht = new Hashtable();
            // paramht gets only the session keys plus idc, so getparam_data sees the schema and
            // language without the rest of ht.
            storeSessionParam(ht, paramht);
            paramht.put("idc", "PAR_STOREABLEMATTER");
            // Each call reuses paramht with a new idc and reads the value from the "par" entry of
            // the returned response.
            String id_storeablemattergroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            paramht.put("idc", "PAR_MATTER_PACKGROUP");
            String id_matterpackgroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            paramht.put("idc", "PAR_MATTER_CONNECTPACKGROUP");
            String id_matterconnectpackgroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            paramht.put("idc", "PAR_MATTER_ME_KG");
            String id_mattermekg = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            // The values go into ht because dbl_sqltxt.decoder fills {id_storeablemattergroup} and
            // the other placeholders from that table.
            ht.put("id_storeablemattergroup", id_storeablemattergroup);
            ht.put("id_matterpackgroup", id_matterpackgroup);
            ht.put("id_matterconnectpackgroup", id_matterconnectpackgroup);
            ht.put("id_mattermekg", id_mattermekg);
            StringBuilder sb = new StringBuilder();
            // The pack flag in the ID is 1 when the material is in the pack group. COALESCE makes
            // a missing weight row appear as -1, and the weight column is then null.
            sb.append("SELECT CASE WHEN PCKG.SID_E IS NOT NULL THEN '1' ELSE '0' END ||';'||CAST(COALESCE(W.ID,-1) AS VARCHAR)||';'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,CASE WHEN PCKG.SID_E IS NOT NULL THEN 'pack' ELSE 'matter' END AS ICONNAME,ME.hun AS stkmatter_mfrm_me,CAST(W.WGT AS VARCHAR) AS fuv_matter_wgt ");
            // The material and group tables here are read from the public schema rather than
            // {session_schema}.
            sb.append("FROM (SELECT SID,N,IC,ME FROM public.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_storeablemattergroup} AND IV=1) ");
            sb.append("AND (ME<>{id_mattermekg} OR (SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_matterpackgroup} AND IV=1) ))) M ");
            // The unit name is taken from the hun column of ALL_REG, not from the session language
            // column.
            sb.append("JOIN public.ALL_REG ME ON ME.ID=M.ME ");
            // Only valid weight rows are joined, so a soft-deleted weight shows as missing and its
            // ID part becomes -1.
            sb.append("LEFT JOIN (SELECT * FROM public.STK_M_WGT WHERE IV=1) W ON W.SID_M=M.SID ");
            // A match here marks pack-group membership and drives both the ID flag and the
            // pack/matter icon.
            sb.append("LEFT JOIN public.STK_MGR_I PCKG ON PCKG.SID_E=M.SID AND PCKG.IV=1 AND PCKG.ID_G={id_matterpackgroup} ");
            // DESC on ICONNAME puts 'pack' before 'matter', then materials are sorted by name.
            sb.append("ORDER BY  ICONNAME DESC,M.N");
            dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sb.toString(), ht), "stkmatter_mfrm_name");
            // A null model becomes msg_dbop_failed, so the failure reaches the caller through the
            // QueryResponse.
            if (dtm == null) {
                throw new Exception("msg_dbop_failed");
            }
            qr.addElement("dtm", dtm);

        } catch (Exception e) {
            sc.log("getmatterweight_lista error", e);
            // A failing rollback is ignored so that the original error is the one reported.
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Anyag suly (jelenleg <b>kg</b> visszaadasa)
     * @param ht
     * @param c
     * @return
     */
    public static BigDecimal getmatterweight(Connection c, Hashtable ht) {
        // Returns the valid weight of the material in ht["sid_matter"], or null when no valid row
        // exists or any error occurs. Errors are only logged, so a null result does not tell a
        // missing weight from a failure.
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("sid_matter", ht.get("sid_matter"));
            // The placeholders are filled from ht, so ht itself must carry sid_matter and
            // session_schema.
            String sqltxt = "SELECT CAST(W.WGT AS VARCHAR) AS fuv_matter_wgt FROM {session_schema}.STK_M_WGT W WHERE W.IV=1 AND W.SID_M={sid_matter}";
            String wgtval = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(sqltxt, ht));

            if (wgtval == null) {
                return null;
            }
            // Parsing the SQL text form keeps the stored decimal digits, e.g. "12.500" becomes
            // 12.500 with scale 3.
            BigDecimal bdWgt = new BigDecimal(wgtval);
            return bdWgt;

        } catch (Exception e) {
            // Any error, including an unparsable value, falls through to return null.
            sc.log("getmatterweight error", e);
        }//catch ex
        return null;
    }

    /**
     * *raklapkent tarolt anyagok db szamanak listaja
     */
    public QueryResponse getmatterraklapdb_lista(Connection c, Hashtable ht) {
        // Lists materials for pallet-count editing with the same ID layout as
        // getmatterweight_lista (flag;rowId;SID), which setmatterraklapdb splits. Unlike the
        // weight list there is no unit filter; instead, members of the connect-pack group are
        // excluded.
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            DefaultTableModel dtm;
            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("idc", "PAR_STOREABLEMATTER");
            String id_storeablemattergroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            paramht.put("idc", "PAR_MATTER_PACKGROUP");
            String id_matterpackgroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            paramht.put("idc", "PAR_MATTER_CONNECTPACKGROUP");
            String id_matterconnectpackgroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            paramht.put("idc", "PAR_MATTER_ME_KG");
            String id_mattermekg = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("id_storeablemattergroup", id_storeablemattergroup);
            ht.put("id_matterpackgroup", id_matterpackgroup);
            ht.put("id_matterconnectpackgroup", id_matterconnectpackgroup);
            ht.put("id_mattermekg", id_mattermekg);
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT CASE WHEN PCKG.SID_E IS NOT NULL THEN '1' ELSE '0' END ||';'||CAST(COALESCE(W.ID,-1) AS VARCHAR)||';'||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,CASE WHEN PCKG.SID_E IS NOT NULL THEN 'pack' ELSE 'matter' END AS ICONNAME,ME.hun AS stkmatter_mfrm_me,CAST(W.RAKLAPDB AS VARCHAR) AS fuv_matter_raklapdb ");
            sb.append("FROM (SELECT SID,N,IC,ME FROM public.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_storeablemattergroup} AND IV=1) ");
            sb.append("AND SID NOT IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G={id_matterconnectpackgroup} AND IV=1)) M ");
            sb.append("JOIN public.ALL_REG ME ON ME.ID=M.ME ");
            // Only valid pallet-count rows are joined, so a material without one gets -1 in its ID
            // and an empty count.
            sb.append("LEFT JOIN (SELECT * FROM public.STK_M_RAKLAPDB  WHERE IV=1) W ON W.SID_M=M.SID ");
            sb.append("LEFT JOIN public.STK_MGR_I PCKG ON PCKG.SID_E=M.SID AND PCKG.IV=1 AND PCKG.ID_G={id_matterpackgroup} ");
            sb.append("ORDER BY  ICONNAME DESC,M.N");
            dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sb.toString(), ht), "stkmatter_mfrm_name");
            if (dtm == null) {
                throw new Exception("msg_dbop_failed");
            }
            qr.addElement("dtm", dtm);

        } catch (Exception e) {
            sc.log("getmatterraklapdb_lista error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Anyag raklapdb szam visszaadasa
     * @param ht
     * @param c
     * @return
     */
    public static BigDecimal getmatterraklap(Connection c, Hashtable ht) {
        // Pallet-count counterpart of getmatterweight: reads the valid RAKLAPDB for
        // ht["sid_matter"] and returns it as BigDecimal, or null when there is no row or on any
        // error.
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable paramht = new Hashtable();

            storeSessionParam(ht, paramht);
            paramht.put("sid_matter", ht.get("sid_matter"));
            String sqltxt = "SELECT CAST(R.RAKLAPDB AS VARCHAR) AS raklapdb FROM {session_schema}.STK_M_RAKLAPDB R WHERE R.IV=1 AND R.SID_M={sid_matter}";
            String raklapdbval = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(sqltxt, ht));

            // A null value means no valid row matched; it is returned as null without logging.
            if (raklapdbval == null) {
                return null;
            }
            BigDecimal bdRaklapDb = new BigDecimal(raklapdbval);
            return bdRaklapDb;

        } catch (Exception e) {
            sc.log("getmatterraklap error", e);
        }//catch ex
        return null;
    }

    /**
     * anyagok csomagon beluli sulyanak kezelese
     */
    public QueryResponse setmatterweightinpack(Connection c, Hashtable ht) {
        // Edits the net weight of a material inside a pack, stored in STK_PACK.NET. Keys are
        // materialSid;packSid as built by getmatterweightinpack_lista. It never inserts: a value
        // updates NET and a blank value sets NET to NULL. Unlike the other setters, a result of 0
        // also counts as a failure in ret.
        QueryResponse qr = new QueryResponse();
        int iError = 0;
        try {
            Hashtable dataht = (Hashtable) ht.get("ht");
            String key, value;
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            for (Enumeration keys = dataht.keys(); keys.hasMoreElements();) {
                key = (String) (keys.nextElement());
                value = (String) dataht.get(key);
                // Key "12;40" gives matter_sid "12" and pack_sid "40"; any parts after the second
                // are ignored.
                String key_a[] = key.split(";");
                long lret = 0;
                c.setAutoCommit(false);
                try {
                    // numericValue normalises both parts, e.g. "040" to "40", and throws on
                    // non-numeric text, which counts as one failure.
                    ht.put("matter_sid", numericValue(key_a[0]));
                    ht.put("pack_sid", numericValue(key_a[1]));
                    ht.put("weight", value.trim().length() != 0 ? numericValue(value) : value);
                    // Logs the whole ht, session values included, once per entry.
                    sc.log("ht=" + ht);
                    // frissiteni!
                    if (value.trim().length() != 0) {
                        // The row must match both SID_M and SID_PCK among valid rows; MD and ID_UM
                        // are stamped with the update.
                        String sqltxt = "UPDATE {session_schema}.STK_PACK SET NET={weight},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_M = {matter_sid} AND SID_PCK={pack_sid}";
                        lret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
                        if (lret <= 0) {
                            iError++;
                        }
                    } else {
                        // torolni!
                        String sqltxt = "UPDATE {session_schema}.STK_PACK SET NET=NULL,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_M = {matter_sid} AND SID_PCK={pack_sid}";
                        // The pack row stays valid; only its NET is cleared.
                        lret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht));
                        if (lret <= 0) {
                            iError++;
                        }
                    }

                } catch (Exception e) {
                    sc.log("setmatterweightinpack error", e);
                    iError++;
                    c.rollback();
                }
                // Committed per entry, as in the other setters.
                c.commit();
            }//for
            qr.addElement("ret", iError);
        } catch (Exception e) {
            sc.log("setmatterweight error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * anyagok csomagon beluli sulyanak listaja
     */
    public QueryResponse getmatterweightinpack_lista(Connection c, Hashtable ht) {
        // Lists material-in-pack weights from valid STK_PACK rows. M is the contained material,
        // limited to the storable and connect-pack groups. WM is the pack material, whose name
        // fills packname, and NET is shown as text or '' when unset. The ID materialSid;packSid is
        // the key format that setmatterweightinpack splits.
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            DefaultTableModel dtm;
            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("idc", "PAR_STOREABLEMATTER");
            String id_storeablemattergroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            paramht.put("idc", "PAR_MATTER_PACKGROUP");
            String id_matterpackgroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            paramht.put("idc", "PAR_MATTER_CONNECTPACKGROUP");
            String id_matterconnectpackgroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            paramht.put("idc", "PAR_MATTER_ME_KG");
            String id_mattermekg = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("id_storeablemattergroup", id_storeablemattergroup);
            ht.put("id_matterpackgroup", id_matterpackgroup);
            ht.put("id_matterconnectpackgroup", id_matterconnectpackgroup);
            ht.put("id_mattermekg", id_mattermekg);
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT CAST(COALESCE(W.SID_M,-1) AS VARCHAR)||';'||CAST(W.SID_PCK AS VARCHAR) AS ID,M.N AS TITLE,CASE WHEN PCKG.SID_E IS NOT NULL THEN 'pack' ELSE 'matter' END AS ICONNAME,WM.N AS packname,COALESCE(CAST(W.NET AS VARCHAR),'') AS stk_matterweightinpack ");
            sb.append("FROM (SELECT * FROM public.STK_PACK WHERE IV=1) W ");
            sb.append("JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM public.STK_MGR_I WHERE ID_G IN ({id_storeablemattergroup},{id_matterconnectpackgroup}) AND IV=1)) M ON W.SID_M=M.SID ");
            // The inner join on the pack material drops pack rows whose pack is not a valid STK_M
            // entry.
            sb.append("JOIN {session_schema}.STK_M WM ON W.SID_PCK=WM.SID AND WM.IV=1 ");
            sb.append("LEFT JOIN public.STK_MGR_I PCKG ON PCKG.SID_E=M.SID AND PCKG.IV=1 AND PCKG.ID_G={id_matterpackgroup} ");
            sb.append("WHERE W.IV=1 ");
            // Pack-group materials sort first, then rows are ordered by material name.
            sb.append("ORDER BY  ICONNAME DESC,M.N");
            dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sb.toString(), ht), "stkmatter_mfrm_name");
            if (dtm == null) {
                throw new Exception("msg_dbop_failed");
            }
            qr.addElement("dtm", dtm);

        } catch (Exception e) {
            sc.log("getmatterweight_lista error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * raktarmozgas fejlec adatai
     */
    public Hashtable get_headdata(Connection c, Hashtable ht) {

        // Loads one movement head by ht["id"] and returns "ret" (Boolean), "msg" ('' on success,
        // otherwise the error key or text) and, on success only, "headdata". After the STO_MH row
        // it builds user maps, then resolves the store, counterparty, movement kind and status
        // names. Any missing lookup throws, so a partly filled head is not returned. The method
        // overwrites id, sid, mn_id and status in the caller's ht.
        Hashtable out_ht = new Hashtable();
        boolean status = false;
        String msg = null;
        String par[] = new String[]{"id"}; //par_neve
        stm_storemove_head headdata = null;
        Hashtable info_ht = null;
        String s = null;

        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // Every column is cast to text so the row map holds strings; ED, MD and XD are
            // formatted with the session timeformat.
            info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_S AS VARCHAR) AS id_store,"
                    + "CAST(ID_CO AS VARCHAR) AS id_comp,CAST(TY_C AS VARCHAR) AS type_comp,CAST(ID_MN AS VARCHAR) AS id_mozgasnem,"
                    + "CAST(ID_UR AS VARCHAR) AS id_userresp,CMT AS note,CAST(ID_U AS VARCHAR) AS id_usercreat,CAST(ID_UM AS VARCHAR) AS id_usermod,"
                    + "CAST(ID_UD AS VARCHAR) AS id_userdel,to_char(ED,'{timeformat}') AS effectdate,to_char(MD,'{timeformat}') AS lastmoddate,"
                    + "to_char(XD,'{timeformat}') AS expdate,CAST(IV AS VARCHAR) AS isvalid,CAST(NR_Y AS VARCHAR) AS nr_year,"
                    + "NR_C AS nr_char,NR AS db_number,CAST(IR AS VARCHAR) AS isready,NR_D AS nr_shortdef,SN AS search_name,"
                    + "CAST(SID_CO AS VARCHAR) AS sid_comp,CAST(ID_K AS VARCHAR) AS id_korrhead,CAST(ID_UW AS VARCHAR) AS id_userway,CAST(IIN AS VARCHAR) AS isin "
                    + "FROM {session_schema}.STO_MH WHERE IV = 1 AND ID = {id}", ht));
            // Only a valid (IV=1) head is found, so a missing or soft-deleted id ends here with
            // msg_storemovedata_not_found.
            if (info_ht == null) {
                throw new Exception("msg_storemovedata_not_found");
            }
            // users
            Hashtable users_ht = new Hashtable();
            ResultSet rs;
            Hashtable person_ht = new Hashtable();
            // All users are read, valid or not (ordered IV DESC), so names still resolve for users
            // who are no longer valid.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS NAME,FN AS person FROM {session_schema}.LAW_U A ORDER BY IV DESC", ht));
            if (rs == null) {
                throw new Exception("msg_userdata_not_found");
            }
            while (rs.next()) {
                String id = rs.getString("id");
                s = rs.getString("name");
                String person = rs.getString("person");
                // A single user row without an id, name or full name aborts the whole head load.
                if (id == null || s == null || person == null) {
                    throw new Exception("msg_userdata_not_found");
                }
                users_ht.put(id, s);
                person_ht.put(id, person);
            }//while
            rs.close();
            headdata = new stm_storemove_head();
            sc.log("-------------------person_ht=" + person_ht);
            // Names are resolved after load_db because each lookup below takes its id from
            // headdata.
            headdata.load_db(info_ht, users_ht, person_ht);
            sc.log("-------------------headdata=" + headdata);
            sc.log("usermod=" + headdata.getDb_id_usermod());
            //STORE, COMP
            if (info_ht != null) {
                info_ht.clear();
            }
            // ht["id"] is reused for the store lookup, so the caller's head id is lost from here
            // on; stm_print_storemove puts it back before loading items.
            ht.put("id", headdata.db_id_store);
            // The store name comes from V_STORE in the session language column.
            info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, A.CMT AS NOTE,IC AS ICON, "
                    + "to_char(A.MD,'{timeformat}') AS MD,NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID,CAST(TY AS VARCHAR) AS TY,AD AS address,M AS county,O AS country FROM {session_schema}.V_STORE A WHERE A.ID={id}", ht));
            if (info_ht == null) {
                throw new Exception("msg_storedata_not_found");
            }
            s = (String) info_ht.get("name");
            headdata.storename = s;

            // Counterparty type 0 is a partner looked up in STK_P by both ID and SID. Any other
            // type with an id is resolved as a store name from v_store, and no id gives an empty
            // name.
            if (headdata.db_type_comp == 0 && headdata.db_id_comp != null && headdata.db_id_comp.compareTo("") != 0) {
                if (info_ht != null) {
                    info_ht.clear();
                }
                ht.put("sid", headdata.db_sid_comp);
                ht.put("id", headdata.db_id_comp);
                info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT ID,N AS NAME,CMT,IC,to_char(MD,'{timeformat}'),SID,CAST(ID AS VARCHAR) AS STRID FROM {session_schema}.STK_P WHERE ID = {id} AND SID={sid}", ht));
                if (info_ht == null) {
                    throw new Exception("msg_partnerdata_not_found");
                }
                s = (String) info_ht.get("name");

            } else if (headdata.db_id_comp != null && headdata.db_id_comp.compareTo("") != 0) {
                if (info_ht != null) {
                    info_ht.clear();
                }
                ht.put("id", headdata.db_id_comp);
                info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, A.CMT AS NOTE,IC AS ICON, "
                        + "to_char(A.MD,'{timeformat}') AS MD,NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID FROM {session_schema}.v_store A WHERE A.ID={id}", ht));
                if (info_ht == null) {
                    throw new Exception("msg_storedata_not_found");
                }
                s = (String) info_ht.get("name");
            } else {
                s = "";
            }
            headdata.compname = s;

            //MOZGASNEM
            if (info_ht != null) {
                info_ht.clear();
            }

            ht.put("mn_id", headdata.db_id_mozgasnem);
            info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS NAME,'mozgasnem' AS ICONNAME,CAST(A.I AS VARCHAR) AS storemove_frm_irany,A.CMT AS msg_note_hdr FROM {session_schema}.STO_MN A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID WHERE A.ID={mn_id} ORDER BY 2", ht));
            if (info_ht == null) {
                throw new Exception("msg_mozgasnemdata_not_found");
            }
            s = (String) info_ht.get("name");
            headdata.mozgasnem = s;
            headdata.direction = (String) info_ht.get("storemove_frm_irany");

            //ALLAPOT
            if (info_ht != null) {
                info_ht.clear();
            }
            // isready is matched against the O column of ALL_REG entries in the storestatus
            // dictionary to get the localised status title.
            ht.put("status", String.valueOf(headdata.db_isready));
            info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.O AS VARCHAR) AS ID,A.{lang} AS TITLE,A.ID AS TAG0 FROM {session_schema}.ALL_REG A WHERE IV=1 AND O = {status} AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='storestatus') ORDER BY 1", ht));
            if (info_ht == null) {
                throw new Exception("msg_statusdata_not_found");
            }
            s = (String) info_ht.get("title");
            headdata.isready_title = s;
            // db_status_id holds the same isready value as text.
            headdata.db_status_id = String.valueOf(headdata.db_isready);

            msg = "";
            status = true;
            out_ht.put("headdata", headdata);
        } catch (Exception e) {
            // The error key thrown above, e.g. msg_partnerdata_not_found, becomes msg; headdata is
            // not put in this case.
            msg = e.getMessage() == null ? e.toString() : e.getMessage();
            sc.log("bl_stm_services.get_headdata error :", e);
            status = false;
        }

        out_ht.put("msg", msg);
        // ret is set on both paths, so callers can unbox it without a null check.
        out_ht.put("ret", new Boolean(status));

        return out_ht;
    }


    /**
     * raktarmozgas tetel adatai
     */
    public Hashtable get_itemdata(Connection c, Hashtable ht, boolean isSales) {

        // Loads one movement item by ht["id"] and returns "ret", "msg" and, on success,
        // "itemdata". Beyond the STO_MI row it fills up to five each of the extended t, n and d
        // fields. It then resolves the material, quality, unit and tax names, loads the packing
        // item recursively, and sets the sale price and currency. With isSales true, db_price is
        // replaced by the sale price and the currency comes from the sale price; otherwise the
        // default currency name is used.
        Hashtable out_ht = new Hashtable();
        boolean status = false;
        String msg = null;
        String par[] = new String[]{"id"}; //par_neve
        stm_storemove_item itemdata = null;
        Hashtable info_ht = null;
        String s = null;

        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            //moveitem        
            ht.put("store_extended_cols_with_langnames", bl_sto_services.get_extended_cols_with_langnames(c, ht));
            ht.put("store_extended_cols", bl_sto_services.get_extended_cols(c, ht));
            sc.log("-----------------------------------------------------------3. storemoveitem_id=" + ht.get("id"));
            // Negative NET and BRU are returned as absolute values, e.g. -3 becomes "3".
            info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_MH AS VARCHAR) AS id_head,"
                    + "CAST(ID_M AS VARCHAR) AS id_matter,CAST(QL_ID_REG AS VARCHAR) AS id_quality,CAST(CASE WHEN NET<0 THEN -1*NET ELSE NET END AS VARCHAR) AS netto,"
                    + "IDC AS serialnumber,CAST(ID_IN AS VARCHAR) AS id_in,CAST(PR_SID AS VARCHAR) AS id_beszinfok,CMT AS note,"
                    + "CAST(CASE WHEN BRU<0 THEN -1*BRU ELSE BRU END AS VARCHAR) AS brutto,CAST(ID_U AS VARCHAR) AS id_usercreat,CAST(ID_UM AS VARCHAR) AS id_usermod,"
                    + "CAST(ID_UD AS VARCHAR) AS id_userdel,to_char(ED,'{timeformat}') AS effectdate,to_char(MD,'{timeformat}') AS lastmoddate,"
                    + "to_char(XD,'{timeformat}') AS expdate,CAST(IV AS VARCHAR) AS isvalid,CAST(SID_M AS VARCHAR) AS sid_matter,"
                    + "CAST(TY_IN AS VARCHAR) AS type_in,CAST(PR AS VARCHAR) AS price,CAST(IPCK AS VARCHAR) AS ispack {store_extended_cols_with_langnames}"
                    + " FROM {session_schema}.STO_MI WHERE IV = 1 AND ID = {id}", ht, false));
            if (info_ht == null) {
                throw new Exception("msg_storemovedata_not_found");
            }
            // users
            Hashtable users_ht = new Hashtable();
            ResultSet rs;
            // Unlike get_headdata, only the id-to-name map is built, and a row without a full name
            // is accepted.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS NAME,FN AS person FROM {session_schema}.LAW_U A ORDER BY IV DESC", ht));
            if (rs == null) {
                throw new Exception("msg_userdata_not_found");
            }
            while (rs.next()) {
                String id = rs.getString("id");
                s = rs.getString("name");
                if (id == null || s == null) {
                    throw new Exception("msg_userdata_not_found");
                }
                users_ht.put(id, s);
            }//while
            rs.close();
            itemdata = new stm_storemove_item();
            itemdata.load_db(info_ht, users_ht);
            sc.log("info_ht=" + info_ht);
            // Each extended text field store_t1 to store_t5 is copied only when the row map has
            // it; absent slots keep what load_db left.
            for (int i = 1; i <= 5; i++) {
                Object sColName = info_ht.get("store_t" + i);
                if (sColName != null) {

                    switch (i) {
                        case 1:
                            itemdata.db_t1 = (String) info_ht.get("store_t" + i);
                            break;
                        case 2:
                            itemdata.db_t2 = (String) info_ht.get("store_t" + i);
                            break;
                        case 3:
                            itemdata.db_t3 = (String) info_ht.get("store_t" + i);
                            break;
                        case 4:
                            itemdata.db_t4 = (String) info_ht.get("store_t" + i);
                            break;
                        case 5:
                            itemdata.db_t5 = (String) info_ht.get("store_t" + i);
                            break;
                    }
                }
            }
            // Numeric extended fields go through toString, so any value type in the row map is
            // accepted.
            for (int i = 1; i <= 5; i++) {
                Object sColName = info_ht.get("store_n" + i);
                if (sColName != null) {

                    switch (i) {
                        case 1:
                            itemdata.db_n1 = info_ht.get("store_n" + i).toString();
                            break;
                        case 2:
                            itemdata.db_n2 = info_ht.get("store_n" + i).toString();
                            break;
                        case 3:
                            itemdata.db_n3 = info_ht.get("store_n" + i).toString();
                            break;
                        case 4:
                            itemdata.db_n4 = info_ht.get("store_n" + i).toString();
                            break;
                        case 5:
                            itemdata.db_n5 = info_ht.get("store_n" + i).toString();
                            break;
                    }
                }
            }
            // Date extended fields are cast to String, so they must already be text in the row
            // map; the log line runs for all five slots.
            for (int i = 1; i <= 5; i++) {
                Object sColName = info_ht.get("store_d" + i);
                sc.log("------------------------- kieg mezo d" + i);
                if (sColName != null) {

                    switch (i) {
                        case 1:
                            itemdata.db_d1 = (String) info_ht.get("store_d" + i);
                            sc.log("---------------------itemdata.db_d1=" + itemdata.db_d1);
                            break;
                        case 2:
                            itemdata.db_d2 = (String) info_ht.get("store_d" + i);
                            break;
                        case 3:
                            itemdata.db_d3 = (String) info_ht.get("store_d" + i);
                            break;
                        case 4:
                            itemdata.db_d4 = (String) info_ht.get("store_d" + i);
                            break;
                        case 5:
                            itemdata.db_d5 = (String) info_ht.get("store_d" + i);
                            break;
                    }
                }
            }

            // matter
            if (info_ht != null) {
                info_ht.clear();
            }
            // The item id in ht is overwritten with the material id; the material is looked up by
            // both ID and SID.
            ht.put("sid", itemdata.db_sid_matter);
            ht.put("id", itemdata.db_id_matter);
            info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT A.ID,A.N AS NAME,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID FROM {session_schema}.STK_M A WHERE ID = {id} AND A.SID ={sid}", ht));
            if (info_ht == null) {
                throw new Exception("msg_matterdata_not_found");
            }
            s = (String) info_ht.get("name");
            itemdata.mattername = s;
            // The unit and tax ids are taken now, before info_ht is replaced by the next lookups.
            String me_id = String.valueOf(info_ht.get("me"));
            String tax_id = String.valueOf(info_ht.get("tax"));

            //quality
            if (itemdata.db_id_quality != null) {
                // The quality, unit and tax names each come from ALL_REG in the session language;
                // a missing entry aborts the item.
                ht.put("id", itemdata.db_id_quality);
                info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS name FROM {session_schema}.ALL_REG A WHERE ID={id}", ht));
                if (info_ht == null) {
                    throw new Exception("msg_qualitydata_not_found");
                }
                s = (String) info_ht.get("name");
                itemdata.quality = s;
            }

            //MENNYISEGI EGYSEG
            if (me_id != null && me_id.compareTo("") != 0) {
                ht.put("id", me_id);
                info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS name FROM {session_schema}.ALL_REG A WHERE ID={id}", ht));
                if (info_ht == null) {
                    throw new Exception("msg_matterdata_not_found");
                }
                s = (String) info_ht.get("name");
                itemdata.me = s;
            }

            // csomagolo tetel
            if (itemdata.db_id_in != null && itemdata.db_id_in.id != null) {
                // The packing item is loaded by calling this method again with isSales true, so
                // its price is the sale price. The recursion stops at an item without a packing
                // item. If that load fails, the original db_id_in is kept and no pack type is set.
                ht.put("id", itemdata.db_id_in.id);
                Hashtable inres = get_itemdata(c, ht, true);
                if (inres != null && inres.get("itemdata") != null && inres.get("ret") != null && ((Boolean) inres.get("ret")).booleanValue()) {
                    itemdata.db_id_in = (stm_storemove_item) inres.get("itemdata");
                    ht.put("mattersid", itemdata.db_id_in.db_sid_matter);
                    // The pack type is looked up with the packing item's material SID placed in ht
                    // as mattersid.
                    itemdata.db_id_in.packtype = bl_stkm_services.getPackType(c, ht);
                }
            }

            //TAX
            if (tax_id != null && tax_id.compareTo("") != 0) {
                ht.put("id", tax_id);
                info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS name FROM {session_schema}.ALL_REG A WHERE ID={id}", ht));
                if (info_ht == null) {
                    throw new Exception("msg_matterdata_not_found");
                }
                s = (String) info_ht.get("name");
                itemdata.tax = s;
            }//if tax

            //sale price
            String moveitem_id = itemdata.id;
            // orig_price keeps the stored price before isSales may overwrite db_price below.
            itemdata.orig_price = itemdata.db_price;
            // The returned text is split on ';', price first and currency second, so "150.00;EUR"
            // gives sale_price "150.00". A null result throws and fails the whole item.
            String saleprice_and_cur = bl_sto2_services.getsaleprice(c, ht, moveitem_id);
            itemdata.sale_price = saleprice_and_cur.split(";")[0];
            // default cur
            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);
            // The default currency's name is resolved even for sales because it is also the
            // fallback below.
            paramht.put("idc", "PAR_DEFAULT_CURRENCY");
            String defcurrency_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("id", defcurrency_id);
            info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS name FROM {session_schema}.ALL_REG A WHERE ID={id}", ht));
            if (info_ht == null) {
                throw new Exception("msg_matterdata_not_found");
            }
            s = (String) info_ht.get("name");
            String defcurrency = s;

            try {
                if (isSales) {
                    // If the sale price text has no second part, e.g. "150.00" alone, index 1
                    // throws and the catch uses the default currency.
                    itemdata.sale_price_cur = saleprice_and_cur.split(";")[1]; //CUR
                } else {
                    itemdata.sale_price_cur = defcurrency;
                }
            } catch (Exception e) {
                itemdata.sale_price_cur = defcurrency;
            }

            if (isSales) {
                // For sales the item's price becomes the sale price, while orig_price still holds
                // the stored one.
                itemdata.db_price = itemdata.sale_price;
            }

            msg = "";
            status = true;
            out_ht.put("itemdata", itemdata);
        } catch (Exception e) {
            msg = e.getMessage() == null ? e.toString() : e.getMessage();
            sc.log("bl_stm_services.get_headdata error :", e);
            status = false;
        }

        out_ht.put("msg", msg);
        out_ht.put("ret", new Boolean(status));

        return out_ht;
    }

    /**
     * raktarmozgas nyomtatasi adatai
     */
    public QueryResponse stm_print_storemove(Connection c, Hashtable ht) {
        // Builds print data for one movement head. It combines the template text from ALL_LOB
        // (relabelled for cost-count use) and the head's print fields. It adds one row per valid
        // non-pack item across twelve parallel column vectors, then a blank row and a summary row
        // with the signed total. Results go into "lobstr", "printdata" and "langchange"; ht must
        // hold the head id, mnidc, lang and the session values.
        QueryResponse qr = new QueryResponse();
        String lobstr = "";
        String par[] = new String[]{"id", "mnidc"}; //par_neve

        String id = null;
        Hashtable printdata = new Hashtable();
        boolean isSale = false;
        String sumval = null;

        try {

            // A missing mnidc throws NullPointerException at its first use and is reported through
            // the error path.
            final String mnidc = (String) ht.get("mnidc");
            // head id
            id = (String) ht.get("id");
            // systemdate is put into ht for the decoder; when getSysTime returns null, the literal
            // NOW() is used instead.
            String systemdate = getsysdate((String) ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);
            // Codes starting with "ertekesit" count as sales, which switches item prices and
            // currency to the sale values in get_itemdata.
            if (mnidc.indexOf("ertekesit") == 0) {
                //eladasnal
                isSale = true;
            } else {
                isSale = false;
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The template row id is set in ht as lob_id. If no valid row matches, lob_data is
            // null and the next line throws into the error path.
            ht.put("lob_id", "2");
            Hashtable lob_data = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1", ht));
            lobstr = (String) lob_data.get("lob");
            // For storecostcountproj, the template's label keys are renamed to cost-count labels.
            // Replacing storemove_frm_user also turns storemove_frm_user_value into
            // costcount_frm_respuser_value, so the last replacement changes that value key back.
            if (lobstr != null && mnidc.compareTo("storecostcountproj") == 0) {
                lobstr = lobstr.replaceAll("stostoredoc_frm_title", "stocostdoc_frm_title");
                lobstr = lobstr.replaceAll("stostore_frm_name", "costcount_frm_project");
                lobstr = lobstr.replaceAll("storemove_frm_user", "costcount_frm_respuser");
                // a _value kulcsot visszaallitja
                lobstr = lobstr.replaceAll("costcount_frm_respuser_value", "storemove_frm_user_value");
            }
            qr.addElement("lobstr", lobstr);
            // lang data            
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));

            // Only the storemove_sum_value text is fetched; it labels the summary row.
            parht.put("search_list", "'storemove_sum_value'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            // fejlec adatai
            Hashtable stm_head = get_headdata(c, ht);

            // get_headdata replaces ht["id"] with other ids, which is why the head id was saved
            // above and is put back before the item query.
            if (stm_head == null || !((Boolean) stm_head.get("ret")).booleanValue()) {
                throw new Exception("msg_storemovedata_not_found");
            }

            // The head's print fields form the base of printdata; the comp title and the item
            // columns are then set over them.
            printdata.putAll(((stm_storemove_head) stm_head.get("headdata")).getprintHt());
            // bolt, szelveny
            if (((String) printdata.get("stostore_frm_comp_title_value")).compareTo("comp") == 0) {
                // The placeholder title "comp" is replaced by a direction label. Codes containing
                // neither "kiad" nor "ertekesit" get storemove_frm_from; codes containing either
                // take the inner branch.
                if (mnidc.indexOf("kiad") == -1 && mnidc.indexOf("ertekesit") == -1) {
                    printdata.put("stostore_frm_comp_title_value", "storemove_frm_from");
                } else // kiadas vagy ertekesites
                {
                    if (mnidc.compareTo("storecostcountproj") == 0) {
                        printdata.put("stostore_frm_comp_title_value", "costcount_frm_partner");
                    } else {
                        printdata.put("stostore_frm_comp_title_value", "storemove_frm_to");
                    }
                }
            }
            // item adatai
            Vector v_matter = new Vector(), v_netto = new Vector(), v_me = new Vector(), v_price = new Vector(), v_sumval = new Vector(), v_qual = new Vector(), v_idc = new Vector();
            Vector v_pack = new Vector(), v_packnetto = new Vector(), v_packprice = new Vector(), v_packqual = new Vector(), v_packidc = new Vector();
            // Restores the head id for the item query and the total query.
            ht.put("id", id);
            // item id-k lekerdezese
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID FROM {session_schema}.STO_MI A WHERE A.ID_MH = {id} AND A.IV=1 AND IPCK=0 ORDER BY ID", ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            sc.log("head id=" + id);
            // Items with IPCK=0 are listed in ID order; pack items are reached only through an
            // item's db_id_in.
            while (rs.next()) {
                ht.put("id", rs.getString(1));
                sc.log("item id=" + rs.getString(1));
                Hashtable stm_item = get_itemdata(c, ht, isSale);
                sc.log("stm_item=" + stm_item);
                // An item that fails to load is skipped without an error, so the vectors contain
                // only loaded items and stay in step.
                if (stm_item != null && ((Boolean) stm_item.get("ret")).booleanValue()) {
                    stm_storemove_item item = (stm_storemove_item) stm_item.get("itemdata");
                    // The packing item is fetched again with isSales true and set on the item
                    // before its print fields are taken.
                    if (item.db_id_in != null) {
                        ht.put("id", item.db_id_in.id);
                        stm_item = get_itemdata(c, ht, true);
                        stm_storemove_item packitem = (stm_storemove_item) stm_item.get("itemdata");
                        item.db_id_in = packitem;
                    }
                    // Each loaded item adds one value to each of the twelve vectors, so position i
                    // is the same item in every column.
                    Hashtable item_ht = item.getprintHt();
                    sc.log("itemht=" + item_ht);
                    v_matter.addElement(item_ht.get("multielem_frm_m_value"));
                    v_netto.addElement(item_ht.get("multielem_frm_netto_value"));
                    v_me.addElement(item_ht.get("multielem_frm_netto_si_value"));
                    v_price.addElement(item_ht.get("multielem_frm_price_value"));
                    v_sumval.addElement(item_ht.get("multielem_frm_sumval_value"));
                    v_qual.addElement(item_ht.get("multielem_frm_quality_value"));
                    v_idc.addElement(item_ht.get("multielem_frm_idc_value"));
                    v_pack.addElement(item_ht.get("multielem_frm_pack_value"));
                    v_packnetto.addElement(item_ht.get("multielem_frm_packnetto_value"));
                    v_packprice.addElement(item_ht.get("multielem_frm_packprice_value"));
                    v_packqual.addElement(item_ht.get("multielem_frm_packqual_value"));
                    v_packidc.addElement(item_ht.get("multielem_frm_packidc_value"));
                }
            }//while
            // osszertek
            ht.put("id", id);
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(SUM(A.PR*MN.I*A.NET) AS VARCHAR) AS VAL FROM {session_schema}.STO_MI A "
                    + " JOIN {session_schema}.STO_MH MH ON A.ID_MH=MH.ID JOIN {session_schema}.STO_MN MN ON MH.ID_MN=MN.ID WHERE A.ID_MH = {id} AND A.IV=1 AND IPCK=0", ht));
            if (rs == null) {
                throw new Exception("msg_dbopfailed");
            }
            if (rs.next()) {
                String s = rs.getString(1);
                BigDecimal d = null;
                try {
                    // SUM over no items gives NULL, and new BigDecimal(null) throws, so an empty
                    // movement totals 0.00.
                    d = new BigDecimal(s);
                } catch (Exception e) {
                    d = new BigDecimal("0.00");
                }
                // ROUND_UP rounds away from zero: 10.001 becomes 10.01 and -10.001 becomes -10.01.
                sumval = String.valueOf(d.setScale(2, BigDecimal.ROUND_UP));
                printdata.put("stostore_frm_headsum_value", (sumval == null ? "" : sumval));
                rs.close();
            }
            // ures elvalaszto sor
            v_matter.addElement("");
            // An empty entry in every column separates the item rows from the summary row.
            v_netto.addElement("");
            v_me.addElement("");
            v_price.addElement("");
            v_sumval.addElement("");
            v_qual.addElement("");
            v_idc.addElement("");
            v_pack.addElement("");
            v_packnetto.addElement("");
            v_packprice.addElement("");
            v_packqual.addElement("");
            v_packidc.addElement("");
            // osszesito sor
            v_matter.addElement((langht.get("storemove_sum_value")));
            v_netto.addElement("");
            v_me.addElement("");
            // The summary row puts the label in the material column and the total in the price
            // column; sumval stays null if the total query returned no row.
            v_price.addElement(sumval);
            v_sumval.addElement("");
            v_qual.addElement("");
            v_idc.addElement("");
            v_pack.addElement("");
            v_packnetto.addElement("");
            v_packprice.addElement("");
            v_packqual.addElement("");
            v_packidc.addElement("");

            // Each vector is stored under the same key its per-item values were read from in
            // getprintHt.
            printdata.put("multielem_frm_m_value", v_matter);
            printdata.put("multielem_frm_netto_value", v_netto);
            printdata.put("multielem_frm_netto_si_value", v_me);
            printdata.put("multielem_frm_price_value", v_price);
            printdata.put("multielem_frm_sumval_value", v_sumval);
            printdata.put("multielem_frm_quality_value", v_qual);
            printdata.put("multielem_frm_idc_value", v_idc);
            printdata.put("multielem_frm_pack_value", v_pack);
            printdata.put("multielem_frm_packnetto_value", v_packnetto);
            printdata.put("multielem_frm_packprice_value", v_packprice);
            printdata.put("multielem_frm_packqual_value", v_packqual);
            printdata.put("multielem_frm_packidc_value", v_packidc);
            qr.addElement("printdata", printdata);
            qr.addElement("langchange", new String[]{"stostore_frm_comp_title_value", "multihead_frm_status_value", "storemove_frm_userway_title_data", "storemove_frm_ismovein_title_data", "storemove_frm_ismovein_data", "stostore_frm_comp"});
        } catch (Exception e) {
            sc.log("bl_stm_services.get_headdata error :", e);
            // Errors are reported through setMsg here, whereas the list and set methods use
            // setJavaMsg; status "4" and success false are set the same way.
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
}
