/*
 * Holds one financial head and item pair as public fields, both null until a caller assigns them,
 * and toString delegates to Tools.
 */
package datastore;

import java.io.Serializable;

import tools.Tools;

public class ofi_infinancialdata implements Serializable
{
    public fnc_financial_head        headdata        = null;
    public fnc_financial_item        itemdata        = null;

    public String toString()
    {
	return Tools.toString(this);
    }

}
