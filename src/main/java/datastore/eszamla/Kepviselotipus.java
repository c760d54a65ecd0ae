package datastore.eszamla;

/**
 * <p>Java class for KEPVISELOTIPUS complex type.
*
 */
public class Kepviselotipus {

    /**
     * None of these setters guard against null, unlike the seller and buyer types.
     */
    protected String nev;
    protected String adoszam;
    protected Cimtipus cim;

    /**
     * Gets the value of the nev property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNev() {
        return nev;
    }

    /**
     * Sets the value of the nev property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNev(String value) {
        this.nev = value;
    }

    /**
     * Gets the value of the adoszam property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAdoszam() {
        return adoszam;
    }

    /**
     * Sets the value of the adoszam property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAdoszam(String value) {
        this.adoszam = value;
    }

    /**
     * Gets the value of the cim property.
     * 
     * @return
     *     possible object is
     *     {@link Cimtipus }
     *     
     */
    public Cimtipus getCim() {
        return cim;
    }

    /**
     * Sets the value of the cim property.
     * 
     * @param value
     *     allowed object is
     *     {@link Cimtipus }
     *     
     */
    public void setCim(Cimtipus value) {
        this.cim = value;
    }

}
