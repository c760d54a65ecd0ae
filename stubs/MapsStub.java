// Stand-in of the maps web service that gapi.gApi calls (geocoding and road distance), for a machine
// without that service. Plain HTTP on localhost; web.xml maps_api_url points gApi at it. The address is
// read as gApi sends it: UTF-8 in the URL, %-encoded.
// Start: java stubs/MapsStub.java 8701
//
// It answers what gApi sends and reads, computed from the request:
//   GET /maps/api/geocode/xml?address=ZIP+CITY+STREET,CC  ->  <status>OK</status> and one
//       <location><lat/><lng/></location>: a point in Hungary's box made from the address text
//       (the same text always gives the same point); ZERO_RESULTS when the text has no letter.
//   GET /maps/api/distancematrix/xml?origins=A|B&destinations=C|D (each "lat,lng" or an address,
//       geocoded as above)  ->  <status>OK</status> and a row per origin with an element per
//       destination: <distance><value> metres</value></distance>, the great-circle distance of the
//       two points times 1.2 (roads are longer than the straight line), <duration> at 60 km/h.
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class MapsStub {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8701;
        // a plain socket server: it reads the request line as it comes and decodes the query itself
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("MapsStub listening on " + port);
        while (true) {
            Socket s = server.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    static void serve(Socket s) {
        try (s) {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int c; (c = in.read()) != -1 && c != '\n'; ) if (c != '\r') line.write(c);
            // the header lines, up to the empty one, are read and left
            for (int c, n = 0; (c = in.read()) != -1; ) {
                if (c == '\n' && n == 0) break;
                n = c == '\n' ? 0 : c == '\r' ? n : n + 1;
            }
            String target = line.toString(StandardCharsets.UTF_8).split(" ")[1];
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> m = query(q < 0 ? null : target.substring(q + 1));
            // Any key parameter in the query is ignored here; the real service answers
            // REQUEST_DENIED when no valid key is sent.
            String xml = path.endsWith("/maps/api/geocode/xml") ? geocode(m.getOrDefault("address", ""))
                : path.endsWith("/maps/api/distancematrix/xml") ? matrix(m.getOrDefault("origins", ""), m.getOrDefault("destinations", "")) : null;
            byte[] b = xml == null ? new byte[0] : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
            OutputStream os = s.getOutputStream();
            os.write(("HTTP/1.1 " + (xml == null ? "404 Not Found" : "200 OK") + "\r\nContent-Type: application/xml; charset=UTF-8\r\nContent-Length: "
                + b.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            os.write(b);
            os.flush();
        } catch (Exception e) {
            System.out.println("MapsStub: " + e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** lat,lng of an address text, or null when it names nothing (no letter in it). */
    static double[] point(String address) {
        String a = address.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
        if (a.matches("-?[0-9.]+ ?, ?-?[0-9.]+")) {
            String[] p = a.split(",");
            return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        }
        if (!a.matches(".*\\p{L}.*")) return null;
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(a.getBytes(StandardCharsets.UTF_8));
            long x = ((h[0] & 0xffL) << 16) | ((h[1] & 0xffL) << 8) | (h[2] & 0xffL);
            long y = ((h[3] & 0xffL) << 16) | ((h[4] & 0xffL) << 8) | (h[5] & 0xffL);
            // Hungary's box: 45.75..48.55 N, 16.20..22.80 E, to 6 decimals
            return new double[] {Math.round((45.75 + 2.8 * x / 0xffffff) * 1e6) / 1e6, Math.round((16.2 + 6.6 * y / 0xffffff) * 1e6) / 1e6};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String geocode(String address) {
        double[] p = point(address);
        // An empty or missing address also gives ZERO_RESULTS in this stub, where the real
        // geocoder answers INVALID_REQUEST.
        if (p == null) return "<GeocodeResponse><status>ZERO_RESULTS</status></GeocodeResponse>";
        // formatted_address repeats the text as sent, where the real service gives its own
        // normalised address.
        return "<GeocodeResponse><status>OK</status><result><type>street_address</type><formatted_address>" + esc(address)
            + "</formatted_address><geometry><location><lat>" + p[0] + "</lat><lng>" + p[1]
            + "</lng></location><location_type>APPROXIMATE</location_type></geometry></result></GeocodeResponse>";
    }

    static String matrix(String origins, String destinations) {
        String[] os = origins.split("\\|"), ds = destinations.split("\\|");
        StringBuilder b = new StringBuilder("<DistanceMatrixResponse><status>OK</status>");
        for (String o : os) b.append("<origin_address>").append(esc(o)).append("</origin_address>");
        for (String d : ds) b.append("<destination_address>").append(esc(d)).append("</destination_address>");
        for (String o : os) {
            b.append("<row>");
            double[] p = point(o);
            for (String d : ds) {
                double[] q = point(d);
                if (p == null || q == null) {
                    b.append("<element><status>NOT_FOUND</status></element>");
                    continue;
                }
                long m = Math.round(metres(p, q) * 1.2);
                b.append("<element><status>OK</status><duration><value>").append(m * 60 / 1000).append("</value><text>")
                    .append(m / 1000).append(" mins</text></duration><distance><value>").append(m).append("</value><text>")
                    .append(m / 1000).append(" km</text></distance></element>");
            }
            b.append("</row>");
        }
        return b.append("</DistanceMatrixResponse>").toString();
    }

    /** Great-circle distance of two lat,lng points in metres. */
    static double metres(double[] p, double[] q) {
        double r = 6371000, f1 = Math.toRadians(p[0]), f2 = Math.toRadians(q[0]);
        double df = f2 - f1, dl = Math.toRadians(q[1] - p[1]);
        double a = Math.sin(df / 2) * Math.sin(df / 2) + Math.cos(f1) * Math.cos(f2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
