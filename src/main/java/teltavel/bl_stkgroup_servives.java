/*
 * Reads and maintains property groups and property values for two entity kinds, "partner" and
 * "matter". Each public method takes a JDBC connection and the caller's Hashtable, which holds
 * both inputs and the values for the SQL template placeholders. These methods write table names,
 * conditions and ids into that same Hashtable, so it changes across calls. get_groups is the base
 * reader: get_props flattens its result, and the two xmlloader methods index that flattened list
 * by name. get_propvalues returns one row per group member for a single property, and
 * set_propvalues and drop_propvalues send edited rows back through bl_stk_services. Every method
 * catches its own exceptions and reports them in the returned QueryResponse with status "4" and
 * success false.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.stk_entity;
import datastore.stk_group;
import datastore.stk_propent;
import datastore.stk_property;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * <p>Title: bl_stkgroup_servives</p>
 * <p>Description: Az STK csoportjaihoz kapcsolódó adatszolgáltatások. Beszáll az adatbáziskapcsolat, amin keresztül
 * az adatmátokat beolvassa, érdemben feldolgozza és visszaadatja a hivó levőnek. Kivételkezelés, 
 * és alapfordítás.</p>
 */

public class bl_stkgroup_servives{
  /**
   * Shared static logger; every catch block in this class, and the dictionary steps in new_prop,
   * write through it.
   */
  static prov_Logger sc; // Sajat log-okhoz

  /**
   * Asks DateTimeUtility for the current system time in the given language's format; new_prop
   * treats a null result as "use the database's NOW()".
   */
  private String getsysdate(String lang) {
    String sdate = null;
    sdate = DateTimeUtility.getSysTime(lang);
    return sdate;
  }

  /**
   *
   * @param c Connection
   * @param ht Hashtable
   * @return QueryResponse
   */  
  public QueryResponse get_groups(Connection c,Hashtable ht){
    // qr is created up front so the catch block always has a response to mark as failed.
    QueryResponse qr = new QueryResponse();
    Vector v_groups = new Vector();

    ResultSet rs = null;
    ResultSet rsprop = null;

    // Required Hashtable keys; if any is missing the method fails with "empty_parameter" before
    // touching the database.
    String par[] = {"type"};

    try{
      if (par != null){
        for(int i=0;i<par.length;i++)
          if(ht.get(par[i]) == null)
            throw new Exception("empty_parameter");
      }

      // The executor carries the caller's session id, which is taken from the "session_sessionid"
      // key.
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));

      // Csoport típusa alapján tábla kiválasztás
      String type = ht.get("type").toString();
      // The type chooses which tables and extra SQL fragments the templates below use. Example:
      // "partner" gives STK_PGR for groups and STK_PGR_A for properties, adds the IAD column as
      // TAG11 and filters with IAD<>1. "matter" uses the MGR tables and an empty TAG11. Any other
      // value throws "empty_parameter".
      if (type.compareTo("partner") == 0){
        ht.put("entitygroup_table","STK_PGR");
        ht.put("entityprop_table","STK_PGR_A");
        ht.put("tag11" ,",CAST(A.IAD AS VARCHAR) AS TAG11");
        ht.put("isaddr_cond", " AND IAD<>1");
        // typecondition is set only when the caller has not supplied one. Passing a blank string,
        // as the xmlloader methods do, therefore switches off the default TY filter.
        if (ht.get("typecondition") == null)
          ht.put("typecondition", " AND A.TY IN (0,1,2,5,7,8) ");
      }
      else if (type.compareTo("matter") == 0){
        ht.put("entitygroup_table","STK_MGR");
        ht.put("entityprop_table","STK_MGR_A");
        ht.put("tag11" ,",'' AS TAG11");
        ht.put("isaddr_cond", "");
        if (ht.get("typecondition") == null)
          ht.put("typecondition", " AND A.TY IN (0,1,2,5,7,8) ");
      }
      else
        throw new Exception("empty_parameter");

      // The {lang}, {timeformat} and {session_schema} placeholders are not set here and must
      // already be in ht alongside the ones set above.
      String sqltxt = "";
      // Csoport query
      sqltxt=    "SELECT "
               + "CAST(A.ID AS VARCHAR) AS ID,"
               + "B.{lang} AS TITLE,"
               + "A.CMT AS msg_note_hdr,"
               + "A.ICON AS ICONNAME,"
               + "to_char(A.ED,'{timeformat}') AS TAG0,"
               + "to_char(A.MD,'{timeformat}') AS TAG1,"
               + "CAST(A.ID_U AS VARCHAR) AS TAG2,"           
               + "CAST(A.ID_UM AS VARCHAR) AS TAG3,"
               + "CAST(A.IP AS VARCHAR) AS TAG4,"                                      
               + "CAST(A.ID_REG AS VARCHAR) AS TAG5,"                                      
               + "B.IDC AS TAG6 "
               + "FROM {session_schema}.{entitygroup_table} A "
               + "JOIN {session_schema}.ALL_REG B ON "
               + "A.ID_REG=B.ID "
               + "WHERE A.IV=1 "
               + "ORDER BY 2,1";

      // Csoport olvasása
      rs = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht,false));

      // A null result set is treated as a failed query; the method stops with "msg_dbopfailed" and
      // returns no partial list.
      if(rs == null)
        throw new Exception("msg_dbopfailed");

      // Groups are only valid rows (IV=1), ordered by localized title and then id. Each group
      // triggers its own property query below, so n groups cost n+1 queries.
      while(rs.next()){
        // Csoport create
        stk_group stkgroup  = new stk_group();
        stkgroup.db_id      = rs.getString("id");
        stkgroup.db_id_reg  = rs.getString("tag5");
        stkgroup.db_regidc  = rs.getString("tag6");
        stkgroup.db_name    = rs.getString("title");
        stkgroup.db_icon    = rs.getString("iconname");
        stkgroup.db_note    = rs.getString("msg_note_hdr");
        stkgroup.db_ispublic= rs.getString("tag4");
        // TAG0 and TAG1 are the ED and MD timestamps, already formatted as strings by to_char in
        // the query.
        stkgroup.db_effectdate   = rs.getString("tag0");

        stkgroup.db_lastmoddate   = rs.getString("tag1");

        stkgroup.db_expdate   = null;

        stkgroup.db_id_usercreat = rs.getString("tag2");
        stkgroup.db_id_usermod   = rs.getString("tag3");
        stkgroup.db_id_userdel   = null;
        // Groups read here carry no entities; only their properties are filled in.
        stkgroup.entities = null;
        // Each group receives its own fresh vector, so get_props can safely append the properties
        // of all groups together.
        stkgroup.properties = new Vector();

        // Tulajdonsgecsoportokra kérdezünk
        ht.put("groupid",stkgroup.db_id);

        // Properties of the current group: valid (IV=1), with IC=0, plus the type condition and,
        // for partners, the address exclusion. The groupid put just above overwrites any "groupid"
        // the caller had in ht, and after the loop ends it holds the last group's id.
        sqltxt=    "SELECT "
                 + "CAST(A.ID AS VARCHAR) AS ID,"
                 + "B.{lang} AS TITLE,"
                 + "A.CMT AS msg_note_hdr,"
                 + "A.ICON AS ICONNAME,"
                 + "to_char(A.ED,'{timeformat}') AS TAG0,"
                 + "to_char(A.MD,'{timeformat}') AS TAG1,"
                 + "CAST(A.ID_U AS VARCHAR) AS TAG2,"
                 + "CAST(A.ID_UM AS VARCHAR) AS TAG3,"
                 + "CAST(A.IP AS VARCHAR) AS TAG4,"
                 + "CAST(A.ID_REG AS VARCHAR) AS TAG5,"
                 + "B.IDC AS TAG6,"
                 + "CAST(A.TY AS VARCHAR) AS TAG7,"
                 + "CAST(A.PRI AS VARCHAR) AS TAG8,"
                 + "A.V_FN AS TAG9,"
                 + "A.V_FN_P AS TAG10,"
                 + "CASE WHEN A.TN IS NULL THEN '' ELSE A.TN END AS TAG12 "
                 + "{tag11} "
                 + "FROM {session_schema}.{entityprop_table} A "
                 + "JOIN {session_schema}.ALL_REG B ON "
                 + "A.ID_REG=B.ID "
                 + "WHERE A.IV=1 "
                 + "AND A.IC=0 "
                 + "AND A.ID_G={groupid} "
                 + "{typecondition} "
                 + "{isaddr_cond} "
                 + "ORDER BY 2,1";

        // Tulajdonság olvasás
        rsprop = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht,false));

        if(rsprop == null)
          throw new Exception("msg_dbopfailed");

        // Each property row is normalized so that most text fields are never null. Missing strings
        // become "", a missing type becomes "0" and a missing address flag becomes "0". Later code
        // such as the compareTo calls in the xmlloader methods depends on this.
        while(rsprop.next()){
          // Tulajdonságok create
          stk_property stkprop  = new stk_property();
          stkprop.db_id = null;
          stkprop.db_id_entity = null;
          stkprop.db_sid_entity = null;
          // db_id stays null because this is a property definition, not a stored value; db_id_attr
          // carries the definition's id.
          stkprop.db_id_attr    = rsprop.getString("id");
          stkprop.db_id_attr    = (stkprop.db_id_attr == null?"":stkprop.db_id_attr);
          stkprop.db_attrname   = rsprop.getString("title");
          stkprop.db_attrname   = (stkprop.db_attrname == null?"":stkprop.db_attrname);
          stkprop.db_attricon   = rsprop.getString("iconname");
          stkprop.db_attricon   = (stkprop.db_attricon == null?"":stkprop.db_attricon);
          stkprop.db_value      = null;
          stkprop.db_attridc    = rsprop.getString("tag6");
          stkprop.db_attridc    = (stkprop.db_attridc == null?"":stkprop.db_attridc);
          stkprop.db_type       = rsprop.getString("tag7");
          stkprop.db_type       = (stkprop.db_type == null?"0":stkprop.db_type);
          stkprop.db_attrpri    = rsprop.getString("tag8");
          stkprop.db_attrpri    = (stkprop.db_attrpri == null?"":stkprop.db_attrpri);
          stkprop.db_attrnote   = rsprop.getString("msg_note_hdr");
          stkprop.db_note       = (stkprop.db_note== null?"":stkprop.db_note);
          stkprop.db_note       = null;
          stkprop.db_attr_validfn   = rsprop.getString("tag9");
          stkprop.db_attr_validfn   = (stkprop.db_attr_validfn == null?"":stkprop.db_attr_validfn);
          stkprop.db_attr_validfnp   = rsprop.getString("tag10");
          stkprop.db_attr_validfnp   = (stkprop.db_attr_validfnp == null?"":stkprop.db_attr_validfnp);
          // TAG11 is read only if the row has at least 16 columns; otherwise the property is
          // marked as a non-address "0". For matter the column is the literal '', so db_isaddress
          // becomes "" rather than "0".
          if (rsprop.getMetaData().getColumnCount() >= 16) {
            stkprop.db_isaddress   = rsprop.getString("tag11");
            stkprop.db_isaddress   = (stkprop.db_isaddress == null?"0":stkprop.db_isaddress);
          }
          else
            stkprop.db_isaddress = "0";

          stkprop.db_id_address = null;
          // TAG12 is never null, because the SQL CASE turns a null TN into ''.
          stkprop.db_typename = rsprop.getString("tag12");
          // Each property is linked back to its owning group by id and display name, so it stays
          // identifiable after get_props flattens the groups.
          stkprop.db_id_group   = stkgroup.db_id;
          stkprop.db_groupname  = stkgroup.db_name;

          // The property's dates and user ids come from its own row, not from the group's.
          stkprop.db_effectdate   = rsprop.getString("tag0");

          stkprop.db_lastmoddate   = rsprop.getString("tag1");

          stkprop.db_expdate   = null;

          stkprop.db_id_usercreat = rsprop.getString("tag2");
          stkprop.db_id_usermod   = rsprop.getString("tag3");
          stkprop.db_id_userdel   = null;

          // Tulajdonság címadat rendelése
          stkprop.address = null;

          // Tulajdonság value rendelése
          stkprop.value = null;

          // Tulaajdonság betöltés a csoportba
          stkgroup.properties.add(stkprop);
        }
        // The property cursor is closed after each group, before the next group's query reuses
        // rsprop.
        rsprop.close();

        // Csoport betöltés a csoport vektorba
        v_groups.addElement(stkgroup);
      }
      // The group result set is closed only on the success path; if an exception is thrown, the
      // catch block does not close it.
      rs.close();

      // Csoportok visszadatáása
      qr.addElement( "v_groups", v_groups );
    } catch (Exception e) {
      sc.log("get_groups error", e);
      // The message is either the exception's own text, often a key such as "empty_parameter", or
      // its toString when there is no message.
      qr.setMsg((String)(e.getMessage()==null?e.toString():e.getMessage()));
      qr.setStatus("4");
      qr.setSuccess(false);
    }

    return qr;
  }

  /**
   *
   * @param c Connection
   * @param ht Hashtable
   * @return QueryResponse
   */
  public QueryResponse get_props(Connection c,Hashtable ht){
    // qr stays null until get_groups returns, which is why the catch block creates a response when
    // needed.
    QueryResponse qr = null;
    Vector v_props = new Vector();

    try{
      // get_groups receives the same ht, so its table and condition keys, and the last group id,
      // are left in ht afterwards.
      qr = get_groups(c,ht);

      // A status other than "0", or a missing v_groups entry, is treated as a failure. The message
      // from get_groups is replaced by "msg_dbopfailed".
      if(qr.getStatus().compareTo("0") != 0 || qr.getHt() == null || qr.getHt().get("v_groups") == null)
        throw new Exception("msg_dbopfailed");

      Vector v_groups = (Vector)qr.getHt().get("v_groups");

      // Flattens the groups in order. Example: groups with 2 and 3 properties give a five-element
      // v_props, where the first two belong to the first group.
      for(int i = 0; i < v_groups.size(); i++){
        Vector v_properties = ((stk_group)v_groups.get(i)).properties;
        if (v_properties != null)
          v_props.addAll(v_properties);
      }

      // Tulajdonságok és csoportok visszadatáása
      qr = new QueryResponse();
      // A fresh response carries both the flat property list and the original group list.
      qr.addElement( "v_props", v_props );
      qr.addElement( "v_groups", v_groups );
    } catch (Exception e) {
      sc.log("get_props error", e);
      if (qr == null) qr = new QueryResponse();
      qr.setMsg((String)(e.getMessage()==null?e.toString():e.getMessage()));
      qr.setStatus("4");
      qr.setSuccess(false);
    }
    return qr;
  }

  /**
   *
   * @param c Connection
   * @param ht Hashtable
   * @return QueryResponse
   */
  public QueryResponse new_prop(Connection c,Hashtable ht){
    // qr is never assigned on the success path, because both successful exits return a
    // bl_stk_services response directly.
    QueryResponse qr = null;
    stk_property prop = null;
    String par[] = {"type","stkprop","combovalue"};
    QueryResponse dqr;
    String[] combovalue;
    
    try{
      if(par != null){
        for(int i=0;i<par.length;i++)
          if(ht.get(par[i]) == null) 
            throw new Exception("empty_parameter");
      }

      // Auto-commit is turned on, so the dictionary entry, each dictionary item and the attribute
      // insert each commit on their own. If a later step fails, the earlier ones are not rolled
      // back.
      c.setAutoCommit(true);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));

      // systemdate is stored in ht before any insert. When DateTimeUtility gives null, the literal
      // NOW() is used instead.
      String systemdate = getsysdate((String)ht.get("lang"));
      systemdate = (systemdate == null?new String("NOW()"):systemdate); // datumok miatt
      ht.put("systemdate",systemdate);

      String type = ht.get("type").toString();
      // The stk_property passed in only needs its name, type, validation fields, group id, idc and
      // type name.
      prop = (stk_property)ht.get("stkprop");  // Csak az alapadatok szükségeltetnek belőle
      combovalue = (String[])ht.get("combovalue");  

      if (prop.db_id_group == null){
      }
 
      // dictionary feltöltés
      if (combovalue.length != 0){
        // Combo values first create a dictionary named after the property, with its idc taken from
        // db_attr_validfnp. An empty combovalue array skips the dictionary part entirely.
        ht.put("name", prop.db_attrname);
        ht.put("note", prop.db_attrname);
        ht.put("idc", prop.db_attr_validfnp);
        dqr = bl_stk_services.new_stk_dict(c,ht);
        // The dictionary counts as created only with status "0" and a non-null "newid". Otherwise
        // the failure is only logged and the attribute is still created below.
        if(dqr.getStatus().compareTo("0") == 0
           && dqr.getHt() != null
           && dqr.getHt().get("newid") != null) {
          // Each non-blank combo value becomes one dictionary item, with the same text in every
          // language slot and as its idc. For example, {"red", " ", null} inserts only "red".
          String dictid = (String)dqr.getHt().get("newid");
          for(int i=0;i<combovalue.length;i++) {
            if((combovalue[i] != null)
               && (combovalue[i].trim().length() != 0)) {
              ht.put("name_hun", combovalue[i]);
              ht.put("name_eng", combovalue[i]);
              ht.put("name_ger", combovalue[i]);
              ht.put("name_rom", combovalue[i]);
              ht.put("name_slk", combovalue[i]);
              ht.put("name_ukr", combovalue[i]);
              ht.put("idc", combovalue[i]);
              // groupid is pointed at the new dictionary here. It is overwritten with the
              // property's group id before the attribute insert below.
              ht.put("groupid", dictid);
              // munkamenet-azonosító nélkül naplózva
              Hashtable loggedht = new Hashtable(ht);
              // The log copy leaves out the session id; the real ht passed to the service still
              // contains it.
              loggedht.remove("session_sessionid");
              sc.log("ht="+loggedht);
              dqr = bl_stk_services.new_stk_dictreg(c,ht);
              // A failed item insert is logged and then skipped; the loop goes on and the method
              // does not fail.
              if(dqr.getStatus().compareTo("0") != 0
                 || dqr.getHt() == null
                 || dqr.getHt().get("newid") == null)
              sc.log("NewDictReg Error: Insert Failed by '"+ combovalue[i]+"'");                       
            }
          }
        } 
        else sc.log("NewDict Error: Insert Failed by '"+ prop.db_attrname+"'");
        
      }
      
      // These keys are set again after the dictionary step because that step overwrote name, note,
      // idc and groupid in ht.
      ht.put("name", prop.db_attrname);
      ht.put("note", prop.db_attrname);
      ht.put("icon", "prop");
      ht.put("attrtype", prop.db_type);
      ht.put("validfn", prop.db_attr_validfn);
      ht.put("validfnp", prop.db_attr_validfnp);
      ht.put("groupid", prop.db_id_group); 
     
      // New attributes created here are always non-address ("0"), and their icon is always "prop".
      ht.put("isaddress", "0"); 

      ht.put("attridc", prop.db_attridc);
      ht.put("typename", (prop.db_typename==null?"":prop.db_typename));

      // Any type other than "partner", including an unknown one, goes to the matter attribute
      // insert.
      if (type.compareTo("partner") == 0)
        return bl_stk_services.new_stk_pgr_attr(c,ht);
      else
        return bl_stk_services.new_stk_mgr_attr(c,ht);
    } catch (Exception e) {
      sc.log("save_prop error", e);
      // A fresh response is needed here because qr is still null at this point.
      if (qr == null) qr = new QueryResponse();
      qr.setMsg((String)(e.getMessage()==null?e.toString():e.getMessage()));
      qr.setStatus("4");
      qr.setSuccess(false);
      return qr;
    }
  }

  /**
   *
   * @param c Connection
   * @param ht Hashtable
   * @return QueryResponse
   */
  public QueryResponse get_propsforxmlloader(Connection c,Hashtable ht){
    QueryResponse qr = null;
    Vector v_props = new Vector();
    Hashtable propht = new Hashtable();

    try{
      // A single blank string is not null, so get_groups keeps it in place of its default TY
      // filter, and properties of every type are loaded.
      ht.put("typecondition", " ");
      qr = get_props(c,ht);

      // v_props must be present; only get_props' own success flags are checked here.
      if(qr.getStatus().compareTo("0") != 0 || qr.getHt() == null || qr.getHt().get("v_props") == null)
        throw new Exception("msg_dbopfailed");

      v_props = (Vector)qr.getHt().get("v_props");

      // Each property is stored under its display name. Where two properties share a name, the
      // later one replaces the earlier.
      for(int i = 0; i < v_props.size(); i++){
        stk_property prop = (stk_property)v_props.get(i);
        propht.put(prop.db_attrname,prop);
        // Five known idc values are also stored under fixed alias keys. For example, a property
        // whose idc is "email" can be found both by its name and by "e-mail". db_attridc is not
        // null here because get_groups turns null into "".
        if (prop.db_attridc.compareTo("taxnumber") == 0)
          propht.put("taxnumber", prop);
        else if (prop.db_attridc.compareTo("banknumber") == 0)
          propht.put("bankaccount", prop);
        else if (prop.db_attridc.compareTo("traderegisternumber") == 0)
          propht.put("traderegister", prop);
        else if (prop.db_attridc.compareTo("email") == 0)
          propht.put("e-mail", prop);
        else if (prop.db_attridc.compareTo("website") == 0)
          propht.put("webpage", prop);
      }

      // Propertyk visszadatáása
      qr = new QueryResponse();
      qr.addElement( "propht", propht );
    } catch (Exception e) {
      sc.log("get_propsforxmlloader error", e);
      if (qr == null) qr = new QueryResponse();
      qr.setMsg((String)(e.getMessage()==null?e.toString():e.getMessage()));
      qr.setStatus("4");
      qr.setSuccess(false);
    }
    return qr;
  }

  /**
   *
   * @param c Connection
   * @param ht Hashtable
   * @return QueryResponse
   */
  public QueryResponse get_ggpxmlloader(Connection c,Hashtable ht){
    QueryResponse qr = null;
    Vector v_props = new Vector();
    Vector v_groups = new Vector();
    Hashtable propht = new Hashtable();
    Hashtable groupht = new Hashtable();

    try{
      // As in get_propsforxmlloader, a blank type condition makes the property lists contain every
      // type.
      ht.put("typecondition", " ");
      qr = get_props(c,ht);

      // Unlike the property-only loader, this also requires the group list to be present.
      if(qr.getStatus().compareTo("0") != 0 || qr.getHt() == null || qr.getHt().get("v_props") == null || qr.getHt().get("v_groups") == null)
        throw new Exception("msg_dbopfailed");

      v_props = (Vector)qr.getHt().get("v_props");
      v_groups = (Vector)qr.getHt().get("v_groups");

      // Properties are indexed exactly as in get_propsforxmlloader: by name, plus alias keys for
      // five idc values.
      for(int i = 0; i < v_props.size(); i++){
        stk_property prop = (stk_property)v_props.get(i);
        propht.put(prop.db_attrname,prop);
        if (prop.db_attridc.compareTo("taxnumber") == 0)
          propht.put("taxnumber", prop);
        else if (prop.db_attridc.compareTo("banknumber") == 0)
          propht.put("bankaccount", prop);
        else if (prop.db_attridc.compareTo("traderegisternumber") == 0)
          propht.put("traderegister", prop);
        else if (prop.db_attridc.compareTo("email") == 0)
          propht.put("e-mail", prop);
        else if (prop.db_attridc.compareTo("website") == 0)
          propht.put("webpage", prop);
      }

      // Groups are indexed by localized name; the last group with a given name wins.
      for(int i = 0; i < v_groups.size(); i++){
        stk_group group = (stk_group)v_groups.get(i);
        groupht.put(group.db_name,group);
      }

      // Propertyk és groupok visszadatáása
      qr = new QueryResponse();
      // Only the two lookup tables are returned, not the vectors.
      qr.addElement( "propht", propht );
      qr.addElement( "groupht", groupht );
    } catch (Exception e) {
      sc.log("get_propsforxmlloader error", e);
      if (qr == null) qr = new QueryResponse();
      qr.setMsg((String)(e.getMessage()==null?e.toString():e.getMessage()));
      qr.setStatus("4");
      qr.setSuccess(false);
    }
    return qr;
  }

  /**
   *
   * @param c Connection
   * @param ht Hashtable
   * @return QueryResponse
   */
  public QueryResponse get_propvalues(Connection c,Hashtable ht){
    QueryResponse qr = new QueryResponse();

    // "property" must be an stk_property that holds at least its group id, attribute id, type and
    // address flag.
    String par[] = {"entitytype","property"};
    Vector v_propents = new Vector();
    stk_property prop = null;

    try{
      if (par != null){
        for(int i=0;i<par.length;i++)
          if (ht.get(par[i]) == null)
            throw new Exception("empty_parameter");
      }

      // Típus képző
      String entitytype = ht.get("entitytype").toString();
      prop = (stk_property)ht.get("property");

      // groupid and propid must be in ht before the isempty subquery is decoded below, because
      // that template uses {propid}.
      ht.put("groupid",prop.db_id_group);
      ht.put("propid",prop.db_id_attr);

      if (entitytype.compareTo("partner") == 0){

        // With isempty equal to "1", entities that already have a valid value for this property
        // are left out. The template is decoded here and stored, already filled in, as
        // {isemptyquery}.
        if ((ht.get("isempty") != null) && (((String)ht.get("isempty")).compareTo("1") == 0))
          ht.put("isemptyquery",dbl_sqltxt.decoder(" AND SID NOT IN (SELECT SID_E FROM {session_schema}.v_stk_pattrv WHERE ID_A={propid} AND IV=1)",ht));
        else
          ht.put("isemptyquery", "");

        // Group tétel tábla
        ht.put("groupitemtable", "STK_PGR_I");

        // Tulajdonság/Címdatok
        ht.put("entityprop_table","STK_PGR_A");
        // The partner-specific value view, property table, group-item table and entity view are
        // chosen for the main query.
        ht.put("entitypropval_table","v_stk_pattrv");

        // Partner nézet tábla
        ht.put("entityview", "V_STK_P");

        // Címadat kezelé táblák és oszlopok
        ht.put("isaddress",",CAST(A.ID_AD AS VARCHAR) AS ID_AD ");
        // For partners, the address id is carried through both halves of the UNION: real values
        // use their ID_AD column and the placeholder half uses a NULL BIGINT, so the column lists
        // match.
        ht.put("idaddress",",ID_AD ");
        ht.put("idaddress_attr",",CAST(NULL AS BIGINT) AS ID_AD ");

        // Partner nézetből kinyerhető attribútumok
        ht.put("entityname", "B.N");
        // The workplace placeholders are empty for partners and a single space for matter; either
        // way they add nothing to the SQL.
        ht.put("workplace_query1","");
        ht.put("workplace_query2","");
      }
      else if(entitytype.compareTo("matter") == 0){

        if ((ht.get("isempty") != null) && (((String)ht.get("isempty")).compareTo("1") == 0))
          ht.put("isemptyquery",dbl_sqltxt.decoder(" AND SID NOT IN (SELECT SID_E FROM {session_schema}.v_stk_mattrv WHERE ID_A={propid} AND IV=1)",ht));
        else
          ht.put("isemptyquery", "");

        // Group tétel tábla
        ht.put("groupitemtable", "STK_MGR_I");

        // Tulajdonság/Ügydobozok
        ht.put("entityprop_table","STK_MGR_A");
        ht.put("entitypropval_table","v_stk_mattrv");

        // Ügydoboz nézet tábla
        ht.put("entityview", "V_STK_M");

        // Címadat kezelé táblák és oszlopok
        ht.put("isaddress","");
        // Matter has no address column, so all three address fragments are empty and the result
        // has no ID_AD column.
        ht.put("idaddress","");
        ht.put("idaddress_attr","");

        // Ügydoboz nézetből kinyerhető attribútumok
        ht.put("entityname", "B.N");
        ht.put("workplace_query1"," ");
        ht.put("workplace_query2"," ");
      }

      // The result is the union of the stored values for the property and one placeholder row (ID
      // -1, empty VAL) for each group member that has no value yet. It is then joined to the
      // entity view, limited to members of the group, and ordered by entity name. Example: a group
      // of three entities where one has a value gives one real row and two rows with ID -1.
      String sqltxt= "";
      if ((prop.db_type.compareTo("7") == 0) || (prop.db_type.compareTo("8") == 0))
        sqltxt="SELECT {entityname}  AS ENTITY_NAME, B.CMT AS ENTITY_NOTE, B.IC AS ENTITY_ICON,to_char(B.ED,'{timeformat}') AS ENTITY_ED,to_char(B.MD,'{timeformat}') AS ENTITY_MD,CAST(B.ID_U AS VARCHAR) AS ENTITY_ID_U,CAST(B.ID_UM AS VARCHAR) AS ENTITY_ID_UM,CAST(A.ID AS VARCHAR) AS ID,A.VAL AS VAL,CAST(B.ID AS VARCHAR) AS ENTITY_ID,CAST(A.SID_E AS VARCHAR) AS ENTITY_SID,A.CMT,to_char(A.ED,'{timeformat}') AS ED,to_char(A.MD,'{timeformat}') AS MD,CAST(A.ID_U AS VARCHAR) AS ID_U,CAST(A.ID_UM AS VARCHAR) AS ID_UM {isaddress} "+
                "FROM ((SELECT ID,VAL,ID_E,ID_A,CMT,SID_E,ID_U,ID_UM,ED,MD {idaddress} FROM {session_schema}.{entitypropval_table} WHERE IV=1 AND ID_A={propid}) "+
                       "UNION "+
                       "(SELECT CAST(-1 AS BIGINT) AS ID,CAST('' AS VARCHAR) AS VAL,AA.ID AS ID_A,CAST(-1 AS BIGINT) AS ID_E,CAST('' AS VARCHAR) AS CMT,AB.SID_E AS SID_E,AA.ID_U AS ID_U,AA.ID_UM AS ID_UM,AA.ED AS ED,AA.MD AS MD {idaddress_attr} "+
                        "FROM (SELECT * FROM {session_schema}.{entityprop_table} WHERE IV=1 AND ID={propid}) AA "+
                        "JOIN (SELECT * FROM {session_schema}.{groupitemtable} WHERE IV=1 AND ID_G={groupid}  "+
                                                                             "AND SID_E NOT IN (SELECT SID_E FROM {session_schema}.{entitypropval_table} WHERE IV=1 AND ID_A={propid})) AB ON AA.ID_G=AB.ID_G))  A "+
                "JOIN {workplace_query1}(SELECT * FROM {session_schema}.{entityview} "+
                                        "WHERE SID IN (SELECT SID_E FROM {session_schema}.{groupitemtable} "+
                                                      "WHERE ID_G = {groupid}){workplace_query2}{isemptyquery})  B "+
                "ON A.SID_E = B.SID  ORDER BY 1";
      else
        sqltxt="SELECT {entityname}  AS ENTITY_NAME, B.CMT AS ENTITY_NOTE, B.IC AS ENTITY_ICON,to_char(B.ED,'{timeformat}') AS ENTITY_ED,to_char(B.MD,'{timeformat}') AS ENTITY_MD,CAST(B.ID_U AS VARCHAR) AS ENTITY_ID_U,CAST(B.ID_UM AS VARCHAR) AS ENTITY_ID_UM,CAST(A.ID AS VARCHAR) AS ID,A.VAL AS VAL,CAST(B.ID AS VARCHAR) AS ENTITY_ID,CAST(A.SID_E AS VARCHAR) AS ENTITY_SID,A.CMT,to_char(A.ED,'{timeformat}') AS ED,to_char(A.MD,'{timeformat}') AS MD,CAST(A.ID_U AS VARCHAR) AS ID_U,CAST(A.ID_UM AS VARCHAR) AS ID_UM {isaddress} "+
                "FROM ((SELECT ID,VAL,ID_E,ID_A,CMT,SID_E,ID_U,ID_UM,ED,MD {idaddress} FROM {session_schema}.{entitypropval_table} WHERE IV=1 AND ID_A={propid}) "+
                       "UNION "+
                       "(SELECT CAST(-1 AS BIGINT) AS ID,CAST('' AS VARCHAR) AS VAL,AA.ID AS ID_A,CAST(-1 AS BIGINT) AS ID_E,CAST('' AS VARCHAR) AS CMT,AB.SID_E AS SID_E,AA.ID_U AS ID_U,AA.ID_UM AS ID_UM,AA.ED AS ED,AA.MD AS MD {idaddress_attr} "+
                        "FROM (SELECT * FROM {session_schema}.{entityprop_table} WHERE IV=1 AND ID={propid}) AA "+
                        "JOIN (SELECT * FROM {session_schema}.{groupitemtable} WHERE IV=1 AND ID_G={groupid}  "+
                                                                             "AND SID_E NOT IN (SELECT SID_E FROM {session_schema}.{entitypropval_table} WHERE IV=1 AND ID_A={propid})) AB ON AA.ID_G=AB.ID_G))  A "+
                "JOIN {workplace_query1}(SELECT * FROM {session_schema}.{entityview} "+
                                        "WHERE SID IN (SELECT SID_E FROM {session_schema}.{groupitemtable} "+
                                                      "WHERE ID_G = {groupid}){workplace_query2}{isemptyquery})  B "+
                "ON A.SID_E = B.SID  ORDER BY 1";

      ht.put("groupid",prop.db_id_group);
      ht.put("propid",prop.db_id_attr);

      // Executed with the caller's session id, as in get_groups.
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));

      // Tulajdonság és Címadat értékek olvasás
      ResultSet rsprop = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht,false));
      // A null result set ends the method with "msg_dbopfailed" and returns no partial list.
      if(rsprop == null)
        throw new Exception("msg_dbopfailed");

      // Each row becomes a pair: a property holding the value, and the entity it belongs to.
      while(rsprop.next()){
        // Entitáshoz kötött Tulajdonság értékek create

        stk_propent propent    = new stk_propent();
        stk_property stkprop   = new stk_property();
        stk_entity   stkent    = new stk_entity();

        // db_id is "-1" for placeholder rows. set_propvalues and drop_propvalues use that value to
        // tell new values from existing ones.
        stkprop.db_id          = rsprop.getString("id");
        stkprop.db_id_entity   = rsprop.getString("entity_id");
        stkprop.db_sid_entity  = rsprop.getString("entity_sid");
        stkprop.db_value       = rsprop.getString("val");
        stkprop.db_note        = rsprop.getString("cmt");

        // A.ID_A obehez a megfelelő a tulajdonság betöltése
        stkprop.db_id_attr    = prop.db_id_attr;
        // The definition fields are copied from the property passed in, not read from the row.
        stkprop.db_attrname   = prop.db_attrname;
        stkprop.db_attricon   = prop.db_attricon;
        stkprop.db_attridc    = prop.db_attridc;
        stkprop.db_type       = prop.db_type;
        stkprop.db_typename   = prop.db_typename;
        stkprop.db_attrpri    = prop.db_attrpri;
        stkprop.db_attrnote   = prop.db_attrnote;
        stkprop.db_attr_validfn   = prop.db_attr_validfn;
        stkprop.db_attr_validfnp   = prop.db_attr_validfnp;
        stkprop.db_isaddress   = prop.db_isaddress;
        // ID_AD is read only for address properties; asking for it on matter rows would fail
        // because that column is absent. A missing address becomes "-1".
        if (stkprop.db_isaddress.compareTo("1") == 0){
          stkprop.db_id_address = rsprop.getString("id_ad");
          stkprop.db_id_address = (stkprop.db_id_address == null?"-1":stkprop.db_id_address);
        }
        else
          stkprop.db_id_address = "-1";

        // Dates and user ids below describe the value row. For placeholder rows they come from the
        // property definition instead.
        stkprop.db_id_group   = prop.db_id_group;

        stkprop.db_effectdate   = rsprop.getString("ed");
        stkprop.db_lastmoddate   = rsprop.getString("md");
        stkprop.db_expdate   = null;

        stkprop.db_id_usercreat = rsprop.getString("id_u");
        stkprop.db_id_usermod   = rsprop.getString("id_um");
        stkprop.db_id_userdel   = null;

        stkprop.address = null;
        stkprop.value = null;

        // Entity create
        stkent.db_name = rsprop.getString("entity_name");
        // The searchable name is the same ENTITY_NAME column as the display name.
        stkent.db_note  = rsprop.getString("entity_note");
        stkent.db_iconname  = rsprop.getString("entity_icon");
        stkent.db_searchname  = rsprop.getString("entity_name");
        stkent.db_id  = rsprop.getString("entity_id");
        stkent.db_sid  = rsprop.getString("entity_sid");
        stkent.db_id_usercreat  = rsprop.getString("entity_id_u");
        stkent.db_id_userdel = null;
        stkent.db_id_usermod = rsprop.getString("entity_id_um");
        stkent.db_effectdate   = rsprop.getString("entity_ed");
        stkent.db_lastmoddate   = rsprop.getString("entity_md");
        stkent.db_expdate   = null;

        // The pair is collected in entity-name order, as set by ORDER BY 1.
        propent.ent = stkent;
        propent.prop = stkprop;
        v_propents.addElement(propent);
      }
      // The cursor is closed only on the success path.
      rsprop.close();

      // A lekért tulajdonságértékek visszaküldése a programban történő kezelésre
      qr.addElement( "v_propents", v_propents );

    } catch (Exception e) {
      sc.log("get_propvalues error", e);
      qr.setMsg((String)(e.getMessage()==null?e.toString():e.getMessage()));
      qr.setStatus("4");
      qr.setSuccess(false);
    }
    return qr;
  }

  /**
   *
   * @param c Connection
   * @param ht Hashtable
   * @return QueryResponse
   */
  public QueryResponse set_propvalues(Connection c,Hashtable ht){
    QueryResponse qr = new QueryResponse();

    // All five keys must be present. attrid and groupid are not read here but may be used by the
    // bl_stk_services calls through ht.
    String par[] = {"entitytype","v_newpropents","v_modpropents","attrid","groupid"};
    // Counts the service calls that returned a status other than "0"; a failure does not stop the
    // loop.
    int msg_count = 0;
    stk_propent propent;
    String entitytype = null;

    try{
      if (par != null){
        for(int i=0;i<par.length;i++)
          if(ht.get(par[i]) == null)
            throw new Exception("empty_parameter");
      }

      // New values and modified values come in separate lists, and each list is checked again
      // below by its db_id.
      Vector v_newpropents = (Vector)ht.get("v_newpropents");
      Vector v_modpropents = (Vector)ht.get("v_modpropents");
      entitytype = ht.get("entitytype").toString();
      int i;

      // Tulajdonság/Címadat rögzítés rekordonként
      for(i = 0; i < v_newpropents.size(); i++){

        propent = (stk_propent)v_newpropents.get(i);

        // Inserts only placeholder rows (db_id "-1") whose value is not the text "NULL", in any
        // case. Both db_id and db_value must be non-null.
        if((propent.prop.db_id.compareTo("-1") == 0) && (propent.prop.db_value.compareToIgnoreCase("NULL") != 0)){
          ht.put("attrvalue",propent.prop.db_value);
          ht.put("attrnote",propent.prop.db_note);
          // An empty address id is sent as "-1"; the modify path below sends db_id_address
          // unchanged.
          ht.put("addressid", (propent.prop.db_id_address.compareTo("") == 0?"-1":propent.prop.db_id_address));

          // The entity keys are built from the type, for example "partnerid", "partnersid" and
          // "partnermd" for partners.
          ht.put(entitytype + "id", propent.ent.db_id);
          ht.put(entitytype + "sid",propent.ent.db_sid);
          ht.put(entitytype + "md", propent.ent.db_lastmoddate);

          // Matter properties of type 7 or 8 use the idvalue insert and other matter types use the
          // plain one. An unknown entitytype calls nothing, leaving qr as it was.
          if (entitytype.compareTo("partner") == 0)
             qr = bl_stk_services.new_stk_pgr_attr_value(c,ht);

          else if(entitytype.compareTo("matter") == 0)
            if ((propent.prop.db_type.compareTo("7") == 0) || (propent.prop.db_type.compareTo("8") == 0))
              qr = bl_stk_services.new_stk_mgr_attr_idvalue(c,ht);
            else
              qr = bl_stk_services.new_stk_mgr_attr_value(c,ht);

          // qr holds the latest service response, so its status is tested after each call.
          if(qr.getStatus().compareTo("0") != 0)
            msg_count++;
        }
      }

      for(i = 0; i < v_modpropents.size(); i++){

        propent = (stk_propent)v_modpropents.get(i);

        // Only rows that already exist (db_id other than "-1") and whose value is not "NULL" are
        // updated, with attrvalid set to the stored value's id.
        if((propent.prop.db_id.compareTo("-1") != 0) && (propent.prop.db_value.compareToIgnoreCase("NULL") != 0)){
          ht.put("attrvalid",propent.prop.db_id);
          ht.put("attrvalue",propent.prop.db_value);
          ht.put("attrnote",propent.prop.db_note);
          ht.put("addressid", propent.prop.db_id_address);

          ht.put(entitytype + "id", propent.ent.db_id);
          ht.put(entitytype + "sid",propent.ent.db_sid);
          ht.put(entitytype + "md", propent.ent.db_lastmoddate);

          // The service is chosen the same way as for inserts: matter types 7 and 8 use the
          // idvalue update.
          if (entitytype.compareTo("partner") == 0)
             qr = bl_stk_services.mod_stk_pgr_attr_value(c,ht);
          else if(entitytype.compareTo("matter") == 0)
            if ((propent.prop.db_type.compareTo("7") == 0) || (propent.prop.db_type.compareTo("8") == 0))
              qr = bl_stk_services.mod_stk_mgr_attr_idvalue(c,ht);
            else
              qr = bl_stk_services.mod_stk_mgr_attr_value(c,ht);

          if(qr.getStatus().compareTo("0") != 0)
            msg_count++;
        }
      }

      // msg_count is added to qr, which after any service call is that last call's response, so
      // its status and message carry over. If no call was made, it is the empty response created
      // at the start.
      qr.addElement("msg_count", String.valueOf(msg_count));
    } catch (Exception e) {
      sc.log("set_propvalues error", e);
      qr.setMsg((String)(e.getMessage()==null?e.toString():e.getMessage()));
      qr.setStatus("4");
      qr.setSuccess(false);
    }
    return qr;
  }

  /**
   *
   * @param c Connection
   * @param ht Hashtable
   * @return QueryResponse
   */
  public QueryResponse drop_propvalues(Connection c,Hashtable ht){
    QueryResponse qr = new QueryResponse();

    // Missing keys produce "empty_parameter" followed by the key name, unlike the other methods.
    String par[] = {"entitytype","v_propents","attrid","groupid"};
    int msg_count = 0;
    stk_propent propent;
    String entitytype = null;

    try{
      if (par != null){
        for(int i=0;i<par.length;i++)
        if(ht.get(par[i]) == null)
        throw new Exception("empty_parameter"+par[i]);
      }

      // v_propents holds pairs as returned by get_propvalues.
      Vector v_propents = (Vector)ht.get("v_propents");
      entitytype = ht.get("entitytype").toString();

      // Tulajdonság/Címadat törlés rekordonként
      for(int i = 0; i < v_propents.size(); i++){
        propent = (stk_propent)v_propents.get(i);
        // Placeholder rows (db_id "-1") have nothing stored to delete and are skipped.
        if(propent.prop.db_id.compareTo("-1") != 0){
          ht.put("attrvalid",propent.prop.db_id);
          ht.put(entitytype + "id", propent.ent.db_id);
          ht.put(entitytype + "sid",propent.ent.db_sid);
          ht.put(entitytype + "md", propent.ent.db_lastmoddate);
          ht.put("addressid", propent.prop.db_id_address);
          // An unknown entitytype calls nothing, so the status check tests qr from an earlier
          // iteration or the initial response.
          if (entitytype.compareTo("partner") == 0)
            qr = bl_stk_services.drop_stk_pgr_attr_value(c,ht);
          else if (entitytype.compareTo("matter") == 0)
            qr = bl_stk_services.drop_stk_mgr_attr_value(c,ht);
          if(qr.getStatus().compareTo("0") != 0)
            msg_count++;
        }
      }

      // Unlike set_propvalues, a fresh response is returned, so only msg_count reports individual
      // failures and the status of the last call is dropped.
      qr = new QueryResponse();
      qr.addElement( "msg_count", String.valueOf(msg_count) );
    } catch (Exception e) {
      sc.log("drop_propvalues error", e);
      qr.setMsg((String)(e.getMessage()==null?e.toString():e.getMessage()));
      qr.setStatus("4");
      qr.setSuccess(false);
    }
    return qr;
  }
}
