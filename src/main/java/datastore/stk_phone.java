package datastore;

import java.io.Serializable;
import java.util.Vector;

import tools.Tools;

public class stk_phone implements Serializable, Comparable
{

    public String db_id = null;
    public String db_id_partner = null;
    public String db_sid_partner = null;
    public String db_number = null;
    public String db_note = null;
    public String isfax = "0";
    public String db_isaddress = null;
    public String db_isperson = null;
    public String db_id_address = null;
    public String db_id_origaddress = null;
    public String db_effectdate = null;
    public String db_lastmoddate = null;
    public String db_expdate = null;
    public String db_id_usercreat = null;
    public String db_id_usermod = null;
    public String db_id_userdel = null;

    public stk_address address = null;
    public String personname = null;

    /**
     * Equality looks only at db_number, two nulls counting as equal, and hashCode is
     * derived from db_number as well.
     */
    public boolean equals(Object o)
    {
        if (this==o)
            return true; // ha ugyan az a két objektum, akkor true
        if (!(o instanceof stk_phone))
            return false; // ha nem ebbe az osztályba tartozik az objektum

        stk_phone phone = (stk_phone) o;
        if (this.db_number!=null ?
            !this.db_number.equals(phone.db_number) :
                phone.db_number!=null)
            return false; // ha egyik telefonszám null a másik meg nem, akkor false-al ter vissza

        //a telefonszámok (>>this.db_number=number<<) egyeznek teát true-al térünk vissza
        return true;

    }


    public int hashCode()
    {
        return this.db_number==null ? 0 : this.db_number.hashCode();
    }


    public stk_phone copyNewPhone()
    {
        stk_phone newphone = new stk_phone();
        newphone.db_id = this.db_id;
        newphone.db_id_partner = this.db_id_partner;
        newphone.db_sid_partner = this.db_sid_partner;
        newphone.db_number = this.db_number;
        newphone.db_note = this.db_note;
        newphone.isfax = this.isfax;
        newphone.db_isaddress = this.db_isaddress;
        newphone.db_isperson = this.db_isperson;
        newphone.db_id_address = this.db_id_address;
        newphone.db_id_origaddress = this.db_id_origaddress;
        newphone.db_effectdate = this.db_effectdate;
        newphone.db_lastmoddate = this.db_lastmoddate;
        newphone.db_expdate = this.db_expdate;
        newphone.db_id_usercreat = this.db_id_usercreat;
        newphone.db_id_usermod = this.db_id_usermod;
        newphone.db_id_userdel = this.db_id_userdel;
        newphone.address = this.address;
        newphone.personname = this.personname;
        return newphone;
    }


    /**Visszadja az összehasonlítás eredményét (meghívja az Sid)*/
    public int compareTo(Object o)
    {
        if (o instanceof stk_phone)
        {
            stk_phone ophone = (stk_phone) o;
            if (this.db_sid_partner == null)
                return ophone.db_sid_partner == null ? 0 : -1;
            if (ophone.db_sid_partner == null)
                return 1;
            return this.db_sid_partner.compareTo(ophone.db_sid_partner);
        }
        //ha nem ilyen objektum akkor kül objektumok
        return 0;
    }


    public String toString()
    {
        return Tools.toString(this);
    }


    /**
     * One row: first an id cell tagged with the id ("NULL" if missing) and showing the number,
     * then the person name, else the address title, else "".
     */
    public Vector getSimpleData()
    {
        Vector v = new Vector();
        a_TableCellData cell = new a_TableCellData(
                        this.db_id==null?"NULL":this.db_id, //id
                        (this.getTitle()==null?"":this.getTitle())); //titulus
        String [] tags =
                        new String[]
                        {
                        (this.db_id==null?"NULL":this.db_id)};
        cell.setTags(tags);
        v.addElement(cell);

        //Mivel egy van ezért cellát nem teszünk köré
        v.addElement(
                        (this.personname!=null?
                         this.personname:
                         this.address!=null?this.address.getTitle():""));
        return v;
    }


    private String getTitle()
    {
        return this.db_number;
    }

}
