/*
 * Pairs a file name with its raw byte content; both start as null.
 */
package datastore;

import java.io.Serializable;

public class ds_imagetype implements Serializable {
    
    public String filename = null;
    public byte[] content = null;
    
}
