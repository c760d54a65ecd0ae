package datastore.eszamla;

/**
 * <p>Java class for FEJLECTIPUS complex type.
*
 */
public class Fejlectipus {

    protected Eladotipus elado;
    protected Vevotipus vevo;
    protected Kepviselotipus kepviselo;
    protected Szamlainfotipus szamlainfo;

    /**
     * Gets the value of the elado property.
     * 
     * @return
     *     possible object is
     *     {@link Eladotipus }
     *     
     */
    public Eladotipus getElado() {
        return elado;
    }

    /**
     * Sets the value of the elado property.
     * 
     * @param value
     *     allowed object is
     *     {@link Eladotipus }
     *     
     */
    public void setElado(Eladotipus value) {
        // The seller and representative setters store null as given, while buyer and invoice info
        // get an empty object instead.
        this.elado = value;
    }

    /**
     * Gets the value of the vevo property.
     * 
     * @return
     *     possible object is
     *     {@link Vevotipus }
     *     
     */
    public Vevotipus getVevo() {
        return vevo;
    }

    /**
     * Sets the value of the vevo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Vevotipus }
     *     
     */
    public void setVevo(Vevotipus value) {
        // A null buyer is replaced with a new empty buyer.
        if(value == null)
        value = new Vevotipus();
        this.vevo = value;
    }

    /**
     * Gets the value of the kepviselo property.
     * 
     * @return
     *     possible object is
     *     {@link Kepviselotipus }
     *     
     */
    public Kepviselotipus getKepviselo() {
        return kepviselo;
    }

    /**
     * Sets the value of the kepviselo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Kepviselotipus }
     *     
     */
    public void setKepviselo(Kepviselotipus value) {
        this.kepviselo = value;
    }

    /**
     * Gets the value of the szamlainfo property.
     * 
     * @return
     *     possible object is
     *     {@link Szamlainfotipus }
     *     
     */
    public Szamlainfotipus getSzamlainfo() {
        return szamlainfo;
    }

    /**
     * Sets the value of the szamlainfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Szamlainfotipus }
     *     
     */
    public void setSzamlainfo(Szamlainfotipus value) {
        // A null invoice info is replaced with a new empty one.
        if(value == null)
        value = new Szamlainfotipus();
        this.szamlainfo = value;
    }

}
