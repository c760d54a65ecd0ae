/*
 * Holds one group row together with Vectors of its entities and properties. copydata copies the
 * scalar fields, clearing a placeholder id and dropping ispublic and both Vectors. The static
 * getProperties looks up a group's property list by id.
 */
package datastore;

import java.util.Vector;

public class stk_group  implements java.io.Serializable  {


    public String db_id = null;
    public String db_id_reg = null;
    public String db_regidc = null;
    public String db_name = null;
    public String db_icon = null;
    public String db_note = null;
    public String db_ispublic = null;
    public Vector entities = null;
    public Vector properties = null;
   
    public String db_effectdate = null;
    public String db_lastmoddate = null;
    public String db_expdate = null;
    public String db_id_usercreat = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;

    public String usercreat = null;
    public String usermod = null;
    public String userdel = null;

    public stk_group() {
    }

    /**
     * A null id yields the literal "-1;" with a trailing semicolon; a set id is returned
     * unchanged.
     */
    public String getCodestr() {
        String s = ((this.db_id == null) ? "-1;" : this.db_id);
        return s;

    }

    public stk_group copydata() {
        stk_group newgroup = new stk_group();

        // The id is kept only if it is neither "NULL" nor empty: "NULL" becomes null, while "7"
        // stays "7".
        newgroup.db_id =
                this.db_id == null ? null : this.db_id.compareTo("NULL") != 0 &&
                this.db_id.compareTo("") != 0 ? this.db_id : null;
        newgroup.db_id_reg = this.db_id_reg;
        newgroup.db_regidc = this.db_regidc;
        newgroup.db_name = this.db_name;
        newgroup.db_icon = this.db_icon;
        newgroup.db_note = this.db_note;

        // ispublic, entities and properties start null in the copy, and usercreat, usermod and
        // userdel are not copied at all.
        newgroup.db_ispublic = null;

        newgroup.db_effectdate = this.db_effectdate;
        newgroup.db_lastmoddate = this.db_lastmoddate;
        newgroup.db_expdate = this.db_expdate;
        newgroup.db_id_usercreat = this.db_id_usercreat;
        newgroup.db_id_usermod = this.db_id_usermod;
        newgroup.db_id_userdel = this.db_id_userdel;

        newgroup.entities = null;
        newgroup.properties = null;


        return newgroup;
    }


    public String toString() {
        // A null id or name is rendered as "null".
        return this.db_id + ";" + this.db_name;
    }

    /**
     * Returns the properties of the first group whose db_id equals id exactly, with no trimming.
     * Returns null for a null list, a null id or no match; a matching group may itself hold null
     * properties.
     */
    public static Vector getProperties(Vector v_groups, String id){
        if (v_groups == null||(id==null)) {
            return null;
        } else {
            for (int i = 0; i < v_groups.size(); i++) {
                stk_group group = ((stk_group) v_groups.get(i));
                
                if (group.db_id.compareTo(id) == 0) {
                    return group.properties;
                }
            }
            return null;
        }
        
    }
}
