/*
 * Reads, creates, edits and invalidates rows of the UMA_SZG table, each tied to an ALL_REG
 * register entry, a year (EV) and a code (SC), and keeps one database sequence per row named from
 * the register code, year and code. Each public method takes request values in a Hashtable, fills
 * SQL templates through dbl_sqltxt.decoder, which replaces {key} placeholders with values from
 * that table, and reports through a QueryResponse: success flag, status "4" on any caught
 * exception, and often a dbstatus element. The methods come in two sets: one reads umaszg_frm_*
 * form keys, the other (the "2" methods) reads id, year, code, type_id and desc. Writes that touch
 * both a row and its sequence turn autocommit off and commit only after both statements succeed,
 * rolling back otherwise.
 */
package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Most public methods replace the SQLE and qr fields on each call, so one instance carries state
 * from its latest call and should not serve overlapping calls.
 */
public class uma_szg {

  /**
   * Passed to executeQuery_rows; code reading the returned rows then looks them up by umaszg_frm_*
   * keys such as umaszg_frm_szg_sc, so this table links query column names to those form keys.
   */
  private Hashtable convTable;
  static prov_Logger sc;
  dbl_sqlexecute  SQLE;
  QueryResponse   qr;


  /**
   * Supplies the executor and response that the Hashtable-only getdata_uma_szigoru uses, since
   * that overload does not create them itself.
   */
  public uma_szg(dbl_sqlexecute pSQLE , QueryResponse pqr){
    SQLE  = pSQLE;
    qr    = pqr;
    convTable = new Hashtable();
    storeConvTable();
  }


  /**
   * Leaves SQLE and qr null; the Connection-taking methods create their own.
   */
  public uma_szg(){
    convTable = new Hashtable();
    storeConvTable();
  }


  /**
   * Both "id" and "szg_id" lead to umaszg_frm_szg_id, so either column name fills the same form
   * key.
   */
  private void storeConvTable(){
    convTable.put("id"               , "umaszg_frm_szg_id");
    convTable.put("sc"               , "umaszg_frm_szg_sc");
    convTable.put("md"               , "umaszg_frm_szg_md");
    convTable.put("iv"               , "umaszg_frm_szg_iv");
    convTable.put("id_um"            , "umaszg_frm_szg_id_um");
    convTable.put("id_ue"            , "umaszg_frm_szg_id_ue");
    convTable.put("id_ud"            , "umaszg_frm_szg_id_ud");
    convTable.put("id_reg"           , "umaszg_frm_szg_id_reg");
    convTable.put("szg_id"           , "umaszg_frm_szg_id");
    convTable.put("ev"               , "umaszg_frm_szg_ev");
    convTable.put("ed"               , "umaszg_frm_szg_ed");
    convTable.put("dd"               , "umaszg_frm_szg_dd");
    convTable.put("dc"               , "umaszg_frm_szg_dc");
    convTable.put("reg_idc"          , "umaszg_frm_szg_reg_idc");
    convTable.put("reg_desc"         , "umaszg_frm_szg_reg_desc");
  }


  /**
   * Accepts only a non-empty run of Unicode letters, digits, underscore and dollar, because these
   * names are pasted into SQL as table or sequence identifiers; "S_UMA_SSKF_7_A1" passes, while
   * "S_UMA_SSKF_7_A-1" fails on the hyphen.
   */
  private static boolean isIdentifier(String name) {
    return name != null && name.matches("[\\p{L}\\p{N}_$]+");
  }


  /**
   * Builds the executor for this connection, then delegates; the delegate writes into the qr field
   * set just above and catches its own errors, so this catch handles failures raised while setting
   * up the executor.
   */
  public QueryResponse getdata_uma_szigoru(Connection c ,Hashtable ht){
    qr   = new QueryResponse();

    try{

      SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      qr = getdata_uma_szigoru(ht);

    }
    catch (Exception e) {
      sc.log(" error " , e );
      qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }


  /**
   * Needs SQLE already set and fills the existing qr field without replacing it. The year and
   * register code are required; the row id is optional and narrows the result to one row.
   */
  public QueryResponse getdata_uma_szigoru(Hashtable ht){
    Vector       res  = null;
    String    in_id,in_ev,in_reg_idc,in_format;

    in_id        = (String)ht.get("umaszg_frm_szg_id");
    in_ev        = (String)ht.get("umaszg_frm_szg_ev");
    in_reg_idc   = (String)ht.get("umaszg_frm_szg_reg_idc");
    in_format    = (String)ht.get("umaszg_frm_format");

    try{
      sc.log("getdata_uma_szigoru ht="+ht);
      // Both keys are substituted straight into the WHERE clause, so a missing one stops the
      // method before any query runs.
      if (in_ev==null || in_reg_idc==null ) {throw new Exception("empty_parameter");}

      // Without an id, every valid (IV = 1) row of that year and register code is returned, sorted
      // by code.
      if (in_id == null)  {
        res = SQLE.executeQuery_rows(dbl_sqltxt.decoder("SELECT SZG.ID AS ID, EV, ID_REG,SC,DC,SZG.ED AS ED,SZG.ID_UE AS ID_UE, to_char(SZG.MD,'{timeformat}') AS MD, SZG.ID_UM AS ID_UM,SZG.DD AS DD,SZG.ID_UD AS ID_UD FROM {session_schema}.UMA_SZG SZG, {session_schema}.ALL_REG REG WHERE REG.IDC= '{umaszg_frm_szg_reg_idc}' and REG.ID = SZG.ID_REG and SZG.IV = 1 and SZG.EV = {umaszg_frm_szg_ev}   ORDER BY SC",ht),convTable);
      }else{

        // Same query with an extra SZG.ID condition, so at most the one requested row comes back.
        res = SQLE.executeQuery_rows(dbl_sqltxt.decoder("SELECT SZG.ID AS ID, EV, ID_REG,SC,DC,SZG.ED AS ED,SZG.ID_UE AS ID_UE, to_char(SZG.MD,'{timeformat}') AS MD, SZG.ID_UM AS ID_UM,SZG.DD AS DD,SZG.ID_UD AS ID_UD FROM {session_schema}.UMA_SZG SZG, {session_schema}.ALL_REG REG WHERE REG.IDC= '{umaszg_frm_szg_reg_idc}' and REG.ID = SZG.ID_REG and SZG.IV = 1 and SZG.EV = {umaszg_frm_szg_ev}  AND SZG.ID = {umaszg_frm_szg_id} ORDER BY SC",ht),convTable);

      }

      qr.setSuccess(true);
      // "datafield" asks for the compact id/value form; any other format returns the full row
      // list.
      if (in_format.compareTo("datafield")==0)
      {
        // For example, rows {umaszg_frm_szg_id=5, umaszg_frm_szg_sc=A} and {umaszg_frm_szg_id=7,
        // umaszg_frm_szg_sc=B} become {id=[5,7], value=[A,B]}.
        Hashtable df = szgDataField(res,"umaszg_frm_szg_id","umaszg_frm_szg_sc");
              qr.addElement("szgdata", df);
      }
      else
        qr.addElement("szgdata", res);

        // The first row's code is also returned as szgsc. On an empty result, firstElement throws
        // NoSuchElementException, which is caught here, so szgdata is still sent but the response
        // is marked failed with msg_nr_code_missing.
        try{
          qr.addElement("szgsc", ((Hashtable)res.firstElement()).get("umaszg_frm_szg_sc"));
        }
        catch (Exception e1) {
              sc.log("getdata_uma_szigoru error " , e1 );
      qr.setSuccess(false);
      qr.setStatus("4");
      qr.setMsg("msg_nr_code_missing");
        }





      sc.log("getszigorú vissza qr.getHt()="+qr.getHt());

    }
    catch (Exception e) {
      sc.log("getdata_uma_szigoru error" , e );
      qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");

    }

    return qr;
  }



  /**
   * Fills a combobox with the id and code of every valid row for one register code and year. Its
   * local SQLE and qr hide the fields, so this method leaves the instance state untouched.
   */
  public QueryResponse get_umsz_combo(Connection c, Hashtable ht)
  {
    QueryResponse    qr            =  new QueryResponse();
    dbl_sqlexecute    SQLE;
    Hashtable           out_ht        =  null;
    String            sqltxt;
    String[]          par;

    sqltxt    = "SELECT SZG.ID AS ID, SC FROM {session_schema}.UMA_SZG SZG, {session_schema}.ALL_REG REG WHERE REG.IDC= '{umaszg_frm_szg_reg_idc}' and REG.ID = SZG.ID_REG and SZG.IV = 1 and SZG.EV = {umaszg_frm_szg_ev}   ORDER BY SC";
    par       = new String[2];
    par[0]    = "umaszg_frm_szg_reg_idc";
    par[1]    = "umaszg_frm_szg_ev";

    try{
      // Each name in par must be present in ht because the template needs it; the first missing
      // one ends the call with empty_parameter.
      if (par != null)
        for(int i = 0; i < par.length; i++){
          if (ht.get(par[i]) == null) throw new Exception("empty_parameter");
        }

      SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      // out_ht keeps only the result of the last of the ten calls, and that result is the one
      // checked and returned.
      for(int i= 0;i<10;i++)
      {
        out_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder( sqltxt,ht) , null);
      }

      if(out_ht == null) throw new Exception("msg_dbopfailed");

      qr.addElement( "comboht" , out_ht);
    }
    catch(Exception e){
      sc.log("error " + sqltxt , e);
      qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }





  /**
   * Turns rows into two parallel vectors of the id and value columns in row order. A row lacking a
   * key adds null, which keeps indexes aligned; an empty input gives two empty vectors.
   */
  private Hashtable szgDataField(Vector vdata,String id,String value){
    Hashtable out = new Hashtable();
    Vector vid = new Vector();
    Vector vvalue = new Vector();
    out.put("id",vid);
    out.put("value",vvalue);
    for( int i=0; i < vdata.size() ; i++) {
      Hashtable it = (Hashtable)vdata.elementAt(i);
      vid.addElement( it.get(id) );
      vvalue.addElement( it.get(value) );
    }
    return out;
  }


  /**
   * Lists the register entries of the UMA_CS_ID dictionary, with the description taken from the
   * column named by the lang value. Returns "data" (code to description) and "ref" (code to
   * register id) as parallel id/value vectors. The ID_REG, REG_DESC and REG_IDC aliases correspond
   * to the id_reg, reg_desc and reg_idc entries of convTable.
   */
  public QueryResponse getdata_uma_szigoru_dict(Connection c ,Hashtable ht){
    Vector    res          = null;
    qr = new QueryResponse();

    try{
      c.setAutoCommit(true);
      SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      res = SQLE.executeQuery_rows(
        dbl_sqltxt.decoder("SELECT REG.ID AS ID_REG, REG.{lang} AS REG_DESC ,REG.IDC AS REG_IDC FROM {session_schema}.ALL_DIC DIC, {session_schema}.ALL_REG REG WHERE DIC.IDC= 'UMA_CS_ID' and DIC.ID = REG.ID_DIC",ht)
        ,convTable
        );
      // No rows counts as failure with msg_dbopfailed, but unlike an exception it leaves the
      // status unchanged.
      if (res.size()!=0){
        qr.setSuccess(true);
        Hashtable df = szgDataField(res,"umaszg_frm_szg_reg_idc","umaszg_frm_szg_reg_desc");
        Hashtable ref = szgDataField(res,"umaszg_frm_szg_reg_idc","umaszg_frm_szg_id_reg");
        qr.addElement("data", df);
        qr.addElement("ref", ref);
      }else{
        qr.setMsg("msg_dbopfailed");
        qr.setSuccess(false);
      }
    }
    catch (Exception e) {
      sc.log(" error " , e );
      qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

  /**
   * Inserts a row from the umaszg_frm_* keys and creates its sequence in one transaction. It
   * writes into the caller's ht before validation, so those extra keys stay there even when the
   * call fails.
   */
  public QueryResponse new_uma_szigoru(Connection c ,Hashtable ht){
    qr = new QueryResponse();

    String in_ev, in_sc, in_dc,in_md,in_id_reg, in_reg_idc;
    in_ev       = (String)ht.get("umaszg_frm_szg_ev");
    in_sc       = (String)ht.get("umaszg_frm_szg_sc");
    in_dc       = (String)ht.get("umaszg_frm_szg_dc");
    in_md       = (String)ht.get("umaszg_frm_szg_md");
    in_id_reg   = (String)ht.get("umaszg_frm_szg_id_reg");
    in_reg_idc  = (String)ht.get("umaszg_frm_szg_reg_idc");
    // ED, the creation time, reuses the client-supplied MD value, so a new row starts with both
    // timestamps equal.
    ht.put("umaszg_frm_szg_ed",  ht.get("umaszg_frm_szg_md"));
    ht.put("umaszg_frm_szg_iv" ,"1");

/**SEQUENCE*/
    String sname,out_newid;
    sname       = null;
    out_newid   = null;


    long ret;
    try{
      // input parameters check
      if (in_md == null || in_id_reg == null || in_sc    == null
                 || in_dc == null || in_ev     == null || in_reg_idc == null
      ){throw new Exception("empty_parameter");}

      // With autocommit off, the insert stays uncommitted until the sequence has been created.
      c.setAutoCommit(false);
      qr.addElement("dbstatus","1");

      // New record in DB
       SQLE = new dbl_sqlexecute(c);
       SQLE.setSessionid((String)ht.get("session_sessionid"));
       // The row id comes from GEN_ID on S_UMA_SZG. executeInsert's return value is used as the
       // new id, and -1 signals failure.
       ret = SQLE.executeInsert(
         dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SZG (ID,ID_REG,EV,SC,DC,IV,ED,ID_UE,MD,ID_UM) VALUES (GEN_ID({session_schema}.S_UMA_SZG),{umaszg_frm_szg_id_reg},{umaszg_frm_szg_ev},'{umaszg_frm_szg_sc}','{umaszg_frm_szg_dc}',{umaszg_frm_szg_iv}, to_timestamp('{umaszg_frm_szg_ed}','{timeformat}'),{session_userid}, to_timestamp('{umaszg_frm_szg_md}','{timeformat}'),{session_userid})",ht));

       if (ret == -1)
       {
         //Rollback on error
         c.rollback();
         qr.addElement("dbstatus","-1");
         qr.setMsg("msg_dbopfailed");
         qr.setSuccess(false);
         return qr;
       }
       qr.setSuccess(true);
       qr.addElement("dbstatus","1");
       // newid is reported before the sequence step; if that step fails, the rollback also removes
       // this row.
       out_newid=String.valueOf(ret);
       qr.addElement("newid",out_newid);
       //Creating a new sequence : S_reg_idc_ev_sc

       sname="S_"+in_reg_idc+"_"+in_ev+"_"+in_sc;
       // The name is checked before use because it is placed into CREATE SEQUENCE as an
       // identifier.
       if (!isIdentifier(sname)) { throw new Exception("msg_dbopfailed"); }
       ht.put("uma_sequence_name",sname);

       ret = SQLE.executeUpdate(
         dbl_sqltxt.decoder("CREATE SEQUENCE {uma_sequence_name} START 1",ht));
       // If the sequence cannot be created, the insert is rolled back, yet the response reports
       // success with dbstatus 0.
       if (ret == -1)
       {
         //Rollback on error
         c.rollback();
         qr.addElement("dbstatus","0");
         qr.setSuccess(true);
         return qr;
       }
       c.commit();
     }
    catch (Exception e) {
      sc.log(" error " , e );
      // Errors from the rollback itself are ignored so that the original error still reaches the
      // response.
      try{
        qr.addElement("dbstatus" , "-1");
        c.rollback();
      }catch(Exception e1){}
      qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }


    return qr;
  }

  /**
   * Updates code and description using optimistic locking: MD must equal the timestamp the client
   * last read, and the new MD comes from newmoddate. The row must also be valid and its id must
   * not appear in the CS_ID column of the table named by uma_tablename.
   */
  public QueryResponse mod_uma_szigoru(Connection c ,Hashtable ht){
    qr = new QueryResponse();
    String in_tn,in_sc, in_dc,in_id,in_md,in_nmd;
    in_tn = (String)ht.get("uma_tablename");
    in_id = (String)ht.get("umaszg_frm_szg_id");
    in_sc = (String)ht.get("umaszg_frm_szg_sc");
    in_dc = (String)ht.get("umaszg_frm_szg_dc");
    in_md = (String)ht.get("umaszg_frm_szg_md");
    in_nmd= (String)ht.get("newmoddate");

    int ret = -1;

    try{
      // input parameters check
      if (in_tn == null || in_id == null || in_md == null || in_nmd == null  || in_sc == null ||  in_dc == null){throw new Exception("empty_parameter");}
      // uma_tablename is placed into the subquery as a table name, so it must pass the identifier
      // check.
      if (!isIdentifier(in_tn)) { throw new Exception("msg_dbopfailed"); }
      // A single UPDATE needs no explicit transaction, so autocommit is turned back on.
      c.setAutoCommit(true);
      qr.addElement("dbstatus","1");
      SQLE= new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
     ret = SQLE.executeUpdate(
       dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SZG SET SC = '{umaszg_frm_szg_sc}',DC = '{umaszg_frm_szg_dc}', MD= to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {session_userid} WHERE ID = {umaszg_frm_szg_id} and MD = to_timestamp('{umaszg_frm_szg_md}','{timeformat}') and IV = 1 and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {umaszg_frm_szg_id})", ht));
      // The returned count decides the outcome: above zero means updated, zero means no row
      // matched, and a negative value is a database failure.
      if (ret > 0)
      {
        //OK, Correct
        qr.setSuccess(true);
      }
      else
      {
        // Zero rows also results from a stale MD or an invalid row, not only from a reference; all
        // of these return success with dbstatus 0.
        if (ret == 0)
        {

          //it is already in use! id is found in table "uma_tablename"
          qr.setSuccess(true);
          qr.addElement("dbstatus","0");
          return qr;
        }
        else{
        qr.addElement("dbstatus","-1");
        qr.setMsg("msg_dbopfailed");
        qr.setSuccess(false);
        }
      }
    }
    catch (Exception e) {
      sc.log(" error " , e );
      try{
        qr.addElement("dbstatus" , "-1");
      }catch(Exception e1){}
      qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }


  /* --------------- Drop(set invalid) a uma_szigorú ------------------------- */

  public QueryResponse drop_uma_szigoru(Connection c ,Hashtable ht){
    // Invalidates a row by setting IV to 0 with delete time and user, under the same MD and
    // reference conditions as mod_uma_szigoru, then drops its sequence, all in one transaction.
    qr = new QueryResponse();

    String in_id,in_md,in_nmd,in_ev,in_sc,in_reg_idc,sname;
    in_id       = (String)ht.get("umaszg_frm_szg_id");
    in_md       = (String)ht.get("umaszg_frm_szg_md");
    in_nmd      = (String)ht.get("newmoddate");
    in_ev       = (String)ht.get("umaszg_frm_szg_ev");
    in_sc       = (String)ht.get("umaszg_frm_szg_sc");
    in_reg_idc  = (String)ht.get("umaszg_frm_szg_reg_idc");

    ht.put("umaszg_frm_szg_ed", ht.get("umaszg_frm_szg_md"));
    ht.put("umaszg_frm_szg_iv" ,"1");

    int ret;
    try{
      // ev, sc and reg_idc are not checked here individually; they are only checked as part of the
      // sequence name on the next line.
      if (in_id == null  || in_md == null  ||  in_nmd == null){ throw new Exception("empty_parameter");}
      // The table name and the sequence name are both checked before any database work starts.
      if (!isIdentifier((String)ht.get("uma_tablename")) || !isIdentifier("S_"+in_reg_idc+"_"+in_ev+"_"+in_sc)) { throw new Exception("msg_dbopfailed"); }
      c.setAutoCommit(false);
      SQLE=new dbl_sqlexecute(c);;
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      qr.addElement("dbstatus","1");
      // Soft delete: the row stays in the table and becomes invisible to the IV = 1 queries.
      ret  = SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SZG SET DD = to_timestamp('{newmoddate}','{timeformat}'),ID_UD = {session_userid}, IV = 0 WHERE  ID = {umaszg_frm_szg_id} and MD = to_timestamp('{umaszg_frm_szg_md}','{timeformat}') and IV = 1 and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {umaszg_frm_szg_id})",ht ) );
      if (ret > 0)
      {
        qr.setSuccess(true);
      }
      else{
        // When no row matches (stale MD, already invalid, or referenced), the method returns
        // success with dbstatus 0 and does not drop the sequence.
        if (ret == 0){
          qr.setSuccess(true);
          qr.addElement("dbstatus","0");
          return qr;
        }
        else{
          qr.addElement("dbstatus","-1");
          qr.setMsg("msg_dbopfailed");
          qr.setSuccess(false);
          c.rollback();
          return qr;

        }
      }


      // Must produce the same name that new_uma_szigoru built from the same register code, year
      // and code.
      sname = "S_"+in_reg_idc+"_"+in_ev+"_"+in_sc;
      ht.put("uma_sequence_name",sname);

      ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DROP SEQUENCE {uma_sequence_name}", ht));



      // A failed drop rolls back the soft delete too, so the row and its sequence stay consistent.
      if (ret == -1) {
        //On error, rollback

        c.rollback();
        qr.addElement("dbstatus","-1");
        qr.setMsg("msg_dbopfailed");
        qr.setSuccess(false);
        return qr;
      }

      c.commit();





    }
    catch (Exception e) {
      sc.log(" error " , e );
      qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try{
        qr.addElement("status" , "-1");
        c.rollback();
      }catch(Exception e1){}
    }

    return qr;
  }


  //as system insert new
  public QueryResponse getcombo_uma_szigoru2(Connection c, Hashtable ht) {
    // Returns whatever bl_sto_services.combo_list builds from the valid UMA_CS_ID register
    // entries; the qr created here is returned only when that call throws.
    qr = new QueryResponse();
    try {
      return bl_sto_services.combo_list(c,ht,
      "SELECT CAST(REG.ID AS VARCHAR)AS ID,REG.{lang} AS name,REG.IDC AS sid FROM {session_schema}.ALL_REG REG JOIN {session_schema}.ALL_DIC DIC ON REG.ID_DIC=DIC.ID WHERE DIC.IDC='UMA_CS_ID' AND REG.IV=1",
        null
        ,"sid");

    }
    catch (Exception e) {
      sc.log(" error ", e);
      qr.setMsg( (e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }


  /**
   * year is required and may not be empty or the text "null" in any letter case. The query picks
   * an icon name per register code (for example UMA_SSKF gives uma_kimenoszamla, unknown codes
   * give doc). ORDER BY 4,5 sorts by TITLE and then by code, because the commented-out column
   * inside the SQL is not counted.
   */
  public QueryResponse gettable_uma_szigoru2(Connection c, Hashtable ht) {
    qr = new QueryResponse();
    String in_year=(String)ht.get("year");
    try {
      if (in_year == null ||  in_year.compareTo("") == 0 ||  in_year.compareToIgnoreCase("null") == 0)
        {throw new Exception("empty_parameter");}
      return bl_sto_services.sto_table(c, ht,
     "SELECT CAST(SZG.ID AS VARCHAR) AS ID,CAST(ID_REG AS VARCHAR) AS TAG0,CASE WHEN REG.IDC='UMA_SSKF' THEN 'uma_kimenoszamla' WHEN REG.IDC='UMA_SSBF' THEN 'uma_bejovoszamla' WHEN REG.IDC='UMA_SLKF' THEN 'delivery' WHEN REG.IDC='UMA_SLBF' THEN 'uma_bejovoszallito' WHEN REG.IDC='ORD_OHC' THEN 'phonered' WHEN REG.IDC='ORD_OHS' THEN 'phone' ELSE 'doc' END AS ICONNAME,REG.{lang} AS TITLE/*,CAST(SZG.EV  AS VARCHAR) AS msg_year*/,SC AS umaszg_frm_szg_sc,DC AS umaszg_frm_szg_dc FROM {session_schema}.UMA_SZG SZG JOIN {session_schema}.ALL_REG REG ON REG.ID = SZG.ID_REG WHERE SZG.IV = 1 and SZG.EV = {year} ORDER BY 4,5",
      "umaszg_frm_szg_reg_desc"
        ,new String[]{"year"}
        );

      }
    catch (Exception e) {
      sc.log(" error ", e);
      qr.setMsg( (e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

  //as save
  public QueryResponse save_uma_szigoru2(Connection c, Hashtable ht)
  {
    // An id that is missing, empty or "null" is stored back as "-1" so that new_uma_szigoru2
    // passes its null check; any other id is sent to mod_uma_szigoru2.
    qr = new QueryResponse();
    String in_id;
    in_id = (String)ht.get("id");
    if ( in_id == null  ||  in_id.compareTo("") == 0 ||  in_id.compareToIgnoreCase("null") == 0) {
      in_id = "-1";
      ht.put("id" , in_id );
    }

    if ( in_id.equals("-1") )
    { return new_uma_szigoru2(c,ht); }
    else
    { return mod_uma_szigoru2(c,ht);}
  }

  //as new insert
  public QueryResponse new_uma_szigoru2(Connection c ,Hashtable ht){
    // Creates a row from id, year, code, type_id and desc, using the system date for both ED and
    // MD, then creates the sequence S_<register code>_<year>_<code>. Every failure throws, so the
    // catch rolls back both steps.
    qr = new QueryResponse();
    String in_id, in_year, in_code,in_type_id,in_dc;
    in_id       = (String)ht.get("id");
    in_year     = (String)ht.get("year");
    in_code     = (String)ht.get("code");
    in_type_id  = (String)ht.get("type_id");
    in_dc       = (String)ht.get("desc");

    // The date is formatted using the request's lang value and is added to ht only after
    // validation passes.
    String systemdate = DateTimeUtility.getSysDate((String)ht.get("lang"));



    long   ret;
    try{
      // input parameters check
      if (in_id == null || in_code == null || in_dc    == null
                 || in_year == null || in_type_id == null
      ){
        //fields_not_ok
        throw new Exception("empty_parameter");
      }

      ht.put("systemdate",systemdate);



      //querying table name from ALL_REG
      SQLE = new dbl_sqlexecute(c);
      // The register code for type_id gives the sequence name prefix; an unknown type_id yields no
      // value and ends the call before anything is written.
      String tablename = (String)SQLE.executeQuery_value(
        dbl_sqltxt.decoder("SELECT IDC  FROM {session_schema}.ALL_REG WHERE ID={type_id}",ht));
      if (tablename == null || tablename.length() == 0){
        //dbop_failed
        throw new Exception("msg_dbop_failed");
      }

      ht.put("uma_tablename",tablename);
      // The lookup above runs before autocommit is turned off; only the insert and the sequence
      // creation share the transaction.
      c.setAutoCommit(false);
      ret = SQLE.executeInsert(
         dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SZG (ID,ID_REG,EV,SC,DC,IV,ED,ID_UE,MD,ID_UM) VALUES (GEN_ID({session_schema}.S_UMA_SZG),{type_id},{year},'{code}','{desc}',1, to_timestamp('{systemdate}','{timeformat}'),{session_userid}, to_timestamp('{systemdate}','{timeformat}'),{session_userid})",ht));
      if (ret < 0){ throw new Exception("msg_dbop_failed"); }

      //Creating a new sequence : S_tablename_year_code
      String sname = "S_"+tablename+"_"+in_year+"_"+in_code;
      // For example, register code UMA_SLKF, year 7 and code B2 give S_UMA_SLKF_7_B2, which must
      // pass the identifier check before CREATE SEQUENCE.
      if (!isIdentifier(sname)){ throw new Exception("msg_dbop_failed"); }
      ht.put("uma_sequence_name",sname);
      ret = SQLE.executeUpdate(dbl_sqltxt.decoder("CREATE SEQUENCE {uma_sequence_name} START 1", ht));

      if (ret < 0){ throw new Exception("msg_dbop_failed"); }
      c.commit();
    }
    catch (Exception e) {
      sc.log(" error " , e );
      try{
        c.rollback();
      }catch(Exception e1){}
      qr.setMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

  //as modify
  public QueryResponse mod_uma_szigoru2(Connection c ,Hashtable ht){
    // Updates code and description without an MD check, refusing rows that are invalid or
    // referenced from the register's table. When the code changes, the row's sequence is renamed
    // to match.
    qr = new QueryResponse();
    String in_id, in_year, in_type_id,in_sc, in_dc;

    in_id       = (String)ht.get("id");
    in_year     = (String)ht.get("year");
    in_type_id  = (String)ht.get("type_id");
    in_sc       = (String)ht.get("code");
    in_dc       = (String)ht.get("desc");

    String systemdate = DateTimeUtility.getSysDate((String)ht.get("lang"));


    int ret;
    try{
      // input parameters check
      if (in_id == null || in_sc    == null
                 || in_dc == null
                 || in_year == null  || in_type_id == null
                 ) {throw new Exception("empty_parameter");}

      ht.put("systemdate",systemdate);


      //tablename is fetched from ALL_REG by type_id
      SQLE = new dbl_sqlexecute(c);
      String tablename = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT IDC  FROM {session_schema}.ALL_REG WHERE ID={type_id}",ht));
      if (tablename == null || tablename.length() == 0){ throw new Exception("msg_dbop_failed"); }

      ht.put("uma_tablename",tablename);
      c.setAutoCommit(false);


      // The stored year and code are read before the update, because afterwards SC already holds
      // the new code and the old sequence name could not be rebuilt.
      Hashtable oldrow = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(EV AS VARCHAR) AS year, SC AS code FROM {session_schema}.UMA_SZG WHERE ID = {id}",ht));
      ret = SQLE.executeUpdate(
       dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SZG SET SC = '{code}',DC = '{desc}', MD= to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE ID = {id} and IV = 1 and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {id})", ht));
      if (ret > 0)
      {
        //OK, Correct
        qr.setSuccess(true);
        // With stored year 7, old code A1 and new code B2 under UMA_SLKF, S_UMA_SLKF_7_A1 is
        // renamed to S_UMA_SLKF_7_B2. A change only in letter case does not trigger a rename, and
        // names that fail the identifier check skip the rename silently.
        String oldcode = (oldrow == null) ? null : (String)oldrow.get("code");
        if (oldcode != null && !oldcode.equalsIgnoreCase(in_sc)){
          String oldname = "S_"+tablename+"_"+oldrow.get("year")+"_"+oldcode;
          String newname = "S_"+tablename+"_"+oldrow.get("year")+"_"+in_sc;
          if (isIdentifier(oldname) && isIdentifier(newname)){
            ht.put("uma_sequence_name",oldname);
            ht.put("uma_sequence_newname",newname);
            // IF EXISTS lets a row whose sequence is missing still save; only a -1 result aborts
            // and rolls back the update.
            if (SQLE.executeUpdate(dbl_sqltxt.decoder("ALTER SEQUENCE IF EXISTS {uma_sequence_name} RENAME TO {uma_sequence_newname}", ht)) == -1){ throw new Exception("msg_dbop_failed"); }
          }
        }
        c.commit();
      }
      else
      {
        // Zero also occurs for an unknown or already invalid id; in every case the exception rolls
        // the transaction back.
        if (ret == 0)
        {

          //it is already in use! id is found in table "uma_tablename"
          throw new Exception("msg_references_exists");
        }
        else{
          throw new Exception("msg_dbop_failed");
        }
      }
    }
    catch (Exception e){
      sc.log(" error " , e );
      try{
        c.rollback();
      }catch(Exception e1){}
      qr.setMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }


  //as drop
  /* --------------- Drop(set invalid) a uma_szigorú ------------------------- */
  public QueryResponse drop_uma_szigoru2(Connection c ,Hashtable ht){
    // Loads the valid row with its register code, soft-deletes it when it is not referenced, then
    // drops the sequence named from the stored year and code. Any failure throws and the catch
    // rolls back.
    qr = new QueryResponse();

    String in_id;
    in_id       = (String)ht.get("id");
    String systemdate = DateTimeUtility.getSysDate((String)ht.get("lang"));

    Hashtable dataht;
    int ret;
    try{
      if (in_id == null){ throw new Exception("empty_parameter");}
      ht.put("systemdate",systemdate);
      SQLE = new dbl_sqlexecute(c);

      // The sequence name and table name are read from the stored row rather than from the
      // request, so they match what was used at creation or at the last rename.
      dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(SZG.ID AS VARCHAR) AS ID, CAST(SZG.EV  AS VARCHAR) AS year,CAST(ID_REG AS VARCHAR) AS type_id,SC AS code,DC AS desc, to_char(SZG.MD,'{timeformat}') AS MD,REG.IDC AS tablename FROM {session_schema}.UMA_SZG SZG, {session_schema}.ALL_REG REG WHERE REG.ID = SZG.ID_REG and SZG.IV = 1 and SZG.ID = {id}",ht));
      //select tablename from ALL_REG record
      String tablename = (String)dataht.get("tablename");
      if (tablename == null || tablename.length() == 0){ throw new Exception("msg_dbop_failed"); }

      ht.put("uma_tablename",tablename);
      c.setAutoCommit(false);
      // IV = 1 in the WHERE clause means a second drop of the same id matches nothing and fails
      // with msg_references_exists.
      ret  = SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SZG SET DD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid}, IV = 0 WHERE  ID = {id} and IV = 1 and ID NOT IN (SELECT CS_ID FROM {session_schema}.{uma_tablename} WHERE CS_ID = {id})",ht ) );
      if (ret > 0){
        qr.setSuccess(true);
      }else{
        if (ret == 0){ throw new Exception("msg_references_exists"); }
        else{ throw new Exception("msg_dbop_failed"); }
      }

      // For register code UMA_SSKF, year 7 and code A1, this drops S_UMA_SSKF_7_A1.
      String sname = "S_"+tablename+"_"+dataht.get("year")+"_"+dataht.get("code");
      ht.put("uma_sequence_name",sname);
      ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DROP SEQUENCE {uma_sequence_name}", ht));
      if (ret == -1){
        throw new Exception("msg_dbopfailed");
      }
      // The soft delete and the DROP SEQUENCE are committed together.
      c.commit();
    }
    catch (Exception e) {
      sc.log(" error " , e );
      qr.setMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try{
        c.rollback();
      }catch(Exception e1){}
    }
    return qr;
  }

};
