package datastore.eszamla;

import java.util.GregorianCalendar;

/**
 * <p>Java class for KOZLESZKINFTIPUS complex type.
*
 */
public class Kozleszkinftipus {

    /**
     * The Float fields are nullable, so an absent reading stays null rather than zero.
     */
    protected GregorianCalendar forgdatum;
    protected Float futottkm;
    protected Float repultora;
    protected Float hajozottora;

    /**
     * Gets the value of the forgdatum property.
     * 
     * @return
     *     possible object is
     *     {@link GregorianCalendar }
     *     
     */
    public GregorianCalendar getForgdatum() {
        return forgdatum;
    }

    /**
     * Sets the value of the forgdatum property.
     * 
     * @param value
     *     allowed object is
     *     {@link GregorianCalendar }
     *     
     */
    public void setForgdatum(GregorianCalendar value) {
        this.forgdatum = value;
    }

    /**
     * Gets the value of the futottkm property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getFutottkm() {
        return futottkm;
    }

    /**
     * Sets the value of the futottkm property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setFutottkm(Float value) {
        this.futottkm = value;
    }

    /**
     * Gets the value of the repultora property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getRepultora() {
        return repultora;
    }

    /**
     * Sets the value of the repultora property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setRepultora(Float value) {
        this.repultora = value;
    }

    /**
     * Gets the value of the hajozottora property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getHajozottora() {
        return hajozottora;
    }

    /**
     * Sets the value of the hajozottora property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setHajozottora(Float value) {
        this.hajozottora = value;
    }

}
