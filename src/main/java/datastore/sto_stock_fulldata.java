package datastore;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Egy keszletsor (STO_ST) teljes adatai: a tetel, a minoseg, a csomagolas keszletsora (indata),
 * a beszerzesi adatok, a foglalas, a raktari kiegeszito oszlopok (t1..t5 szoveg, n1..n5 szam,
 * d1..d5 datum) es a klienstol jovo mozgatasi adatok (inputdata).
 */
public class sto_stock_fulldata implements Serializable
{
    public String db_id=null;
    public sto_store_basedata store=null;
    public stk_matter_basedata matter=null;
    public stm_qualitydata quality=null;
    public String db_serialnumber=null;
    public String db_netto=null;
    public String db_brutto=null;
    public int db_type_in=0;
    public String db_price=null;
    public String db_saleprice=null;
    public String db_lastmoddate=null;
    public String note=null;
    /** beszerzesi adatok (stm_purchasedata) */
    public Vector db_beszinfok=null;
    /** foglalas, ha van */
    public stm_occupdata occup=null;
    /** a csomagolas keszletsora, ha a tetel csomagolt */
    public sto_stock_fulldata indata=null;
    /**
     * A kliens altal megadott mozgatasi adatok, a hivo fuggvenytol fuggo jelentessel: kiadasnal
     * 0 netto, 1 brutto, 2 csomag netto, 4 eladasi ar, 5 eladasi ar penzneme; csomagolas
     * valtasnal 3..9 az uj csomagolas adatai (sid, netto, ..., ar, minoseg, projekt, azonosito).
     */
    public String[] inputdata=null;
    /** "1": a keszletsor szerkesztes alatt all, "0": kesz */
    public String db_isedit=null;
    /** "1": a keszletsor ellenorzott */
    public String db_ischeck=null;
    /**
     * The free columns are all held as strings, the numeric n and date d ones too, so no number or
     * date format is enforced here.
     */
    public String db_t1=null,db_t2=null,db_t3=null,db_t4=null,db_t5=null;
    public String db_n1=null,db_n2=null,db_n3=null,db_n4=null,db_n5=null;
    public String db_d1=null,db_d2=null,db_d3=null,db_d4=null,db_d5=null;

    /**
     * Megnezi, hogy minden sor kesz (db_isedit "0") es ellenorzott (db_ischeck "1").
     * Valasz: "ret" (Boolean) es hiba eseten "msg" (az elso hibas sor oka, nyelvi kulcs).
     */
    public static Hashtable isReadyCheckedRows(Vector v_stocks)
    {
        Hashtable ht=new Hashtable();
        // Rows are checked in order and the first failing row decides msg. An empty vector gives
        // ret TRUE with no msg; a null vector throws.
        for (int i=0;i<v_stocks.size();i++)
        {
            sto_stock_fulldata stockdata=(sto_stock_fulldata)v_stocks.get(i);
            // A null row, or one without a matter, is reported as a missing parameter before its
            // flags are read.
            if (stockdata==null || stockdata.matter==null) {
                ht.put("ret",Boolean.FALSE);
                ht.put("msg","msg_empty_parameter");
                return ht;
            }
            // Only the exact string "0" counts as finished. Null or any other value, even "00",
            // refuses the whole set.
            if (stockdata.db_isedit==null || stockdata.db_isedit.compareTo("0")!=0) {
                ht.put("ret",Boolean.FALSE);
                ht.put("msg","msg_moveout_denied_isedit");
                return ht;
            }
            // A finished row must also be checked, and only the exact string "1" passes.
            if (stockdata.db_ischeck==null || stockdata.db_ischeck.compareTo("1")!=0) {
                ht.put("ret",Boolean.FALSE);
                ht.put("msg","msg_moveout_denied_ischecknot");
                return ht;
            }
        }
        ht.put("ret",Boolean.TRUE);
        return ht;
    }

    public String toString()
    {
        return tools.Tools.toString(this);
    }
}
