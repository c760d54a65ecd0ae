// Stand-in of the EKAER trade card server that tools.EKAERtools posts its manageTradeCards request to,
// for a machine without that server. EKAERtools reaches it only over HTTPS, so at start this makes a
// fresh RSA key with a self-signed certificate for localhost (the JDK's keytool) and writes the
// certificate alone into the trust store that web.xml ekaer_truststore names; EKAERtools trusts it
// through that setting. web.xml ekaer_url points EKAERtools at it.
// Start: java stubs/EkaerStub.java 8702 [trust store, default /tmp/teltavel/stubs/ekaer-trust.p12]
//        (trust store password: changeit, as web.xml ekaer_truststore_password)
//
// It answers each POSTed manageTradeCardsRequest from its content: the header's requestId comes back,
// an empty user gives funcCode ERROR / INVALID_USER_OR_PASSWORD; every tradeCardOperation gets an
// operationResult with its index and operation: a trade card whose items list is empty gets
// funcCode ERROR and a msg, any other gets funcCode OK, a trade card number (tcn: "E" and 14 digits
// made from the request id, the index and the order number), validity from today to 15 days later,
// the orderNumber it was sent and its items back, each with an id (its place in the card).
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EkaerStub {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8702;
        // the port first: a second copy stops here, before it touches the trust store
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        File trust = new File(args.length > 1 ? args[1] : "/tmp/teltavel/stubs/ekaer-trust.p12");
        trust.getParentFile().mkdirs();
        File dir = java.nio.file.Files.createTempDirectory("ekaerstub").toFile();
        File ks = new File(dir, "key.p12"), cer = new File(dir, "key.cer"), tmp = new File(trust.getPath() + "." + port + ".tmp");
        dir.deleteOnExit();
        ks.deleteOnExit();
        cer.deleteOnExit();
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        run(keytool, "-genkeypair", "-alias", "ekaer", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
            "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", "stubpass", "-keypass", "stubpass");
        run(keytool, "-exportcert", "-alias", "ekaer", "-keystore", ks.getPath(), "-storepass", "stubpass", "-file", cer.getPath());
        tmp.delete();
        run(keytool, "-importcert", "-noprompt", "-alias", "ekaer", "-file", cer.getPath(), "-keystore", tmp.getPath(), "-storetype", "PKCS12", "-storepass", "changeit");
        java.nio.file.Files.move(tmp.toPath(), trust.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, "stubpass".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "stubpass".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/TradeCardManagementService/customer/", ex -> {
            byte[] b;
            try {
                b = answer(ex.getRequestBody().readAllBytes()).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
                ex.sendResponseHeaders(200, b.length);
            } catch (Exception e) {
                b = ("bad request: " + e).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(400, b.length);
            }
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        server.start();
        System.out.println("EkaerStub listening on " + port + ", certificate in " + trust);
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + ": " + out);
    }

    static String text(Element e, String tag) {
        NodeList nl = e.getElementsByTagName(tag);
        return nl.getLength() == 0 ? "" : nl.item(0).getTextContent().trim();
    }

    static String answer(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        Element root = d.getDocumentElement();
        Element header = (Element) root.getElementsByTagName("header").item(0);
        Element user = (Element) root.getElementsByTagName("user").item(0);
        String requestId = text(header, "requestId");
        boolean userOk = user != null && !text(user, "user").isEmpty() && !text(user, "passwordHash").isEmpty();
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
            + "<manageTradeCardsResponse xmlns=\"http://schemas.nav.gov.hu/EKAER/1.0/ekaermanagement\">\n"
            + "<header><requestId>" + esc(requestId) + "</requestId><timestamp>" + OffsetDateTime.now().withNano(0)
            + "</timestamp><requestVersion>1.9</requestVersion><headerVersion>1.0</headerVersion></header>\n"
            + "<result><funcCode>" + (userOk ? "OK" : "ERROR") + "</funcCode><reasonCode>" + (userOk ? "SUCCESS" : "INVALID_USER_OR_PASSWORD")
            + "</reasonCode></result>\n<tradeCardOperationsResults>\n");
        NodeList ops = root.getElementsByTagName("tradeCardOperation");
        for (int i = 0; userOk && i < ops.getLength(); i++) {
            Element op = (Element) ops.item(i);
            String index = text(op, "index"), operation = text(op, "operation"), orderNumber = text(op, "orderNumber");
            NodeList items = op.getElementsByTagName("tradeCardItem");
            b.append("<operationResult><index>").append(esc(index)).append("</index><operation>").append(esc(operation)).append("</operation>");
            if (items.getLength() == 0) {
                b.append("<result><funcCode>ERROR</funcCode><reasonCode>INVALID_TRADECARD</reasonCode><msg>tradeCard ")
                    .append(esc(orderNumber)).append(": no tradeCardItem</msg></result></operationResult>\n");
                continue;
            }
            byte[] h = MessageDigest.getInstance("SHA-256").digest((requestId + ":" + index + ":" + orderNumber).getBytes(StandardCharsets.UTF_8));
            String digits = String.format("%014d", new BigInteger(1, h).mod(BigInteger.TEN.pow(14)));
            b.append("<result><funcCode>OK</funcCode><reasonCode>SUCCESS</reasonCode></result><tradeCard><tcn>E").append(digits)
                .append("</tcn><tcnValidityStart>").append(LocalDate.now()).append("</tcnValidityStart><tcnValidityEnd>")
                .append(LocalDate.now().plusDays(15)).append("</tcnValidityEnd><orderNumber>").append(esc(orderNumber)).append("</orderNumber><items>");
            for (int j = 0; j < items.getLength(); j++) {
                Element it = (Element) items.item(j);
                b.append("<tradeCardItem id=\"").append(j + 1).append("\">");
                for (String t : new String[] {"tradeReason", "productVtsz", "productName", "weight", "value"})
                    b.append('<').append(t).append('>').append(esc(text(it, t))).append("</").append(t).append('>');
                b.append("</tradeCardItem>");
            }
            b.append("</items></tradeCard></operationResult>\n");
        }
        return b.append("</tradeCardOperationsResults>\n</manageTradeCardsResponse>\n").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
