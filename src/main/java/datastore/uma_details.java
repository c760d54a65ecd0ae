/*
 * Abstract base for a detail record whose fields live in a Hashtable, with conversion, type and
 * condition tables built by the subclass alongside it.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

/**
 *
 * Details bõvül dokumentum váz
 */
public abstract class uma_details implements Serializable {

    protected Hashtable htable; //main table belsõ reprezentációja
    protected Hashtable convTable; //konverziós tábla külsõ<->belsõ reprezentáció
    protected Hashtable typeTable; //típus tábla a belsõ reprezentáció mezõihez
    protected Hashtable whereTable; //feltétel mezõk

    public uma_details() {
        htable = new Hashtable();
        // LoadconvTable runs inside this constructor, before subclass field initializers, so an
        // override may only fill tables declared here.
        LoadconvTable();
    }

    public uma_details(Hashtable in_ht) {
        // The table is kept by reference, so changes made through either side are shared.
        htable = in_ht;
        LoadconvTable();
    }

    /**
     * Refills the existing table instead of swapping it, so holders of that table see the new
     * contents.
     */
    public void setAll(Hashtable new_table) {
        htable.clear();
        htable.putAll(new_table);
    }

    @Override
    public String toString() {
        return Tools.toString(this);
    }

    public void putAll(Hashtable add_table) {
        htable.putAll(add_table);
    }

    public Hashtable getHt() {
        return htable;
    }

    public void setHt(Hashtable new_table) {
        htable = new_table;
    }

    public Hashtable getconvTable() {
        return convTable;
    }

    public Hashtable gettypeTable() {
        return typeTable;
    }

    public Hashtable getwhereTable() {
        return whereTable;
    }

    protected abstract void LoadconvTable();
}
