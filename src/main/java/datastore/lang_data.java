/*
 * Holds one language's names, icon name, date, time and Java date formats, delimiter and ISO
 * codes, and offers a lookup from icon name to the idc_langnames value.
 */
package datastore;

import java.io.Serializable;
import java.util.Hashtable;

import tools.Tools;

public class lang_data implements Serializable {

    public String db_id = null;
    public String db_idc_langnames = null;
    public String db_colname = null;
    public String db_timeformat = null;
    public String db_dateformat = null;
    public String db_javadateformat = null;
    public String db_delimiter = null;
    public String db_name = null;
    public String db_iconname = null;
	public String db_lang_ISO3166 = null;
	public String db_country_ISO639 = null;

    @Override
    public String toString() {
        return Tools.toString(this);
    }

    /**
     * Expects langdataht to map icon names to lang_data values. An icon name with no entry makes
     * ld null, and the field read then throws NullPointerException.
     */
    public static String getLangidcfromIconname(String iconname, Hashtable langdataht) {
        lang_data ld = (lang_data) langdataht.get(iconname);
        return ld.db_idc_langnames;
    }
}
