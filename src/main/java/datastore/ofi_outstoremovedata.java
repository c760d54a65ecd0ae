package datastore;

import java.io.Serializable;

import tools.Tools;

/**
 * Title:        ofi_stremovedata<p>
 * Description:  Tételes raktárbeni mennyiségi rögzitésesekadatok összefogására szolg adatcsomag
 *  - Az adatbeviteli oldalon ebből objektumból szedi ki a kontroller az adatokat
 *  - A megjelenítő oldalon fölállíthat literál helyettsítő <key,value> párokat tölt föl
 *
 */
public class ofi_outstoremovedata  implements Serializable {
  /**
   * Pairs a storage movement head with one of its items; both start null.
   */
  public stm_storemove_head     headdata    = null;
  public stm_storemove_item     itemdata    = null;
  public ofi_outstoremovedata() {
  }
  public String toString() {
    // Text form comes from Tools.toString over all fields.
    return Tools.toString(this);
  }
}
