/*
 * Holds a column key, its langnames string and a value Class, set in the constructor and read
 * through getters.
 */
package datastore;

import java.io.Serializable;

public class sto_extended_col  implements Serializable
{
    String key=null;
    String langnames=null;
    Class type=null;

    public java.lang.Class getType()
    {
        return type;
    }

    public sto_extended_col(String key,String langnames,Class type)
    {
        this.key=key;
        this.langnames=langnames;
        this.type=type;
    }

    public String getLangnames()
    {
        return langnames;
    }

    public String getKey()
    {
        return key;
    }

}
