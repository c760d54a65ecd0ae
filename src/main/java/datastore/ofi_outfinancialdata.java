package datastore;

import java.io.Serializable;

import tools.Tools;

/**
 * Title:        ofi_financialdata<p>
 * Description:  Pénzügyi adatok összefogására szolg alóadatcsomag
 *  - Az adatbeviteli oldalon ebből objektumból szedi ki a kontroller az adatokat
 *  - A megjelenítő oldalon fölállíthatliterálhelyettsítő<key,value> párokat tölt föl
 *
 */
public class ofi_outfinancialdata  implements Serializable {
  /**
   * Plain holder with no behaviour; both parts start null and are filled by the caller before use.
   */
  public fnc_financial_head headdata=null;
  public fnc_financial_item itemdata=null;
  public ofi_outfinancialdata() {
  }
  public String toString() {
    // Delegates the whole text form to Tools.toString, so field changes show up without editing
    // here.
    return Tools.toString(this);
  }
}
