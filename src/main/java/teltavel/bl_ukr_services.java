/*
 * Stores, reads and lists tax documents: a head row in UKR_TH plus key/value item rows in UKR_TI,
 * which hold the form's fields and multivalued tables. Each public method takes a Connection and a
 * Hashtable of request and session values, builds SQL templates whose {name} placeholders refer to
 * keys of that table, and returns a QueryResponse. The writing methods first merge the ukr_tax
 * object found under "l" into the table, turn autocommit off, and commit once at the end; on any
 * exception they roll back, log, and return status "4" with the message. Saving writes the head
 * and then all items, loading reads them back through getdetails, and every change is guarded by
 * matching MD against the client's lastmoddate.
 */
package teltavel;

import datastore.DateTimeUtility;
import datastore.a_TableCellData;
import datastore.lang_data;
import datastore.ukr_tax;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ukr_services {

  /**
   * Shared logger, used by every method's error path and by the save helpers.
   */
  static prov_Logger sc;
  /**
   * Keys of the multivalued table fields; newdetails stores each as a type 1 item with its cells
   * joined by the delimiter, and save appends the numbered poda_39_<i> keys to this list.
   */
  String[] detailcols = {"poda_39_I", "poda_40", "poda_41",
			 "poda_43", "poda_44", "poda_45",
			 "poda_46", "poda_47"};

  /**
   * Head-form keys that newheadht copies as plain type 0 items, so each must have a non-null value
   * in the table passed to save.
   */
  String[] headcols = {
    "umasskf_frm_sskf_d_k",
    "umasskf_frm_sskf_kp_sid_nm_lkp",
    "umasskf_frm_sskf_kp_sid_asz_lkp",
    "umasskf_frm_sskf_kp_a_id_lkp",
    "umasskf_frm_sskf_kp_t_id_val_lkp",
    "umasskf_frm_sskf_kp_mtaxnumber",
    "umasskf_frm_sskf_id_sz",
    "umasskf_frm_sskf_vp_sid_nm_lkp",
    "umasskf_frm_sskf_vp_sid_asz_lkp",
    "umasskf_frm_sskf_vp_a_id_lkp",
    "umasskf_frm_sskf_vp_t_id_val_lkp",
    "umasskf_frm_sskf_vp_mtaxnumber",
    "umassk_deliverynumber_ukr",
    "umasskf_frm_sskf_vp_f_id_lkp",
    "umasskf_frm_sskf_k_ui_lkp"
    };

  /**
   * Joins cells in VectortoString and is stored in item column D, so getdetails splits each value
   * with the delimiter saved alongside it.
   */
  private String delimiter = "#";
  /**
   * Hashtable.put throws NullPointerException on a null value, so all five keys must be present in
   * source or the caller's try block fails.
   */
  private void storeSessionParam(Hashtable source, Hashtable dest) {
    dest.put("session_userid",source.get("session_userid"));
    dest.put("session_sessionid",source.get("session_sessionid"));
    dest.put("systemdate",source.get("systemdate"));
    dest.put("lang",source.get("lang"));
    dest.put("session_schema",source.get("session_schema"));
  }

 /**
  * Gives a document its number and status 1: takes the next value of a sequence named after the
  * document's year-month, then stamps NR, ST, MD and ID_UM on the head only if it is still valid
  * and unchanged since the client read it.
  */
 public  QueryResponse ukranafalap_close(Connection c, Hashtable ht) {
  QueryResponse qr = new QueryResponse();
  ukr_tax in_ukrtax = (ukr_tax)ht.get("l");
  String newid = null;

  try {
   // Without the ukr_tax object there are no form values for the placeholders, so the request
   // fails before touching the database.
   if (in_ukrtax == null) { throw new Exception("empty_parameter"); }
   // Merges the form values into the request table so keys such as id and lastmoddate resolve in
   // the templates below.
   ht.putAll(in_ukrtax.getHt());
    c.setAutoCommit(false);
    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    String in_reg_idc = "UKR_TH";
  
    Hashtable parht = new Hashtable();
    storeSessionParam(ht,parht);
    // The language table supplies the Java date format for the session language, needed to read
    // the document date that names the sequence.
    Hashtable langdataht = (Hashtable)bl_dict_services.getlangdata(c,parht).getHt().get("langdataht");
    String lang = (String)ht.get("lang");
    // The lookup uses the lowercased language code; a missing "lang" key throws here and ends in
    // the error response.
    lang = lang.toLowerCase();
    String dateformat = ((lang_data)langdataht.get(lang)).db_javadateformat;
    // Year-month of the document date; it becomes the suffix of the sequence name, so every period
    // numbers its documents separately.
    String in_evho = DateTimeUtility.getYearMonth((String)in_ukrtax.getHt().get("umasskf_frm_sskf_d_k"),dateformat,lang);
    String sname = "S_" + in_reg_idc + "_"  + in_evho;
    /*get sequence no*/
    ht.put("uma_sequence_name",sname);
    // A null or empty result is taken to mean the period's sequence does not exist yet; it is then
    // created with START 1 and read again, so the first closed document of a period gets number 1.
    ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT nextval('{uma_sequence_name}')",ht));
    if ((rs == null) || (rs.next() == false)) {
     /*create sequence*/
     long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("CREATE SEQUENCE {uma_sequence_name} START 1",ht));
 
     if (ret == -1) { throw new Exception("msg_dbopfailed"); }

      /*get sequence no again*/
      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT nextval('{uma_sequence_name}')",ht));
      if ((rs == null) || (rs.next() == false)) {
       throw new Exception("msg_dbopfailed");
      }
    }
    // The number is read as text and stored in NR as given.
    newid = rs.getString(1);
    if (rs != null) {
      rs.close();rs = null;
    }

    ht.put("docnumber",newid);

    // MD must equal the lastmoddate the client holds and IV must be 1; otherwise no row matches
    // and the close is refused.
    long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UKR_TH SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},NR = '{docnumber}',ST=1 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
 
   // Zero rows means the head was changed or dropped by someone else since it was read; a negative
   // count means the statement failed.
   if (ret == 0) { throw new Exception("msg_datachanged"); }
   else  if (ret < 0) { throw new Exception("msg_dbopfailed"); }
   c.commit();
   qr.addElement("newid",newid); 
  } catch (Exception  e) {
           sc.log("ukranafalap_close error:" , e );
           // Undoes the update and any sequence created in this call; an error during rollback is
           // ignored so the original message is returned.
           try {  c.rollback();   } catch (SQLException e1) {};
    // Some exceptions carry no message, so the class name from toString is reported instead.
    qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage() );
    qr.setSuccess(false);
    qr.setStatus("4");
  }
  return qr;
 }
 /**
  * Soft-deletes a document: sets IV to 0 and stamps XD and ID_UD on the head, then on all its
  * valid items, in one transaction.
  */
 public  QueryResponse ukranafalap_drop(Connection c, Hashtable ht) {
  QueryResponse qr = new QueryResponse();
  ukr_tax in_ukrtax = (ukr_tax)ht.get("l");

  try {
   if (in_ukrtax == null) { throw new Exception("empty_parameter"); }
   ht.putAll(in_ukrtax.getHt());
    c.setAutoCommit(false);
    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    SQLE.setSessionid((String)ht.get("session_sessionid"));
    
    long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UKR_TH SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
 
    // The head update uses the same lastmoddate check as close, so a stale client copy gets
    // msg_datachanged and nothing is dropped.
    if (ret == 0) { throw new Exception("msg_datachanged"); }
    else  if (ret < 0) { throw new Exception("msg_dbopfailed"); }
    // Zero item rows is accepted, since a head may have no valid items; only a failed statement
    // aborts.
    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UKR_TI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_TH = {id}",ht));
 
    if (ret < 0) { throw new Exception("msg_dbopfailed"); }
    c.commit();
  } catch (Exception  e) {
           sc.log("ukranafalap_drop error:" , e );
           try {  c.rollback();   } catch (SQLException e1) {};
    qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage() );
    qr.setSuccess(false);
    qr.setStatus("4");
  }
  return qr;
 }
 /**
  * Loads one valid head by id, converts every column to text, then adds its items, and returns
  * both under "ukrtax".
  */
 public QueryResponse ukranafalap_getdata(Connection c, Hashtable ht) { 

  QueryResponse qr = new QueryResponse(); 
  try {
  ukr_tax ukrtax = new ukr_tax();
  bl_sto_services stoserv = new bl_sto_services();

  String select = "SELECT CAST(ID AS VARCHAR) AS id,CAST(ST AS VARCHAR) AS status_id" +
",CAST(PR_P AS VARCHAR) AS print_copy" +
",to_char(D_K,'{timeformat}') AS umasskf_frm_sskf_d_k" +
",CAST(ID_BH AS VARCHAR) AS umasskf_frm_sskf_id" +
",NR AS docnumber" +
",PN AS umasskf_frm_sskf_vp_sid_nm_lkp" +
",CAST(P_SID AS VARCHAR) AS umasskf_frm_sskf_vp_sid" +
",CAST(ID_DH AS VARCHAR) AS umaslkf_frm_slkf_id" +
",NR_BH AS umasskf_frm_fullid" +
",NR_DH AS umaslkf_frm_fullid" +
",CAST(S_NE20 AS VARCHAR) AS summa_netto_20" +
",CAST(S_NE0 AS VARCHAR) AS summa_netto_0" +
",CAST(S_NEEX AS VARCHAR) AS summa_netto_export" +
",CAST(S_NEM AS VARCHAR) AS summa_netto_m" +
",CAST(S_BR AS VARCHAR) AS summa_brutto" +
",CAST(S_NE_B AS VARCHAR) AS umasskf_frm_sskf_s_ne" +
",CAST(S_AF_B AS VARCHAR) AS umasskf_frm_sskf_s_af" +
",CAST(S_BR_B AS VARCHAR) AS umasskf_frm_sskf_s_br" +
",CAST(S_NE_D AS VARCHAR) AS umaslkf_frm_slkf_s_ne" +
",CAST(S_AF_D AS VARCHAR) AS umaslkf_frm_slkf_s_af" +
",CAST(S_BR_D AS VARCHAR) AS umaslkf_frm_slkf_s_br" +
",CMT AS note" +
",to_char(MD,'{timeformat}') AS lastmoddate FROM {session_schema}.UKR_TH WHERE IV = 1 AND ID = {id}";

 qr = bl_sto_services.sto_getdata(c,ht,select,new String[]{"id"});
 if (qr.isSuccess()) {
 // The head's columns are aliased to the form's keys, so they go straight into the ukr_tax table.
 ukrtax.getHt().putAll((Hashtable)qr.getHt().get("dataht"));

 // Items are merged after the head columns, so an item whose key matches a head alias, such as
 // umasskf_frm_sskf_d_k, replaces the value read from the head.
 ukrtax.getHt().putAll(getdetails(c,ht)); //details
 }
  // Added even when the head query fails, in which case the ukr_tax table is empty.
  qr.addElement("ukrtax",ukrtax); 
  } catch (Exception  e) {
           sc.log("ukranafalap_getdata error:" , e );
     qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage() );
     qr.setSuccess(false);
     qr.setStatus("4");
  }
  return qr;
 }
 /**
  * Returns the valid items of head {id} as key to value: type 1 items become row vectors, all
  * others stay strings.
  */
 private Hashtable getdetails(Connection c, Hashtable ht) {
  Hashtable detailht = new Hashtable();
  try {
   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
   SQLE.setSessionid((String)ht.get("session_sessionid"));
   ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_TH AS VARCHAR) AS id_taxhead,D AS delimiter,K AS key,V AS value,CAST(TY AS VARCHAR) AS type,CMT AS note FROM {session_schema}.UKR_TI WHERE IV = 1 AND ID_TH = {id}",ht));
   // A null result set is turned into an exception, which is rethrown unchecked so the caller's
   // catch reports it.
   if (rs == null) { throw new Exception("1"); }
   while (rs.next()) {
    // Type is compared as text because the query casts TY to VARCHAR.
    if (rs.getString("type").compareTo("1") == 0) {
     //if multivalued combo
      detailht.put(rs.getString("key"),rs.getString("value").length() == 0 ? new Vector() : getDtmrow(rs.getString("value").split(rs.getString("delimiter")))); 
    } else {
    detailht.put(rs.getString("key"),rs.getString("value")); 
    }
   }
   } catch (Exception e) {
    sc.log("getdetails error:" , e );
    throw new RuntimeException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
   }
  return detailht;
 }
 /**
  * Lists the other valid heads tied to the same bill (ID_BH = {id}), leaving out {ownid}, with the
  * status label in the session language and ordered by date and number.
  */
 public QueryResponse getbilllinktaxheadlist(Connection c, Hashtable ht) {
  QueryResponse qr = new QueryResponse();
  bl_ofiout_services ofioutsrv = new bl_ofiout_services();

    String select = "SELECT CAST(ID AS VARCHAR) AS id"+
",CAST(ID AS VARCHAR) AS  TAG0"+
",to_char(D_K,'{dateformat}') AS umasskf_frm_sskf_d_k" +
",NR AS TITLE"+
",PN AS umasskf_frm_sskf_vp_sid_nm_lkp"+
",CASE WHEN NR_BH IS NULL THEN '' ELSE NR_BH END AS storemove_buy_fromdoc_bill"+
",CASE WHEN NR_DH IS NULL THEN '' ELSE NR_DH END AS storemove_buy_fromdoc_delivery"+
",CAST(S_NE20 AS VARCHAR) AS poda_35"+
",CAST(S_NE0 AS  VARCHAR)AS podA_36"+
",CAST(S_NEEX AS VARCHAR) AS poda_37"+
",CAST(S_NEM AS VARCHAR) AS poda_38"+
",S.{lang} AS msg_status" +
",CAST(PR_P AS VARCHAR) AS umasskf_frm_sskf_pr_p" +
",to_char(MD,'{timeformat}') AS msg_lastmoddate_hdr " +
"FROM {session_schema}.UKR_TH T JOIN "+
"(SELECT IDC,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='podastatus')) S "+
" ON CAST(T.ST AS VARCHAR)=S.IDC "+
"WHERE IV=1 AND ID_BH={id} AND ID<>{ownid} ORDER BY " +
" D_K,NR";

   qr = ofioutsrv.get_table(c,ht,select,"podatitle",null);
  return qr;
 }
 /**
  * Same list as getbilllinktaxheadlist, but for heads tied to the delivery document ID_DH = {id}.
  */
 public QueryResponse getdelivlinktaxheadlist(Connection c, Hashtable ht) {
  QueryResponse qr = new QueryResponse();
  bl_ofiout_services ofioutsrv = new bl_ofiout_services();

    String select = "SELECT CAST(ID AS VARCHAR) AS id"+
",CAST(ID AS VARCHAR) AS  TAG0"+
",to_char(D_K,'{dateformat}') AS umasskf_frm_sskf_d_k" +
",NR AS TITLE"+
",PN AS  umasskf_frm_sskf_vp_sid_nm_lkp"+
",CASE WHEN NR_BH IS NULL THEN '' ELSE NR_BH END AS  storemove_buy_fromdoc_bill"+
",CASE WHEN NR_DH IS NULL THEN '' ELSE NR_DH END AS  storemove_buy_fromdoc_delivery"+
",CAST(S_NE20 AS VARCHAR) AS poda_35"+
",CAST(S_NE0 AS  VARCHAR) AS podA_36"+
",CAST(S_NEEX AS VARCHAR) AS poda_37"+
",CAST(S_NEM AS VARCHAR) AS  poda_38"+
",S.{lang} AS msg_status" +
",CAST(PR_P AS VARCHAR) AS  umasskf_frm_sskf_pr_p" +
",to_char(MD,'{timeformat}') AS msg_lastmoddate_hdr " +
"FROM  {session_schema}.UKR_TH T JOIN "+
"(SELECT IDC,{lang} FROM {session_schema}.ALL_REG "+" WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='podastatus')) S "+
" ON CAST(T.ST AS VARCHAR)=S.IDC "+
"WHERE IV=1 AND ID_DH={id} AND ID<>{ownid} ORDER BY " +
" D_K,NR";

   qr = ofioutsrv.get_table(c,ht,select,"podatitle",null);
  return qr;
 }

 /**
  * Returns the podastatus dictionary as combo entries, ordered by the O column and then by title.
  */
 public QueryResponse getstatus(Connection c, Hashtable ht) { 
  QueryResponse qr = new QueryResponse();
  bl_sto_services stoserv = new bl_sto_services();
  // Written into the caller's table so the template can resolve {idc}.
  ht.put("idc","podastatus");

  String select = "SELECT A.IDC AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS o FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}') ORDER BY 3,2"; 
  qr = bl_sto_services.combo_list(c,ht,select,null,null); 
  return qr;
 }
 /**
  * Builds a two-level browse view; "pars" carries "bd;ed" for level 1 and "bd;ed;partner sid" for
  * level 122, and each row id carries the same fields so a chosen row can open the next level.
  */
 public QueryResponse ukranafalap_list(Connection c, Hashtable ht) { 
  QueryResponse qr = new QueryResponse();
  Hashtable tvpht = new Hashtable();

  String level = "1";
  String title = "";
  String sqltxt = null;

  try {
  String in_pars = (String)ht.get("pars");
  // A "pars" with fewer than two parts throws ArrayIndexOutOfBoundsException, which ends in the
  // error response.
  String[] sa = in_pars.split(";");
  String bd = sa[0];
  String ed = sa[1];
  if ((bd == null) || (ed == null)) { throw new Exception("empty_parameter"); }

  ht.put("bd",bd);
  ht.put("ed",ed);
  ht.put("empty","");
  ht.put("datecol","D_K");

  // With no level in the request, the first level is shown and "1" is stored so the row ids can
  // embed it.
  if (ht.get("level") == null) {ht.put("level","1"); level = "1";}
  else { level = (String)ht.get("level");}
  storeSessionParam(ht,tvpht);
 
  bl_law_mainservices lawsrv = new bl_law_mainservices();
  // Tree view settings for this menu and level, attached to the response when found.
  Vector v_tvp = lawsrv.getdata_tv_props(c,tvpht,"menu_afalaplist;"+level);


  bl_ofiout_services ofioutsrv = new bl_ofiout_services();

  if (level.compareTo("1") == 0) {
   title = "podatitle";
// Each row id is "{level}#{bd};{ed};" plus the partner sid, and {colname} equal to -1 lists every
// status, otherwise only that ST value.
sqltxt = "SELECT '{level}#{bd};{ed};'||CAST(P_SID AS VARCHAR) AS id"+
",CAST(ID AS VARCHAR) AS  TAG0"+
",to_char(D_K,'{dateformat}') AS umasskf_frm_sskf_d_k" +
",NR AS TITLE"+
",PN AS  umasskf_frm_sskf_vp_sid_nm_lkp"+
",CASE WHEN NR_BH IS NULL THEN '' ELSE NR_BH END AS  storemove_buy_fromdoc_bill"+
",CASE WHEN NR_DH IS NULL THEN '' ELSE NR_DH END AS  storemove_buy_fromdoc_delivery"+
",CAST(S_NE20 AS VARCHAR) AS poda_35"+
",CAST(S_NE0 AS  VARCHAR) AS podA_36"+
",CAST(S_NEEX AS VARCHAR) AS poda_37"+
",CAST(S_NEM AS VARCHAR) AS  poda_38"+
",S.{lang} AS msg_status" +
",CAST(PR_P AS VARCHAR) AS  umasskf_frm_sskf_pr_p" +
",to_char(MD,'{timeformat}') AS msg_lastmoddate_hdr " +
"FROM  {session_schema}.UKR_TH T JOIN "+
"(SELECT IDC,{lang} FROM {session_schema}.ALL_REG "+
" WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='podastatus')) S "+
" ON CAST(T.ST AS VARCHAR)=S.IDC "+
"WHERE D_K BETWEEN  to_timestamp('{bd}','{timeformat}') AND to_timestamp('{ed}','{timeformat}') AND  IV=1 AND ({colname}=-1 OR ST={colname})" +
" ORDER BY D_K,NR";
  } // level=1
  // Partner detail level: uses the third "pars" part as partner sid.
  if (level.compareTo("122") == 0) {
    ht.put("curid","32");
    // Parsing checks the sid is numeric and normalizes it, for example "0042" becomes "42"; a
    // missing or non-numeric part ends in the error response.
    ht.put("partnersid",String.valueOf(Long.parseLong(sa[2])));

    Hashtable parht = new Hashtable();
    parht.put("lang",ht.get("lang"));
    parht.put("search_name","stkpartner_frm");
    // English defaults for the labels; the language table merged below is applied afterwards, so
    // its entries override these.
    ht.put("stkpartner_frm_name","Partner Name");
    ht.put("stkpartner_frm_addr0000","Address");
    // The four digits of each address key flag head office, invoice, carriage and correspondence
    // in that order, so "1010" means head office and carriage.
    ht.put("stkpartner_frm_addr1111","Address of Head office, Invoice, Carriage, Correspondence");
    ht.put("stkpartner_frm_addr1000","Address of Head office");
    ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
    ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
    ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");
    ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
    ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
    ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");
    ht.put("stkpartner_frm_addr0100","Address of Invoice");
    ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
    ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");
    ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");
    ht.put("stkpartner_frm_addr0010","Address of Carriage");
    ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
    ht.put("stkpartner_frm_addr0001","Address of Correspondence");

    Hashtable par_langht = bl_law_mainservices.getlang_data(c,parht);
    // Must supply stkpartner_frm_conperson and stkpartner_frm_pgroup_hdr as well, since no
    // defaults are set for them here.
    ht.putAll((Hashtable)par_langht.get("langht"));


   title = "msg_name_hdr";
   // Union of six row groups: partner name, addresses, the partner's attributes, its contact
   // persons' attributes, the contact persons, and the partner's groups; the result is sorted by
   // the note, icon and title columns.
   sqltxt = "/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID"+
",'{stkpartner_frm_name}' AS TITLE"+
",A.N AS msg_value_hdr"+
",A.CMT AS msg_note_hdr"+
",'0' AS TAG0"+
",A.IC AS ICONNAME"+
",'0' AS TAG1 "+
" FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) "+
"UNION /*cimek*/"+
"(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID"+
",CASE "+
"WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' "+
"WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' "+
"WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}' "+
"          WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' "+
"WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' "+
"WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' "+
"WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
"WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' "+
"WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' "+
"WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' "+
"WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
"WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' "+
"WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "+
" WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'"+
"WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' "+
"ELSE  '{stkpartner_frm_addr0000}' "+
" END AS TITLE"+
",CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr"+
",'' AS msg_note_hdr"+
",'1' AS TAG0"+
",'param' AS ICONNAME"+
",'2' AS TAG2 FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION "+
"/*nem peldany skalar*/"+
"(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID"+
",B.ATTRNAME AS TITLE "+
",(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END)"+
"||"+
"(CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END"+
"||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr"+
",ATTR_CMT AS msg_note_hdr"+
",'8' AS TAG0"+
",B.ICON AS ICONNAME"+
",CAST(B.PRI AS VARCHAR) AS TAG2 "+
" FROM "+
"(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI "+
"FROM {session_schema}.STK_PGR_A AA "+
"JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
"AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "+
"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C "+
"ON B.ATTR_ID=C.ATTR_ID "+
"LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION "+
"/*dolgozok tulajdonsagai*/"+
"(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID"+
",B.ATTRNAME AS TITLE "+
",CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr"+
",ATTR_CMT AS msg_note_hdr"+
",'8' AS TAG0"+
",B.ICON AS ICONNAME"+
",CAST(B.PRI AS VARCHAR) AS TAG2 "+
" FROM "+
"(SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI "+
"FROM {session_schema}.STK_PGR_A AA "+
"JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 "+
"AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B "+
"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C "+
"ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP "+
"WHERE CP.SID=C.SID_E) "+
"UNION "+
"/*dolgozok*/"+
"(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID"+
",'{stkpartner_frm_conperson}' AS TITLE"+
",A.N AS msg_value_hdr"+
",A.CMT AS msg_note_hdr"+
",'9' AS TAG0"+
",A.IC AS ICONNAME"+
",'9' AS TAG1 "+
" FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) "+
"UNION "+
"/*partner csoportok*/"+
"(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID"+
",'{stkpartner_frm_pgroup_hdr}' AS TITLE"+
",B.{lang} AS msg_value_hdr"+
",A.CMT AS msg_note_hdr"+
",'9' AS TAG0"+
",'folder' AS ICONNAME"+
",'91' AS TAG1 "+
" FROM {session_schema}.STK_PGR A "+
" JOIN {session_schema}.ALL_REG B "+
" ON A.ID_REG=B.ID AND A.IV=1 "+
" JOIN {session_schema}.STK_PGR_I C "+
" ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2) "+
" ORDER BY 4,6,2";
 } //122 level
  // Any level other than 1 or 122 leaves sqltxt null and returns an empty default response.
  if (sqltxt != null) {
   qr = ofioutsrv.get_table(c,ht,sqltxt,title,null);
   if (v_tvp != null) {
    qr.addElement("v_tvp",v_tvp);
   }
  } // sqltxt!= null
  } catch (Exception  e) {
           sc.log("ukranafalap_list error:" , e );
     qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage() );
     qr.setSuccess(false);
     qr.setStatus("4");
  }
  return qr;
 }
 /**
  * Lists valid heads with D_K between {begindate} and {enddate}; a {status} of -1 selects all
  * statuses.
  */
 public QueryResponse gettaxheadlist(Connection c, Hashtable ht) {
  QueryResponse qr = new QueryResponse();

  bl_ofiout_services ofioutsrv = new bl_ofiout_services();

    String select = "SELECT CAST(ID AS VARCHAR) AS id"+
",CAST(ID AS VARCHAR) AS  TAG0"+
",to_char(D_K,'{dateformat}') AS umasskf_frm_sskf_d_k" +
",NR AS TITLE"+
",PN AS  umasskf_frm_sskf_vp_sid_nm_lkp"+
",CASE WHEN NR_BH IS NULL THEN '' ELSE NR_BH END AS  storemove_buy_fromdoc_bill"+
",CASE WHEN NR_DH IS NULL THEN '' ELSE NR_DH END AS  storemove_buy_fromdoc_delivery"+
",CAST(S_NE20 AS VARCHAR) AS poda_35"+
",CAST(S_NE0 AS  VARCHAR) AS podA_36"+
",CAST(S_NEEX AS VARCHAR) AS poda_37"+
",CAST(S_NEM AS VARCHAR) AS  poda_38"+
",S.{lang} AS msg_status" +
",CAST(PR_P AS VARCHAR) AS  umasskf_frm_sskf_pr_p" +
",to_char(MD,'{timeformat}') AS msg_lastmoddate_hdr " +
"FROM  {session_schema}.UKR_TH T JOIN "+
"(SELECT IDC,{lang} FROM {session_schema}.ALL_REG "+
" WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='podastatus')) S "+
" ON CAST(T.ST AS VARCHAR)=S.IDC "+
"WHERE D_K BETWEEN  to_timestamp('{begindate}','{timeformat}') "+
"AND  to_timestamp('{enddate}','{timeformat}') AND IV=1 " +
"AND ({status}=-1 OR ST={status})  ORDER BY "+
" D_K,NR";

   qr = ofioutsrv.get_table(c,ht,select,"podatitle",null);
  return qr;
 }




 /**
  * Finds bills in the period that are not yet fully covered by tax documents, so a new one can be
  * made from them.
  */
 public QueryResponse getfrombillforafalap(Connection c, Hashtable ht) {
  QueryResponse qr = new QueryResponse();

  bl_ofiout_services ofioutsrv = new bl_ofiout_services();

   // ID packs "bill id;delivery id;covered net", with -1 for a missing id. Covered net is the sum
   // of the four net columns over valid heads of the bill plus valid heads tied only to its
   // delivery; for example bill net 1000, bill heads 600 and delivery-only heads 100 give 700, and
   // the bill is listed because 1000 > 700.
   String select = "SELECT CASE WHEN A.ID_BH IS NULL THEN '-1' ELSE CAST(A.ID_BH AS VARCHAR) END||';'|| "+
"CASE WHEN A.ID_DH IS NULL THEN '-1' ELSE CAST(A.ID_DH AS VARCHAR) END||';'||CAST(CASE WHEN T.S_NE IS NULL THEN 0.00 ELSE T.S_NE END+CASE WHEN T2.S_NE IS NULL THEN 0.00 ELSE T2.S_NE END AS VARCHAR) AS ID "+
",P.N AS TITLE"+
",NR_B AS ofigetconnect_frm_doctype1 "+
",B.S_NE AS umasskf_frm_sskf_s_ne "+
",CASE WHEN T.S_NE IS NULL THEN 0.00 ELSE T.S_NE END+CASE WHEN T2.S_NE IS NULL THEN 0.00 ELSE T2.S_NE END AS poda_5 "+
",NR_D AS ofigetconnect_frm_doctype2 "+
"FROM (SELECT ID_BH,MAX(ID_DH) AS ID_DH,NR_B,MAX(NR_D) AS NR_D,P_SID FROM {session_schema}.OFI_OC "+
"WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "+
"AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) GROUP BY ID_BH,NR_B,P_SID) A LEFT JOIN "+
" (SELECT ID,S_NE FROM {session_schema}.UMA_SSKF WHERE ST>1 AND D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') "+
" AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) B ON A.ID_BH=B.ID LEFT JOIN "+
" {session_schema}.v_stk_partner_lst P ON A.P_SID=P.SID LEFT JOIN (SELECT ID_BH, "+
"SUM(CASE WHEN S_NE20 IS NULL THEN 0.00 ELSE S_NE20 END+CASE WHEN S_NE0 IS NULL THEN 0.00 ELSE S_NE0 END+CASE WHEN S_NEEX IS NULL THEN 0.00 ELSE S_NEEX END+CASE WHEN S_NEM IS NULL THEN 0.00 ELSE S_NEM END) AS S_NE "+
"FROM {session_schema}.UKR_TH WHERE IV=1 GROUP BY ID_BH) T ON T.ID_BH=A.ID_BH "+
"LEFT JOIN (SELECT ID_DH, "+
"SUM(CASE WHEN S_NE20 IS NULL THEN 0.00 ELSE S_NE20 END+CASE WHEN S_NE0 IS NULL THEN 0.00 ELSE S_NE0 END+CASE WHEN S_NEEX IS NULL THEN 0.00 ELSE S_NEEX END+CASE WHEN S_NEM IS NULL THEN 0.00 ELSE S_NEM END) AS S_NE "+
"FROM {session_schema}.UKR_TH WHERE IV=1 AND ID_BH IS NULL GROUP BY ID_DH) T2 ON T2.ID_DH=A.ID_DH "+
"WHERE NOT (A.ID_BH IS NULL OR B.S_NE IS NULL) AND (B.S_NE >(CASE WHEN T.S_NE IS NULL THEN 0.00 ELSE T.S_NE END+CASE WHEN T2.S_NE IS NULL THEN 0.00 ELSE T2.S_NE  END)) ORDER BY 1";

   // The period is given by bd and ed, which the template extends to the start and end of those
   // days.
   qr = ofioutsrv.get_table(c,ht,select,"msg_partnername_hdr",new String[]{"bd","ed"});

  return qr;
 }
 /**
  * Delivery counterpart of getfrombillforafalap: lists deliveries whose net exceeds the net of all
  * valid heads tied to them, with ID "bill id;delivery id;covered net".
  */
 public QueryResponse getfromdelivforafalap(Connection c, Hashtable ht) {
  QueryResponse qr = new QueryResponse();

  bl_ofiout_services ofioutsrv = new bl_ofiout_services();

    String select = "SELECT CASE WHEN A.ID_BH IS NULL THEN '-1' ELSE CAST(A.ID_BH AS VARCHAR) END||';'||CASE WHEN A.ID_DH IS NULL THEN '-1' ELSE CAST(A.ID_DH AS VARCHAR) END||';'||CASE WHEN T.S_NE IS NULL THEN '0.00' ELSE CAST(T.S_NE AS VARCHAR) END AS ID "+
",P.N AS TITLE"+
",NR_D AS ofigetconnect_frm_doctype2 "+
",B.S_NE AS umasskf_frm_sskf_s_ne "+
",CASE WHEN T.S_NE IS NULL THEN 0.00 ELSE T.S_NE END AS poda_5 "+
",NR_B AS ofigetconnect_frm_doctype1 "+
"FROM (SELECT ID_DH,MAX(ID_BH) AS ID_BH,NR_D,MAX(NR_B) AS NR_B,P_SID FROM {session_schema}.OFI_OC  "+
"WHERE MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND (ID_BH IS NOT NULL OR ID_DH IS NOT NULL) "+
"GROUP BY ID_DH,NR_D,P_SID) A LEFT JOIN "+
" (SELECT ID,S_NE FROM {session_schema}.UMA_SLKF WHERE ST>1 AND D_K BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}')  "+
"AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) B ON A.ID_DH=B.ID LEFT JOIN "+
" {session_schema}.v_stk_partner_lst P ON A.P_SID=P.SID LEFT JOIN (SELECT ID_DH,  "+
"SUM(CASE WHEN S_NE20 IS NULL THEN 0.00 ELSE S_NE20 END+CASE WHEN S_NE0 IS NULL THEN 0.00 ELSE S_NE0 END+CASE WHEN S_NEEX IS NULL THEN 0.00 ELSE S_NEEX END+CASE WHEN S_NEM IS NULL THEN 0.00 ELSE S_NEM END) AS S_NE "+
"FROM {session_schema}.UKR_TH WHERE IV=1 GROUP BY ID_DH) T ON T.ID_DH=A.ID_DH "+
"WHERE NOT (A.ID_DH IS NULL OR B.S_NE IS NULL) " +
" AND (B.S_NE >(CASE WHEN T.S_NE IS NULL THEN 0.00 ELSE T.S_NE END)) ORDER BY 1";

   qr = ofioutsrv.get_table(c,ht,select,"msg_partnername_hdr",new String[]{"bd","ed"});
  return qr;
 }



 /**
  * Inserts a head when id is "0", otherwise updates it under the lastmoddate check and replaces
  * its items; both paths write all items again and commit once.
  */
 public QueryResponse ukranafalap_save(Connection c, Hashtable ht) {
  QueryResponse qr = new QueryResponse();
  ukr_tax in_ukrtax = (ukr_tax)ht.get("l");
  String out_newid = "-1";
  try {
   if (in_ukrtax == null) { throw new Exception("empty_parameter"); }
   ht.putAll(in_ukrtax.getHt());
    c.setAutoCommit(false);
    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    SQLE.setSessionid((String)ht.get("session_sessionid"));
    Vector v_39_I = (Vector)ht.get("poda_39_I"); 
    // Elements 6 to 10 of the poda_39_I vector hold the five totals, so it needs at least 11
    // entries; an "X" is stored as 0.00, any other text is used as given, such as "1250.50".
    ht.put("summa_netto_20",((String)v_39_I.get(6)).compareTo("X") == 0 ?  "0.00" : v_39_I.get(6)); 
    ht.put("summa_netto_0",((String)v_39_I.get(7)).compareTo("X") == 0 ?  "0.00" : v_39_I.get(7)); 
    ht.put("summa_netto_export",((String)v_39_I.get(8)).compareTo("X") == 0 ?  "0.00" : v_39_I.get(8)); 
    ht.put("summa_netto_m",((String)v_39_I.get(9)).compareTo("X") == 0 ?  "0.00" : v_39_I.get(9)); 
    ht.put("summa_brutto",((String)v_39_I.get(10)).compareTo("X") == 0 ?  "0.00" : v_39_I.get(10));
    Vector v_headcols = new Vector();
    for (int i=0;i<headcols.length;i++) {
       v_headcols.addElement(headcols[i]); 
    }
   
    // The id is compared as text; "0" marks a document not yet stored.
    if (((String)in_ukrtax.getHt().get("id")).compareTo("0") == 0) {
     // The value returned by executeInsert is taken as the new head's id.
     long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UKR_TH (ID,P_SID,ST,PR_P,D_K,ID_BH,NR,PN,ID_DH,NR_BH,NR_DH,S_NE20,S_NE0,S_NEEX,S_NEM,S_BR,S_NE_B,S_AF_B,S_BR_B,S_NE_D,S_AF_D,S_BR_D,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_UKR_TH),{umasskf_frm_sskf_vp_sid},{status_id},{print_copy},to_timestamp('{umasskf_frm_sskf_d_k}','{timeformat}' ),{umasskf_frm_sskf_id},'{docnumber}','{umasskf_frm_sskf_vp_sid_nm_lkp}',{umaslkf_frm_slkf_id},'{umasskf_frm_fullid}','{umaslkf_frm_fullid}',{summa_netto_20},{summa_netto_0},{summa_netto_export},{summa_netto_m},{summa_brutto},{umasskf_frm_sskf_s_ne},{umasskf_frm_sskf_s_af},{umasskf_frm_sskf_s_br},{umaslkf_frm_slkf_s_ne},{umaslkf_frm_slkf_s_af},{umaslkf_frm_slkf_s_br},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
  
     if (ret <= 0) { throw new Exception("msg_dbopfailed"); }
     out_newid = String.valueOf(ret);
     // Replaces the id in the table so the items written next link to the new head.
     ht.put("id",out_newid);

     Vector v_detailcols = new Vector();
     for (int i=0;i<detailcols.length;i++) {
       v_detailcols.addElement(detailcols[i]); 
     }
     // poda_39 gives the number of numbered rows; "3" appends poda_39_0, poda_39_1 and poda_39_2,
     // making 11 item keys, each of which must hold a Vector.
     int len = Integer.parseInt((String)ht.get("poda_39"));
     for (int i=0;i<len;i++) {
       v_detailcols.addElement("poda_39_"+i); 
     }

     // Writes the poda_39 count first, then one type 1 item for each key in the list.
     boolean bret = newdetails(SQLE,c,ht,v_detailcols,"id_taxhead","poda_39","INSERT INTO {session_schema}.UKR_TI (ID,ID_TH,D,K,V,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_UKR_TI),{id_taxhead},'{delimiter}','{key}','{value}',{type},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)");
     if (!bret) { throw new Exception("msg_dbopfailed"); }

     bret = newheadht(SQLE,c,ht,v_headcols,"id_taxhead","INSERT INTO {session_schema}.UKR_TI (ID,ID_TH,D,K,V,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_UKR_TI),{id_taxhead},'{delimiter}','{key}','{value}',{type},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)");

     if (!bret) { throw new Exception("msg_dbopfailed"); }

    } else {
     // For an existing head the id from the request is returned unchanged.
     out_newid = (String)ht.get("id");
     long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UKR_TH SET P_SID = {umasskf_frm_sskf_vp_sid},ST={status_id},PR_P={print_copy},D_K = to_timestamp('{umasskf_frm_sskf_d_k}','{timeformat}' ),ID_BH = {umasskf_frm_sskf_id},NR = '{docnumber}',PN = '{umasskf_frm_sskf_vp_sid_nm_lkp}',ID_DH = {umaslkf_frm_slkf_id},NR_BH = '{umasskf_frm_fullid}',NR_DH = '{umaslkf_frm_fullid}',S_NE20 = {summa_netto_20},S_NE0 = {summa_netto_0},S_NEEX = {summa_netto_export},S_NEM = {summa_netto_m},S_BR = {summa_brutto},S_NE_B = {umasskf_frm_sskf_s_ne},S_AF_B = {umasskf_frm_sskf_s_af},S_BR_B = {umasskf_frm_sskf_s_br},S_NE_D = {umaslkf_frm_slkf_s_ne},S_AF_D = {umaslkf_frm_slkf_s_af},S_BR_D = {umaslkf_frm_slkf_s_br},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
  
     // Zero rows, like any failure here, is reported as msg_datachanged, so a stale lastmoddate
     // prevents the items below from being replaced.
     if (ret <= 0) { throw new Exception("msg_datachanged"); }
     // Items are removed physically rather than marked invalid, then all of them are inserted
     // again from the form.
     ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UKR_TI WHERE IV = 1 AND ID_TH = {id}",ht));
 
     if (ret < 0) { throw new Exception("msg_dbopfailed"); }
     Vector v_detailcols = new Vector();
     for (int i=0;i<detailcols.length;i++) {
       v_detailcols.addElement(detailcols[i]); 
     }
     int len = Integer.parseInt((String)ht.get("poda_39"));
     for (int i=0;i<len;i++) {
       v_detailcols.addElement("poda_39_"+i); 
     }
     boolean bret = newdetails(SQLE,c,ht,v_detailcols,"id_taxhead","poda_39","INSERT INTO {session_schema}.UKR_TI (ID,ID_TH,D,K,V,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_UKR_TI),{id_taxhead},'{delimiter}','{key}','{value}',{type},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)");
     if (!bret) { throw new Exception("msg_dbopfailed"); }

     bret = newheadht(SQLE,c,ht,v_headcols,"id_taxhead","INSERT INTO {session_schema}.UKR_TI (ID,ID_TH,D,K,V,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_UKR_TI),{id_taxhead},'{delimiter}','{key}','{value}',{type},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)");

     if (!bret) { throw new Exception("msg_dbopfailed"); }
    }
    // Head and items commit together; a failure in any insert rolls back the whole save.
    c.commit();

   qr.addElement("newid",out_newid); 
   // MD was set to systemdate in both branches, so this is the value the client must send as
   // lastmoddate on its next change.
   qr.addElement("lastmoddate",ht.get("systemdate")); 
  } catch (Exception  e) {
           sc.log("ukranafalap_save error:" , e );
           try {  c.rollback();   } catch (SQLException e1) {};
    qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage() );
    qr.setSuccess(false);
    qr.setStatus("4");
  }
  return qr;
 }




 /**
  * Inserts the count item (key countname, type 0), then one type 1 item per key with its Vector
  * joined by the delimiter. It stops at the first insert returning 0 or less and returns false;
  * rows written before that are undone by the caller's rollback.
  */
 private boolean newdetails(dbl_sqlexecute SQLE, Connection c, Hashtable ht, Vector v_detailcols, String idname, String countname, String sqltxt) {
  Hashtable dht = new Hashtable(); 
  storeSessionParam(ht,dht);

  //v_detailcols contains all item key
  dht.put(idname,ht.get("id"));
   sc.log("ht="+ht);
   sc.log("countname="+countname);
  dht.put("key",countname);
  dht.put("value",ht.get(countname));
  dht.put("type","0");
  dht.put("delimiter","");
  dht.put("note","");
  long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,dht));
  if (ret <= 0) {return false;}
  for (int i=0;i<v_detailcols.size();i++) {
    dht.put("key",v_detailcols.get(i));
    // A key whose value is missing gives a null Vector and a NullPointerException in
    // VectortoString, which aborts the save.
    dht.put("value",VectortoString((Vector)ht.get(v_detailcols.get(i)),delimiter));
    dht.put("type","1");
    dht.put("delimiter",delimiter);
    dht.put("note","");
    ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,dht));
    if (ret <= 0) {return false;}
  }
  return true;
 }
 /**
  * Stores each head-form key as a plain type 0 item with an empty delimiter; a null value makes
  * Hashtable.put throw and aborts the save.
  */
 private boolean newheadht(dbl_sqlexecute SQLE, Connection c, Hashtable ht, Vector v_headcols, String idname, String sqltxt) {
  Hashtable dht = new Hashtable(); 
  storeSessionParam(ht,dht);

  sc.log("ht="+ht);
  dht.put(idname,ht.get("id"));
  for (int i=0;i<v_headcols.size();i++) {
    dht.put("key",v_headcols.get(i));
    dht.put("value",ht.get(v_headcols.get(i)));
    dht.put("type","0");
    dht.put("delimiter","");
    dht.put("note","");
    long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,dht));
    if (ret <= 0) {return false;}
  }
  return true;
 }
 /*v vectort valo stringe atalakit*/
 private String VectortoString(Vector v,String d) {
   // A cell adds "id#title" with no leading delimiter, each string adds "#" before itself:
   // [cell("5","Box"), "2", "10.00"] gives "5#Box#2#10.00", which getdetails splits back to the
   // same row.
   String s = "";
   for (int i=0;i < v.size() ;i++) {
     if (v.get(i) instanceof a_TableCellData) {
      s =  s  + ((a_TableCellData)v.get(i)).getId() + 
                d  + ((a_TableCellData)v.get(i)).getTitle();
     } else {
      s =  s  + d + (String)v.get(i);
     }
   }
   return s;
 }
 /*builds a table row vector from the split values*/
 private Vector getDtmrow(String[] strings) {
  // The first two parts become the leading cell (id, title) and the rest stay strings, so
  // "5#Box#2#10.00" yields [cell("5","Box"), "2", "10.00"]; fewer than two parts throws
  // ArrayIndexOutOfBoundsException.
  Vector v = new Vector();
  a_TableCellData cdata =  new a_TableCellData(strings[0],strings[1],"empty");
  v.addElement(cdata);
  for (int i=2;i < strings.length ;i++) {
    v.addElement(strings[i]);
  }
  return v;
 }
}
