/*
 * Holds one line of a production sheet as strings and turns it into a single make_list_row through
 * togyartasrowVector, so a sheet line can feed the make_list_row list and table code. The produced
 * row uses "0" or empty placeholders for every stock, store and pack id. It uses sum_weight for
 * all three quantity fields and "kg" as the unit.
 */
package datastore;

import java.util.Vector;

import tools.Tools;

public class make_makingsheet_row{
  public String type;

  public String sorszam="";
  public String descript="";
  public String duration="";

  public String matter="";
  public String mattercode="";

  public String matter_sid="";

  public Vector matter_sarzs_data = new Vector();

  public String sum_weight="";
  public String sum_weight_recipe1000kg="";
  public String hatoanyag="";
  public String hatoa ="";
  public String homerseklet;


  public String chk_text = "";
  public String isfixnetto=null;


  public static int GYLAP_TETELEK_SARZSSZAM = 0; //   batchnumber
  public static int GYLAP_TETELEK_SZAMITOTT_MENNYISEG = 1; //qty
  public static int GYLAP_TETELEK_URES_MENNYISEG = 2;
  public static int GYLAP_TETELEK_HATOANYAG = 3;
  public static final String TECH_NORMAL = "0";
  public static final String TECH_MATTERADD = "1";
  public static final String TECH_CHECK = "2";

  public Vector matter_sarzs_used_weights;


  public Vector<make_list_row> togyartasrowVector() {
    Vector<make_list_row> v = new Vector<make_list_row>();
    make_list_row row = new make_list_row();
    row.id_stockid = "0";
    row.icon = "";
    row.id_matter_sid = this.matter_sid;
    row.id_idc = this.mattercode;
    row.id_store_id = "0";
    // sum_weight must be numeric text if the row is later passed to getDtmRow, which parses
    // mennyiseg as a BigDecimal.
    row.id_mennyiseg = this.sum_weight;

    row.id_pack_stockid = "0";
    row.id_pack_sid = "0";
    row.id_packidc = "";

    row.recepturas_mennyiseg = row.id_mennyiseg;
    row.atmozgatando_mennyiseg = "0";

    row.mattername = this.matter;
    row.idc = "";
    row.mennyiseg = row.id_mennyiseg;
    row.me = "kg";

    // a hatoa első, szóközig tartó tagja a mért érték
    try {
        // For hatoa "12.5 %" this gives "12.5", while recepturas_hatoa keeps the whole "12.5 %". A
        // null hatoa throws inside split and falls back to "0".
        row.measure_hatoa = this.hatoa.split(" ")[0];
    } catch (Exception e) {
        row.measure_hatoa = "0";
    }
    row.recepturas_hatoa = this.hatoa;

    row.storename = "";
    row.pack = "";
    row.packnetto = "0";
    row.packidc = "";
    row.note = "";
    v.add(row);
    return v;
  }


  public String toString(){
    return Tools.toString(this);
  }

}
