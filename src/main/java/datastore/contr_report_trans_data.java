/*
 * Holds an id, a year and a month as strings, plus a data Vector that starts empty instead of
 * null.
 */
package datastore;

import java.io.Serializable;
import java.util.Vector;

public class contr_report_trans_data implements Serializable {

    public String db_id = null;
    public String db_year = null;
    public String db_month = null;

    public Vector v_data = new Vector();
}
