/*
 * Carries the row data and column names of a Swing table model in serializable vectors, and
 * rebuilds a new DefaultTableModel from them in get_dtm.
 */
package datastore;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class pseudodtm implements Serializable{
    public Vector columnames;
    public Vector datas;
    public pseudodtm(Vector _columnames,Vector _datas) {
        this.columnames = _columnames;
        this.datas      = _datas;
    }
    /**
     * The row vector is the one getDataVector returns, so rows are shared with dtm, not copied.
     * The column names are read into a new vector.
     */
    public pseudodtm(DefaultTableModel dtm) { //mozgassal eltomi a dtm-et, lehet urestable
        this.datas=dtm.getDataVector();
        int db=dtm.getColumnCount();
        columnames=new Vector();
        for(int i=0;i<db;i++)columnames.add(dtm.getColumnName(i));
    }
    public DefaultTableModel get_dtm() { //mozgassal eltomi a dtm-et, lehet urestable
        DefaultTableModel dtm=new DefaultTableModel(datas,columnames);
        return dtm;
    }
}
