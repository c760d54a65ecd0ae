/*
 * Builds a date-range statistics listing of function names at one of three drill-down levels.
 * funcname_list reads the level and column from the input table, splits "pars" into begin date,
 * end date and, for the deepest level, a function name, and writes these back into the same table
 * as keys that the SQL template's {placeholders} name. It also gathers tree-view properties and
 * the language-dependent total label, picks the SQL for the level, and hands both to
 * bl_sto_services.sto_table. Any exception turns into a failed QueryResponse with status "4"
 * instead of being thrown.
 */
package teltavel;

import datastore.DateTimeUtility;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

/** bl_dike_services contains business layer services for the dike function name list.
 */

public class bl_dike_services {
  static prov_Logger sc; /* Standard logging object */

  

  /** getsysdate does format convert for the system date format.
   *
   * @param in_lang input the default formatting.
   */
  public String getsysdate(String in_lang) {
    return DateTimeUtility.getSysTime(in_lang);
  }


  /**
   *  Inner method used to store some parameter to the second parameter
   */
  private static void storeSessionParam(Hashtable in, Hashtable out) {
    if (in.containsKey("session_userid")) {
      out.put("session_userid", in.get("session_userid"));
    }
    if (in.containsKey("session_sessionid")) {
      out.put("session_sessionid", in.get("session_sessionid"));
    }
    if (in.containsKey("lang")) {
      out.put("lang", in.get("lang"));
    }
    if (in.containsKey("session_schema")) {
      out.put("session_schema", in.get("session_schema"));
    }
    if (in.containsKey("newmoddate")) {
      out.put("newmoddate", in.get("newmoddate"));
    }
  }


  /** builds the function name list of the requested level for the given date range.
   *
   * @param c    database connect object
   * @param ht   input Hashtable
   * @return     output QueryResponse
   */
  public QueryResponse funcname_list(Connection c, Hashtable ht) {
    QueryResponse qr   = null;
    
    String level       = null;
    String levelcolname= null;
    String colname     = null;
    String title       = null;
    String sqltxt      = null;
    String[] par       = {"pars"};
    String curid       = null; // current selected item at the level
    String bd          = null;
    String ed          = null;


    int i;
    try {
      // par holds only "pars", so this check requires the "pars" entry and nothing else.
      if (par!=null) {
        for (i=0;i<par.length;i++) {
          if (ht.get(par[i]) ==null) {
            throw new Exception("empty_parameter");
          }
        }
      }
      sc.log("ht" + ht);
      levelcolname = (String) ht.get("level");
      // With no "level" entry the call is treated as the first level, and the column comes from
      // the "colname" entry.
      if (levelcolname==null) {
        level=    "1";
        levelcolname= "1;"+ht.get("colname");
      } 

      String in_pars = (String) ht.get("pars");
 
      // parameter check: split via ";"
      String[] sa = in_pars.split(";");
      // levelcolname has the form level;column. For example, "11;X" gives level "11" and column
      // "X", while "11" alone gives level "11" and column "1".
      try { level = levelcolname.split(";")[0]; } catch (Exception e) { level="1"; levelcolname   ="1;" + ht.get("colname"); }
      try { colname = levelcolname.split(";")[1]; } catch (Exception e) { colname="1"; }

      if (level == null) { level="1"; }


      if (sa==null) { throw  new Exception("empty_parameter"); }
      if (sa.length<2) { throw  new Exception("empty_parameter"); }

      bd = sa[0];
      ed = sa[1];

      if (bd==null || ed==null) { throw  new Exception("empty_parameter"); }

      ht.put("bd", bd);      
      ht.put("ed", ed);   
      ht.put("empty", "");  
      ht.put("level", levelcolname);
      ht.put("datecol", "ED");
      ht.put("colname", colname);

      Hashtable tvpht = new Hashtable();
      storeSessionParam(ht, tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      // Only the session keys go to the tree-view property lookup, and that lookup is keyed by the
      // menu name plus the bare level.
      Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_dikefnlist" + ";" + level);


      // Language dependent text for the total row, "Total" by default
      Hashtable parht = new Hashtable();
      parht.put("lang", ht.get("lang"));
      parht.put("search_name", "coltable_total");
      // The "Total" default is stored first, so a translated coltable_total from the language
      // lookup overwrites it in putAll.
      ht.put("coltable_total", "Total");
      Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
      ht.putAll((Hashtable)par_langht.get("langht"));

      // Total of the period grouped by currency
      if (level.compareTo("1")==0) {
        title = "msg_name_hdr";    
        sqltxt   = "SELECT "+
                       " '{level};{colname}#{bd};{ed};' AS ID, "+
                       " '{coltable_total}' AS TITLE, "+
                       " '' AS TAG0, "+
                       " SUM(ST.count_st) AS dikelist_count, "+
                       " CASE WHEN ST.CUR='EUR' THEN SUM(ST.count_st*COALESCE(ST.PR*ST.RT,0.00)) ELSE ROUND(SUM(ST.count_st*COALESCE(ST.PR*ST.RT,0.00)),2) END AS dikelist_value,"+
                       "COALESCE(ST.CUR,'') AS dikelist_currency,"+
                       "COALESCE(SUM(ST.QT),0) AS dikelist_qt "+
                       "FROM (SELECT FN,PR,RT,CUR,COUNT(ID) AS count_st,SUM(QT) AS QT FROM {session_schema}.STA_STAT2 "+
                       "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "+
                       "GROUP BY FN,PR,RT,CUR) ST JOIN {session_schema}.DIKE_FN FN ON ST.FN=FN.F "+
                       " GROUP BY 1,2,ST.CUR "+
                       " ORDER BY 1"    
                       ;
      }

      // List of the function names of the period
      if (level.compareTo("11")==0) {
        title = "msg_name_hdr";    
        sqltxt   = "SELECT "+
                       " '{level};{colname}#{bd};{ed};'||COALESCE(FN.F,ST.FN) AS ID,"+
                       "CASE WHEN FN.ID IS NULL THEN ST.FN ELSE CASE WHEN FN.{lang} IS NULL THEN FN.HUN ELSE FN.{lang} END END AS TITLE,"+
                       "'{tag0}' AS TAG0,"+
                       "COALESCE(FN.{lang},COALESCE(FN.HUN,ST.FN)) AS TAG1,"+
                       "ST.count_st AS dikelist_count,"+
                       "CASE WHEN ST.CUR='EUR' THEN ST.count_st*COALESCE(ST.PR*ST.RT,0.00000) ELSE ROUND(ST.count_st*COALESCE(ST.PR*ST.RT,0.00),2) END AS dikelist_value,"+
                       "COALESCE(ST.CUR,'') AS dikelist_currency,"+
                       "ST.QT AS dikelist_qt,"+
                       "COALESCE(FN.TY,'') AS dikelist_type "+
                       "FROM (SELECT FN,PR,RT,CUR,COUNT(ID) AS count_st,SUM(QT) AS QT FROM {session_schema}.STA_STAT2 "+
                       "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "+
                       "GROUP BY FN,PR,RT,CUR) ST JOIN {session_schema}.DIKE_FN FN ON ST.FN=FN.F "+
                       " ORDER BY 1"    
                       ;
      }

      
      // Detail rows of the selected function name
      if (level.compareTo("111")==0) {
        // The deepest level needs a third ";" field in pars. With only two fields this throws, and
        // the call ends in the error response.
        String name  = sa[2];
        ht.put("name", name);
        title = "msg_name_hdr";    
        sqltxt = "SELECT "+
                            "'{level};{colname}#{bd};{ed};'||COALESCE(FN.F,ST.FN)||';'||ST.ID_U AS ID,"+
                            "ST.NU AS TITLE,"+
                            "'{tag0}' AS TAG0,"+
                            "'{tag1}' AS TAG1,"+
                            "ST.NU AS TAG2,"+
                            "to_char(ST.ED,'{timeformat}') AS dikelist_date,"+
                            "ST.QT AS dikelist_qt,"+
                            "COALESCE(ST.PR,0.00000) AS dikelist_price,"+
                            "COALESCE(ST.CUR,'') AS dikelist_currency "+
                            "FROM (SELECT ED,PR,RT,CUR,QT,NU,ID_U,FN FROM {session_schema}.STA_STAT2 "+
                            "WHERE {datecol} BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "+
                            "AND fn='{name}') ST JOIN {session_schema}.DIKE_FN FN ON ST.FN=FN.F "+
                            " ORDER BY 1";         
      }

      // This replaces the level;column value stored earlier, so sto_table sees only the bare
      // level, such as "111".
      ht.put("level", level);
      // A level other than 1, 11 or 111 leaves sqltxt null, and the method then returns null.
      if (sqltxt != null) {
        qr = bl_sto_services.sto_table(c, ht, sqltxt, title, null);
        // The tree-view properties are attached only when the lookup returned a vector.
        if (v_tvp!=null) { qr.addElement("v_tvp", v_tvp); }
      }  


    } catch(Exception e) {
      sc.log("dike_funcnamelist error", e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      // When the exception has no message, its toString is used so the response still carries
      // text.
      qr.setMsg( e.getMessage()==null ? e.toString() : e.getMessage());
      qr.setJavaMsg( e.getMessage()==null ? e.toString() : e.getMessage());      
    }  
    return qr;
  }

}
