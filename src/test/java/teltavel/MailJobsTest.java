/*
 * Checks the mail-sending function keys end to end. Each test sets the recipient parameter rows
 * through param, triggers the send through WebApp.call or a login, then reads what the mail server
 * received through to(). The recipient addresses carry the per-instance tag, so mail from other
 * tests or runs is not counted. Every test calls WebApp.mail() before anything is sent.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Rows.param;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.Test;

import support.WebApp;
import utilities.QueryResponse;

/**
 * The jobs that send mail, run from the start against the SMTP server (GreenMail) that the
 * webapp's mail settings point at in the tests; each mail is read back as it arrived. The order
 * PDF mail is in DocumentPrintJobsTest, beside the order prints.
 */
public class MailJobsTest {

    /**
     * "m" plus up to nine digits of nanoTime; a new test instance gets a new tag.
     */
    private final String tag = "m" + System.nanoTime() % 1000000000L;
    private final String a = tag + "a@example.test", b = tag + "b@example.test";

    /** The mails sent to a recipient (GreenMail keeps a copy per recipient: one counts once). */
    static List<MimeMessage> to(String recipient) throws Exception {
        Map<String, MimeMessage> sent = new LinkedHashMap<>();
        // Keyed by Message-ID with putIfAbsent in a LinkedHashMap, so a repeated copy counts once
        // and the first-arrival order is kept.
        for (MimeMessage m : WebApp.mail().getReceivedMessagesForDomain(recipient)) sent.putIfAbsent(m.getMessageID(), m);
        return new ArrayList<>(sent.values());
    }

    @Test
    public void reportTestMailGoesToEveryRecipientWithTheStamp() throws Exception {
        WebApp.mail();
        File stamp = new File("/tmp/teltavel/letters/certout/hc_pecset.jpg");
        // Written only when missing, so the mail always has a stamp file to attach.
        if (!stamp.exists()) Files.write(stamp.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        String invoice;
        try (Connection c = WebApp.db()) {
            // Two recipients separated by ';', and each must get its own copy.
            param(c, "PAR_EMAILS_FOR_REPORT", a + ";" + b);
            // a turnover of this month for the controlling table of the highlighted partners (PAR_CONTROLLING_KIEMELT_PARTNEREK)
            invoice = WebApp.value(c, "INSERT INTO UMA_SSKF (ID,ID_SZ,ST,VP_SID,D_T,S_NE,VALN_CUR,CL,CB) VALUES (nextval('S_UMA_SSKF'),1,3,1,now(),1000,1000,'HUF','HUF') RETURNING ID");
        }
        QueryResponse r = WebApp.call(WebApp.session(), "emteszt", new Hashtable());
        try (Connection c = WebApp.db()) {
            // The row is deleted before the result is checked, so it goes even when the call
            // failed.
            WebApp.exec(c, "DELETE FROM UMA_SSKF WHERE ID=?", Long.valueOf(invoice));
        }
        assertTrue(r.toString(), r.isSuccess());
        String msg = (String) r.getHt().get("msg");
        assertTrue(msg, msg.split("\n").length > 2);  // the firm, the table's title, then a line a column
        for (String who : new String[] {a, b}) {
            List<MimeMessage> got = to(who);
            assertEquals(who, 1, got.size());
            Multipart mp = (Multipart) got.get(0).getContent();
            assertEquals("Teszt", got.get(0).getSubject().trim());
            // Part 0 is the text returned as msg; the mail's CRLF line ends are turned into LF
            // before comparing.
            assertEquals(r.getHt().get("msg"), ((String) mp.getBodyPart(0).getContent()).replace("\r\n", "\n"));
            assertEquals("hc_pecset.jpg", mp.getBodyPart(1).getFileName());
        }
    }

    @Test
    public void adviceIsStoredAndMailedToTheDevelopers() throws Exception {
        WebApp.mail();
        try (Connection c = WebApp.db()) {
            param(c, "PAR_DEVELOPER_EMAIL", a + ";" + b);
        }
        Hashtable p = new Hashtable();
        p.put("formname", "stofrm");
        p.put("title", tag + " title");
        p.put("title_idc", "menu_sto");
        p.put("text", tag + " the list is slow");
        p.put("stacktrace", "");
        p.put("note", "");
        QueryResponse r = WebApp.call(WebApp.session(), "sta_nad", p);
        assertTrue(r.toString(), r.isSuccess());
        String id = (String) r.getHt().get("newid");
        for (String who : new String[] {a, b}) {
            List<MimeMessage> got = to(who);
            assertEquals(who, 1, got.size());
            // The subject ends with the id the stored advice got, which ties the mail to the saved
            // row.
            assertTrue(got.get(0).getSubject(), got.get(0).getSubject().endsWith("azon:" + id));
            String body = (String) got.get(0).getContent();
            assertTrue(body, body.contains("text: " + tag + " the list is slow") && body.contains("form: stofrm"));
        }
    }

    @Test
    public void loginMailsTheTurnoverOncePerRecipientAndDay() throws Exception {
        WebApp.mail();
        String sid = WebApp.session();
        String login = null;
        try (Connection c = WebApp.db()) {
            param(c, "PAR_FORGREPORTEMAIL_ISNEED", "1");
            param(c, "PAR_EMAILS_FOR_REPORT", a + ";" + b);
            // users 1 and 2 get no turnover mail at login: make users until one has another id
            for (int i = 0; login == null; i++) {
                long person = Long.parseLong(WebApp.value(c, "SELECT nextval('S_STK_P')"));
                WebApp.exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,SID_P,IV) VALUES (?,?,?,?,'person',1,1,1)", person, person, tag + " clerk", tag + " clerk");
                Hashtable p = new Hashtable();
                p.put("lawuser_frm_loginname", tag + "u" + i);
                p.put("lawuser_frm_pwd", "pw");
                p.put("lawuser_frm_pwdconfirm", "pw");
                p.put("lawuser_frm_personname_id", String.valueOf(person));
                p.put("lawuser_frm_personname", tag + " clerk");
                p.put("lawuser_frm_note", "office");
                p.put("lawuser_frm_forbidden", "0");
                QueryResponse r = WebApp.call(sid, "law_newuser", p);
                assertTrue(r.toString(), r.isSuccess());
                if (Long.parseLong((String) r.getHt().get("newid")) > 2) login = tag + "u" + i;
            }
        }
        // Two logins on the same day, yet each recipient must have only one mail.
        for (int i = 0; i < 2; i++) assertTrue(WebApp.login(login, "pw").isSuccess());
        for (String who : new String[] {a, b}) {
            List<MimeMessage> got = to(who);
            assertEquals(who + " is mailed once a day", 1, got.size());
            assertTrue(((String) got.get(0).getContent()).startsWith(got.get(0).getSubject()));
        }
        try (Connection c = WebApp.db()) {
            // One log row per recipient with FN 'forgadatok': two rows for the two addresses, not
            // four for two logins.
            assertEquals("2", WebApp.value(c, "SELECT COUNT(*) FROM LAW_EMAIL WHERE A IN (?,?) AND FN='forgadatok'", a, b));
        }
    }
}
