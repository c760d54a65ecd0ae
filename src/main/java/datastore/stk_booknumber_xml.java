/*
 * Holds a number, six language names, a note and a one-letter type. getHt fills every missing
 * language name with the first name that is present and turns the type letter into a numeric id.
 * getNamesht fills null or blank names with a default the caller passes in.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class stk_booknumber_xml implements Serializable {
    public String number=null;
    public String rom=null;
    public String hun=null;
    public String eng=null;
    public String ger=null;
    public String ukr=null;
    public String slk=null;
    public String note=null;
    public String type=null;
    public stk_booknumber_xml() {
    }
    public String toString(){
        return Tools.toString(this);
    }

    /**
     * The parameters come in the order number, hun, rom and so on, which differs from the field
     * order, so callers must follow this signature.
     */
    public void setValue(String _number, String _hun, String _rom, String _eng, String _ger, String _ukr, String _slk,String _note,String _type){
        this.number = _number;
        this.hun = _hun;
        this.rom = _rom;
        this.eng = _eng;
        this.ger = _ger;
        this.ukr = _ukr;
        this.slk = _slk;
        this.note = _note;
        this.type = _type;
    }

    /**
     * The fallback name is the first non-null one in the order hun, rom, eng, ger, ukr, slk. For
     * example, if only eng is "Book", all six keys get "Book". If every name is null, no language
     * key is added. Empty strings count as present here, unlike in getNamesht.
     */
    public Hashtable getHt(){
        Hashtable ht=new Hashtable();
        String name=null;
        if(hun!=null) name=hun;
        else if(rom!=null) name=rom;
        else if(eng!=null) name=eng;
        else if(ger!=null) name=ger;
        else if(ukr!=null) name=ukr;
        else if(slk!=null) name=slk;
        if(number!=null) ht.put("number",number);
        if(name!=null){
            ht.put("hun",hun==null?name:hun);
            ht.put("rom",rom==null?name:rom);
            ht.put("eng",eng==null?name:eng);
            ht.put("ger",ger==null?name:ger);
            ht.put("ukr",ukr==null?name:ukr);
            ht.put("slk",slk==null?name:slk);
        }
        ht.put("note",note==null?"":note);
        // Letters map as B to "1", K to "0", S to "3", A to "9" and U to "2", and any other letter
        // to "-1". A null type throws NullPointerException.
        ht.put("booknumbertype_id",type.compareTo("B")==0?"1"
                                   :type.compareTo("K")==0?"0"
                                   :type.compareTo("S")==0?"3"
                                   :type.compareTo("A")==0?"9"
                                   :type.compareTo("U")==0?"2"
                                   :"-1");


        return ht;
    }
    /**
     * A name that is null or only whitespace is replaced by defname. defname must not be null,
     * since Hashtable.put would throw.
     */
    public Hashtable getNamesht(String defname){
        Hashtable ht=new Hashtable();
        if(hun!=null&&hun.trim().compareTo("") !=0)ht.put("hun",hun);
        else ht.put("hun",defname);
        if(rom!=null&&rom.trim().compareTo("") !=0)ht.put("rom",rom);
        else ht.put("rom",defname);
        if(eng!=null&&eng.trim().compareTo("") !=0)ht.put("eng",eng);
        else ht.put("eng",defname);
        if(ger!=null&&ger.trim().compareTo("") !=0)ht.put("ger",ger);
        else ht.put("ger",defname);
        if(ukr!=null&&ukr.trim().compareTo("") !=0)ht.put("ukr",ukr);
        else ht.put("ukr",defname);
        if(slk!=null&&slk.trim().compareTo("") !=0)ht.put("slk",slk);
        else ht.put("slk",defname);
        return ht;
    }
}
