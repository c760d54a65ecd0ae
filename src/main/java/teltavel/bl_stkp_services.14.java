package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

public class bl_stkp_services 
{

  public static String[] getpartnerpropvectornoteformid_likeothernum(Connection c, Hashtable ht, String tid, String idprop, String otherpropstr)
  {
    String[] sa = new String[2];

    // keep only the digits of otherpropstr
    String othernum = "";
    for (int i=0; i < otherpropstr.length(); i++)
    { String s = otherpropstr.substring(i,i+1);
      if ( (s.compareTo("0")==0) || (s.compareTo("1")==0) || (s.compareTo("2")==0) || (s.compareTo("3")==0) || (s.compareTo("4")==0)
          || (s.compareTo("5")==0) || (s.compareTo("6")==0) || (s.compareTo("7")==0) || (s.compareTo("8")==0) || (s.compareTo("9")==0) )
      { othernum = othernum.concat(s);
      }
    }

    Hashtable pht = new Hashtable();
              pht.putAll(ht);
              pht.put("attr_id", idprop);
              pht.put("propid", idprop);
              pht.put("partner_id", tid);

    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                   SQLE.setSessionid((String)ht.get("session_sessionid"));
    Hashtable convtable = new Hashtable();
              convtable.put("val", "v_val");
              convtable.put("cmt", "v_cmt");
    Hashtable dataht = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.STK_PGR_AV WHERE ID_E={partner_id} AND ID_A={attr_id}",pht), convtable);

    // first value whose digits (spaces and dashes removed) contain othernum
    Vector v_val = (Vector)dataht.get("v_val");
    Vector v_cmt = (Vector)dataht.get("v_cmt");
    for (int i=0; i < v_val.size(); i++)
    { String val = (String)v_val.get(i);
      String num_val = val.replace(" ","").replace("-","");
      if (num_val.indexOf(othernum) > -1)
      { sa[0] = val;
        sa[1] = (String)v_cmt.get(i);
        return sa;
      }
    }

    sa[0] = "";
    sa[1] = "";

    return sa;
  }

  public static String[] getpartnerpropvectornoteformsid_likeothernum(Connection c, Hashtable ht, String sid, String idprop, String otherpropstr)
  {
    String[] sa = new String[2];

    // keep only the digits of otherpropstr
    String othernum = "";
    for (int i=0; i < otherpropstr.length(); i++)
    { String s = otherpropstr.substring(i,i+1);
      if ( (s.compareTo("0")==0) || (s.compareTo("1")==0) || (s.compareTo("2")==0) || (s.compareTo("3")==0) || (s.compareTo("4")==0)
          || (s.compareTo("5")==0) || (s.compareTo("6")==0) || (s.compareTo("7")==0) || (s.compareTo("8")==0) || (s.compareTo("9")==0) )
      { othernum = othernum.concat(s);
      }
    }

    Hashtable pht = new Hashtable();
              pht.putAll(ht);
              pht.put("attr_id", idprop);
              pht.put("propid", idprop);
              pht.put("partner_sid", sid);

    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                   SQLE.setSessionid((String)ht.get("session_sessionid"));
    Hashtable convtable = new Hashtable();
              convtable.put("val", "v_val");
              convtable.put("cmt", "v_cmt");
    Hashtable dataht = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT VAL,CMT FROM {session_schema}.v_stk_pattrv WHERE SID_E={partner_sid} AND ID_A={propid} AND IV=1",pht), convtable);

    // first value whose digits (spaces and dashes removed) contain othernum
    Vector v_val = (Vector)dataht.get("v_val");
    Vector v_cmt = (Vector)dataht.get("v_cmt");
    for (int i=0; i < v_val.size(); i++)
    { String val = (String)v_val.get(i);
      String num_val = val.replace(" ","").replace("-","");
      if (num_val.indexOf(othernum) > -1)
      { sa[0] = val;
        sa[1] = (String)v_cmt.get(i);
        return sa;
      }
    }

    sa[0] = "";
    sa[1] = "";

    return sa;
  }

  public String get_companytaxnumber(Connection c, Hashtable ht)
  { String sTaxNumber = null;

    String partner_sid = (String)ht.get("sid");

    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

    String taxnumber_propid = null;
    Hashtable paramht = new Hashtable();
              storeSessionParam(ht, paramht);
              paramht.put("idc", "PAR_PARTNER_TAXPROP");
    taxnumber_propid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
    ht.put("taxnumber_propid", taxnumber_propid);
    sTaxNumber = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT VAL AS value FROM {session_schema}.STK_PGR_AV WHERE SID_E={sid} AND ID_A={taxnumber_propid} AND IV=1",ht));

    return sTaxNumber;
  }

}
