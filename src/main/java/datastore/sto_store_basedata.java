/*
 * Holds one store's base data as public fields, including the id, name, document letter, project,
 * type and address details. It formats itself through the shared Tools.toString helper.
 */
package datastore;

import java.io.Serializable;

/**
 * Egy raktar (V_STORE sor) alapadatai; a bl_sto2_services.getstoredata tolti.
 */
public class sto_store_basedata implements Serializable
{
    public String db_id=null;
    public String db_name=null;
    public String db_char=null;       //bizonylat betujel (NR_C)
    public String db_note=null;
    public String db_icon=null;
    public String db_lastmoddate=null;
    public String db_id_proj=null;
    public String db_type=null;
    public String db_id_address=null; //a raktar cime (SID_AD)
    public String address=null;
    public String county=null;
    public String country=null;

    public sto_store_basedata()
    {
    }

    /**
     * The arguments map to the fields in the order they are declared. Swapping two String
     * arguments compiles silently, so callers must keep this exact order.
     */
    public sto_store_basedata(String p_id,String p_name,String p_char,String p_note,String p_icon,String p_lastmoddate,
                              String p_id_proj,String p_type,String p_id_address,String p_address,String p_county,String p_country)
    {
        this.db_id=p_id;
        this.db_name=p_name;
        this.db_char=p_char;
        this.db_note=p_note;
        this.db_icon=p_icon;
        this.db_lastmoddate=p_lastmoddate;
        this.db_id_proj=p_id_proj;
        this.db_type=p_type;
        this.db_id_address=p_id_address;
        this.address=p_address;
        this.county=p_county;
        this.country=p_country;
    }

    public String toString()
    {
        // The text comes entirely from Tools.toString applied to this object.
        return tools.Tools.toString(this);
    }
}
