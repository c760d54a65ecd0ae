/*
 * Holds one dictionary entry: a registry id, names, the owning dictionary's id, name and idc, a
 * note, and the text fields hun, rom, eng, ger, ukr and slk. The seven-argument constructor fills
 * the identity fields and hun, sets note to "", and leaves rom, eng, ger, ukr and slk null. getHt
 * exports the names and texts.
 */
package datastore;

import java.util.Hashtable;

public class stk_dict_data implements java.io.Serializable{
    public String id_reg=null;    
    public String hun=null;
    public String name=null;
    public String idc=null;
    public String id_dict=null;
    public String dictname=null;
    public String dictidc=null;
    public String note=null;    
    public String rom=null;
    public String eng=null;
    public String ger=null;
    public String ukr=null;
    public String slk=null;

    public stk_dict_data(){
        
    }
    /**
     * Here note becomes "", whereas the no-argument constructor leaves it null.
     */
    public stk_dict_data(String p_id_reg,String p_hun,String p_name,String p_idc,String p_id_dict,String p_dictname,String p_dictidc
    ){
        this.id_reg=p_id_reg;
        this.hun=p_hun;
        this.name=p_name;
        this.idc=p_idc;
        this.id_dict=p_id_dict;        
        this.dictname=p_dictname;
        this.dictidc=p_dictidc;
        this.note="";
    }
    public String toString(){
        return tools.Tools.toString(this);
    }

    /**
     * Language fields never come out null, but id_reg is left out when null, since Hashtable
     * cannot hold a null value.
     */
    public Hashtable getHt(){
        Hashtable retht=new Hashtable();
        
        if(this.id_reg!=null) retht.put("id_reg",this.id_reg);
        retht.put("name",this.name==null?"":this.name);
        retht.put("hun",this.hun==null?"":this.hun);        
        
        retht.put("rom",this.rom==null?"":this.rom);
        retht.put("eng",this.eng==null?"":this.eng);
        retht.put("ger",this.ger==null?"":this.ger);
        retht.put("ukr",this.ukr==null?"":this.ukr);
        retht.put("slk",this.slk==null?"":this.slk);
        
        return retht;
    }
}
