package datastore.eszamla;

/**
 * <p>Java class for TETELTIPUS complex type.
*
 */
public class Teteltipus {

    /**
     * The per-line totals are primitive float or int and read as zero when unset, while quantity
     * and unit prices are nullable Float.
     */
    protected int id;
    protected String termekid;
    protected String termeknev;
    protected String besorszam;
    protected String mennyegys;
    /**
     * Nothing here derives nettoar from menny times nettoegysegar; for 2 units at 150, callers
     * must set nettoar to 300 themselves.
     */
    protected Float menny;
    protected Float nettoegysegar;
    protected Float bruttoegysegar;
    protected float nettoar;
    protected int afakulcs;
    protected float afaertek;
    protected float bruttoar;
    protected Kozleszkinftipus kozleszkinf;

    
    /**
     * Returns the name of the field that identifies an item in a list, which is the id property.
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
     * Gets the value of the termekid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTermekid() {
        return termekid;
    }

    /**
     * Sets the value of the termekid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTermekid(String termekid) {
		// A null product id becomes "-1", matching the sentinel used for seller and buyer ids.
		if(termekid == null)
			termekid = "-1";
		this.termekid = termekid;
	}

    /**
     * Gets the value of the termeknev property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTermeknev() {
        return termeknev;
    }

    /**
     * Sets the value of the termeknev property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTermeknev(String value) {
        // A null product name becomes an empty string.
        if(value == null)
        value = "";
        this.termeknev = value;
    }

    /**
     * Gets the value of the besorszam property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBesorszam() {
        return besorszam;
    }

    /**
     * Sets the value of the besorszam property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBesorszam(String value) {
        // A null classification number becomes an empty string.
        if(value == null)
        value = "";
        this.besorszam = value;
    }

    /**
     * Gets the value of the mennyegys property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMennyegys() {
        return mennyegys;
    }

    /**
     * Sets the value of the mennyegys property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMennyegys(String value) {
        // A null unit of measure becomes an empty string.
        if(value == null)
        value = "";
        this.mennyegys = value;
    }

    /**
     * Gets the value of the menny property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getMenny() {
        return menny;
    }

    /**
     * Sets the value of the menny property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setMenny(Float value) {
        // Stored as given, so null is allowed and must be checked before unboxing.
        this.menny = value;
    }

    /**
     * Gets the value of the nettoegysegar property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getNettoegysegar() {
        return nettoegysegar;
    }

    /**
     * Sets the value of the nettoegysegar property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setNettoegysegar(Float value) {
        this.nettoegysegar = value;
    }

    /**
     * Gets the value of the bruttoegysegar property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getBruttoegysegar() {
        return bruttoegysegar;
    }

    /**
     * Sets the value of the bruttoegysegar property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setBruttoegysegar(Float value) {
        this.bruttoegysegar = value;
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

    /**
     * Gets the value of the kozleszkinf property.
     * 
     * @return
     *     possible object is
     *     {@link Kozleszkinftipus }
     *     
     */
    public Kozleszkinftipus getKozleszkinf() {
        return kozleszkinf;
    }

    /**
     * Sets the value of the kozleszkinf property.
     * 
     * @param value
     *     allowed object is
     *     {@link Kozleszkinftipus }
     *     
     */
    public void setKozleszkinf(Kozleszkinftipus value) {
        this.kozleszkinf = value;
    }

}
