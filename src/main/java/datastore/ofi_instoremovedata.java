/*
 * Holds one store movement head and item pair as public fields, both null until a caller assigns
 * them, and toString delegates to Tools.
 */
package datastore;

import java.io.Serializable;

import tools.Tools;

public class ofi_instoremovedata implements Serializable
{
    public stm_storemove_head        headdata        = null;
    public stm_storemove_item        itemdata        = null;

    public String toString()
    {
	return Tools.toString(this);
    }

}
