package datastore.eszamla;

/**
 * Root object of an invoice; head, items and summary stay null until set, as the setters do no
 * null replacement.
 */
public class Szamlatipus {

    protected Fejlectipus fejlec;
    protected Tetelek tetelek;        
    protected Osszesites osszesites;
	
	
	
	/**
	 * Returns the namespace attributes, with a leading space, to be placed after the root element
	 * name.
	 */
	public String getXMLHead()
	{
	  return " xmlns=\"http://www.apeh.hu/2005/szamla\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchemainstance\"";
	}
	
	public String getRootName()
	{
	  // Element name used for the root of the serialized invoice.
	  return "szamla";
	}
	
	
    /**
     * Gets the value of the fejlec property.
     * 
     * @return
     *     possible object is
     *     {@link Fejlectipus }
     *     
     */
    public Fejlectipus getFejlec() {
        return fejlec;
    }

    /**
     * Sets the value of the fejlec property.
     * 
     * @param value
     *     allowed object is
     *     {@link Fejlectipus }
     *     
     */
    public void setFejlec(Fejlectipus value) {
        this.fejlec = value;
    }

    /**
     * Gets the value of the tetelek property.
     * 
     * @return
     *     possible object is
     *     {@link Tetelek }
     *     
     */
    public Tetelek getTetelek() {
        return tetelek;
    }

    /**
     * Sets the value of the tetelek property.
     * 
     * @param value
     *     allowed object is
     *     {@link Tetelek }
     *     
     */
    public void setTetelek(Tetelek value) {
        this.tetelek = value;
    }

    /**
     * Gets the value of the osszesites property.
     * 
     * @return
     *     possible object is
     *     {@link Osszesites }
     *     
     */
    public Osszesites getOsszesites() {
        return osszesites;
    }

    /**
     * Sets the value of the osszesites property.
     * 
     * @param value
     *     allowed object is
     *     {@link Osszesites }
     *     
     */
    public void setOsszesites(Osszesites value) {
        this.osszesites = value;
    }

}
