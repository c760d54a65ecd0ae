/*
 * Holds one record as public string fields plus a linked partner record in bank, and converts it
 * to and from Hashtable form and to a display row. getHt builds a map in which blank values become
 * the text "NULL" or an empty string. setdatafromHt and setdatafrommit read the same fields back
 * from maps whose bank keys differ ("sid_bank"/"id_bank" versus "bank_sid"/"bank_id").
 * getSimpleData turns the record into a Vector of column values, parsing rate and unit into
 * numbers.
 */
package datastore;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Hashtable;
import java.util.Vector;

public class stk_deviza implements java.io.Serializable {
     
    public String db_id=null;
    /**
     * Partner record whose db_sid, db_id and db_name move in and out of the maps. getHt and
     * getSimpleData check it for null, but both setters write through it, so it must be assigned
     * before either setter is called.
     */
    public stk_partner_data bank=null;
    public String db_cur_idc=null;
    public String db_cur_loc_unit=null;
    public String db_cur_loc=null;
     
    public String db_cur_loc_rate=null;
    public String db_cur_loc_date=null;
    public String db_cur_loc_userid=null;
    public String db_type_deviza=null;
    public String db_type_deviza_name=null;
    public String db_type_rate=null;
    public String db_type_rate_name=null;
     
    public String db_note=null;
    public String db_effectdate=null;
    public String db_lastmoddate=null;
    public String db_expdate=null;
    public String db_id_usercreat=null;
    public String db_id_usermod=null;
    public String db_id_userdel=null;
    
    /**
     * cur_loc_username, usercreat and usermod are read only by getSimpleData or getSHt; none of
     * the map methods here sets them.
     */
    public String cur_loc_username=null;
    public String usercreat=null;
    public String usermod=null;
    public String userdel=null;
    public int db_isvalid=0;
    public stk_deviza(){

    }
    /**
     * A value is kept only if it is non-null and not blank after trimming; otherwise it becomes
     * "NULL", except cur_idc, cur_loc and note, which become "". A kept value is stored untrimmed,
     * so "  " maps to "NULL" while " 12" stays " 12".
     */
    public Hashtable getHt(){
        Hashtable ht=new Hashtable();
        ht.put("id",(this.db_id!=null&&this.db_id.trim().compareTo("")!=0)?this.db_id:"NULL");
        ht.put("sid_bank",(this.bank!=null&&this.bank.db_sid!=null&&this.bank.db_sid.trim().compareTo("")!=0)?this.bank.db_sid:"NULL");
        ht.put("id_bank",(this.bank!=null&&this.bank.db_id!=null&&this.bank.db_id.trim().compareTo("")!=0)?this.bank.db_id:"NULL");
        ht.put("cur_idc",(this.db_cur_idc!=null&&this.db_cur_idc.trim().compareTo("")!=0)?this.db_cur_idc:"");
        ht.put("cur_loc_unit",(this.db_cur_loc_unit!=null&&this.db_cur_loc_unit.trim().compareTo("")!=0)?this.db_cur_loc_unit:"NULL");
        
        ht.put("cur_loc",(this.db_cur_loc!=null&&this.db_cur_loc.trim().compareTo("")!=0)?this.db_cur_loc:"");
        ht.put("cur_loc_rate",(this.db_cur_loc_rate!=null&&this.db_cur_loc_rate.trim().compareTo("")!=0)?this.db_cur_loc_rate:"NULL");
        ht.put("cur_loc_userid",(this.db_cur_loc_userid!=null&&this.db_cur_loc_userid.trim().compareTo("")!=0)?this.db_cur_loc_userid:"NULL");        
        ht.put("type_deviza",(this.db_type_deviza!=null&&this.db_type_deviza.trim().compareTo("")!=0)?this.db_type_deviza:"NULL");
        ht.put("type_rate",(this.db_type_rate!=null&&this.db_type_rate.trim().compareTo("")!=0)?this.db_type_rate:"NULL");
        
        ht.put("cur_loc_date",(this.db_cur_loc_date!=null&&this.db_cur_loc_date.trim().compareTo("")!=0)?this.db_cur_loc_date:"NULL");
        ht.put("note",(this.db_note!=null&&this.db_note.trim().compareTo("")!=0)?db_note:"");
        
        ht.put("note",(this.db_note!=null&&this.db_note.trim().compareTo("")!=0)?db_note:"");
        // lastmoddate is written under both "lastmoddate" and "md"; only null becomes "NULL", so
        // an empty string passes through.
        ht.put("lastmoddate",this.db_lastmoddate==null?"NULL":this.db_lastmoddate);
        ht.put("md",this.db_lastmoddate==null?"NULL":this.db_lastmoddate);
        return ht;
    }
    
    /**
     * Expects bank keys "bank_sid" and "bank_id". A missing key sets its field to null, a
     * non-String value throws ClassCastException, and db_id is not read.
     */
    public void setdatafrommit(Hashtable ht){
        this.bank.db_sid=(String)ht.get("bank_sid");
        this.bank.db_id=(String)ht.get("bank_id");
        this.bank.db_name=(String)ht.get("bank");
        
        this.db_cur_idc=(String)ht.get("cur_idc");
        this.db_cur_loc_unit=(String)ht.get("cur_loc_unit");
        this.db_cur_loc=(String)ht.get("cur_loc");
        this.db_cur_loc_rate=(String)ht.get("cur_loc_rate");
        this.db_type_deviza=(String)ht.get("type_deviza");
        this.db_type_rate=(String)ht.get("type_rate");
        
        this.db_cur_loc_date=(String)ht.get("cur_loc_date");
        this.db_note=(String)ht.get("note");
        this.db_lastmoddate=(String)ht.get("lastmoddate");
        
    }

    /**
     * Uses the bank keys that getHt writes. getHt puts no "bank" key, so a round trip sets the
     * bank name to null and leaves "NULL" placeholders as literal text.
     */
    public void setdatafromHt(Hashtable ht){
        this.bank.db_sid=(String)ht.get("sid_bank");
        this.bank.db_id=(String)ht.get("id_bank");
        this.bank.db_name=(String)ht.get("bank");
        
        this.db_cur_idc=(String)ht.get("cur_idc");
        this.db_cur_loc_unit=(String)ht.get("cur_loc_unit");
        this.db_cur_loc=(String)ht.get("cur_loc");
        this.db_cur_loc_rate=(String)ht.get("cur_loc_rate");
        this.db_type_deviza=(String)ht.get("type_deviza");
        this.db_type_rate=(String)ht.get("type_rate");
        
        this.db_cur_loc_date=(String)ht.get("cur_loc_date");
        this.db_note=(String)ht.get("note");
        this.db_lastmoddate=(String)ht.get("lastmoddate");
        
    }

    public String toString(){
        return tools.Tools.toString(this);
    }

    /**
     * The row starts with a cell holding db_id (or "NULL") and db_cur_idc (or "?"), followed by
     * eleven values in fixed column order.
     */
    public Vector getSimpleData(Hashtable devizatypeht,Hashtable ratetypeht){
        Vector v=new Vector();
        a_TableCellData cell = new a_TableCellData((this.db_id==null?"NULL":this.db_id),(this.db_cur_idc==null?"?":this.db_cur_idc));
        // The tags are, in order: cur_loc user id, modifying user id, type_deviza, type_rate, bank
        // id and bank sid, each "NULL" when absent.
        String tags[]={(this.db_cur_loc_userid==null?"NULL":this.db_cur_loc_userid),
        (this.db_id_usermod==null?"NULL":this.db_id_usermod),
        (this.db_type_deviza==null?"NULL":this.db_type_deviza),
        (this.db_type_rate==null?"NULL":this.db_type_rate),
        (this.bank!=null&&this.bank.db_id!=null?this.bank.db_id:"NULL"),
        (this.bank!=null&&this.bank.db_sid!=null?this.bank.db_sid:"NULL")
        };
        cell.setTags(tags);
        v.addElement(cell);

        v.addElement (this.db_cur_loc_date==null?"":this.db_cur_loc_date);//cur_loc_date
        // A null rate defaults to 1.00 and a null unit to 1; an empty or non-numeric string throws
        // NumberFormatException.
        v.addElement(this.db_cur_loc_rate==null?new BigDecimal("1.00"):(new BigDecimal(this.db_cur_loc_rate)));
        v.addElement(this.db_cur_loc_unit==null?new BigInteger("1"):(new BigInteger(this.db_cur_loc_unit)));
        v.addElement(this.db_type_deviza_name==null?"":this.db_type_deviza_name);
        
        v.addElement(this.db_type_rate_name==null?"":this.db_type_rate_name);
        v.addElement(this.cur_loc_username==null?"":this.cur_loc_username);//person
        v.addElement(this.bank!=null&&this.bank.db_name!=null?this.bank.db_name:"");//Partner
        v.addElement(this.db_lastmoddate==null?"":this.db_lastmoddate);//rModdate
        
        v.addElement(this.usermod==null?"":this.usermod);//muser
        v.addElement(this.db_cur_loc==null?"":this.db_cur_loc);
        v.addElement(this.db_note==null?"":this.db_note);
        return v;
    }

    /**
     * Linear search comparing trimmed ids, so " 5" matches "5". Returns the first match, or null
     * for a null list, a null id or no match.
     */
    public stk_deviza getDataFromId(Vector v_items, String id) {
        if (v_items == null || (id == null)) {
            return null;
        }
        for (int i = 0; i < v_items.size(); i++) {
            if (((stk_deviza) v_items.get(i)).db_id.trim().compareTo(id.trim()) == 0) {
                return ((stk_deviza) v_items.get(i));
            }
        }
        return null;
    }

    /**
     * Joins date, a space, idc and rate with nothing between the last two; null fields appear as
     * "null".
     */
    public String getname(){
        return this.db_cur_loc_date+" "+this.db_cur_idc+""+this.db_cur_loc_rate;
    }    

    /**
     * Pairs the creator name, last-modified date and modifier name with message-key headers.
     */
    public SortedHT getSHt() {
        SortedHT sht = new SortedHT();
        sht.put("msg_usercreate_hdr", usercreat);
        sht.put("msg_lastmoddate_hdr", db_lastmoddate);
        sht.put("msg_userlastmod_hdr", usermod);
        return sht;
    }



}
