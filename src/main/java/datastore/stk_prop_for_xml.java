/*
 * Parses one semicolon-separated key=value line into property settings. Unknown keys are ignored,
 * and unset fields keep their defaults: col -1, others null.
 */
package datastore;

/**
 * Ide fogjuk eltárolni a property jellemzőit, ha egy xml-de vannak meghatározva
 *
 */
public class stk_prop_for_xml
{
    public int col = -1;
    public String name = null;
    public String type = null;
    public String multiplicative = null;
    public String groupname = null;
    public String combovalue = null; //combokhoz szükséges érték, a "|" elválasztók vesszőre cserélve


    /**
     * sPropLine needs at least three characters, because substring drops the first character and
     * the last two; shorter input throws. After trimming, "col=3;combovalue=a|b" yields col 3 and
     * combovalue "a,b".
     */
    public stk_prop_for_xml(String sPropLine)
    {
        //levágom az elejéét és végét
        sPropLine = sPropLine.substring(1,sPropLine.length()-2);
        String[] p_a = sPropLine.split(";");
        for (int i=0;i<p_a.length;i++)
        {
            String[] l_a = p_a[i].split("=");
            if (l_a.length>=2)
            {
                if (l_a[0].compareTo("col")==0)
                {
                    try
                    {
                        // A non-numeric col leaves col at -1, and continue skips the other key
                        // checks for that pair. Only the text between the first and second '=' is
                        // kept, and a repeated key overwrites the earlier one.
                        this.col = new Integer(l_a[1]).intValue();
                    }
                    catch (NumberFormatException ex)
                    {
                        continue;
                    }
                }
                if (l_a[0].compareTo("name")==0)
                    this.name = l_a[1];
                if (l_a[0].compareTo("type")==0)
                    this.type = l_a[1];
                if (l_a[0].compareTo("multiplicative")==0)
                    this.multiplicative = l_a[1];
                if (l_a[0].compareTo("groupname")==0)
                    this.groupname = l_a[1];
                if (l_a[0].compareTo("combovalue")==0)
                {
                    this.combovalue = l_a[1];
                    this.combovalue = this.combovalue.replace("|",",");
                }
            }
        }
    }

}
