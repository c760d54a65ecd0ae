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

public class bl_account_services
{
  
  static prov_Logger sc;
    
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
  
  private static String getsysdate(String lang){
    
    String sysdate = DateTimeUtility.getSysTime(lang);
    return sysdate;
  }
  
  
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
      
      ht.putAll(getlanglist(c,ht,"umassbf_costbreakitems")); //nyelvfuggo parameterek feltoltese
      ht.putAll(getlanglist(c,ht,"account_frm_jntype%")); //nyelvfuggo parameterek feltoltese
      
      //executequery utasitasok. QueryExecutor elkeszitese
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid")); //sessionid beallitasa
      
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
      if (dtm==null) throw new Exception("msg_dbopfailed");

     
      
      //oszlopnevek es szelesseg beallitasa
      Vector cn = new Vector(); //column names
      Vector cc = new Vector(); //column classes
      Vector cw = new Vector(); //column width
      cn.addElement("orderitem_id_pmatter");
      cn.addElement("orditem_frm_at_sid_nm_lkp");
      cn.addElement("umassbf_accountnval");
      cn.addElement("umassbf_accountbn");
      cn.addElement("order_frm_pz_id");
      cn.addElement("umassbf_accountjn");
      cn.addElement("msg_note_hdr");
      cn.addElement("msg_userlastmod_hdr");
      cn.addElement("msg_lastmoddate_hdr");
      for(int i=0;i<9;i++) {
        cc.addElement(String.class);
        cw.addElement(new Integer(150));
      }
      cc.setElementAt(Double.class,2);
      qr.addElement("cn",cn);
      qr.addElement("cc",cc);
      qr.addElement("cw",cw);
      qr.addElement("tt_dtm",dtm);
     
      ht.put("umassbf_frm_ssbf_id",ht.get("id_billhead"));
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
      sc.log("getcostssbt_tree error ",e);
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;  
  } //getcostssbt_tree
  
  
  public QueryResponse cost_newforbillhead(Connection c,Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    
    String[] par = {"bn_id","bn_sid","jn_id","jn_sid","umassbf_frm_ssbf_id","umassbf_frm_ssbf_kp_sid","umassbf_frm_ssbf_d_t",
        "umassbf_frm_ssbf_d_k","defcurrency","umassbf_frm_ssbf_p_id_sz","umassbf_frm_ssbf_ev","umassbf_frm_ssbf_cs_id","umassbf_frm_ssbf_id_sz","betujel","billcurrency","ismod"};
    try {
      // parameter check
      if (par!=null){
        for(int i=0;i<par.length;i++){
          if(ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
          if(ht.get(par[i]).toString().compareTo("")==0) throw new Exception("empty_parameter "+par[i]);
        }
      }
      
      //executequery utasitasok. QueryExecutor elkeszitese
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      
      SQLE.setSessionid((String)ht.get("session_sessionid")); //sessionid beallitasa
      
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
      ht.put("number_billhead_in",ht.get("umassbf_frm_ssbf_ev")+"/"+ht.get("betujel")+"/"+ht.get("umassbf_frm_ssbf_id_sz"));
      ht.put("note",ht.get("note"));
      
      
      c.setAutoCommit(false);
      
      if (ht.get("id_billitem")==null) //fejlec beallitasok (tuldofelosztas)
      {
        long ret;
        if((Boolean)ht.get("ismod")) //ha modositas
        {
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_CST SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
          "ID_UD = {session_userid},"+
          "IV = 0 "+
          "WHERE IV = 1 AND ID_BH = {id_billhead}",ht));
          if (ret<=0) throw new Exception("msg_dbopfailed");
          
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_CJN SET XD = to_timestamp('{systemdate}','{timeformat}')," +
          "ID_UD = {session_userid},"+
          "IV = 0 "+
          "WHERE IV = 1 AND ID_BH = {id_billhead}",ht));
        }
        
        ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,"+
              "CAST(A.P_CSZ AS VARCHAR) AS id_partnermatter,"+
              "CAST(B.M_SID AS VARCHAR) AS sid_matter,"+
              "CASE WHEN A.VALN_CUR<>0 THEN A.VALN_CUR ELSE A.NERT END AS sum_netto_value "+ //defaultban a cost_netto_value-hoz a netto_value lesz szamitva
            "FROM {session_schema}.UMA_SSBT A "+
            "JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID "+
            "WHERE ID_SZ={umassbf_frm_ssbf_id}",ht));
       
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
      else //tetel beallitas (egyszeru felosztas)
      {
        long ret;
        if((Boolean)ht.get("ismod")) //ha modositas
        {
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_CST SET XD = to_timestamp('{systemdate}','{timeformat}'),"+
          "ID_UD = {session_userid},"+
          "IV = 0 "+
          "WHERE IV = 1 AND ID_BI = {id_billitem}",ht));
          if (ret<=0) throw new Exception("msg_dbopfailed");
          
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_CJN SET XD = to_timestamp('{systemdate}','{timeformat}'),"+ 
          "ID_UD = {session_userid},"+
          "IV = 0 "+
          "WHERE IV = 1 AND ID_BI = {id_billitem}",ht));
        }
        
        ht.put("umassbt_frm_ssbt_id",ht.get("id_billitem"));
        ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,"+ //aktualis felosztasi tetel alapertekben toltodik ki
              "CAST(A.P_CSZ AS VARCHAR) AS id_partnermatter,"+
              "CAST(B.M_SID AS VARCHAR) AS sid_matter,"+
              "CASE WHEN A.VALN_CUR<>0 THEN A.VALN_CUR ELSE A.NERT END AS sum_netto_value "+
            "FROM {session_schema}.UMA_SSBT A "+
            "JOIN {session_schema}.UMA_PMTR B ON A.P_CSZ=B.ID "+
            "WHERE A.ID={umassbt_frm_ssbt_id}",ht));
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
      c.commit();
      
    }
    catch (Exception e) {
      try{c.rollback();}catch(SQLException e1){}
      sc.log("cost_newforbillhead error ",e);
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  } //cost_newforbillhead
  
  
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
      ht.putAll(getlanglist(c,ht,"account_frm_jntype%")); //nyelvfuggo parameterek feltoltese, jobnumber tipusok miatt
      if(ht.get("billitemid")==null) //tobbszintu felosztas
      {
        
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
  
}
