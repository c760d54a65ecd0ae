/*
 * Pairs an entity with one address (type "0") or with a vector of addresses (type "1").
 * getAddrVEnt folds a flat vector of pairs into type-"1" records, one for each run of consecutive
 * entries with the same entity name. getAddresses then looks up one entity's address vector in
 * such a grouped vector by sid. getCodestr and copydata need both address and ent to be set.
 */
package datastore;

import java.io.Serializable;
import java.util.Vector;

import tools.Tools;

public class stk_addrent implements Serializable{ //lehet cim es partner, vagy bronlapok
    public stk_address address=null;
    public stk_entity ent=null;
    public Vector addresses=null;
    public String addrent_type="0";  // 0=simpletype address, 1=addressholder entitytype

    public stk_addrent(){
    }
    /**
     * Builds "addressId;entitySid" and writes "NULL" for a missing part; for example id "12" with
     * a null sid gives "12;NULL".
     */
    public String getCodestr() {
        String s=address.db_id ==null?"NULL;":address.db_id.concat(";");
        s=ent.db_sid   ==null?s.concat("NULL")      :s.concat(ent.db_sid   );
        return s;
    }
    /**
     * Only address and ent are copied, through their own copy methods. The addresses vector is not
     * carried over, and the copy keeps the default type "0".
     */
    public stk_addrent copydata() { // az egyedit masol, a vektorokban levo cimeket NEM
        stk_addrent newaddrent=new stk_addrent();
        newaddrent.address      =address.copydataNewAddress();
        newaddrent.ent          =ent.copydata();
        return newaddrent;
    }
    public String toString() {return  Tools.toString(this);}

    /**
     * Only neighbouring entries with equal names are merged, so the names A, A, B, A give three
     * groups, not two. Each group takes its entity from the first entry of the run.
     */
    public static Vector getAddrVEnt(Vector v_addrents) {
        // adat beolvasas Vector<stk_addrent> alapjan
        // az addrentvektorban egymas mellett vannak az entityk
        //csak az entities-re boolak a cimeket egyetlen szerkezetben
        Vector v_newaddrents =new Vector();
        stk_addrent newaddrent  =null;
        stk_addrent addrent     =null;
        String prevname         ="";

        if(v_addrents!=null) {
        for (int i=0;i<v_addrents.size();i++){
            addrent    =(stk_addrent)v_addrents.get(i);
            //masik entityhez valo cimek
            if(prevname.compareTo(addrent.ent.db_name)!=0){
                // When a new name appears, the group built so far is added to the result; at i 0
                // no group exists yet.
                if(i!=0) v_newaddrents.addElement(newaddrent);
                newaddrent         =new stk_addrent();
                newaddrent.addrent_type="1";
                newaddrent.ent     =addrent.ent;
                newaddrent.addresses=new Vector() ;
                // A type-"0" entry adds its single address, and any other entry adds its whole
                // addresses vector.
                if(addrent.addrent_type.compareTo("0")==0 && addrent.address!=null) newaddrent.addresses.addElement(addrent.address);
                else    if(addrent.addresses!=null) newaddrent.addresses.addAll(addrent.addresses);
            }
            else{//azonos partner cimerol van szo
                if(addrent.addrent_type.compareTo("0")==0 && addrent.address!=null) newaddrent.addresses.addElement(addrent.address);
                else if(addrent.addresses!=null) newaddrent.addresses.addAll(addrent.addresses);
            }
            prevname =newaddrent.ent.db_name;
        }
        // the last entity group is closed after the loop
        if(newaddrent!=null) v_newaddrents.addElement(newaddrent);
    }
    return v_newaddrents;
    }

    /**
     * Only the first element is checked for type "1", and if it is not, the whole input is treated
     * as ungrouped and an empty vector is returned. On a match the record's own addresses vector
     * is returned, so changes to it change the record. No match, or a null vector, gives an empty
     * vector.
     */
    public Vector getAddresses(Vector v_addrent,String sid_entity) {
        if (v_addrent==null||v_addrent.size()==0){
            return new Vector();
        }
        stk_addrent addrent=(stk_addrent)v_addrent.get(0);
        if(addrent.addrent_type.compareTo("1")!=0){
            return new Vector();
        }
        for (int i=0;i<v_addrent.size();i++){
            addrent=(stk_addrent)v_addrent.get(i);
            if(addrent.ent.db_sid.compareTo(sid_entity)==0){
                if(addrent.addresses==null)return new Vector();
                return addrent.addresses;
            }
        }
        return new Vector();
    }
}
