package datastore;

import java.io.Serializable;

import tools.Tools;

/**
 * Title:        ofi_partnerdata<p>
 * Description:  Partnerazonosítók összefogására szolg adatcsomag
 *  - Az adatbeviteli oldalon ebből objektumból szedi ki a kontroller az adatokat
 *  - A megjelenítő oldalon fölállíthat literálhelyettsítő <key,value> párokat tölt föl
 *
 */
public class ofi_partnerdata  implements Serializable 
{
    /**
     * Identifier and currencies of one partner; every field may stay null until filled.
     */
    public String          partner_sid     = null;  // Partner_sid
    public String          partner_id      = null;  // Partner azonosító
    public String          partnername     = null;  // Partner név
    public stk_dict_data   paycur          = null;  // Fizetési pénznem
    public stk_dict_data   pricerulecur    = null;  // Árkonstrukció pénznem
    
    /**
     * Empty constructor leaves every field null.
     */
    public ofi_partnerdata() 
    {
    }
    public String toString() 
    {
        return Tools.toString(this);
    }
    //---------------------------------------------------------------------------
}
