/*
 * Holds a financial item record with a public id, note, matter name and quality. The dates, user
 * ids, user names and validity flag are private, and their getters are the only access. No method
 * here assigns them, so they keep their initial null, or 0 for the flag, unless something outside
 * this class sets them.
 */
package datastore;

import java.io.Serializable;

public class fnc_financial_item implements Serializable{
    public String id = null;
    public String db_note = null;

    private String db_effectdate = null;
    private String db_lastmoddate = null;
    private String db_expdate = null;
    private String db_id_usercreat = null;
    private String db_id_usermod = null;
    private String db_id_userdel = null;
    private int db_isvalid = 0;
    public String mattername = null;
    public String quality = null;

    private String usercreat = null;
    private String usermod = null;
    private String userdel = null;

    public String getDb_effectdate() {
        return db_effectdate;
    }

    public String getDb_lastmoddate() {
        return db_lastmoddate;
    }

    public String getDb_expdate() {
        return db_expdate;
    }

    public String getDb_id_usercreat() {
        return db_id_usercreat;
    }

    public String getDb_id_usermod() {
        return db_id_usermod;
    }

    public String getUsercreat() {
        return usercreat;
    }

    public String getUsermod() {
        return usermod;
    }

    public String getDb_id_userdel() {
        return db_id_userdel;
    }

    public int getDb_isvalid() {
        return db_isvalid;
    }

    public String getUserdel() {
        return userdel;
    }
    
    
}
