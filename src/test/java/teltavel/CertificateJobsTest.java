package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.Rows.rows;
import static support.Rows.value;
import static support.Rows.insert;
import static support.Rows.reg;
import static support.WebApp.params;

import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import datastore.lab_certattr;
import datastore.lab_certhead;
import datastore.lab_certificate;
import datastore.lab_certitem;
import datastore.stk_matter_basedata;
import datastore.sto_stock_fulldata;
import support.WebApp;
import utilities.QueryResponse;

/**
 * The certificate jobs of bl_lab_services and bl_jasper run as the desktop client runs them: an
 * incoming (supplier's) certificate is written (lab_nch head, lab_nci item with its property and
 * measured value), read back (lab_gcd) and listed (lab_gch); for a sale out of the lot it covers
 * the outgoing certificate is made (lab_crg -> newcertforsale), found from the sale (lab2_gdsc) and
 * printed as PDF (jas_mubiz). Store, matter and partners are put in with JDBC, the stock and the
 * sale by the store jobs; the purchase property that ties the goods in to the incoming
 * certificate (STO_PR_ATTR, set on the goods-in screen) with JDBC.
 */
public class CertificateJobsTest {

    /**
     * jas_mubiz writes its PDFs here and the tests open them from here; printImages creates the
     * folder and its images.
     */
    private static final String CERTOUT = "/tmp/teltavel/letters/certout/";
    /**
     * The run-unique suffix keeps names and lots from matching rows of earlier runs.
     */
    private final String tag = "CJT" + System.nanoTime() % 1000000000L;

    @Test
    public void incomingCertificateIsWrittenReadBackAndListed() throws Exception {
        String sid = WebApp.session();
        long matter, supplier;
        try (Connection c = WebApp.db()) {
            matter = matter(c, tag + " wine");
            supplier = partner(c, tag + " supplier");
        }
        String[] ids = incoming(sid, matter, supplier, tag + "-LOT");
        String head = ids[0], item = ids[1];
        try (Connection c = WebApp.db()) {
            // The format drops the microseconds sent in db_generate_date, so the stored time is
            // compared to the second. SID_P_C 1 is the own firm.
            assertEquals(supplier + "|" + tag + " supplier|CNR-" + tag + "|DN-" + tag + "|1|hun|2026.01.02 10:00:00|1\n",
                    rows(c, "SELECT SID_P_S,N_P_S,CNR,DN,SID_P_C,LN,to_char(GD,'YYYY.MM.DD HH24:MI:SS'),IV FROM LAB_CH WHERE ID=?", Long.parseLong(head)));
            assertEquals(head + "|" + matter + "|" + tag + " wine|10|l|1\n",
                    rows(c, "SELECT ID_CH,SID_M,N_PM,trim_scale(NET),SI,IV FROM LAB_CI WHERE ID=?", Long.parseLong(item)));
            // One limit and one measured value were written, so the join must give exactly one
            // row.
            assertEquals(tag + " pH|6.5|7.5|" + tag + "-LOT|7.1|" + tag + " pH\n",
                    rows(c, "SELECT A.N,trim_scale(A.MIN),trim_scale(A.MAX),S.SN,trim_scale(S.VAL),S.NA FROM LAB_CA A JOIN LAB_CSN S ON S.ID_CA=A.ID"
                            + " WHERE A.ID_CI=? AND S.ID_CI=A.ID_CI AND A.IV=1 AND S.IV=1", Long.parseLong(item)));
        }
        Hashtable got = call(sid, "lab_gcd", "id", head, "certlang", "hun", "isdetails", "1");
        assertEquals("CNR-" + tag, ((lab_certhead) got.get("certhead")).db_certdoc_number);
        lab_certificate cert = (lab_certificate) ((Vector) got.get("v_certs")).get(0);
        // One attribute and one lot item were written.
        assertEquals(tag + " wine|1|1", cert.db_name_partnermatter + "|" + cert.attributes.size() + "|" + cert.items.size());
        assertEquals(tag + "-LOT", cert.items.get(0).db_serial_number);

        String now = now();
        int found = 0;
        // Matches are counted, not just found, so a head listed twice fails too.
        for (Object o : (Vector) call(sid, "lab_gch", "bd", now.substring(0, 10) + " 00:00:00", "ed", now.substring(0, 10) + " 23:59:59").get("v_certs"))
            if (head.equals(((lab_certhead) o).db_id)) found++;
        assertEquals(1, found);
    }

    @Test
    public void saleCertificateIsRegeneratedFromTheIncomingOneAndPrinted() throws Exception {
        String sid = WebApp.session();
        String lot = tag + "-S";
        long[] made = regeneratedSaleCertificate(sid, lot);
        long matter = made[0], buyer = made[1], sale = made[2];
        String out = String.valueOf(made[3]);
        try (Connection c = WebApp.db()) {
            assertEquals(buyer + "|" + tag + " buyer|1|" + sale + "|1\n",
                    rows(c, "SELECT SID_P_C,N_P_C,SID_P_S,ID_MH,IV FROM LAB2_CH WHERE ID=?", Long.parseLong(out)));
            // The net is the 4 sold, not the 10 of the incoming certificate. The limits, lot and
            // value are copied from the incoming one.
            assertEquals(matter + "|" + tag + " wine|4|" + tag + " pH|6.5|7.5|" + lot + "|7.1\n",
                    rows(c, "SELECT I.SID_M,I.N_PM,trim_scale(I.NET),A.N,trim_scale(A.MIN),trim_scale(A.MAX),S.SN,trim_scale(S.VAL) FROM LAB2_CI I"
                            + " JOIN LAB2_CA A ON A.ID_CI=I.ID JOIN LAB2_CSN S ON S.ID_CI=I.ID AND S.ID_CA=A.ID WHERE I.ID_CH=? AND I.IV=1", Long.parseLong(out)));
        }
        assertEquals(out, call(sid, "lab2_gdsc", "id_mh", String.valueOf(sale)).get("id_certhead"));

        // the print signs at the city of the own firm's seat (partner SID 1; the seed gives it no address)
        long seat;
        try (Connection c = WebApp.db()) {
            // The city in V is what the print should sign with. The row is deleted in the finally
            // below, so later tests see the own firm without it again.
            seat = insert(c, "S_STK_P_AD", "INSERT INTO STK_P_AD (ID,ID_P,SID_E,SID_AD,ID_O,N,Z,V,U,O,TY,ID_U,ID_UM,IV) "
                    + "VALUES (?,1,1,currval('S_STK_P_AD'),-1,'seat','1111',?,'Main 1','HU','1000',1,1,1)", tag + " city");
        }
        printImages();
        String name, eng;
        try {
            name = (String) call(sid, "jas_mubiz", "id", out, "certlang", "hun", "doctype", "pdf").get("htmlname");
            eng = (String) call(sid, "jas_mubiz", "id", out, "certlang", "eng", "doctype", "pdf").get("htmlname");
        } finally {
            try (Connection c = WebApp.db()) { rows(c, "DELETE FROM STK_P_AD WHERE ID=?", seat); }
        }
        File pdf = new File(CERTOUT + name);
        // The name is checked before the file, so a missing htmlname fails here rather than
        // finding some other file.
        assertTrue(pdf + " not written", name.endsWith(".pdf") && pdf.isFile() && pdf.length() > 0);
        PdfReader pr = new PdfReader(pdf.getPath());
        String text = PdfTextExtractor.getTextFromPage(pr, 1);
        pr.close();
        // the title from the labels, the buyer, the lot, the limits and the measured value, signed at the seat's city
        for (String part : new String[] {"Minőségi bizonyítvány", tag + " buyer", lot, "min: 6.5", "max: 7.5", tag + " pH 7.1", tag + " city"})
            assertTrue(part + " not in " + text, text.contains(part));
        // the English one prints the English date (DD/MM/YYYY) and keeps its slashes out of the file name
        String date = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
        // With head 1234 on 02/01/2026, this expects "1234_02012026.pdf".
        assertEquals(out + "_" + date.replace("/", "") + ".pdf", eng);
        pr = new PdfReader(CERTOUT + eng);
        text = PdfTextExtractor.getTextFromPage(pr, 1);
        pr.close();
        assertTrue(text, text.contains(date));
    }

    @Test
    public void saleCertificateIsPrintedWhileTheOwnFirmHasNoAddress() throws Exception {
        String sid = WebApp.session();
        String lot = tag + "-N";
        String out = String.valueOf(regeneratedSaleCertificate(sid, lot)[3]);
        printImages();
        // the own firm (partner SID 1) as the seed gives it, without an address: addresses other jobs gave it are put aside
        String hidden;
        try (Connection c = WebApp.db()) {
            // RETURNING lists the hidden ids one per line. The text is empty when no address was
            // live.
            hidden = rows(c, "UPDATE STK_P_AD SET IV=0 WHERE SID_E=1 AND IV=1 RETURNING ID");
        }
        String name;
        try {
            name = (String) call(sid, "jas_mubiz", "id", out, "certlang", "hun", "doctype", "pdf").get("htmlname");
        } finally {
            try (Connection c = WebApp.db()) {
                // Splitting an empty text gives one empty string, which isEmpty skips. The restore
                // runs even if printing failed.
                for (String id : hidden.split("\n"))
                    if (!id.isEmpty()) rows(c, "UPDATE STK_P_AD SET IV=1 WHERE ID=?", Long.parseLong(id));
            }
        }
        File pdf = new File(CERTOUT + name);
        assertTrue(pdf + " not written", name.endsWith(".pdf") && pdf.isFile() && pdf.length() > 0);
        PdfReader pr = new PdfReader(pdf.getPath());
        String text = PdfTextExtractor.getTextFromPage(pr, 1);
        pr.close();
        // No city is checked, because the own firm has no live address here.
        for (String part : new String[] {"Minőségi bizonyítvány", tag + " buyer", lot, tag + " pH 7.1"})
            assertTrue(part + " not in " + text, text.contains(part));
    }

    // ---- jobs the tests rest on ----

    /**
     * A sale of the lot, bought with an incoming certificate that the purchase item names, and the
     * sale's certificate regenerated from it (lab_crg): {matter, buyer, sale, certificate head id}.
     */
    private long[] regeneratedSaleCertificate(String sid, String lot) throws Exception {
        long store, matter, supplier, buyer;
        try (Connection c = WebApp.db()) {
            store = insert(c, "S_STO_S", "INSERT INTO STO_S (ID,ID_REG,NR_C,TY,SID_P,ID_U,ID_UM,IV) VALUES (?,?,'CJT',1,1,1,1,1)", reg(c, tag + " store"));
            matter = matter(c, tag + " wine");
            supplier = partner(c, tag + " supplier");
            buyer = partner(c, tag + " buyer");
        }
        String inhead = incoming(sid, matter, supplier, lot)[0];
        long sale = sale(sid, store, matter, buyer, lot);
        try (Connection c = WebApp.db()) {
            // the goods-in item (the purchase of the sold item) carries the id of the incoming certificate
            String prsid = value(c, "SELECT PR_SID FROM STO_MI WHERE ID_MH=? AND IV=1", sale);
            // This parameter gives the attribute id under which a purchase item names its
            // certificate; without it in the seed the test stops here.
            String attr = value(c, "SELECT V.VAL FROM LAW_PAR_V V JOIN LAW_PAR P ON P.ID=V.ID_PAR WHERE P.IDC_N='PAR_MATTER_CERTIFICATEID_PROP' AND V.IV=1");
            assertNotNull("PAR_MATTER_CERTIFICATEID_PROP", attr);
            // The parameters bind in order: attribute id, incoming head id as VAL, purchase item
            // id. ID_MH comes from the purchase row itself.
            insert(c, "S_STO_PR_ATTR", "INSERT INTO STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,PR_SID,ID_MI,IR,INF,ID_U,ID_UM,ED,MD,IV) "
                    + "SELECT ?,ID_MH,?,?,ID,ID,0,'',1,1,now(),now(),1 FROM STO_MI WHERE ID=?", Long.parseLong(attr), inhead, Long.parseLong(prsid));
        }
        Hashtable r = call(sid, "lab_crg", "headid", String.valueOf(sale), "certlang", "hun", "partnersid", String.valueOf(buyer));
        // An empty message vector prints as "[]"; any message from regeneration fails the test.
        assertEquals("[]", String.valueOf(r.get("v_msg")));
        try (Connection c = WebApp.db()) {
            // STO_SAC ties the sale to the certificate made for it.
            String out = value(c, "SELECT ID_CH FROM STO_SAC WHERE ID_MH=? AND IV=1", sale);
            assertNotNull("no STO_SAC link", out);
            return new long[] {matter, buyer, sale, Long.parseLong(out)};
        }
    }

    /** The print folder of the installation with its header and stamp images (db/setup.sh makes neither). */
    private static void printImages() throws Exception {
        // mkdirs does nothing if the folder exists. Images are written only when missing, so files
        // already there are kept. The format name is taken from the extension.
        new File(CERTOUT).mkdirs();
        for (String img : new String[] {"hc_fejlec.png", "hc_pecset.jpg"})
            if (!new File(CERTOUT + img).isFile())
                ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), img.substring(img.length() - 3), new File(CERTOUT + img));
    }

    /** An incoming certificate of the supplier: head, then one item with a pH limit and a value for the lot. */
    private String[] incoming(String sid, long matter, long supplier, String lot) throws Exception {
        lab_certhead h = new lab_certhead();
        h.db_sid_partners = String.valueOf(supplier);
        h.db_name_partners = tag + " supplier";
        h.db_certdoc_number = "CNR-" + tag;
        h.db_deliverynumber = "DN-" + tag;
        // SID 1 is the own firm, the certificate's customer side.
        h.db_sid_partnerc = "1";
        h.db_name_partnerc = tag + " firm";
        // The microseconds are dropped when read back with the seconds format.
        h.db_generate_date = "2026.01.02 10:00:00.000000";
        h.db_langname = "hun";
        h.db_id = (String) call(sid, "lab_nch", "certhead", h).get("newid");
        lab_certificate d = new lab_certificate();
        d.db_id_certificate_head = h.db_id;
        d.db_sid_matter = String.valueOf(matter);
        d.db_name_partnermatter = tag + " wine";
        d.db_netto = "10";
        d.db_me = "l";
        lab_certattr a = new lab_certattr();
        a.db_attrname = tag + " pH";
        a.db_attrmin = "6.5";
        a.db_attrmax = "7.5";
        d.attributes = new Vector<>();
        d.attributes.add(a);
        lab_certitem i = new lab_certitem();
        i.db_serial_number = lot;
        i.db_attrname = tag + " pH";
        i.db_value = "7.1";
        i.db_serial_number_netto = "10";
        d.items = new Vector<>();
        d.items.add(i);
        String item = (String) call(sid, "lab_nci", "certhead", h, "certdata", d).get("newid");
        return new String[] {h.db_id, item};
    }

    /** 10 of the lot in, 4 of it sold to the buyer (sale opened and booked); answers the sale head. */
    private long sale(String sid, long store, long matter, long buyer, String lot) throws Exception {
        Vector details = new Vector();
        sto_stock_fulldata row = new sto_stock_fulldata();
        row.matter = new stk_matter_basedata();
        row.matter.matter_sid = row.matter.matter_id = String.valueOf(matter);
        row.db_serialnumber = lot;
        row.db_netto = row.db_brutto = "10";
        row.db_price = "3";
        details.add(row);
        // "CJT" matches the NR_C of the store made in regeneratedSaleCertificate.
        call(sid, "sto2_nost", "storeid", store, "lastmoddate", now(), "details", details, "year", now().substring(0, 4),
                "storechar", "CJT", "currency", "HUF");
        Vector stock = (Vector) call(sid, "sto2_gstf", "storeid", store, "mattersid", matter, "isedit", "0").get("v_stockdatas");
        ((sto_stock_fulldata) stock.get(0)).inputdata = new String[] {"4", "4", null, null, "7", "HUF"};
        Hashtable h = call(sid, "sto_new_mh_sale", "storemove_frm_store_id", store, "multihead_frm_type_id", "2",
                "storemove_frm_comp_id", buyer, "storemove_frm_comp_sid", buyer);
        String head = (String) h.get("newid");
        call(sid, "sto_new_mi_sale", "v_stocks", stock, "multihead_frm_id", head, "multihead_frm_date", h.get("md"));
        return Long.parseLong(head);
    }

    // ---- data ----


    private static Hashtable call(String sid, String key, Object... kv) throws Exception {
        QueryResponse r = WebApp.call(sid, key, params(kv));
        assertTrue(key + ": " + r + " " + r.getJavaMsg() + " " + r.getMsg(), r.isSuccess());
        return r.getHt();
    }

    private static String now() throws Exception {
        try (Connection c = WebApp.db()) { return value(c, "SELECT to_char(now(),TF) FROM ALL_L WHERE NI='hun' AND IV=1"); }
    }

    private static long matter(Connection c, String name) throws Exception {
        // SN is the lower-cased name; ME is the register entry "l".
        return insert(c, "S_STK_M", "INSERT INTO STK_M (ID,SID,N,SN,ME,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_M'),?,?,?,1,1,1)",
                name, name.toLowerCase(), reg(c, "l"));
    }

    private static long partner(Connection c, String name) throws Exception {
        return insert(c, "S_STK_P", "INSERT INTO STK_P (ID,SID,N,SN,IC,PS,ID_U,ID_UM,IV) VALUES (?,currval('S_STK_P'),?,?,'partner',0,1,1,1)",
                name, name.toLowerCase());
    }
}
