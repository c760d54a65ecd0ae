package datastore;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Vector;

public class fuv_fuvarok implements java.lang.Comparable, Serializable {
    static final double egyezik_szazalek = 100.0 ;
    Vector<fuv_fuvarelem>     v_irszamok = new Vector<fuv_fuvarelem>();
    int                          gyakorisag = 1;

    public fuv_fuvarok(Vector<fuv_fuvarelem> v_irszamok) {
        this.v_irszamok = v_irszamok;
    }

    public Vector<fuv_fuvarelem> getV_irszamok() {
        return v_irszamok;
    }

    public fuv_fuvarelem get_elem(int i) {
        return v_irszamok.get(i);
    }

    public int getGyakorisag() {
        return gyakorisag;
    }

    /**
     * Feltölti a hashsetbe az összes irszámot a fuvar tömbbõl
     */
    HashSet<String> getHalmaz(){
        int i;
        HashSet<String>  h = new HashSet<>();

        for (i=0 ; i< v_irszamok.size(); i++) {
            h.add(v_irszamok.get(i).irszam);
        }
        return h;
    }

    HashSet<String> getHalmazVaros(){
        int i;
        HashSet<String>  h = new HashSet<>();

        for (i=0 ; i< v_irszamok.size(); i++) {
            h.add(v_irszamok.get(i).varos);
        }
        return h;
    }

    /**
     * Hozzáadni egy új fuvart a fuvarok listájához
     * Ha olyan irszám vagy telepules szerepel benne akkor növelni kell a gyakorisagat az elemnek
     */
    public void addFuvarToAnother(Vector<fuv_fuvarelem> v_elemek) {

        int i,elemek_len;
        HashSet<String>     h_irszam = getHalmaz();    // irszamok halmaza
        HashSet<String>     h_varos  = getHalmazVaros();    // varosok halmaza

        elemek_len = v_elemek.size();
        for (i=0 ; i<elemek_len ; i++) {
            fuv_fuvarelem elem = v_elemek.get(i);
            // An element counts as already present when either its irszam or its varos matches, so
            // one city with a different postcode is merged rather than added.
            if (h_irszam.contains(elem.irszam) || h_varos.contains(elem.varos)) {
                // növelni kell a fuvar elem gyakorisagát!!!
                if (h_irszam.contains(elem.irszam)) {
                    incFuvGyakElem(elem.irszam);
                } else {
                    incFuvGyakElemVaros(elem.varos);
                }
            } else {
                // ha nem létezik ilyen irszám akkor beszúrjuk a fuvar listába
                v_irszamok.add(elem);
            }
        } // for

        // Counts how many fuvars were merged into this one, and it goes up even when every element
        // was merged.
        gyakorisag++;
    }

    private void incFuvGyakElemVaros(String pVaros) {
        for (int i=0 ; i<v_irszamok.size() ;  i++) {
            fuv_fuvarelem elem = v_irszamok.get(i);
            if (java.util.Objects.equals(elem.varos, pVaros)) {
                elem.gyakorisag++;
            }
        }
    }

    /**
     * Az adott irszámú fuvar elemek elõfordulását meg kell növelni
     */
    public void incFuvGyakElem(String pIrszam) {

        for (int i=0 ; i<v_irszamok.size() ;  i++) {
            fuv_fuvarelem elem = v_irszamok.get(i);
            {
                // Every stored element with this irszam is incremented, not only the first one; a
                // null irszam in the list throws NullPointerException.
                if (elem.irszam.compareTo(pIrszam)==0) {
                    elem.gyakorisag++;
                }
            }
        }

    }
    /**
     * Egy vektornak a hashsetét benne van e egy fuvarok fuvarelemeinek
     * bennevan = v1.elemei U v2.elemei == v2.elemei
     */
    public boolean benneVan(Vector<fuv_fuvarelem> v_keres){
        boolean     b = false;
        int         i,keres_len,egyezik;

        HashSet<String>     h_irszam = getHalmaz();
        HashSet<String>     h_varos = getHalmazVaros();

        keres_len = v_keres.size();
        egyezik = 0;
        for (i=0 ; i<keres_len ; i++) {
            fuv_fuvarelem elem = v_keres.get(i);
            if (h_irszam.contains(elem.irszam) || h_varos.contains(elem.varos)) {
                egyezik++;
                // With egyezik_szazalek at 100.0, this returns true only once every searched
                // element has matched, e.g. 3 of 3 gives 100.0. An empty v_keres never enters the
                // loop and returns false.
                if ((((double)egyezik / (double)keres_len) * 100.0) >= egyezik_szazalek) {
                    return true;
                }
            }
        }

        return b;
    }

    // Rendezéshez
    @Override
    public int compareTo(Object o) {
        // Orders ascending by gyakorisag. The subtraction could overflow only near the int limits.
        // A cast to fuv_fuvarok throws ClassCastException for any other type.
        return gyakorisag - ((fuv_fuvarok)o).gyakorisag ;  // visszatérési érték: this>o ha >0, this==o ha == 0, this<o ha < 0
    }

    /**
     * Kiírja HashSetkén Irszamok és Városok halmazát, listából
     */
    public String plainString() {
        String	s="{";
        int i;
        for (i=0 ; i< v_irszamok.size(); i++) {
            fuv_fuvarelem elem = v_irszamok.get(i);
            s+= elem.plainString();
        }

        s += '}';

        return s;
    }

    /**
     * Visszaadja a hashsetet a plainStringbõl
     */
    public HashSet<String> getHashSetFromPlainString(String sPlainStr)  {
        HashSet<String>   h = new HashSet<>();

        String  varos,sa[];
        // Strips the surrounding braces, so the input must have at least two characters or
        // substring throws.
        sPlainStr = sPlainStr.substring(1,sPlainStr.length() -1);

        // The trailing comma that plainString writes yields no empty final piece, because split
        // drops trailing empty strings.
        sa = sPlainStr.split(",");
        for (int i=0 ; i<sa.length ; i++) {
            try {
                // Keeps only the part after ':', that is the varos. A piece without ':' throws,
                // gets logged and is skipped. A varos that itself contains ',' or ':' is cut
                // short.
                varos = sa[i].split(":")[1];
                h.add(varos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return h;
    }

    @Override
    public String toString() {
        return "fuv_fuvarok{" +
                "gyakorisag=" + gyakorisag +
                ", v_irszamok=" + v_irszamok +
                '}';
    }

} // fuv_fuvarok
