/*
 * Holds one stop of a transport route as a zip code and a trimmed city name, plus an optional id
 * and an occurrence counter that fuv_fuvarok raises when the same zip or city recurs.
 */
package datastore;

import java.io.Serializable;

public class fuv_fuvarelem implements Serializable {
    public  static final String 	FUV_WHO_DELIVER_CUSTOMER = 	"1";
    public  static final String 	FUV_WHO_DELIVER_SUPPLIER = 	"2";
    public  static final String 	FUV_WHO_DELIVER_FIRM = 		"0";
    public  static final String 	FUV_WHO_DELIVER_OTHER = 	"3";
    public	String		id = null;
    public	String 	    irszam=null;
    public	String 	    varos=null;
    /**
     * Starts at 1 so a new element counts its own first occurrence.
     */
    public	int 	    gyakorisag=1;

    public int getGyakorisag() {
        return gyakorisag;
    }

    public fuv_fuvarelem(String id, String irszam, String varos) {
        this.id = id;
        this.varos = getVarosTrim(varos);
        this.irszam = irszam;
    }

    public fuv_fuvarelem(String irszam, String varos) {
        this.varos = getVarosTrim(varos);
        this.irszam = irszam;
    }

    /**
     * A varos string elejérõl kiveszi a szöközzel elválasztott elsõ szót
     */
    public String getVarosTrim(String varos ) {
        String s="";
        // Keeps only the text before the first space, e.g. "Szeged X" becomes "Szeged". A leading
        // space yields "", and a null city throws NullPointerException in both constructors.
        int index = varos.indexOf(' ');

        if (index != -1){
            s = varos.substring(0,index);
        }else {
            s=varos;
        }
        return s;
    }

    public String plainString() {
        // Produces "zip:city," e.g. "6720:Szeged,", which fuv_fuvarok splits on comma and colon.
        return irszam+':'+varos + ',';
    }

    @Override
    public String toString() {
        return "fuv_fuvarelem{" +
                "gyakorisag=" + gyakorisag +
                ", irszam='" + irszam + '\'' +
                ", varos='" + varos + '\'' +
                '}';
    }
}
