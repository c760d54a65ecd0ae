/*
 * Pairs a property with an entity and compares them with form input held in a Hashtable.
 * getCodestr builds the identifying string used both as the selection id and as the base of the
 * input keys: code, code+"_id", code+"_comment" and code+"_combo". getNewPropEnt picks unsaved
 * entries (prop db_id "-1") that received input, and getModPropEnt picks saved ones whose input
 * differs. Both write the input into copies made by copydata.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class stk_propent implements Serializable {

  public stk_property prop = null;
  public stk_entity ent = null;

  /**
   * prop and ent must be non-null. With db_id "5", db_id_attr "12" and ent sid "7" the result is
   * "5;12;7"; a null id gives "NULL;12;7".
   */
  public String getCodestr() {

    String s = (this.prop.db_id==null?"NULL;":this.prop.db_id.concat(";"));
    s = (this.prop.db_id_attr==null?s.concat("NULL"):s.concat(this.prop.db_id_attr).concat(";"));
    s = (this.ent.db_sid==null?s.concat("NULL"):s.concat(this.ent.db_sid));

    return s;
  }


  public stk_propent copydata() {
    stk_propent newpropent = new stk_propent();
    newpropent.prop = this.prop.copydataNewProperty();
    newpropent.ent = this.ent.copydata();
    return newpropent;
  }


  public static Vector getSelectPropEnt(Vector v_ids, Vector v_propents, boolean isnewtoo) {
    Vector v_items = new Vector();
    if (v_ids == null || v_ids.size() == 0 || v_propents == null || v_propents.size() == 0)
      return v_items;

    // Matches by exact code string, adding an entry once per matching id, so a code listed twice
    // in v_ids is added twice. With isnewtoo false, entries whose prop db_id is "-1" are left out.
    for (int i = 0; i < v_propents.size(); i++) {
      stk_propent propent = (stk_propent) v_propents.get(i);
      for (int j = 0; j < v_ids.size(); j++) {
        if (propent.getCodestr().compareTo( (String) v_ids.get(j)) == 0) {
          //isnewtoo esetén az új (db_id==-1) elemeket is betesszük
          if (isnewtoo)
            v_items.addElement(propent);
          else if (!isnewtoo && propent.prop.db_id.compareTo("-1") != 0)
            v_items.addElement(propent);

        }
      }
    }
    return v_items;
  }


  public static Vector getNewPropEnt(Hashtable mitht, Vector v_propents) {
    //visszaadja az újakat (id_prop=-1) amikre rámódotttak
    Vector v_items = new Vector();
    if (mitht == null || v_propents == null || v_propents.size() == 0)
      return v_items;

    for (int i = 0; i < v_propents.size(); i++) {
      stk_propent propent = (stk_propent) v_propents.get(i);
      if (propent.prop.db_id.compareTo("-1") == 0) {
        String value;
        // For types "7" and "8" the value is read from code+"_id", and the text "NULL" becomes
        // null and then "".
        if ( (propent.prop.db_type.compareTo("7") == 0) ||
             (propent.prop.db_type.compareTo("8") == 0)) {
          value = (String) mitht.get(propent.getCodestr() + "_id");
          if ("NULL".equals(value))
            value = null;
        }
        else
          value = (String) mitht.get(propent.getCodestr());
        //value = combo_szurve_id (tablaidk.code_presatv) vagy edit mezőhöz tartozó szöveg
              // (combóhoz párhuzamos tábla vagy catcomb1/2)
        value = (value==null?"":value);

        String note = (String) mitht.get(propent.getCodestr() + "_comment");
        //note = [Megjegyzés] rögzítésenél belerakő extra szöveg
        note = (note==null?"":note);

        String idaddress;
        // Any exception, such as a missing "_combo" key or a null db_isaddress, falls back to
        // "-1", which counts as no address.
        try {
          idaddress = ( (propent.prop.db_isaddress.compareTo("0") == 0) ?
                       "-1" : //Ha address=0 akkor azt értékként kezeljük
                       mitht.get(propent.getCodestr() + "_combo").toString());
          //idaddress = partner-cím - mellé rögzíthető partner
        }
        catch (Exception e) {
          idaddress = "-1";
        }
        idaddress = (idaddress==null?"":idaddress);

        // A copy is made only when something was entered. For example, value "", note "" and
        // idaddress "-1" skip the entry, while a note alone is enough. An empty idaddress is
        // stored as "NULL".
        if (value.compareTo("")!=0 || note.compareTo("")!=0 || idaddress.compareTo("-1")!=0) {
          stk_propent newpropent = propent.copydata();
          newpropent.prop.db_value = value;
          newpropent.prop.db_note = note;
          newpropent.prop.db_id_address = (idaddress.compareTo("")==0 ? "NULL": idaddress);
          v_items.addElement(newpropent);
        }
      }
    }
    return v_items;
  }


//módosított
  public static Vector getModPropEnt(Hashtable mitht, Vector v_propents) {
    Vector v_items = new Vector();
    if (mitht == null || v_propents == null || v_propents.size() == 0)
      return v_items;

    for (int i = 0; i < v_propents.size(); i++) {
      stk_propent propent = (stk_propent) v_propents.get(i);
      // Unlike getNewPropEnt, a "NULL" read from the "_id" key is kept as text.
      if (propent.prop.db_id.compareTo("-1") != 0) {
        String value=null;
        if ( (propent.prop.db_type.compareTo("7") == 0) || //7=combó
             (propent.prop.db_type.compareTo("8") == 0)) { //8=combó[szöveges beírás nem lehetséges]
          value = (String) mitht.get(propent.getCodestr() + "_id");
            //value = combo_szurve_id (tablaidk.code_presatv)
        }else
          value = (String) mitht.get(propent.getCodestr());
          //value = edit mezőhöz tartozó szöveg vagy combóhoz nem párhuzamos tábla vagy catcomb1/2

        value=(value==null?"":value);

        String note = (String) mitht.get(propent.getCodestr() + "_comment");
          //note = [Megjegyzés rögzítésenél belerakő extra szöveg]
        note=(note==null?"":note);
        String idaddress=null;
        try {
          idaddress = ( (propent.prop.db_isaddress.compareTo("0") == 0) ?
                       "-1" : //Ha address=0 akkor azt értékként kezeljük
                       mitht.get(propent.getCodestr() + "_combo").toString());
          //idaddress = partner-cím - mellé rögzíthető partner
        }
        catch (Exception e) {
          idaddress = "-1";
        }
        idaddress=(idaddress==null?"-1":idaddress); //Máskép esem soha nem frissül

        // Compares against the stored values, so db_value and db_note must be non-null. A key
        // missing from mitht reads as "". The address counts only when db_id_address is already
        // set. For example, stored "A" with input "B" yields a copy whose db_value is "B".
        if (value.compareTo(propent.prop.db_value)!=0 ||
            note.compareTo(propent.prop.db_note)!=0 ||
            (propent.prop.db_id_address!=null

             ?
             idaddress.compareTo(propent.prop.db_id_address)!=0 //modosithato
             :
             false)) {
          stk_propent modpropent = propent.copydata();
          modpropent.prop.db_value = value;
          modpropent.prop.db_note = note;
          modpropent.prop.db_id_address = ( (idaddress.compareTo("")==0)?"NULL":idaddress);
          v_items.addElement(modpropent);
        }
      }
    }
    return v_items;
  }



  public String toString() {
    // No separator comes between the code string and "prop=", giving for example "5;12;7prop=abc
    // ent=X".
    String outval = this.getCodestr()+
        "prop=" + this.prop.db_value + " " + //Edit mező!
        "ent=" + this.ent.db_name; //Partnernév

    return outval;
  }

}
