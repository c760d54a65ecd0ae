package datastore.eszamla;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for OSSZESITES complex type.
*
 */
public class Osszesites {

    /**
     * The list is untyped; callers are expected to add only Afarovattipus items.
     */
    protected List afarovat;
    protected Vegosszegtipus vegosszeg;

    /**
     * Gets the value of the afarovat property.
     * 
     * <p>
     * the getter returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * This is why there is not a <CODE>set</CODE> method for the afarovat property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAfarovat().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Afarovattipus }

     * 
     */
    public List getAfarovat() {
        // The list is created lazily on first access, so this getter never returns null and there
        // is no setter.
        if (afarovat == null) {
            afarovat = new ArrayList();
        }
        return this.afarovat;
    }

    /**
     * Gets the value of the vegosszeg property.
     * 
     * @return
     *     possible object is
     *     {@link Vegosszegtipus }
     *     
     */
    public Vegosszegtipus getVegosszeg() {
        return vegosszeg;
    }

    /**
     * Sets the value of the vegosszeg property.
     * 
     * @param value
     *     allowed object is
     *     {@link Vegosszegtipus }
     *     
     */
    public void setVegosszeg(Vegosszegtipus value) {
        this.vegosszeg = value;
    }

}
