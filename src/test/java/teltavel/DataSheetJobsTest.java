/*
 * Runs function keys of data-sheet values (P_DATA), forms (P_F) and texts (P_T) through
 * WebApp.call and checks the answers, sometimes against rows read with JDBC. Values and texts each
 * go through a create, a read and a modify. The modify sends back the md of the read as
 * lastmoddate, so it must come after a read. Dropping needs one lastmoddate that fits every id
 * sent, and the form read needs its text rows in place before the form row that points at them.
 */
package teltavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.WebApp.exec;
import static support.WebApp.value;

import java.sql.Connection;
import java.util.Hashtable;

import org.junit.Test;

import support.WebApp;
import utilities.QueryResponse;

/** A value of a data sheet (P_DATA) is written, read back and changed through its function keys. */
public class DataSheetJobsTest {

    @Test
    public void dataValueIsStoredReadAndModified() throws Exception {
        String sid = WebApp.session();
        Hashtable p = new Hashtable();
        p.put("note", "first");
        p.put("id_log", "7");
        p.put("id_field", "8");
        p.put("dyn_index", "0");
        p.put("value_type", "1");
        p.put("value_str", "abc");
        p.put("value_num", "12.5");
        p.put("value_time", "2026.01.02 03:04:05");
        p.put("formid", "9");
        // new_p_data answers the id of the new row as newid in its data table. The read below uses
        // that id as its only key.
        QueryResponse made = WebApp.call(sid, "new_p_data", p);
        assertTrue(made.getJavaMsg(), made.isSuccess());
        String id = (String) made.getHt().get("newid");

        Hashtable q = new Hashtable();
        q.put("id", id);
        QueryResponse read = WebApp.call(sid, "getdata_p_data", q);
        assertTrue(read.getJavaMsg(), read.isSuccess());
        assertEquals("abc", read.getHt().get("value_str"));
        assertEquals("8", read.getHt().get("id_field"));
        assertEquals("2026.01.02 03:04:05", read.getHt().get("value_time"));

        // The modify copies the whole read answer so that every field goes back. Only the note and
        // value_str change, and lastmoddate is the md just read, so the last-modified check
        // passes.
        Hashtable m = new Hashtable(read.getHt());
        m.put("id", id);
        m.put("note", "second");
        m.put("msg_userlastmod_hdr", "1");
        m.put("lastmoddate", read.getHt().get("md"));
        m.put("value_str", "xyz");
        QueryResponse mod = WebApp.call(sid, "mod_p_data", m);
        assertTrue(mod.getMsg() + " " + mod.getJavaMsg(), mod.isSuccess());
        // A fresh read shows that the change was written, not just accepted by the call.
        assertEquals("xyz", WebApp.call(sid, "getdata_p_data", q).getHt().get("value_str"));

        // a stale last-modified date is refused
        m.put("lastmoddate", "2000.01.01 00:00:00");
        // The call answers the refusal with msg_dbopfailed in its message and throws nothing. m
        // still holds xyz, so only the stale date tells this call apart from the one that worked.
        assertEquals("msg_dbopfailed", WebApp.call(sid, "mod_p_data", m).getMsg());
    }

    @Test
    public void dataValuesAreDroppedByTheirIds() throws Exception {
        String sid = WebApp.session();
        String[] ids = new String[2];
        // Two values that differ only in value_str, v0 and v1, give drop_p_data two ids to drop.
        for (int i = 0; i < 2; i++) {
            QueryResponse made = WebApp.call(sid, "new_p_data", WebApp.with("note", "drop", "id_log", "7", "id_field", "8", "dyn_index", "0",
                "value_type", "1", "value_str", "v" + i, "value_num", "1", "value_time", "2026.01.02 03:04:05", "formid", "9"));
            assertTrue(made.getJavaMsg(), made.isSuccess());
            ids[i] = (String) made.getHt().get("newid");
        }
        try (Connection c = WebApp.db()) {
            // Copying the MD of the first row onto the second lets the md read from ids[0] serve
            // as the lastmoddate for both ids in one drop.
            exec(c, "UPDATE P_DATA SET MD=(SELECT MD FROM P_DATA WHERE ID=?) WHERE ID=?", Long.valueOf(ids[0]), Long.valueOf(ids[1]));
            String md = (String) WebApp.call(sid, "getdata_p_data", WebApp.with("id", ids[0])).getHt().get("md");
            QueryResponse drop = WebApp.call(sid, "drop_p_data", WebApp.with("ids", ids, "lastmoddate", md));
            assertTrue(drop.getMsg() + " " + drop.getJavaMsg(), drop.isSuccess());
            // The count is taken only over rows with IV=1, so it is 0 whether the drop deletes the
            // rows or clears their IV.
            assertEquals("0", value(c, "SELECT COUNT(*) FROM P_DATA WHERE IV=1 AND ID IN (?,?)", Long.valueOf(ids[0]), Long.valueOf(ids[1])));
        }
    }

    @Test
    public void formIsReadBackWithItsTexts() throws Exception {
        String form, bev;
        try (Connection c = WebApp.db()) {
            String[] t = new String[3];
            for (int i = 0; i < 3; i++) {
                // Each text id is taken from S_P_T before its insert so the form row can point at
                // all three.
                t[i] = value(c, "SELECT nextval('S_P_T')");
                exec(c, "INSERT INTO P_T (ID,CONT,TYPE,CMT,IV) VALUES (?,?,'xml','',1)", Long.valueOf(t[i]), "<text" + i + "/>");
            }
            bev = t[0];
            form = value(c, "SELECT nextval('S_P_F')");
            // VR 2 is what the read answers as version, and ID_BEV takes the first text, which
            // comes back as id_bev_text. ID_ALG and ID_GU take the other two.
            exec(c, "INSERT INTO P_F (ID,CMT,MD,ID_UM,IV,IDXML,N,ID_CAT,VR,ID_BEV,ID_ALG,ID_GU,ABR) VALUES (?,'',now(),1,1,5,'read form',3,2,?,?,?,'')",
                Long.valueOf(form), Long.valueOf(t[0]), Long.valueOf(t[1]), Long.valueOf(t[2]));
        }
        QueryResponse read = WebApp.call(WebApp.session(), "getdata_p_form", WebApp.with("id", form));
        assertTrue(read.getJavaMsg(), read.isSuccess());
        assertEquals("read form", read.getHt().get("name"));
        assertEquals("2", read.getHt().get("version"));
        assertEquals(bev, read.getHt().get("id_bev_text"));
    }

    @Test
    public void textIsStoredReadAndModified() throws Exception {
        String sid = WebApp.session();
        Hashtable p = new Hashtable();
        p.put("note", "guide");
        p.put("content", "<html>first</html>");
        p.put("type", "html");
        QueryResponse made = WebApp.call(sid, "new_p_text", p);
        assertTrue(made.getJavaMsg(), made.isSuccess());

        Hashtable q = new Hashtable();
        q.put("id", made.getHt().get("newid"));
        QueryResponse read = WebApp.call(sid, "getdata_p_text", q);
        assertTrue(read.getJavaMsg(), read.isSuccess());
        assertEquals("<html>first</html>", read.getHt().get("content"));

        // This follows the same read-then-modify order as the data value. The id is put back from
        // the create answer, and lastmoddate is the md of the read.
        Hashtable m = new Hashtable(read.getHt());
        m.put("id", q.get("id"));
        m.put("note", "guide");
        m.put("msg_userlastmod_hdr", "1");
        m.put("lastmoddate", read.getHt().get("md"));
        m.put("content", "<html>second</html>");
        QueryResponse mod = WebApp.call(sid, "mod_p_text", m);
        assertTrue(mod.getMsg() + " " + mod.getJavaMsg(), mod.isSuccess());
        // Only content is checked after the modify; the note is sent unchanged.
        assertEquals("<html>second</html>", WebApp.call(sid, "getdata_p_text", q).getHt().get("content"));
    }
}
