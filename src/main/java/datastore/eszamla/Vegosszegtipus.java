package datastore.eszamla;

/**
 * <p>Java class for VEGOSSZEGTIPUS complex type.
*
 */
public class Vegosszegtipus {

    /**
     * Totals are plain floats set by callers; nothing sums the item lines here.
     */
    protected float nettoarossz;
    protected float afaertekossz;
    protected float bruttoarossz;

    /**
     * Gets the value of the nettoarossz property.
     * 
     */
    public float getNettoarossz() {
        return nettoarossz;
    }

    /**
     * Sets the value of the nettoarossz property.
     * 
     */
    public void setNettoarossz(float value) {
        this.nettoarossz = value;
    }

    /**
     * Gets the value of the afaertekossz property.
     * 
     */
    public float getAfaertekossz() {
        return afaertekossz;
    }

    /**
     * Sets the value of the afaertekossz property.
     * 
     */
    public void setAfaertekossz(float value) {
        this.afaertekossz = value;
    }

    /**
     * Gets the value of the bruttoarossz property.
     * 
     */
    public float getBruttoarossz() {
        return bruttoarossz;
    }

    /**
     * Sets the value of the bruttoarossz property.
     * 
     */
    public void setBruttoarossz(float value) {
        this.bruttoarossz = value;
    }

}
