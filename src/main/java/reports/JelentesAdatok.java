/*
 * Holds one report section for Jelentes2Pdf: a DefaultTableModel with a title, an optional
 * subtitle and relative column widths.
 */
package reports;

import javax.swing.table.DefaultTableModel;

public class JelentesAdatok {

    String title;
    String subtitle;
    DefaultTableModel dtm;
    String footer;
    public int[] relwidths;
    //----------------------------------------------------------------------------------------------------------------

    public JelentesAdatok(DefaultTableModel dtm, String title)
    {
        this.title = title;
        this.dtm = dtm;
        this.subtitle = null;
        this.footer = null;
        // The default widths describe six columns, the first three times as wide as each of the
        // others.
        relwidths = new int[]{3,1,1,1,1,1};
    }

    /**
     * The caller supplies the widths and may pass null headings; a null title or subtitle is
     * skipped when the PDF is written.
     */
    public JelentesAdatok(DefaultTableModel dtm, int[] relwidths, String subtitle, String title)
    {
        this.dtm = dtm;
        this.relwidths = relwidths;
        this.subtitle = subtitle;
        this.title = title;
    }

    //----------------------------------------------------------------------------------------------------------------



    public String toString() {
        // The title is not included, and rows become brace groups joined by commas. Two rows a,1
        // and b,2 with subtitle s give JelentesAdatok{subtitle='s', dtm={a,1},{b,2}}.
        String str = "JelentesAdatok{" +
                "subtitle='" + subtitle + '\'' +
                ", dtm=";
        for (int i = 0; i < dtm.getRowCount(); i++) {
            str += (i==0?"{":",{");
            for (int j = 0; j < dtm.getColumnCount(); j++) {
                str += ( j==0? "" : ",") + dtm.getValueAt(i, j) ;
            }
            str += "}";
        }
        str += '}';
        return str;
    }

    public DefaultTableModel getDtm() {
        return dtm;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
