/*
 * Calls dbl_sqltxt.decoder directly, without the webapp, on templates whose {name} placeholders it
 * fills from a Hashtable; params() supplies the schema and time format the templates use.
 */
package dblayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Hashtable;

import org.junit.Test;

/** dbl_sqltxt.decoder fills every SQL template the jobs run. */
public class DecoderTest {

    private static Hashtable params() {
        Hashtable ht = new Hashtable();
        ht.put("session_schema", "public");
        ht.put("timeformat", "YYYY.MM.DD HH24:MI:SS");
        return ht;
    }

    @Test
    public void fillsPlaceholdersQuotesTextAndNullsEmptyDates() {
        Hashtable ht = params();
        ht.put("name", "O'Brien");
        ht.put("id", Long.valueOf(42));
        ht.put("md", "");
        // Text is quoted with apostrophes doubled (O'Brien gives 'O''Brien'), the Long 42 is
        // written bare, and the empty md turns the whole to_timestamp(...) call into null.
        assertEquals("UPDATE public.STK_P SET N='O''Brien',MD=null WHERE ID=42",
            dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P SET N='{name}',MD=to_timestamp('{md}','{timeformat}') WHERE ID={id}", ht));
    }

    @Test
    public void keepsGivenDatesAndRefusesMissingOrWronglyTypedParameters() {
        Hashtable ht = params();
        ht.put("md", "2026.01.02 03:04:05");
        assertEquals("SELECT to_timestamp('2026.01.02 03:04:05','YYYY.MM.DD HH24:MI:SS')",
            dbl_sqltxt.decoder("SELECT to_timestamp('{md}','{timeformat}')", ht));
        // A placeholder with no key, or a value of a type the decoder does not write such as a
        // Vector, makes the whole result null.
        assertNull(dbl_sqltxt.decoder("SELECT {missing}", params()));
        Hashtable wrong = params();
        wrong.put("v", new java.util.Vector());
        assertNull(dbl_sqltxt.decoder("SELECT {v}", wrong));
    }
}
