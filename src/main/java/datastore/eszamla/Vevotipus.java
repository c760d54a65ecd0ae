package datastore.eszamla;

/**
 * <p>Java class for VEVOTIPUS complex type.
*
 */
public class Vevotipus {

    protected String vevoid;
    protected String nev;
    protected String adoszam;
    protected String kozadoszam;
    protected Cimtipus cim;

    /**
     * Gets the value of the vevoid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVevoid() {
        return vevoid;
    }

    /**
     * Sets the value of the vevoid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVevoid(String vevoid) {
		// A null buyer id becomes "-1", the same sentinel as the seller id.
		if(vevoid == null)
			vevoid = "-1";
		this.vevoid = vevoid;
	}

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
        // A null name becomes an empty string.
        if(value == null)
        value = "";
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
        if(value == null)
        value = "";
        this.adoszam = value;
    }

    /**
     * Gets the value of the kozadoszam property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKozadoszam() {
        return kozadoszam;
    }

    /**
     * Sets the value of the kozadoszam property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKozadoszam(String value) {
        // A null tax number becomes an empty string.
        if(value == null)
        value = "";
        this.kozadoszam = value;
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
        // A null address is replaced with a new empty address, so getCim never returns null after
        // this setter.
        if(value == null)
        value = new Cimtipus();
        this.cim = value;
    }

}
