/*
 * Sends plain-text mail, or text with one file attached, through JavaMail. Both public senders
 * build a Session from a copy of the caller's properties, with host and port overridden by init
 * parameters. They then create a message whose sender address prefers the mail_from init parameter
 * and send it with Transport. Any failure is logged through sc and returned as false instead of
 * thrown.
 */
package tools;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import utilities.prov_Logger;

/**
 * Levelkuldes JavaMail-lel. Az SMTP szervert a hivo props-a adja ("mail.smtp.host" ...); ha a
 * context init parameterek kozott meg van adva, azok ervenyesek: mail_smtp_host, mail_smtp_port,
 * mail_from (a felado cime).
 */
public class mailtools {

    static prov_Logger sc;

    private static Session getSession(Properties props) {
        // The overrides go into a copy, so the caller's Properties object is left unchanged.
        Properties p = new Properties();
        if (props != null) p.putAll(props);
        String host = prov_Logger.getInitParameter("mail_smtp_host");
        // Blank or whitespace-only values are ignored, so the caller's own mail.smtp.host stays in
        // effect.
        if (host != null && host.trim().length() > 0) p.put("mail.smtp.host", host.trim());
        String port = prov_Logger.getInitParameter("mail_smtp_port");
        if (port != null && port.trim().length() > 0) p.put("mail.smtp.port", port.trim());
        // getInstance builds a new Session on every call rather than sharing the default one.
        return Session.getInstance(p);
    }

    private static MimeMessage newMessage(Session session, String recipient, String sender, String subject) throws Exception {
        String from = prov_Logger.getInitParameter("mail_from");
        // If mail_from is blank, the sender argument is used; a null sender then fails at trim and
        // the caller returns false.
        if (from == null || from.trim().length() == 0) from = sender;
        MimeMessage m = new MimeMessage(session);
        m.setFrom(new InternetAddress(from.trim()));
        m.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipient));
        m.setSubject(subject == null ? "" : subject, "UTF-8");
        m.setSentDate(new Date());
        return m;
    }

    /** Szoveges level a recipient cim(ek)re (vesszovel elvalasztva tobb is lehet); siker eseten true. */
    public static boolean sendEmail(String recipient, String sender, String subject, String msg, Properties props) {
        try {
            Session session = getSession(props);
            MimeMessage m = newMessage(session, recipient, sender, subject);
            m.setText(msg == null ? "" : msg, "UTF-8");
            Transport.send(m);
            return true;
        } catch (Exception e) {
            sc.log("sendEmail error recipient=" + recipient, e);
            return false;
        }
    }

    /** Mint a sendEmail, a filename fajllal mellekletkent; siker eseten true. */
    public static boolean sendEmailWithAttach(String recipient, String sender, String subject, String msg, Properties props, String filename) {
        try {
            Session session = getSession(props);
            MimeMessage m = newMessage(session, recipient, sender, subject);
            MimeBodyPart text = new MimeBodyPart();
            text.setText(msg == null ? "" : msg, "UTF-8");
            MimeBodyPart attach = new MimeBodyPart();
            // A missing or unreadable file surfaces as an exception, at the latest during send,
            // and the method returns false.
            attach.attachFile(new File(filename));
            Multipart mp = new MimeMultipart();
            // The text part is added first so it comes before the attachment.
            mp.addBodyPart(text);
            mp.addBodyPart(attach);
            m.setContent(mp);
            Transport.send(m);
            return true;
        } catch (Exception e) {
            sc.log("sendEmailWithAttach error recipient=" + recipient + " file=" + filename, e);
            return false;
        }
    }
}
