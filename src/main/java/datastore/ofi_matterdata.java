/*
 * Carries a partner matter's identifiers and names together with matter, mennyisegiegys, tax and
 * vtsz fields as public strings, all null until set. ofi_indeliverydata's class-named method reads
 * partnermatter_id and partnermatter from it.
 */
package datastore;

import java.io.Serializable;

import tools.Tools;

public class ofi_matterdata implements Serializable
{
    public String   partnermatter_id                    = null;
    public String   partnermatter		  	= null;
    public String   partnermatter_csz		  	= null;
    public String   matter_sid			  	= null;
    public String   matter_id			  	= null;
    public String   mattername                          = null;

    public String   matter_code			  	= null;
    public String   mennyisegiegys			= null;
    public String   mennyisegiegys_id			= null;

    public String   tax                                 = null;
    public String   tax_id                              = null;

    public String   vtsz			        = null;
    public String   vtsz_id			        = null;

    public String toString()
    {
	return Tools.toString(this);
    }

}
