/*
 * Serializable record for one entity row: ids, name, note, icon, search name, three dates and
 * three user ids. copydata returns a new instance with every field assigned from this one. Because
 * Strings cannot change, the copy and the source stay independent.
 */
package datastore;

public class stk_entity implements java.io.Serializable{
    // id;sid;ENTNAME; ENTNOTE;ICONNAME; SEARCHNAME;EFFECTDATE;LASTMODDATE;EXPDATE;
    // ID_USERCREATE;ID_USERMOD;ID_USERDELETE
    public String db_id=null;
    public String db_sid=null;
    /**
     * These four fields have no initializer but, as fields, still start as null.
     */
    public String db_name;
    public String db_note;
    public String db_iconname;
    public String db_searchname;
    public String db_effectdate=null;
    public String db_lastmoddate=null;
    public String db_expdate=null;
    public String db_id_usercreat=null;
    public String db_id_usermod=null;
    public String db_id_userdel=null;
    
    public stk_entity copydata(){
        stk_entity ent=new stk_entity();
        ent.db_id=this.db_id;
        ent.db_sid=this.db_sid;
        ent.db_name=this.db_name;
        ent.db_note=this.db_note;
        ent.db_iconname=this.db_iconname;
        ent.db_searchname=this.db_searchname;
        ent.db_effectdate=this.db_effectdate;
        ent.db_lastmoddate=this.db_lastmoddate;
        ent.db_expdate=this.db_expdate;
        ent.db_id_usercreat=this.db_id_usercreat;
        ent.db_id_usermod=this.db_id_usermod;
        ent.db_id_userdel=this.db_id_userdel;
        return ent;
    }
}
