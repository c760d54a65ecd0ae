/*
 * Gathers the data for one transport and one partner by copying base fields from a fuv_planmain
 * and naming the carrier from the car record. loadBaseDataFromFuvar fills only the transport, car
 * and store fields and leaves the partner, firm and station fields as they were.
 */
package datastore;

import java.io.Serializable;
import java.util.Vector;

public class fuv_ekaer_partner implements Serializable
{
    public String db_id_fuvar=null;
    public String db_fuvar_date=null;
    public String db_name=null;
    public String EKAER_uploadnumber=null;
    public String db_id_car=null;
    public fuv_car car=null;
    public String db_begin_time=null;
    public String partnername=null;
    public String partner_sid=null;
    public String partner_taxnumber=null;
    public String firm_name=null;
    public String firm_taxnumber=null;
    public stk_address firm_company_address=null;
    public String storename=null;
    public String store_id=null;
    public stk_address storeaddress=null;
    public stk_address partner_company_address=null;
    public Vector<fuv_planhead> v_partner_station =null;

    public fuv_ekaer_partner()
    {
    }

    public void loadBaseDataFromFuvar(fuv_planmain fuvar)
    {
	db_id_fuvar=fuvar.db_id;
	db_fuvar_date=fuvar.db_fuvar_date;
	db_id_car=fuvar.db_id_car;
	// Shares the same fuv_car object with the fuvar rather than copying it, so a change made
	// through one is seen through the other.
	car=fuvar.car;
	db_name=fuvar.db_name;
	storename=fuvar.storename;
	storeaddress=fuvar.storeaddress;
	store_id=fuvar.db_store_id;
	db_begin_time=fuvar.db_begin_time; 
    }

    // Car type "0" means the firm itself is the carrier
    public String getFuvarozo()
    {
	if(car!=null)
	{
	    if(car.db_type.equals("0")) return firm_name;
	    else return car.db_name;
	}
	return null;
    }

}
