/*
 * Carries the basic data of one item as public strings: sid, id, name, mennyisegiegys and vtsz
 * each with an id, cikksz, a pack flag and last-modification data. Three constructors fill
 * overlapping sets of fields; each copies the name into billname and sets iconname to "matter".
 * getDataFromSid finds an entry by sid, and copyData duplicates one.
 */
package datastore;

import java.util.Vector;

public class stk_matter_basedata implements java.io.Serializable {

    public String matter_sid = null,
            matter_id = null,
            mattername = null,
            mennyisegiegys = null,
            mennyisegiegys_id = null,
            cikksz = null,
            vtsz = null,
            ispack = null,
            vtsz_id = null;
    public String billname = null;
    public String iconname = null;
    public String fid = null;
    public String ismatter = null;
    public String isproduct = null;
    public String id_userlastmod = null;
    public String md;
    /**
     * Linked user record; copyData shares the same instance rather than copying it.
     */
    public stk_user userdata = null;

    public stk_matter_basedata() {
    }

    /**
     * Ten-argument form: sets fid in addition to the common fields, but leaves id_userlastmod and
     * md null.
     */
    public stk_matter_basedata(String sid, String id, String name, String cikkszam, String p_me, String p_me_id, String p_vtsz, String p_vtsz_id, String p_ispack, String p_fid) {
        this.matter_sid = sid;
        this.matter_id = id;
        this.mattername = name;
        this.cikksz = cikkszam;

        this.mennyisegiegys_id = p_me_id;

        this.mennyisegiegys = p_me;
        this.vtsz = p_vtsz;
        this.vtsz_id = p_vtsz_id;

        this.billname = name;
        this.ispack = p_ispack;

        this.iconname = "matter";

        this.fid = p_fid;

    }

    /**
     * Nine-argument form: sets only the common fields, so fid, id_userlastmod and md stay null.
     */
    public stk_matter_basedata(String sid, String id, String name, String cikkszam, String p_me, String p_me_id, String p_vtsz, String p_vtsz_id, String p_ispack) {
        this.matter_sid = sid;
        this.matter_id = id;
        this.mattername = name;
        this.cikksz = cikkszam;

        this.mennyisegiegys_id = p_me_id;

        this.mennyisegiegys = p_me;
        this.vtsz = p_vtsz;
        this.vtsz_id = p_vtsz_id;

        this.billname = name;
        this.ispack = p_ispack;

        this.iconname = "matter";

    }

    /**
     * Eleven-argument form: adds the last modifying user id and md, and leaves fid null.
     */
    public stk_matter_basedata(String sid, String id, String name, String cikkszam, String p_me, String p_me_id, String p_vtsz, String p_vtsz_id, String p_ispack, String lastmoduser_id, String lastmoddate) {
        this.matter_sid = sid;
        this.matter_id = id;
        this.mattername = name;
        this.cikksz = cikkszam;

        this.mennyisegiegys_id = p_me_id;

        this.mennyisegiegys = p_me;
        this.vtsz = p_vtsz;
        this.vtsz_id = p_vtsz_id;

        this.billname = name;
        this.ispack = p_ispack;

        this.iconname = "matter";

        this.id_userlastmod = lastmoduser_id;
        this.md = lastmoddate;

    }

    public String toString() {
        return tools.Tools.toString(this);
    }

    /**
     * Linear search comparing matter_sid with sid exactly. Returns the first match, or null when
     * the list is null or nothing matches. Each element is cast to stk_matter_basedata, and a null
     * sid throws NullPointerException once the list has an element.
     */
    public static stk_matter_basedata getDataFromSid(Vector v_datas, String sid) {
        if (v_datas == null) {
            return null;
        }
        for (int i = 0; i < v_datas.size(); i++) {
            if (((stk_matter_basedata) v_datas.get(i)).matter_sid.compareTo(sid) == 0) {
                return ((stk_matter_basedata) v_datas.get(i));
            }
        }
        return null;
    }

    /**
     * Copies every field except vtsz_id, billname, fid, ismatter and isproduct, which stay null in
     * the result.
     */
    public stk_matter_basedata copyData() {
        stk_matter_basedata dest = new stk_matter_basedata();
        dest.matter_sid = this.matter_sid;
        dest.matter_id = this.matter_id;
        dest.mattername = this.mattername;
        dest.mennyisegiegys = this.mennyisegiegys;
        dest.mennyisegiegys_id = this.mennyisegiegys_id;
        dest.cikksz = this.cikksz;
        dest.vtsz = this.vtsz;
        dest.ispack = this.ispack;
        dest.iconname = this.iconname;
        dest.id_userlastmod = this.id_userlastmod;
        dest.md = this.md;
        dest.userdata = this.userdata;
        return dest;
    }
}
