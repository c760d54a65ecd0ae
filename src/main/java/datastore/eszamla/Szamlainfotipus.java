package datastore.eszamla;

/**
 * <p>Java class for SZAMLAINFOTIPUS complex type.
*
 */
public class Szamlainfotipus {

    /**
     * Every String setter here turns null into an empty string; kuladohiv is a nullable Boolean
     * with no such guard.
     */
    protected String sorszam;
    protected Boolean kuladohiv;
    /**
     * The dates are plain strings; their format is not checked here.
     */
    protected String kialldatum;
    protected String teljdatum;
    protected String fizhatarido;
    protected String fizmod;
    protected String szamlatipusa;
    protected String penznem;

    /**
     * Gets the value of the sorszam property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSorszam() {
        return sorszam;
    }

    /**
     * Sets the value of the sorszam property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSorszam(String value) {
        // A null serial number becomes an empty string.
        if(value == null)
        value = "";
        this.sorszam = value;
    }

    /**
     * Gets the value of the kuladohiv property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isKuladohiv() {
        // Returns a Boolean object, so an unset flag is null and unboxing it throws.
        return kuladohiv;
    }

    /**
     * Sets the value of the kuladohiv property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setKuladohiv(Boolean value) {
        this.kuladohiv = value;
    }

    /**
     * Gets the value of the kialldatum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKialldatum() {
        return kialldatum;
    }

    /**
     * Sets the value of the kialldatum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKialldatum(String value) {
        if(value == null)
        value = "";
        this.kialldatum = value;
    }

    /**
     * Gets the value of the teljdatum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTeljdatum() {
        return teljdatum;
    }

    /**
     * Sets the value of the teljdatum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTeljdatum(String value) {
        if(value == null)
        value = "";
        this.teljdatum = value;
    }

    /**
     * Gets the value of the fizhatarido property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFizhatarido() {
        return fizhatarido;
    }

    /**
     * Sets the value of the fizhatarido property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFizhatarido(String value) {
        if(value == null)
        value = "";
        this.fizhatarido = value;
    }

    /**
     * Gets the value of the fizmod property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFizmod() {
        return fizmod;
    }

    /**
     * Sets the value of the fizmod property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFizmod(String value) {
        if(value == null)
        value = "";
        this.fizmod = value;
    }

    /**
     * Gets the value of the szamlatipusa property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSzamlatipusa() {
        return szamlatipusa;
    }

    /**
     * Sets the value of the szamlatipusa property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSzamlatipusa(String value) {
        if(value == null)
        value = "";
        this.szamlatipusa = value;
    }

    /**
     * Gets the value of the penznem property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPenznem() {
        return penznem;
    }

    /**
     * Sets the value of the penznem property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPenznem(String value) {
        if(value == null)
        value = "";
        this.penznem = value;
    }

}
