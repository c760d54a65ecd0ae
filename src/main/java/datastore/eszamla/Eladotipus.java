package datastore.eszamla;

/**
 * <p>Java class for ELADOTIPUS complex type.
*
 */
public class Eladotipus {

    protected String eladoid;
    protected String nev;
    protected String adoszam;
    protected Cimtipus cim;

    /**
     * Gets the value of the eladoid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEladoid() {
        return eladoid;
    }

    /**
     * Sets the value of the eladoid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEladoid(String eladoid) {
		// A null id becomes "-1" rather than an empty string, so a missing seller reads as a
		// sentinel id.
		if(eladoid == null)
			eladoid = "-1";
		this.eladoid = eladoid;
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
        // A null tax number becomes an empty string.
        if(value == null)
        value = "";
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
        // A null address is replaced with a new empty address, so getCim never returns null after
        // this setter.
        if(value == null)
        value = new Cimtipus();
        this.cim = value;
    }

}
