/*
 * Holds one contact person and their emails as a vector of properties. It gives a shallow copy,
 * the emails joined into one string and a one-cell row for a search dialog.
 */
package datastore;

import java.io.Serializable;
import java.util.Vector;

import tools.Tools;

public class stk_conperson implements Serializable{
    public String db_id=null;
    public String db_sid=null;
    public String db_name=null;
    public Vector emails=null;
    public String db_iconname=null;
    public String beosztas=null;
    public String db_searchname=null;
    public String db_note=null;
    public String db_id_partner=null;
    public String db_sid_partner=null;
    public String db_id_address=null;
    public String db_effectdate     =null;
    public String db_lastmoddate    =null;
    public String db_expdate        =null;
    public String db_id_usercreat   =null;
    public String db_id_usermod     =null;
    public String db_id_userdel     =null;
    public stk_address address=null;

    public stk_conperson() {
    }
    /**
     * Copies all 18 fields by reference, so the emails vector and the address object are shared
     * with the original. A change made through one of them shows in the other.
     */
    public stk_conperson copydataNewConPerson() {
        stk_conperson conperson=new stk_conperson();
        conperson.db_id             =db_id;
        conperson.db_sid            =db_sid;
        conperson.db_name           =db_name;
        conperson.emails            =emails;
        conperson.db_iconname       =db_iconname;
        conperson.db_searchname     =db_searchname;
        conperson.db_note           =db_note;
        conperson.db_id_partner     =db_id_partner;
        conperson.db_sid_partner    =db_sid_partner;
        conperson.db_id_address     =db_id_address;
        conperson.db_effectdate     =db_effectdate;
        conperson.db_lastmoddate    =db_lastmoddate;
        conperson.db_expdate        =db_expdate;
        conperson.db_id_usercreat   =db_id_usercreat;
        conperson.db_id_usermod     =db_id_usermod;
        conperson.db_id_userdel     =db_id_userdel;
        conperson.address           =address;
        conperson.beosztas          =beosztas;
        return conperson;
    }
    /**
     * Joins the db_value of each element with ";". Every element must be an stk_property, or the
     * cast fails. Example: "a@x" and "b@y" give "a@x;b@y". A null vector or an empty one gives "".
     */
    public String getEmailString(){
        String email="";
        if(emails==null)return "";
        for(int i=0;i<emails.size();i++){
            if(i!=0)email=email.concat(";");
            email=email.concat(((stk_property)emails.get(i)).db_value);
        }
        return email;
    }

    public String toString(){return  Tools.toString(this);}
    /**
     * The cell holds the id (or "NULL") and db_name as its title, with "?" when the name is null.
     * Its only tag is the id.
     */
    public Vector getSimpleData () { //get data to search dialog
        Vector v=new Vector();
        a_TableCellData cell=new a_TableCellData (
            db_id   ==null?"NULL":db_id
            ,getTitle() ==null?"?":getTitle());
        String []tags={         db_id        ==null?"NULL":db_id};
        cell.setTags(tags);
        v.addElement(cell);
        return v;
    }
    private String getTitle() {
        return db_name;
    }
}
