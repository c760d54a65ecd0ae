/*
 * Integration tests of the transport keys: each test builds stores, partners, stations, cars and
 * matters with direct inserts and calls keys through WebApp.call under a session. It compares the
 * answers with database rows, with the files the keys write under TMP and with distances
 * recomputed by km. Before the class, stub makes sure something answers on the maps and EKAER
 * ports, starting a process only when a port is not yet open; after the class, only the processes
 * started here are stopped. ok asserts success and returns the response for chaining. Stations are
 * placed by SQL, and data heads are attached to them by setting FUV_DH.ID_PH.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;
import static support.WebApp.with;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import support.WebApp;
import utilities.QueryResponse;

/**
 * The transport jobs of fuv_services that reach outside services and the ones around them: path
 * lengths and maps of a transport (gapi.gApi, answered by stubs/MapsStub), named transports,
 * other (store to store) transports, transport details, address data and the carrier's message,
 * the freight instruction PDF, and the EKAER lists, report and sending (tools.EKAERtools, answered
 * by stubs/EkaerStub over HTTPS). The stand-ins are started here when their ports (web.xml
 * maps_api_url, ekaer_url) are not already served. Stations are written directly: placing data
 * heads on stations is the planner's job (its attach keys).
 */
public class TransportMapsEkaerJobsTest {

    /**
     * Where the keys leave their HTML and PDF output; the answers give only the file name
     * (htmlname, pdfname).
     */
    private static final String TMP = "/tmp/teltavel/letters/tmp/";
    /**
     * Today as year.month.day, taken once when the class loads and used as the transport and
     * planning date.
     */
    private static final String DAY = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
    /**
     * Holds only processes started by stub, so stubs that were already running are left alone
     * after the class.
     */
    private static final List<Process> STARTED = new ArrayList<>();

    private final String tag = "TME" + System.nanoTime() % 1000000000L;

    /**
     * Both ports must answer before any test runs; a stub that cannot start fails the whole class.
     */
    @BeforeClass
    public static void stubs() throws Exception {
        stub("MapsStub", 8701);
        stub("EkaerStub", 8702);
    }

    /**
     * Destroys the started processes; a port served before the class stays untouched.
     */
    @AfterClass
    public static void stopStubs() {
        for (Process p : STARTED) p.destroy();
    }

    @Test
    public void pathLengthsAndMapOfATransportComeFromTheGeocodedPoints() throws Exception {
        String sid = WebApp.session();
        try (Connection c = WebApp.db()) {
            long[] store = store(c, "1051", "Budapest", "Nador utca 5");
            String f = newFuvar(sid, store[0], tag + " tura");
            // The store's coordinates as kept on the transport head; gps also checks that they
            // look like a geocoded point.
            String[] sgps = gps(c, "SELECT GPS_SZ_S||'|'||GPS_H_S FROM FUV_PM WHERE ID=?", Long.valueOf(f));
            assertEquals("the store's geocode is kept with its address", String.join("|", sgps),
                         value(c, "SELECT GPS_SZ||'|'||GPS_H FROM FUV_PADD WHERE SID_AD=? AND IV=1", store[1]));
            long[] p1 = partner(c, tag + " Alfa", "6720", "Szeged", "Kossuth utca 3");
            // an address as most are here: gApi sends its letters in the URL as they are
            long[] p2 = partner(c, tag + " Beta", "9021", "Győr", "Széchenyi tér 10");
            // numbered in another order than made (as after a new station order): the one before the third is the second
            long s2 = station(c, f, 2, p2), s1 = station(c, f, 1, p1), s3 = station(c, f, 3, partner(c, tag + " Gamma", "7621", "Pecs", "Kiraly utca 8"));

            // fuv_gpl measures from the station numbered before s2, which is s1 even though s1 was
            // made after it.
            String pl2 = (String) ok(WebApp.call(sid, "fuv_gpl", with("id_allomas", String.valueOf(s2)))).getHt().get("path_length");
            String[] g1 = gps(c, "SELECT GPS_SZ||'|'||GPS_H FROM FUV_PH WHERE ID=?", s1), g2 = gps(c, "SELECT GPS_SZ||'|'||GPS_H FROM FUV_PH WHERE ID=?", s2);
            // The answer must equal the distance recomputed from the stored points by the same
            // rule.
            assertEquals(km(g1, g2), Integer.parseInt(pl2));
            assertEquals(String.join("|", g2), value(c, "SELECT GPS_SZ||'|'||GPS_H FROM FUV_PADD WHERE SID_AD=? AND IV=1", p2[1]));

            // fuv_gplt computes every leg of the transport and writes them back.
            Hashtable r = ok(WebApp.call(sid, "fuv_gplt", with("id_fuvar", f))).getHt();
            String[] g3 = gps(c, "SELECT GPS_SZ||'|'||GPS_H FROM FUV_PH WHERE ID=?", s3);
            // Legs in station order: store to 1, 1 to 2, 2 to 3, then 3 back to the store.
            int k1 = km(sgps, g1), k2 = km(g1, g2), k3 = km(g2, g3), back = km(g3, sgps);
            // PL of each station holds the leg that ends there, joined in NR_ST order; RP of the
            // head holds the way back.
            assertEquals(k1 + "|" + k2 + "|" + k3, value(c, "SELECT string_agg(CAST(PL AS VARCHAR),'|' ORDER BY NR_ST) FROM FUV_PH WHERE ID_PM=?", Long.valueOf(f)));
            assertEquals(String.valueOf(back), value(c, "SELECT CAST(RP AS VARCHAR) FROM FUV_PM WHERE ID=?", Long.valueOf(f)));
            // The total is all legs plus the way back.
            assertEquals(String.valueOf(k1 + k2 + k3 + back), r.get("path_length_total"));
            // Non-zero legs keep the equalities above from passing on coinciding points.
            assertTrue(k1 > 0 && k2 > 0);

            // fuv_shm writes the map page and answers its file name under TMP.
            String html = read(TMP + ok(WebApp.call(sid, "fuv_shm", with("id_fuvar", f))).getHt().get("htmlname"));
            // The page must show the numbered station name, the coordinates and a drawn route.
            assertTrue(html, html.contains("2. " + tag + " Beta") && html.contains(g1[0]) && html.contains(sgps[1]) && html.contains("Polyline"));
        }
    }

    @Test
    public void namedTransportsAndOtherTransportsAreMadeChangedListedAndDropped() throws Exception {
        String sid = WebApp.session();
        try (Connection c = WebApp.db()) {
            long[] a = store(c, "1117", "Budapest", "Irinyi utca 1"), b = store(c, "9021", "Gyor", "Baross ut 2");
            String f1 = newFuvar(sid, a[0], tag + " egy"), f2 = newFuvar(sid, b[0], tag + " ketto");
            // Renames the first transport and gives it a note; its store stays.
            ok(WebApp.call(sid, "fuv_mod_fuvar_name", with("id", f1, "name", tag + " atnevezett", "note", "reggel")));
            assertEquals(tag + " atnevezett|reggel|" + a[0], value(c, "SELECT N||'|'||CMT||'|'||ID_S FROM FUV_PM WHERE ID=?", Long.valueOf(f1)));

            // other() sends the item plus 30 boxes; newid is the outgoing head and connect_id its
            // incoming counterpart.
            Hashtable h = ok(WebApp.call(sid, "fuv_new_etc", other(a[0], b[0], "csavar", "12.5"))).getHt();
            long from = Long.parseLong((String) h.get("newid")), to = Long.parseLong((String) h.get("connect_id"));
            // Each head of the pair holds TY_O 2 and the other's id negated in ID_OH; the outgoing
            // head names the target store with the source street and sums its items: weight 12.5 +
            // 30 = 42.5, pack weight 1.5 + 0 = 1.5, pallets 2 + 1 = 3.
            assertEquals("2|" + (-to) + "|" + b[0] + "|Irinyi utca 1|42.5|1.5|3",
                value(c, "SELECT TY_O||'|'||ID_OH||'|'||ID_S||'|'||U||'|'||WGT||'|'||WGT_PCK||'|'||RAKLAP FROM FUV_DH WHERE ID=?", from));
            // The incoming head mirrors it, with the source store and the target street.
            assertEquals("2|" + (-from) + "|" + a[0] + "|Baross ut 2", value(c, "SELECT TY_O||'|'||ID_OH||'|'||ID_S||'|'||U FROM FUV_DH WHERE ID=?", to));
            // The outgoing head's items have TF 0, in id order; the incoming head gets its own two
            // items with TF 1.
            assertEquals("0:csavar:12.5,0:doboz:30", value(c, "SELECT string_agg(TF||':'||MN||':'||NET,',' ORDER BY ID) FROM FUV_DI WHERE ID_DH=?", from));
            assertEquals("2", value(c, "SELECT COUNT(*) FROM FUV_DI WHERE ID_DH=? AND TF=1", to));

            // Read through the incoming head, the form still answers the stores in from/to order,
            // the target city and the outgoing head as connection.
            Hashtable got = ok(WebApp.call(sid, "fuv_getc", with("id_datahead", String.valueOf(to)))).getHt();
            Hashtable d = (Hashtable) got.get("dataht");
            assertEquals(a[0] + "|" + b[0] + "|Gyor|" + from, d.get("from_store") + "|" + d.get("to_store") + "|" + d.get("to_city") + "|" + d.get("id_connect"));
            assertEquals(2, ((Vector) got.get("v_items")).size());

            // fuv_rshm takes the negated outgoing id as address key, and the page shows the source
            // street.
            String html = read(TMP + ok(WebApp.call(sid, "fuv_rshm", with("sid_address", String.valueOf(-from)))).getHt().get("htmlname"));
            assertTrue(html, html.contains("Irinyi utca 1"));

            // Changing the pair through its incoming head replaces it: both old heads are gone,
            // and newid is the new outgoing head.
            Hashtable m = ok(WebApp.call(sid, "fuv_mod_etc", with("id", String.valueOf(to), "from_store", String.valueOf(a[0]), "to_store", String.valueOf(b[0]),
                "begindate", DAY, "enddate", DAY, "note", "uj", "v_items", items("anya", "4")))).getHt();
            assertEquals("0", value(c, "SELECT COUNT(*) FROM FUV_DH WHERE ID IN (?,?)", from, to));
            from = Long.parseLong((String) m.get("newid"));
            // The first item of the new pair carries the new matter, net 4 rounded to two places,
            // and the new note.
            assertEquals("anya|4.00|uj", value(c, "SELECT I.MN||'|'||ROUND(I.NET,2)||'|'||H.CMT FROM FUV_DH H JOIN FUV_DI I ON I.ID_DH=H.ID WHERE H.ID=? ORDER BY I.ID LIMIT 1", from));

            // a closed transport with planned items is in the day's transport combo, an open one is not
            long st = station(c, f1, 1, partner(c, tag + " Gamma", "8000", "Szekesfehervar", "Fo ut 1"));
            // Attaching the new outgoing head to a station of f1 plans its items; C1 1 marks f1
            // closed.
            exec(c, "UPDATE FUV_DH SET ID_PH=? WHERE ID=?", st, from);
            exec(c, "UPDATE FUV_PM SET C1=1 WHERE ID=?", Long.valueOf(f1));
            // The combo starts with −1; f1 shows under its new name, while f2, with no station and
            // not closed, is left out.
            Hashtable combo = (Hashtable) ok(WebApp.call(sid, "fuv_gfnc", with("fuvdate", DAY))).getHt().get("combo");
            Vector ids = (Vector) combo.get("attrib");
            assertEquals("-1", ids.get(0));
            String name = (String) ((Vector) combo.get("name")).get(ids.indexOf(f1));
            assertTrue(name, name.contains(tag + " atnevezett"));
            assertFalse(ids.contains(f2));

            // Dropping the outgoing head takes its counterpart and all of their items with it.
            ok(WebApp.call(sid, "fuv_drop_etc", with("id", String.valueOf(from))));
            assertEquals("0|0", value(c, "SELECT (SELECT COUNT(*) FROM FUV_DH WHERE ID IN (?,?))||'|'||(SELECT COUNT(*) FROM FUV_DI WHERE ID_DH IN (?,?))",
                                      from, Long.valueOf((String) m.get("connect_id")), from, Long.valueOf((String) m.get("connect_id"))));
        }
    }

    @Test
    public void transportDetailsAddressDataAndCarrierMessagesAreReadAndSaved() throws Exception {
        String sid = WebApp.session();
        try (Connection c = WebApp.db()) {
            long[] a = store(c, "3300", "Eger", "Dobo ter 1");
            String f = newFuvar(sid, a[0], tag + " reszlet");
            long[] p = partner(c, tag + " Delta", "7621", "Pecs", "Kiraly utca 8");
            long s1 = station(c, f, 1, p);

            // fuv_gfd answers the head form data; it is copied and changed so it can be saved back
            // whole.
            Hashtable d = (Hashtable) ok(WebApp.call(sid, "fuv_gfd", with("id", f))).getHt().get("dataht");
            assertEquals(tag + " reszlet|" + a[0] + "|" + DAY, d.get("name") + "|" + d.get("store_id") + "|" + d.get("fuvar_date"));
            Hashtable save = new Hashtable(d);
            save.put("name", tag + " kesz");
            save.put("number_fuvar", "3");
            save.put("first_station_time", DAY + " 07:30:00");
            save.put("return_path", "55");
            save.put("note", "hutott");
            // fuv_sfd saves the name, number, return path, note and first station time.
            ok(WebApp.call(sid, "fuv_sfd", save));
            assertEquals(tag + " kesz|3|55|hutott|07:30", value(c, "SELECT N||'|'||NR_F||'|'||RP||'|'||CMT||'|'||to_char(FST,'HH24:MI') FROM FUV_PM WHERE ID=?", Long.valueOf(f)));
            // The first station's arrival time follows the first station time.
            assertEquals("07:30", value(c, "SELECT to_char(AT,'HH24:MI') FROM FUV_PH WHERE ID=?", s1));

            // id −1 asks for a new address data row of the partner's address; the answer carries
            // its new id and the geocoded point.
            Hashtable ad = with("sid_address", String.valueOf(p[1]), "sid_partner", String.valueOf(p[0]), "id", "-1", "hid", "3.5 t", "kapu", "4 m",
                                "max_auto_length", "1200", "aruatv_begin_time", "08:00", "aruatv_end_time", "15:00", "note", "csengetni");
            Hashtable saved = ok(WebApp.call(sid, "fuv_spaddr", ad)).getHt();
            String[] g = gps(c, "SELECT GPS_SZ||'|'||GPS_H FROM FUV_PADD WHERE ID=?", Long.valueOf((String) saved.get("newid")));
            assertEquals(saved.get("gps_szelesseg") + "|" + saved.get("gps_hosszusag"), String.join("|", g));
            // Saving the address data also moves the station's coordinates to the geocoded point.
            assertEquals(String.join("|", g), value(c, "SELECT GPS_SZ||'|'||GPS_H FROM FUV_PH WHERE ID=?", s1));

            // fuv_gpadd reads the address data through the station; it is saved back with the yard
            // changed and the contact person cleared.
            Hashtable det = (Hashtable) ok(WebApp.call(sid, "fuv_gpadd", with("id_allomas", String.valueOf(s1)))).getHt().get("dataht");
            Hashtable mod = new Hashtable(det);
            mod.put("udvar", "szuk");
            mod.put("sid_connect_person", "");
            ok(WebApp.call(sid, "fuv_spaddr", mod));
            assertEquals("szuk|3.5 t|1200", value(c, "SELECT UDVAR||'|'||HID||'|'||ROUND(MAX_AM_L) FROM FUV_PADD WHERE SID_AD=? AND IV=1", p[1]));
            // A last-change date older than the row's own makes the save fail as stale.
            mod.put("md", "2000.01.01 00:00:00");
            assertEquals("msg_data_changed", WebApp.call(sid, "fuv_spaddr", mod).getMsg());

            // The address list shows the length with a cm unit added.
            DefaultTableModel dtm = (DefaultTableModel) ok(WebApp.call(sid, "fuv_gpadls", with("id_allomas", String.valueOf(s1)))).getHt().get("dtm");
            assertEquals("szuk|1200 cm|08:00", dtm.getValueAt(0, dtm.findColumn("fuv_udvar")) + "|" + dtm.getValueAt(0, dtm.findColumn("fuv_max_auto_length"))
                         + "|" + dtm.getValueAt(0, dtm.findColumn("fuv_aruatv_begin_time")));

            // Two new partner properties become the opening-time and message properties through
            // their parameters; their values are tied to the partner's address row.
            long open = prop(c, "PAR_PARTNER_ARUATVETELPROP"), msg = prop(c, "PAR_PARTNER_FUVUZENETPROP");
            long adId = Long.parseLong(value(c, "SELECT ID FROM STK_P_AD WHERE SID_AD=?", p[1]));
            exec(c, "INSERT INTO STK_PGR_AV (ID,ID_A,SID_E,ID_AD,VAL,IV) VALUES (nextval('S_STK_PGR_AV'),?,?,?,'H-P 7-15',1)", open, p[0], adId);
            exec(c, "INSERT INTO STK_PGR_AV (ID,ID_A,SID_E,ID_AD,VAL,IV) VALUES (nextval('S_STK_PGR_AV'),?,?,?,'hatso kapu',1)", msg, p[0], adId);
            String text = (String) ok(WebApp.call(sid, "fuv_gfmsg", with("address_sid", String.valueOf(p[1])))).getHt().get("fuvarosmsg");
            // The opening time comes labelled first, and the message follows on the next line.
            assertEquals("Nyitvatartás: H-P 7-15\nhatso kapu", text);
            text = (String) ok(WebApp.call(sid, "fuv_gfmsg_suppl", with("address_sid", String.valueOf(p[1])))).getHt().get("fuvarosmsg");
            // The supplier variant gives only the labelled opening time.
            assertTrue(text, text.endsWith(": H-P 7-15") && !text.contains("kapu"));
        }
    }

    @Test
    public void freightInstructionPdfListsTheCarTheStationsAndTheirMessages() throws Exception {
        String sid = WebApp.session();
        try (Connection c = WebApp.db()) {
            long[] a = store(c, "2400", "Dunaujvaros", "Vasmu ut 1"), b = store(c, "5000", "Szolnok", "Tisza utca 4");
            String f = newFuvar(sid, a[0], tag + " utasitas");
            // A car and a driver name on the transport head; the plate takes three digits of the
            // tag.
            exec(c, "UPDATE FUV_PM SET ID_C=?, N_P1=? WHERE ID=?", car(c, "ABC-" + tag.substring(3, 6)), tag + " sofor", Long.valueOf(f));
            long from = Long.parseLong((String) ok(WebApp.call(sid, "fuv_new_etc", other(a[0], b[0], "lemez", "3"))).getHt().get("newid"));
            long st1 = station(c, f, 1, partner(c, tag + " Epsilon", "2400", "Dunaujvaros", "Vasmu ut 1"));
            long st2 = station(c, f, 2, partner(c, tag + " Zeta", "5000", "Szolnok", "Tisza utca 4"));
            // The outgoing head sits at the first station with its own note; its counterpart,
            // found as −ID_OH, sits at the second.
            exec(c, "UPDATE FUV_DH SET ID_PH=?, T3='porta elott varni' WHERE ID=?", st1, from);
            exec(c, "UPDATE FUV_DH SET ID_PH=? WHERE ID=-(SELECT ID_OH FROM FUV_DH WHERE ID=?)", st2, from);

            // fuv_fuvutpdf writes the PDF under TMP and answers its name.
            String name = (String) ok(WebApp.call(sid, "fuv_fuvutpdf", with("fuvar_id", f))).getHt().get("pdfname");
            PdfReader r = new PdfReader(TMP + name);
            StringBuilder sb = new StringBuilder();
            // Text of all pages in order; PdfReader numbers pages from 1.
            for (int i = 1; i <= r.getNumberOfPages(); i++) sb.append(PdfTextExtractor.getTextFromPage(r, i)).append('\n');
            r.close();
            String text = sb.toString();
            assertTrue(text, text.contains(tag + " sofor") && text.contains("Rakodás kezdete"));
            // The stations appear in station order.
            assertTrue(text, text.indexOf(tag + " Epsilon") >= 0 && text.indexOf(tag + " Epsilon") < text.indexOf(tag + " Zeta"));
            // The city appears in upper case, along with the note of the station's data head.
            assertTrue(text, text.contains("DUNAUJVAROS") && text.contains("porta elott varni"));
        }
    }

    @Test
    public void ekaerListsReportAndSendingGetTradeCardNumbersPerStation() throws Exception {
        String sid = WebApp.session();
        try (Connection c = WebApp.db()) {
            // risk list row, a risky matter of the highlighted group and one without tariff number
            long risk = Long.parseLong(value(c, "SELECT nextval('S_FUV_EKAER')"));
            // A risk list row with VTSZ 2204 and its limits, named with the tag.
            exec(c, "INSERT INTO FUV_EKAER (ID,VTSZ,NM,TY,EX,LIMV,LIMQ,CMT,ID_U,ID_UM,IV) VALUES (?,'2204',?,0,'',5000000,1000,'',1,1,1)", risk, tag + " borok");
            long group = Long.parseLong(value(c, "SELECT nextval('S_STK_MGR')"));
            exec(c, "INSERT INTO STK_MGR (ID,ID_REG,IV) VALUES (?,?,1)", group, support.Rows.reg(c, tag + " kiemelt"));
            // The group becomes the highlighted first matter group through its parameter.
            setParam(c, "PAR_EKAER_FIRSTMATTERGROUP", group);
            long vt = support.Rows.reg(c, "22042199");
            // The wine matter carries the tariff registry row; the bare one gets −1, which
            // matter() writes as NULL.
            long wine = matter(c, tag + " bor", vt), bare = matter(c, tag + " csupasz", -1);
            exec(c, "INSERT INTO STK_MGR_I (ID,ID_G,SID_E,IV) VALUES (nextval('S_STK_MGR_I'),?,?,1)", group, wine);
            // In turn: the risk list, the matters per risk row with Igen in the risky matter's
            // row, the matters without a tariff number, and the first group's matters.
            assertTrue(list(sid, "fuv_ekaer_grml").contains(tag + " borok"));
            String mine = list(sid, "fuv_ekaer_gmrml");
            assertTrue(mine, mine.matches("(?s).*" + tag + " borok\\|" + tag + " bor\\|[^\n]*\\|Igen\\|.*"));
            assertTrue(list(sid, "fuv_ekaer_gmvtszl").contains(tag + " csupasz"));
            String first = list(sid, "fuv_ekaer_gfml");
            assertTrue(first, first.contains(tag + " bor|") && !first.contains(tag + " csupasz"));

            // the own firm's tax number and company address, the user's EKAER login, a transport with a car
            exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) SELECT ?,1,1,?,-1,'','1095','Budapest','Soroksari ut 30','','HU','','1000',1 "
                    + "WHERE NOT EXISTS (SELECT 1 FROM STK_P_AD WHERE SID_E=1 AND IV=1)", seq(c, "S_STK_P_AD"), seq(c, "S_STK_P_AD"));
            // The own firm's (SID_E 1) tax number is written only when no valid one exists; the
            // address before it follows the same rule, so existing values stay.
            exec(c, "INSERT INTO STK_PGR_AV (ID,ID_A,SID_E,VAL,IV) SELECT nextval('S_STK_PGR_AV'),1,1,'12345678-2-43',1 "
                    + "WHERE NOT EXISTS (SELECT 1 FROM STK_PGR_AV WHERE SID_E=1 AND ID_A=1 AND IV=1)");
            long user = Long.parseLong(value(c, "SELECT ID FROM LAW_U WHERE N='admin'"));
            // An EKAER login for admin, written only when none is valid, with the next free id.
            exec(c, "INSERT INTO FUV_EKAER_U (ID,U_ID,UN,JM,T1,ID_UM,IV) SELECT (SELECT COALESCE(MAX(ID),0)+1 FROM FUV_EKAER_U),?,'tesztelo','titok','alairokulcs',1,1 "
                    + "WHERE NOT EXISTS (SELECT 1 FROM FUV_EKAER_U WHERE U_ID=? AND IV=1)", user, user);
            long[] a = store(c, "6000", "Kecskemet", "Rakoczi ut 2"), b = store(c, "6500", "Baja", "Fo ter 1");
            String f = newFuvar(sid, a[0], tag + " ekaer");
            // Plate EK- plus four digits of the tag.
            String plate = "EK-" + tag.substring(3, 7);
            exec(c, "UPDATE FUV_PM SET ID_C=? WHERE ID=?", car(c, plate), Long.valueOf(f));
            long[] p = partner(c, tag + " Vevo", "6500", "Baja", "Fo ter 1");
            // The buyer's tax number; its first eight digits are expected as its VATNumber.
            exec(c, "INSERT INTO STK_PGR_AV (ID,ID_A,SID_E,VAL,IV) VALUES (nextval('S_STK_PGR_AV'),1,?,'87654321-2-03',1)", p[0]);
            long from = Long.parseLong((String) ok(WebApp.call(sid, "fuv_new_etc", other(a[0], b[0], "vorosbor", "100"))).getHt().get("newid"));
            long st1 = station(c, f, 1, p);
            exec(c, "UPDATE FUV_DH SET ID_PH=? WHERE ID=?", st1, from);
            // The outgoing head's items get the wine's tariff number in T4 and 800 in N5.
            exec(c, "UPDATE FUV_DI SET T4='22042199', N5=800 WHERE ID_DH=?", from);

            DefaultTableModel tree = (DefaultTableModel) ok(WebApp.call(sid, "fuv_ekaertree", with("fuvdate", DAY))).getHt().get("dtm");
            // The tree has a row per transport and partner, with an id of the form
            // HEAD_transport_partner.
            assertTrue(column(tree, "id").contains("HEAD_" + f + "_" + p[0]));

            // fuv_ekaergen builds the report XML for the partner's stations on the transport and
            // stores it.
            Hashtable gen = ok(WebApp.call(sid, "fuv_ekaergen", with("fuvar_id", f, "partner_sid", String.valueOf(p[0])))).getHt();
            String xml = (String) gen.get("xmltext");
            // Expected in the XML: the plate without its dash, the address SID as order number,
            // and the own VAT number as Tools.getTaxNumber gives it from the stored value.
            assertTrue(xml, xml.contains("<destinationName>" + tag + " Vevo</destinationName>") && xml.contains("<plateNumber>" + plate.replace("-", ""))
                       && xml.contains("<productVtsz>22042199</productVtsz>") && xml.contains("<orderNumber>" + p[1] + "</orderNumber>")
                       && xml.contains("<VATNumber>" + tools.Tools.getTaxNumber(value(c, "SELECT MAX(VAL) FROM STK_PGR_AV WHERE SID_E=1 AND ID_A=1 AND IV=1")) + "</VATNumber>")
                       && xml.contains("<VATNumber>87654321</VATNumber>") && xml.contains("<user>tesztelo</user>"));
            // The same text is kept in FUV_EKAER_XML under the answered id.
            assertEquals(xml, value(c, "SELECT XMLTXT FROM FUV_EKAER_XML WHERE ID=?", Long.valueOf((String) gen.get("id"))));

            Hashtable sent = ok(WebApp.call(sid, "fuv_ekaersend", with("fuvar_id", f, "partner_sid", String.valueOf(p[0])))).getHt();
            // v_tcn entries take the form addressSid;tcn.
            String tcn = ((String) ((Vector) sent.get("v_tcn")).get(0)).split(";")[1];
            assertEquals(p[1] + ";" + tcn, ((Vector) sent.get("v_tcn")).get(0));
            // E followed by 14 digits.
            assertTrue(tcn, tcn.matches("E\\d{14}"));
            assertEquals(tcn, value(c, "SELECT NR FROM FUV_EKAER_XML WHERE ID=?", Long.valueOf((String) gen.get("id"))));
            assertTrue(value(c, "SELECT XMLTXT_RESP FROM FUV_EKAER_XML WHERE ID=?", Long.valueOf((String) gen.get("id"))).contains(tcn));
            // The transport gets two TCN rows, and the highest of them equals this number.
            assertEquals("2|" + tcn, value(c, "SELECT COUNT(*)||'|'||MAX(TCN) FROM FUV_EKAER_XML_TCN WHERE ID_PM=?", Long.valueOf(f)));
            DefaultTableModel orders = (DefaultTableModel) ok(WebApp.call(sid, "fuv_ekaer_gbol", with("fuvar_id", f, "partner_sid", String.valueOf(p[0])))).getHt().get("dtm");
            // The order list shows the number in fuv_ekaer_number.
            assertEquals(tcn, orders.getValueAt(0, orders.findColumn("fuv_ekaer_number")));

            // a second station whose goods have no tariff number: its trade card is refused, the first one gets a new number
            long st2 = station(c, f, 2, partner(c, tag + " Masik", "6500", "Baja", "Szent Imre ter 2"));
            // The second station is moved to the same partner, so the next report covers both
            // stations; the counterpart head, whose items have no T4, is placed there.
            exec(c, "UPDATE FUV_PH SET SID_P=? WHERE ID=?", p[0], st2);
            exec(c, "UPDATE FUV_DH SET ID_PH=? WHERE ID=-(SELECT ID_OH FROM FUV_DH WHERE ID=?)", st2, from);
            ok(WebApp.call(sid, "fuv_ekaergen", with("fuvar_id", f, "partner_sid", String.valueOf(p[0]))));
            QueryResponse bad = WebApp.call(sid, "fuv_ekaersend", with("fuvar_id", f, "partner_sid", String.valueOf(p[0])));
            assertFalse(bad.isSuccess());
            // Sending reports per station: the first gets a new number, the second is refused, and
            // the whole call fails.
            assertTrue(bad.getMsg(), bad.getMsg().contains("1: OK  - EKAER TCN=E") && bad.getMsg().contains("2: ERROR - tradeCard"));
            // NR of the first stored XML row now holds two comma-separated entries.
            assertEquals("2", value(c, "SELECT CAST(array_length(string_to_array(NR, ','), 1) AS VARCHAR) FROM FUV_EKAER_XML WHERE ID=?", Long.valueOf((String) gen.get("id"))));
        }
    }

    @Test
    public void jobsAnswerTheirErrorsForMissingInputAndUnusableData() throws Exception {
        String sid = WebApp.session();
        // Each of these keys answers status 4 with empty_parameter on an empty parameter table.
        for (String key : new String[] {"fuv_gpl", "fuv_gplt", "fuv_shm", "fuv_new_fuvar", "fuv_new_etc", "fuv_gfd", "fuv_fuvutpdf", "fuv_ekaergen", "fuv_ekaersend", "fuv_gfmsg"}) {
            QueryResponse r = WebApp.call(sid, key, new Hashtable());
            assertEquals(key, "4|empty_parameter", r.getStatus() + "|" + r.getMsg());
        }
        try (Connection c = WebApp.db()) {
            long[] a = store(c, "1011", "Budapest", "Fo utca 2");
            String f = newFuvar(sid, a[0], tag + " hibas");
            // A partner with empty address fields cannot be geocoded.
            long st = station(c, f, 1, partner(c, tag + " Cimtelen", "", "", ""));
            assertEquals("msg_fuv_nogps", WebApp.call(sid, "fuv_gpl", with("id_allomas", String.valueOf(st))).getMsg());
            // The transport has no car.
            assertEquals("msg_fuv_nocar", WebApp.call(sid, "fuv_ekaergen", with("fuvar_id", f, "partner_sid", "1")).getMsg());
            // Store −5 does not exist.
            assertEquals("msg_fuv_nostore", WebApp.call(sid, "fuv_new_fuvar", with("fuvterv_date", DAY, "name", "x", "id_store", "-5")).getMsg());
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void stub(String name, int port) throws Exception {
        // A port that is already served is used as is and not recorded in STARTED.
        if (open(port)) return;
        File log = new File("target/" + name + ".log");
        log.getParentFile().mkdirs();
        // The old log is removed so the readiness check cannot match an earlier run's text.
        log.delete();
        // Runs the stub's single source file with the current JDK's java launcher, passing the
        // port as argument and sending output and errors into the log.
        STARTED.add(new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/" + name + ".java", String.valueOf(port))
            .redirectErrorStream(true).redirectOutput(log).start());
        // ready once it says so (the EKAER one binds its port before it has written its certificate)
        for (int i = 0; i < 600 && !(log.isFile() && read(log.getPath()).contains("listening")); i++) Thread.sleep(100);
        // After up to 600 × 100 ms = 60 s of polling, the port must accept connections.
        assertTrue(name + " did not start, see " + log, open(port));
    }

    private static boolean open(int port) {
        // Any connect failure counts as closed.
        try (Socket s = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Road km between two lat,lng points as the maps stand-in counts them (great circle x 1.2). */
    private static int km(String[] p, String[] q) {
        // p and q are lat,lng in degrees; the formula is haversine with an earth radius of 6371000
        // m.
        double f1 = Math.toRadians(Double.parseDouble(p[0])), f2 = Math.toRadians(Double.parseDouble(q[0]));
        double dl = Math.toRadians(Double.parseDouble(q[1]) - Double.parseDouble(p[1]));
        double h = Math.pow(Math.sin((f2 - f1) / 2), 2) + Math.cos(f1) * Math.cos(f2) * Math.pow(Math.sin(dl / 2), 2);
        // Metres are rounded, then divided by 1000 and rounded again: 100 km of arc gives 120000
        // m, then 120.
        return Math.round(Math.round(2 * 6371000 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 1.2) / 1000f);
    }

    private static String[] gps(Connection c, String sql, Object id) throws Exception {
        String v = value(c, sql, id);
        assertNotNull(sql, v);
        String[] g = v.split("\\|");
        // Exactly two parts, latitude 45–48 and longitude 16–22 with decimals, so a missing or
        // zero point fails here.
        assertTrue(v, g.length == 2 && g[0].matches("4[5-8]\\.\\d+") && g[1].matches("(1[6-9]|2[0-2])\\.\\d+"));
        return g;
    }

    private static String read(String path) throws Exception {
        // Reads the whole file as UTF-8.
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
    }

    private static long seq(Connection c, String s) throws Exception {
        return Long.parseLong(value(c, "SELECT nextval('" + s + "')"));
    }

    /** A partner with one company + delivery address: {sid, address SID_AD}. */
    private static long[] partner(Connection c, String name, String zip, String city, String street) throws Exception {
        // The partner's ID and SID are the same value, and so are the address's ID and SID_AD.
        long p = seq(c, "S_STK_P"), ad = seq(c, "S_STK_P_AD");
        exec(c, "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,?,?,?,'partner',0,1,1,1)", p, p, name, name.toLowerCase());
        // The address belongs to the partner through SID_E, with country HU and type 1010.
        exec(c, "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,M,O,S,TY,IV) VALUES (?,?,?,?,-1,'',?,?,?,'','HU','','1010',1)", ad, p, p, ad, zip, city, street);
        return new long[] {p, ad};
    }

    /** A store at its own address: {store id, address SID_AD}. */
    private long[] store(Connection c, String zip, String city, String street) throws Exception {
        // The store's partner carries the city in its name; the store points at both that partner
        // and its address.
        long[] p = partner(c, tag + " raktar " + city, zip, city, street);
        long s = seq(c, "S_STO_S");
        exec(c, "INSERT INTO STO_S (ID,ID_REG,IC,TY,SID_AD,SID_P,ID_U,ID_UM,IV) VALUES (?,?,'store',0,?,?,1,1,1)", s, support.Rows.reg(c, tag + " raktar " + city), p[1], p[0]);
        return new long[] {s, p[1]};
    }

    private long car(Connection c, String plate) throws Exception {
        long id = seq(c, "S_FUV_C");
        // The plate as given, with capacity 3500.
        exec(c, "INSERT INTO FUV_C (ID,N,PLN,TY,TR_PLN,FJ,CAP,ID_U,ID_UM,IV) VALUES (?,?,?,0,'','H',3500,1,1,1)", id, tag + " kocsi", plate);
        return id;
    }

    private static long matter(Connection c, String name, long vtsz) throws Exception {
        long m = seq(c, "S_STK_M");
        // A negative vtsz stores NULL, a matter without a tariff number.
        exec(c, "INSERT INTO STK_M (ID,SID,N,SN,CD,IC,VTSZ,ID_U,ID_UM,IV) VALUES (?,?,?,?,?,'matter',?,1,1,1)", m, m, name, name.toLowerCase(), "C" + m,
             vtsz < 0 ? null : Long.valueOf(vtsz));
        return m;
    }

    /** A station of a transport at a partner's address (what the planner writes when it attaches data heads). */
    private static long station(Connection c, String fuvar, int nr, long[] p) throws Exception {
        long id = seq(c, "S_FUV_PH");
        // Copies the partner's name and address fields in; a partner/address pair that does not
        // match writes no row, yet the id is still answered.
        exec(c, "INSERT INTO FUV_PH (ID,ID_PM,NR_ST,SID_P,PN,SID_AD,Z,O,V,U,WGT_TO,WGT_FROM,ID_U,ID_UM,IV) "
                + "SELECT ?,?,?,P.SID,P.N,AD.SID_AD,AD.Z,AD.O,AD.V,AD.U,100,0,1,1,1 FROM STK_P P JOIN STK_P_AD AD ON AD.SID_E=P.SID WHERE P.SID=? AND AD.SID_AD=?",
             id, Long.valueOf(fuvar), nr, p[0], p[1]);
        return id;
    }

    /** Gives a TY '1' parameter this value (and no other). */
    private static void setParam(Connection c, String idc, long val) throws Exception {
        // Deletes every value of the parameter before writing the new one, so exactly one remains
        // while the parameter exists.
        exec(c, "DELETE FROM LAW_PAR_IDV WHERE ID_PAR=(SELECT ID FROM LAW_PAR WHERE IDC_N=?)", idc);
        exec(c, "INSERT INTO LAW_PAR_IDV (ID,ID_PAR,ID_PARV,IV) SELECT nextval('S_LAW_PAR_IDV'),ID,?,1 FROM LAW_PAR WHERE IDC_N=?", val, idc);
    }

    /** A new partner property named by the parameter. */
    private long prop(Connection c, String idc) throws Exception {
        long a = seq(c, "S_STK_PGR_A");
        exec(c, "INSERT INTO STK_PGR_A (ID,ID_REG,IV) VALUES (?,?,1)", a, support.Rows.reg(c, tag + idc));
        // The parameter named idc now points at the new property.
        setParam(c, idc, a);
        return a;
    }

    private String newFuvar(String sid, long store, String name) throws Exception {
        // The new transport head's id as text.
        return (String) ok(WebApp.call(sid, "fuv_new_fuvar", with("fuvterv_date", DAY, "name", name, "id_store", String.valueOf(store)))).getHt().get("newid");
    }

    /** An other transport from one store to another: the given item and 30 pieces of boxes. */
    private static Hashtable other(long from, long to, String matter, String netto) {
        Vector v = items(matter, netto);
        // The box copies the item's fields and changes its name, net, weights and pallets.
        Hashtable box = new Hashtable((Hashtable) v.get(0));
        box.put("matter_name", "doboz");
        box.put("netto", "30");
        box.put("weight", "30");
        box.put("weight_pck", "0");
        box.put("raklap", "1");
        v.add(box);
        return with("from_store", String.valueOf(from), "to_store", String.valueOf(to), "begindate", DAY, "enddate", DAY, "note", "", "v_items", v);
    }

    private static Vector items(String matter, String netto) {
        Vector v = new Vector();
        // One item of 12.5 weight, 1.5 pack weight and 2 pallets, with 2 pieces per pack.
        v.add(with("matter_name", matter, "netto", netto, "name_me", "kg", "pack_name", "lada", "darab_pack", "2", "weight", "12.5", "weight_pck", "1.5", "raklap", "2"));
        return v;
    }

    /** The rows of a list key as "title|col|col..." lines. */
    private static String list(String sid, String key) throws Exception {
        DefaultTableModel dtm = (DefaultTableModel) ok(WebApp.call(sid, key, new Hashtable())).getHt().get("dtm");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < dtm.getRowCount(); i++) {
            // The first column holds table cell objects, whose title starts the line; the other
            // columns are appended as text.
            b.append(((datastore.a_TableCellData) dtm.getValueAt(i, 0)).getTitle());
            for (int j = 1; j < dtm.getColumnCount(); j++) b.append('|').append(dtm.getValueAt(i, j));
            b.append('\n');
        }
        return b.toString();
    }

    private static List<Object> column(DefaultTableModel dtm, String name) {
        List<Object> l = new ArrayList<>();
        // Looks the column up by name for each row.
        for (int i = 0; i < dtm.getRowCount(); i++) l.add(dtm.getValueAt(i, dtm.findColumn(name)));
        return l;
    }


    private static QueryResponse ok(QueryResponse r) {
        // The failure message carries the status, the message and the java message.
        assertTrue(r.getStatus() + " " + r.getMsg() + " " + r.getJavaMsg(), r.isSuccess());
        return r;
    }
}
