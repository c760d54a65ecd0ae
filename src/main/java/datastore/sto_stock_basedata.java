package datastore;

import java.io.Serializable;

public class sto_stock_basedata implements Serializable
{
    public static final String STATUS_NORMAL="0";
	public static final String STATUS_KIADAS_ALATT="-1";
	public static final String STATUS_BEVETEL_ALATT="1";
	public static final String STATUS_ATVETEL_ELUTASITVA="3";
	public static final String STATUS_ATVETEL_ELUTASITVA_SZERKALATT="-3";


    public datastore.sto_store_basedata store=null;
    public datastore.stk_matter_basedata matter=null;
    public datastore.stm_qualitydata quality=null;
    public String db_serialnumber=null;
    public String db_netto=null;
    public String db_brutto=null;
    public String db_type_in=null;
    public datastore.stk_matter_basedata pack=null;
    public datastore.stm_qualitydata pack_quality=null;
    public String db_pack_serialnumber=null;
    public String db_packnetto=null;
	/**
	 * When isedit is "1" the stock row is being edited rather than newly added.
	 */
	public String db_isedit=null; //készlet adat módosítás-e vagy új lap?
	public String db_ischeck=null; //belső megjelenítéshez viszt db_isedit "1" esetén. db_isedit ekkro kerül adatbázisba 0 - ra
	//store ,matter,quality - u-val validálni kell és csak ebben az esetben szabad readeditet egyediesíteni

    public String toString()
    {
		// This throws if store is null, and matter and pack are printed through their own
		// toString.
		String s="";
		s="store="+store.db_name+" ,matter="+matter+" ,netto="+db_netto+", brutto="+db_brutto+" ,pack"+pack;
    	return s;
    }
}
