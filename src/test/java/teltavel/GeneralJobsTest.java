/*
 * Exercises file upload and read-back, the table-to-PDF print, the supplier and customer partner
 * combos, and the field view permissions through their service keys, then checks the rows they
 * leave in the database. Fixture rows are inserted with plain SQL through nextval and exec, each
 * named with the per-instance tag. The permission test builds a form with two fields and a role
 * that reaches user 1 through an organisation. It sets a form default and a field permission, then
 * reads back what get_p_formlaw answers per field.
 */
package teltavel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import support.WebApp;
import utilities.QueryResponse;

/**
 * The general jobs: a file stored through the share upload (all_services.putimage) and read back
 * (all_getimage), a table printed to a PDF letter (all_mpdf), the supplier and customer combos of
 * bl_stkm_services and the field view permissions of bl_vis_perms, run as the desktop client runs them.
 */
public class GeneralJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test's names are unique and the
     * checks match only its own rows.
     */
    private final String tag = "GJT" + System.nanoTime() % 1000000000L;

    @Test
    public void uploadedFileIsStoredAndReadBackByteForByte() throws Exception {
        // Every byte value from 0 to 255 appears once, so any change to a byte on the way in or
        // out shows in the array compare.
        byte[] bytes = new byte[256];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        long partner;
        try (Connection c = WebApp.db()) {
            partner = partner(c, tag + " owner");
        }
        // The file name has spaces and an apostrophe, and the comment has an apostrophe and a
        // backslash; both must be stored exactly as sent.
        String fn = tag + " O'Brien scan.png";
        Hashtable p = new Hashtable();
        p.put("sid_partner", String.valueOf(partner));
        p.put("uploaded_filename", fn);
        p.put("share_number", tag);
        p.put("type_partner", "1");
        p.put("tid_doctype", "1");
        p.put("comment", tag + " it's C:\\scan");
        p.put("bytea", bytes);
        // The answer carries newid, the ALL_IM row holding the bytes, and ret, the SH_DUP row that
        // links them to the partner.
        QueryResponse r = WebApp.call(WebApp.session(), "sh_nud", p);
        assertTrue(r.toString(), r.isSuccess());
        String imId = (String) r.getHt().get("newid");
        assertNotNull("no newid in " + r, imId);
        try (Connection c = WebApp.db(); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT FN,CMT,TY,IM,ID_U FROM ALL_IM WHERE ID=" + imId)) {
            assertTrue(rs.next());
            assertEquals(fn, rs.getString(1));
            assertEquals(tag + " it's C:\\scan", rs.getString(2));
            assertEquals(1, rs.getInt(3));
            assertArrayEquals(bytes, rs.getBytes(4));
            // The stored user id must be 1.
            assertEquals(1, rs.getLong(5));
            // Running a second query on the same Statement closes rs, which is not used after this
            // point.
            ResultSet d = st.executeQuery("SELECT SID_P,FN_UP,SNR,ID_T,IV FROM SH_DUP WHERE ID=" + r.getHt().get("ret"));
            assertTrue(d.next());
            assertEquals(partner, d.getLong(1));
            assertEquals(fn, d.getString(2));
            assertEquals(tag, d.getString(3));
            // ID_T links the share row to the stored file.
            assertEquals(Long.parseLong(imId), d.getLong(4));
        }
        Hashtable g = new Hashtable();
        g.put("id", imId);
        QueryResponse back = WebApp.call(WebApp.session(), "all_getimage", g);
        assertTrue(back.toString(), back.isSuccess());
        // all_getimage answers the bytes under im and the name under fn.
        assertArrayEquals(bytes, (byte[]) back.getHt().get("im"));
        assertEquals(fn, back.getHt().get("fn"));
    }

    @Test
    public void tableIsPrintedToAPdfLetter() throws Exception {
        // Two columns and one row, holding the tag and a number as text.
        DefaultTableModel dtm = new DefaultTableModel(new Object[] {"col_a", "col_b"}, 0);
        dtm.addRow(new Object[] {tag, "12.5"});
        Hashtable p = new Hashtable();
        p.put("dtm", dtm);
        p.put("titles", new String[] {tag + " list"});
        QueryResponse r = WebApp.call(WebApp.session(), "all_mpdf", p);
        assertTrue(r.toString(), r.isSuccess());
        String fileid = (String) r.getHt().get("fileid");
        assertNotNull("no fileid in " + r, fileid);
        // The answer gives only the file id, so the file is looked for in the letters tmp folder.
        File f = new File("/tmp/teltavel/letters/tmp/" + fileid);
        assertTrue(f + " not written", f.isFile());
        byte[] head = Files.readAllBytes(f.toPath());
        // The first four bytes, read as ISO-8859-1 so each byte is one character, must be the PDF
        // header.
        assertEquals("%PDF", new String(head, 0, 4, "ISO-8859-1"));
    }

    @Test
    public void supplierAndCustomerCombosListThePartnersOfTheirGroups() throws Exception {
        long supplier, customer;
        try (Connection c = WebApp.db()) {
            supplier = partner(c, tag + " supplier");
            customer = partner(c, tag + " customer");
            // Each partner goes only into the group its parameter names, so each must appear in
            // one combo and not in the other.
            inGroup(c, "PAR_SUPPLIER_PGROUP", supplier);
            inGroup(c, "PAR_CUSTOMER_PGROUP", customer);
        }
        Vector sup = comboIds("stkm_gsupl");
        Vector cus = comboIds("stkm_gcust");
        assertTrue(sup.toString(), sup.contains(String.valueOf(supplier)));
        assertTrue(!sup.contains(String.valueOf(customer)));
        assertTrue(cus.toString(), cus.contains(String.valueOf(customer)));
        assertTrue(!cus.contains(String.valueOf(supplier)));
    }

    @Test
    public void fieldPermissionsAreSetAndTheHighestOfTheUsersRolesIsRead() throws Exception {
        long form, f1, f2, role;
        try (Connection c = WebApp.db()) {
            form = nextval(c, "S_P_F");
            exec(c, "INSERT INTO P_F (ID,N,ED,MD,IV) VALUES (" + form + ",'" + tag + "',now(),now(),1)");
            f1 = nextval(c, "S_P_FLD");
            f2 = nextval(c, "S_P_FLD");
            // Two fields, a and b, on the new form.
            exec(c, "INSERT INTO P_FLD (ID,ID_FORM,N,IV) VALUES (" + f1 + "," + form + ",'a',1),(" + f2 + "," + form + ",'b',1)");
            role = nextval(c, "S_P_DSR");
            exec(c, "INSERT INTO P_DSR (ID,N,TY,IV) VALUES (" + role + ",'" + tag + "',0,1)");
            long org = nextval(c, "S_ORG_O");
            exec(c, "INSERT INTO ORG_O (ID,N,IV) VALUES (" + org + ",'" + tag + "',1)");
            // The role is linked to an organisation that has user 1 as a member in ORG_OI, so the
            // role reaches that user.
            exec(c, "INSERT INTO P_DSRORG (ID,ID_DSR,ID_ORG,IV) VALUES (nextval('S_P_DSRORG')," + role + "," + org + ",1)");
            exec(c, "INSERT INTO ORG_OI (ID,ID_O,ID_USR,TY,IV) VALUES (nextval('S_ORG_OI')," + org + ",1,0,1)");
        }
        String sid = WebApp.session();
        Hashtable d = new Hashtable();
        // With no id_field, this row is the form default: permission 1 for the role.
        d.put("d_vperms", rows(perm(form, null, role, 1)));
        QueryResponse r = WebApp.call(sid, "p_setdef", d);
        assertTrue(r.toString(), r.isSuccess());
        for (int vperm : new int[] {2, 3}) {   // insert, then update of the same field and role
            Hashtable s = new Hashtable();
            s.put("fl_vperms", rows(perm(form, f1, role, vperm)));
            // The second pass, with 3, must update the row the first pass made with 2.
            r = WebApp.call(sid, "p_setperm", s);
            assertTrue(r.toString(), r.isSuccess());
        }
        try (Connection c = WebApp.db(); Statement st = c.createStatement()) {
            ResultSet rs = st.executeQuery("SELECT ID_DSR,VPERM,ID_U,IV FROM P_DVP WHERE ID_F=" + form);
            assertTrue(rs.next());
            assertEquals(role, rs.getLong(1));
            // The form default row keeps 1 and is recorded for user 1.
            assertEquals(1, rs.getInt(2));
            assertEquals(1, rs.getLong(3));
            rs = st.executeQuery("SELECT ID_FL,ID_DSR,VPERM,IV FROM P_FFVP WHERE ID_F=" + form);
            assertTrue(rs.next());
            assertEquals(f1, rs.getLong(1));
            assertEquals(3, rs.getInt(3));
            // A second row here would mean the update inserted a new row instead.
            assertTrue("one row per field and role", !rs.next());
        }
        Hashtable g = new Hashtable();
        g.put("id_form", String.valueOf(form));
        r = WebApp.call(sid, "get_p_formlaw", g);
        assertTrue(r.toString(), r.isSuccess());
        Hashtable perms = (Hashtable) r.getHt().get("ht");
        assertNotNull("no ht in " + r, perms);
        // One entry for each field of the form.
        assertEquals(2, perms.size());
        // get is called with boxed Long field ids, so the map must be keyed by Long. f1 has its
        // own 3, and f2 falls back to the form default of 1.
        assertEquals(3, ((Number) perms.get(f1)).intValue());
        assertEquals("the form default", 1, ((Number) perms.get(f2)).intValue());
    }

    private Vector comboIds(String key) throws Exception {
        QueryResponse r = WebApp.call(WebApp.session(), key, new Hashtable());
        assertTrue(key + " " + r, r.isSuccess());
        Hashtable combo = (Hashtable) r.getHt().get("comboht");
        assertNotNull("no comboht in " + r, combo);
        // attrib holds the partner sids as strings, which is why the checks compare with
        // String.valueOf.
        return (Vector) combo.get("attrib");
    }

    private static Vector rows(Hashtable row) {
        Vector v = new Vector();
        v.add(row);
        return v;
    }

    private static Hashtable perm(long form, Long field, long role, int vperm) {
        Hashtable h = new Hashtable();
        h.put("id_form", String.valueOf(form));
        // A null field leaves id_field out, which makes this the form default row.
        if (field != null) h.put("id_field", String.valueOf(field));
        h.put("id_dsr", String.valueOf(role));
        h.put("vperm", String.valueOf(vperm));
        return h;
    }

    private static long partner(Connection c, String name) throws Exception {
        long sid = nextval(c, "S_STK_P");
        // ID and SID get the same sequence value.
        exec(c, "INSERT INTO STK_P (ID,SID,N,IV) VALUES (" + sid + "," + sid + ",'" + name + "',1)");
        return sid;
    }

    private static void inGroup(Connection c, String par, long sid) throws Exception {
        // Inserts one group row for each active value row of the active parameter with that code.
        // ID_G is that value's ID_PARV, and SID_E and ID_E are both the partner sid.
        exec(c, "INSERT INTO STK_PGR_I (ID,ID_G,SID_E,ID_E,IV) SELECT nextval('S_STK_PGR_I'),I.ID_PARV," + sid + "," + sid
                + ",1 FROM LAW_PAR L JOIN LAW_PAR_IDV I ON I.ID_PAR=L.ID AND I.IV=1 WHERE L.IDC_N='" + par + "' AND L.IV=1");
    }

    private static long nextval(Connection c, String seq) throws Exception {
        try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery("SELECT nextval('" + seq + "')")) {
            // SELECT nextval returns exactly one row, so the result of next() is not checked.
            rs.next();
            return rs.getLong(1);
        }
    }

    private static void exec(Connection c, String sql) throws Exception {
        try (Statement st = c.createStatement()) {
            st.executeUpdate(sql);
        }
    }
}
