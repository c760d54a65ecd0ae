package db;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

import support.WebApp;

/** Every table, view and sequence that the SQL in the code names stands in the database db/setup.sh made. */
public class SchemaCatalogueTest {

    @Test
    public void everyNameTheCodeUsesExists() throws Exception {
        // This matches a Java string literal on one line, with its escapes. Only names inside
        // literals are checked, so comments and identifiers are not counted.
        Pattern literal = Pattern.compile("\"[^\"\\\\\\n]*(?:\\\\.[^\"\\\\\\n]*)*\"");
        // {session_schema}.NAME, or a name of these families written without the schema
        Pattern p = Pattern.compile("\\{session_schema\\}\\.([A-Za-z_0-9]+)"
                + "|(?i)\\b(?:FROM|JOIN|INTO|UPDATE)\\s+((?:V|STK|STO|UMA|FUV)_\\w*[A-Za-z0-9]|FUVAR\\w*)\\b");
        // Names are lower-cased because PostgreSQL folds unquoted names that way, and pg_class
        // holds them so.
        Set<String> names = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".java"))::iterator) {
                Matcher l = literal.matcher(Files.readString(f));
                while (l.find()) {
                    Matcher m = p.matcher(l.group());
                    while (m.find()) {
                        String name = m.group(1) != null ? m.group(1) : m.group(2);
                        // S_{tablename}: the rest of the name is filled in at run time
                        if (!name.endsWith("_")) names.add(name.toLowerCase());
                    }
                }
            }
        }
        // relkind 'r', 'v' and 'S' are tables, views and sequences, and only those of schema
        // public are counted.
        Set<String> have = new TreeSet<>();
        try (Connection c = WebApp.db(); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT relname FROM pg_class c JOIN pg_namespace n ON n.oid=c.relnamespace "
                     + "WHERE n.nspname='public' AND c.relkind IN ('r','v','S')")) {
            while (rs.next()) have.add(rs.getString(1));
        }
        // What remains is named in the code but has no relation in the database.
        names.removeAll(have);
        assertTrue("missing in the schema: " + names, names.isEmpty());
    }
}
