/*
 * Builds each invoice model type through its no-argument constructor, returning a new object on
 * every call with no shared state.
 */
package datastore.eszamla;

public class ObjectFactory {


    public Cimtipus createCimtipus() {
        return new Cimtipus();
    }


    public Kozleszkinftipus createKozleszkinftipus() {
        return new Kozleszkinftipus();
    }


    /**
     * The header starts with all four parts null, because the setters that replace null with new
     * objects are not called here.
     */
    public Fejlectipus createFejlectipus() {
        return new Fejlectipus();
    }


    public Vegosszegtipus createVegosszegtipus() {
        return new Vegosszegtipus();
    }


    public Szamlainfotipus createSzamlainfotipus() {
        return new Szamlainfotipus();
    }


    public Afarovattipus createAfarovattipus() {
        return new Afarovattipus();
    }


    /**
     * Fejlec, tetelek and osszesites start null; the Tetelek and Osszesites getters create their
     * lists only on first access.
     */
    public Szamlatipus createSzamlatipus() {
        return new Szamlatipus();
    }


    public Tetelek createTetelek() {
        return new Tetelek();
    }


    public Vevotipus createVevotipus() {
        return new Vevotipus();
    }


    public Kepviselotipus createKepviselotipus() {
        return new Kepviselotipus();
    }


    public Teteltipus createTeteltipus() {
        return new Teteltipus();
    }


    public Osszesites createOsszesites() {
        return new Osszesites();
    }


    public Eladotipus createEladotipus() {
        return new Eladotipus();
    }

}
