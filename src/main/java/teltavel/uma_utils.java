/*
 * Builds SQL WHERE fragments for search screens from three maps, and post-processes date
 * placeholders in SQL text. createWhereStmt walks the searchable columns, reads each column's
 * datatype code and field name, and appends a condition only when chkDataInHT finds a usable
 * value. Date and number ranges become {name} placeholders for later substitution, while single
 * values are inlined after escaping. Before the loop it picks a language and calls
 * make_searchname, which rebuilds the instance's mit and mire tables. ReplaceTimeStampToNull later
 * turns each to_timestamp call whose parameter is empty into null.
 */
package teltavel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;

import utilities.prov_Connection;
import utilities.prov_Logger;

public class uma_utils{
  /**
   * Holds the characters to replace, with their replacements at the same index in mire.
   * make_searchname rebuilds both on every call.
   */
  private String mit="";
  private Vector mire = new Vector(20);
  /**
   * createWhereStmt logs through this static logger.
   */
  static prov_Logger sc;
	
//---------------------------------------------------------------------------
// create whereStmt for search browsers' callingFieldHT(Map of non-empty values)
// from searchFields and datatypes
//---------------------------------------------------------------------------
  public String createWhereStmt(Hashtable f_ht,Hashtable dd_ht,Hashtable h_ht,int f_op)
  {
    String sql_where = "";
    String op = "";

    Enumeration e = f_ht.keys();

    sc.log("-------------ddht=" + (dd_ht==null?"null":(Object)dd_ht));
    sc.log("-------------dataHt=" + (h_ht==null?"null":(Object)h_ht));
    // With f_op 1 even the first condition is prefixed with AND. Otherwise op stays empty until
    // something has been added.
    if (f_op==1) op = " AND ";

    String lang = "HUN";    // default
    Object obj;
    // The language defaults to HUN. A lang in f_ht wins over one in dd_ht, which wins over h_ht,
    // because each later check overwrites the earlier one; all three maps must be non-null here.
    if ( (obj=h_ht.get("lang"))!= null) lang = (String)obj;
    if ( (obj=dd_ht.get("lang"))!= null) lang = (String)obj;
    if ( (obj=f_ht.get("lang"))!= null) lang = (String)obj;
    make_searchname(lang);

    while (e.hasMoreElements())
    {
      if (sql_where.compareTo("")!=0) op = " AND ";
      String s = (String)e.nextElement();
      sc.log("-------------s=" + (s==null?"null":(Object)s));
      // f_ht maps a column to its datatype code, and dd_ht maps the same column to the field name
      // used as the key in h_ht.
      String dt = (String)f_ht.get(s);
      String javaname = (String)dd_ht.get(s);

      // DI is a date range: the fields name_start and name_end each add a bound, left as
      // placeholders for the value and for {dateformat}.
      if (dt.compareTo("DI")==0)
      {
        String jnameStart = javaname+"_start";
        String jnameEnd = javaname+"_end";
        if (chkDataInHT(h_ht,jnameStart,null))
        {
          sql_where +=  op + " " + s.toUpperCase() + " >= to_timestamp('{" + jnameStart + "}','{dateformat}') ";
        }
        if (chkDataInHT(h_ht,jnameEnd,null))
        {
          // Checked again so that an end bound following a start bound, or following an earlier
          // column, is joined with AND.
          if (sql_where.compareTo("")!=0) op = " AND ";
          sql_where +=  op + " " + s.toUpperCase() + " <= to_timestamp('{" + jnameEnd + "}','{dateformat}') ";
        }
        continue;
      }
      if (dt.compareTo("NI")==0)
      {
        String jnameStart = javaname+"_start";
        String jnameEnd = javaname+"_end";
        if (chkDataInHT(h_ht,jnameStart,null))
        {
          // NI is the numeric range form. Values stay as {name} placeholders, and the column name
          // keeps its case.
          sql_where += op + s + " >= {" + jnameStart + "} ";
        }
        if (chkDataInHT(h_ht,jnameEnd,null))
        {
          if (sql_where.compareTo("")!=0) op = " AND ";
          sql_where += op + s + " <= {" + jnameEnd + "} ";
        }
        continue;
      }
      sc.log("------------------javaname=" + (javaname==null?"null":(Object)javaname));
      // The single-value codes skip a value that is absent, empty or "0".
      if (chkDataInHT(h_ht,javaname,"0"))
      {
        if (dt.compareTo("N")==0)
        {
          String ivalue = "0";
          try{
            // The parse only validates: a value such as 12 is inlined as COL = 12, while abc fails
            // the parse and yields COL = 0.
            Integer tmpval= Integer.valueOf((String)h_ht.get(javaname));
            ivalue = (String)h_ht.get(javaname);
          }catch (Exception e1)
          {
          }
          sql_where += op + " " + s.toUpperCase() + " = " + ivalue;
          continue;
        }
        if (dt.compareTo("S")==0)
        {
          // For example, column name with field p_name holding O'Neil and an empty op gives
          // UPPER(NAME) = UPPER('O\'Neil').
          sql_where += op + " UPPER(" + s.toUpperCase() + ") = UPPER('" + escapeLiteral((String)h_ht.get(javaname)) + "')";
          continue;
        }
        if (dt.compareTo("L")==0)
        {
          // L matches anywhere in the column after getsearchname, which is always passed HUN, and
          // then escapeLiteral.
          sql_where += op + " UPPER(" + s.toUpperCase() + ") LIKE UPPER('%" + escapeLiteral(getsearchname((String)h_ht.get(javaname),true,"HUN")) + "%')";
          continue;
        }
        if (dt.compareTo("H")==0)
        {
          // H uses withoutSpecChars, which both turns listed characters into wildcards and escapes
          // the result.
          sql_where += op + " UPPER(" + s.toUpperCase() + ") LIKE UPPER('%" + withoutSpecChars((String)h_ht.get(javaname)) + "%')";
          continue;
        }
      }
    }
    return sql_where;
  }

  // escape backslashes and quotes the same way as withoutSpecChars
  private String escapeLiteral(String in)
  {
    String outstr = in;
    // Each backslash becomes four and each quote gets a backslash before it, matching the last two
    // steps of withoutSpecChars.
    outstr=outstr.replaceAll("\\\\","\\\\\\\\\\\\\\\\");
    outstr=outstr.replaceAll("'","\\\\'");
    return outstr;
  }

  public String withoutSpecChars(String in)
  {
    String spchar = new String("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"); //TODO ezt finomitani´
    String rst = new String("%");
    // The input is lowercased first; then each character found in spchar is swapped one for one
    // with a % wildcard, so the length is unchanged before escaping.
    StringBuffer insb = new StringBuffer(in.toLowerCase());
    int l=-1;
    for (int i=0;i < insb.length();i++)
    {
      l = spchar.indexOf(insb.charAt(i));
      if (l!=-1)
      {
        insb.replace(i,i+1,rst);
      }
    }
	  String outstr = insb.toString();
    outstr=outstr.replaceAll("\\\\","\\\\\\\\\\\\\\\\"); //(2 replace)* 4 backslash helyett 8 kell !?
	  outstr=outstr.replaceAll("'","\\\\'");
    return (outstr);
  }

  public static boolean chkDataInHT(Hashtable Ht,String javaname,String nullValue)
  {
    // Returns true only for a value that is present, non-empty and different from nullValue. A
    // null nullValue skips that last test.
    if (!Ht.containsKey(javaname)) return false;
    if ((String)Ht.get(javaname) == null) return false;
    if (((String)Ht.get(javaname)).length()==0) return false;
    if (nullValue!=null)
      if (((String)Ht.get(javaname)).compareTo(nullValue)==0) return false;
    return true;
  }
		
//-------------------------------------------------------------
  // NULL Date Problem 
  // replace "to_timestamp..." expression to 'null', if there is not
  // any input parameter
  //-------------------------------------------------------------
    public static String ReplaceTimeStampToNull(String sqltxt,Hashtable ht)
    {
      String searchStr = "to_timestamp";
      String newStr = "null";
      String nullValue = new String("");
      String pre = "{";
      String post = "}";
      StringBuffer sb = null;
      ServletContext sc = null;

      try
      {
        // Logs through the servlet context, not the class logger. Any exception, including one
        // from a null parameter name or a non-String value, makes the method return null.
        sc=prov_Connection.getInstance(null).getSc();
        sb = new StringBuffer(sqltxt);

        int i = 0;
        int start = 0;
        while ((start=sb.indexOf(searchStr,i))>=0)
        {			// 'to_timestamp' string is found
          // The expression is taken to run up to the first ) after to_timestamp.
          int end = sb.indexOf(")",start);
          if (end<0)
          {
            sc.log("ReplaceTimeStampToNull: Missing ) ");
            return null;
          }
          String exp = sb.substring(start,end);	// 'to_timestamp' expression
          // The parameter name is the text between the first { and the first } in the expression,
          // for example d_start in to_timestamp('{d_start}','{dateformat}').
          String dataname = getSubString(exp,pre,post);	// 'dataname'
          if (!ht.containsKey(dataname)) {
            sc.log("ReplaceTimeStampToNull: Missing parameter: " + dataname + " in : " + sqltxt);
            return null;
          }
          if (((String)ht.get(dataname)).compareTo(nullValue)==0) {	// NULL date param
            // An empty value replaces the whole call, including the ), with null. For example, D
            // >= to_timestamp('{d_start}','{dateformat}') becomes D >= null, and the scan resumes
            // after the inserted text.
            sb.replace(start,end+1,newStr);
            i=start+newStr.length();
          } else i=start+exp.length();
        }
      } catch (Exception e) {
        if (sc!=null) {	// ha nem null a servlet context
          sc.log("ReplaceTimeStampToNull: ",e);
        }         
        return null;
      }

    sc.log("ReplaceTimeStampToNull out:" + sb);
    return new String(sb);
    }

    public static String getSubString(String exp,String pre,String post)
    {
      // Uses the first occurrence of each marker and returns null when either marker is missing.
      int start = exp.indexOf(pre);
      int end = exp.indexOf(post);
      if (start>=0&&end>=0)
      {
        return (exp.substring(start+pre.length(),end));
      } else
      {
        return null;
      }
    }
  
	public static String defValue(String input,String nv,String df)
	{
		// For example, defValue("0","0","x") and defValue("","0","x") both give x.
		if (input==null) return df;		
		if (input.length()==0) return df;
		if (input.compareTo(nv)==0) return df;
		return input;
	}
  
public void make_searchname(String lang)
{
// build the accent replacement tables depending on locale
  mit = "";
  // Both tables are reset so that switching language keeps none of the previous entries.
  mire = new Vector(20);
  if (lang.toUpperCase().compareTo("HUN")==0)
  {
    // Each character here pairs with the mire entry at the same position.
    mit="\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd";
    mire.addElement("a");
    mire.addElement("e");
    mire.addElement("i");
    mire.addElement("o");
    mire.addElement("o");
    mire.addElement("o");
    mire.addElement("u");
    mire.addElement("u");
    mire.addElement("u");
    mire.addElement("a");
    mire.addElement("e");
    mire.addElement("i");
    mire.addElement("o");
    mire.addElement("o");
    mire.addElement("o");
    mire.addElement("u");
    mire.addElement("u");
    mire.addElement("u");
  }
  if (lang.toUpperCase().compareTo("GER")==0)
  {
    mit="\ufffd\ufffd\ufffd";
    mire.addElement("oe");
    mire.addElement("ue");
    mire.addElement("ss");
  }
  if (lang.toUpperCase().compareTo("ENG")==0)
  {
    mit="";
  }
  // Every language then maps space, single quote and double quote to an empty string.
  mit+=" ";
  mire.addElement("");
  mit+="'";
  mire.addElement("");
  mit+="\"";
  mire.addElement("");
}
  
public String getsearchname(String s,boolean islike,String lang)
{
  // Returns s unchanged; islike and lang do not affect the result.
  return s;
}
  
}
