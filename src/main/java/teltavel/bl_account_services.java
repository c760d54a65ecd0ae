/*
 * Serves account requests over a JDBC connection. It builds cost-breakdown trees and lists for
 * bill heads, records cost and job-number allocations, and maintains book numbers, job numbers and
 * their group hierarchies. Each public method takes a Connection and a Hashtable of session and
 * form values, and fills SQL templates whose {key} placeholders name entries of that table. It
 * runs them through dbl_sqlexecute and returns a QueryResponse holding either the results or
 * status "4" with an error text. An edit or deletion marks the current row IV = 0 with an XD
 * stamp, an edit then inserts a new IV = 1 version, and most drops match the caller's
 * last-modified time so a stale request changes zero rows and fails.
 */
package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;
import datastore.acc_booknumber;
import datastore.stk_dict_data;
import datastore.stk_booknumber_xml;
import java.util.Collections;
import java.util.Comparator;
import datastore.acc_jobnumber;

public class bl_account_services
{
  
  static prov_Logger sc;
    
  /**
   * Copies into ht2 only those of the seven session keys that ht1 actually holds, so the small
   * tables built for parent lookups and dictionary calls can still fill {session_schema}, {lang},
   * {timeformat}, {dateformat}, {systemdate} and the user and session ids. Absent keys are skipped
   * rather than stored, which matters because a Hashtable rejects null values; ht1 is only read.
   */
  private static void storeSessionParam(Hashtable ht1,Hashtable ht2){
    if(ht1.containsKey("session_userid"))
      ht2.put("session_userid",ht1.get("session_userid"));
    if(ht1.containsKey("session_sessionid"))
      ht2.put("session_sessionid",ht1.get("session_sessionid"));
    if(ht1.containsKey("lang"))
      ht2.put("lang",ht1.get("lang"));
    if(ht1.containsKey("session_schema"))
      ht2.put("session_schema",ht1.get("session_schema"));
    if(ht1.containsKey("dateformat"))
      ht2.put("dateformat",ht1.get("dateformat"));
    if(ht1.containsKey("timeformat"))
      ht2.put("timeformat",ht1.get("timeformat"));
    if(ht1.containsKey("systemdate"))
      ht2.put("systemdate",ht1.get("systemdate"));
  }
  
  /**
   * Returns the current time as text from DateTimeUtility for the given language. Every writing
   * method below falls back to the string NOW() when this returns null and stores the result under
   * systemdate, which the templates put into the ED, MD and XD stamps through to_timestamp with
   * {timeformat}.
   */
  private static String getsysdate(String lang){
    
    String sysdate = DateTimeUtility.getSysTime(lang);
    return sysdate;
  }
  
  
  /**
   * Builds the cost-breakdown tree for the bill head in id_billhead, plus a flat table of that
   * bill's items. The tree query unions three levels: one '0top' root summing C_NE over all valid
   * ACC_CST rows of the bill, one node 'A'+item id per UMA_SSBT item, and one leaf 'J'+cost id per
   * valid cost row that has a job number, hung under its item through the shared 'A' prefix. The
   * par array is empty, so id_billhead and the session keys are not checked before the queries
   * run.
   */
  public QueryResponse getcostssbt_tree(Connection c,Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    DefaultTableModel dtm = null;
    
    String[] par = {};
    try {
      // parameter check
      if (par!=null)
        for(int i=0;i<par.length;i++)
          if(ht.get(par[i])==null) throw new Exception("empty_parameter");
      
      // Both lookups add translated captions to ht, one of them feeding the
      // {umassbf_costbreakitems} root title. getlanglist swallows its own errors and returns an
      // empty table, so a failed caption lookup adds nothing instead of stopping the method.
      ht.putAll(getlanglist(c,ht,"umassbf_costbreakitems")); //nyelvfuggo parameterek feltoltese
      ht.putAll(getlanglist(c,ht,"account_frm_jntype%")); //nyelvfuggo parameterek feltoltese
      
      //executequery utasitasok. QueryExecutor elkeszitese
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid")); //sessionid beallitasa
      
      // Each union branch groups by every non-aggregate column so SUM yields one row per node. The
      // item branch LEFT JOINs the cost rows, so an item with no valid allocation still appears,
      // its sum turned from NULL into 0 by the CASE. ORDER BY 1,2 sorts by parent id and then id;
      // with parents '0', '0top' and 'A…', plain character order puts the root first, then the
      // items, then the leaves, so every parent precedes its children.
      dtm = SQLE.executeQuery_treeview(
          dbl_sqltxt.decoder("(SELECT '0' AS PID,'0top' AS ID,'bill' AS ICON_NAME,'{umassbf_costbreakitems}' AS TITLE,"+
              "0 AS TAG0,"+
              "'' AS TAG1,"+
              "SUM(A.C_NE) AS TAG2,"+
              "'' AS TAG3,"+
              "CUR AS TAG4,"+
              "'' AS TAG5,"+
              "'' AS TAG6,"+
              "'' AS TAG7,"+
              "'' AS TAG8 "+
              "FROM (SELECT * FROM {session_schema}.ACC_CST WHERE ID_BH={id_billhead} AND  IV = 1) A "+
            "GROUP BY 1,2,3,4,5,6,8,9,10,11,12,TAG8) /*szamlatetelekre osszesitve*/ "+
            "UNION (SELECT '0top' AS PID,'A'||CAST(S.ID AS VARCHAR) AS ID,'table' AS ICON_NAME,B.NM AS TITLE,"+
              "0 AS TAG0,"+
              "C.N AS TAG1,"+
              "SUM(CASE WHEN A.C_NE IS NULL THEN CAST('0' AS NUMERIC(18,2)) ELSE A.C_NE END) AS TAG2,"+
              "'' AS TAG3,"+
              "CUR AS TAG4,"+
              "'' AS TAG5,"+
              "'' AS TAG6,"+
              "'' AS TAG7,"+
              "'' AS TAG8 "+
              "FROM (SELECT ID,P_CSZ FROM {session_schema}.UMA_SSBT WHERE ID_SZ={id_billhead}) S "+
              "LEFT JOIN (SELECT * FROM {session_schema}.ACC_CST WHERE ID_BH={id_billhead} AND  IV = 1) A "+
              "ON S.ID=A.ID_BI "+
              "JOIN {session_schema}.UMA_PMTR B ON S.P_CSZ=B.ID "+
              "JOIN {session_schema}.v_stk_matter_lst C ON B.M_SID=C.SID "+
            "GROUP BY 1,2,3,4,5,6,8,9,10,11,12,TAG8) /*felosztas koltsegre, felosztasi szamok*/ "+
            "UNION (SELECT 'A'||CAST(A.ID_BI AS VARCHAR) AS PID,'J'||CAST(A.ID AS VARCHAR) AS ID,CASE WHEN J.TY=0 THEN 'boss' "+
              " WHEN J.TY=1 THEN 'orderin' "+
              " WHEN J.TY=2 THEN 'project' ELSE 'prop' END  AS ICON_NAME,B.NM AS TITLE,"+
              "0 AS TAG0,"+
              "C.N AS TAG1,"+
              "SUM(F.JN_NV) AS TAG2,"+ //jobnumber netto ertek
              "D.{lang} AS TAG3,"+
              "CUR AS TAG4,"+
              "J.{lang} AS TAG5,"+
              "F.CMT AS TAG6,"+ //megjegyzes
              "U.N AS TAG7,"+ //lastmoduser
              "to_char(F.MD,'{timeformat}') AS TAG8 "+ //mod date idopont
              "FROM (SELECT * FROM {session_schema}.ACC_CST WHERE ID_BH={id_billhead} AND  IV = 1) A "+
              "JOIN {session_schema}.UMA_PMTR B ON A.ID_PMTR=B.ID "+
              "JOIN {session_schema}.v_stk_matter_lst C ON A.SID_M=C.SID "+
              "JOIN {session_schema}.v_accbooknumber_lst D ON A.SID_BN=D.SID "+
              "JOIN  (SELECT * FROM {session_schema}.ACC_CJN WHERE ID_CST IN (SELECT ID FROM {session_schema}.ACC_CST WHERE ID_BH={id_billhead})) F "+
              "ON A.ID=F.ID_CST "+
              "JOIN {session_schema}.v_accjobnumber_lst J ON F.SID_JN=J.SID "+
              "JOIN {session_schema}.v_u U ON U.ID=F.ID_UM "+
            "GROUP BY 1,2,3,4,5,6,8,9,10,11,12,TAG8) "+
            "ORDER BY 1,2",ht));
      // A null model counts as a failed query; the thrown key msg_dbopfailed reaches the caller
      // through setJavaMsg in the catch block.
      if (dtm==null) throw new Exception("msg_dbopfailed");

     
      
      //oszlopnevek es szelesseg beallitasa
      Vector cn = new Vector(); //column names
      Vector cc = new Vector(); //column classes
      Vector cw = new Vector(); //column width
      // Nine header keys are listed here, and the class and width vectors built next must have the
      // same count and order, since all three travel together in the response.
      cn.addElement("orderitem_id_pmatter");
      cn.addElement("orditem_frm_at_sid_nm_lkp");
      cn.addElement("umassbf_accountnval");
      cn.addElement("umassbf_accountbn");
      cn.addElement("order_frm_pz_id");
      cn.addElement("umassbf_accountjn");
      cn.addElement("msg_note_hdr");
      cn.addElement("msg_userlastmod_hdr");
      cn.addElement("msg_lastmoddate_hdr");
      // Every column starts as String with width 150; right after the loop, index 2, the third
      // header umassbf_accountnval, is switched to Double so that column is typed as numbers.
      for(int i=0;i<9;i++) {
        cc.addElement(String.class);
        cw.addElement(new Integer(150));
      }
      cc.setElementAt(Double.class,2);
      qr.addElement("cn",cn);
      qr.addElement("cc",cc);
      qr.addElement("cw",cw);
      qr.addElement("tt_dtm",dtm);
     
      // The item query's placeholder is umassbf_frm_ssbf_id, so the bill-head id is copied under
      // that key; the key also stays in the caller's ht afterwards.
      ht.put("umassbf_frm_ssbf_id",ht.get("id_billhead"));
      // Returns one row per UMA_SSBT item of the bill head, ordered by item id, with its MEN, CR
      // and VALN_CUR, VALT_CUR and VALB_CUR values under form-field aliases, and the matter name
      // from v_stk_matter_lst. The second argument is handed to the table view as its header key.
      DefaultTableModel cur_dtm = SQLE.executeQuery_tableview(
          dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,"+ //szetbontando koltsegek alapadatainak lekerdezese
              "B.NM AS TITLE,"+
              "M.N AS orditem_frm_at_sid_nm_lkp,"+
              "A.MEN AS umassbt_frm_ssbt_men,"+
              "A.CR AS umassbf_currate,"+
              "A.VALN_CUR AS umassbt_frm_ssbt_nert,"+
              "A.VALT_CUR AS umassbt_frm_ssbt_afa,"+
              "A.VALB_CUR AS umassbt_frm_ssbt_bar "+
            "FROM {session_schema}.UMA_SSBT A "+
            "JOIN {session_schema}.UMA_PMTR B "+
            "ON A.P_CSZ=B.ID "+
            "JOIN {session_schema}.v_stk_matter_lst M "+  
            "ON B.M_SID=M.SID "+
            "WHERE ID_SZ={umassbf_frm_ssbf_id} "+
            "ORDER BY A.ID",ht),"orderitem_id_pmatter");
      qr.addElement("cur_dtm",cur_dtm);
    }
    catch (Exception e) {
      // Any exception, including the msg_dbopfailed thrown above, ends here: its message becomes
      // the Java message, success is false and status "4". qr is not replaced, so elements added
      // before the failure, such as tt_dtm, stay in the response.
      sc.log("getcostssbt_tree error ",e);
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;  
  } //getcostssbt_tree
  
  
  /**
   * Writes cost allocation rows for a bill head: one ACC_CST row per bill item, plus an ACC_CJN
   * row linking it to a job number unless jn_id is "-1". Without id_billitem every UMA_SSBT item
   * of the bill head is allocated; with it only that item is. When ismod is true the currently
   * valid rows of the same scope are first set to IV = 0, so the new rows replace them. All writes
   * share one transaction.
   */
  public QueryResponse cost_newforbillhead(Connection c,Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    
    // Each of these keys must be present and non-empty. ismod must hold a Boolean object because
    // it is cast to Boolean below; a String there raises a ClassCastException that ends in the
    // catch block with a rollback.
    String[] par = {"bn_id","bn_sid","jn_id","jn_sid","umassbf_frm_ssbf_id","umassbf_frm_ssbf_kp_sid","umassbf_frm_ssbf_d_t",
        "umassbf_frm_ssbf_d_k","defcurrency","umassbf_frm_ssbf_p_id_sz","umassbf_frm_ssbf_ev","umassbf_frm_ssbf_cs_id","umassbf_frm_ssbf_id_sz","betujel","billcurrency","ismod"};
    try {
      // parameter check
      if (par!=null){
        for(int i=0;i<par.length;i++){
          if(ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
          // The empty-string test follows the null test, so a key holding "" is rejected too. The
          // two messages differ only in spacing: a null gives, for example, empty_parameterbn_id,
          // while an empty value gives "empty_parameter bn_id".
          if(ht.get(par[i]).toString().compareTo("")==0) throw new Exception("empty_parameter "+par[i]);
        }
      }
      
      //executequery utasitasok. QueryExecutor elkeszitese
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      
      SQLE.setSessionid((String)ht.get("session_sessionid")); //sessionid beallitasa
      
      // The form keys are copied under the names the INSERT templates read, such as id_booknumber
      // and date_telj; the caller's ht keeps all these extra keys after the call.
      ht.put("id_booknumber",ht.get("bn_id"));
      ht.put("sid_booknumber",ht.get("bn_sid"));
      ht.put("id_jobnumber",ht.get("jn_id"));
      ht.put("sid_jobnumber",ht.get("jn_sid"));
      ht.put("sid_partner",ht.get("umassbf_frm_ssbf_kp_sid"));
      ht.put("id_billhead",ht.get("umassbf_frm_ssbf_id"));
      ht.put("date_telj",ht.get("umassbf_frm_ssbf_d_t"));
      ht.put("date_kiallit",ht.get("umassbf_frm_ssbf_d_k"));
      ht.put("currency",ht.get("defcurrency"));
      ht.put("number_billhead",ht.get("umassbf_frm_ssbf_p_id_sz"));
      // The incoming bill number is joined from three fields with slashes; for example ev 11,
      // betujel X and id_sz 7 give 11/X/7, stored in NR_BHIN of every cost row.
      ht.put("number_billhead_in",ht.get("umassbf_frm_ssbf_ev")+"/"+ht.get("betujel")+"/"+ht.get("umassbf_frm_ssbf_id_sz"));
      // note is not in par, but this put needs a non-null value because Hashtable rejects nulls,
      // so a request without note ends in the catch block; an empty string is accepted and written
      // as ''.
      ht.put("note",ht.get("note"));
      
      
      // Auto-commit is turned off so the invalidations and every insert below are committed
      // together at the end, or all undone by the rollback in the catch block.
      c.setAutoCommit(false);
      
      // No id_billitem means the whole bill head is allocated. The loop in this branch stores each
      // item's id under id_billitem in ht, so a second call that reuses the same table would take
      // the single-item branch instead.
      if (ht.get("id_billitem")==null) //fejlec beallitasok (tuldofelosztas)
      {
        long ret;
        // Modification first retires what is valid now, so after the commit each item has only the
        // new rows with IV = 1.
        if((Boolean)ht.get("ismod")) //ha modositas
        {
          // The bill head's valid cost rows are set to IV = 0 with an XD stamp and the deleting
          // user. At least one row must change, so ismod true for a bill head that has no valid
          // allocation fails with msg_dbopfailed.
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_CST SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
          "ID_UD = {session_userid},"+
          "IV = 0 "+
          "WHERE IV = 1 AND ID_BH = {id_billhead}",ht));
          if (ret<=0) throw new Exception("msg_dbopfailed");
          
          // The job links are found through the cost rows of the bill head, and the subquery has
          // no IV filter, so links of rows retired just above are included; the count is not
          // checked, which lets a bill head without job links pass.
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_CJN SET XD = to_timestamp('{systemdate}','{timeformat}')," +
          "ID_UD = {session_userid},"+
          "IV = 0 "+
          "WHERE IV = 1 AND ID_CST IN (SELECT ID FROM {session_schema}.ACC_CST WHERE ID_BH = {id_billhead})",ht));
        }
        
        // Reads every item of the bill head with its partner-matter and matter ids. The allocated
        // value is VALN_CUR, or NERT when VALN_CUR is 0, so an item with VALN_CUR 0 and NERT 120
        // is booked at 120.
        ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,"+
              "CAST(A.P_CSZ AS VARCHAR) AS id_partnermatter,"+
              "CAST(B.M_SID AS VARCHAR) AS sid_matter,"+
              "CASE WHEN A.VALN_CUR<>0 THEN A.VALN_CUR ELSE A.NERT END AS sum_netto_value "+ //defaultban a cost_netto_value-hoz a netto_value lesz szamitva
            "FROM {session_schema}.UMA_SSBT A "+
            "JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID "+
            "WHERE ID_SZ={umassbf_frm_ssbf_id}",ht));
       
        // One cost row per item: the item's values are written into ht before its insert, so each
        // iteration overwrites the previous item's keys, and sum and cost net values start out
        // equal.
        while (rs!=null&&rs.next())
        {
          ht.put("id_billitem",rs.getString("id"));
          ht.put("sid_matter",rs.getString("sid_matter"));
          ht.put("id_partnermatter",rs.getString("id_partnermatter"));
          ht.put("sum_netto_value",rs.getString("sum_netto_value"));
          ht.put("cost_netto_value",rs.getString("sum_netto_value"));
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ACC_CST (ID,ID_BN,SID_BN,SID_P,SID_M,ID_PMTR,ID_BH,ID_BI,"+
            "D_T,D_K,CUR,NR_BH,NR_BHIN,S_NV,C_NE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
            "(GEN_ID({session_schema}.S_ACC_CST),{id_booknumber},{sid_booknumber},{sid_partner},{sid_matter},{id_partnermatter},{id_billhead},{id_billitem},"+
            "to_timestamp('{date_telj}','{dateformat}' ),to_timestamp('{date_kiallit}','{dateformat}' ),'{currency}','{number_billhead}',"+
              "'{number_billhead_in}',{sum_netto_value},{cost_netto_value},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
              "NULL,{session_userid},{session_userid},NULL,1)"
            ,ht));
    
          // The value executeInsert returns is used below as the new ACC_CST id; only a negative
          // value is treated as failure here.
          if (ret<0) throw new Exception("msg_dbopfailed");
          
          // jn_id "-1" matches the ID of the blank first row in the job-number lists built further
          // down, and here means that no ACC_CJN row is written.
          if(((String)ht.get("jn_id")).compareTo("-1")!=0) //csak ha van jobnumber
          {
            // The new cost row's id links the job row to it, and the whole item value goes to that
            // one job number, so S_NV, C_NV and JN_NV all hold the same figure.
            ht.put("id_cost",String.valueOf(ret));
            ht.put("jobnumber_netto_value",ht.get("sum_netto_value"));
            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ACC_CJN (ID,ID_CST,ID_JN,SID_JN,S_NV,C_NV,JN_NV,CMT,"+
            "ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
            "(GEN_ID({session_schema}.S_ACC_CJN),{id_cost},{id_jobnumber},{sid_jobnumber},{sum_netto_value},{cost_netto_value},{jobnumber_netto_value},'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
              "NULL,{session_userid},{session_userid},NULL,1)"
            ,ht));
            
          if (ret<0) throw new Exception("msg_dbopfailed");
          }
        }
      } 
      else //tetel beallitas (egyszeru felosztas)
      {
        long ret;
        // The single-item branch repeats the bill-head steps but scopes the invalidation to the
        // cost rows of this item (ID_BI) and reads only this UMA_SSBT row.
        if((Boolean)ht.get("ismod")) //ha modositas
        {
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_CST SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
          "ID_UD = {session_userid},"+
          "IV = 0 "+
          "WHERE IV = 1 AND ID_BI = {id_billitem}",ht));
          // For one item, modification requires at least one valid cost row for that item;
          // otherwise the transaction is rolled back with msg_dbopfailed.
          if (ret<=0) throw new Exception("msg_dbopfailed");
          
          // The item's job links are retired through its cost rows; a zero count passes, since the
          // result is not checked.
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_CJN SET XD = to_timestamp('{systemdate}','{timeformat}'),"+ 
          "ID_UD = {session_userid},"+
          "IV = 0 "+
          "WHERE IV = 1 AND ID_CST IN (SELECT ID FROM {session_schema}.ACC_CST WHERE ID_BI = {id_billitem})",ht));
        }
        
        // The item query's placeholder is umassbt_frm_ssbt_id, so the item id is copied under that
        // key before the query runs.
        ht.put("umassbt_frm_ssbt_id",ht.get("id_billitem"));
        ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,"+ //aktualis felosztasi tetel alapertekben toltodik ki
              "CAST(A.P_CSZ AS VARCHAR) AS id_partnermatter,"+
              "CAST(B.M_SID AS VARCHAR) AS sid_matter,"+
              "CASE WHEN A.VALN_CUR<>0 THEN A.VALN_CUR ELSE A.NERT END AS sum_netto_value "+
            "FROM {session_schema}.UMA_SSBT A "+
            "JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID "+
            "WHERE A.ID={umassbt_frm_ssbt_id}",ht));
        // Same per-row steps as the bill-head branch: ht receives the item's values, then one cost
        // row is inserted and, when a job number was chosen, one link row.
        while (rs!=null&&rs.next())
        {
          ht.put("id_billitem",rs.getString("id"));
          ht.put("sid_matter",rs.getString("sid_matter"));
          ht.put("id_partnermatter",rs.getString("id_partnermatter"));
          ht.put("sum_netto_value",rs.getString("sum_netto_value"));
          // As above, cost and sum start equal; for example a VALN_CUR of 250.00 gives S_NV 250.00
          // and C_NE 250.00, and the job link's JN_NV is 250.00 as well.
          ht.put("cost_netto_value",rs.getString("sum_netto_value"));
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ACC_CST (ID,ID_BN,SID_BN,SID_P,SID_M,ID_PMTR,ID_BH,ID_BI,"+
            "D_T,D_K,CUR,NR_BH,NR_BHIN,S_NV,C_NE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
            "(GEN_ID({session_schema}.S_ACC_CST),{id_booknumber},{sid_booknumber},{sid_partner},{sid_matter},{id_partnermatter},{id_billhead},{id_billitem},"+
            "to_timestamp('{date_telj}','{dateformat}' ),to_timestamp('{date_kiallit}','{dateformat}' ),'{currency}','{number_billhead}',"+
              "'{number_billhead_in}',{sum_netto_value},{cost_netto_value},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
              "NULL,{session_userid},{session_userid},NULL,1)"
            ,ht));
          if (ret<0) throw new Exception("msg_dbopfailed");
          if(((String)ht.get("jn_id")).compareTo("-1")!=0) //csak ha van jobnumber
          {
            ht.put("id_cost",String.valueOf(ret));
            ht.put("jobnumber_netto_value",ht.get("sum_netto_value"));
            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ACC_CJN (ID,ID_CST,ID_JN,SID_JN,S_NV,C_NV,JN_NV,CMT,"+
            "ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
            "(GEN_ID({session_schema}.S_ACC_CJN),{id_cost},{id_jobnumber},{sid_jobnumber},{sum_netto_value},{cost_netto_value},{jobnumber_netto_value},'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
              "NULL,{session_userid},{session_userid},NULL,1)"
            ,ht));
          if (ret<0) throw new Exception("msg_dbopfailed");
          }
        }
      }
      // Reached only if every write succeeded; one commit covers the invalidations and all
      // inserted cost and link rows.
      c.commit();
      
    }
    catch (Exception e) {
      // The rollback undoes everything since auto-commit was turned off; a failure of the rollback
      // itself is ignored so the original error still reaches the caller.
      try{c.rollback();}catch(SQLException e1){}
      sc.log("cost_newforbillhead error ",e);
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  } //cost_newforbillhead
  
  
  /**
   * Lists the valid book numbers of type 0 that have a connected item, titled by number and
   * registry name, as choices for cost allocation. The list is built only when billitemid is
   * absent; with billitemid present no query runs, dtm stays null and the method answers
   * msg_dbopfailed.
   */
  public QueryResponse getcostforbreakdown_lst(Connection c,Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    DefaultTableModel dtm = null;
    
    String[] par = {};
    try {
      // parameter check
      if (par!=null)
        for(int i=0;i<par.length;i++)
          if(ht.get(par[i])==null) throw new Exception("empty_parameter");
      
      //executequery utasitasok. QueryExecutor elkeszitese
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid")); //sessionid beallitasa
      if(ht.get("billitemid")==null) //tobbszintu felosztas
      {
        
        // ALL_REG rows with ID_DIC 53 supply the names in the session language; ORDER BY TITLE
        // sorts by the number-plus-name text, and TAG0 carries each book number's SID.
        dtm = SQLE.executeQuery_tableview(
          dbl_sqltxt.decoder("SELECT A.ID,A.NR||' '||B.name AS TITLE,A.SID AS TAG0 "+
            "FROM {session_schema}.ACC_BN A "+
            "JOIN (SELECT ID,{lang} AS name FROM {session_schema}.ALL_REG WHERE ID_DIC=53) B "+
            "ON A.ID_REG=B.ID "+
            "WHERE A.IV=1 AND A.TY=0 AND ID_CN IS NOT NULL "+
            "ORDER BY TITLE",ht),"umassbf_accountbn");
        
      }
                
      if (dtm==null) throw new Exception("msg_dbopfailed");

      qr.addElement("dtm",dtm);
     
    }
    catch (Exception e) {
      sc.log("getcostforbreakdown_lst error ",e);
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;  
  } //getcostforbreakdown_lst
  
  
  /**
   * Lists valid job numbers for the allocation form behind a blank first row whose ID is -1. Types
   * 0, 1 and 2 are listed only when they have a connected item and types 3 and 9 only when they
   * have none; each title is the name, the number in parentheses when NR is not empty, and the
   * translated type caption.
   */
  public QueryResponse getjobnumbercostforbreakdown_lst(Connection c,Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    DefaultTableModel dtm = null;
    
    String[] par = {};
    try {
      // parameter check
      if (par!=null)
        for(int i=0;i<par.length;i++)
          if(ht.get(par[i])==null) throw new Exception("empty_parameter");
      
      //executequery utasitasok. QueryExecutor elkeszitese
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      // Loads the account_frm_jntype captions into ht so the CASE in the query can fill
      // {account_frm_jntype0} through {account_frm_jntype9}.
      ht.putAll(getlanglist(c,ht,"account_frm_jntype%")); //nyelvfuggo parameterek feltoltese, jobnumber tipusok miatt
      if(ht.get("billitemid")==null) //tobbszintu felosztas
      {
        
        // The blank row carries -1 in every tag, and ORDER BY 4,2 sorts by type and then title, so
        // it comes ahead of the real types 0 to 9. Title example: name Alpha, NR 12 and type 1
        // give 'Alpha (12) - ' followed by the type-1 caption; an empty NR drops the parentheses.
        dtm = SQLE.executeQuery_tableview(
          dbl_sqltxt.decoder("(SELECT -1 AS ID,' ' AS TITLE,-1 AS TAG0,-1 AS TAG1) "+
            "UNION "+
            "(SELECT A.ID,"+
            "B.name||CASE WHEN A.NR<>'' THEN ' ('||A.NR||')' ELSE '' END||' - '||"+
              "CASE WHEN A.TY=0 THEN '{account_frm_jntype0}' "+
              "WHEN A.TY=1 THEN '{account_frm_jntype1}' "+
              "WHEN A.TY=2 THEN '{account_frm_jntype2}' "+
              "ELSE '{account_frm_jntype9}' END AS TITLE,"+
              "A.SID AS TAG0,A.TY AS TAG1 "+
            "FROM {session_schema}.ACC_JN A "+
            "JOIN (SELECT ID,{lang} AS name FROM {session_schema}.ALL_REG WHERE ID_DIC=52) B "+
            "ON A.ID_REG=B.ID "+
            "WHERE A.IV=1 AND ((A.TY IN (0,1,2) AND ID_CN IS NOT NULL) OR (A.TY IN (3,9) AND ID_CN IS NULL))) "+
            "ORDER BY 4,2",ht),"umassbf_accountjn");
        
      }
      
      if (dtm==null) throw new Exception("msg_dbopfailed");

      qr.addElement("dtm",dtm);
     
    }
    catch (Exception e) {
      sc.log("getjobnumbercostforbreakdown_lst error ",e);
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;  
  } //getjobnumbercostforbreakdown_lst
  


    /**
     * Returns the book-number and job-number choices as two combo tables, combobn_ht and
     * combojn_ht, with the same filters as getcostforbreakdown_lst and
     * getjobnumbercostforbreakdown_lst. Each query returns a SID column, the column named in its
     * combo call.
     */
    public QueryResponse getcostcombos_forbreakdown(Connection c, Hashtable ht)
    {
    	QueryResponse qr=new QueryResponse();
    	// billid must be present; the parameter check rejects the request otherwise, before any
    	// query runs.
    	String []par=new String[] { "billid" };
    	try
        {
    		if (par != null)
    		{
    			for (int i = 0; i < par.length; i++)
    			{
    				if (ht.get(par[i]) == null)
    		        {
    		            throw new Exception("empty_parameter");
    		        }
    			}
    		}
    		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable out_ht = SQLE
                    .executeQuery_combobox(
                            dbl_sqltxt
                                    .decoder(
                                    		  "SELECT A.ID,A.NR||' '||B.name AS TITLE,A.SID"
                                    		+ " FROM {session_schema}.ACC_BN A"
                          				+ " JOIN (SELECT ID,{lang} AS name FROM {session_schema}.ALL_REG WHERE ID_DIC=53) B"
                          				+ " ON A.ID_REG=B.ID"
                          				+ " WHERE A.IV=1 AND A.TY=0 AND ID_CN IS NOT NULL"		//se ID_CN é nullo fica sem tipo
                          				+ " ORDER BY TITLE", ht), "sid");
            // The book-number combo is stored before the job-number query runs, so when the second
            // query fails qr still holds combobn_ht next to the error status.
            if (out_ht == null)
            {
                throw new Exception("msg_dbopfailed");
            }
            qr.addElement("combobn_ht",out_ht);
            // The job-type captions are loaded only now, right before the query whose CASE needs
            // them.
            ht.putAll(getlanglist(c,ht,"account_frm_jntype%"));
            out_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(
            		 "(SELECT -1 AS ID,' ' AS TITLE,-1 AS SID,-1 AS TY)"
            		+ " UNION (SELECT A.ID,B.name||CASE WHEN A.NR<>'' THEN ' ('||A.NR||')' ELSE '' END||' - '||CASE WHEN A.TY=0 THEN '{account_frm_jntype0}' WHEN A.TY=1 THEN '{account_frm_jntype1}' WHEN A.TY=2 THEN '{account_frm_jntype2}' ELSE '{account_frm_jntype9}' END AS TITLE,A.SID,A.TY"
            		+ " FROM {session_schema}.ACC_JN A"
            		+ " JOIN (SELECT ID,{lang} AS name FROM {session_schema}.ALL_REG WHERE ID_DIC=52) B"
  				    + " ON A.ID_REG=B.ID"
  				    + " WHERE A.IV=1 AND ((A.TY IN (0,1,2) AND ID_CN IS NOT NULL) OR (A.TY IN (3,9) AND ID_CN IS NULL)))"		//se ID_CN é nullo fica solo il 3 o 9
  				    + " ORDER BY 4,2", ht), "sid");
            
            if (out_ht == null)
            {
                throw new Exception("msg_dbopfailed");
            }
            qr.addElement("combojn_ht",out_ht);
        }
        catch (Exception e)
        {
            sc.log("getcostcombos_forbreakdown error ", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
    	return qr;
    }
    
    /**
     * Loads one valid book number by id into an acc_booknumber and adds the display name of its
     * connected item. A missing row, or one without number or idc, is reported as
     * msg_data_changed, the same key the drop-based writers use when a row is no longer valid.
     */
    public QueryResponse getdatabooknumber(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        
        final String[] pars = new String[] { "id" };
        final String sqltxt_getdata_booknumber=""
        +"SELECT"
        +" CAST(A.ID AS VARCHAR) AS id"
        +",A.NR AS number"
        +",CAST(A.SID AS VARCHAR) AS sid"
        +",CAST(A.ID_G AS VARCHAR) AS groupid"
        +",CAST(A.SID_G AS VARCHAR) AS groupsid"
        +",CAST(A.ID_CN AS VARCHAR) AS connect_id"
        +",A.IDC AS idc"
        +",CAST(A.ID_REG AS VARCHAR) AS id_reg"
        +",B.{lang} AS name"
        +",CAST(A.TY AS VARCHAR) AS booknumbertype_id"
        +",A.CMT AS note"
        +",to_char(A.MD,'{timeformat}') AS lastmod_date"
        +",C.N AS lastmoduser"
    	+" FROM"
        +" {session_schema}.ACC_BN A"
        +" JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"
        +" JOIN {session_schema}.LAW_U C ON A.ID_UM=C.ID"
        +" WHERE A.IV = 1 AND A.ID = {id}";
        
        try
        {
            if (pars == null)
            {
                throw new Exception("empty_parameter");
            }
            int len = pars.length;
            for (int i = 0; i < len; i++)
            {
                if (ht.get(pars[i]) == null)
                {
                    throw new Exception("empty_parameter");
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable origdataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
            		sqltxt_getdata_booknumber, ht));
            if (origdataht == null || origdataht.get("number") ==null || origdataht.get("idc") == null)
            {
                throw new Exception("msg_data_changed");
            }
            acc_booknumber booknumber=new acc_booknumber(origdataht);
            //se tipo di partita vett cg (0) o controc.to(1)
            if (booknumber.db_booknumbertype_id.compareTo("0")==0 || booknumber.db_booknumbertype_id.compareTo("1")==0)
            {
	            // For types 0 and 1 the connected id is resolved through bl_dict_services in the
	            // session language; a null result or a null name gives an empty db_connect instead
	            // of an error, and other types always get an empty one.
	            stk_dict_data dictdata =  bl_dict_services.getdictdataclass(c,ht,(String)ht.get("lang"),booknumber.db_connect_id);
	            booknumber.db_connect=(dictdata!=null && dictdata.name!=null)?dictdata.name:"";
            }
            else
           	booknumber.db_connect="";
            booknumber.db_used="1";
           qr.addElement("booknumber",booknumber);
            
        }
        catch (Exception e)
        {
        	sc.log("getdatabooknumber error", e);
        	// A fresh QueryResponse is used on error, so nothing gathered before the failure
        	// reaches the caller; setMsg receives the exception's message, or its toString when
        	// the message is null.
        	qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
        }
        return qr;
    }
    
  //collega partite ad un gruppo
    public QueryResponse attachbooknumbertogroup(Connection c, Hashtable ht)
    {
        //cancella riga con MD coincidente e inserisce riga con dati identici ma con gruppo (ed attributi)
        QueryResponse qr = new QueryResponse();
        // ids and lastmds must be parallel String arrays: lastmds[i] is the last-modified time the
        // caller saw for ids[i]. A shorter lastmds array ends the loop with an index exception,
        // which the catch block handles like any other failure.
        String[] pars = new String[] { "groupid", "ids", "lastmds" };
        String systemdate;
    	//cancella le vecchie partite in modo logico
    	final String sqltxt_booknumber_drop = 
            "UPDATE {session_schema}.ACC_BN"    
            + " SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0"
            + " WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    	//inserisce la nuova partita con l'id di gruppo  
        final String sqltxt_newbooknumber_fromold_with_group =
    		"INSERT INTO {session_schema}.ACC_BN"
		           +" (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"
		           +" SELECT "
		           +" GEN_ID({session_schema}.S_ACC_BN),NR,SID"
		           +",{groupid},{groupsid},ID_CN,'{idc}',ID_REG,TY,CMT,to_timestamp('{systemdate}','{timeformat}')"
		           +",to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL"
		           +",1"
		           +" FROM {session_schema}.ACC_BN WHERE ID={id}";		
        // This lookup finds the group by its row ID, taken from groupid, whereas newbooknumber and
        // the tree-driven methods find a group by its SID.
        final String sqltxt_getdata_booknumbergroup_fromid = 
        	"SELECT CAST(A.ID AS VARCHAR) AS id"
      		+",CAST(A.SID_P AS VARCHAR) AS sid_parent"
      		+",CAST(ID_P AS VARCHAR) AS id_parent"
      		+",CAST(A.SID AS VARCHAR) AS sid"
      		+",A.IDC AS idc"
      		+",A.NR AS number"
      		+",CAST(A.ID_REG AS VARCHAR) AS id_reg"
      		+",A.CMT AS note"
      		+",to_char(A.MD,'{timeformat}') AS MD"
      		+",B.{lang} AS name"
      		+" FROM {session_schema}.ACC_BNG A"
      	    +" JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.ID = {id}";
      // Takes the newest, highest-ID child group and the newest book number under the group SID
      // and sorts the union by IDC descending, so the first row carries the larger of the two
      // codes in text order.
      final String sqltxt_booknumbergroup_getidc_forlastitem =
       		 "SELECT DISTINCT * FROM (("
       		+"SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc"
       		+" FROM {session_schema}.ACC_BNG"
       		+" WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid})"
       		+")"
       		+" UNION (SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc"
       		+" FROM {session_schema}.ACC_BN"
       		+" WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid})"
       		+")) A ORDER BY IDC DESC";
        try
        {
            if (pars == null)
            {
                throw new Exception("empty_parameter");
            }
            //inseriti controlli dei dati 
            int len = pars.length;
            int i;
            for (i = 0; i < len; i++)
            {
                if (ht.get(pars[i]) == null)
                {
                    throw new Exception("empty_parameter");
                }
            }
            //rilevo la data di sistema
    		systemdate = getsysdate((String) ht.get("lang"));
    		if (systemdate == null)
    			systemdate = new String("NOW()");
    		ht.put("systemdate", systemdate);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            
            Hashtable parentht=new Hashtable();
            // parentht holds only session keys plus the lookup values, so {id} and {sid} can be
            // set for group lookups without overwriting the item keys that ht carries.
            storeSessionParam(ht, parentht);
            
            //controllo esistenza del gruppo e rilevo il valore di sid per poter inserire la partita per gruppo
        	parentht.put("id", sqlnumber(ht.get("groupid")));
        	// groupid passes through sqlnumber first, so ' 017 ' becomes 17 and a non-numeric
        	// value ends in the catch block before any SQL runs. The group must be valid and its
        	// registry row must have ID_DIC 53.
        	Hashtable groupdata_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_booknumbergroup_fromid, parentht));
        	if (groupdata_ht == null || groupdata_ht.get("sid") == null)
        		throw new Exception("msg_dbopfailed");
        	// The group's id and sid as stored in the database replace the caller's groupid, and
        	// the copy INSERT writes them into ID_G and SID_G of every attached book number.
        	String groupid=(String)groupdata_ht.get("id");
        	String groupsid=(String)groupdata_ht.get("sid");
        	String groupnumber=(String)groupdata_ht.get("number");
        	String groupidc=(String)groupdata_ht.get("idc");
        	ht.put("groupsid", groupsid);
        	ht.put("groupid", groupid);
        	//alloco le stringhe valori contenenti gli id  e le moddate (lastmods) delle partite da associare
        	String[] ids = (String[])
                ht.get("ids");
            String[] lastmds = (String[])
                    ht.get("lastmds");
            //elaboro ciascuna partita di elenco
        	for (i=0 ; i < ids.length; i++)
        	{
        		// Each id and time is normalised before it reaches the SQL text: the id through
        		// sqlnumber, the time by doubling any single quote with sqlliteral.
        		String id=sqlnumber(ids[i]);
        		String md=sqlliteral(lastmds[i]);
        		ht.put("id", id);
                ht.put("lastmoddate", md);
                // Auto-commit is switched off per item and c.commit() closes each iteration, so
                // every book number is its own transaction: when item 3 of 5 fails, items 1 and 2
                // stay attached and only item 3's partial work is rolled back.
                c.setAutoCommit(false);
                // The drop matches both id and the caller's last-modified time; zero rows means
                // the book number is already invalid or was edited since it was read, reported as
                // msg_data_changed.
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_booknumber_drop, ht));
                if (ret <= 0)
                {
                    throw new Exception("msg_data_changed");
                }
                //cerco ultimo identificativo di numerazione di job (il maggiore)attribuito
                String lastchildidc=null;
                // The last code is looked up again for every item, so the second book number
                // attached in one call sees the first one as the group's newest child: with group
                // code 2, the first gets 20 and the second 21.
                parentht.put("sid", ht.get("groupsid"));
            	Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_getidc_forlastitem, parentht));
	            if (res != null && res.get("idc")!=null)
	            	lastchildidc=(String)res.get("idc");
	            //calcolo identificativo successivo
                String idc = nextidcforjobnumber(groupidc,lastchildidc);
                ht.put("idc", idc)  ; 
                //inserisco nuova partita con gruppo
                long lret= SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumber_fromold_with_group, ht));
                // The new row was copied from the old one by ID; the drop only set IV = 0, so the
                // old row is still there to copy, and NR, SID, ID_CN, ID_REG, TY and CMT carry
                // over while group, IDC and stamps are new. Only -1 counts as failure here,
                // whereas the cost inserts reject any negative value.
                if (lret ==-1)
                {
                    throw new Exception("msg_dbopfailed");
                }
                String out_newid = String.valueOf(lret);
                qr.addElement("newid", out_newid);
                c.commit();
            }
        }
        catch (Exception e)
        {
        	sc.log("attachbooknumbertogroup error", e);
        	try {
				c.rollback();
			} catch (SQLException e1) {
			}
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
        }
    	return qr;
    }
    //scollega partite da un gruppo
    public QueryResponse detachbooknumbertogroup(Connection c, Hashtable ht)
    {
        //cancella riga con gruppo e inserisce riga con dati identici ma senza gruppo (ed attributi)
        QueryResponse qr = new QueryResponse();
        // Detaches one book number from its group by dropping the version whose MD matches
        // lastmoddate and inserting a copy without group, all in one transaction. groupid is also
        // required by the parameter check.
        String[] pars = new String[] { "groupid","id","lastmoddate" };
        String systemdate;
    	
    	//cancella partita
    	final String sqltxt_booknumber_drop = 
            "UPDATE {session_schema}.ACC_BN"    
            + " SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0"
            + " WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    	//insrisce partita sostitutiva senza gruppo
        final String sqltxt_newbooknumber_fromold_without_group =
    		"INSERT INTO {session_schema}.ACC_BN"
		           +" (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"
		           +" SELECT "
		           +" GEN_ID({session_schema}.S_ACC_BN),NR,SID"
		           +",NULL,NULL,ID_CN,NULL,ID_REG,TY,CMT,to_timestamp('{systemdate}','{timeformat}')"
		           +",to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL"
		           +",1"
		           +" FROM {session_schema}.ACC_BN WHERE ID={id}";		
            
        try
        {
            if (pars == null)
            {
                throw new Exception("empty_parameter");
            }
            int len = pars.length;
            for (int i = 0; i < len; i++)
            {
                if (ht.get(pars[i]) == null)
                {
                    throw new Exception("empty_parameter");
                }
            }
            
            //rilevo la data di sistema
    		systemdate = getsysdate((String) ht.get("lang"));
    		if (systemdate == null)
    			systemdate = new String("NOW()");
    		ht.put("systemdate", systemdate);
    		// The id is parsed to a plain integer and the time has its quotes doubled, and both
    		// are written back into ht, so the drop and the copy use the same normalised id.
    		ht.put("id", sqlnumber(ht.get("id")));
    		ht.put("lastmoddate", sqlliteral(ht.get("lastmoddate")));
    		c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            //cancello la riga esistente
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_booknumber_drop, ht));
            // Zero rows means the version the caller read is no longer current; the transaction is
            // then rolled back and msg_data_changed returned.
            if (ret <= 0)
            {
                throw new Exception("msg_data_changed");
            }
            //inserisco la nuova riga
            long lret= SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumber_fromold_without_group, ht));
            // The replacement keeps NR, SID, ID_CN, ID_REG, TY and CMT but clears ID_G, SID_G and
            // IDC, so the item leaves the group tree and shows up in getotherlistbooknumber, which
            // lists rows with SID_G null. If the copy fails, the rollback restores the IV = 1 row.
            if (lret ==-1)
            {
                throw new Exception("msg_dbopfailed");
            }
            String out_newid = String.valueOf(lret);
            qr.addElement("newid", out_newid);
            c.commit();
            
        }
        catch (Exception e)
        {
        	sc.log("detachbooknumbertogroup error", e);
        	try {
				c.rollback();
			} catch (SQLException e1) {}
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg((e.getMessage() == null ? e.toString() : e.getMessage()));
        }
    	return qr;
    }

    /**
     * Számlaszám fájl importálása
     * v_bn (> stk_booknumber_xml)
     * @param c
     * @param ht
     * @return
     */
    public QueryResponse loadbooknumber_xml(Connection c, Hashtable ht) {
        // Replaces the whole book-number tree with the entries in v_bn in one transaction. All
        // valid ACC_BN rows and all valid ACC_BNG rows except SID 0 are invalidated first. Then
        // each entry, in ascending number order, gets a registry name row, a group or book-number
        // row under the group whose number is its own minus the last character, and, for types K,
        // B and U, a new dictionary item as connected id. A failing entry rolls back the whole
        // import, the invalidations included.
        QueryResponse qr = new QueryResponse();

        String[] pars = {"v_bn", "doclang"};
        // Maps each imported group's number to the value executeInsert returned for it, which
        // later serves as the parent's sid. The seed entry maps "" to "0", so one-character
        // numbers find group SID 0, the group the invalidation spares.
        Hashtable groupid_ht=new Hashtable();

        String idc_name = "booknumbername";
        String regentity = "booknumber";
        String out_newid = "-1";

        String sqltxt_newbooknumber = "INSERT INTO {session_schema}.ACC_BN "
                + "(ID,SID,ID_G,SID_G,IDC,NR,ID_REG,TY,ID_CN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
                + "VALUES (GEN_ID({session_schema}.S_ACC_BN),GEN_ID({session_schema}.S_ACC_BN),{groupid},{groupsid},'{idc}','{number}',{id_reg},{booknumbertype_id},"
                + "{connect_id},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
        String sqltxt_booknumber_getsamename =
                "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "
                + "FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') "
                + "UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "
                + "FROM {session_schema}.ACC_BN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";

        String sqltxt_booknumbergroup_check =
                "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) "
                + "UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";


        String sqltxt_getdatabooknumbergroup =
		       "SELECT "
				    +"CAST(A.ID AS VARCHAR) AS id,"
				    +"CAST(A.SID_P AS VARCHAR) AS sid_parent,"
				    +"CAST(ID_P AS VARCHAR) AS id_parent,"
				    +"CAST(A.SID AS VARCHAR) AS sid,"
				    +"A.IDC AS idc,"
				    +"A.NR AS number,"
				    +"CAST(A.ID_REG AS VARCHAR) AS id_reg,"
				    +"A.CMT AS note,"
				    +"to_char(A.MD,'{timeformat}') AS MD,"
                                    +"B.{lang} AS name FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.SID = {sid}";


        String sqltxt_booknumbergroup_getidc_forlastitem = ""
                +"SELECT DISTINCT "
                +"* FROM ("
                + "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid})) "
                + "UNION "
                + "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))"
                + ") A ORDER BY IDC DESC";

     //   ***  REMOVE BOOKNUMBER AND BOOKNUMBERGROUPS FOR NEW IMPORT (SID<>0)
     String sqltxt_dropbooknumberforxml="UPDATE {session_schema}.ACC_BN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1";
     String sqltxt_dropbooknumbergroupforxml="UPDATE {session_schema}.ACC_BNG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND SID<>0";

        String sqltxt_newbooknumbergroup = "INSERT INTO {session_schema}.ACC_BNG (ID,SID,ID_P,SID_P,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
                + "VALUES (GEN_ID({session_schema}.S_ACC_BNG),GEN_ID({session_schema}.S_ACC_BNG),{id_parent},{sid_parent},'{idc}','{number}',{id_reg},"
                + "'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

        // The group branch and the book-number branch below look up the last child's code with
        // this same query text.
        String qltxt_booknumbergroup_getidc_forlastgroupitem=sqltxt_booknumbergroup_getidc_forlastitem;

        try {
            if (pars == null)throw new Exception("empty_parameter");
            int len = pars.length;
            for (int i = 0; i < len; i++) {
                if (ht.get(pars[i]) == null) { throw new Exception("empty_parameter"); }
            }
            if (regentity == null) { throw new Exception("empty_parameter"); }
            // The document language, lower-cased, replaces lang for the whole import, so {lang} in
            // the name queries and the systemdate text both follow the file rather than the
            // session.
            String doclang=((String)ht.get("doclang")).toLowerCase();
            ht.put("lang", doclang);

            String systemdate = getsysdate(doclang);
            if (systemdate == null) { systemdate = new String("NOW()"); }
            ht.put("systemdate", systemdate);

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid( ((String)ht.get("session_sessionid"))  );
            
            Vector v_bn=(Vector)ht.get("v_bn");
            // Sorting by number as text puts every prefix before its extensions, for example 4 <
            // 41 < 412 < 42, so each group is inserted, and recorded in groupid_ht, before the
            // entries that need it as parent. Elements that are not stk_booknumber_xml compare as
            // equal.
            Collections.sort(v_bn,new Comparator() {
                
                public int compare(Object o, Object o1) {
                 if ( (o instanceof stk_booknumber_xml) && (o1 instanceof stk_booknumber_xml) )
                 {
                    return ((stk_booknumber_xml)o).number.compareTo(((stk_booknumber_xml)o1).number);
                 }
                 return 0;
                }
            });
            // Groups are invalidated before book numbers; either count may be zero, and only a
            // negative result counts as failure.
            long ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_dropbooknumbergroupforxml, ht));
            if (ret<0) throw new Exception("msg_dbopfailed");
                         ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_dropbooknumberforxml, ht));
            if (ret<0) throw new Exception("msg_dbopfailed");

                    groupid_ht.put("","0");
            for(int j=0;j<v_bn.size();j++){//loop
                stk_booknumber_xml bndata=(stk_booknumber_xml)v_bn.get(j);
                sc.log("number="+bndata.number+": "+bndata.hun+"-----------------------------------");
                   // The entry's values are merged into ht: the registry insert reads {hun}, {eng}
                   // and the other language keys from them, and the entry's name is the value
                   // stored under the document-language key.
                   ht.putAll(bndata.getHt());

                boolean isgroup=false;
                // Type G makes a group row in ACC_BNG; every other type makes a book number in
                // ACC_BN.
                isgroup=(bndata.type.toUpperCase().compareTo("G")==0 );

                // groupid and connect_id are reset for every entry so values from the previous one
                // cannot carry over; connect_id "NULL" is written as an SQL NULL unless a type
                // below replaces it.
                ht.put("groupid", "NULL");
                ht.put("connect_id", "NULL");
                ht.put("name", ht.get(doclang));

                Hashtable reght = new Hashtable();
                reght.putAll(ht);
                reght.put("entity", regentity);
                reght.put("idc", idc_name);
                reght.put("dictlang", doclang);

                /*********find booknumber for same name:start**********/
                Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumber_getsamename, reght));
                // Any valid group or book number that already has this name in the document
                // language stops the import. Since everything except the SID 0 group was
                // invalidated above, only names repeated within the file, or that group's name,
                // can match.
                if ( (res!=null) && (res.get("id")!=null) ) {
                    throw new Exception("msg_name_exist");
                }
                /*********find booknumber for same name:end************/


                /**********insert registry item:start**********/
                ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) "
                        + "SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{hun}' AS HUN,'{eng}' AS ENG,'{ger}' AS GER,'{ukr}' AS UKR,'{rom}' AS ROM,'{slk}' AS SLK,"
                        + "'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP "
                        + "FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'", reght));
                // The registry row takes its ID_DIC from the ALL_DIC row whose IDC is
                // booknumbername and stores the entry's text in each of the six language columns;
                // the value returned becomes id_reg, the name link of the group or book number.
                if (ret == -1) {throw new Exception("msg_dbopfailed");
                }
                out_newid = String.valueOf(ret);
                ht.put("id_reg", out_newid);
                /********insert registry item:end***********/

                /*********if number value exists, find allredy exists is there booknumbergroup or booknumber with same number:start****/
                if (((String)ht.get("number")).trim().length()>0) {
                    // After the invalidation only numbers repeated in the file, or the SID 0
                    // group's number, can collide; a blank number skips the check.
                    res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_check, ht));
                    if ( (res!=null) && (res.get("id")!=null) ) {
                        throw new Exception("msg_number_exist");
                    }
                }
                /*********find booknumbergroup or booknumber with same number:end******/


                //kezdődhet a booknumberid és a parentbnid meghatározása
                Hashtable parentht = new Hashtable();
                storeSessionParam(ht, parentht);
                // parent group is looked up by the number without its last digit
                String groupnumber=(bndata.number.length()>1)?bndata.number.substring(0, bndata.number.length()-1):"";
                // A parent that was not imported as a group earlier in the sorted list leaves
                // groupid null, and Hashtable.put rejects null, so the import stops in the catch
                // block; entry 412, for example, needs group 41 before it.
                String groupid=(String)groupid_ht.get(groupnumber);
                ht.put("groupid", groupid);
                parentht.put("sid", ht.get("groupid"));
                // The parent must be a valid group whose registry row has ID_DIC 53 and which has
                // a number and a code; its id, sid, number and idc feed the prefix rule and the
                // new code.
                res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatabooknumbergroup, parentht));
                if ( (res!=null) && (res.get("number")!=null) && (res.get("idc")!=null) ) {
                    // item exist ?
                } else {//item does not exist >> insert error
                    throw new Exception("msg_dbopfailed");
                }


                String vec_tmp_id_parent = (String)res.get("id");
                String vec_tmp_sid_parent = (String)res.get("sid");

                String vec_tmp_number = (String)res.get("number");
                String vec_tmp_idc = (String)res.get("idc");

                String number= (String)ht.get("number");

                ht.put("id_parent", vec_tmp_id_parent);
                ht.put("sid_p", vec_tmp_id_parent);

                // A child's number must start with its parent's: under parent 41 the number 412
                // passes and 512 fails with msg_accountnumberdeniedjn. An empty parent number
                // accepts any number, since every string starts with "".
                if ( ( (number.trim().compareTo("")!=0)|| (vec_tmp_number.trim().compareTo("")!=0) )
                && (number.startsWith(vec_tmp_number)==false) ) {
                        throw new Exception("msg_accountnumberdeniedjn");
                }



                /*************find idc for last item:start************/
                String lastchildidc=null;
                // Both branches run the same text, which reads the newest child group and the
                // newest book number under the parent, so groups and book numbers under one parent
                // draw their codes from one sequence.
                parentht.put("sid_p", ht.get("groupid"));
                if (isgroup) {
                    res = SQLE.executeQuery_row(dbl_sqltxt.decoder(qltxt_booknumbergroup_getidc_forlastgroupitem, parentht));
                } else {
                    res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_getidc_forlastitem, parentht));
                }
                if ( (res!=null) && (res.get("idc")!=null) ) {
                    lastchildidc=(String)res.get("idc");
                }
                /*************find idc for last item:end************/



                /**************set idc:start*************/
                String idc=nextidcforjobnumber(vec_tmp_idc, lastchildidc);
                // Example: parent code 10 with newest child code 103 yields 104; with no child yet
                // it yields 100.
                ht.put("idc", idc);
                /**************set idc:end***************/



                ht.put("groupsid", vec_tmp_sid_parent);
                // The parent's sid and id overwrite groupsid, sid_parent and groupid, the keys the
                // group and book-number INSERT templates read.
                ht.put("sid_parent", vec_tmp_sid_parent);
                ht.put("groupid", vec_tmp_id_parent);

                /****booknumberinsert: parent booknumergroup **************/
                /****booknumberinsert: param:id_parent,sid_parent **************/
                if (!isgroup) {//booknumber

                        if(bndata.type.compareTo("K")==0){
                        }
                        if(bndata.type.compareTo("B")==0){
                        }
                        
                }


                    sc.log("bndata.type="+bndata.type+"|");                
                // Types K, B and U each create a dictionary item carrying the entry's names, in
                // the dictionary whose idc is set below, and its new id becomes the book number's
                // connected id; any other type keeps connect_id NULL.
                if (bndata.type!=null && bndata.type.trim().compareTo("K")==0) {
                    Hashtable dictht = new Hashtable(); // custom inputdata for bl_dict_services.new_reg_item() :becareful!
                    storeSessionParam(ht, dictht); // custom inputdata for bl_dict_services.new_reg_item()
                    dictht.putAll(bndata.getNamesht((String)ht.get(doclang))  ); // custom inputdata for bl_dict_services.new_reg_item()

                    dictht.put("lang", doclang);
                    dictht.put("dictlang", doclang);
                    dictht.put("session_userid", ht.get("session_userid"));
                    // Each type targets its own dictionary by idc: K uses koltsegcsoport, B
                    // beranalitika and U uzemanyaganalitika, the same three values that
                    // getlistbooknumber joins for its connection columns.
                    dictht.put("idc", "koltsegcsoport");
                    dictht.put("name", ht.get(doclang));
                    dictht.put("dictname","K\ufffdlts\ufffdgcsoport");
                    // new_reg_item receives the same connection c that carries this import's open
                    // transaction, together with the session keys and names gathered in dictht.
                    QueryResponse dqr = bl_dict_services.new_reg_item(c, dictht);
                    // check for error :start========================
                    if (dqr == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    if (dqr.getHt() == null || dqr.getHt().get("newid") == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    // check for error :end========================
                    ht.put("connect_id", dqr.getHt().get("newid"));

                } else if (bndata.type!=null && bndata.type.trim().compareTo("B")==0) {

                    Hashtable dictht = new Hashtable(); // custom inputdata for bl_dict_services.new_reg_item() :becareful!
                    storeSessionParam(ht, dictht); // custom inputdata for bl_dict_services.new_reg_item()
                    Hashtable bnlanght=bndata.getNamesht((String)ht.get(doclang));
                    dictht.putAll(bnlanght  ); // custom inputdata for bl_dict_services.new_reg_item()

                    dictht.put("lang", doclang);
                    dictht.put("dictlang", doclang);
                    dictht.put("session_userid", ht.get("session_userid"));
                    dictht.put("idc", "beranalitika");
                    dictht.put("name", ht.get(doclang));
                    dictht.put("dictname","B\ufffdranalitika");
                    QueryResponse dqr = bl_dict_services.new_reg_item(c, dictht);
                    // check for error :start========================
                    if (dqr == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    if (dqr.getHt() == null || dqr.getHt().get("newid") == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    // check for error :end========================
                    ht.put("connect_id", dqr.getHt().get("newid"));



                } else if (bndata.type!=null && bndata.type.trim().compareTo("U")==0) {

                    Hashtable dictht = new Hashtable(); // custom inputdata for bl_dict_services.new_reg_item() :becareful!
                    storeSessionParam(ht, dictht); // custom inputdata for bl_dict_services.new_reg_item()
                    dictht.putAll(bndata.getNamesht((String)ht.get(doclang))  ); // custom inputdata for bl_dict_services.new_reg_item()

                    dictht.put("lang", doclang);
                    dictht.put("dictlang", doclang);
                    dictht.put("session_userid", ht.get("session_userid"));
                    dictht.put("idc", "uzemanyaganalitika");
                    dictht.put("name", ht.get(doclang));
                    dictht.put("dictname","\ufffdzemanyaganalitika");
                    QueryResponse dqr = bl_dict_services.new_reg_item(c, dictht);
                    // check for error :start========================
                    if (dqr == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    if (dqr.getHt() == null || dqr.getHt().get("newid") == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    // check for error :end========================
                    ht.put("connect_id", dqr.getHt().get("newid"));

                } else {
                    ht.put("connect_id", "NULL");
                }
                
                // A connected id that comes back blank is turned into the SQL NULL literal,
                // because {connect_id} sits unquoted in the template.
                if ( ((String)ht.get("connect_id")).trim().compareTo("")==0   ) {
                    ht.put("connect_id", "NULL");
                }            
                    
                // Groups get ID and SID from S_ACC_BNG, book numbers from S_ACC_BN, each template
                // calling GEN_ID twice in one VALUES list.
                if (isgroup) {                
                    ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumbergroup, ht));
                } else {
                    ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumber, ht));
                }

                if (ret==-1) { throw new Exception("msg_dbopfailed"); }
                out_newid = String.valueOf(ret);
                // Only groups are remembered, under their full number, so later entries can find
                // them as parent by dropping their own last character.
                if (isgroup) {groupid_ht.put(bndata.number, out_newid);}


            }//loop
            // A single commit after the loop makes the invalidation and every inserted row visible
            // together.
            c.commit();
        } catch (Exception e) {
            sc.log("loadbooknumber_xml error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            // The response is rebuilt on error, so no id from the partial import is reported to
            // the caller.
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        }


        return qr;
    }
            
    /**
     * groupid, name, note, number, connect_id, booknumbertype_id
     * @param c
     * @param ht
     * @return
     */
    public QueryResponse newbooknumber(Connection c, Hashtable ht) {
        // Creates one book number under the group whose SID is groupid. It checks that the name
        // and number are unused by valid groups and book numbers, writes a registry row with the
        // name in all six language columns, checks that the number starts with the group's,
        // derives the next code and inserts the row. Everything runs in one transaction that is
        // rolled back on any failure.
        QueryResponse qr = new QueryResponse();
        
        String[] pars={ "groupid", "name", "note", "number", "connect_id", "booknumbertype_id"  };    
    
        String idc_name="booknumbername";
        String regentity="booknumber";
        String out_newid="-1";
        
       String sqltxt_newbooknumber="INSERT INTO {session_schema}.ACC_BN "
               +"(ID,SID,ID_G,SID_G,IDC,NR,ID_REG,TY,ID_CN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
               +"VALUES (GEN_ID({session_schema}.S_ACC_BN),GEN_ID({session_schema}.S_ACC_BN),{groupid},{groupsid},'{idc}','{number}',{id_reg},{booknumbertype_id},"
               +"{connect_id},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";       
       String sqltxt_booknumber_getsamename=
               "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "
               +"FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') "
               +"UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "
                +"FROM {session_schema}.ACC_BN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";
       
       String sqltxt_booknumbergroup_check=
               "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) "
               +"UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
        

       
       String sqltxt_getdatabooknumbergroup = 
        "SELECT "
			    +"CAST(A.ID AS VARCHAR) AS id,"
			    +"CAST(A.SID_P AS VARCHAR) AS sid_parent,"
			    +"CAST(ID_P AS VARCHAR) AS id_parent,"
			    +"CAST(A.SID AS VARCHAR) AS sid,"
			    +"A.IDC AS idc,"
			    +"A.NR AS number,"
			    +"CAST(A.ID_REG AS VARCHAR) AS id_reg,"
			    +"A.CMT AS note,"
			    +"to_char(A.MD,'{timeformat}') AS MD,"
                            +"B.{lang} AS name FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.SID = {sid}";

        
		String sqltxt_booknumbergroup_getidc_forlastitem =""
                +"SELECT DISTINCT "
                +"* FROM ("
                + "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid})) "
                + "UNION "
                + "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))"
                + ") A ORDER BY IDC DESC";  
    
        

        try {
            if (pars == null)throw new Exception("empty_parameter"); 
            int len = pars.length;         
            for (int i = 0; i < len; i++) {
                if (ht.get(pars[i]) == null) { throw new Exception("empty_parameter"); }
            }            
            // A blank connect_id means no connected item: it becomes the SQL NULL literal and the
            // type is forced to 9, overriding what the caller sent.
            if ( ((String)ht.get("connect_id")).trim().compareTo("")==0  ) { 
                ht.put("connect_id", "NULL");
                ht.put("booknumbertype_id", "9");
            }  
            
            String systemdate = getsysdate((String)ht.get("lang"));
            if (systemdate == null) { systemdate = new String("NOW()"); }
            ht.put("systemdate", systemdate);

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid( ((String)ht.get("session_sessionid"))  );   
            
            if (regentity == null) { throw new Exception("empty_parameter"); }
            // reght is a copy of ht with idc and entity switched to registry values, so the
            // registry templates can use {idc} without disturbing the code later stored under idc
            // in ht.
            Hashtable reght = new Hashtable();
            reght.putAll(ht);
            reght.put("entity", regentity);
            reght.put("idc", idc_name);
            reght.put("dictlang", ht.get("lang"));    
            
            
            /*********************find booknumber for same name:start**********/
                Hashtable res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_booknumber_getsamename, reght) );
                // The name is compared, in the session language, against both valid groups and
                // valid book numbers, so a book number may not share a group's name either.
                if ( (res!=null) && (res.get("id")!=null) ) {
                         throw new Exception("msg_name_exist");
                }
            /********************find booknumber for same name:end************/            
            
            /**********insert registry item:start**********/
            long ret=SQLE.executeInsert( dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) "
                    + "SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,"
                    + "'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP "
                    + "FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'", reght));
            // ID_DIC of the new registry row comes from the ALL_DIC row whose IDC equals
            // booknumbername, and all six language columns get the same name.
            if ( ret == -1) {throw new Exception("msg_dbopfailed"); }
            out_newid = String.valueOf(ret);
            ht.put("id_reg", out_newid);
            /********insert registry item:end***********/
            
            
            /*********if number value exists, find allredy exists is there booknumbergroup or booknumber with same number:start****/
            
            if (((String)ht.get("number")).trim().length()>0) {
                // A blank number skips the uniqueness check, so several book numbers may be
                // created without a number.
                res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_booknumbergroup_check, ht) );
                if ( (res!=null) && (res.get("id")!=null) ) {
                         throw new Exception("msg_number_exist");
                }
            }    
            /*********find booknumbergroup or booknumber with same number:end******/  
            
            
            //kezdődhet a booknumberid és a parentbnid meghatározása
            Hashtable parentht=new Hashtable();
            storeSessionParam(ht,parentht);
            // groupid is the group's SID here; the lookup requires a valid group whose registry
            // row has ID_DIC 53, and its id, sid, number and code drive the rest.
            parentht.put("sid", ht.get("groupid"));
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatabooknumbergroup,parentht));
            if ( (res!=null) && (res.get("number")!=null) && (res.get("idc")!=null) )
            {
                // item exist ?
            } else {//item does not exist >> insert error
                throw new Exception("msg_dbopfailed");
            }
            String vec_tmp_id_parent = (String)res.get("id");
            String vec_tmp_sid_parent = (String)res.get("sid");
            String vec_tmp_number = (String)res.get("number");
            String vec_tmp_idc = (String)res.get("idc");
            String number= (String)ht.get("number");

            ht.put("id_parent", vec_tmp_id_parent);

            // Same prefix rule as the import: group 41 accepts 412 but not 512, and a group with
            // an empty number accepts anything, an empty number included.
            if ( ( (number.trim().compareTo("")!=0)|| (vec_tmp_number.trim().compareTo("")!=0) )
            && (number.startsWith(vec_tmp_number)==false) ) {
                    throw new Exception("msg_accountnumberdeniedjn");
            }  
            /*************find idc for last item:start************/
                String lastchildidc=null;
                parentht.put("sid_p", ht.get("groupid"));
                // The query returns the newest child group and the newest book number of the
                // group, larger code first, so the new code follows whichever of the two is
                // larger.
                res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_getidc_forlastitem,parentht));
                if ( (res!=null) && (res.get("idc")!=null) ) {
                    lastchildidc=(String)res.get("idc");
                } 
            /*************find idc for last item:end************/
            
            
            /**************set idc:start*************/
                String idc=nextidcforjobnumber(vec_tmp_idc, lastchildidc);
                ht.put("idc", idc);
            /**************set idc:end***************/

            
            ht.put("groupsid", vec_tmp_sid_parent);
            // groupsid and groupid are replaced with the values read for the parent, which the
            // INSERT writes into SID_G and ID_G; the new row's ID and SID each come from S_ACC_BN.
            ht.put("groupid", vec_tmp_id_parent);
            ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumber, ht));
            if (ret==-1) { throw new Exception("msg_dbopfailed"); }
            out_newid=String.valueOf(ret);
            qr.addElement("newid", out_newid);                      
            c.commit();
        } catch (Exception e) {
            sc.log("newbooknumber error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        }
        
        return qr;
    }
	
	/**
	 * modifies a book number: invalidates the old record and inserts the modified one
	 * @param c
	 * @param ht          - input parameters of the procedure
	 */
	public QueryResponse modbooknumber(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		// The drop template also reads {lastmoddate}, which has to equal the stored MD of the
		// version being edited for the drop to match.
		String[] pars={"id","groupid","name","note","number","connect_id","booknumbertype_id"};
		
		String idc_name="booknumbername";
		String regentity="booknumber";
		String out_newid="-1";
		
		// The new version copies SID, group, connected id and type from the old row and takes
		// number, code, registry name and note from the request, so the SID stays the same across
		// versions while the ID changes.
		String sqltxt_newbooknumber_fromold="INSERT INTO {session_schema}.ACC_BN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"+
		                         " SELECT  GEN_ID({session_schema}.S_ACC_BN),'{number}',SID,ID_G,SID_G,ID_CN,'{idc}',{id_reg},TY,'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1"+
		                         " FROM {session_schema}.ACC_BN WHERE ID={id}";
		
		String sqltxt_booknumber_getsamename="(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BNG A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"+
                " AND A.IV=1 AND B.{lang}='{name}')"+
                " UNION"+
                " (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BN A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"+
                " AND A.IV=1 AND B.{lang}='{name}')";
		
		
		String sqltxt_booknumbergroup_check=  "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1)"+
		                           " UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
		
		String sqltxt_getdatabooknumbergroup="SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_BNG A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.SID = {sid}";
		
		String sqltxt_booknumbergroup_getidc_forlastitem="SELECT DISTINCT * FROM "+
		                   "("+
		                   "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid}))"+
		                   " UNION"+
		                   " (SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))"+
		                   ") A ORDER BY IDC DESC";
	
		String sqltxt_getdata_booknumber = "SELECT CAST(A.ID AS VARCHAR) AS id,A.NR AS number,CAST(A.SID AS VARCHAR) AS sid,CAST(A.ID_G AS VARCHAR) AS groupid,CAST(A.SID_G AS VARCHAR) AS groupsid,CAST(A.ID_CN AS VARCHAR) AS connect_id,A.IDC AS idc,CAST(A.ID_REG AS VARCHAR) AS id_reg,B.{lang} AS name,CAST(A.TY AS VARCHAR) AS booknumbertype_id,A.CMT AS note,to_char(A.MD,'{timeformat}') AS lastmod_date,C.N AS lastmoduser FROM {session_schema}.ACC_BN A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"+
        		" JOIN {session_schema}.LAW_U C ON A.ID_UM=C.ID"+
                " WHERE A.IV = 1 AND A.ID = {id}";
		
		String sqltxt_booknumber_drop = "UPDATE {session_schema}.ACC_BN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		
		// new registry record holding the name in every language
		String regRecordSource="INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP)"+
		                " SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP"+
		                " FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'";
		
		try 
		{
			if(pars != null) 
			{
				int len=pars.length; // checking empty parameters
				for(int i=0;i<len;i++)
				{
					if(ht.get(pars[i])==null) throw new Exception("empty_parameter");
				}
			}else throw new Exception("empty_parameter");				
			
		    String systemdate=getsysdate((String)ht.get("lang"));if(systemdate==null) systemdate=new String("NOW()");		
		    ht.put("systemdate",systemdate);
		    
		    c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			if(regentity==null) throw new Exception("empty_parameter");
			
			// REGISTRY subtask
			// entity:regentity,idc:idc_name,dictlang:lang,name:name
			Hashtable reght=new Hashtable();
			reght.putAll(ht);
			reght.put("entity",regentity);
			reght.put("idc",idc_name);

            Hashtable origdataht=null;
			// The current version must exist with a number and a code; otherwise msg_data_changed
			// is returned before anything is written.
			origdataht=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_booknumber,ht));
			if (origdataht==null || origdataht.get("number")==null || origdataht.get("idc")==null) throw new Exception("msg_data_changed");

			// The connected id and the type cannot change through this method: any difference from
			// the stored values is rejected before the drop.
			if (((String)origdataht.get("connect_id")).trim().compareTo((String)ht.get("connect_id"))!=0) throw new Exception("msg_accountjnnotmod_cnid");
			if (((String)origdataht.get("booknumbertype_id")).trim().compareTo((String)ht.get("booknumbertype_id"))!=0) throw new Exception("msg_accountjnnotmod_type");
			
			
            // check if the name, the note and the number have the same value
			if (((String)origdataht.get("name")).trim().compareTo((String)ht.get("name"))==0 &&
			   ((String)origdataht.get("note")).trim().compareTo((String)ht.get("note"))==0 &&
			   ((String)origdataht.get("number")).trim().compareTo((String)ht.get("number"))==0
			) return qr; // no changes
			
			long ret=-1;

			// The old version is dropped before the name and number checks, so the item's own name
			// and number no longer count as taken. A stale lastmoddate matches no row and gives
			// msg_dbopfailed.
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_booknumber_drop,ht));
			if(ret<=0)throw new Exception("msg_dbopfailed");
			
			reght.put("dictlang",ht.get("lang"));

			Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumber_getsamename,reght));
			if (res!=null && res.get("id")!=null) throw new Exception("msg_name_exist");
			
			// Each edit writes a fresh registry row for the name; the retired version keeps
			// pointing at its own registry row through ID_REG.
			ret=SQLE.executeInsert(dbl_sqltxt.decoder(regRecordSource,reght));
			if(ret==-1)throw new Exception("msg_dbopfailed");

			out_newid=String.valueOf(ret);
			ht.put("id_reg",out_newid);
			
			// check that the number is not in use yet
			res=(((String)ht.get("number")).trim().length()>0) ? SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_check,ht)) : null;
			if (res!=null && res.get("id")!=null) throw new Exception("msg_number_exist");

			// check the parent of the selected item (booknumber group, by groupid)
			Hashtable parentht=new Hashtable();
			storeSessionParam(ht,parentht);
			// The parent is read from the request's groupid, not from the stored row, and the new
			// number must pass the prefix rule against that parent.
			parentht.put("sid",ht.get("groupid"));
			
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatabooknumbergroup,parentht));
			if (res==null ||res.get("number")==null || res.get("idc")==null) throw new Exception("msg_dbopfailed");
			
			String parentid=(String)res.get("id");
			String parentsid=(String)res.get("sid");
			String parentnumber=(String)res.get("number");
			String parentidc=(String)res.get("idc");
			String number=(String)ht.get("number");
			
			ht.put("id_parent",parentid);

			// number validation
			if (!((number.trim().compareTo("")==0 && parentnumber.trim().compareTo("")==0) || number.startsWith(parentnumber))) throw new Exception("msg_accountnumberdeniedjn");

			// check the idc of the last record of the children
			String lastchildidc=null;
			parentht.put("sid_p",ht.get("groupid"));
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_getidc_forlastitem,parentht));
			if (res!=null && res.get("idc")!=null) lastchildidc=(String)res.get("idc");
			
			// The code follows the group's newest child. The child query has no IV filter, so the
			// retired version can itself be that child: old code 52 under group 5 then becomes 53.
			String idc=nextidcforjobnumber(parentidc,lastchildidc);
			
			ht.put("idc",idc);
			ht.put("groupsid", parentsid);
			ht.put("groupid", parentid);
			
			ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumber_fromold,ht));
			if(ret==-1)throw new Exception("msg_dbopfailed");

			out_newid=String.valueOf(ret);
			
			qr.addElement("newid", out_newid);
			
		    c.commit();
		}
		catch(Exception e){
			sc.log("modbooknumber error",e);
			try{c.rollback();} catch(SQLException r){} 
			qr=new QueryResponse();
			qr.setStatus("4"); // 'error occured' message
			qr.setSuccess(false);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}

	
	
	/**
	 * invalidates a book number
	 * @param c
	 * @param ht          - input parameters of the procedure
	 */
	public QueryResponse invalidatebooknumber(Connection c,Hashtable ht)
	{
		// Marks one book number invalid if its MD still equals lastmoddate; a zero-row update,
		// whether stale or already invalid, fails with msg_dbopfailed and is rolled back.
		QueryResponse qr=new QueryResponse();
		String[] pars={"id","lastmoddate"};
		
		// UPDATE account rec TO XD	
		String sqltxt_booknumber_drop = "UPDATE {session_schema}.ACC_BN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		
		try 
		{
			if(pars != null) 
			{
				int len=pars.length; // checking empty parameters
				for(int i=0;i<len;i++)
				{
					if(ht.get(pars[i])==null) throw new Exception("empty_parameter");
				}
			}else throw new Exception("empty_parameter");				
			
		    String systemdate=getsysdate((String)ht.get("lang"));if(systemdate==null) systemdate=new String("NOW()");		
		    ht.put("systemdate",systemdate);
	
		    
		    int ret=-1;
		    
		    c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_booknumber_drop,ht));
			if(ret<=0)throw new Exception("msg_dbopfailed");
			
		    c.commit();
		}
		catch(Exception e){
			sc.log("invalidatebooknumber error",e);
			try{c.rollback();} catch(SQLException r){} 
			qr=new QueryResponse();
			qr.setStatus("4"); // 'error occured' message
			qr.setSuccess(false);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	/**
	 * ellenorzi hogy a jobbkattint-assal lehet-e valtoztatni
	 * @param c
	 * @param ht
	 * @return qr="isnumbermod"
	 */
	public QueryResponse getdatabooknumbergroup(Connection c,Hashtable ht)
	{
		// Reads a valid book-number group by SID and reports in isnumbermod whether its number may
		// be edited: "1" when it has no valid child groups and no valid book numbers, otherwise
		// "0". The group row itself becomes the response's table.
		QueryResponse qr=new QueryResponse();
		String[] pars={"groupid","group_lastmd"};
		
		String sqltxt_getdatabooknumbergroup="SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_BNG A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.SID = {sid}";
		
		// ellenorzi hogy a SID_P = sid resz-e-neki a bogyo (valid rec)
		String sqltxt_get_chlidjn   ="SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_BNG WHERE IV = 1 AND SID_P = {sid}";
		// ellenrozi hogy a bogyo-hoz tartozik-e szamlaszam
		String sqltxt_get_chlidan   ="SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_BN WHERE IV = 1 AND SID_G = {sid}";
		
		try 
		{
			if(pars != null) 
			{
				int len=pars.length; // checking empty parameters
				for(int i=0;i<len;i++)
				{
					if(ht.get(pars[i])==null) throw new Exception("empty_parameter");
				}
			}else throw new Exception("empty_parameter");				
			
			// The group's SID arrives as groupid and is copied to sid for the {sid} placeholders
			// of all three queries.
			ht.put("sid",ht.get("groupid"));
			ht.put("lastmoddate",ht.get("group_lastmd"));

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			SQLE.setSessionid((String)ht.get("session_sessionid"));

		    Hashtable res=null;
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatabooknumbergroup,ht));
			// A missing group throws an empty message, so the catch stores "" as the text, since
			// getMessage is then not null.
			if (res==null || res.get("id")==null) throw new Exception("");
			// a selectbe kerul
			qr.setHt(res);

			// the number is modifiable only if the group has no valid children
			String isnumbermod="1";
			Hashtable res2=null;

			
			// Either a valid child group or a valid book number in the group is enough to set
			// isnumbermod to "0".
			res2=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_get_chlidjn,ht));
			if (res2!=null && res2.get("id")!=null) isnumbermod="0";
			
			res2=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_get_chlidan,ht));
			if (res2!=null && res2.get("id")!=null) isnumbermod="0";
		
			
			// isnumbermod is added in every successful run, next to the group row already placed
			// in the response through setHt.
			qr.addElement("isnumbermod",isnumbermod);
		}
		catch(Exception e){
			sc.log("getdatabooknumbergroup error",e);
			qr=new QueryResponse();
			qr.setStatus("4"); // 'error occured' message
			qr.setSuccess(false);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	/**
	 * creates a new book number group
	 * @param c
	 * @param ht          - input parameters of the procedure
	 */
	public QueryResponse newbooknumbergroup(Connection c,Hashtable ht)
	{
		// Creates a group under the group whose SID is groupid, with the same name, number and
		// code steps as newbooknumber but writing ACC_BNG. The new group's SID_P is the parent's
		// SID as passed in groupid, and its ID_P is the parent's row ID read from the database.
		QueryResponse qr=new QueryResponse();
		String[] pars={"groupid","name","note","number"};
		
		String idc_name="booknumbername";
		String regentity="booknumber";
		String out_newid="-1";
		
		String sqltxt="INSERT INTO {session_schema}.ACC_BNG (ID,SID,ID_P,SID_P,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"+
		              " VALUES (GEN_ID({session_schema}.S_ACC_BNG),GEN_ID({session_schema}.S_ACC_BNG),{id_parent},{sid_parent},'{idc}','{number}',{id_reg},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
		
		String sqltxt_booknumbergroup_check=  "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1)"+
		                           " UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
		
		String sqltxt_getdatabooknumbergroup="SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_BNG A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.SID = {sid}";
		
		String sqltxt_booknumbergroup_getidc_forlastitem="SELECT DISTINCT * FROM "+
                                "("+
                                "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid}))"+
                                " UNION"+
                                " (SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))"+
                                ") A ORDER BY IDC DESC";
		
		String sqltxt_getsamename="(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BNG A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"+
                " AND A.IV=1 AND B.{lang}='{name}')"+
                " UNION"+
                " (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BN A"+
                " JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID"+
                " AND A.IV=1 AND B.{lang}='{name}')";
		
		// new registry record holding the name in every language
		String regRecordSource="INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP)"+
		                " SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP"+
		                " FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'";
		
		try 
		{
			if(pars != null) 
			{
				int len=pars.length; // checking empty parameters
				for(int i=0;i<len;i++)
				{
					if(ht.get(pars[i])==null) throw new Exception("empty_parameter");
				}
			}else throw new Exception("empty_parameter");				
			
		    String systemdate=getsysdate((String)ht.get("lang"));if(systemdate==null) systemdate=new String("NOW()");		
		    ht.put("systemdate",systemdate);
		    
		    c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			if(regentity==null) throw new Exception("empty_parameter");
			
			// REGISTRY subtask
			// entity:regentity,idc:idc_name,dictlang:lang,name:name
			Hashtable reght=new Hashtable();
			reght.putAll(ht);
			reght.put("entity",regentity);
			reght.put("idc",idc_name);
			reght.put("dictlang",ht.get("lang"));

			Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getsamename,reght));
			if (res!=null && res.get("id")!=null) throw new Exception("msg_name_exist");
			
			long ret=SQLE.executeInsert(dbl_sqltxt.decoder(regRecordSource,reght));
			if(ret==-1)throw new Exception("msg_dbopfailed");

			out_newid=String.valueOf(ret);
			ht.put("id_reg",out_newid);

			// check that the number is not in use yet
			ht.put("sid_parent",ht.get("groupid"));
			
			// sid_parent was just set from groupid for the INSERT's SID_P. The length test here is
			// not trimmed, so a number made only of spaces is still checked against TRIM(NR) of
			// existing rows.
			if (((String)ht.get("number")).length()>0)
			{
				res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_check,ht));
				if (res!=null && res.get("id")!=null) throw new Exception("msg_number_exist");
			}
			
			// check the parent of the selected item (booknumber group, by groupid)
			Hashtable parentht=new Hashtable();
			storeSessionParam(ht,parentht);
			parentht.put("sid",ht.get("groupid"));
			
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatabooknumbergroup,parentht));
			if (res==null ||res.get("number")==null || res.get("idc")==null) throw new Exception("msg_dbopfailed");
			
			String parentid=(String)res.get("id");
			String parentnumber=(String)res.get("number");
			String parentidc=(String)res.get("idc");
			String number=(String)ht.get("number");
			ht.put("id_parent",parentid);

			// number validation
			
			if (!((number.trim().compareTo("")==0 && parentnumber.trim().compareTo("")==0) || number.startsWith(parentnumber))) throw new Exception("msg_accountnumberdeniedbn");
			
			// check the idc of the last record of the children
			String lastchildidc=null;
			parentht.put("sid_p",ht.get("groupid"));
			// The new group's code follows the newest child group or book number of the parent;
			// parent code 1 with newest child code 17 gives 18.
			res=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_getidc_forlastitem,parentht));
			if (res!=null && res.get("idc")!=null) lastchildidc=(String)res.get("idc");
			
			String idc=nextidcforjobnumber(parentidc,lastchildidc);
			ht.put("idc",idc);
			
			// The group's ID and SID both come from S_ACC_BNG through two GEN_ID calls in the same
			// row.
			ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret==-1)throw new Exception("msg_dbopfailed");

			out_newid=String.valueOf(ret);
			
			qr.addElement("newid", out_newid);
			
		    c.commit();
		}
		catch(Exception e){
			sc.log("newbooknumbergroup error",e);
			try{c.rollback();} catch(SQLException r){} 
			qr=new QueryResponse();
			qr.setStatus("4"); // 'error occured' message
			qr.setSuccess(false);
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	public QueryResponse modbooknumbergroup(Connection c, Hashtable ht)
	{
		// Edits a group by invalidating its current version and inserting a new one with the same
		// SID under the same parent. Because the new version has a new ID, the valid child groups
		// and book numbers that point at the group by SID get their ID_P or ID_G set to the new
		// ID. Nothing is written when name, note and number are unchanged.
		final String pars[] = new String[] { "groupid","name","note","number" };
		final String idc_name = "booknumbername";
		final String regentity = "booknumber";
		
		QueryResponse qr = new QueryResponse();
		String out_newid = "-1";
		// The copy source is the highest-ID row with this SID, the newest version of the group;
		// SID_P, ID_P and SID come from it.
		String sqltxt_newbooknumbergroup = "INSERT INTO {session_schema}.ACC_BNG (ID,SID_P,ID_P,SID,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT GEN_ID({session_schema}.S_ACC_BNG),SID_P,ID_P,SID,'{idc}','{number}',{id_reg},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.ACC_BNG WHERE SID={sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID={sid})";
		String sqltxt_booknumbergroup_check = "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1)"+
											  " UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
		
		String sqltxt_getdata_booknumbergroup = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,"+
												"CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,"+
												"CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name "+
												"FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53"+
												" AND A.IV = 1 AND A.SID = {sid}";
		
		String sqltxt_getsamename_booknumbergroup = "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B"+
													" ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')"+
													" UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_BN A JOIN {session_schema}.ALL_REG B"+
													" ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')"; //UNION az xBN ellenõrzéssel együtt
		
		// Children keep their parent's SID across versions; these updates only refresh the
		// ID-based links to the new version's ID, stamping MD and ID_UM without creating new child
		// versions.
		String sqltxt_booknumbergroup_updatepartnersid = "UPDATE {session_schema}.ACC_BNG SET ID_P={newid}, MD = to_timestamp('{systemdate}','{timeformat}'),"+ 
		"ID_UM = {session_userid} "+
		"WHERE IV = 1 AND SID_P = {sid}";
		
		String sqltxt_asqltxt_booknumber_updategroupsid = "UPDATE {session_schema}.ACC_BN SET ID_G={newid}, MD = to_timestamp('{systemdate}','{timeformat}'),"+
		"ID_UM = {session_userid} "+
		"WHERE IV = 1 AND SID_G = {sid}";
  		String sqltxt4  = "SELECT DISTINCT * FROM ((SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid})) "+ //xBN UNION
   		"UNION (SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))) A ORDER BY IDC DESC";
		
		try
		{
			if(pars == null) throw new Exception("empty_parameter");
			for(int i=0,len=pars.length; i<len; i++)
				if(ht.get(pars[i]) == null) throw new Exception("empty_parameter");
			ht.put("sid",ht.get("groupid"));
			// group_lastmd is not in pars, but copying it needs a non-null value because Hashtable
			// rejects null, so a request without it ends in the catch block.
			ht.put("lastmoddate",ht.get("group_lastmd"));
			String systemdate  = getsysdate((String)ht.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			if(regentity == null) throw new Exception("empty_parameter");
			
			Hashtable origdataht = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_getdata_booknumbergroup,ht) );
			if(!(origdataht != null && origdataht.get("number") != null && origdataht.get("idc") != null)) 
				throw new Exception("msg_dbopfailed");
			// Only a change of name, note or number goes on; otherwise qr is returned as created,
			// with nothing written.
			if(	 (((String)origdataht.get("name")).trim().compareTo( (String)ht.get("name")	 ) != 0) ||
				 (((String)origdataht.get("note")).trim().compareTo( (String)ht.get("note")	 ) != 0) ||
				 (((String)origdataht.get("number")).trim().compareTo( (String)ht.get("number")) != 0) )
			{}else return qr; //Nem volt módostás ellõzõleg sem
			
			/*Ha volt módostás rögtön XD-elnk az aktuálit*/
			long ret = SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_BNG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND SID = {sid}",ht) );
			// Zero rows means the group was invalidated or edited after group_lastmd was read.
			if(ret <= 0 ) throw new Exception("msg_dbopfailed");
			
			Hashtable reght = new Hashtable();
			reght.putAll(ht);
			reght.put("entity",regentity);
			reght.put("idc",idc_name);
			reght.put("dictlang",ht.get("lang"));
	
			//Név foglaltság ellenõrzése csak névre lezárva
			Hashtable res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_getsamename_booknumbergroup,reght) );
			if(res != null && res.get("id") != null) throw new Exception("msg_name_exist");
			ret = SQLE.executeInsert( dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'", reght) );
			if(ret == -1 ) throw new Exception("msg_dbopfailed");
			out_newid = String.valueOf(ret);
			ht.put("id_reg", out_newid);

			//Megtiltás ha azonos számú már rögzítve van
			res = (((String)ht.get("number")).trim().length()>0) ? SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_booknumbergroup_check,ht) ) : null;
			if(res != null && res.get("id") != null) throw new Exception("msg_number_exist");
			
			Hashtable parentht = new Hashtable();
			storeSessionParam(ht,parentht);
			// The parent is found through the stored row's sid_parent, so this method keeps the
			// group under its current parent.
			parentht.put("sid",origdataht.get("sid_parent") );
			res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_getdata_booknumbergroup,parentht) );					
			if(res == null || res.get("number") == null || res.get("idc") == null) 
				throw new Exception("msg_dbopfailed");
			String parentsid =(String)res.get("sid");
			String parentnumber =(String)res.get("number");
			String parentidc =(String)res.get("idc");
			
			String number = (String)ht.get("number");
			// The edited number must still start with the parent's number; the refusal key here is
			// msg_accountnumberdeniedbn, as in newbooknumbergroup.
			if(!((number.trim().compareTo("") == 0  && parentnumber.trim().compareTo("") == 0)	|| number.startsWith(parentnumber)))
			{
				throw new Exception("msg_accountnumberdeniedbn");
			}
			
			//utolsó idc a cél fán belül
			String lastchildidc = null;
			parentht.put("sid_p", ht.get("groupid") );
			// sqltxt4 reads {sid}, which in parentht is the parent's SID, so the code follows the
			// parent's newest child group or book number; that may be this group's own dropped
			// version.
			res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt4,parentht) );
			if(res != null && res.get("idc") != null)
			{
				lastchildidc = (String)res.get("idc");
			}
			// Example: parent code 3 with newest child code 35 gives 36 for the new version.
			String idc = 	nextidcforjobnumber(parentidc,lastchildidc);
			ht.put("idc", idc );
			ret = SQLE.executeInsert( dbl_sqltxt.decoder(sqltxt_newbooknumbergroup, ht) );
			if(ret == -1 ) throw new Exception("msg_dbopfailed");
			
			out_newid = String.valueOf(ret);
			// newid goes into ht so the two child updates below can use it as {newid}.
			ht.put("newid", out_newid);
			qr.addElement("newid", out_newid); 
			
  			// A zero count is fine for both updates, since a group may have no children; only a
  			// negative result fails.
  			ret = SQLE.executeUpdate( dbl_sqltxt.decoder(sqltxt_booknumbergroup_updatepartnersid,ht) );
  			if(ret < 0) throw new Exception("msg_dbopfailed");
  			
  			ret = SQLE.executeUpdate( dbl_sqltxt.decoder(sqltxt_asqltxt_booknumber_updategroupsid,ht) );
  			if(ret < 0) throw new Exception("msg_dbopfailed");
			
  			c.commit();
		}
		catch(Exception e)
		{ 
			sc.log("modbooknumbergroup error",e);
			try {c.rollback();}catch(SQLException e1){}
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage());
		}
		
		return qr;
	}
	
	public QueryResponse invalidatebooknumbergroup(Connection c, Hashtable ht)
	{
		// Invalidates a group only when nothing valid hangs under it: a valid child group gives
		// msg_accountbnhaveg and a valid book number msg_accountbnhavebn, both before any write.
		// The drop then matches SID and group_lastmd.
		final String pars[] = new String[] { "groupid","group_lastmd" };
		
		QueryResponse qr = new QueryResponse();
		
		String sqltxt   = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,"+
		"CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,"+
		"CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_BNG WHERE IV = 1 AND SID_P = {sid}";
		String sqltxt3   = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,"+
		"CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_BN WHERE IV = 1 AND SID_G = {sid}";
 		
		try
		{
			if(pars == null) throw new Exception("empty_parameter");
			for(int i=0; i<pars.length; i++)
			if(ht.get(pars[i]) == null) throw new Exception("empty_parameter");

			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate",systemdate);
			ht.put("sid",ht.get("groupid"));
			ht.put("lastmoddate",ht.get("group_lastmd"));
			
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			// SID_P = sid finds child groups and SID_G = sid finds book numbers; either one
			// present blocks the drop.
			Hashtable res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt,ht) );
			if(res != null && res.get("id") != null) throw new Exception("msg_accountbnhaveg");
			res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt3,ht) );					
			if(res != null && res.get("id") != null) throw new Exception("msg_accountbnhavebn");
			
			// Zero rows, meaning a stale group_lastmd or an already invalid group, gives
			// msg_dbopfailed and a rollback.
			int ret = SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_BNG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND SID = {sid}",ht) );
			if(ret <= 0) throw new Exception("msg_dbopfailed");
			
			c.commit();
		}
		catch(Exception e)
		{ 
			sc.log("invalidatebooknumbergroup error",e);
			try {c.rollback();}catch(SQLException e1){}
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage());
		}
		return qr;
	}

	/**
	 * Builds the group tree: the ID 0 group is the '0top' root and every other valid group becomes
	 * a node 'C'+SID under 'C'+SID_P, or under the root when SID_P is 0. TAG0 is MD formatted with
	 * the same {timeformat} the drops use to parse lastmoddate back, and TAG1 is the code.
	 */
	public QueryResponse gettreebooknumbergroup(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String par[] = new String[] {};
		// ORDER BY 1,3,2 sorts by parent, then by title (number and name), then by node id.
		String sqltxt = "SELECT PID,ID,NR||' '||B.{lang}  AS TITLE,ICON_NAME,TAG0,TAG1 FROM ((SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,'' AS TAG2 "+
		   "FROM {session_schema}.ACC_BNG A WHERE A.IV = 1 AND A.ID=0) "+ 		 
		   "UNION (SELECT CASE WHEN A.SID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.SID_P AS VARCHAR)  END AS PID,'C'||CAST(A.SID AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IDC AS VARCHAR) AS TAG1,A.NR AS TAG2 "+ 
		   "FROM {session_schema}.ACC_BNG A  WHERE A.IV = 1 AND  ID>0)) A JOIN (SELECT {lang}, ID AS ID_R FROM {session_schema}.ALL_REG) B ON A.ID_REG=B.ID_R  ORDER BY 1,3,2";
		try
		{
			// gettree reports its own failures in the response it returns, so this catch only sees
			// errors raised outside that call.
			qr = bl_account_services.gettree(c,ht,sqltxt); 
			
		}
		catch(Exception e)
		{ 
			sc.log("gettreebooknumbergroup error",e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage());
		}
		return qr;
	}
	
	/**
	 * Adds the valid grouped book numbers to the group tree as leaves 'S'+ID under 'C'+ID_G, with
	 * an icon chosen by type; a leaf sits under the group node whose SID text equals its ID_G. The
	 * response also gets one name column of width 600.
	 */
	public QueryResponse gettreebooknumber(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String par[] = new String[] {};
		Vector cn = new Vector();
		Vector cc = new Vector();
		Vector cw = new Vector();
		// TAG2 repeats NR for groups and leaves, so it travels with every node beside the title
		// that already begins with the number.
		String sqltxt = "SELECT PID,ID,NR||' '||B.{lang}  AS TITLE,ICON_NAME,TAG0,TAG1,TAG2 FROM ((SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,'' AS TAG2 "+
						"FROM {session_schema}.ACC_BNG A WHERE A.IV = 1 AND A.ID=0) "+ 		 
						"UNION (SELECT CASE WHEN A.SID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.SID_P AS VARCHAR)  END AS PID,'C'||CAST(A.SID AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IDC AS VARCHAR) AS TAG1,A.NR AS TAG2 "+
						"FROM {session_schema}.ACC_BNG A  WHERE A.IV = 1 AND  ID>0) "+
				        "UNION (SELECT 'C'||CAST(ID_G AS VARCHAR) AS PID,'S'||CAST(ID AS VARCHAR) AS ID,NR ,ID_REG,CASE WHEN TY=0 THEN 'bank'  WHEN TY=1 THEN 'boss'  WHEN TY=2 THEN 'carry'  WHEN TY=3 THEN 'bank' ELSE 'prop' END AS ICON_NAME,to_char(MD,'{timeformat}') AS TAG0,IDC AS TAG1,NR AS TAG2 FROM {session_schema}.ACC_BN WHERE IV=1 AND ID_G IS NOT NULL)) A "+
						"JOIN (SELECT {lang}, ID AS ID_R FROM {session_schema}.ALL_REG) B ON A.ID_REG=B.ID_R  ORDER BY 1,3,2"; 
		
		try
		{
			// The column vectors are added to whatever gettree returned, including a response that
			// already carries a failure.
			qr = bl_account_services.gettree(c,ht,sqltxt); 
			cn.addElement("msg_name_hdr");
			cc.addElement(java.lang.String.class);
			cw.addElement(new Integer(600));
			qr.addElement("cn",cn); // oszlopcímeket
			qr.addElement("cc",cc); // osztály szerint formázza meg
			qr.addElement("cw",cw); // column width
		}
		catch(Exception e)
		{ 
			sc.log("gettreebooknumber error",e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage());
		}
		return qr;
	}

    /**
     * Lists the valid book numbers of the group whose SID is groupid, one union branch per type 0,
     * 1, 2, 3 and 9, each with its translated type caption. Types 0 and 2 inner-join their
     * dictionary names, so a row whose connected id has no match there is left out, while type 1
     * uses a left join and shows an empty connection. Type 9 inner-joins the registry; the others
     * left-join it.
     */
    public QueryResponse getlistbooknumber( Connection c, Hashtable ht )
    {
        QueryResponse qr = new QueryResponse();
        String sqltxt = null;
        String[] par = {};
        try
        {
            // The bntype captions are loaded into ht for the {account_frm_bntype0} through
            // {account_frm_bntype9} columns.
            ht.putAll(getlanglist(c, ht, "account_frm_bntype%"));
            
            // ORDER BY 2,1 sorts by TAG2, the SID cast to text, then by ID text, so '10' sorts
            // before '9'.
            sqltxt = "(SELECT "+                                                                                                
            "CAST(B.ID AS VARCHAR) AS ID,"+                                                                                                                                                           
            "CAST(B.SID AS VARCHAR) AS TAG2,"+                                                                                                                                                           
            "B.NR||' '||REG.{lang}  AS TITLE,"+                                                                                                                                                         
            "'bank' AS ICONNAME,"+                                                                                                                                                                    
            "'{account_frm_bntype0}' AS account_frm_bntype,"+                                                                                                                                                       
            "C.N AS account_frm_connect,"+                                                                                                                                                                                      
            "B.CMT AS msg_note_hdr,"+                                                                                                                                                            
            "to_char(B.MD,'{timeformat}') AS TAG0,"+                                                                                                                                                           
            "CAST(B.IDC AS VARCHAR) AS TAG1 "+                                                                                                                                                                                                                                                                                                                                                        
            "FROM {session_schema}.ACC_BN B "+                                                                                                                                                                                                        
            "LEFT JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+                                                                                                                                                 
            "JOIN (SELECT ID,{lang} AS N FROM {session_schema}.ALL_REG WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='koltsegcsoport')) C ON B.ID_CN=C.ID "+                                                                 
            "WHERE B.SID_G={groupid} AND B.TY=0 AND B.IV=1) "+                                                                                                                                                        
            "UNION "+                                                                                                                                                        
            "(SELECT "+                                                                                                                                                            
            "CAST(B.ID AS VARCHAR) AS ID,"+                                                                                                                                                           
            "CAST(B.SID AS VARCHAR) AS TAG2,"+                                                                                                                                                           
            "B.NR||' '||REG.{lang}  AS TITLE,"+                                                                                                                                                         
            "'boss' AS ICONNAME,"+                                                                                                                                                                    
            "'{account_frm_bntype1}' AS account_frm_bntype,"+                                                                                                                                                       
            "C.N AS account_frm_connect,"+                                                                                                                                                                                      
            "B.CMT AS msg_note_hdr,"+                                                                                                                                                            
            "to_char(B.MD,'{timeformat}') AS TAG0,"+                                                                                                                                                           
            "CAST(B.IDC AS VARCHAR) AS TAG1 "+                                                                                                                                                                                                                                                                                                                                                        
            "FROM {session_schema}.ACC_BN B "+                                                                                                                                                                                                        
            "LEFT JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+                                                                                                                                                 
            "LEFT JOIN (SELECT {lang} AS N,ID FROM {session_schema}.ALL_REG WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='beranalitika')) C ON B.ID_CN=C.ID "+ 
            "WHERE B.SID_G={groupid} AND B.TY=1 AND B.IV=1) "+                                                                                                                                                        
            "UNION "+                                                                                                                                                        
            "(SELECT "+                                                                                                                                                            
            "CAST(B.ID AS VARCHAR) AS ID,"+                                                                                                                                                           
            "CAST(B.SID AS VARCHAR) AS TAG2,"+                                                                                                                                                           
            "B.NR||' '||REG.{lang}  AS TITLE,"+                                                                                                                                                         
            "'carry' AS ICONNAME,"+                                                                                                                                                                    
            "'{account_frm_bntype2}' AS account_frm_bntype,"+                                                                                                                                                       
            "C.N AS account_frm_connect,"+                                                                                                                                                                                      
            "B.CMT AS msg_note_hdr,"+                                                                                                                                                            
            "to_char(B.MD,'{timeformat}') AS TAG0,"+                                                                                                                                                           
            "CAST(B.IDC AS VARCHAR) AS TAG1 "+                                                                                                                                                                                                                                                                                                                                                        
            "FROM {session_schema}.ACC_BN B "+                                                                                                                                                                                                        
            "LEFT JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+                                                                                                                                                 
            "JOIN (SELECT ID,{lang} AS N FROM {session_schema}.ALL_REG WHERE ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='uzemanyaganalitika')) C ON B.ID_CN=C.ID "+ 
            "WHERE B.SID_G={groupid} AND B.TY=2 AND B.IV=1) "+                                                                                                                                                        
            "UNION "+                                                                                                                                                        
            "(SELECT "+                                                                                                                                                            
            "CAST(B.ID AS VARCHAR) AS ID,"+                                                                                                                                                           
            "CAST(B.SID AS VARCHAR) AS TAG2,"+                                                                                                                                                           
            "B.NR||' '||REG.{lang}  AS TITLE,"+                                                                                                                                                         
            "'bank' AS ICONNAME,"+                                                                                                                                                                    
            "'{account_frm_bntype3}' AS account_frm_bntype,"+                                                                                                                                                       
            "'' AS account_frm_connect,"+                                                                                                                                                                                      
            "B.CMT AS msg_note_hdr,"+                                                                                                                                                            
            "to_char(B.MD,'{timeformat}') AS TAG0,"+                                                                                                                                                           
            "CAST(B.IDC AS VARCHAR) AS TAG1 "+                                                                                                                                                                                                                                                                                                                                                        
            "FROM {session_schema}.ACC_BN B "+                                                                                                                                                                                                        
            "LEFT JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+                                                                                                                                                 
            "WHERE B.SID_G={groupid} AND B.TY=3 AND B.IV=1) "+    
            "UNION "+                                                                                                                                                        
            "(SELECT "+                                                                                                                                                            
            "CAST(B.ID AS VARCHAR) AS ID,"+                                                                                                                                                           
            "CAST(B.SID AS VARCHAR) AS TAG2,"+                                                                                                                                                           
            "B.NR||' '||REG.{lang}  AS TITLE,"+                                                                                                                                                         
            "'prop' AS ICONNAME,"+                                                                                                                                                                    
            "'{account_frm_bntype9}' AS account_frm_bntype,"+                                                                                                                                                       
            "'' AS account_frm_connect,"+                                                                                                                                                                                      
            "B.CMT AS msg_note_hdr,"+                                                                                                                                                            
            "to_char(B.MD,'{timeformat}') AS TAG0,"+                                                                                                                                                           
            "CAST(B.IDC AS VARCHAR) AS TAG1 "+                                                                                                                                                                                                                                                                                                                                                        
            "FROM {session_schema}.ACC_BN B "+                                                                                                                                                                                                        
            "JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+                                                                                                                                                 
            "WHERE B.SID_G={groupid} AND B.TY=9 AND B.IV=1) "+                                                                                                                  
            " ORDER BY 2,1";
            
            // gettable builds the table with account_frm_inlistbn as header key and refuses a
            // request without groupid.
            qr = gettable(c, ht, sqltxt, "account_frm_inlistbn");
            
        }
        catch(Exception e)
        {
            sc.log("getlistbooknumber error", e);
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg((e.getMessage() == null)?(e.toString()):(e.getMessage()));
        }
        return qr;
    }
    
    /**
     * Lists the valid book numbers outside any group (SID_G null), with icon and caption chosen by
     * type. The query does not read groupid, but gettable refuses a request without it, so callers
     * still have to send one.
     */
    public QueryResponse getotherlistbooknumber( Connection c, Hashtable ht )
    {
        QueryResponse qr = new QueryResponse();
        String sqltxt = null;
        String[] par = {};
        try
        {
            ht.putAll(getlanglist(c, ht, "account_frm_bntype%"));
            
            sqltxt = "SELECT "+
                     "CAST(B.ID AS VARCHAR) AS ID,"+                                                                                   
                     "B.NR||' '||REG.{lang} AS TITLE,"+                                                                                                 
                     "CASE WHEN B.TY=0 THEN 'bank'  WHEN B.TY=1 THEN 'boss'  WHEN B.TY=2 THEN 'carry'  WHEN B.TY=3 THEN 'bank' ELSE 'prop' END AS ICONNAME,"+    
                     "CASE WHEN B.TY=0 THEN '{account_frm_bntype0}'  WHEN B.TY=1 THEN '{account_frm_bntype1}'  WHEN B.TY=2 THEN '{account_frm_bntype2}'  WHEN B.TY=3 THEN '{account_frm_bntype3}' ELSE '{account_frm_bntype9}' END AS account_frm_bntype,"+
                     "B.CMT AS msg_note_hdr,"+                                                                                        
                     "to_char(B.MD,'{timeformat}') AS TAG0,"+
                     "CAST(B.IDC AS VARCHAR) AS TAG1 "+                                                                                        
                     "FROM {session_schema}.ACC_BN B "+                                                                                         
                     "JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+                               
                     "WHERE B.SID_G IS NULL AND B.IV=1 "+
                     "ORDER BY 2,1";
            qr = gettable(c, ht, sqltxt, "account_frm_notinlistbn");
        }
        catch(Exception e)
        {
            sc.log("getotherlistbooknumber error", e);
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg((e.getMessage() == null)?(e.toString()):(e.getMessage()));
        }
        return qr;
    }
    
    /**
     * Moves job numbers into the group whose row ID is groupid, the ACC_JN counterpart of
     * attachbooknumbertogroup. For each pair ids[i] and lastmds[i] it drops the current version if
     * its MD still matches, then inserts a copy with the group's id, sid and a new code,
     * committing each job number on its own.
     */
    public QueryResponse attachjobnumbertogroup(Connection c, Hashtable ht )
    {
        QueryResponse qr = new QueryResponse();
        String[] pars = {"groupid", "ids", "lastmds"};
        String sqltxt_jobnumber_drop = "UPDATE {session_schema}.ACC_JN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
        String sqltxt_newjobnumber_fromold_with_group = "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
                                                        "SELECT  GEN_ID({session_schema}.S_ACC_JN),NR,SID,{groupid},{groupsid},ID_CN,'{idc}',ID_REG,TY,CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 "+
                                                        "FROM {session_schema}.ACC_JN WHERE ID={id}";
        String sqltxt_getdata_jobnumbergroup_fromid = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 AND A.IV = 1 AND A.ID = {id}";
        // Only ACC_JN rows count as last child here, so child groups in ACC_JNG do not affect the
        // job numbers' codes.
        String sqltxt_jobnumbergroup_getidc_forlastitem = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JN WHERE SID_G = {sid})";
        
        int i = 0;
        
        try
        {
            if(pars == null)
            {
                throw new Exception("empty_parameter");
            }
            int len = pars.length;
            while(i < len)
            {
                if(ht.get(pars[i]) == null)
                {
                    throw new Exception("empty_parameter");
                }
                i++;
            }
            String systemdate = bl_account_services.getsysdate((String)ht.get("lang"));
            if(systemdate == null)
            {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);
            
            dblayer.dbl_sqlexecute SQLE = new dblayer.dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            Hashtable parentht = new Hashtable();
            storeSessionParam(ht, parentht);
            // The group is found by row ID, and its registry row must have ID_DIC 52.
            parentht.put("id", sqlnumber(ht.get("groupid")));
            Hashtable groupdata_ht = SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder(sqltxt_getdata_jobnumbergroup_fromid, parentht));
           
            if(groupdata_ht == null || groupdata_ht.get("sid") == null)
            {
                throw new Exception("msg_dbopfailed");
            } 
            else
            {
                String groupid = (String)groupdata_ht.get("id");
                String groupsid = (String)groupdata_ht.get("sid");
                String groupnumber = (String)groupdata_ht.get("number");
                String groupidc = (String)groupdata_ht.get("idc");
                
                ht.put("groupsid", groupsid);
                ht.put("groupid", groupid);
                
                String ids[] = (String[])ht.get("ids");
                String lastmds[] = (String[])ht.get("lastmds");
                
                String id;
                String md;
                int ret;
                String lastchildidc;
                String idc;
                Hashtable res;
                for(i = 0; i < ids.length; i++)
                {
                    // As in the book-number version, the id passes through sqlnumber and the time
                    // through sqlliteral before either reaches the SQL text.
                    id = sqlnumber(ids[i]);
                    md = sqlliteral(lastmds[i]);
                    ht.put("id", id);
                    ht.put("lastmoddate", md);
                    
                    c.setAutoCommit(false);
                    // Zero rows means the job number was invalidated or edited after lastmds[i]
                    // was read; this item's transaction is then rolled back.
                    ret = SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder(sqltxt_jobnumber_drop, ht));
                    if(ret <= 0)
                    {
                        throw new Exception("msg_data_changed");
                    }
                    else
                    {
                        // the new idc is derived from the group's idc and the idc of its last child
                        lastchildidc = null;
                        parentht.put("sid", ht.get("groupsid"));
                        
                        // The newest job number of the group, including any attached in earlier
                        // iterations, sets the next code: group code 7 with newest child 73 gives
                        // 74.
                        res = SQLE.executeQuery_row(dblayer.dbl_sqltxt.decoder(sqltxt_jobnumbergroup_getidc_forlastitem, parentht));
                        if((res != null) && (res.get("idc") != null))
                        {
                            lastchildidc = (String)res.get("idc");
                        }
                        idc = nextidcforjobnumber(groupidc, lastchildidc);
                        ht.put("idc", idc);
                        
                        long lret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder(sqltxt_newjobnumber_fromold_with_group, ht));
                        if(lret == -1)
                        {
                            throw new Exception("msg_dbopfailed");
                        }
                        else
                        {
                            String out_newid = String.valueOf(lret);
                            qr.addElement("newid", out_newid);
                            // Each committed job number stays attached even if a later one fails;
                            // the catch rolls back only the current one and replaces qr, so the
                            // caller sees only the error status.
                            c.commit();
                        }
                    }
                }
            }
        }
        catch(Exception e)
        {
            sc.log("attachjobnumbertogroup error", e);
            try{ c.rollback(); } catch(SQLException e2){}
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg((e.getMessage() == null)?(e.toString()):(e.getMessage()));
        }
        return qr;
    }
    
    /**
     * Detaches one job number from its group: after the MD-checked drop, a copy with ID_G, SID_G
     * and IDC cleared is inserted in the same transaction, so the item then appears in
     * getotherlistjobnumber.
     */
    public QueryResponse detachjobnumbertogroup(Connection c, Hashtable ht )
    {
        QueryResponse qr = new QueryResponse();
        String[] pars = {"groupid", "id", "lastmoddate"};
        String sqltxt_jobnumber_drop = "UPDATE {session_schema}.ACC_JN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
        String sqltxt_newjobnumber_fromold_without_group = "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
                                                           "SELECT  GEN_ID({session_schema}.S_ACC_JN),NR,SID,NULL,NULL,ID_CN,NULL,ID_REG,TY,CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 "+
                                                           "FROM {session_schema}.ACC_JN WHERE ID={id}";
        int i = 0;
        
        try
        {
            if(pars == null)
            {
                throw new Exception("empty_parameter");
            }
            int len = pars.length;
            while(i < len)
            {
                if(ht.get(pars[i]) == null)
                {
                    throw new Exception("empty_parameter");
                }
                i++;
            }
            String systemdate = bl_account_services.getsysdate((String)ht.get("lang"));
            if(systemdate == null)
            {
                systemdate = new String("NOW()");
            }
            ht.put("systemdate", systemdate);
            // The id is normalised to a plain integer and the time has its quotes doubled before
            // both statements are built from ht.
            ht.put("id", sqlnumber(ht.get("id")));
            ht.put("lastmoddate", sqlliteral(ht.get("lastmoddate")));
            c.setAutoCommit(false);
            dblayer.dbl_sqlexecute SQLE = new dblayer.dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            int ret = SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder(sqltxt_jobnumber_drop, ht));
            if(ret <= 0)
            {
                throw new Exception("msg_data_changed");
            }
            else
            {
                // Only -1 counts as a failed insert; on success the new row's id is returned as
                // newid and both statements are committed together.
                long lret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder(sqltxt_newjobnumber_fromold_without_group, ht));
                if(lret == -1)
                {
                    throw new Exception("msg_dbopfailed");
                }
                else
                {
                    String out_newid = String.valueOf(lret);
                    qr.addElement("newid", out_newid);
                    c.commit();
                }
            }
        }
        catch(Exception e)
        {
            sc.log("detachjobnumbertogroup error", e);
            try{ c.rollback(); } catch(SQLException e2){}
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg((e.getMessage() == null)?(e.toString()):(e.getMessage()));
        }
        return qr;
    }
    
    /**
     * Normalises an id to a plain integer string: ' 0042 ' becomes 42. Anything that does not
     * parse as a long, null included since it becomes the text "null", throws
     * NumberFormatException, which the callers' catch blocks report.
     */
    private static String sqlnumber(Object value)
    {
        return String.valueOf(Long.parseLong(String.valueOf(value).trim()));
    }
    
    /**
     * Doubles every single quote so the value can sit inside a quoted SQL literal: it's becomes
     * it''s. A null becomes the text null.
     */
    private static String sqlliteral(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }
    
    /**
     * Builds the job-number group tree in the same shape as the book-number group tree, over
     * ACC_JNG, but titles each node as name followed by ' ( number )' when the number is not
     * blank: name Beta with NR 12 gives 'Beta ( 12 )'.
     */
    public QueryResponse gettreejobnumbergroup( Connection c, Hashtable ht )
    {
        QueryResponse qr = new QueryResponse();
        String sqltxt = null;
        String[] par = {};
        try
        {
            sqltxt = "SELECT PID,ID,B.{lang}||CASE WHEN TRIM(NR)='' THEN '' ELSE ' ( '||NR||' )' END AS TITLE,ICON_NAME,TAG0,TAG1 FROM "+
                "((SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 FROM {session_schema}.ACC_JNG A WHERE A.IV = 1 AND A.ID=0) UNION "+
                "(SELECT "+                                                                   
                "CASE WHEN A.SID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.SID_P AS VARCHAR)  END AS PID,"+                                          
                "'C'||CAST(A.SID AS VARCHAR) AS ID,"+                                                                              
                "A.NR,"+                                                                        //2
                "A.ID_REG AS ID_REG,"+                                                          //3
                "'folder' AS ICON_NAME,"+                                                       //4
                "to_char(A.MD,'{timeformat}') AS TAG0,"+                                                                              
                "CAST(A.IDC AS VARCHAR) AS TAG1 "+                                          //6                                          
                "FROM {session_schema}.ACC_JNG A  "+                                                        
                "WHERE A.IV = 1 AND  ID>0)) A "+                                                                                   
                "JOIN (SELECT {lang}, ID AS ID_R FROM {session_schema}.ALL_REG) B ON A.ID_REG=B.ID_R "+                                        
                " ORDER BY 1,3,2";
            qr = gettree(c, ht, sqltxt);
        }
        catch(Exception e)
        {
            sc.log("gettreejobnumbergroup error", e);
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg((e.getMessage() == null)?(e.toString()):(e.getMessage()));
        }
        return qr;
    }
    
    /**
     * Adds valid grouped job numbers as 'S'+ID leaves under 'C'+ID_G to the job-number group tree,
     * with icons for types 0, 1 and 2 and a default for the rest, plus one name column of width
     * 600.
     */
    public QueryResponse gettreejobnumber( Connection c, Hashtable ht )
    { 
       // only the keys are logged, the values hold session data
       sc.log("gettreejobnumber ht=" + (ht == null ? null : ht.keySet()));
       QueryResponse qr = new QueryResponse();
       String sqltxt = null;
       String[] par = {};
       Vector cn = new Vector();
       Vector cc = new Vector();
       Vector cw = new Vector();
        
       try
       {
           // Here titles put the number first, NR then name, and TAG2 repeats NR for every node.
           sqltxt = "SELECT PID,ID,NR||' '||B.{lang}  AS TITLE,ICON_NAME,TAG0,TAG1,TAG2 FROM "+
                "((SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.NR,A.ID_REG AS ID_REG,'folder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,'' AS TAG2 FROM {session_schema}.ACC_JNG A WHERE A.IV = 1 AND A.ID=0) UNION "+
                "(SELECT "+                                                                   
                "CASE WHEN A.SID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.SID_P AS VARCHAR)  END AS PID,"+
                "'C'||CAST(A.SID AS VARCHAR) AS ID,"+                                                                              
                "A.NR,"+                                                                        //2
                "A.ID_REG AS ID_REG,"+                                                          //3
                "'folder' AS ICON_NAME,"+                                                       //4
                "to_char(A.MD,'{timeformat}') AS TAG0,"+                                                                              
                "CAST(A.IDC AS VARCHAR) AS TAG1,"+                                              //6
                "A.NR AS TAG2 "+                                                                //7
                "FROM {session_schema}.ACC_JNG A  "+                                                        
                "WHERE A.IV = 1 AND  ID>0) "+
                "UNION "+
                "(SELECT "+  
                "'C'||CAST(ID_G AS VARCHAR) AS PID,"+
                "'S'||CAST(ID AS VARCHAR) AS ID,"+
                "NR ,"+                                     //2
                "ID_REG,"+
                "CASE WHEN TY=0 THEN 'boss'  WHEN TY=1 THEN 'orderin'  WHEN TY=2 THEN 'project' ELSE 'prop' END AS ICON_NAME,"+
                "to_char(MD,'{timeformat}') AS TAG0,"+
                "IDC AS TAG1,"+
                "NR AS TAG2 "+
                "FROM {session_schema}.ACC_JN WHERE IV=1 AND ID_G IS NOT NULL)) A"+
                " JOIN (SELECT {lang}, ID AS ID_R FROM {session_schema}.ALL_REG) B ON A.ID_REG=B.ID_R "+                                        
                " ORDER BY 1,3,2";
           // gettree keeps its failures in its response without throwing, and the column vectors
           // are added to that response either way.
           qr = gettree(c, ht, sqltxt);
           cn.addElement("msg_name_hdr");cc.addElement(String.class);cw.addElement(new Integer(600));
           qr.addElement("cn", cn);
           qr.addElement("cc", cc);
           qr.addElement("cw", cw);
        }
        catch(Exception e)
        {
            sc.log("gettreejobnumber error", e);
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg((e.getMessage() == null)?(e.toString()):(e.getMessage()));
        }
        return qr;
    }

  // get job number list
  public  QueryResponse getlistjobnumber(Connection c, Hashtable ht)
  {
    // Lists the valid job numbers of group groupid by type 0, 1, 2 and 9, each with a connection
    // label: a partner name for type 0, an order label from ORD_OHC for type 1 and an offer label
    // from UMA_OFFR and UMA_SZG for type 2. Types 0 and 2 use inner joins, so rows without a
    // matching partner or offer are left out, and there is no branch for type 3.
    QueryResponse qr = new QueryResponse();
    String[] par={};
    try
    {
      ht.putAll(getlanglist(c,ht,"account_frm_jntype%"));
      // Titles add the number in parentheses only when NR is neither empty nor null. The type-1
      // label is NR_Y/NR_C/NR, with ' - ' and NR_SC appended when NR_SC is set: 7, AB, 15 and 2
      // give 7/AB/15 - 2.
      String sqltxt="(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,"+
      "REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'boss' AS ICONNAME,'{account_frm_jntype0}' AS account_frm_jntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
      "FROM {session_schema}.ACC_JN B JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
      "JOIN (SELECT SID,N FROM {session_schema}.v_stk_partner_lst ) C ON B.ID_CN=C.SID WHERE B.SID_G={groupid} AND B.TY=0 AND B.IV=1) "+
      "UNION "+
      "(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,"+
      "REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'orderin' AS ICONNAME,'{account_frm_jntype1}' AS account_frm_jntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
      "FROM {session_schema}.ACC_JN B JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
      "LEFT JOIN (SELECT ID,NR_Y||'/'||NR_C||'/'||CASE WHEN NR IS NULL THEN '' ELSE CAST(NR AS VARCHAR) END||CASE WHEN NR_SC IS NULL THEN '' ELSE ' - '||CAST(NR_SC AS VARCHAR) END AS N FROM {session_schema}.ORD_OHC) C ON B.ID_CN=C.ID WHERE B.SID_G={groupid} AND B.TY=1 AND B.IV=1) "+
      "UNION "+
      "(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,"+
      "REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'project' AS ICONNAME,'{account_frm_jntype2}' AS account_frm_jntype,C.N AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
      "FROM {session_schema}.ACC_JN B JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
      "JOIN (SELECT CC.ID,CC.EV||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N FROM {session_schema}.UMA_OFFR CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID) C ON B.ID_CN=C.ID WHERE B.SID_G={groupid} AND B.TY=2 AND B.IV=1) "+
      "UNION "+
      "(SELECT CAST(B.ID AS VARCHAR) AS ID,CAST(B.SID AS VARCHAR) AS TAG2,"+
      "REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,'prop' AS ICONNAME,'{account_frm_jntype9}' AS account_frm_jntype,'' AS account_frm_connect,B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
      "FROM {session_schema}.ACC_JN B JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
      "WHERE B.SID_G={groupid} AND B.TY=9 AND B.IV=1) "+
      " ORDER BY 2,1";
      // gettable's response is returned directly; gettable keeps its own failures in that response
      // instead of throwing.
      return gettable(c,ht,sqltxt,"account_frm_inlistjn");
    }
    catch (Exception e)
    {
      sc.log("getlistjobnumber error",e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
      return qr;
    }
  }
  
  // get other job number list - not in group
  public  QueryResponse getotherlistjobnumber(Connection c, Hashtable ht)
  {
    // Lists the valid job numbers with no group, all types in one query, with icon and caption
    // chosen by a CASE on the type; gettable still requires groupid in ht.
    QueryResponse qr = new QueryResponse();
    String[] par={};
    try
    {
      ht.putAll(getlanglist(c,ht,"account_frm_jntype%"));
      String sqltxt="SELECT CAST(B.ID AS VARCHAR) AS ID,REG.{lang}||CASE WHEN B.NR<>'' AND B.NR IS NOT NULL THEN ' ('||B.NR||')' ELSE '' END AS TITLE,"+
      "CASE WHEN B.TY=0 THEN 'boss' "+
      " WHEN B.TY=1 THEN 'orderin' "+
      " WHEN B.TY=2 THEN 'project' ELSE 'prop' END AS ICONNAME,"+
      "CASE WHEN B.TY=0 THEN '{account_frm_jntype0}' "+
      " WHEN B.TY=1 THEN '{account_frm_jntype1}' "+
      " WHEN B.TY=2 THEN '{account_frm_jntype2}' ELSE '{account_frm_jntype9}' END AS account_frm_jntype,"+
      "B.CMT AS msg_note_hdr,to_char(B.MD,'{timeformat}') AS TAG0,CAST(B.IDC AS VARCHAR) AS TAG1 "+
      "FROM {session_schema}.ACC_JN B JOIN (SELECT ID AS ID_R,{lang} FROM {session_schema}.ALL_REG) REG ON B.ID_REG=REG.ID_R "+
      "WHERE B.SID_G IS NULL AND B.IV=1 "+
      "ORDER BY 2,1";
      return gettable(c,ht,sqltxt,"account_frm_notinlistjn");
    }
    catch (Exception e)
    {
      sc.log("getotherlistjobnumber error",e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
      return qr;
    }
  }

  // get data job number
  public  QueryResponse getdatajobnumber(Connection c, Hashtable ht)
  {
    // Loads one valid job number into an acc_jobnumber and fills db_connect with a label for its
    // connected item, chosen by type: a partner name for 0, an order label for 1, a project label
    // for 2. Each lookup has its own catch, so a missing or failing connected record only leaves
    // db_connect empty and the job number is still returned.
    QueryResponse qr = new QueryResponse();
    String[] pars = {"id"};
    String sqltxt_getdata_jobnumber = "SELECT CAST(A.ID AS VARCHAR) AS id,A.NR AS number,CAST(A.SID AS VARCHAR) AS sid,"+
             "CAST(A.ID_G AS VARCHAR) AS groupid,CAST(A.SID_G AS VARCHAR) AS groupsid,"+
             "CAST(A.ID_CN AS VARCHAR) AS connect_id,A.IDC AS idc,CAST(A.ID_REG AS VARCHAR) AS id_reg,"+
             "B.{lang} AS name,"+
             "CAST(A.TY AS VARCHAR) AS jobnumbertype_id,"+
             "A.CMT AS note,to_char(A.MD,'{timeformat}') AS lastmod_date,C.N AS lastmoduser "+
             "FROM {session_schema}.ACC_JN A "+
             "JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID "+
             "JOIN {session_schema}.LAW_U C ON A.ID_UM=C.ID WHERE A.IV = 1 AND A.ID = {id}";

    try
    {
      if (pars==null) throw new Exception("empty_parameter");
      for (int i=0,len=pars.length ; i<len; i++)
        if (ht.get(pars[i])==null) throw  new Exception ("empty_parameter");

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      Hashtable origdataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_jobnumber,ht));
      if ((origdataht==null) || (origdataht.get("number")==null) || (origdataht.get("idc")==null))
        throw new Exception ("msg_data_changed");

      acc_jobnumber jobnumber = new acc_jobnumber(origdataht);

      // get partner data
      if (jobnumber.db_jobnumbertype_id.compareTo("0")==0)
      {
        Hashtable partnerht = new Hashtable();
        storeSessionParam(ht,partnerht);
        // The partner is found by SID among valid STK_P rows; a missing row makes partner null,
        // and the inner catch turns the resulting exception into an empty label.
        partnerht.put("sid",jobnumber.db_connect_id);
        String sqltext_get_partner= "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,"+
            "CAST(CD AS VARCHAR) AS stkpartner_frm_fid "+
            "FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}";
        try
        {
          Hashtable partner = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltext_get_partner,partnerht));
          jobnumber.db_connect = (String)partner.get("n");
        }
        catch (Exception e)
        {
          jobnumber.db_connect = "";
        }
      }

      // get order data
      if (jobnumber.db_jobnumbertype_id.compareTo("1")==0)
      {
        Hashtable partnerht = new Hashtable();
        storeSessionParam(ht,partnerht);
        partnerht.put("headid",jobnumber.db_connect_id);
        // The table name is supplied as a placeholder value, so {headtablename} becomes ORD_OHC
        // and {headid} the connected id.
        partnerht.put("headtablename","ORD_OHC");
        String sqltext = "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,"+
              "NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,"+
              "CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,"+
              "CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,"+
              "CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,"+
              "CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,"+
              "CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,"+
              "CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,"+
              "to_char(DR,'{dateformat}') AS date_receipt,ST AS status,"+
              "CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,"+
              "CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,"+
              "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}";
        try
        {
          Hashtable orderht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltext,partnerht));
          // Example: number_year 7, number_code AB, number 15 and nr_sc 2 give 7/AB/15 - 2; an
          // empty or missing nr_sc adds nothing.
          String nr_sc="";
          if ((orderht.get("nr_sc")!=null)&&(orderht.get("nr_sc").toString().trim().length()>0))
          {
            nr_sc = " - "+orderht.get("nr_sc").toString();
          }
          // number_year /number_code /number nr_sc
          jobnumber.db_connect = (String)orderht.get("number_year")+"/"+ 
             (String)orderht.get("number_code")+"/"+ 
             (String)orderht.get("number")+
             nr_sc;
        }
        catch (Exception e)
        {
          sc.log(" error ",e);
          jobnumber.db_connect = "";
        }
      }

      // get project data
      if (jobnumber.db_jobnumbertype_id.compareTo("2")==0)
      {
        Hashtable partnerht = new Hashtable();
        storeSessionParam(ht,partnerht);
        partnerht.put("umaoffr_frm_offr_id",jobnumber.db_connect_id);
        partnerht.put("headtablename","ORD_OHC");
        String sqltext = "SELECT A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,A.ID_UE, to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD, to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD, ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID WHERE A.ID = {umaoffr_frm_offr_id}";
        try
        {
          Hashtable orderht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltext,partnerht));
          // The offer's cs_id selects its UMA_SZG row, whose sc text is the second part of the
          // label.
          String csopkod = orderht.get("cs_id").toString();
          partnerht.put("id",csopkod);
          String sqlsz="SELECT SC FROM {session_schema}.UMA_SZG WHERE ID={id}";
          Hashtable szght = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqlsz,partnerht));

          // keep the last six digits, left-padded with zeros
          String id_sz="000000"+orderht.get("id_sz").toString();
          // Examples: id_sz 42 gives 00000042, length 8, start 2, so 000042; id_sz 1234567 gives a
          // 13-character string, start 7, so only 234567 is kept.
          int len_id_sz= id_sz.length();
          int bindex = (len_id_sz>6) ? len_id_sz-6: 0;
          sc.log("bindex="+bindex);
          sc.log("len_id_sz="+len_id_sz);
          
          
          // The label is ev/sc/six-digit number/nms; ev 5, sc K, id_sz 42 and nms x give
          // 5/K/000042/x.
          jobnumber.db_connect = orderht.get("ev").toString()+"/"+
                                 (String)szght.get("sc")+"/"+
                                 id_sz.substring(bindex,len_id_sz)+"/"+
                                 orderht.get("nms");
        }
        catch (Exception e)
        {
          sc.log(" error ",e);
          jobnumber.db_connect = "";
        }
      }
      
      // set the used flag
      jobnumber.db_used="1";

      qr.addElement("jobnumber",jobnumber);
    }
    catch (Exception e)
    {
      sc.log("getdatajobnumber error",e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
    }
    return qr;
  }


  // get data job number group with first level subgroup
  public  QueryResponse getdatajobnumbergroup(Connection c, Hashtable ht)
  {
    // Job-number counterpart of getdatabooknumbergroup: reads the valid ACC_JNG row with SID
    // groupid, whose registry row has ID_DIC 52, into the response table, and sets isnumbermod to
    // "0" when any valid child group or job number exists, otherwise "1".
    QueryResponse qr = new QueryResponse();
    String[] pars = {"groupid","group_lastmd"};
    String isnumbermod="1";
    try
    {
      if (pars==null) throw new Exception("empty_parameter");
      for (int i=0;i<pars.length;i++)
        if (ht.get(pars[i])==null) throw new Exception("empty_parameter");
      ht.put("sid",ht.get("groupid"));
      ht.put("lastmoddate",ht.get("group_lastmd"));
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,"+
      "CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name "+
      "FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 "+
      "AND A.IV = 1 AND A.SID = {sid}",ht));
      if ((res==null)||(res.get("id")==null)) throw new Exception("");
      qr.setHt(res);
      // the number is modifiable only if the group has no subgroups and no job numbers
      Hashtable res2 = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "+
              "CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,"+
              "CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,"+
              "CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD " +
              "FROM {session_schema}.ACC_JNG "+
              "WHERE IV = 1 AND SID_P = {sid}", ht));
      // A single child group is enough to set "0"; the job-number check below can only set it to
      // "0" as well, never back to "1".
      if ((res2!=null)&&(res2.get("id")!=null)) isnumbermod="0";
      res2 = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,"+
              "CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,"+
              "CMT AS note,to_char(MD,'{timeformat}') AS MD "+
              "FROM {session_schema}.ACC_JN WHERE IV = 1 AND SID_G = {sid}", ht));
      if ((res2!=null)&&(res2.get("id")!=null)) isnumbermod="0";
      qr.addElement("isnumbermod",isnumbermod);
    }
    catch (Exception e)
    {
      sc.log("getdatajobnumbergroup error",e);
      qr = new QueryResponse();
      qr.setStatus("4");
      qr.setSuccess(false);
      qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
    }
    return qr;
  }

    /**
     Új feladatszámcsoport elkészítése
    */
    public QueryResponse newjobnumbergroup(Connection c, Hashtable ht) {

        // Creates a job-number group under the group whose SID is groupid. The name must be unused
        // among valid job-number groups and job numbers, a registry row is written with the name
        // in all six languages, the number must be unused and start with the parent's, and the
        // code follows the parent's newest child group. One transaction covers all writes.
        QueryResponse qr = new QueryResponse();

        String[] pars = {"groupid", "name", "note", "number"};
        String idc_name = "jobnumbername";
        String regentity = "jobnumber";

        String out_newid = "-1";

        String sqltxt = "INSERT INTO {session_schema}.ACC_JNG (ID,SID_P,ID_P,SID,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_ACC_JNG),{sid_parent},{id_parent},GEN_ID({session_schema}.S_ACC_JNG),'{idc}','{number}',{id_reg},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
        String sqltxt2 = "(SELECT ID FROM {session_schema}.ACC_JNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) UNION (SELECT ID FROM {session_schema}.ACC_JN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
        String sqltxt3 = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 AND A.IV = 1 AND A.SID = {sid}";
        // Only child groups in ACC_JNG are read for the code, not job numbers, so groups and job
        // numbers under one parent draw their codes separately.
        String sqltxt4 = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JNG WHERE SID_P = {sid})";


        try {
            if (pars==null) throw new Exception("empty_parameter");
            int len = pars.length;
            for (int i = 0; i< len; i++)
                if (ht.get(pars[i])==null) throw new Exception("empty_parameter");

            String systemdate = getsysdate((String) ht.get("lang"));
            if (systemdate==null) systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);


            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            if (regentity==null) throw new Exception("empty_parameter");

            Hashtable reght = new Hashtable();
            reght.putAll(ht);
            reght.put("entity", regentity);
            reght.put("idc", idc_name);
            reght.put("dictlang",ht.get("lang"));

            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                    "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')",reght));
            if (res!=null && res.get("id")!=null)
                throw new Exception("msg_name_exist");


            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'", reght));
            if (ret==-1) throw new Exception("msg_dbopfailed");
            out_newid = String.valueOf(ret);
            ht.put("id_reg",out_newid);

            // SID_P of the new group is the parent's SID exactly as the caller sent it in groupid;
            // ID_P comes from the parent row read below.
            ht.put("sid_parent",ht.get("groupid"));

            // An empty number skips the uniqueness check, so unnumbered groups can exist side by
            // side.
            if (((String) ht.get("number")).length() > 0) {
                res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt2,ht));
                if (res!=null && res.get("id")!=null)
                    throw new Exception("msg_number_exist");
            }

            Hashtable parentht = new Hashtable();
            storeSessionParam(ht,parentht);
            parentht.put("sid", ht.get("groupid"));
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt3,parentht));
            if (res==null || res.get("number")==null || res.get("idc")==null)
                throw new Exception("msg_dbopfailed");
            String parentid = (String) res.get("id");
            String parentnumber = (String) res.get("number");
            String parentidc = (String) res.get("idc");

            String number = (String) ht.get("number");
            ht.put("id_parent",parentid);
            // With parent number 30, 301 passes and 401 is refused with msg_accountnumberdeniedjn;
            // a parent without a number accepts anything.
            if ((number.trim().compareTo("")!=0 || parentnumber.trim().compareTo("")!=0) && !number.startsWith(parentnumber))
                throw new Exception ("msg_accountnumberdeniedjn");

            String lastchildidc = null;
            parentht.put("sid_p",ht.get("groupid"));
            // The newest child group's code sets the next one: parent code 8 with newest child 83
            // gives 84, and no child gives 80.
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt4,parentht));
            if (res!=null && res.get("idc") != null)
                lastchildidc = (String) res.get("idc");
            String idc = nextidcforjobnumber(parentidc, lastchildidc);
            ht.put("idc", idc);

            ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
            if (ret==-1) throw new Exception("msg_dbopfailed");
            out_newid = String.valueOf(ret);
            qr.addElement("newid", out_newid);

            c.commit();

        }
        catch(Exception e) {
            sc.log("newjobnumbergroup error", e);
            try {
                c.rollback();
            }
            catch(SQLException e1) {}
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
        }


        return qr;
    }

    /**
     * Returns the parent's code with one more character appended: '0' when there is no child code
     * yet, otherwise the last character of the newest child's code raised by one. Parent 4 with
     * child 47 gives 48; parent 4 with no child gives 40. Callers check that parentidc is not null
     * before calling, since StringBuffer cannot be built from null.
     */
    private String nextidcforjobnumber(String parentidc, String lastchildidc) {
        char nextchar = '0';
        StringBuffer sb = new StringBuffer(parentidc);

        sc.log("parentidc=" + parentidc + " lastchildidc=" + lastchildidc);
        if (lastchildidc == null || lastchildidc.trim().compareTo("") == 0)
            return (sb.append(nextchar)).toString();

        try {
            // A blank child code returned earlier, so the code here has at least one character;
            // the increment works on the character value, turning '3' into '4' and 'a' into 'b'.
            nextchar = lastchildidc.charAt(lastchildidc.length()-1);
            nextchar++;
        }
        catch (Exception e) {}
        sc.log("nextchar=" + nextchar + "|");
        return (sb.append(nextchar)).toString();
    }

    /**
     Feladatszámcsoport módosítása
    */
    public QueryResponse modjobnumbergroup(Connection c, Hashtable ht) {

        // Edits a job-number group the same way modbooknumbergroup edits a book-number group:
        // unchanged name, note and number return at once; otherwise the version matching
        // group_lastmd is dropped, a new registry row and a new version with the same SID are
        // written, and valid child groups and job numbers get the new ID.
        QueryResponse qr = new QueryResponse();

        String[] pars = {"groupid","name","note","number"};
        String idc_name = "jobnumbername";
        String regentity = "jobnumber";

        String out_newid = "-1";

        // új csoport létrehozása
        String sqltxt_newjobnumbergroup = "INSERT INTO {session_schema}.ACC_JNG (ID,SID_P,ID_P,SID,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT GEN_ID({session_schema}.S_ACC_JNG),SID_P,ID_P,SID,'{idc}','{number}',{id_reg},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.ACC_JNG WHERE SID={sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JNG WHERE SID={sid})";
        // The name and number checks in this method run after the drop, so the group's own retired
        // values no longer count as taken.
        String sqltxt_jobnumbergroup_check = "(SELECT ID FROM {session_schema}.ACC_JNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) UNION (SELECT ID FROM {session_schema}.ACC_JN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
        String sqltxt_getdata_jobnumbergroup = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 AND A.IV = 1 AND A.SID = {sid}";
        String sqltxt_getsamename_jobnumbergroup = "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";
        String sqltxt_jobnumbergroup_updatepartnersid = "UPDATE {session_schema}.ACC_JNG SET ID_P={newid}, MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_P = {sid}";
        String sqltxt_asqltxt_jobnumber_updategroupsid = "UPDATE {session_schema}.ACC_JN SET ID_G={newid}, MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_G = {sid}";
        String sqltxt4 = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JNG WHERE SID_P = {sid})";


        try {
            if (pars==null) throw new Exception("empty_parameter");
            int len = pars.length;
            for (int i = 0; i< len; i++)
                if (ht.get(pars[i])==null) throw new Exception("empty_parameter");

            ht.put("sid",ht.get("groupid"));
            ht.put("lastmoddate",ht.get("group_lastmd"));

            String systemdate = getsysdate((String) ht.get("lang"));
            if (systemdate==null) systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);


            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            if (regentity==null) throw new Exception("empty_parameter");

            Hashtable origdataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_jobnumbergroup,ht));
            if (origdataht == null || origdataht.get("number") == null  || origdataht.get("idc")==null)
                throw new Exception ("msg_dbopfailed");
            // Only the stored values are trimmed before comparing, so a request value with extra
            // spaces counts as a change.
            if (((String) origdataht.get("name")).trim().compareTo((String) ht.get("name"))==0 &&
                ((String) origdataht.get("note")).trim().compareTo((String) ht.get("note"))==0 &&
                ((String) origdataht.get("number")).trim().compareTo((String) ht.get("number"))==0)
                return qr;

            // group_lastmd is not in pars either; its copy into lastmoddate above needs a non-null
            // value, and here zero rows means the version the caller read is no longer current.
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_JNG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND SID = {sid}",ht));
            if (ret <= 0) throw new Exception("msg_dbopfailed");

            Hashtable reght = new Hashtable();
            reght.putAll(ht);
            reght.put("entity", regentity);
            reght.put("idc", idc_name);
            reght.put("dictlang",ht.get("lang"));

            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getsamename_jobnumbergroup,reght));
            if (res!=null && res.get("id")!=null)
                throw new Exception("msg_name_exist");


            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'",reght));
            if (ret == -1) throw new Exception("msg_dbopfailed");
            out_newid = String.valueOf(ret);
            ht.put("id_reg",out_newid);

            res = (((String)ht.get("number")).trim().length()>0) ? SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_check,ht)) : null;
            if (res != null && res.get("id")!=null)
                throw new Exception("msg_number_exist");

            Hashtable parentht = new Hashtable();
            storeSessionParam(ht,parentht);
            // The parent comes from the stored sid_parent, not from the request, so the group
            // stays under its parent.
            parentht.put("sid", origdataht.get("sid_parent"));
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_jobnumbergroup,parentht));
            if (res == null || res.get("number") == null || res.get("idc") == null)
                throw new Exception ("msg_dbopfailed");
            String parentsid = (String) res.get("sid");
            String parentnumber = (String) res.get("number");
            String parentidc = (String) res.get("idc");

            String number = (String) ht.get("number");
            if ((number.trim().compareTo("")!=0 || parentnumber.trim().compareTo("")!=0) && !number.startsWith(parentnumber))
                throw new Exception ("msg_accountnumberdeniedjn");


            String lastchildidc = null;
            parentht.put("sid_p",ht.get("groupid"));
            // sqltxt4 reads {sid}, here the parent's SID, so the code follows the parent's newest
            // child group: parent 2 with child 25 gives 26.
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt4,parentht));
            if (res!=null && res.get("idc") != null)
                lastchildidc = (String) res.get("idc");
            String idc = nextidcforjobnumber(parentidc, lastchildidc);
            ht.put("idc", idc);

            ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newjobnumbergroup,ht));
            if (ret==-1) throw new Exception("msg_dbopfailed");
            out_newid = String.valueOf(ret);
            ht.put("newid", out_newid);
            qr.addElement("newid", out_newid);

            // The link updates run after the insert because they need newid; a zero count means no
            // children and is accepted.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_updatepartnersid, ht));
            if (ret<0) throw new Exception("msg_dbopfailed");
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_asqltxt_jobnumber_updategroupsid, ht));
            if (ret<0) throw new Exception("msg_dbopfailed");

            c.commit();


        }
        catch(Exception e) {
            sc.log("modjobnumbergroup error", e);
            try {
                c.rollback();
            }
            catch(SQLException e1) {}
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
        }

        return qr;
    }


    /**
     Feladatszámcsoport érvénytelenítése
    */
    public QueryResponse invalidatejobnumbergroup(Connection c, Hashtable ht) {

        // Invalidates a job-number group only when it has no valid child group
        // (msg_accountjnhaveg) and no valid job number (msg_accountjnhavejn), then drops it by SID
        // and group_lastmd.
        QueryResponse qr = new QueryResponse();

        String[] pars = {"groupid","group_lastmd"};

        try {
            if (pars==null) throw new Exception("empty_parameter");
            for (int i = 0; i<pars.length; i++)
                if (ht.get(pars[i])==null) throw new Exception("empty_parameter");

            String systemdate = getsysdate((String) ht.get("lang"));
            if (systemdate==null) systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);

            ht.put("sid",ht.get("groupid"));
            ht.put("lastmoddate",ht.get("group_lastmd"));

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // The child checks run in the same transaction as the drop, before the drop statement.
            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JNG WHERE IV = 1 AND SID_P = {sid}",ht));
            if (res != null && res.get("id") != null)
                throw new Exception("msg_accountjnhaveg");
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JN WHERE IV = 1 AND SID_G = {sid}",ht));
            if (res != null && res.get("id") != null)
                throw new Exception("msg_accountjnhavejn");


            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_JNG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND SID = {sid}",ht));
            if (ret <= 0) throw new Exception("msg_dbopfailed");
            c.commit();
        }
        catch(Exception e) {
            sc.log("invalidatejobnumbergroup error", e);
            try {c.rollback();}
            catch(SQLException e1) {}
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
        }       
        
        return qr;
    }
	

	//=================================================================== NEW JOBNUMBER ============================================
	public QueryResponse newjobnumber(Connection conn,Hashtable session_params){
		// Creates a job number under the group whose SID is groupid, storing type, connected id
		// and note from the request. The steps match newbooknumber, except that a blank connect_id
		// is not converted here, so the caller has to send a value usable unquoted in SQL, such as
		// NULL or a number. The code follows the group's newest job number.
		QueryResponse qr = new QueryResponse();
		

		// input parameters list
		String[] pars = {"groupid", "name", "note", "number", "connect_id", "jobnumbertype_id"};
		String idc_name = "jobnumbername";
		String regentity = "jobnumber";

		// output parameters
		String out_newid = "-1";

		// SQL texts
		String sqltxt_newjobnumber = "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_ACC_JN),'{number}',GEN_ID({session_schema}.S_ACC_JN),{groupid},{groupsid},{connect_id},'{idc}',{id_reg},{jobnumbertype_id},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)" ;
		String sqltxt_jobnumber_getsamename = "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";
		String sqltxt_jobnumbergroup_check = "(SELECT ID FROM {session_schema}.ACC_JNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) UNION (SELECT ID FROM {session_schema}.ACC_JN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
		String sqltxt_getdatajobnumbergroup = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 AND A.IV = 1 AND A.SID = {sid}";
		String sqltxt_jobnumbergroup_getidc_forlastitem = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JN WHERE SID_G = {sid})";
		try {
			if(pars == null) throw new Exception("empty_parameter");
			int len = pars.length;
			for(int i=0;i<len;i++){
				if(session_params.get(pars[i])==null) throw new Exception("empty_parameter");	
			}	
			String systemdate = bl_account_services.getsysdate((String)session_params.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			session_params.put("systemdate", systemdate);
			conn.setAutoCommit(false);
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			if(regentity == null) throw new Exception("empty_parameter");
			{
				// The braces only scope reght and res to the name check and the registry insert.
				Hashtable reght = new Hashtable();
				
				// create next tuple in a registration table.
				reght.putAll(session_params);
				reght.put("entity", regentity);
				reght.put("idc", idc_name);
				reght.put("dictlang",session_params.get("lang"));
				//jobnumber name already exist ?
				Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumber_getsamename,reght));
				if((res != null) && (res.get("id")!=null)){
					throw new Exception("msg_name_exist");
				}
				long ret = SQLE.executeInsert(dbl_sqltxt.decoder(
						"INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'"
						,reght
				));
				if(ret==-1){
					throw new Exception("msg_dbopfailed");
				}		
				out_newid = String.valueOf(ret);
				session_params.put("id_reg", out_newid);
			}
			//number given ?
			if(((String)session_params.get("number")).trim().length()>0){
				// Unlike the name check, this runs only for a non-blank number, so unnumbered job
				// numbers can coexist.
				Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_check,session_params));
				if((res != null) && (res.get("id")!=null)){
					throw new Exception("msg_number_exist");
				}	
			}
			
			//beolvassuk a parent jobnumber group adatait
			Hashtable parentht = new Hashtable();
			storeSessionParam(session_params, parentht);
			parentht.put("sid", session_params.get("groupid"));
			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatajobnumbergroup, parentht));
			if((res == null) || (res.get("number") == null) || (res.get("idc") == null)){
				throw new Exception("msg_dbopfailed");
			}
			String parentid = (String)res.get("id");
			String parentsid = (String)res.get("sid"); 
			String parentnumber = (String)res.get("number");	
			String parentidc = (String)res.get("idc");
			//jobnumber must start with the group number
			String number = (String)session_params.get("number");	
			session_params.put("id_parent", parentid);
			
			// With group number 30, job number 301 passes and 401 is refused; a group without a
			// number accepts anything.
			if(((number.trim().compareTo("") != 0) || (parentnumber.trim().compareTo("") != 0)) && !number.startsWith(parentnumber)){
				throw new Exception("msg_accountnumberdeniedjn");
			}
			
            //getlast child idc
			String lastchildidc = null;
			parentht.put("sid_p", session_params.get("groupid"));
			// The group's newest ACC_JN row by ID, valid or not, supplies the last code: group
			// code 6 with newest child 62 gives 63.
			res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_getidc_forlastitem, parentht));
			if((res != null) && (res.get("idc")!=null)){
				lastchildidc = (String)res.get("idc");
			}
			String idc = nextidcforjobnumber(parentidc,lastchildidc);//jobnumber idc
			session_params.put("idc", idc);
			// groupid and groupsid are replaced by the parent's database id and sid just before
			// the insert writes them into ID_G and SID_G.
			session_params.put("groupsid", parentsid);
			session_params.put("groupid", parentid);
			//create record
			long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newjobnumber,session_params));
			if(ret==-1){
				throw new Exception("msg_dbopfailed");
			}
			out_newid = String.valueOf(ret);
			qr.addElement("newid", out_newid);
			conn.commit();
		} catch (Exception ro) {
			sc.log("newjobnumber error",ro);		
			try { conn.rollback();	} catch (SQLException e) {	}
			qr = new QueryResponse();
			qr.setStatus("4"); // java error
			qr.setSuccess(false);
			qr.setMsg((ro.getMessage() == null) ? ro.toString() :ro.getMessage());
		} 
		return qr;
	}
	
	
	//=================================================================== MODIFY JOBNUMBER ============================================
	public QueryResponse modjobnumber(Connection conn,Hashtable session_params){
		// Edits a job number by dropping the version that matches lastmoddate and inserting a new
		// version with the same SID, group, connected id and type. The connected id and type must
		// equal the stored ones, a blank connect_id being turned into the text NULL before that
		// comparison, and nothing is written when name, note and number are unchanged.
		QueryResponse qr = new QueryResponse();
		

		// input parameters list
		String[] pars = {"id", "groupid", "name", "note", "number", "connect_id", "jobnumbertype_id"};
		String idc_name = "jobnumbername";
		String regentity = "jobnumber";

		// output parameters
		String out_newid = "-1";

		// SQL texts
		String sqltxt_newjobnumber_fromold = "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT "+
		                                     " GEN_ID({session_schema}.S_ACC_JN),'{number}',SID,ID_G,SID_G,ID_CN,'{idc}',{id_reg},TY,'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.ACC_JN WHERE ID={id}" ;
		String sqltxt_jobnumber_getsamename = "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";
		String sqltxt_jobnumbergroup_check = "(SELECT ID FROM {session_schema}.ACC_JNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) UNION (SELECT ID FROM {session_schema}.ACC_JN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
		String sqltxt_getdatajobnumbergroup = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 AND A.IV = 1 AND A.SID = {sid}";
		String sqltxt_jobnumbergroup_getidc_forlastitem = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JN WHERE SID_G = {sid})";
		String sqltxt_getdata_jobnumber = "SELECT CAST(A.ID AS VARCHAR) AS id,A.NR AS number,CAST(A.SID AS VARCHAR) AS sid,CAST(A.ID_G AS VARCHAR) AS groupid,CAST(A.SID_G AS VARCHAR) AS groupsid,CAST(A.ID_CN AS VARCHAR) AS connect_id,A.IDC AS idc,CAST(A.ID_REG AS VARCHAR) AS id_reg,B.{lang} AS name,CAST(A.TY AS VARCHAR) AS jobnumbertype_id,A.CMT AS note,to_char(A.MD,'{timeformat}') AS lastmod_date,C.N AS lastmoduser FROM {session_schema}.ACC_JN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID JOIN {session_schema}.LAW_U C ON A.ID_UM=C.ID WHERE A.IV = 1 AND A.ID = {id}";
		String sqltxt_jobnumber_drop = "UPDATE {session_schema}.ACC_JN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		try {
			if(pars == null) throw new Exception("empty_parameter");
			int len = pars.length;
			for(int i=0;i<len;i++){
				if(session_params.get(pars[i])==null) throw new Exception("empty_parameter");	
			}	
			if(((String)session_params.get("connect_id")).trim().compareTo("")==0) session_params.put("connect_id", "NULL");
			String systemdate = bl_account_services.getsysdate((String)session_params.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			session_params.put("systemdate", systemdate);
			conn.setAutoCommit(false);
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			if(regentity == null) throw new Exception("empty_parameter");
			
			//get data 
			Hashtable reght = new Hashtable();
			reght.putAll(session_params);
			reght.put("entity", regentity);
			reght.put("idc", idc_name);
			Hashtable origdataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_jobnumber,session_params));
			
			// not exist or changed
			if((origdataht == null) || (origdataht.get("number") == null) || (origdataht.get("idc")==null)) throw new Exception("msg_data_changed");
			// cn id changed
			if(((String)origdataht.get("connect_id")).trim().compareTo((String)session_params.get("connect_id"))!=0) throw new Exception("msg_accountjnnotmod_cnid");
			// type changed
			if(((String)origdataht.get("jobnumbertype_id")).trim().compareTo((String)session_params.get("jobnumbertype_id"))!=0) throw new Exception("msg_accountjnnotmod_type");
			
			//=======================================================================nothing changed??
			
			if(((String)origdataht.get("name")).trim().compareTo((String)session_params.get("name"))==0 &&
			   ((String)origdataht.get("note")).trim().compareTo((String)session_params.get("note"))==0 &&
			   ((String)origdataht.get("number")).trim().compareTo((String)session_params.get("number"))==0
			     ) return qr;
			
			//=======================================================================
			
			//drop element 
			long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_jobnumber_drop, session_params));
			// Dropping first lets the name and number checks that follow ignore this job number's
			// old values, which now have IV = 0.
			if(ret <= 0) throw new Exception("msg_dbopfailed");// elementet nem sikerult droppolni
			
			
			//redo new 
			
			
			
			{
				//create next tuple in a registration table.
				
				
				reght.put("dictlang",session_params.get("lang"));
				//jobnumber name already exist ?
				Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumber_getsamename,reght));
				if((res != null) && (res.get("id")!=null)){
					throw new Exception("msg_name_exist");
				}
				ret = SQLE.executeInsert(dbl_sqltxt.decoder(
						"INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'"
						,reght
				));
				if(ret==-1){
					throw new Exception("msg_dbopfailed");
				}		
				out_newid = String.valueOf(ret);
				session_params.put("id_reg", out_newid);
			}
			//number already exist ?
			
				Hashtable res = (((String)session_params.get("number")).trim().length()>0) ? SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_check,session_params)) : null;
				if((res != null) && (res.get("id")!=null)){
					throw new Exception("msg_number_exist");
				}	
			
			
			//beolvassuk a parent jobnumber group adatait
			Hashtable parentht = new Hashtable();
			storeSessionParam(session_params, parentht);
			// The parent group is read again from the request's groupid, and the code is
			// recomputed from its newest job number, which may be this item's retired version: old
			// code 52 then yields 53.
			parentht.put("sid", session_params.get("groupid"));
			res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatajobnumbergroup, parentht));
			if((res == null) || (res.get("number") == null) || (res.get("idc") == null)){
				throw new Exception("msg_dbopfailed");
			}
			String parentid = (String)res.get("id");
			String parentsid = (String)res.get("sid"); 
			String parentnumber = (String)res.get("number");	
			String parentidc = (String)res.get("idc");
			//jobnumber must start with the group number
			String number = (String)session_params.get("number");	
			session_params.put("id_parent", parentid);
			
			if(((number.trim().compareTo("") != 0) || (parentnumber.trim().compareTo("") != 0)) && !number.startsWith(parentnumber)){
				throw new Exception("msg_accountnumberdeniedjn");
			}
			
            //getlast child idc
			String lastchildidc = null;
			parentht.put("sid_p", session_params.get("groupid"));
			res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_getidc_forlastitem, parentht));
			if((res != null) && (res.get("idc")!=null)){
				lastchildidc = (String)res.get("idc");
			}
			String idc = nextidcforjobnumber(parentidc,lastchildidc);//jobnumber idc
			session_params.put("idc", idc);
			session_params.put("groupsid", parentsid);
			session_params.put("groupid", parentid);
			
			//create the new item
			ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newjobnumber_fromold,session_params));
			// SID, ID_G, SID_G, ID_CN and TY came from the old row by id; number, code, registry
			// id and note came from the request.
			if(ret==-1){
				throw new Exception("msg_dbopfailed");
			}
			out_newid = String.valueOf(ret);
			qr.addElement("newid", out_newid);
			conn.commit();
		} catch (Exception ro) {
			sc.log("modjobnumber error",ro);		
			try { conn.rollback();	} catch (SQLException e) {	}
			qr = new QueryResponse();
			qr.setStatus("4"); // java error
			qr.setSuccess(false);
			qr.setMsg((ro.getMessage() == null) ? ro.toString() :ro.getMessage());
		} 
		return (qr);
	}

	//=================================================================== INVALIDATE JOBNUMBER ============================================
	
	public QueryResponse invalidatejobnumber(Connection conn,Hashtable session_params){
		// Invalidates one job number when its MD still equals lastmoddate; a zero-row result,
		// whether stale or already invalid, is rolled back and reported as msg_dbopfailed.
		QueryResponse qr = new QueryResponse();
		

		// input parameters list
		String[] pars = {"id", "lastmoddate"};
		// SQL texts
		String sqltxt_jobnumber_drop = "UPDATE {session_schema}.ACC_JN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
		try {
			if(pars == null) throw new Exception("empty_parameter");
			for(int i=0;i<pars.length;i++){
				if(session_params.get(pars[i])==null) throw new Exception("empty_parameter");	
			}	
			String systemdate = bl_account_services.getsysdate((String)session_params.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			session_params.put("systemdate", systemdate);
			conn.setAutoCommit(false);
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			
			//drop element 
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_jobnumber_drop, session_params));
			if(ret <= 0) throw new Exception("msg_dbopfailed");// elementet nem sikerult droppolni
			
			conn.commit();
		} catch (Exception ro) {
			sc.log("invalidatejobnumber error",ro);		
			try { conn.rollback();	} catch (SQLException e) {	}
			qr = new QueryResponse();
			qr.setStatus("4"); // java error
			qr.setSuccess(false);
			qr.setMsg((ro.getMessage() == null) ? ro.toString() :ro.getMessage());
		} 
		return (qr);
	}
	
	// static functions =>


	// get langlist 
	public static Hashtable getlanglist(Connection conn,Hashtable session_params,String idc){
		
		// Returns a table pairing, by index, the attrib and name vectors of a combo query over
		// ALL_LN rows whose name contains idc, titled in the session language or in HUN when that
		// column is null. Callers merge the result into their parameters so captions such as
		// {account_frm_jntype0} fill the templates. Any failure is swallowed and yields an empty
		// or partial table.
		Hashtable langht = new Hashtable();
		Hashtable out_ht = new Hashtable();
		storeSessionParam(session_params,langht);
		langht.put("lang", session_params.get("lang"));
		langht.put("session_sessionid", session_params.get("session_sessionid"));
		// idc is placed inside '%…%', so a trailing % as in account_frm_jntype% only adds another
		// wildcard, and names containing the text anywhere match.
		langht.put("search_name", idc);
		
		try{
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			Hashtable combo_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder("SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE name LIKE '%{search_name}%' ORDER BY 1",langht),null);
			if(combo_ht==null) throw new Exception("msg_dbopfailed");
			// get out vectors
			Vector v_id = (Vector)combo_ht.get("attrib");
			// The two vectors are paired by index; if the name vector is shorter, the loop stops
			// with an exception and the pairs added so far are returned.
			Vector v_name = (Vector)combo_ht.get("name");
			// package list
			for(int i = 0;i < v_id.size();i++){ out_ht.put( v_id.elementAt(i),  v_name.elementAt(i)); }
		}catch(Exception e){
			//return empty table 
		}
		
		return out_ht;
	}
	
	/**
	 * Runs a tree query with session_params as the placeholder source and stores the model under
	 * dtm. Failures go into the response instead of being thrown or logged, so callers must check
	 * its success flag.
	 */
	public static QueryResponse gettree(Connection conn,Hashtable session_params,String sqltxt){
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		try {
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(sqltxt,session_params));
			qr.addElement("dtm", out_dtm);
		} catch (Exception ro) {
			qr.setJavaMsg(ro.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * Like gettree but for a flat table with a header key. It stores failures in the response the
	 * same way.
	 */
	public static QueryResponse gettable(Connection conn,Hashtable session_params,String sqltxt,String title_header){
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		// groupid is required even for queries that do not reference it; without it the method
		// answers empty_parameter before any SQL runs.
		String in_groupid = (String)session_params.get("groupid"); 
		try {
			if(in_groupid == null) throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE  = new dbl_sqlexecute(conn);
			SQLE.setSessionid((String) session_params.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,session_params), title_header);
			qr.addElement("dtm", out_dtm);
		} catch (Exception ro) {
			qr.setJavaMsg(ro.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}}
