package datastore.eszamla;

/**
 * <p>Java class for AFAROVATTIPUS complex type.
*
 */
public class Afarovattipus {

    /**
     * The amounts are float and not null-capable, so an unset amount reads as zero, and rounding
     * follows float precision.
     */
    protected int id;
    protected int afakulcs;
    /**
     * Nothing here keeps bruttoar equal to nettoar plus afaertek; callers must set all three
     * consistently.
     */
    protected float nettoar;
    protected float afaertek;
    protected float bruttoar;
    
    
    /**
     * Returns the name of the field that identifies a row when these objects sit in a list, which
     * is the id property.
     */
    public String getListId()
    {
      return "id";

    } /*getListId*/      


    /**
     * Gets the value of the id property.
     * 
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     */
    public void setId(int value) {
        this.id = value;
    }

    /**
     * Gets the value of the nettoar property.
     * 
     */
    public float getNettoar() {
        return nettoar;
    }

    /**
     * Sets the value of the nettoar property.
     * 
     */
    public void setNettoar(float value) {
        this.nettoar = value;
    }

    /**
     * Gets the value of the afakulcs property.
     * 
     */
    public int getAfakulcs() {
        return afakulcs;
    }

    /**
     * Sets the value of the afakulcs property.
     * 
     */
    public void setAfakulcs(int value) {
        this.afakulcs = value;
    }

    /**
     * Gets the value of the afaertek property.
     * 
     */
    public float getAfaertek() {
        return afaertek;
    }

    /**
     * Sets the value of the afaertek property.
     * 
     */
    public void setAfaertek(float value) {
        this.afaertek = value;
    }

    /**
     * Gets the value of the bruttoar property.
     * 
     */
    public float getBruttoar() {
        return bruttoar;
    }

    /**
     * Sets the value of the bruttoar property.
     * 
     */
    public void setBruttoar(float value) {
        this.bruttoar = value;
    }

}
