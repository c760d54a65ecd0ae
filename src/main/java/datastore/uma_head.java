/*
 * Abstract base for a header record: its fields live in a Hashtable and its detail records are
 * collected in a Vector. Each constructor creates the details Vector first and then runs the
 * subclass hooks in a fixed order: addAllDetailbyHashV (when a Vector is given), then
 * LoadconvTable, then LoadParam. Because of that order, the detail loader cannot rely on the
 * conversion table.
 */
package datastore;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import tools.Tools;

/**
 *
 * Header bõvül dokumentum váz
 */
public abstract class uma_head implements Serializable {
    protected Hashtable htable; //main table belsõ reprezentációja
    protected Vector details; //details gyüjtõ
    protected Hashtable convTable; //konverziós tábla külsõ<->belsõ reprezentáció
    protected Hashtable whereTable; //feltétel mezõk


    public uma_head(){
        htable = new Hashtable();
        details = new Vector();
        LoadconvTable();
        LoadParam();
    }

    public uma_head(Hashtable in_ht){
        htable = in_ht;
        details = new Vector();
        LoadconvTable();
        LoadParam();
    }

    /**
     * The in_vct entries go through the subclass hook rather than being added directly, so what
     * lands in details depends on addAllDetailbyHashV.
     */
    public uma_head(Hashtable in_ht, Vector in_vct){
        htable = in_ht;
        details = new Vector();
        this.addAllDetailbyHashV(in_vct);
        LoadconvTable();
        LoadParam();
    }

    @Override
    public String toString(){
        return Tools.toString(this);
    }

    protected abstract void LoadconvTable();

    protected abstract void LoadParam();

    protected abstract void addAllDetailbyHashV(Vector in_vct);

    public void setAll(Hashtable new_table){
        htable.clear();
        htable.putAll(new_table);
    }

    public void putAll(Hashtable add_table){
        htable.putAll(add_table);
    }

    public Hashtable getHt(){
        return htable;
    }

    public void setHt(Hashtable new_table){
        htable = new_table;
    }

    public Hashtable getconvTable(){
        return convTable;
    }
    public Hashtable getwhereTable(){
        return whereTable;
    }

    public void addDetail(uma_details det){
        details.add(det);
    }

    /**
     * Replaces rather than appends: existing details are removed before the collection is added.
     */
    public void addAllDetail(Collection col){
        details.removeAllElements();
        details.addAll(col);
    }

    public void removeAllDetail(){
        details.removeAllElements();
    }

    /**
     * Returns the live Vector, so edits through it change this header's details.
     */
    public Vector getDetails(){
        return details;
    }

    public Iterator getDetailIterator(){
        return details.iterator();
    }


}
