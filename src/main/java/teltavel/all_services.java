/*
 * Database, mail and PDF services, each taking a JDBC Connection and a Hashtable of parameters and
 * returning a QueryResponse; on a caught failure they log through the static sc logger and return
 * status "4" with success false. Images are stored in and read from the ALL_IM table, with bytes
 * turned into octal-escaped text by getByteaString before dbl_sqltxt.decoder fills the {name}
 * placeholders of the SQL from the same Hashtable. Report emails go to a semicolon-separated
 * recipient list read as a parameter. Working directories are derived from the bejovoeszamladir
 * init parameter by cutting three path segments, and generated PDFs land in letters/tmp, with only
 * the file name returned.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.FontAttr;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.table.DefaultTableModel;

import tools.PdfTools;
import tools.Tools;
import tools.mailtools;

import utilities.QueryResponse;
import utilities.prov_Logger;


public class all_services {

    /**
     * Static logger shared by all instances, used in every service's catch block and to trace
     * recipients, paths and messages.
     */
    static prov_Logger sc;

    // Escapes bytes into octal backslash form for a bytea literal.
    public static String getByteaString(byte[] b) {
        // The initial capacity is only a lower bound, because each escaped byte grows to four
        // characters.
        StringBuffer sb = new StringBuffer(b.length);
        for (int i = 0; i < b.length; i++) {
            // Maps the signed byte onto 0..255; for example -1 becomes 255, which falls in the
            // above-126 branch and is written as "\377".
            int bi = b[i] < 0 ? 256 + b[i] : (int) b[i];
            // NUL, quote (39), backslash (92), control bytes below 32 and bytes above 126 all
            // become a backslash plus three octal digits, so 39 gives "\047"; printable ASCII is
            // copied as one character.
            if (bi == 0)
                sb.append("\\000");
            else if (bi == 39)
                sb.append("\\047");
            else if (bi == 92)
                sb.append("\\134");
            else if (bi < 32)
                sb.append("\\" + get3octaldigit(bi));
            else if (bi > 126)
                sb.append("\\" + get3octaldigit(bi));
            else
                sb.append((char) bi);
        }
        return sb.toString();
    }

    // Escapes text for an E'...' string literal.
    private static String toEscapeStringLiteral(Object o) {
        // Doubles each backslash and each single quote, so it's becomes it''s.
        return String.valueOf(o).replace("\\", "\\\\").replace("'", "''");
    }

    public static String get3octaldigit(int b) {
        // Pads by prefixing "00" and keeping the last three characters: 8 gives "0010" and then
        // "010", and 255 gives "00377" and then "377"; a value of 512 or more would keep only its
        // low three digits.
        String s = "00" + Integer.toOctalString(b);
        return s.substring(s.length() - 3);
    }

    // Decodes backslash + three octal digits back into bytes; returns null on a truncated escape.
    public static byte[] getBT(String s) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        StringReader sr = new StringReader(s);
        try {
            while (true) {
                int c = sr.read();
                if (c == -1) {
                    break;
                }
                // Characters outside an escape are written as single bytes, and
                // ByteArrayOutputStream.write keeps only the low 8 bits, so a character above 255
                // is truncated.
                if (c != '\\') {
                    baos.write(c);
                    continue;
                }
                int ct = 0;
                c = sr.read();
                if (c == -1) {
                    return null;
                }
                // Each of the three characters after a backslash is taken as a digit by
                // subtracting 48 with no range check; "\101" gives 1*64 + 0*8 + 1 = 65.
                ct = (c - 48) * 64;
                c = sr.read();
                if (c == -1) {
                    return null;
                }
                ct += (c - 48) * 8;
                c = sr.read();
                if (c == -1) {
                    return null;
                }
                ct += (c - 48);
                baos.write(ct);
            }
        } catch (IOException e) {
            // Any read error gives the same null result as a truncated escape.
            return null;
        }
        return baos.toByteArray();
    }

    /**
     * Loads one ALL_IM row selected by the id key, in the session schema, and returns the whole
     * row as the response table.
     */
    public QueryResponse getimage(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // decoder substitutes the {session_schema} and {id} placeholders from ht, and the
            // row's columns are then looked up by lowercase keys such as im.
            Hashtable ansht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT ID,CMT,TY,FN,IM FROM {session_schema}.ALL_IM WHERE ID = {id}", ht));

            String s = new String((byte[]) ansht.get("im"));
            byte[] b = (byte[]) ansht.get("im");
            if (s == null)
                throw new Exception("NO IMAGE");
            ansht.put("im", b);
            qr.setHt(ansht);
        } catch (Exception e) {
            sc.log("getimage error ", e);
            qr.setStatus("4");
            qr.setSuccess(false);
        }

        return (qr);
    }

    /**
     * Stores an image in ALL_IM and returns the generated key as newid.
     */
    public QueryResponse putimage(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        try {

            // All five keys must be non-null, or the exception message names the first one that is
            // missing.
            String[] par = { "comment", "fn", "bytea", "session_userid",
                    "db_isperson" };
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null)
                        throw new Exception("empty_parameter" + par[i]);
                }
            }
            // The image must arrive as a byte array; it is replaced in the caller's table by its
            // escaped text, so ht is changed after this call.
            if (!(ht.get("bytea") instanceof byte[]))
                throw new Exception("wrong db_isperson");
            byte[] b = (byte[]) ht.get("bytea");
            ht.put("bytea", getByteaString(b));
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // The ID comes from GEN_ID on the S_ALL_IM sequence, comment and fn are substituted as
            // raw text inside E'...' literals, and ED is parsed from the systemdate and timeformat
            // keys; executeInsert returns the new id, or -1 when the insert failed.
            long ret = SQLE
                    .executeInsert(
                            dbl_sqltxt
                                    .decoder(
                                            "INSERT INTO {session_schema}.ALL_IM (ID,CMT,TY,FN,IM,ID_U,ID_UD,ED,XD) VALUES (GEN_ID({session_schema}.S_ALL_IM),E'{comment}',{db_isperson},E'{fn}',E'{bytea}'::bytea,{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL)",
                                            ht));
            if (ret != -1) {
                qr.setSuccess(true);
                qr.addElement("newid", String.valueOf(ret));
            } else {
                qr.setMsg("msg_dbop_failed");
                qr.setSuccess(false);
            }
        } catch (Exception e) {
            sc.log("putimage error ", e);
            qr.setStatus("4");
            qr.setSuccess(false);
        }
        return (qr);
    }

    /**
     * Sends the current report message to each address in the PAR_EMAILS_FOR_REPORT parameter
     * through teszt.
     */
    public QueryResponse emteszt(Connection c, Hashtable parht) {
        QueryResponse qr = new QueryResponse();
        // Works on a copy, so the recipient, sender, subject and other keys set below do not
        // change the caller's table.
        Hashtable ht = new Hashtable();
        ht.putAll(parht);


        Hashtable paramht = new Hashtable();
        paramht.put("lang", ht.get("lang"));
        paramht.put("idc", "PAR_EMAILS_FOR_REPORT");
        // The parameter lookup and split run before the try block, so a failure here is not turned
        // into a status "4" response.
        String ems = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
        String[] recips_a = ems.split(";");

        try {

            // The message is built once and the same text is sent to every recipient.
            String msg = get_email_message(c, ht);

            for (int i = 0; i < recips_a.length; i++) {
                ht.put("recipient", recips_a[i]);
                ht.put("sender", "reports@mailer.example");
                ht.put("subject", "Teszt ");
                ht.put("msg", msg);
                Hashtable p = new Hashtable();
                p.put("mail.smtp.host", "smtp.netra.hu");
                p.put("mail.smtp.localhost", "localhost");

                ht.put("properties", p);

                // qr is replaced on each pass, so only the result for the last recipient is
                // returned.
                qr = this.teszt(c, ht);
            }
        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setStatus("4");
            qr.setSuccess(false);
        }
        return (qr);
    }

    /**
     * Delegates the message text to contr_services.get_contr_reportnames3_to_email.
     */
    private String get_email_message(Connection c, Hashtable ht) {
        String sRet = "";
        contr_services contr_srv = new contr_services();
        sRet = contr_srv.get_contr_reportnames3_to_email(c, ht);
        return sRet;
    }

    /**
     * Sends a single email whose recipient, sender, subject, body and SMTP settings all come from
     * ht, and attaches hc_pecset.jpg from the letters/certout directory.
     */
    public QueryResponse teszt(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            String recipient = (String) ht.get("recipient");
            String sender = (String) ht.get("sender");
            String subject = (String) ht.get("subject");
            String msg = (String) ht.get("msg");
            Hashtable ht2 = (Hashtable) ht.get("properties");
            Properties props = new Properties();
            // The Hashtable under properties is copied into a java.util.Properties, which the mail
            // helper expects.
            props.putAll(ht2);
            sc.log("send " + recipient + " " + sender + " " + subject + "  P:"
                    + props);
            // Application root is three path levels above the configured directory.
            String dir = prov_Logger.getInitParameter("bejovoeszamladir");
            // Each lastIndexOf/substring pair drops one trailing segment, so /a/b/c/d/e becomes
            // /a/b/c/d, then /a/b/c, then /a/b; with fewer than three slashes, lastIndexOf returns
            // -1 and substring throws, which is caught below.
            int index = dir.lastIndexOf("/");
            dir = dir.substring(0, index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0, index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0, index);
            dir = dir.concat("/letters/certout/");
            sc.log("hova=" + dir);
            sc.log("msg=" + msg);

            mailtools.sendEmailWithAttach(recipient, sender, subject, msg, props, dir+"hc_pecset.jpg");
            qr.addElement("msg", msg);
        } catch (Exception e) {
            sc.log("emteszt error ", e);
            qr.setStatus("4");
            qr.setSuccess(false);
        }
        return (qr);
    }

    /**
     * Returns the root's letters/tmp directory, with a trailing slash, creating it when it is
     * absent.
     */
    public static String getTmpDir() throws Exception {
        String dir = prov_Logger.getInitParameter("bejovoeszamladir");
        int index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        dir = dir.concat("/letters/tmp");
        File f = new File(dir);
        if (!f.exists()) {
            // mkdir creates only the last level, so if letters does not exist the creation fails
            // and msg_other_error is thrown.
            if (!f.mkdir())
                throw new Exception("msg_other_error");
        }
        dir = dir.concat("/");
        return dir;
    }

    /**
     * Same derivation as getTmpDir, but for letters/email.
     */
    public static String getEmailDir() throws Exception {
        String dir = prov_Logger.getInitParameter("bejovoeszamladir");
        int index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        dir = dir.concat("/letters/email");
        File f = new File(dir);
        if (!f.exists()) {
            if (!f.mkdir())
                throw new Exception("msg_other_error");
        }
        dir = dir.concat("/");
        return dir;
    }

    /**
     * Same derivation as getTmpDir, but for letters/gyl.
     */
    public static String getGyLDir() throws Exception {
        String dir = prov_Logger.getInitParameter("bejovoeszamladir");
        int index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        dir = dir.concat("/letters/gyl");
        File f = new File(dir);
        if (!f.exists()) {
            if (!f.mkdir())
                throw new Exception("msg_other_error");
        }
        dir = dir.concat("/");
        return dir;
    }

    /**
     * Returns the root itself with a trailing slash; unlike the letters directories it is never
     * created, and a missing root throws msg_other_error.
     */
    public static String getMainDir() throws Exception {
        String dir = prov_Logger.getInitParameter("bejovoeszamladir");
        int index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        dir = dir.concat("/");
        File f = new File(dir);
        if (!f.exists()) {
            throw new Exception("msg_other_error");
        }
        return dir;
    }

    /**
     * Returns WEB-INF/lib/fonts under the root; it must already exist.
     */
    public static String getFontDir() throws Exception {
        String dir = prov_Logger.getInitParameter("bejovoeszamladir");
        int index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        index = dir.lastIndexOf("/");
        dir = dir.substring(0, index);
        dir = dir.concat("/WEB-INF/lib/fonts");
        File f = new File(dir);
        if (!f.exists()) {
            throw new Exception("msg_other_error");
        }
        dir = dir.concat("/");
        return dir;
    }

    /**
     * Emails the turnover report once per recipient, and only while PAR_FORGREPORTEMAIL_ISNEED is
     * exactly "1"; otherwise it returns an unchanged default response.
     */
    public QueryResponse forgadatokemail(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String funcname = "forgadatok";

        Hashtable paramht = new Hashtable();
        paramht.put("lang", ht.get("lang"));
        paramht.put("idc", "PAR_FORGREPORTEMAIL_ISNEED");
        String isneed = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

        if (isneed!=null && isneed.compareTo("1")==0) {
        // Reuses paramht, only switching idc to read the recipient list.
        paramht.put("lang", ht.get("lang"));
        paramht.put("idc", "PAR_EMAILS_FOR_REPORT");
        String emails = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            String[] recips_a = emails.split(";");

            try {
                // Writes type into the caller's table before the report text is built from it.
                ht.put("type", "mobil");

                String msg = jelentes_services.get_uma_forglista(c, ht);

                // A null report ends the call with the response untouched and sends no email.
                if (msg == null) {
                    return qr;
                }
                String subject;
                try {
                    // The subject is the first line of the report text, taken before an empty
                    // report is replaced by the fixed text below.
                    String[] ms_a = msg.split("\n");
                    subject=ms_a[0];
                }
                catch (Exception e) {
                    subject="Havi forgalom";
                }
                if (msg.length() == 0) msg = "forgalom, de \ufffdres";

                for (int i = 0; i < recips_a.length; i++) {
                    String recipient = recips_a[i];
                    // Skip recipients that already got this report.
                    if (bl_law_mainservices.getdata_email(c,ht, recipient,funcname)) continue;
                    sc.log("meg nem volt email");
                    String sender = "info@mailer.example";
                    Hashtable p = new Hashtable();
                    p.put("mail.smtp.host", "smtp.netra.hu");
                    p.put("mail.smtp.localhost", "localhost");
                    Properties props = new Properties();
                    props.putAll(p);
                    sc.log("sendEmail " + recipient + " " + sender + " " + subject + "  P:" + props);
                    // A recipient is registered under funcname only after a successful send, so a
                    // failed send is tried again on a later call; a failed registration throws and
                    // skips the remaining recipients.
                    if (mailtools.sendEmail(recipient, sender, subject, msg, props))
                        if (!bl_law_mainservices.new_email(c,ht, recipient,funcname))
                            throw new Exception("email_reg_error");
                }
                qr.addElement("msg", msg);
            } catch (Exception e) {
                sc.log("forgadatokemail error ", e);
                qr.setStatus("4");
                qr.setSuccess(false);
            }
        }

        return (qr);
    }
    /**
     * Renders a DefaultTableModel to a PDF in letters/tmp, filling in defaults for every layout
     * key that is absent, and returns the file name as fileid.
     */
    public QueryResponse dtmtoPdf(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();


        String[] par = { "dtm", "titles","widths","haligns","fattribs"};
        try {
            if (ht.get("dtm") == null)  throw new Exception("empty_parameter dtm");
            DefaultTableModel dtm = (DefaultTableModel)ht.get("dtm");
            String[] titles;
            // The titles array gets one extra slot for the printed-at line, so {"A","B"} becomes
            // {"A","B",<printed line>}, and with no titles the array holds only that line.
            if (ht.get("titles") == null) {
                titles = new String[1];
            }
            else {
                String[] titles1 = (String[]) ht.get("titles");
                titles = new String[titles1.length+1];
                for(int i=0;i<titles1.length;i++) titles[i]=titles1[i];
            }
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'msg_printed'");
            Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
            // The msg_printed label is looked up for the request's language, and substring keeps
            // the first 16 characters of the system time, which must be at least that long.
            titles[titles.length-1]= langht.get("msg_printed")+": "+DateTimeUtility.getSysTime((String)ht.get("lang")).substring(0,16);
            ht.put("titles",titles);

            // Header translation depends on widths being absent, not on titles: each column name
            // is used as a lookup code, and it stays as it is when no translation exists.
            if (ht.get("widths") == null) {
                java.util.Vector<String> v_titles = new java.util.Vector<String>();
                int i;
                for (i=0;i<dtm.getColumnCount();i++) {v_titles.add(dtm.getColumnName(i));
                }
                // Column names are joined into the search_list form that getlang_datalist expects,
                // matching the quoted 'msg_printed' form above.
                String titles_list = Tools.vectorkeystoTxt(v_titles,true,false);
                parht = new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_list", titles_list);
                langht = (Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
                for (i=0;i<v_titles.size();i++) {
                    String codestr = v_titles.get(i);
                    String title = (String)langht.get(codestr);
                    if (title == null) title = codestr;
                    v_titles.setElementAt(title,i);
                    dtm.setColumnIdentifiers(v_titles);
                }
                ht.put("dtm",dtm);
            }

            if (ht.get("widths") == null) {
                int[] widths = new int[dtm.getColumnCount()];
                for (int i=0;i<dtm.getColumnCount();i++) {
                    // Default widths are 200 for the first column and 150 for each of the others.
                    widths[i]=(i==0 ? 200 : 150);
                }
                ht.put("widths",widths);
            }
            if (ht.get("haligns") == null) {
                int[] haligns = new int[dtm.getColumnCount()];
                for (int i=0;i<dtm.getColumnCount();i++) {
                    haligns[i]=0;;
                }
                ht.put("haligns",haligns);
            }
            if (ht.get("fattribs") == null) {
                // Font attributes are sized by rows, not columns: one 10-point plain FontAttr per
                // table row.
                FontAttr[] fattribs = new FontAttr[dtm.getRowCount()] ;
                for (int i=0;i<dtm.getRowCount();i++) {
                    fattribs[i]=new FontAttr(10,Font.PLAIN);
                }
                ht.put("fattribs",fattribs);
            }


            if (par != null)
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");
                }
            String dir = prov_Logger.getInitParameter("bejovoeszamladir");
            int index = dir.lastIndexOf("/");
            dir = dir.substring(0, index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0, index);
            index = dir.lastIndexOf("/");
            dir = dir.substring(0, index);
            dir = dir.concat("/letters/tmp");
            File f = new File(dir);
            if (!f.exists()) {
                if (!f.mkdir())
                    throw new Exception("msg_other_error");
            }
            dir = dir.concat("/");
            sc.log("------------------------------------------------------------------hova=" + dir);
            // nanoTime makes the name distinct per call; the directory part is not returned, only
            // the name.
            String sFileName = "tv" + System.nanoTime() + ".pdf";
            ht.put("filename",dir+sFileName);
            // makePdf reads dtm, titles, widths, haligns, fattribs and filename from ht, and a
            // null result is treated as failure.
            Hashtable retht = PdfTools.makePdf(ht);
            if (retht == null)
                throw new Exception("makePdf hiba!");
            qr.addElement("fileid", sFileName);

        } catch (Exception e) {
            sc.log("dtmtoPdf error ", e);
            // Unlike the other services, the error text goes into the response, and toString is
            // used when the exception has no message.
            qr.setMsg( e.getMessage()!=null ? e.getMessage() : e.toString());
            qr.setStatus("4");
            qr.setSuccess(false);
        }
        return (qr);
    }
    /**
     * Turns the image in ht into a PDF named png<nanoTime>.pdf in getTmpDir's directory and
     * returns that name as fileid.
     */
    public QueryResponse pngtoPdf(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();


        String[] par = { "image"};
        try {
            if (par != null)
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) throw new Exception("empty_parameter");
                }
            String dir = getTmpDir();
            sc.log("------------------------------------------------------------------hova=" + dir);
            String sFileName = "png" + System.nanoTime() + ".pdf";
            ht.put("filename",dir+sFileName);
            // makeImage2Pdf takes the image and the target filename from ht, and a null result
            // counts as failure.
            Hashtable retht = PdfTools.makeImage2Pdf(ht);
            if (retht == null)
                throw new Exception("makePdf hiba!");
            qr.addElement("fileid", sFileName);

        } catch (Exception e) {
            sc.log("pngtoPdf error ", e);
            qr.setStatus("4");
            qr.setSuccess(false);
        }
        return (qr);
    }

}
