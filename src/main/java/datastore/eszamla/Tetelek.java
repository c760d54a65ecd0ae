package datastore.eszamla;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for TETELEK complex type.
*
 */
public class Tetelek {

    /**
     * The list is untyped; callers are expected to add only Teteltipus items.
     */
    protected List tetel;

    /**
     * Gets the value of the tetel property.
     * 
     * <p>
     * the getter returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * This is why there is not a <CODE>set</CODE> method for the tetel property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTetel().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Teteltipus }

     * 
     */
    public List getTetel() {
        // Created lazily, so this getter never returns null.
        if (tetel == null) {
            tetel = new ArrayList();
        }
        return this.tetel;
    }

}
