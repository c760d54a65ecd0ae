/*
 * Converts material list rows between make_list_row objects and a Swing DefaultTableModel, and
 * groups, filters and sums them. getDtm pairs getDtmColVector with getDtmDataVector, which calls
 * getDtmRow for each row; both build columns in the same order for a given list type, so headers
 * and cells line up. getGyartasVector reverses the conversion, reading ids back from the
 * a_TableCellData in column 0 and the visible values by column index. The list type decides which
 * optional columns appear.
 */
package datastore;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import tools.Tools;

public class make_list_row{
  //Listaelem

  public static final int LIST_ROW_NORMAL = 0;
  /**
   * List types are passed as pListType to select columns; iconht maps each of them to an icon
   * name.
   */
  public static final int LIST_ROW_BEMERENDO = 1;
  public static final int LIST_ROW_ATMOZGATANDO = 2;
  public static final int LIST_ROW_HIANY = 3;

  public int listtype = 0;
  /**
   * Shared by all instances and filled by the constructor.
   */
  public static Hashtable iconht = new Hashtable();


  public String id_stockid=null;
  public String id_matter_sid=null;
  public String id_idc=null;
  public String id_store_id=null;;
  public String id_mennyiseg=null;

  public String id_pack_stockid=null;
  public String id_pack_sid=null;
  public String id_packidc=null;

  public String icon=null;
  public String mattername=null;
  public String idc=null;
  public String mennyiseg=null;
  public String me=null;
  public String recepturas_mennyiseg = null;
  public String atmozgatando_mennyiseg = null;


  public String measure_hatoa=null;
  public String recepturas_hatoa = null;;

  public String storename=null;
  public String pack=null;
  public String packnetto=null;
  public String packidc=null;
  public String atmozgatando_packnetto = null;
  public String note=null;

  /**
   * Every construction puts the same four int-to-icon pairs into the shared iconht again. The keys
   * are autoboxed to Integer, so lookups must use Integer keys.
   */
  public make_list_row() {
    iconht.put(this.LIST_ROW_NORMAL, "okmini");
    iconht.put(this.LIST_ROW_BEMERENDO, "inbox2");
    iconht.put(this.LIST_ROW_ATMOZGATANDO, "storein");
    iconht.put(this.LIST_ROW_HIANY, "carry");
  }

  /**
   * The first cell carries the hidden ids: a_TableCellData gets id_stockid as its id, mattername
   * as its title and a 15-slot tag array whose slots 0 to 8 hold the id_ fields and the two
   * quantities. NORMAL and BEMERENDO rows get 11 cells, ATMOZGATANDO adds two cells for a total of
   * 13, and HIANY drops pack, packnetto and packidc for a total of 8.
   */
  public Vector getDtmRow(int pListType){
      Vector v_dtmrow = new Vector();

      a_TableCellData cell = new a_TableCellData();
      cell.setId(this.id_stockid);

      cell.setIconname(this.icon);
      // Slots 9 to 14 keep their "0" filler; the ternaries on the next lines keep tags 0 to 2
      // non-null.
      cell.setTags(new String[]{"0","0","0","0","0","0","0","0","0","0","0","0","0","0","0"});
      cell.setTag(0, this.id_matter_sid==null?"?":this.id_matter_sid);
      cell.setTag(1, this.id_idc==null?"":this.id_idc);
      cell.setTag(2, this.id_store_id==null?"0":this.id_store_id);
      cell.setTag(3, this.id_mennyiseg);
      cell.setTag(4, this.id_pack_stockid);
      cell.setTag(5, this.id_pack_sid);
      cell.setTag(6, this.id_packidc);
      cell.setTag(7,this.recepturas_mennyiseg);
      cell.setTag(8,this.atmozgatando_mennyiseg);


      cell.setTitle(this.mattername);

      v_dtmrow.add(cell);
      v_dtmrow.add(this.idc);
      // mennyiseg must be numeric text: null throws NullPointerException and any other non-numeric
      // text throws NumberFormatException.
      v_dtmrow.add(new BigDecimal(this.mennyiseg));
      v_dtmrow.add(this.me);

      if (pListType == this.LIST_ROW_ATMOZGATANDO) {
          v_dtmrow.add(this.atmozgatando_mennyiseg.equals("") ? null: new BigDecimal(this.atmozgatando_mennyiseg));
      }

      // An empty string becomes an empty cell, but a null measure_hatoa or recepturas_hatoa throws
      // NullPointerException.
      v_dtmrow.add(this.measure_hatoa.equals("") ? null: new BigDecimal(this.measure_hatoa));
      v_dtmrow.add(this.recepturas_hatoa.equals("") ? null: new BigDecimal(this.recepturas_hatoa));

      v_dtmrow.add(this.storename);
      if (pListType != this.LIST_ROW_HIANY) {
          v_dtmrow.add(this.pack);
          // packnetto is the only one of these that also accepts null and the text "NULL" in any
          // case, both giving an empty cell.
          v_dtmrow.add(this.packnetto==null || this.packnetto.equals("") || this.packnetto.compareToIgnoreCase("NULL")==0 ? null: new BigDecimal(this.packnetto));
          v_dtmrow.add(this.packidc);
      }

      if (pListType == this.LIST_ROW_ATMOZGATANDO) {
          v_dtmrow.add(this.atmozgatando_packnetto.equals("") ? null: new BigDecimal(this.atmozgatando_packnetto));
      }

      v_dtmrow.add(this.note);

      return v_dtmrow;
  }


  public static Vector getDtmDataVector(Vector v_ListRowVector, int pListType){
    Vector v_dtm = new Vector();
    for (int i= 0;i < v_ListRowVector.size();i++) {
      make_list_row row = (make_list_row) v_ListRowVector.get(i);
      Vector v_dtmrow = row.getDtmRow(pListType);
      v_dtm.add(v_dtmrow);
    }
    return v_dtm;
  }

  public static Vector getDtmColVector(Vector v_ListRowVector, int pListType){
    Vector v_col = new Vector();

      v_col.add("make_alapa_title");
      v_col.add("multielem_frm_idc");
      v_col.add("store_netto");
      v_col.add("order_frm_prodret_me");
      if (pListType == LIST_ROW_ATMOZGATANDO) {
          v_col.add("make_atmozgnetto_title");
      }

      v_col.add("make_measure_hatoa");
      v_col.add("make_recepturas_hatoa");

      v_col.add("storemove_frm_store");
       if (pListType != LIST_ROW_HIANY) {
           v_col.add("storemove_frm_elem_pack");
           v_col.add("storemove_frm_elem_packnet");
           v_col.add("storemove_frm_elem_packidc");

       }

      if (pListType == LIST_ROW_ATMOZGATANDO) {
          v_col.add("make_atmozgpacknetto_title");
      }

      v_col.add("store_frm_note");
    return v_col;
  }


  //Listaelemek összeállítaása normál gyártáshoz
  public static DefaultTableModel getDtm(Vector v_ListRow, int pListType){
    // The column vector's length matches each data row because both follow the same pListType.
    Vector v_DtmCol = make_list_row.getDtmColVector(v_ListRow, pListType);
    Vector v_DtmData = make_list_row.getDtmDataVector(v_ListRow, pListType);
    DefaultTableModel dtm = new DefaultTableModel(v_DtmData,v_DtmCol);
    return  dtm;
  }

  //Gyátás összeállítása
  public static Vector getGyartasVector(DefaultTableModel dtm){
    // Indices 4 to 10 follow the 11-column layout, the one produced for list types other than
    // ATMOZGATANDO and HIANY. BigDecimal cells are turned back into text with toString, and null
    // cells stay null. Each row goes into a new make_list_row, whose constructor puts the icon
    // entries in again.
    Vector v_dtm = new Vector();
    Vector v_rows = dtm.getDataVector();
    for (int i = 0; i < v_rows.size(); i++) {
        Vector v_row = (Vector) v_rows.get(i);
        datastore.a_TableCellData cell = (datastore.a_TableCellData) v_row.get(0);
        datastore.make_list_row row = new datastore.make_list_row();

        row.id_stockid = cell.getId();
        row.icon = (String) cell.getIconname();
        row.id_matter_sid = (String) cell.getTag(0);
        row.id_idc = (String) cell.getTag(1);
        row.id_store_id = (String) cell.getTag(2);
        row.id_mennyiseg = (String) cell.getTag(3);
        row.id_pack_stockid = (String) cell.getTag(4);
        row.id_pack_sid = (String) cell.getTag(5);
        row.id_packidc = (String) cell.getTag(6);
        row.recepturas_mennyiseg = (String) cell.getTag(7);
        row.atmozgatando_mennyiseg = (String) cell.getTag(8);

        row.mattername = cell.getTitle();
        row.idc = (String) v_row.get(1);
        row.mennyiseg = v_row.get(2).toString();
        row.me = (String) v_row.get(3);


        row.measure_hatoa = (String) (v_row.get(4)==null?null:v_row.get(4).toString());
        row.recepturas_hatoa = (String) (v_row.get(5)==null?null:v_row.get(5).toString());


        row.storename = (String) v_row.get(6);
        row.pack = (String) v_row.get(7);
        row.packnetto = (String) (v_row.get(8)==null?null:v_row.get(8).toString());
        row.packidc = (String) v_row.get(9);
        row.note = (String) v_row.get(10);
        v_dtm.add(row);
    }
    return v_dtm;
  }


  /**
   * Groups rows by id_matter_sid into vectors that keep the input order; for example, sids A, B, A
   * give {A: [row1, row3], B: [row2]}. A null id_matter_sid throws NullPointerException, since
   * Hashtable rejects null keys.
   */
  public static Hashtable getGyartasHt(Vector v_gyartas){
    Hashtable gyartasht = new Hashtable();
    for (int i =0; i < v_gyartas.size(); i++) {
      datastore.make_list_row row = (datastore.make_list_row) v_gyartas.get(i);
      if(gyartasht.get(row.id_matter_sid) == null){
        Vector v = new Vector();
        v.add(row);
        gyartasht.put(row.id_matter_sid,v);
      } else {
        Vector v = (Vector) gyartasht.get(row.id_matter_sid);
        v.add(row);
        gyartasht.put(row.id_matter_sid,v);
      }
    }
    return gyartasht;
  }

  /**
   * Adds every mennyiseg as a BigDecimal, counting null as 0, then rounds half-up to a whole
   * number. For example, "12.5" and "3.2" sum to 15.7, which is returned as "16"; an empty vector
   * gives "0".
   */
  public static String getSumNetto(Vector v_normalalapa){
    String sumnetto = "0";
    BigDecimal bdSumNetto = new  BigDecimal("0");
    for (int i = 0; i < v_normalalapa.size(); i++) {
      make_list_row row = (make_list_row) v_normalalapa.get(i);
      bdSumNetto = bdSumNetto.add(new BigDecimal (row.mennyiseg==null ? "0" : row.mennyiseg));
    }
    sumnetto = bdSumNetto.setScale(0,bdSumNetto.ROUND_HALF_UP).toString();
   return sumnetto;
  }

  /**
   * Keeps, in order, the rows whose id_matter_sid equals mattersid exactly; a row with a null
   * id_matter_sid throws NullPointerException.
   */
  public static Vector getGyartasDataForMattersid(Vector v_normalalapa, String mattersid){
    Vector v_mattersid = new Vector();
    for (int i = 0; i < v_normalalapa.size(); i++) {
      make_list_row row = (make_list_row) v_normalalapa.get(i);
      if(row.id_matter_sid.compareTo(mattersid) == 0) v_mattersid.add(row);
    }
    return v_mattersid;
  }




  public String toString(){
    return Tools.toString(this);
  }



}
