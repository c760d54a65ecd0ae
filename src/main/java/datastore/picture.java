package datastore;

/**
 * képadatot hordozó objektum.
 */
public class picture {
    /**
     * Picture data holder; fields have no defaults and start null.
     */
    public String picid;
    public String picname;
    public String picnote;
}
