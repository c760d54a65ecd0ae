/*
 * Describes one table column by its value class, title, width, editability and whether it is
 * summed. getFormatVectorHt turns a Vector of these descriptions into parallel arrays, one slot
 * per column in Vector order. It also produces a comma-separated string of the summed column
 * indices, and packs all of this into a Hashtable.
 */
package datastore;

import java.util.Hashtable;
import java.util.Vector;

public class collapsetable_format {

    public String colname = null;
    public Class colclass = null;
    public boolean isedit = false;
    public int colwidth = 100;
    public boolean issum = false;

    public collapsetable_format(Class colclass, String colname, int colwidth, boolean isedit, boolean issum)
    {
        this.colclass = colclass;
        this.colname = colname;
        this.colwidth = colwidth;
        this.isedit = isedit;
        this.issum = issum;
    }

    /**
     * Reads only its argument, not this instance. Every element must be a collapsetable_format, or
     * the cast throws ClassCastException. Example: four columns with issum set on columns 1 and 3
     * give colsum "1,3"; with no summed columns colsum is "".
     */
    public Hashtable getFormatVectorHt(Vector v_format)
    {
        Hashtable ht = new Hashtable();

        int colcount = v_format.size();
        String[] colnames = new String[colcount];
        Class[] colclass = new Class[colcount];
        boolean[] colenable = new boolean[colcount];
        int[] colwidth = new int[colcount];
        String colsum = "";

        for (int i=0;i<v_format.size();i++)
        {
            collapsetable_format format = (collapsetable_format)v_format.get(i);

            colnames[i] = format.colname;
            colclass[i] = format.colclass;
            colwidth[i] = format.colwidth;
            colenable[i] = format.isedit;
            // comma-separated indices of the summed columns
            if (format.issum==true)
            {
                if (colsum.length()!=0)
                    colsum = colsum.concat(",");
                colsum = colsum.concat(String.valueOf(i));
            }

        }
        // The same fixed text is stored for every call, whatever columns are passed.
        String sumtitle = "msg_collapsetable_sumtitle_hdr";

        ht.put("colnames", colnames);
        ht.put("colclass", colclass);
        ht.put("sumtitle", sumtitle);
        ht.put("colenable", colenable);
        ht.put("colwidth", colwidth);
        ht.put("colsum", colsum);

        return ht;
    }



}
