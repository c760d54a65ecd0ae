package support;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/** JDBC helpers of the job tests that compare whole rows as text ("a|b|c", one line a row). */
public final class Rows {

    private Rows() { }

    /** Every row a statement answers, its columns joined by '|', each row ended by a newline; "" for none. */
    public static String rows(Connection c, String sql, Object... args) throws Exception {
        StringBuilder b = new StringBuilder();
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            // When execute() answers false there is only an update count, which gives "" just as a
            // query with no rows does.
            if (!ps.execute()) return "";
            ResultSet rs = ps.getResultSet();
            // The newline is appended after each row, the last one too. For example, two rows give
            // "1|x\n2|y\n".
            for (int n = rs.getMetaData().getColumnCount(); rs.next(); b.append('\n'))
                for (int i = 1; i <= n; i++) b.append(i > 1 ? "|" : "").append(rs.getString(i));
        }
        return b.toString();
    }

    /** The first row as rows() writes it, null when there is none. */
    public static String value(Connection c, String sql, Object... args) throws Exception {
        String r = rows(c, sql, args);
        // This is the first row without its newline: "1|x\n2|y\n" gives "1|x". A row of one SQL
        // null reads "null", not null.
        return r.isEmpty() ? null : r.substring(0, r.indexOf('\n'));
    }

    public static void exec(Connection c, String sql, Object... args) throws Exception {
        rows(c, sql, args);
    }

    /** Inserts a row whose first parameter is the next value of seq, and answers that id. */
    public static long insert(Connection c, String seq, String sql, Object... args) throws Exception {
        Object[] a = new Object[args.length + 1];
        // value answers the sequence number as text. It is parsed to a Long so that setObject
        // binds a number.
        a[0] = Long.parseLong(value(c, "SELECT nextval('" + seq + "')"));
        System.arraycopy(args, 0, a, 1, args.length);
        exec(c, sql, a);
        // a[0] holds the boxed Long set above.
        return (Long) a[0];
    }

    /** A dictionary element (ALL_REG) with the name in its code and both languages. */
    public static long reg(Connection c, String name) throws Exception {
        // The name fills IDC, HUN and ENG alike.
        return insert(c, "S_ALL_REG", "INSERT INTO ALL_REG (ID,IDC,HUN,ENG,IV) VALUES (?,?,?,?,1)", name, name, name);
    }

    /** Sets a text parameter (LAW_PAR with its one LAW_PAR_V value) as an installation does. */
    public static void param(Connection c, String idc, String val) throws Exception {
        // Only a valid parameter (IV=1) is reused. When none is valid, a new one is made.
        String id = value(c, "SELECT ID FROM LAW_PAR WHERE IDC_N=? AND IV=1", idc);
        if (id == null) id = String.valueOf(insert(c, "S_LAW_PAR", "INSERT INTO LAW_PAR (ID,IDC_N,TY,PRI,IP,CMT,IV) VALUES (?,?,'0',0,1,'',1)", idc));
        // The old values are deleted first, so the parameter keeps exactly one value.
        exec(c, "DELETE FROM LAW_PAR_V WHERE ID_PAR=?", Long.valueOf(id));
        insert(c, "S_LAW_PAR_V", "INSERT INTO LAW_PAR_V (ID,ID_PAR,VAL,IV) VALUES (?,?,?,1)", Long.valueOf(id), val);
    }
}
