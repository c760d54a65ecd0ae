/*
 * Pairs a Swing table model with a title, both stored exactly as passed to the constructor.
 */
package datastore;

import java.io.Serializable;

import javax.swing.table.DefaultTableModel;

public class contr_report_pdf_elem implements Serializable {

    public DefaultTableModel table = null;
    public String title = null;

    public contr_report_pdf_elem(DefaultTableModel table, String title) {
        this.table = table;
        this.title = title;
    }
}
