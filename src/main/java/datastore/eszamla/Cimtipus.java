package datastore.eszamla;

/**
 * <p>Java class for CIMTIPUS complex type.
*
 */
public class Cimtipus {

    /**
     * Only telepules, irszam and kozternev turn a null into an empty string; the other parts keep
     * null as given.
     */
    protected String orszag;
    protected String telepules;
    protected String irszam;
    protected String kozternev;
    protected String kozterjell;
    protected String hazszam;
    protected String epulet;
    protected String lepcsohaz;
    protected String emelet;
    protected String ajto;

    /**
     * Gets the value of the orszag property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrszag() {
        return orszag;
    }

    /**
     * Sets the value of the orszag property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrszag(String value) {
        this.orszag = value;
    }

    /**
     * Gets the value of the telepules property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTelepules() {
        return telepules;
    }

    /**
     * Sets the value of the telepules property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTelepules(String value) {
        // A null settlement becomes an empty string, so the getter never returns null once this
        // setter has run.
        if(value == null)
        value = "";
        this.telepules = value;
    }

    /**
     * Gets the value of the irszam property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIrszam() {
        return irszam;
    }

    /**
     * Sets the value of the irszam property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIrszam(String value) {
        // A null postal code becomes an empty string.
        if(value == null)
        value = "";
        this.irszam = value;
    }

    /**
     * Gets the value of the kozternev property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKozternev() {
        return kozternev;
    }

    /**
     * Sets the value of the kozternev property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKozternev(String value) {
        // A null street name becomes an empty string.
        if(value == null)
        value = "";
        this.kozternev = value;
    }

    /**
     * Gets the value of the kozterjell property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKozterjell() {
        return kozterjell;
    }

    /**
     * Sets the value of the kozterjell property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKozterjell(String value) {
        // Unlike the street name, this part stores null as given.
        this.kozterjell = value;
    }

    /**
     * Gets the value of the hazszam property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHazszam() {
        return hazszam;
    }

    /**
     * Sets the value of the hazszam property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHazszam(String value) {
        this.hazszam = value;
    }

    /**
     * Gets the value of the epulet property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEpulet() {
        return epulet;
    }

    /**
     * Sets the value of the epulet property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEpulet(String value) {
        this.epulet = value;
    }

    /**
     * Gets the value of the lepcsohaz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLepcsohaz() {
        return lepcsohaz;
    }

    /**
     * Sets the value of the lepcsohaz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLepcsohaz(String value) {
        this.lepcsohaz = value;
    }

    /**
     * Gets the value of the emelet property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmelet() {
        return emelet;
    }

    /**
     * Sets the value of the emelet property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmelet(String value) {
        this.emelet = value;
    }

    /**
     * Gets the value of the ajto property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAjto() {
        return ajto;
    }

    /**
     * Sets the value of the ajto property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAjto(String value) {
        this.ajto = value;
    }

}
