package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;
import tools.Tools;
import java.math.BigDecimal;
import java.util.Enumeration;
import datastore.a_TableCellData;
import datastore.lab_localstandard;
import datastore.lab_localstandard_item;
import java.util.Arrays;
import datastore.lab_measure_item;
import java.sql.ResultSet;
import datastore.lab_certattr;
import datastore.lab_certhead;
import datastore.lab_certificate;
import datastore.lab_certitem;
import datastore.stk_address;
import datastore.stk_partner_fulldata;
import datastore.stk_partner_utility;
import java.math.BigInteger;
import datastore.stk_matter_basedata;

/**
 * Services for recipes (LAB_R heads, LAB_RI items, LAB_RT steps), standard properties (LAB_TUL),
 * local standards (LAB_HSZ, LAB_HSZI), measurements (LAB_MSH, LAB_MSI) and certificates (LAB_* and
 * LAB2_*). SQL text carries {key} placeholders taken from the hashtable passed to
 * dbl_sqltxt.decoder. IV=1 marks valid rows. Archiving sets IV=0 with XD and ID_UD, and MD is
 * compared with the caller's md before a change. Errors come back with success false, status "4"
 * and the message key as java message.
 */
public class bl_lab_services {

    static prov_Logger sc;
    
    public String getsysdate(String lang){
       String d=DateTimeUtility.getSysTime(lang);
       return d;
    }

    /**
     * Hashtable rejects null values, so each key is copied only when present; put with a missing
     * key's value would throw.
     */
    private static void storeSessionParam(Hashtable session_param_ht,Hashtable par_ht){
        if(session_param_ht.containsKey("session_userid")){par_ht.put("session_userid",session_param_ht.get("session_userid"));}
        if(session_param_ht.containsKey("session_sessionid")){par_ht.put("session_sessionid",session_param_ht.get("session_sessionid"));}
        if(session_param_ht.containsKey("lang")){par_ht.put("lang",session_param_ht.get("lang"));}
        if(session_param_ht.containsKey("timeformat")){par_ht.put("timeformat",session_param_ht.get("timeformat"));}
        if(session_param_ht.containsKey("dateformat")){par_ht.put("dateformat",session_param_ht.get("dateformat"));}
        if(session_param_ht.containsKey("session_schema")){par_ht.put("session_schema",session_param_ht.get("session_schema"));}
        if(session_param_ht.containsKey("systemdate")){par_ht.put("systemdate",session_param_ht.get("systemdate"));}
        if(session_param_ht.containsKey("newmoddate")){par_ht.put("newmoddate",session_param_ht.get("newmoddate"));}
    }
   
    public QueryResponse recipedata_tech_print(Connection c,Hashtable ht)  {
        QueryResponse qr=new QueryResponse();
        try {
           
           Hashtable parht=new Hashtable();
           parht.put("lang",ht.get("lang"));
           parht.put("search_list","'msg_yes_title','msg_no_title','msg_modifiable1','msg_tech_typelist1','msg_tech_typelist2','msg_tech_typelist3','lab_tech_temp','lab_tech_chktxt','lab_tech_hato'");
           Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
           // The translated texts are merged into ht; the SQL below refers to them as
           // {msg_tech_typelist1} and the like.
           ht.putAll(langht);
           // DUR is shown as hours, minutes and seconds, e.g. 3725 gives 01:02:05. A zero hatoa
           // becomes NULL, so the whole hato part drops out through COALESCE. A null temp drops
           // the temperature part, and chk_txt is shown only for TY 2.
           qr = bl_sto_services.sto_table(c, ht, "SELECT CAST(RT.ID AS VARCHAR) AS ID, RT.SEQ AS TITLE, RT.TXT_VAL AS make_bemeresieloiras,COALESCE(M.N,'') AS make_alapanyagneve,RT.MVAL AS lab_tech_netto,CASE WHEN RT.TY=0 THEN '{msg_tech_typelist1}' WHEN RT.TY=1 THEN '{msg_tech_typelist2}'  WHEN RT.TY=2 THEN '{msg_tech_typelist3}' ELSE '' END AS lab_tech_type, "
+" LPAD(CAST(ROUND(RT.DUR/3600) AS VARCHAR),2,'0')||':'||LPAD(CAST(ROUND((RT.DUR-ROUND(RT.DUR/3600)*3600)/60) AS VARCHAR),2,'0')||':'||LPAD(CAST(MOD(RT.DUR,60) AS VARCHAR),2,'0')  AS lab_tech_time,"
+"COALESCE('{lab_tech_hato}: '||CAST(CASE WHEN RT.hatoa=0 THEN NULL ELSE hatoa END AS VARCHAR)||' '||COALESCE(REG_SI.{lang}||' ','')"
+",'')||COALESCE('{lab_tech_temp}: '||CAST(temp AS VARCHAR)||' C','')||(CASE WHEN RT.chk_txt IS NOT NULL AND RT.TY=2 THEN ' {lab_tech_chktxt}: '||chk_txt ELSE '' END) AS ord_frm_dated"
+" FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.LAB_RI RI ON RI.ID_R=RT.ID_R AND RI.SID_MC=RT.SID_MC LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ",
           "orditem_frm_ssz_lkp",null);
           
        } catch (Exception e) {
            sc.log("recipedata_tech_print error:",e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
   public QueryResponse recipedata_mintavetel_homogenic_combo(Connection c,Hashtable ht){
      QueryResponse qr=new QueryResponse();
         String par[] =  null;
                 par =  new String [1];
                                par[0]   ="id";
       try{
            if(par!= null){
                for(int i1=0;i1<par.length;i1++){
                    if(ht.get(par[i1])==null){
                        throw  new Exception("empty_parameter"+par[i1]);
                    }
                }
        }
        
           // Both lists begin with a 'NULL' id and an empty text, sorted first through TY 'A'.
           Hashtable mintaht=(Hashtable)bl_sto_services.combo_list(c,ht,"(SELECT 'NULL' AS ID,'' AS value,'0' AS IDC,'A' AS TY) UNION (SELECT CAST(ID AS VARCHAR) AS id,{lang} AS value,IDC,'B' AS TY FROM {session_schema}.ALL_REG WHERE ID_DIC=72 AND IV=1) ORDER BY TY,IDC",new String[0],null).getHt().get("comboht");
           Hashtable yesnoht=(Hashtable)bl_sto_services.combo_list(c,ht,"(SELECT 'NULL' AS ID,'' AS value,'0' AS IDC,'A' AS TY) UNION (SELECT CAST(O AS VARCHAR) AS id,{lang} AS value,IDC,'B' AS TY FROM {session_schema}.ALL_REG WHERE ID_DIC=29 AND IV=1) ORDER BY TY,IDC",par,null).getHt().get("comboht");
           qr.addElement("mintaht",mintaht);
           qr.addElement("yesnoht",yesnoht);
       }catch (Exception e) {
            sc.log("recipedata_mintavetel_homogenic_combo error:",e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
      return qr;
      
   }
   
   public QueryResponse recipedata_getmatterdata(Connection c,Hashtable ht){
       QueryResponse qr=new QueryResponse();
      String par[]=new String[0];
      par=new String[1];
      par[0]="id";
        try {
           if (par != null) {
                for (int i1 = 0; i1 < par.length; i1++) {
                    if (ht.get(par[i1]) == null) {
                        throw new Exception("empty_parameter" + par[i1]);
                    }
                }
            }
            // {id_recipe_tech} must also be set. -1 counts every step, while any other id leaves
            // that step out, so a step being edited does not count against itself.
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // v_mval is what is left of each recipe item for further steps. sum_net is 1000 times
            // NET / 100, so ten times NET, and sum_mval is the MVAL already given in steps.
            // Example: NET 25 gives 250; with steps holding 100, v_mval is 150.
            Hashtable matterht=SQLE.executeQuery_cols(dbl_sqltxt.decoder(""
+"SELECT "
+"v_mattername,"
+"v_mattersid,"
+"ROUND(sum_net-sum_mval,5) AS v_mval," 
+"hatoa AS v_hatoa," 
+"anet AS v_anet," 
+"hatoa_si AS v_hatoasi," 
+"v_me "
+"FROM (SELECT CAST(RI.SID_MC AS VARCHAR) AS v_mattersid,SUM(1000*COALESCE(RI.NET,0)/100) AS sum_net,(COALESCE(RT.SUM_MVAL,0)) AS sum_mval,COALESCE(REG_P.{lang},' ') AS hatoa,COALESCE(RI.ANET,'0') AS anet,COALESCE(REG_SI.{lang},' ') AS hatoa_si,M.N AS v_mattername,REG_ME.{lang} AS v_me "
+"FROM {session_schema}.LAB_RI RI JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R LEFT JOIN (SELECT ID_R,SID_MC,SUM(MVAL) AS SUM_MVAL FROM {session_schema}.LAB_RT WHERE IV=1 AND (ID<>{id_recipe_tech} OR {id_recipe_tech}=-1) GROUP BY 1,2) RT ON RT.SID_MC=RI.SID_MC AND RT.ID_R=RI.ID_R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P LEFT JOIN {session_schema}.ALL_REG REG_P ON REG_P.ID=P.ID_REG  "
+"LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
+"WHERE RI.IV=1 "
                        + "AND RI.ID_R={id} "
+"GROUP BY 1,3,4,5,6,7,8" 
+") A "
+" ORDER BY 1"
,ht),null);           
           qr.getHt().putAll(matterht);
           
            Hashtable paramht=new Hashtable();
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_DEMINERALIZED_WATER");
            // The demineralized water matter id comes from PAR_DEMINERALIZED_WATER and is returned
            // alongside the matter rows.
            String demineralized_water_sid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
             qr.addElement("demineralized_water_sid",demineralized_water_sid);
         
        } catch (Exception e) {
            sc.log("recipedata_getmatterdata error:",e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
       
   }
    
    
      
   public QueryResponse drop_lab_recipe_tech(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
     String in_ids[]=(String[])(ht.get("ids"));
        try {
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE=new  dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            
            // close the gap in the step order before deleting the step
            int ret=-1;
            // The shift has to run before the delete, because its subquery reads the removed
            // step's SEQ. Example: deleting SEQ 2 of steps 1 to 4 turns 3 and 4 into 2 and 3. Zero
            // shifted rows is fine when the last step is removed.
            ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_RT SET SEQ=SEQ-1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_R={id_recipe} AND SEQ>(SELECT SEQ FROM {session_schema}.LAB_RT WHERE ID={id})",ht));
            if(ret<0){throw new Exception("msg_dbopfailed");}
                   
            ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAB_RT WHERE IV = 1 AND ID = {id}",ht));
            // The delete must hit a row. Zero rows means the step was gone or invalid, and the
            // shift is rolled back with it.
            if(ret<=0){throw new Exception("msg_dbopfailed");}
            
           
             c.commit();
         } catch (Exception e) {
             sc.log(" error ",e);
             try{c.rollback();}catch(SQLException e11){}
             qr.setJavaMsg(e.getMessage());
             qr.setSuccess(false);
             qr.setStatus("4");
         }
     return qr;
    }

    public QueryResponse getdata_lab_recipe_tech(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
     String out_c1=null,
out_c2=null,
out_c3=null,
out_check_txt=null,
out_d1=null,
out_d2=null,
out_d3=null,
out_duration=null,
out_hato=null,
out_id_recipe_head=null,
out_matter_sid=null,
out_matter_name=null,
out_md=null,
out_mval=null,
out_seq=null,
out_t1=null,
out_t2=null,
out_t3=null,
out_temperature=null,
out_text_value=null,
out_type=null,
out_note=null;
                             
         try {
             c.setAutoCommit(true);
             dbl_sqlexecute SQLE=new  dbl_sqlexecute(c);
             SQLE.setSessionid((String)ht.get("session_sessionid"));
             
             Hashtable res=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(RT.ID AS VARCHAR) AS id,CAST(RT.ID_R AS VARCHAR) AS id_recipe_head,CAST(RT.SEQ AS VARCHAR) AS seq,CAST(RT.TY AS VARCHAR) AS type,CAST(RT.DUR AS VARCHAR) AS duration,RT.TXT_VAL AS text_value,CAST(RT.SID_MC AS VARCHAR) AS matter_sid,M.N AS mattername,CAST(RT.MVAL AS VARCHAR) AS mval,CAST(RT.HATOA AS VARCHAR) AS hato,CAST(RT.TEMP AS VARCHAR) AS temperature,RT.CHK_TXT AS check_txt,CAST(RT.C1 AS VARCHAR) AS c1,CAST(RT.C2 AS VARCHAR) AS c2,CAST(RT.C3 AS VARCHAR) AS c3,to_char(RT.D1,'{timeformat}') AS d1,to_char(RT.D2,'{timeformat}') AS d2,to_char(RT.D3,'{timeformat}') AS d3,RT.T1 AS t1,RT.T2 AS t2,RT.T3 AS t3,RT.CMT AS note,to_char(RT.MD,'{timeformat}') AS md FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID  WHERE RT.IV = 1 AND RT.ID = {id}",ht));
             if(res==null){throw new Exception("msg_dbopfailed");}
             
             // note and text_value may be null. Every other column is read with toString and must
             // be non-null, or the call fails with status 4.
             out_note =(String)res.get("note");
             out_md =res.get("md").toString();
             out_id_recipe_head = res.get("id_recipe_head").toString();
             out_seq =res.get("seq").toString();
             out_type =res.get("type").toString();
             out_duration =res.get("duration").toString();
             out_text_value =(String)res.get("text_value");
             out_matter_sid =res.get("matter_sid").toString();
             out_matter_name =res.get("mattername").toString();
             out_mval =res.get("mval").toString();
             out_hato = res.get("hato").toString();
             out_temperature =res.get("temperature").toString();
             out_check_txt =res.get("check_txt").toString();
             out_c1 =res.get("c1").toString();
             out_c2 =res.get("c2").toString();
             out_c3 =res.get("c3").toString();
             out_d1 =res.get("d1").toString();
             out_d2 =res.get("d2").toString();
             out_d3 =res.get("d3").toString();
             out_t1 =res.get("t1").toString();
             out_t2 =res.get("t2").toString();
             out_t3 =res.get("t3").toString();
             
             qr.addElement("c1",out_c1);
             // c1 is also returned under isfixnetto.
             qr.addElement("isfixnetto",out_c1);
             qr.addElement("c2",out_c2);
             qr.addElement("c3",out_c3);
             qr.addElement("check_txt",out_check_txt);
             qr.addElement("d1",out_d1);
             qr.addElement("d2",out_d2);
             qr.addElement("d3",out_d3);
             qr.addElement("duration",out_duration);
             qr.addElement("hato",out_hato);
             qr.addElement("id_recipe_head",out_id_recipe_head);
             qr.addElement("matter_sid",out_matter_sid);
             qr.addElement("matter_name",out_matter_name);
             qr.addElement("md",out_md);
             qr.addElement("mval",out_mval);
             qr.addElement("seq",out_seq);
             qr.addElement("t1",out_t1);
             qr.addElement("t2",out_t2);
             qr.addElement("t3",out_t3);
             qr.addElement("temperature",out_temperature);
             qr.addElement("text_value",out_text_value);
             qr.addElement("type",out_type);
             qr.addElement("note",out_note);
             
            
      
         } catch (Exception e) {
             sc.log(" error ",e);
             qr.setJavaMsg(e.getMessage());
             qr.setSuccess(false);
             qr.setStatus("4");
         }
     return qr;
    }

   public QueryResponse mod_lab_recipe_tech(Connection c,Hashtable ht){
       QueryResponse qr=new QueryResponse();
     String in_c1=(String)ht.get("c1"),
in_c2=(String)ht.get("c2"),
in_c3=(String)ht.get("c3"),
in_check_txt=(String)ht.get("check_txt"),
in_d1=(String)ht.get("d1"),
in_d2=(String)ht.get("d2"),
in_d3=(String)ht.get("d3"),
in_duration=(String)ht.get("duration"),
in_hato=(String)ht.get("hato"),
in_id=(String)ht.get("id"),
in_id_recipe_head=(String)ht.get("id_recipe_head"),
in_matter_sid=(String)ht.get("matter_sid"),
in_md=(String)ht.get("md"),
in_mval=(String)ht.get("mval"),
in_seq=(String)ht.get("seq"),
in_t1=(String)ht.get("t1"),
in_t2=(String)ht.get("t2"),
in_t3=(String)ht.get("t3"),
in_temperature=(String)ht.get("temperature"),
in_text_value=(String)ht.get("text_value"),
in_type=(String)ht.get("type");
       
       try {
            
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE=new  dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
                   
               // Here only the exact text NULL becomes 0, and mval must be present.
               if(in_mval.compareTo("NULL")==0){
                   ht.put("mval","0");
               }
               int ret=-1;
               ret=SQLE.executeUpdate(dbl_sqltxt.decoder(""
                       + "UPDATE {session_schema}.LAB_RT SET "
                       
                       + "ID_R = {id_recipe_head},"
                       + "SEQ = {seq},"
                       + "TY = {type},"
                       + "DUR = {duration},"
                       + "TXT_VAL = '{text_value}',"

                       + "SID_MC = {matter_sid},"
                       + "MVAL = {mval},"
                       + "HATOA = {hato},"
                       + "TEMP = {temperature},"
                       + "CHK_TXT = '{check_txt}',"

                       + "C1 = {c1},"
                       + "C2 = {c2},"
                       + "C3 = {c3},"
                       + "D1 = to_timestamp('{d1}','{timeformat}' ),"          
                       + "D2 = to_timestamp('{d2}','{timeformat}' ),"           
                       + "D3 = to_timestamp('{d3}','{timeformat}' ),"           
                       + "T1 = '{t1}',"
                       + "T2 = '{t2}',"
                       + "T3 = '{t3}',"

                       + "CMT = '{note}',"
                       + "MD = to_timestamp('{systemdate}','{timeformat}' ),"         
                       + "ID_UM = {session_userid} "
                
                + "WHERE IV = 1 "
                + "AND ID = {id}",ht));                   
                   
               // No valid row with this id fails the save.
               if(ret<=0){throw new Exception("msg_dbopfailed");}
            
            qr.setSuccess(true);
           
        } catch (Exception e) {
            sc.log(" error ",e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
     return qr;
   }
   
   public QueryResponse mod_lab_recipe_tech_seq(Connection c,Hashtable ht){
       QueryResponse qr=new QueryResponse();
     String in_id1=(String)ht.get("id1"),
in_id2=(String)ht.get("id2");
       
       try {
            
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE=new  dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
                   
                     
               ht.put("id",in_id1);
               // Both steps' SEQ values are read first and then exchanged. The caller's ht ends
               // with id and seq overwritten.
               Hashtable elemht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(RT.ID AS VARCHAR) AS id,CAST(RT.ID_R AS VARCHAR) AS id_recipe_head,CAST(RT.SEQ AS VARCHAR) AS seq,CAST(RT.TY AS VARCHAR) AS type,CAST(RT.DUR AS VARCHAR) AS duration,RT.TXT_VAL AS text_value,CAST(RT.SID_MC AS VARCHAR) AS matter_sid,M.N AS mattername,CAST(RT.MVAL AS VARCHAR) AS mval,CAST(RT.HATOA AS VARCHAR) AS hato,CAST(RT.TEMP AS VARCHAR) AS temperature,RT.CHK_TXT AS check_txt,CAST(RT.C1 AS VARCHAR) AS c1,CAST(RT.C2 AS VARCHAR) AS c2,CAST(RT.C3 AS VARCHAR) AS c3,to_char(RT.D1,'{timeformat}') AS d1,to_char(RT.D2,'{timeformat}') AS d2,to_char(RT.D3,'{timeformat}') AS d3,RT.T1 AS t1,RT.T2 AS t2,RT.T3 AS t3,RT.CMT AS note,to_char(RT.MD,'{timeformat}') AS md FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID  WHERE RT.IV = 1 AND RT.ID = {id}",ht));
               if(elemht==null){throw new Exception("msg_dbopfailed");}
               String seq1=(String)elemht.get("seq");
               
               ht.put("id",in_id2);
               elemht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(RT.ID AS VARCHAR) AS id,CAST(RT.ID_R AS VARCHAR) AS id_recipe_head,CAST(RT.SEQ AS VARCHAR) AS seq,CAST(RT.TY AS VARCHAR) AS type,CAST(RT.DUR AS VARCHAR) AS duration,RT.TXT_VAL AS text_value,CAST(RT.SID_MC AS VARCHAR) AS matter_sid,M.N AS mattername,CAST(RT.MVAL AS VARCHAR) AS mval,CAST(RT.HATOA AS VARCHAR) AS hato,CAST(RT.TEMP AS VARCHAR) AS temperature,RT.CHK_TXT AS check_txt,CAST(RT.C1 AS VARCHAR) AS c1,CAST(RT.C2 AS VARCHAR) AS c2,CAST(RT.C3 AS VARCHAR) AS c3,to_char(RT.D1,'{timeformat}') AS d1,to_char(RT.D2,'{timeformat}') AS d2,to_char(RT.D3,'{timeformat}') AS d3,RT.T1 AS t1,RT.T2 AS t2,RT.T3 AS t3,RT.CMT AS note,to_char(RT.MD,'{timeformat}') AS md FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID  WHERE RT.IV = 1 AND RT.ID = {id}",ht));
               if(elemht==null){throw new Exception("msg_dbopfailed");}
               String seq2=(String)elemht.get("seq");
               
               // swap the sequence numbers of the two steps
               ht.put("id",in_id1);
               ht.put("seq",seq2);
               int ret=-1;
               // Each SEQ update runs under autocommit on its own.
               ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_RT SET SEQ = {seq} WHERE IV = 1 AND ID = {id}",ht));                   
               if(ret<=0){throw new Exception("msg_dbopfailed");}
               qr.setSuccess(true);
             
               ht.put("id",in_id2);
               ht.put("seq",seq1);  
               ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_RT SET SEQ = {seq} WHERE IV = 1 AND ID = {id}",ht));                   
               if(ret<=0){throw new Exception("msg_dbopfailed");}
               qr.setSuccess(true);
            
           
        } catch (Exception e) {
            sc.log(" error ",e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
     return qr;
   }

	public QueryResponse new_lab_recipe_tech(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();
		String out_newid = null;

		String in_c1 = (String) ht.get("c1");
		String in_c2 = (String) ht.get("c2");
		String in_c3 = (String) ht.get("c3");
		String in_check_txt = (String) ht.get("check_txt");
		String in_d1 = (String) ht.get("d1");
		String in_d2 = (String) ht.get("d2");
		String in_d3 = (String) ht.get("d3");
		String in_duration = (String) ht.get("duration");
		String in_hato = (String) ht.get("hato");
		String in_id_recipe_head = (String) ht.get("id_recipe_head");
		String in_matter_sid = (String) ht.get("matter_sid");
		String in_md = (String) ht.get("md");
		String in_mval = (String) ht.get("mval");
		String in_seq = (String) ht.get("seq");

		String in_t1 = (String) ht.get("t1");
		String in_t2 = (String) ht.get("t2");
		String in_t3 = (String) ht.get("t3");
		String in_temperature = (String) ht.get("temperature");
		String in_text_value = (String) ht.get("text_value");
		String in_type = (String) ht.get("type");
		String in_note = (String) ht.get("note");

		try {
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			// mval must be present. The text null, in any case, becomes 0.
			if (in_mval.compareToIgnoreCase("null") == 0) {
				ht.put("mval", "" + 0);
			}	
			String insert_sql = "INSERT INTO {session_schema}.LAB_RT (ID,ID_R,SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES " + "(GEN_ID({session_schema}.S_LAB_RT),{id_recipe_head},{seq},{type},{duration},'{text_value}',{matter_sid},{mval},{hato},{temperature},'{check_txt}',{c1},{c2},{c3}," + "to_timestamp('{d1}','{timeformat}' ),to_timestamp('{d2}','{timeformat}' )," + "to_timestamp('{d3}','{timeformat}' ),'{t1}','{t2}','{t3}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)";
			insert_sql = dbl_sqltxt.decoder(insert_sql, ht);
			long ret = SQLE.executeInsert(insert_sql);
			if (ret == -1) {
				throw new Exception("msg_dbopfailed");
			}
			qr.setSuccess(true);
			out_newid = String.valueOf(ret);
			// recipe_check_matter reads these two keys; both must be set before the call.
			ht.put("sid_mattercomp", in_matter_sid);
			ht.put("id_recipe", in_id_recipe_head);

			// The check runs in the same open transaction, so it already counts the new step. The
			// save is refused when this matter's step total exceeds its recipe total, as computed
			// in recipe_check_matter.
			QueryResponse qr_chk = recipe_check_matter(c, ht);
			if (!qr_chk.isSuccess()) {
				c.rollback();
				return qr_chk;
			} else {
				// iserror true turns the mismatch text into an exception, so the catch below rolls
				// the insert back.
				if (((Boolean) qr_chk.getHt().get("iserror")).booleanValue()) {
					String msg = (String) qr_chk.getHt().get("msg");
					throw new Exception(msg);
				}
			}

			qr.addElement("newid", out_newid);
			c.commit();
		} catch (Exception e) {
			sc.log(" error ", e);
			try {
				c.rollback();
			} catch (SQLException e1) {
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse recipedata_getitemtable2(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel dtm = null;
		String[] par = {"id"};
		String sum = null;

		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'msg_tech_typelist1','msg_tech_typelist2','msg_tech_typelist3'");
			Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			ht.putAll(langht);

			// The type texts come from the three msg_tech_typelist entries merged into ht above.
			String vsql1 = "SELECT CAST(RT.ID AS VARCHAR) AS ID, RT.SEQ AS TITLE,COALESCE(M.N,'') AS order_frm_prodret_matter,RT.MVAL AS lab_tech_netto,"
				+ "CASE WHEN RT.TY=0 THEN '{msg_tech_typelist1}' WHEN RT.TY=1 THEN '{msg_tech_typelist2}'  WHEN RT.TY=2 THEN '{msg_tech_typelist3}' ELSE '' END AS lab_tech_type, "
				+ "CAST(RT.DUR AS VARCHAR) AS lab_tech_time, RT.TXT_VAL AS msg_tech_descrip FROM {session_schema}.LAB_RT RT LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ";
			vsql1 = dbl_sqltxt.decoder(vsql1, ht);
			dtm = SQLE.executeQuery_tableview(vsql1, "lab_tech_order");
			// The step total is rounded to two decimals, and '0' is returned when there is no
			// step.
			vsql1 = dbl_sqltxt.decoder("SELECT COALESCE(CAST(ROUND(SUM(RT.MVAL),2) AS VARCHAR),'0') AS lab_tech_netto FROM {session_schema}.LAB_RT RT WHERE RT.IV = 1 AND RT.ID_R = {id}", ht);
			sum = (String) SQLE.executeQuery_value(vsql1);
			qr.addElement("dtm", dtm);
			qr.addElement("sum", (sum == null) ? "0" : sum);
		} catch (Exception e) {
			sc.log("recipedata_getitemtable2 error:", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse getlabprops(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String sqltxt = null;


		try {
			if (ht.get("sid") == null) {
				throw new Exception("empty_parameter");
			}

			Hashtable paramht = new Hashtable();
			storeSessionParam(ht, paramht);//session_ paraméterek
			paramht.put("lang", ht.get("lang"));
			paramht.put("idc", "PAR_MATTERGROUP_LABORANYAGTUL");
			String laborpropgroup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			if (laborpropgroup_id == null) {
				// Without the parameter, the property group falls back to 21.
				laborpropgroup_id = "21";
			}
			ht.put("laborpropgroup_id", laborpropgroup_id);

			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_name", "stkmatter_mfrm");
			// These English titles are defaults. The putAll below overwrites each one the
			// dictionary provides.
			ht.put("stkmatter_mfrm_name", "Matter Name");
			ht.put("stkmatter_mfrm_me", "Unit");
			ht.put("stkmatter_mfrm_tax", "Tax Rate");
			ht.put("stkmatter_mfrm_vtsz", "Trade Id");
			ht.put("stkmatter_mfrm_code", "Article number");
			Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);

			ht.putAll((Hashtable) par_langht.get("langht"));
			ht.put("mattersid",ht.get("sid"));

			String title = "msg_name_hdr";
					sqltxt = 	"(SELECT '{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION "
					+ "(SELECT '{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) UNION "
					+ "(SELECT  '{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) UNION "
					+"(SELECT  B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.ID_G "
					+ "FROM {session_schema}.STK_MGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "
					+ "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL FROM {session_schema}.v_stk_mattrv_lst WHERE IV=1 AND SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID WHERE B.ID_G={laborpropgroup_id}) ORDER BY 4,2";

			if (sqltxt != null) {
				qr = bl_stk_services.get_table(c, ht, sqltxt, title, null, true);
			}
		} catch (Exception e) {
			sc.log("getlabprops error:", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse recipe_tree(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();

		String[] par = {"matter_sid"};
		String mode = (String) ht.get("mode");
		if (mode == null) {
			mode = "normal";
		}
		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
			// Five columns with matching class and width vectors; the three vectors must stay the
			// same length.
			Vector v_colname = new Vector();
			Vector v_colclass = new Vector();
			Vector v_colwidth = new Vector();
			v_colname.add("lab_recipe_tree");
			v_colname.add("lab_recipe_netto");
			v_colname.add("lab_tech_hato");
			v_colname.add("order_frm_prodret_me");
			v_colname.add("lab_recipe_prop_name");
			v_colclass.add(String.class);
			v_colclass.add(Double.class);
			v_colclass.add(Double.class);
			v_colclass.add(String.class);
			v_colclass.add(String.class);
			v_colwidth.add(new Integer("300"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			DefaultTableModel dtm = null;
			Hashtable matter_ht = new Hashtable();
			// The rows form a tree through PID and ID. The matter is '0_' plus SID_M, each recipe
			// is 'A_' plus '0_' when main or '1_' otherwise, then O and ID, and items are 'J_'
			// plus the item id. Example: main recipe O 2, ID 57 gets 'A_0_2_57', so main recipes
			// sort ahead of the others.
			String vsql = 
				/*felsőszint 0*/"(SELECT '0' AS PID,'0_'||CAST(R.SID_M AS VARCHAR) AS ID,'matter' AS ICON_NAME,M.N||' # '||M.CD AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ "+
				 			  "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M WHERE R.SID_M={matter_sid} AND  R.IV = 1)  /*receptura*/ UNION "+
				/*receptura szint 1*/"(SELECT '0_'||CAST(R.SID_M AS VARCHAR)  AS PID,'A_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS ID,"+
				"CASE WHEN IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICON_NAME,R.N AS TITLE,'' AS TAG0,COALESCE(SUM(RI.NET),0.0) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ "+
				"FROM   {session_schema}.LAB_R R LEFT JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID WHERE R.SID_M={matter_sid} AND  R.IV = 1 AND (RI.IV IS NULL OR RI.IV=1) {mode_condition} GROUP BY R.SID_M,R.ID) /*receptura tetelek*/ UNION "+
				"(SELECT 'A_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS PID,'J_'||CAST(RI.ID AS VARCHAR) AS ID,'hordo'  AS ICON_NAME,M.N AS TITLE,'' AS TAG0,RI.NET AS TAG1,RI.ANET AS TAG2,COALESCE(PME_REG.{lang},'') AS TAG3,COALESCE(P_REG.{lang},'') AS TAG4/*,'' AS TAG5*/ "+
				"FROM {session_schema}.LAB_RI RI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC JOIN {session_schema}.LAB_R R ON RI.ID_R=R.ID  "+
				"LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P  LEFT JOIN {session_schema}.ALL_REG P_REG ON P_REG.ID=P.ID_REG LEFT JOIN {session_schema}.ALL_REG PME_REG ON PME_REG.ID=P.SI_ID_REG "+
				"WHERE RI.IV = 1 AND R.SID_M={matter_sid} AND  R.IV = 1 {mode_condition}) ORDER BY 1,2,TAG0 DESC"; 
			
			// {mode_condition} is put into ht before decoding; vsql is only a template until then.
			if(mode.equals("closed")){
				ht.put("mode_condition", " AND R.ST=1");	
			}else{		
				ht.put("mode_condition", " ");			
			}
			vsql = dbl_sqltxt.decoder(vsql, ht);
			dtm = SQLE.executeQuery_treeview(vsql);
			if (dtm == null) {
				throw new Exception("msg_dbop_failed");
			}else{
				// A single row means only the matter row came back and the matter has no recipe in
				// this mode.
				if (mode.equals("closed") && dtm.getRowCount()==1){
					throw new Exception("make_closed_recipe_missing");	
				}else{
					if (dtm.getRowCount()==1){
						throw new Exception("make_recipe_missing");	
					}
				}
			}
			
			qr.addElement("dtm", dtm);
			qr.addElement("cn", v_colname);
			qr.addElement("cc", v_colclass);
			qr.addElement("cw", v_colwidth);
		} catch (Exception e) {
			sc.log("recipe_tree error:", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse get_recipecomp_tree(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();

		String[] par = {"id", "md"};
		String id = (String) ht.get("id");

		try {
			Vector v_colname = new Vector();
			Vector v_colclass = new Vector();
			Vector v_colwidth = new Vector();
			v_colname.add("lab_recipe_tree");
			v_colname.add("lab_recipe_netto");
			v_colname.add("lab_tech_hato");
			v_colname.add("order_frm_prodret_me");
			v_colname.add("lab_recipe_prop_name");
			v_colclass.add(String.class);
			v_colclass.add(Double.class);
			v_colclass.add(Double.class);
			v_colclass.add(String.class);
			v_colclass.add(String.class);
			v_colwidth.add(new Integer("300"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));
			v_colwidth.add(new Integer("200"));

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			DefaultTableModel dtm = null;
			Hashtable matter_ht = new Hashtable();
			// Lists every recipe that uses {sid} as an item, under one '0top' root. Recipe ids
			// here include SID_M, so recipes of different matters stay apart.
			String vsql = 
				/*felsőszint 0*/"(SELECT '0' AS PID,'0top'  AS ID,'empty' AS ICON_NAME,'' AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4 ) UNION "+
				"(SELECT '0top' AS PID,'0_'||CAST(M.SID AS VARCHAR) AS ID,'matter' AS ICON_NAME,M.N||' # '||M.CD AS TITLE,'' AS TAG0,CAST(NULL AS NUMERIC) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M WHERE R.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid})) /*receptura*/ UNION "+				
				"(SELECT '0_'||CAST(R.SID_M AS VARCHAR)  AS PID,'A_'||CAST(R.SID_M AS VARCHAR)||'_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS ID,"+
				"CASE WHEN IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICON_NAME,R.N AS TITLE,'' AS TAG0,COALESCE(SUM(RI.NET),0.0) AS TAG1,CAST(NULL AS NUMERIC) AS TAG2,'' AS TAG3,'' AS TAG4/*,'' AS TAG5*/ "+
				"FROM {session_schema}.LAB_R R JOIN {session_schema}.LAB_RI RI ON RI.ID_R=R.ID JOIN {session_schema}.v_stk_matter_lst M ON M.SID=R.SID_M WHERE R.IV = 1 AND RI.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid}) GROUP BY R.SID_M,R.N,R.IM,R.O,R.ID) /*receptura tetelek*/ UNION "+
				"(SELECT 'A_'||CAST(R.SID_M AS VARCHAR)||'_'||CASE WHEN R.IM=1 THEN '0_' ELSE '1_' END||CAST(R.O AS VARCHAR)||'_'||CAST(R.ID AS VARCHAR) AS PID,'J_'||CAST(RI.ID AS VARCHAR) AS ID,'hordo'  AS ICON_NAME,M.N AS TITLE,'' AS TAG0,RI.NET AS TAG1,RI.ANET AS TAG2,COALESCE(PME_REG.{lang},'') AS TAG3,COALESCE(P_REG.{lang},'') AS TAG4/*,'' AS TAG5*/ "+
				"FROM {session_schema}.LAB_RI RI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC JOIN {session_schema}.LAB_R R ON RI.ID_R=R.ID  "+
				"LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P  LEFT JOIN {session_schema}.ALL_REG P_REG ON P_REG.ID=P.ID_REG LEFT JOIN {session_schema}.ALL_REG PME_REG ON PME_REG.ID=P.SI_ID_REG "+
				"WHERE R.IV = 1 AND RI.IV=1 AND R.ID IN (SELECT ID_R FROM {session_schema}.LAB_RI WHERE IV=1 AND SID_MC={sid})) ORDER BY 1,2,TAG0 DESC"; 			
			
			vsql = dbl_sqltxt.decoder(vsql, ht);
			dtm = SQLE.executeQuery_treeview(vsql);
			// Unlike recipe_tree, an empty tree is not an error here.
			if (dtm == null) {
				throw new Exception("msg_dbop_failed");
			}			
			qr.addElement("dtm", dtm);
			qr.addElement("cn", v_colname);
			qr.addElement("cc", v_colclass);
			qr.addElement("cw", v_colwidth);
		} catch (Exception e) {
			sc.log("get_recipecomp_tree error:", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	private String getRomanNumeral(String strSzam) {
		String strRomanSzam = "";
		// strSzam must parse as an int; anything else throws NumberFormatException.
		int iSzam = new Integer(strSzam).intValue();
		strRomanSzam = Tools.getRomanNumeral(iSzam);
		return strRomanSzam;
	}
	
	public QueryResponse recipedata_newhead(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"sid_matter","note","days"};

		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) { throw new Exception("empty_parameter"+par[i]);	}
				}
			}
			
			Hashtable paramht = new Hashtable();
			storeSessionParam(ht,paramht);
			paramht.put("lang",ht.get("lang"));
			
			paramht.put("idc","PAR_RECIPE_DEFNAME");
			String recipe_defname = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
			if(recipe_defname==null) { recipe_defname=""; }
			
			/* ################################################ */
			/* SQL QUERY EXECUTER LETREHOZASA */
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			// The next number is one above the highest O among the matter's valid recipes. MAX
			// over no rows is null, so the first recipe gets 1. Example: existing 1 and 2 give 3.
			String next_sorszam= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							"SELECT CAST(MAX(O)+1 AS VARCHAR) AS maxsorszam FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1"
							, ht));
			if (next_sorszam==null || next_sorszam.compareTo("")==0) { next_sorszam="1";}
			
			// '1' when no valid recipe of the matter has IM set. The first recipe of a matter
			// therefore becomes its main recipe, and later ones do not.
			String canbemain= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							"SELECT CASE WHEN ismain=0 THEN '1' ELSE '0' END AS main FROM (SELECT COALESCE(MAX(IM),0) AS ismain FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1) A"
							, ht));
			if (canbemain==null || canbemain.compareTo("")==0) { canbemain="1";}
			
			
			
			/* putting the new record's values to the hashtable */
			ht.put("sorszam", next_sorszam);
			// getRomanNumeral needs next_sorszam to be numeric.
			ht.put("name", getRomanNumeral(next_sorszam)+" "+recipe_defname);
			ht.put("ismain", canbemain);
			
			ht.put("sid_recipe", "0");
			ht.put("status", "0");
			ht.put("water", "0");
			ht.put("reusable", "15");
			ht.put("c1", "0");
			ht.put("c2", "0");
			// C3 carries days, which must be present.
			ht.put("c3", ht.get("days"));
			ht.put("d1", "NULL");
			ht.put("d2", "NULL");
			ht.put("d3", "NULL");
			ht.put("t1", "");
			ht.put("t2", "");
			ht.put("t3", "");
			
			
			c.setAutoCommit(false);
			/* ##############  SQL QUERY  #######################  */
			long ret = SQLE.executeInsert(
					dbl_sqltxt.decoder(
					"INSERT INTO {session_schema}.LAB_R (ID,ST,SID_M,SID,IM,N,W,REU,O,C1,C3,C2,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
					"(GEN_ID({session_schema}.S_LAB_R),"+
					"{status},"+
					"{sid_matter},"+
					"{sid_recipe},"+
					"{ismain},"+
					"'{name}',"+
					"{water},"+
					"{reusable},"+
					"{sorszam},"+
					"{c1},{c3},{c2},"+
					"{d1},{d2},{d3},"+
					"'{t1}','{t2}','{t3}',"+
					"'{note}',"+
					"to_timestamp('{systemdate}','{timeformat}')," +
					"to_timestamp('{systemdate}','{timeformat}')," + 
					"NULL,{session_userid},{session_userid},"+
					"NULL,1)"
					, ht));
			if (ret<0) { throw new Exception("msg_dbop_failed");}

			qr.addElement("newid",String.valueOf(ret));
			
			c.commit();
			
		    
		}catch (Exception e) {
			sc.log("recipedata_newhead error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	
	
	
	
	/* ########################################################### 
	 * ########################################################### 
	 * ##############   R E C I P E  ###########################
	 * ########################################################### 
	 * ########################################################### 
	 * ########################################################### 
	 * ########################################################### 
	 * ############################################### */
	
	
	public QueryResponse recipedata_getdatahead(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm=null;
		String[] par={"id"};
		Vector retorder=new Vector();

		
		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
							
			// C1 is resolved through dictionary 29, the same one
			// recipedata_mintavetel_homogenic_combo returns as yesnoht. C3 is returned under both
			// c3 and days. The inner join on LAW_U needs a valid ID_UM.
			Hashtable retht = SQLE.executeQuery_row(
					dbl_sqltxt.decoder(
					"SELECT "+
				    "CAST(R.ID AS VARCHAR) AS id, "
				    + "CAST(R.ST AS VARCHAR) AS status, "
				    +"M.N AS mattername, M.CD AS mattercode, "+
				    "CAST(R.SID_M AS VARCHAR) AS sid_matter, "+
				    "CAST(R.SID AS VARCHAR) AS sid_recipe, "+
				    "CAST(R.IM AS VARCHAR) AS ismain, "+
				    "R.N AS name, "+
				    "CAST(R.W AS VARCHAR) AS water, "+
				    "CAST(R.REU AS VARCHAR) AS reusable, "+
				    "CAST(R.O AS VARCHAR) AS sorszam, "+
				    "CAST(C3 AS VARCHAR) AS c3 , "+
				    "CAST(C3 AS VARCHAR) AS days, "+
				    "CAST(C2 AS VARCHAR) AS c2 , "+
				    "CAST(C1 AS VARCHAR) AS c1, "+
					"REG.{lang} AS homogenic,"+
				    "to_char(D1,'{timeformat}') AS d1 , to_char(D2,'{timeformat}') AS d2 , to_char(D3,'{timeformat}') AS d3 , T1 AS t1 , T2 AS t2 , T3 AS t3, "+
				    "R.CMT AS note, "+
				    "to_char(R.MD,'{timeformat}') AS md, "+
				    "U.N AS moduser "+
				    "FROM {session_schema}.LAB_R R "+
				    "JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID "+
				    "JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "+
				    "LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 "+			
				    "WHERE R.IV = 1 "+
				    "AND R.ID = {id}"
					, ht));
				if (retht==null){ throw new Exception("msg_dbop_failed"); }

				qr.addElement("dataht",retht);
			
		}catch (Exception e) {
			sc.log("recipedata_getdatahead error:", e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	
	
	public QueryResponse recipe_next(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"id","direction"};
		
		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
			
			/* ##################  szmbolepet paramaterezese  ####################  */
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			String id=(String)ht.get("id");
			String direction=(String)ht.get("direction");
			
			String sqltxt="";
			// id -1 means no current record: direction -1 then gives the first id and anything
			// else the last. With a real id, -1 gives the previous id and anything else the next.
			if (id.compareTo("-1")==0) {
				if (direction.compareTo("-1")==0) {
					sqltxt="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1";
				}else {
					sqltxt="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1";						
				}
			}else {
				if (direction.compareTo("-1")==0) {
					sqltxt="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1 AND ID<{id}";
				}else {
					sqltxt="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1 AND ID>{id}";						
				}
			}
			String newid= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							sqltxt
							, ht));
			// MIN or MAX over no rows is null, which is reported as msg_no_data.
			if (newid==null || newid.compareTo("")==0) { throw new Exception("msg_no_data"); }

			qr.addElement("newid", newid);

		}catch (Exception e) {
			sc.log("recipe_next error:", e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}	
	
	
	
	public QueryResponse recipedata_savehead(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"sid_matter","id","ismain","name","water","reusable","note","md","c1","t1","t2","t3","days","c2"};

		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
			String day = (String)ht.get("days");
			String ismain = (String)ht.get("ismain");
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			ht.put("sid_recipe", "0");
			ht.put("c3", day);
			ht.put("d1", "NULL");
			ht.put("d2", "NULL");
			ht.put("d3", "NULL");
			
			
			// Both updates share one transaction, so the head change and the clearing of other
			// main flags commit together. The head update matches only while MD still equals md.
			c.setAutoCommit(false);
			/* ##############  SQL QUERY  1#######################  */
			long ret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
					"UPDATE {session_schema}.LAB_R SET N = '{name}',IM={ismain}, W = {water}, REU = {reusable}, "+
					"C1 = {c1}, C3 = {c3}, C2 = {c2}, D1 = to_timestamp('{d1}','{timeformat}' ), D2 = to_timestamp('{d2}','{timeformat}' ), D3 = to_timestamp('{d3}','{timeformat}' ), "+
					"T1 = '{t1}', T2 = '{t2}', T3 = '{t3}', CMT = '{note}', MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
					"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}"
					, ht));
			if (ret<0) { throw new Exception("msg_dbop_failed");}
			
			/* ##############  SQL QUERY 2#######################  */
			if (ismain.compareTo("1")==0) {
				// Making this recipe main clears IM on every other valid recipe of the same
				// matter.
				ret = SQLE.executeUpdate(
						dbl_sqltxt.decoder(
						"UPDATE {session_schema}.LAB_R SET IM=0 WHERE {ismain}=1 AND  IV = 1 AND ID<>{id} AND SID_M=(SELECT SID_M FROM {session_schema}.LAB_R WHERE ID={id})"
						, ht));
				if (ret<0) { throw new Exception("msg_dbop_failed");}
							
			}
		
			
			c.commit();
			
			
		}catch (Exception e) {
			sc.log("recipedata_savehead error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	
	public QueryResponse lab_saverecipemain(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"sid_matter","id","ismain","md"};

		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
		
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			c.setAutoCommit(false);
			String ismain = (String)ht.get("ismain");
			// With ismain other than "1" nothing is updated, and the commit has no effect.
			if (ismain.compareTo("1")==0) {
				long ret = SQLE.executeUpdate(
						dbl_sqltxt.decoder(
						"UPDATE {session_schema}.LAB_R SET IM=1,MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID={id} AND MD=to_timestamp('{md}','{timeformat}')"
						, ht));
				if (ret<0) { throw new Exception("msg_dbop_failed");}
							
				ret = SQLE.executeUpdate(
						dbl_sqltxt.decoder(
						"UPDATE {session_schema}.LAB_R SET IM=0 WHERE {ismain}=1 AND  IV = 1 AND ID<>{id} AND SID_M=(SELECT SID_M FROM {session_schema}.LAB_R WHERE ID={id})"
						, ht));
				if (ret<0) { throw new Exception("msg_dbop_failed");}
							
			}
			
			c.commit();
			
			
		}catch (Exception e) {
			sc.log("recipedata_savehead error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	/*
	 @param: id,md
	 */
	
	
	
	public QueryResponse recipedata_clone(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"id","md"};

		
		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
			
			/* default recipe name and the "cloned" label for the new name */
			Hashtable paramht = new Hashtable();
			storeSessionParam(ht,paramht);
			paramht.put("lang",ht.get("lang"));
			
			paramht.put("idc","PAR_RECIPE_DEFNAME");
			String recipe_defname = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
			if(recipe_defname==null) { recipe_defname=""; }
			
			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'lab_cloned'");
			Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
				
			// A copy without session_sessionid is logged, so the session id does not appear in the
			// log.
			Hashtable loght = new Hashtable(ht);
			loght.remove("session_sessionid");
			sc.log("ht="+loght);
			
			// The matter of the source recipe drives the numbering and the main-flag check below.
			String sid_matter= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							"SELECT CAST(R.SID_M AS VARCHAR) AS sid "+
							"FROM {session_schema}.LAB_R R "+
							"WHERE R.IV = 1 AND R.ID = {id}"
							, ht));
			ht.put("sid_matter",sid_matter );


			String next_sorszam= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							"SELECT CAST(MAX(O)+1 AS VARCHAR) AS maxsorszam FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1"
							, ht));
			if (next_sorszam==null || next_sorszam.compareTo("")==0) { next_sorszam="1";}
			
			String canbemain= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							"SELECT CASE WHEN ismain=0 THEN '1' ELSE '0' END AS main FROM (SELECT COALESCE(MAX(IM),0) AS ismain FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1) A"
							, ht));
			if (canbemain==null || canbemain.compareTo("")==0) { canbemain="1";}
						
			
			
			
			/* putting the new record's values to the hashtable */
			ht.put("sorszam", next_sorszam);
			sc.log("langht="+langht);
			// The new name is the roman form of the next number, the default name and the
			// lab_cloned label.
			ht.put("name", getRomanNumeral(next_sorszam)+" "+recipe_defname+" "+langht.get("lab_cloned"));
			ht.put("ismain", canbemain);
			
			ht.put("sid_recipe", "0");
			ht.put("status", "0");
			ht.put("c1", "0");
			ht.put("c2", "0");
			// The copy starts with C3 0, where recipedata_newhead takes C3 from days. W, REU and
			// the note come from the source row.
			ht.put("c3", "0");
			ht.put("d1", "NULL");
			ht.put("d2", "NULL");
			ht.put("d3", "NULL");
			ht.put("t1", "");
			ht.put("t2", "");
			ht.put("t3", "");
			
			
			// Head, items and steps are copied in one transaction. The head copy reads the source
			// under the md check. Items and steps are copied from every valid row of the source
			// and point to newrecipe_id, and steps keep their SEQ.
			c.setAutoCommit(false);
			/* head rec clone */
			/* ##############  SQL QUERY  #######################  */
			long lret = SQLE.executeInsert(
					dbl_sqltxt.decoder(
					"INSERT INTO {session_schema}.LAB_R (ID,ST,SID_M,SID,IM,N,W,REU,O,C1,C3,C2,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"
					+ " SELECT GEN_ID({session_schema}.S_LAB_R),"
					+ "{status},"
					+ "R.SID_M,"
					+ "{sid_recipe},"
					+ "{ismain},"
					+ "'{name}',"
					+ "R.W,"
					+ "R.REU,"
					+ "{sorszam},"
					+ "{c1},{c3},{c2},"
					+ "{d1},{d2},{d3},"
					+ "'{t1}','{t2}','{t3}',"
					+ "CMT,"
					+ "to_timestamp('{systemdate}','{timeformat}'),"
					+ "to_timestamp('{systemdate}','{timeformat}'),"  
					+ "NULL,{session_userid},{session_userid},"
					+ "NULL,1" 
					+ " FROM {session_schema}.LAB_R R"
					+ " WHERE R.ID={id} AND MD=to_timestamp('{md}','{timeformat}')"
					, ht));
			if (lret<0) { throw new Exception("msg_dbop_failed");}
			String newid= String.valueOf(lret);
			qr.addElement("newid",newid);
		    ht.put("newrecipe_id",newid);
			
		    /* item rec clone */
			int ret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.LAB_RI"+
							" (ID,ID_R,SID_MC,NET,ID_P,ANET,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
							" SELECT nextval('S_LAB_RI'),"+
							"{newrecipe_id},"+
							"SID_MC,"+
							"NET,"+
							"ID_P,"+
							"ANET,"+
							"CMT,"+
							"to_timestamp('{systemdate}','{timeformat}'),"+
							"to_timestamp('{systemdate}','{timeformat}'),"+
							"NULL,{session_userid},{session_userid},"+
							"NULL,1 "+
							"FROM {session_schema}.LAB_RI WHERE ID_R={id} AND IV=1"
							, ht));
			if (ret<0) { throw new Exception("msg_dbop_failed");}
			
			/*process rec clone */
			ret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.LAB_RT ("+
							"ID,ID_R,SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,"+
							"D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
							" SELECT nextval('S_LAB_RT'),"+
							"{newrecipe_id},"+
							"SEQ,"+
							"TY,"+
							"DUR,"+
							"TXT_VAL,"+
							"SID_MC,"+
							"MVAL,"+
							"HATOA,"+
							"TEMP,"+
							"CHK_TXT,"+
							"C1,C2,C3,"+
							"D1,D2,D3,"+
							"T1,T2,T3,"+
							"CMT,"+
							"to_timestamp('{systemdate}','{timeformat}')," +
							"to_timestamp('{systemdate}','{timeformat}' )," +
							"NULL,{session_userid},{session_userid},"+
							"NULL,1"+
							" FROM {session_schema}.LAB_RT WHERE ID_R={id} AND IV=1",
							ht
							));
			if (ret<0) { throw new Exception("msg_dbop_failed");}
			
			c.commit();
			
			
		}catch (Exception e) {
			sc.log("recipedata_clone error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	/*
	 @param: id,md
	 */
	
	public QueryResponse recipedata_drop(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"id","md"};

		String id  = (String)ht.get("id");
		try{
			// Archiving sets IV=0, XD and ID_UD but leaves MD unchanged. The md returned by the
			// archive list therefore still matches for recipe_dearchive.
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			new Hashtable();
			
			/* archive record */
			c.setAutoCommit(false);
			/* ##############  SQL QUERY  #######################  */
			long ret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
							"UPDATE {session_schema}.LAB_R SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "+
							"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}"
							, ht));
			if (ret<0) { throw new Exception("msg_dbop_failed");}
			c.commit();
			
		}catch (Exception e) {
			sc.log("recipedata_drop error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	/*
	 @param: id,md
	 */
	
	public QueryResponse recipe_dearchive(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"id","md"};

		String id  = (String)ht.get("id");
		try{
			// Only archived rows (IV=0) with the same MD are restored, and XD and ID_UD are
			// cleared.
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			new Hashtable();
			
			/* restore archived record */
			c.setAutoCommit(false);
			/* ##############  SQL QUERY  #######################  */
			long ret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
							"UPDATE {session_schema}.LAB_R SET XD = NULL,ID_UD = NULL,IV = 1 "+
							"WHERE IV = 0 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}"
							, ht));
			if (ret<0) { throw new Exception("msg_dbop_failed");}
			c.commit();
			
		}catch (Exception e) {
			sc.log("recipedata_drop error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}


	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_delete(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id","md"};
		
		String id=(String)ht.get("id");

		
		try{
			
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			Hashtable session_ht=new Hashtable();
			
			
	 		c.setAutoCommit(false);	

			// Items go first because their subquery needs the head row, with the same md, to still
			// exist. With a stale md both statements delete nothing.
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM  {session_schema}.LAB_RI WHERE ID_R IN (SELECT ID FROM {session_schema}.LAB_R WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id})", ht));
			if(ret<0){throw new Exception("msg_dbop_failed");};
			
			
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAB_R WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
			if(ret<0){throw new Exception("msg_dbop_failed");};
			
			

			c.commit();
						
		}catch(Exception e){
			sc.log("recipedata_drop error:",e);
			
			try{c.rollback();}catch(SQLException e1){e1.printStackTrace();}

			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipe_check(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id","md"};
		
		String id=(String)ht.get("id");

		String msg="";
		
		Boolean isError=false;
		
		try{
			
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			
			Hashtable parht=new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list","'lab_recipenetto_1000kg','lab_technetto_1000kg','fuv_chk_ok','msg_err_chk'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			
			
			
			//Összegyűjtöm számítási alapul az anyagokat.
			
			Hashtable comp_ht=SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT CAST(SID_MC AS VARCHAR) AS matter_sid,CAST(ROUND(SUM(NET*10),2) AS VARCHAR) AS netto FROM {session_schema}.LAB_RI WHERE ID_R={id} AND IV=1 GROUP BY SID_MC ORDER BY SID_MC", ht), 1, 2);
			
		
			//Összegyűjtöm összehasonlításként az anyagokat.
			Hashtable tech_ht=SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SID_MC,0) AS VARCHAR) AS matter_sid,CAST(ROUND(SUM(COALESCE(MVAL,0)*(CASE WHEN HATOA IS NULL OR HATOA=0 THEN 100 ELSE HATOA END)/100),2) AS VARCHAR) AS netto FROM {session_schema}.LAB_RT WHERE ID_R={id} AND IV=1 GROUP BY SID_MC ORDER BY SID_MC", ht), 1, 2);
					

			//Megvizsgálom, hogy van-e számítási és összehasonlítási adat.
			
			if(comp_ht==null){throw new Exception("msg_no_details");};
			// A null result from either query stops the check with its own message key.
			if(tech_ht==null){throw new Exception("lab_techmissing_matters");};
		
			
			//Összehasonlítom.
			
			Enumeration compkeys = comp_ht.keys();
			
			// Only matters of the recipe's items are walked. A matter that appears only in steps
			// is never reported, and a missing step total counts as 0.00.
			while (compkeys.hasMoreElements()) {
				
				String comp_sid=(String)compkeys.nextElement();
				
				String compvalue=(String)comp_ht.get(comp_sid);

				String techvalue=(String)tech_ht.get(comp_sid);
				
				if(compvalue==null){compvalue="0.00";}
				if(techvalue==null){techvalue="0.00";}
	
				// The two sums are compared as the strings the database returns, and any
				// difference is an error, not just a shortfall.
				if(compvalue.compareTo(techvalue)!=0){
					
					ht.put("matter_sid", comp_sid);
					
					String matter_name=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}", ht));
					
					isError=true;
					msg+=""+matter_name+" - "+langht.get("lab_recipenetto_1000kg")+": "+compvalue+" "+langht.get("lab_technetto_1000kg")+": "+techvalue+"\n";
					
					sc.log("nem egyezik "+comp_sid);
				}else{
					sc.log("egyezik "+comp_sid);
				}
				
			}

			
			// The message lists one line per mismatch, each ending in a newline, with a leading
			// space when anything was found.
			if(msg.length()!=0){msg=" "+msg;};
			
					
			qr.addElement("msg", msg);
			qr.addElement("iserror", isError);
						
			
		}catch(Exception e){
			sc.log("recipe_check error:",e);
			
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipe_check_matter(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id","md","sid_mattercomp"};
		
		// Only id_recipe and sid_mattercomp are read by the queries; id is not used.
		String id=(String)ht.get("id");

		String msg="";
		
		Boolean isError=false;
		
		try{
			
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			
			Hashtable parht=new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list","'lab_recipenetto_1000kg','lab_technetto_1000kg','fuv_chk_ok','msg_err_chk'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			
			
			
			//Összegyűjtöm számítási alapul az anyagokat.
			
			Hashtable comp_ht=SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT CAST(SID_MC AS VARCHAR) AS matter_sid,CAST(ROUND(SUM(NET*(CASE WHEN ANET IS NULL OR ANET=0 THEN 100 ELSE ANET END)/10),2) AS VARCHAR) AS netto FROM {session_schema}.LAB_RI WHERE ID_R={id_recipe} AND IV=1 AND SID_MC={sid_mattercomp} GROUP BY SID_MC ORDER BY SID_MC", ht), 1, 2);
			
		
			//Összegyűjtöm összehasonlításként az anyagokat.
			Hashtable tech_ht=SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SID_MC,0) AS VARCHAR) AS matter_sid,CAST(ROUND(SUM(COALESCE(MVAL,0)*(CASE WHEN HATOA IS NULL OR HATOA=0 THEN 100 ELSE HATOA END)/100),2) AS VARCHAR) AS netto FROM {session_schema}.LAB_RT WHERE ID_R={id_recipe} AND IV=1 AND SID_MC={sid_mattercomp} GROUP BY SID_MC ORDER BY SID_MC", ht), 1, 2);
					

			//Megvizsgálom, hogy van-e számítási és összehasonlítási adat.
			
			if(comp_ht==null){throw new Exception("msg_no_details");};
			if(tech_ht==null){throw new Exception("lab_techmissing_matters");};
		
			
			//Összehasonlítom.
			
			Enumeration compkeys = comp_ht.keys();
			
			while (compkeys.hasMoreElements()) {
				
				String comp_sid=(String)compkeys.nextElement();
				
				String compvalue=(String)comp_ht.get(comp_sid);

				String techvalue=(String)tech_ht.get(comp_sid);
				
				if(compvalue==null){compvalue="0.00";}
				if(techvalue==null){techvalue="0.00";}
	
				// Only a recipe total below the step total is an error, e.g. 250.00 against
				// 300.00. Equal or larger passes.
				if(new BigDecimal(compvalue).compareTo(new BigDecimal(techvalue))<0){
					
					ht.put("matter_sid", comp_sid);
					
					String matter_name=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}", ht));
					
					isError=true;
					msg+=""+matter_name+" - "+langht.get("lab_recipenetto_1000kg")+": "+compvalue+" "+langht.get("lab_technetto_1000kg")+": "+techvalue+"\n";
					
					sc.log("nem egyezik "+comp_sid);
				}else{
					sc.log("egyezik "+comp_sid);
				}
				
			}

			
			if(msg.length()!=0){msg=" "+msg;};
			
					
			qr.addElement("msg", msg);
			qr.addElement("iserror", isError);
						
			
		}catch(Exception e){
			sc.log("recipe_check error:",e);
			
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_close(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id","md"};
		
		String id=(String)ht.get("id");

		
		
		try{

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			Hashtable session_ht=new Hashtable();
			
			// The recipe is closed only when recipe_check finds no mismatch. Otherwise the call
			// returns failure with lab_recipe_check_error and the mismatch list as java message,
			// and nothing is written.
			qr=recipe_check(c, ht);
			if(qr.isSuccess()==false||(Boolean)qr.getHt().get("iserror")){
				qr.setSuccess(false);
				qr.setMsg("lab_recipe_check_error");
				if(qr.getHt()!=null&&qr.getHt().get("msg")!=null){qr.setJavaMsg((String)qr.getHt().get("msg"));}
				return qr;
			}


	 		c.setAutoCommit(false);	

			// ST=1 is what recipe_tree's closed mode filters on, and what the recipe lists show as
			// msg_modifiable1. The note and MD are updated in the same statement, under the md
			// check.
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_R SET ST=1,CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
			if(ret<0){throw new Exception("msg_dbop_failed");};
			

			c.commit();
						
		}catch(Exception e){
			sc.log("recipedata_drop error:",e);
			
			try{c.rollback();}catch(SQLException e1){e1.printStackTrace();}

			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_getdataitem(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		DefaultTableModel out_dtm=null;
		
		String[] par={"id"};
		
		Vector language_vec=new Vector();
		
		try{
			if(par!=null){for(int i=0;i<par.length;i++){if(ht.get(par[i])==null){throw new Exception("empty_parameter"+par[i]);};}}
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			Hashtable retht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(RI.ID AS VARCHAR) AS id,CAST(RI.ID_R AS VARCHAR) AS id_recipe,CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp,M.N AS mattercomp,CAST(RI.NET AS VARCHAR) AS netto,CAST(RI.ID_P AS VARCHAR) AS id_prop,COALESCE(CAST(RI.ANET AS VARCHAR),'') AS value,RI.CMT AS note,to_char(RI.MD,'{timeformat}') AS md,CAST(R.SID_M AS VARCHAR) AS sid_matter FROM {session_schema}.LAB_RI RI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R WHERE RI.IV = 1 AND RI.ID = {id}", ht));
			
						
			if(retht==null){throw new Exception("msg_dbop_failed");};
			
			qr.addElement("itemht", retht);
						
		}catch(Exception e){
			sc.log("recipedata_getdataitem error:",e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_saveitem(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"sid_matter","id","id_recipe","sid_mattercomp","netto","id_prop","value","note","md"};
		
		try{

			if(par!=null){for(int i=0;i<par.length;i++){if(ht.get(par[i])==null){throw new Exception("empty_parameter"+par[i]);};}}
			

			// An empty value becomes NULL, which the SQL writes unquoted into ANET.
			if(((String)ht.get("value")).compareTo("")==0){ht.put("value", "NULL");};
			
			
			String id=(String)ht.get("id");
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			 		
			c.setAutoCommit(false);						
			
			// id -1 inserts a new item; any other id updates under the md check.
			if(id.compareTo("-1")==0){
	
				//INSERT
				long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_RI (ID,ID_R,SID_MC,NET,ID_P,ANET,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAB_RI),{id_recipe},{sid_mattercomp},{netto},{id_prop},{value},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));				
				if(ret<0){throw new Exception("msg_dbop_failed");};	
							
				qr.addElement("newid", String.valueOf(ret));
				
			}else{
				
				//UPDATE
				long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_RI SET NET = {netto},ID_P = {id_prop},ANET = {value},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
				if(ret<0){throw new Exception("msg_dbop_failed");};
			}
			

			c.commit();
						
		}catch(Exception e){
			sc.log("recipedata_savehead error:",e);
			
			try{c.rollback();}catch(SQLException e1){e1.printStackTrace();}

			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_dropitem(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id"};
		
		String id=(String)ht.get("id");

		
		try{

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
						
	 		c.setAutoCommit(false);	
			
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAB_RI WHERE IV = 1 AND ID = {id}", ht));
			if(ret<0){throw new Exception("msg_dbop_failed");};

			c.commit();
						
		}catch(Exception e){
			sc.log("recipedata_dropitem error:",e);
			
			try{c.rollback();}catch(SQLException e1){e1.printStackTrace();}

			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_getitemtable(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id"};
		
		try{
			if(par!=null){for(int i=0;i<par.length;i++){if(ht.get(par[i])==null){throw new Exception("empty_parameter"+par[i]);};}}
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			// lab_tech_order is the smallest SEQ of the valid steps using that matter, or 99 when
			// no step uses it.
			DefaultTableModel dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(RI.ID AS VARCHAR) AS ID,M.N AS TITLE,M.CD AS umassk_mattercode,RI.NET AS lab_recipe_netto,REG.{lang} AS lab_recipe_prop,RI.ANET AS lab_recipe_val,RI.CMT AS msg_note_hdr,COALESCE(RT.SEQ,99) AS lab_tech_order FROM {session_schema}.LAB_RI RI LEFT JOIN (SELECT MIN(SEQ) AS SEQ,SID_MC,ID_R FROM {session_schema}.LAB_RT WHERE IV=1 GROUP BY 2,3) RT ON RT.SID_MC=RI.SID_MC AND RT.ID_R=RI.ID_R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=P.ID_REG WHERE RI.IV = 1 AND RI.ID_R = {id} ORDER BY RT.SEQ", ht), "lab_recipe_comp");
			
			// The sum is rounded to two decimals and is '0' when the recipe has no items.
			String sum=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COALESCE(CAST(ROUND(SUM(RI.NET),2) AS VARCHAR),'0') AS lab_recipe_netto FROM {session_schema}.LAB_RI RI WHERE RI.IV = 1 AND RI.ID_R = {id}", ht));
			
			qr.addElement("dtm", dtm);
			qr.addElement("sum", sum==null?"0":sum);
			
		}catch(Exception e){
			sc.log("recipedata_getitemtable error:",e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse matterlist_nostandard(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id"};
		
		try{
			if(par!=null){for(int i=0;i<par.length;i++){if(ht.get(par[i])==null){throw new Exception("empty_parameter"+par[i]);};}}
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			DefaultTableModel dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(RI.ID AS VARCHAR) AS ID,M.N AS TITLE,M.CD AS umassk_mattercode,RI.NET AS lab_recipe_netto,REG.{lang} AS lab_recipe_prop,RI.ANET AS lab_recipe_val,RI.CMT AS msg_note_hdr,COALESCE(RT.SEQ,99) AS lab_tech_order FROM {session_schema}.LAB_RI RI LEFT JOIN (SELECT MIN(SEQ) AS SEQ,SID_MC,ID_R FROM {session_schema}.LAB_RT WHERE IV=1 GROUP BY 2,3) RT ON RT.SID_MC=RI.SID_MC AND RT.ID_R=RI.ID_R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=P.ID_REG WHERE RI.IV = 1 AND RI.ID_R = {id} ORDER BY RT.SEQ", ht), "lab_recipe_comp");
			
			qr.addElement("dtm", dtm);
			
		}catch(Exception e){
			sc.log("recipedata_getdataitem error:",e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}

	public QueryResponse stk_recipe_search(Connection c,Hashtable ht){
		if (ht.get("name2")==null) {
			ht.put("name2", "%");
			ht.put("search_name2", "%");			
		}
	    if (ht.get("nameonly")==null) {
		   // name must be present when nameonly is missing, because Hashtable rejects a null
		   // value.
		   ht.put("nameonly",ht.get("name"));
	    }
	    if (ht.get("search_condition_new")==null) {
		   ht.put("search_condition_new","");
	    }		
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
        parht.put("search_list","'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','msg_day'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
        ht.putAll(langht);		
		ht.put("formname", "menu_recipes_list");
		return bl_stk_services.stk_entity_search(c,ht,
				"SELECT CAST(R.ID AS VARCHAR) AS id,M.N AS TITLE,M.CD AS umassk_mattercode,"
				+ "CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME,"
				+ "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main,"
				+ "R.N AS lab_recipe_name,"
				+ "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"
				+ "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,"
				+ "CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic,"
				+ "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code,T2 AS lab_recipe_tech_valtozatszam,"
				+ "CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
				+ "U.N AS  msg_userlastmod_hdr "
				+ "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID "
				+" JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "
				+ "WHERE R.IV = 1 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') "
				+ "ORDER BY M.N,R.IM DESC,R.N", "order_frm_prodret_matter");
	}
	
	public QueryResponse stk_recipe_list_live(Connection c,Hashtable ht){
		// name and search_name are %, so the LIKE filters let every row through.
		ht.put("status","0");
		ht.put("name", "%");
		ht.put("pars", "0001.01.01;0001.01.01");
		ht.put("search_name", "%");
		ht.put("colname","1");
		ht.put("nameonly","");
		ht.put("otherid","-1");

		if (ht.get("name2")==null) {
			ht.put("name2", "%");
			ht.put("search_name2", "%");			
		}
		
	    if (ht.get("nameonly")==null) {
		   ht.put("nameonly",ht.get("name"));
	    }
	    if (ht.get("search_condition_new")==null) {
		   ht.put("search_condition_new","");
	    }		

		
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
        parht.put("search_list","'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','msg_day'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
        ht.putAll(langht);		
		ht.put("formname", "menu_recipes_list");
		// id is ID and MD in timeformat joined by ';', which gives the caller both values the
		// md-checked methods need.
		return bl_stk_services.stk_entity_search(c,ht,
				"SELECT CAST(R.ID AS VARCHAR)||';'||to_char(R.MD,'{timeformat}') AS id,M.N AS TITLE,M.CD AS umassk_mattercode,"
				+ "CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME,"
				+ "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main,"
				+ "R.N AS lab_recipe_name,"
				+ "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"
				+ "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,"
				+ "CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic,"
				+ "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code,T2 AS lab_recipe_tech_valtozatszam,"
				+ "CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
				+ "U.N AS  msg_userlastmod_hdr "
				+ "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID "
				+ " JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "
				+ "WHERE R.IV = 1 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') "
				+ "ORDER BY M.N,R.IM DESC,R.N", "order_frm_prodret_matter");
	}
	
	public QueryResponse stk_recipe_list_archive(Connection c,Hashtable ht){
		ht.put("status","0");
		ht.put("name", "%");
		ht.put("pars", "0001.01.01;0001.01.01");
		ht.put("search_name", "%");
		ht.put("colname","1");
		ht.put("nameonly","");
		ht.put("otherid","-1");

		if (ht.get("name2")==null) {
			ht.put("name2", "%");
			ht.put("search_name2", "%");			
		}
		
	    if (ht.get("nameonly")==null) {
		   ht.put("nameonly",ht.get("name"));
	    }
	    if (ht.get("search_condition_new")==null) {
		   ht.put("search_condition_new","");
	    }		

		
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
        parht.put("search_list","'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','msg_day'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
        ht.putAll(langht);		
		ht.put("formname", "menu_recipe_list_archive");
		// Archived rows are IV=0. The date and user columns show XD and the archiving user ID_UD
		// instead of MD and ID_UM.
		return bl_stk_services.stk_entity_search(c,ht,
				"SELECT CAST(R.ID AS VARCHAR)||';'||to_char(R.MD,'{timeformat}') AS id,M.N AS TITLE,M.CD AS umassk_mattercode,"
				+ "CASE WHEN R.IM=1 THEN 'doc_yellow_recipe' ELSE 'doc_blue_recipe' END AS ICONNAME,"
				+ "CASE WHEN R.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_main,"
				+ "R.N AS lab_recipe_name,"
				+ "CASE WHEN R.ST=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"
				+ "CAST(ROUND(R.REU,0) AS VARCHAR)||'%' AS make_reusable_netto,"
				+ "CASE WHEN R.C1=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_recipe_tech_homogenic,"
				+ "T3 AS lab_recipe_tech_mintavetel,T1 AS lab_recipe_tech_code,T2 AS lab_recipe_tech_valtozatszam,"
				+ "CAST(R.C3 AS VARCHAR)||' {msg_day}' AS lab_gyartasnap, to_char(R.XD,'{timeformat}') AS msg_archive_date,"
				+ "U.N AS  msg_archive_username "
				+ "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID "
				+ " JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UD "				
				+ "WHERE R.IV = 0 AND (UPPER(M.N) LIKE UPPER('{name}') OR M.SN LIKE '{search_name}' OR M.CD LIKE '{name}') "
				+ "ORDER BY M.N,R.IM DESC,R.N", "order_frm_prodret_matter");
	}	
	
	public QueryResponse localstandard_txtsearch(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
	    ht.putAll(langht);
	    // dictionary id holding the text values of standard properties
	    Hashtable paramht=new Hashtable();
	    paramht.put("lang", ht.get("lang"));
	    paramht.put("idc", "PAR_LAB_MUBIZ_PROPTXTVALUE");
	    String proptxtdic_id=(String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
		ht.put("localstandard_proptxtdic_id", proptxtdic_id);		
		// The name is wrapped in % on both sides, so this is a contains search, case ignored.
		return bl_sto_services.sto_table(c, ht,
				"SELECT  CAST(REG.ID AS VARCHAR) AS ID,REG.{lang} AS TITLE,"
				+ "CAST(REG.ID AS VARCHAR) AS TAG0,'' AS TAG1,to_char(REG.MD,'{timeformat}') AS tag2 FROM {session_schema}.ALL_REG REG "
				+ "WHERE REG.IV=1 AND ID_DIC={localstandard_proptxtdic_id} AND UPPER(REG.{lang}) LIKE UPPER('%{name}%') "
				+ "ORDER BY 2", "umaszg_frm_szg_dc", new String[] { "name" });
	}

	public QueryResponse standardprop_search(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
	    ht.putAll(langht);

		return bl_sto_services.sto_table(c, ht,
				"SELECT CAST(LT.ID AS VARCHAR) AS ID,REG.{lang} AS TITLE,"
				+ "CAST(LT.ID_REG AS VARCHAR) AS TAG0,"
				+ "to_char(LT.MD,'{timeformat}') AS TAG1,"				
				+ "REG_SI.{lang} AS lab_standard_propsi,"
				+ "CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
				+ "LT.CMT AS msg_note_hdr,"
				+ "to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
				+ "CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "
				+ "FROM {session_schema}.LAB_TUL LT "
				+ "JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
				+ "LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
				+ "JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
				+ "WHERE LT.IV = 1 AND UPPER(REG.{lang}) LIKE UPPER('{name}') "
				+ "ORDER BY 2", "lab_standard_propname", new String[] { "name" });
	}


	public QueryResponse localstandard_newtxt(Connection c, Hashtable ht) {
		bl_stk_services STKS=new bl_stk_services();
	    // dictionary id holding the text values of standard properties
	    Hashtable paramht=new Hashtable();
	    paramht.put("lang", ht.get("lang"));
	    paramht.put("idc", "PAR_LAB_MUBIZ_PROPTXTVALUE");
	    String proptxtdic_id=(String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
	    // The form fields are mapped onto new_stk_dictreg's keys. The entry goes into the text
	    // dictionary, takes its name and note from stkpartner_frm_name and its idc from
	    // search_name.
	    ht.put("groupid",proptxtdic_id);
	    ht.put("note",ht.get("stkpartner_frm_name"));
	    ht.put("icon","");
	    ht.put("idc",ht.get("search_name"));
	    ht.put("name_hun",ht.get("stkpartner_frm_name"));
	    ht.put("name",ht.get("stkpartner_frm_name"));
		return bl_stk_services.new_stk_dictreg(c, ht);
	}
		
	public QueryResponse standardprop_list(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
	    ht.putAll(langht);
	    ht.put("formname", "menu_lab_standard_prop_lists");
		return bl_sto_services.sto_table(c, ht,
				"SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS TITLE,"
				+ "CAST(LT.SI_ID_REG AS VARCHAR) AS TAG0,"
				+ "REG_SI.{lang} AS lab_standard_propsi,"
				+ "CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
				+ "LT.CMT AS msg_note_hdr,to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
				+ "U.N AS msg_userlastmod_hdr "
				+ "FROM {session_schema}.LAB_TUL LT "
				+ "JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
				+ "LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
				+ "JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
				+ "WHERE LT.IV = 1", "lab_standard_propname", null);
	}
	
	public QueryResponse standardprop_listcombo(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
	    ht.putAll(langht);		
	    // A blank row with id 'NULL' is listed first through ty 'A'.
	    return bl_sto_services.combo_list(c, ht,
	    		"(SELECT 'NULL' AS ID, ' ' AS TITLE,'A' AS ty ) UNION "
	    		+ "(SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS TITLE,'B' AS ty "
				+ "FROM {session_schema}.LAB_TUL LT "
				+ "JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
				+ "WHERE LT.IV = 1 ) "
	    		+ "ORDER BY 3,2",null, "id");
	}

	
	
	public QueryResponse standardprop_combo(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
        ht.putAll(langht);		
        // Properties already valid on standard {id_standard} are left out. lab_standard_propsi
        // packs the unit and the IM flag as 'unit;IM', e.g. 'mg;1'.
        return bl_sto_services.combo_list(c, ht,
				"SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS TITLE,CAST(LT.SI_ID_REG AS VARCHAR) AS TAG0,"
				+ "COALESCE(REG_SI.{lang},'')||';'||CAST(LT.IM AS VARCHAR) AS lab_standard_propsi,"
				+ "CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable,"
				+ "LT.CMT AS msg_note_hdr,to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr,"
				+ "U.N AS msg_userlastmod_hdr "
				+ "FROM {session_schema}.LAB_TUL LT "
				+ "JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
				+ "LEFT JOIN {session_schema}.ALL_REG REG_SI ON LT.SI_ID_REG=REG_SI.ID "
				+ "JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
				+ "WHERE LT.IV = 1 AND LT.ID NOT IN (SELECT ID_PROP FROM {session_schema}.LAB_HSZI WHERE IV=1 AND ID_HSZ={id_standard}) "
				+ " ORDER BY REG.{lang}",null,"lab_standard_propsi");

	}

	public QueryResponse get_recipecomp_combo(Connection c, Hashtable ht) {
		Hashtable parht=new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title'");
		Hashtable langht=((Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht"));
        ht.putAll(langht);				
        return bl_sto_services.combo_list(c, ht,
				"SELECT CAST(SID AS VARCHAR) AS ID,N AS name,CAST(SID AS VARCHAR) AS SID FROM {session_schema}.v_stk_matter_lst "
				+ "WHERE SID IN (SELECT SID FROM {session_schema}.V_STK_MGR_RECIPECOMP) ORDER BY 2", null, "name");
	}
		
	public QueryResponse standardprop_getdata(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String[] par = { "id" };
		Vector allparamtxt = new Vector();
		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));	
			
			Hashtable retht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
					  "SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS name,"
					+ "CAST(LT.ID_REG AS VARCHAR) AS name_id,"
					+ "CAST(LT.SI_ID_REG AS VARCHAR) AS si,"
					+ "CAST(LT.IM AS VARCHAR) AS measurable,"
					+ "CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,to_char(D1,'{timeformat}') AS d1,CAST(IM AS VARCHAR) AS measurable,"
					+ "to_char(D2,'{timeformat}') AS d2,T1 AS t1,T2 AS t2,LT.CMT AS note,"
					+ "to_char(LT.MD,'{timeformat}') AS md,U.N AS moduser "
					+ "FROM {session_schema}.LAB_TUL LT "
					+ "JOIN {session_schema}.ALL_REG REG ON LT.ID_REG=REG.ID "
					+ " JOIN {session_schema}.LAW_U U ON U.ID=LT.ID_UM "
					+ "WHERE LT.IV = 1 AND LT.ID = {id}", ht));
			if (retht==null) {throw new Exception("msg_dbop_failed");}

			qr.addElement("itemht", retht);
		} catch (Exception e) {
			sc.log("standardprop_getdata error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

		}
		return qr;
	}

	public QueryResponse standardprop_drop(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = { "id","md" };
		String id = (String) ht.get("id");
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			Hashtable ret = new Hashtable();
			c.setAutoCommit(false);
			long s;
			s =  SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_TUL SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
					+ "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
			if (s < 0) {throw new Exception("msg_dbop_failed");}
			c.commit();
		} catch (Exception e) {
			sc.log("standardprop_drop error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
    
	public QueryResponse standardprop_save(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par={"id","name","name_id","si","si_id","measurable","note","md"};
		String id=(String)ht.get("id");
		boolean isnew=false,isnewname=false,isnewsi=false;
		try{
			String lang=(String) ht.get("lang");
			String name=(String)ht.get("name");
			// The name is trimmed before the duplicate and change checks.
			name=name.trim();
			ht.put("name",name);
        	dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            Hashtable retht=null;
            Hashtable dictht=new Hashtable();
            if (id==null||id.compareTo("-1")==0||id.compareTo("")==0)isnew=true;
            else isnew=false;
        	ht.put("si_id_reg",ht.get("si_id"));
        	ht.put("name_id_reg",ht.get("name_id"));
        	ht.put("c1","NULL");
        	ht.put("c2","NULL");
        	ht.put("d1","NULL");
        	ht.put("d2","NULL");
        	ht.put("t1","");
        	ht.put("t2","");

        	Hashtable parht=new Hashtable();
        	parht.put("lang", ht.get("lang"));
        	parht.put("search_list","'msg_yes_title','msg_no_title'");
        	Hashtable langht=(Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            ht.putAll(langht);
            // A new property is refused when any valid property's name in the current language
            // matches the trimmed name. LIKE is used with case ignored, so % and _ in the name act
            // as wildcards.
            if (isnew){
            	retht = SQLE.executeQuery_row
            		(dbl_sqltxt.decoder("SELECT CAST(LT.ID AS VARCHAR) AS ID,REG.{lang} AS TITLE,CAST(LT.ID_REG AS VARCHAR) AS TAG0"+
		"	,to_char(LT.MD,'{timeformat}') AS TAG1,REG_SI.{lang} AS lab_standard_propsi"+
		"	,CASE WHEN LT.IM=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_measurable"+
		"	,LT.CMT AS msg_note_hdr,to_char(LT.MD,'{timeformat}') AS msg_lastmoddate_hdr"+
		"	,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr"+
		" from {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG on LT.ID_REG=REG.ID " +
		" LEFT join {session_schema}.ALL_REG REG_SI on LT.SI_ID_REG=REG_SI.ID" +
		" join {session_schema}.LAW_U U on U.ID=LT.ID_UM where LT.IV  = 1 AND UPPER(REG.{lang}) LIKE UPPER('{name}') ORDER BY 2", ht));
            	if (retht!=null) throw new Exception("msg_name_exist");}
            // A unit typed as text with no chosen id is first registered in the mennyisegi_egys
            // dictionary, and its new id becomes SI_ID_REG.
            if (((String)ht.get("si_id_reg")).compareTo("")==0&&((String)ht.get("si")).compareTo("")!=0){
            	storeSessionParam(ht,dictht);
				dictht.put("lang", lang);
				dictht.put("dictlang", lang);
				dictht.put("session_userid", ht.get("session_userid"));
				dictht.put("idc", "mennyisegi_egys");
				dictht.put("name", ht.get("si"));
				dictht.put("dictname", "mennyisegi_egys");
				QueryResponse dqr = bl_dict_services.new_reg_item(c, dictht);
				if (dqr==null||dqr.getHt()==null||dqr.getHt().get("newid")==null)throw new Exception("msg_dbopfailed");
				ht.put("si_id_reg",dqr.getHt().get("newid"));
            }
            // For an existing property, a changed name or unit id turns the save into
            // invalidate-and-insert, so a property never gets a new name or unit in place.
            if (!isnew){
            	retht = SQLE.executeQuery_row
            		(dbl_sqltxt.decoder("SELECT CAST(LT.ID AS VARCHAR) AS id,REG.{lang} AS name,CAST(LT.ID_REG AS VARCHAR) AS name_id"+
        			"	,CAST(LT.SI_ID_REG AS VARCHAR) AS si,CAST(LT.IM AS VARCHAR) AS measurable"+
        			"	,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,to_char(D1,'{timeformat}') AS d1,CAST(IM AS VARCHAR) AS measurable"+
        			"	,to_char(D2,'{timeformat}') AS d2,T1 AS t1,T2 AS t2,LT.CMT AS note"+
        			"	,to_char(LT.MD,'{timeformat}') AS md,U.N AS moduser"+
        			" from {session_schema}.LAB_TUL LT JOIN {session_schema}.ALL_REG REG on LT.ID_REG=REG.ID "+
        			" join {session_schema}.LAW_U U on U.ID=LT.ID_UM where LT.IV  = 1 and LT.ID={id}", ht));
            	if (retht==null) throw new Exception("msg_dbop_failed");
            	if (((String)retht.get("name")).compareTo((String)ht.get("name"))!=0){
            		isnewname=true;
            	}
            	if (((String)retht.get("si")).compareTo((String)ht.get("si_id_reg"))!=0){
            		isnewsi=true;
            	}
            	if (isnewname||isnewsi)isnew=true;
            }
            // Whenever isnew ends up true, a new name entry is registered in the standardattrib
            // dictionary, even when only the unit changed.
            if (isnew){
            	storeSessionParam(ht,dictht);
				dictht.put("lang", lang);
				dictht.put("dictlang", lang);
				dictht.put("session_userid", ht.get("session_userid"));
				dictht.put("idc", "standardattrib");
				dictht.put("name", ht.get("name"));
				dictht.put("dictname", "Mubizonylat - Szabvanytulajdonsagok");
				QueryResponse dqr = bl_dict_services.new_reg_item(c, dictht);
				if (dqr==null||dqr.getHt()==null||dqr.getHt().get("newid")==null)throw new Exception("msg_dbopfailed");
				ht.put("name_id_reg",dqr.getHt().get("newid"));
           }

           c.setAutoCommit(false);
            if (isnew){
            	//ha uj
            		if (id.compareTo("-1")!=0){
            			//vagy ez az id volt az isnew=true miatt, vagy ha nem is volt isnew=false, ekkor is lezarjuk
            			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder
            					("UPDATE {session_schema}.LAB_TUL SET XD = to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV = 0 "+
            					"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
            			if (ret<0)throw new Exception("msg_dbop_failed");
            			id="-1";
                		ht.put("id",id);
            		}
	            	long ret=SQLE.executeInsert(dbl_sqltxt.decoder
	            				("INSERT INTO {session_schema}.LAB_TUL (ID"+
        					"	,SI_ID_REG,ID_REG,C2,C1,D1,IM,D2,T1,T2,CMT"+
        					"	,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
        					"	VALUES (GEN_ID({session_schema}.S_LAB_TUL),{si_id_reg},{name_id_reg},{c2},{c1},to_timestamp('{d1}','{timeformat}' )"+
        					"	,{measurable},to_timestamp('{d2}','{timeformat}' ),'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}') "+
        					"	,to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)", ht));
		    		if (ret<0)throw new Exception("msg_dbop_failed");
		    		qr.addElement("newid", String.valueOf(ret));
        		}
            else{
	    			//ha tul van, de a nev mas, mint korabban volt, akkor torolni kellene majd a kesobbi matter szerint isnew=false lenne, s nem torlodne az regi
	    			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder
    					("UPDATE {session_schema}.LAB_TUL SET IM = {measurable},C2 = {c2},C1 = {c1}"+
    					"	,D1 = {d1},D2 = {d2},T1 = '{t1}',T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} "+
    					"	WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
	    			// In place, only IM, C1, C2, D1, D2, T1, T2 and the note change, under the md
	    			// check.
	    			if (ret<0)throw new Exception("msg_dbop_failed");
	    				qr.addElement("newid", ht.get("id"));
	    		}
	    		c.commit();
		}
	    catch(Exception e){
	    	sc.log("standardprop_save error:",e);
			try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
		return qr;
	}
	
	public QueryResponse localstandard_getsubstanceprop(Connection c, Hashtable ht){
		QueryResponse qr= new QueryResponse();
		String[] par={"sid_matter"};
		try{
			if (par!=null){for (int i=0;i<par.length;i++){
					if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);}}
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			// id_standard NULL selects the sid_matter branch of the WHERE clause. HSZI.IV=1 stands
			// in the WHERE, so only standards whose C1 property is also a valid item of that
			// standard come back. The tooltip reads 'from - to', e.g. '5 - 10', and the highest
			// HSZ.ID comes first.
			ht.put("id_standard","NULL");
        	Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
				"SELECT COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,"+
				"	TUL.si_id_reg,COALESCE(REG_SI.{lang},'') AS si"+
				"	,COALESCE(CAST(HSZI.F AS VARCHAR)||' - '||CAST(HSZI.T AS VARCHAR),'') AS tooltip, HSZ.ID FROM {session_schema}.LAB_HSZ HSZ"+
				"	JOIN {session_schema}.LAB_TUL TUL on TUL.ID=HSZ.C1 LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.ID_PROP=HSZ.C1"+
				"	LEFT JOIN {session_schema}.ALL_REG REG_SI on TUL.SI_ID_REG=REG_SI.ID "+
				"	WHERE HSZ.IV = 1 AND ((({id_standard} IS NULL AND HSZ.SID_M={sid_matter}) OR (HSZ.ID = {id_standard} AND {sid_matter} IS NULL)) "+
        		"AND HSZI.IV=1)"+
        		" ORDER BY HSZ.ID DESC ", ht));
			// No matching standard leaves the response empty but successful.
			if (dataht!=null)qr.getHt().putAll(dataht);
		}
	    catch(Exception e){
	    	sc.log("localstandard_getsubstanceprop error:",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
		return qr;
	}
	
	public QueryResponse localstandard_save(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par={"id","name","sid_matter","number","id_varranty","note","md"};
		String id=(String)ht.get("id");
		boolean isnew=false,isnewname=false;
		try{
			String lang=(String) ht.get("lang");
			String name=(String)ht.get("name");
			name=name.trim();
			ht.put("name",name);
        	dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            Hashtable retht=null,dictht=new Hashtable();
            if (id==null||id.compareTo("-1")==0||id.compareTo("")==0)isnew=true;
            else isnew=false;
        	// id_warranty must be present, and the value NULL stops the save with an empty
        	// message. Only a missing c1 defaults to NULL; C2, D1, D2, T1 and T2 are always reset.
        	if (((String)ht.get("id_warranty")).compareTo("NULL")==0)throw new Exception("");
        	if (ht.get("c1")==null)ht.put("c1","NULL");
        	ht.put("c2","NULL");
        	ht.put("d1","NULL");
        	ht.put("d2","NULL");
        	ht.put("t1","");
        	ht.put("t2","");
        	Hashtable parht=new Hashtable();
        	parht.put("lang", ht.get("lang"));
        	parht.put("search_list","'msg_yes_title','msg_no_title'");
        	Hashtable langht=(Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            ht.putAll(langht);

           	// This check runs for new and existing standards alike. Any valid standard whose
           	// matter code or matter name matches {name} by LIKE, case ignored, stops the save with
           	// msg_name_exist.
           	retht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(HSZ.ID AS VARCHAR) AS ID,HSZ.N AS TITLE"+
        		"	,M.N AS lab_measurable_matter,M.CD AS stkmatter_frm_code,HSZ.NR AS lab_standard_number"+
        		"	,CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_has_timehangingprop"+
        		"	,COALESCE(REG_TUL.{lang},'') AS lab_localstandard_issubs,HSZ.ID_W AS lab_homestandard_warranty,HSZ.CMT AS msg_note_hdr"+
        		"	,to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr"+
        		" from {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.v_stk_matter_lst M ON M.SID=HSZ.SID_M LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.IV=1 join {session_schema}.LAW_U U on U.ID=HSZ.ID_UM LEFT JOIN {session_schema}.LAB_TUL TUL ON HSZ.C1=TUL.ID "+
        		" LEFT JOIN {session_schema}.ALL_REG REG_TUL ON TUL.ID_REG=REG_TUL.ID "+
        		" where HSZ.IV  = 1 AND (UPPER(M.CD) LIKE UPPER('{name}') OR (UPPER(M.N) LIKE UPPER('{name}')))"+
        		" GROUP BY HSZ.ID,HSZ.N,M.N,HSZ.NR,HSZ.ID_W,HSZ.CMT,HSZ.MD,U.N,M.CD "+
        		" ,REG_TUL.{lang} "+
        		" ORDER BY HSZ.N,M.N", ht));
        	if (retht!=null) throw new Exception("msg_name_exist");
        	
            // An existing standard whose name changed is saved as a new row after the old one is
            // invalidated. With the same name it is updated in place.
            if (!isnew){
            		retht = SQLE.executeQuery_row
	           		(dbl_sqltxt.decoder("SELECT CAST(HSZ.ID AS VARCHAR) AS id,CAST(HSZ.SID_M AS VARCHAR) AS sid_matter"+
        			"	,M.N AS matter,M.CD AS mattercode,CAST(HSZ.ID_W AS VARCHAR) AS id_warranty,HSZ.N AS name,HSZ.NR AS number"+
            		"	,COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,CAST(HSZ.C2 AS VARCHAR) AS c2,CAST(HSZ.D1 AS VARCHAR) AS d1"+
            		"	,to_char(HSZ.D2,'{timeformat}') AS d2,HSZ.T1 AS t1,HSZ.T2 AS t2,HSZ.CMT AS note"+
            		"	,to_char(HSZ.MD,'{timeformat}') AS md,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr"+
        			" from {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.v_stk_matter_lst M on HSZ.SID_M=M.SID"+
        			" join {session_schema}.LAW_U U on U.ID=HSZ.ID_UM where HSZ.IV  = 1 and HSZ.ID={id}", ht));
            		if (retht==null) throw new Exception("msg_dbop_failed");
            		if (((String)retht.get("name")).compareTo((String)ht.get("name"))!=0){
            			isnewname=true;
            		}
            		if (isnewname)isnew=true;
            		else isnew=false;
            }

            c.setAutoCommit(false);
            if (isnew){
            	//ha uj sor lesz belole (akar volt, amin modositunk, de UI over elneveztuk vagy nem volt es nincs ilyennel), akkor torlom a korabbit, ha volt, s uj rekordot teszek be
            	if (id.compareTo("-1")!=0){
            			//vagy ez az id volt az isnew=true miatt, vagy ha nem is volt isnew=false, ekkor is lezarjuk
            			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder
            					("UPDATE {session_schema}.LAB_HSZ SET XD = to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV = 0 "+
            					"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
            			if (ret<0)throw new Exception("msg_dbop_failed");
            			id="-1";
                		ht.put("id",id);
            	}
            	//szures egyedisegre:
            	
        		long ret=SQLE.executeInsertUnique(dbl_sqltxt.decoder
	            				("INSERT INTO {session_schema}.LAB_HSZ (ID,N,SID_M,ID_W"+
    					"	,NR,C1,C2,D1,D2,T1,T2,CMT"+
    					"	,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
    					"	VALUES (GEN_ID({session_schema}.S_LAB_HSZ),'{name}',{sid_matter},{id_warranty}"+
    					"	,'{number}',{c1},{c2},{d1},{d2},'{t1}','{t2}','{note}'"+
    					"	,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)", ht));
        		// -2 from executeInsertUnique is reported as lab_haziszabvany_name_exists; other
        		// negative results as msg_dbop_failed.
        		if (ret==-2)throw new Exception("lab_haziszabvany_name_exists");
        		if (ret<0)throw new Exception("msg_dbop_failed");
        		qr.addElement("newid", String.valueOf(ret));
        		}
            else{
        			// The in-place update changes only ID_W, NR and the note. The C, D and T
        			// columns are commented out of the SQL, so they keep their stored values.
        			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder
    					("UPDATE {session_schema}.LAB_HSZ SET ID_W = {id_warranty},NR = '{number}'"+
    					"/*,C1 = {c1},C2 = {c2},D1 = {d1},D2 = {d2},T1 = '{t1}',T2 = '{t2}'*/"+
    					",CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} "+
    					"	WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
        			if (ret<0)throw new Exception("msg_dbop_failed");
            		qr.addElement("newid", ht.get("id"));
            }
	    		c.commit();
		}
	    catch(Exception e){
	    	sc.log("localstandard_save error:",e);
			try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
		return qr;
	}
	
	public QueryResponse localstandard_getdata(Connection c, Hashtable ht){
		QueryResponse qr= new QueryResponse();
        DefaultTableModel out_dtm=null;
		String[] par={"id"};
		Vector<String> outcolumns = new Vector<String>();
		try{
			if (par!=null){for (int i=0;i<par.length;i++){
					if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);}}
			dbl_sqlexecute SQLE =new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
        	Hashtable retht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
				"SELECT CAST(HSZ.ID AS VARCHAR) AS id,CAST(HSZ.SID_M AS VARCHAR) AS sid_matter"+
				"	,M.N AS matter,M.CD AS mattercode,CAST(HSZ.ID_W AS VARCHAR) AS id_warranty,HSZ.N AS name,HSZ.NR AS number"+
				"	,COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,CAST(HSZ.C2 AS VARCHAR) AS c2,CAST(HSZ.D1 AS VARCHAR) AS d1"+
				"	,to_char(HSZ.D2,'{timeformat}') AS d2,HSZ.T1 AS t1,HSZ.T2 AS t2,HSZ.CMT AS note"+
				"	,to_char(HSZ.MD,'{timeformat}') AS md,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr"+
        			" from {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.v_stk_matter_lst M on HSZ.SID_M=M.SID"+
        			" join {session_schema}.LAW_U U on U.ID=HSZ.ID_UM where HSZ.IV  = 1 and HSZ.ID={id}", ht));
            if (retht==null) throw new Exception("msg_dbop_failed");
        	qr.addElement("itemht",retht);
		}
	    catch(Exception e){
	    	sc.log("localstandard_getdata error:",e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
		return qr;
	}
	
	public QueryResponse localstandard_drop(Connection c, Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par={"id","md"};
		String id=(String)ht.get("id");
		try{
        	dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            Hashtable retht=null,dictht=new Hashtable();
            c.setAutoCommit(false);
           	//hsz sztornozasa id+md alapjan
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder
					("UPDATE {session_schema}.LAB_HSZ SET XD = to_timestamp('{systemdate}','{timeformat}' ),ID_UD = {session_userid},IV = 0 "+
					"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
			if (ret<0)throw new Exception("msg_dbop_failed");
    		c.commit();
		}
	    catch(Exception e){
	    	sc.log("localstandard_drop error:",e);
			try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
		return qr;
	}
  
  
  
  
  
  
  public QueryResponse localstandard_search(Connection origc, Hashtable ht)
  {
    
    Hashtable parht=new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'msg_yes_title','msg_no_title'");
    Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(origc, parht).get("langht");
    ht.putAll(langht);
    ht.put("formname", "menu_lab_standard_local_list");
  
    
    // lab_has_timehangingprop is yes when any valid item of the standard has IT set.
    return bl_sto_services.sto_table(origc, ht,
        "SELECT CAST(HSZ.ID AS VARCHAR) AS ID,HSZ.N AS TITLE,M.N AS lab_measurable_matter,M.CD AS stkmatter_frm_code,HSZ.NR AS lab_standard_number,"
        +"CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_has_timehangingprop,"
        +"COALESCE(REG_TUL.{lang},'') AS lab_localstandard_issubs,HSZ.ID_W AS lab_homestandard_warranty,"
        + "HSZ.CMT AS msg_note_hdr,to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "
        + "FROM {session_schema}.LAB_HSZ HSZ  "
        + "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=HSZ.SID_M "
        + "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.IV=1 "
        +"JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM "
        +"LEFT JOIN {session_schema}.LAB_TUL TUL ON HSZ.C1=TUL.ID "
        + "LEFT JOIN {session_schema}.ALL_REG REG_TUL ON TUL.ID_REG=REG_TUL.ID "
        + "WHERE HSZ.IV = 1 AND (UPPER(M.CD) LIKE UPPER('{name}') OR (UPPER(M.N) LIKE UPPER('{name}'))) GROUP BY HSZ.ID,HSZ.N,M.N,"
            + "HSZ.NR,HSZ.ID_W,HSZ.CMT,HSZ.MD,U.N,M.CD ,REG_TUL.{lang} ORDER BY HSZ.N,M.N","lab_standard_name",new String[] {"name"});
    
  }

  
  public QueryResponse measure_search(Connection origc, Hashtable ht)
  {
    
    Hashtable parht=new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'msg_yes','msg_no','msg_modifiable0','msg_modifiable1'");
    Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(origc, parht).get("langht");
    ht.putAll(langht);
  
    // lab_has_timehangingprop is yes when any property of the measurement's standard has IT set.
    return bl_sto_services.sto_table(origc, ht,
        "SELECT CAST(MSH.ID AS VARCHAR) AS ID,M.N AS TITLE,"
            +"CASE WHEN MSH.C1=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"
            +"to_char(MSH.LD,'{dateformat}') AS lab_measurment_date,MSH.IDC AS mb_frm_gysz,"
            +"CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes}' ELSE '{msg_no}' END AS lab_has_timehangingprop,"
            +"HSZ.N AS lab_standard_name,MSH.CD AS stkmatter_frm_code,"
            +"S_REG.{lang} AS storemove_frm_store,"
            +"MSH.ID_W AS lab_homestandard_warranty,"
            +"COALESCE(QUAL.{lang},'') AS mb_frm_qual,MSH.CMT AS msg_note_hdr,to_char(MSH.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS msg_userlastmod_hdr "
        +"FROM {session_schema}.LAB_MSH MSH  "
            +"JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S  "
            +"JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG "
        +"JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=MSH.ID_HSZ "
        +"JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1  "
        +"JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ "
        +"JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM "
        +"LEFT JOIN {session_schema}.ALL_REG QUAL ON QUAL.ID=MSH.QUAL "
        +"WHERE MSH.IV = 1 AND UPPER(M.N) LIKE UPPER('{name}') "
            +"GROUP BY MSH.ID,M.N,HSZ.N,"
            +"S_REG.{lang},"
            +"HSZ.ID_W,U.N,QUAL.{lang}  ORDER BY MSH.LD DESC","lab_measurable_matter",new String[] {"name"});
    
  }
  public QueryResponse measurelast_search(Connection origc, Hashtable ht)
  {
    
    Hashtable parht=new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'msg_yes','msg_no','msg_modifiable0','msg_modifiable1'");
    ht.put("formname", "menu_lab_standard_measure_list");
    Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(origc, parht).get("langht");
    ht.putAll(langht);


    // Only the measurement with the latest LD of each matter and lot is listed.
    return bl_sto_services.sto_table(origc, ht,
        "SELECT CAST(MSH.ID AS VARCHAR) AS ID,M.N AS TITLE,"
            +"CASE WHEN MSH.C1=1 THEN '{msg_modifiable1}' ELSE '{msg_modifiable0}' END AS msg_status,"
            +"to_char(MSH.LD,'{dateformat}') AS lab_measurment_date,MSH.IDC AS mb_frm_gysz,"
            +"CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes}' ELSE '{msg_no}' END AS lab_has_timehangingprop,"
            +"HSZ.N AS lab_standard_name,MSH.CD AS stkmatter_frm_code,"
            +"S_REG.{lang} AS storemove_frm_store,"
            +"MSH.ID_W AS lab_homestandard_warranty,"
            +"COALESCE(QUAL.{lang},'') AS mb_frm_qual,MSH.CMT AS msg_note_hdr,to_char(MSH.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS msg_userlastmod_hdr "
        +"FROM {session_schema}.LAB_MSH MSH  "
            +"JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S  "
            +"JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG "
        +"JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=MSH.ID_HSZ "
        +"JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1  "
        +"JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ "
        +"JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM "
        +"LEFT JOIN {session_schema}.ALL_REG QUAL ON QUAL.ID=MSH.QUAL "
        +"WHERE MSH.IV = 1 AND UPPER(M.N) LIKE UPPER('{name}') AND MSH.LD=(SELECT MAX(MSH2.LD) FROM {session_schema}.LAB_MSH MSH2 "
            + "WHERE MSH2.SID_M=MSH.SID_M AND MSH2.IDC=MSH.IDC)"
                  + " GROUP BY MSH.ID,M.N,HSZ.N,"
            +"S_REG.{lang},"
            +"HSZ.ID_W,U.N,QUAL.{lang}  ORDER BY MSH.LD DESC","lab_measurable_matter",new String[] {"name"});
    
  }

  public QueryResponse localstandard_proptxtval_combo(Connection c, Hashtable ht)  throws Exception
  {
    // Text values of the standardvalues dictionary, with a blank 'NULL' row first.
    return  bl_sto_services.combo_list(c, ht, "(SELECT CAST('NULL' AS VARCHAR) AS ID, '' AS VAL,'A' AS TYPE ) UNION "
        + "(SELECT CAST(REG.ID AS VARCHAR) AS ID, REG.{lang} AS VAL,'B' AS TYPE FROM {session_schema}.ALL_REG REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='standardvalues')) "
        + "ORDER BY 3,2",null, "id");    
    
  }
  
  public QueryResponse localstandard_list (Connection origc, Hashtable ht)
  {

    return bl_sto_services.sto_table(origc, ht, 
        "SELECT CAST(HSZ.ID AS VARCHAR) AS ID,HSZ.N AS TITLE,M.N AS lab_measurable_matter,M.CD AS stkmatter_frm_code,HSZ.NR AS lab_standard_number,"
        +"CASE WHEN SUM(HSZI.IT)>0 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_has_timehangingprop,"
        +"COALESCE(REG_TUL.{lang},'') AS lab_localstandard_issubs,HSZ.ID_W AS lab_homestandard_warranty,"
        + "HSZ.CMT AS msg_note_hdr,to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "
        + "FROM {session_schema}.LAB_HSZ HSZ  "
        + "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=HSZ.SID_M "
        + "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID AND HSZI.IV=1 "
        + 
        "JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM "
                  + 
                  "LEFT JOIN {session_schema}.LAB_TUL TUL ON HSZ.C1=TUL.ID "
                  + "LEFT JOIN {session_schema}.ALL_REG REG_TUL ON TUL.ID_REG=REG_TUL.ID "
                  + "WHERE HSZ.IV = 1 AND (UPPER(M.CD) LIKE UPPER('{name}') OR (UPPER(M.N) LIKE UPPER('{name}'))) GROUP BY HSZ.ID,HSZ.N,M.N,"
                  + "HSZ.NR,HSZ.ID_W,HSZ.CMT,HSZ.MD,U.N,M.CD ,REG_TUL.{lang} ORDER BY HSZ.N,M.N", 
                  "lab_standard_name", new String[] {"name"});
    
  }

  public QueryResponse localstandarditem_table (Connection origc, Hashtable ht)
  {
    Hashtable parht=new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'msg_yes_title','msg_no_title'");
    Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(origc, parht).get("langht");
    ht.putAll(langht);

    // lab_localstandard_issubs is yes for the item whose property is the standard's C1.
    return bl_sto_services.sto_table(origc, ht, 
        "SELECT CAST(HSZI.ID AS VARCHAR) AS id,"
        + "REG.{lang} AS TITLE,CAST(F AS VARCHAR) AS lab_standard_from,CAST(T AS VARCHAR) AS lab_standard_to,"
        + "COALESCE(SI_REG.{lang},'') AS lab_standard_propsi, "
        + "HSZI.CMT AS umaszg_frm_szg_dc,CASE WHEN HSZI.IT=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_timedependent,"
        + "CASE WHEN HSZI.VAR=1 THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_standard_variable,"
        + "CASE WHEN HSZ.C1=HSZI.ID_PROP THEN '{msg_yes_title}' ELSE '{msg_no_title}' END AS lab_localstandard_issubs,"
        + "to_char(HSZI.MD,'{timeformat}') AS msg_lastmoddate_hdr,U.N AS msg_userlastmod_hdr,HSZI.T1 AS msg_note_hdr "
        + "FROM {session_schema}.LAB_HSZI HSZI JOIN {session_schema}.LAB_TUL PR ON HSZI.ID_PROP=PR.ID "
        + "JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=HSZI.ID_HSZ JOIN {session_schema}.ALL_REG REG ON REG.ID=PR.ID_REG "
        + "LEFT JOIN {session_schema}.ALL_REG SI_REG ON SI_REG.ID=PR.SI_ID_REG "
        + "JOIN {session_schema}.LAW_U U ON U.ID=HSZI.ID_UM "
        + "WHERE HSZI.IV = 1 AND HSZI.ID_HSZ = {id} "
        + "ORDER BY REG.{lang}", 
        "lab_standard_propname", new String[] {"id"});
    
  }


  
  public QueryResponse measure_gyartszam_table (Connection origc, Hashtable ht)
  {
    
    Hashtable parht=new Hashtable();
    parht.put("lang", ht.get("lang"));
    parht.put("search_list", "'store_frm_status_iseditnormal','store_frm_status_iseditin','store_frm_status_iseditout','store_frm_status_iseditkorrinc',"
        + "'store_frm_status_iseditkorrdesc','store_frm_status_ischeck','store_frm_status_ischecknot'");
    Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(origc, parht).get("langht");
    // The status labels are merged into ht for the CASE texts on ICHK and IE in the query.
    ht.putAll(langht);
    
    ht.put("isoccup", "NULL");


    
    // Gives one row per lot (IDC) in the store storemove_frm_store_id, limited to matters that
    // have a valid local standard. Rows with IPCK=0 are the units, and rows with IPCK=1 are the
    // packs joined through ID_IN. The LEFT JOIN to LAB_MSH repeats each stock row once per
    // measurement of the lot, so the netto sums are divided by COUNT(MSH_ID). Example: a lot row
    // of 100 measured 3 times sums to 300, and 300/3 gives 100 back. A lot never measured has
    // count 0 and shows its plain sum.
    return bl_sto_services.sto_table(origc, ht, 
        "SELECT storemove_frm_elem_idc AS ID ,TITLE,ICONNAME,CAST(X.SID_M AS VARCHAR) AS TAG0,"
            + "storemove_frm_elem_idc,"
            + "COUNT(MSH_ID) AS lab_measure_count,to_char(MAX(MSH_MD),'{timeformat}') AS lab_measure_last_analize, "
            + "CAST(CASE WHEN COUNT(MSH_ID)<>0 THEN ROUND(SUM(multielem_frm_netto)/COUNT(MSH_ID),2) ELSE SUM(multielem_frm_netto) END AS VARCHAR) AS multielem_frm_netto,"
            + "           "
            + " storemove_frm_elem_pack,multielem_frm_packidc,CAST(CASE WHEN COUNT(MSH_ID)<>0 THEN ROUND(SUM(multielem_frm_packnetto)/COUNT(MSH_ID),2) ELSE SUM(multielem_frm_packnetto) END AS VARCHAR) AS multielem_frm_packnetto,"
                      + "store_frm_status_ischecking,"
            + "store_frm_status_isedit,"
                      + "storemove_frm_elem_quality      "
        + "       FROM  ( SELECT MSH_ID, MSH_MD, A.SID_M,"
            + "CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || CAST(A.ICHK AS VARCHAR) AS ID, "
        + "            A.N AS TITLE,"
        + "           CASE WHEN A.ICHK=1 THEN 'okmini' ELSE 'cancel2' END AS ICONNAME, "
        + "           A.IDC AS storemove_frm_elem_idc, "
        + "           A.QL AS storemove_frm_elem_quality, "
        + "           A.NET AS multielem_frm_netto, "
        + "           CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking, "
        + "           CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit, "
        + "           D.N AS storemove_frm_elem_pack, "
        + "           D.NET  AS multielem_frm_packnetto, "
        + "           D.IDC  AS multielem_frm_packidc  "
        + "           FROM (SELECT       C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC "
        + "             FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL "
        + "            FROM  (SELECT * "
        + "            FROM {session_schema}.STO_ST "
        + "            WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G "
        + "            LEFT JOIN {session_schema}.ALL_REG H "
        + "            ON G.QL_ID_REG = H.ID "
        + "            ) C "
        + "            JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B   "
        + "ON C.SID_M = B.SID ) A   "
        + "LEFT JOIN (SELECT ID AS MSH_ID,MD AS MSH_MD,IDC AS MSH_IDC,SID_M AS MSH_SID_M FROM {session_schema}.LAB_MSH) MSH ON A.SID_M=MSH.MSH_SID_M AND A.IDC=MSH.MSH_IDC\n" 
        + "            LEFT OUTER JOIN "
        + "            (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC "
        + "            FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL "
        + "            FROM  (SELECT * "
        + "            FROM {session_schema}.STO_ST "
        + "            WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L "
        + "            LEFT JOIN {session_schema}.ALL_REG H "
        + "            ON L.QL_ID_REG = H.ID "
        + "            ) F "
        + "             JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K "
        + "            ON F.SID_M = K.SID ) D "
        + "            ON A.ID_IN=D.ID WHERE A.SID_M IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)) X "
        + "             GROUP BY storemove_frm_elem_idc,TITLE,ICONNAME,SID_M,storemove_frm_elem_idc,"
                  + "storemove_frm_elem_quality, "
        + "store_frm_status_ischecking,"
                  + "store_frm_status_isedit,"
                  + "storemove_frm_elem_pack,x.multielem_frm_packidc "
                  + "            ORDER BY 2,8,3",  "stkmatter_frm_name", null);
    
  }

  public QueryResponse localstandarditem_getdata (Connection origc, Hashtable ht)
  {

    
    QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm=null;
        Vector dtv=null;
        String[] par=new String[] {"id"};
        dtv=new Vector();
        Hashtable retht=null;
        try
        {
    // PARAM CHK
    if (par!=null)     for (int i=0;i<par.length;i++)      if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
    dbl_sqlexecute SQLE=new dbl_sqlexecute(origc);
    
    SQLE.setSessionid((String)ht.get("session_sessionid"));

    retht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
        "SELECT CAST(HSZI.ID AS VARCHAR) AS id,CAST(HSZI.ID_HSZ AS VARCHAR) AS id_standard,CAST(HSZI.ID_PROP AS VARCHAR) AS id_prop,REG.{lang} AS prop,CAST(HSZI.F AS VARCHAR) AS from,"
            + "CAST(HSZI.T AS VARCHAR) AS to,ME_REG.{lang} AS me_si,CAST(HSZI.IT AS VARCHAR) AS istimedep,CAST(HSZI.VAR AS VARCHAR) AS isvar,HSZI.CMT AS note,"
            + "to_char(HSZI.MD,'{timeformat}') AS md,U.N AS msg_userlastmod_hdre,"
            + "CASE WHEN HSZ.C1=HSZI.ID_PROP THEN '1' ELSE '0' END AS issubs,CAST(PR.IM AS VARCHAR) AS ismeasurable,"
            + "CAST(HSZI.c1 AS VARCHAR) AS note_id,CAST(HSZI.c2 AS VARCHAR) AS c2,CAST(HSZI.c3 AS VARCHAR) AS c3,HSZI.T1 AS note2,"
            + "HSZI.T2 AS t2,HSZI.t3 AS t3 "
            + "FROM {session_schema}.LAB_HSZI HSZI "
            + " JOIN {session_schema}.LAB_TUL PR ON HSZI.ID_PROP=PR.ID "
            + "JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=HSZI.ID_HSZ " 
            + "JOIN {session_schema}.ALL_REG REG ON REG.ID=PR.ID_REG "
            + "JOIN {session_schema}.LAW_U U ON U.ID=HSZI.ID_UM "
            + "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=PR.SI_ID_REG "
            + "WHERE HSZI.IV = 1 AND HSZI.ID = {id} ", ht));  
    if (retht==null) throw new Exception("msg_dbop_failed");
    qr.addElement("itemht", retht);
      } catch (Exception ex)
        {
           sc.log("localstandard_getdata error:", ex);
            qr.setJavaMsg(ex.getMessage()==null?ex.toString():ex.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
    return qr;
  }


  public QueryResponse localstandarditem_save(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String[] par = new String[]{"id", "id_standard", "id_prop", "from", "to", "istimedep", "isvar", "note", "md","issubs","note2","note_id"};

    String id = (String) ht.get("id");
    boolean isnew = false;
    boolean isnewval = false;
    
    try {      
      String lang = (String) ht.get("lang");
      Hashtable langht = null;
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      Hashtable row = new Hashtable();
      String sql = "";
           
      if (id == null || id.compareTo("-1") == 0 || id.compareTo("") == 0)
        isnew = true;
      else
        isnew = false;
      
      //get the lang const
      Hashtable parht = new Hashtable();
      parht.put("lang", ht.get("lang"));
      parht.put("search_list", "'msg_yes_title','msg_no_title'"); 

      langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");        
      ht.putAll(langht);

      // A new item is refused when the property already has a valid item on the same standard.
      if (isnew) {
        sql = "SELECT CAST(ID AS VARCHAR) AS id,"
            + "CAST(ID_HSZ AS VARCHAR) AS id_standard,"
            + "CAST(ID_PROP AS VARCHAR) AS id_prop,"
            + "CAST(F AS VARCHAR) AS from,"
            + "CAST(T AS VARCHAR) AS to,"
            + "IT AS istimedep,"
            + "CAST(VAR AS VARCHAR) AS isvar,"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md,"
            + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr"
            + " FROM {session_schema}.LAB_HSZI "
            + "WHERE IV = 1 "
            + "AND ID_PROP = {id_prop} "
            + "AND ID_HSZ={id_standard}";

        row = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, ht));

        if (row != null)
          throw new Exception("msg_name_exist");
      }
      
      //a szabvány eddigi helyettesítő tulajdonsága (HSZ.C1)
      ht.put("sid_matter","NULL");
      String issubspropid_old = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,"
      		+ "TUL.si_id_reg,COALESCE(REG_SI.{lang},'') AS si,"
      		+ "COALESCE(CAST(HSZI.F AS VARCHAR)||' - '||CAST(HSZI.T AS VARCHAR),'') AS tooltip, "
      		+ "HSZ.ID "
      		+ "FROM {session_schema}.LAB_HSZ HSZ "
      		+ "JOIN {session_schema}.LAB_TUL TUL ON TUL.ID=HSZ.C1 "
      		+ "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID "
      		+ "AND HSZI.ID_PROP=HSZ.C1 "
      		+ "LEFT JOIN {session_schema}.ALL_REG REG_SI ON TUL.SI_ID_REG=REG_SI.ID "
      		+ "WHERE HSZ.IV = 1 "
      		+ "AND (({id_standard} IS NULL AND HSZ.SID_M={sid_matter}) "
      		+ "OR (HSZ.ID = {id_standard} AND {sid_matter} IS NULL))" 
      		+ " AND HSZI.IV=1 ORDER BY HSZ.ID DESC",ht)); //canbenull
      
      // -1 stands for no current C1, so neither C1 update at the end matches it as the old value.
      if(issubspropid_old==null)issubspropid_old="-1";
      String propid = (String) ht.get("id_prop"); 
      
      // The property's IM flag decides which value checks apply. The property must exist, because
      // a null here makes the compareTo calls below throw.
      String ismeasurable = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(IM AS VARCHAR) AS ismeasurable FROM "
      																																								+ "{session_schema}.LAB_TUL "
      																																								+ "WHERE ID={id_prop}",ht)); //canbenull
      
      if (!isnew) {        
        
        sql = "SELECT CAST(HSZI.ID AS VARCHAR) AS id,"
            + "CAST(HSZI.ID_HSZ AS VARCHAR) AS id_standard,"
            + "CAST(HSZI.ID_PROP AS VARCHAR) AS id_prop,"
            + "REG.{lang} AS prop,"
            + "CAST(HSZI.F AS VARCHAR) AS from,"
            + "CAST(HSZI.T AS VARCHAR) AS to,"
            + "ME_REG.{lang} AS me_si,"
            + "CAST(HSZI.IT AS VARCHAR) AS istimedep,"
            + "CAST(HSZI.VAR AS VARCHAR) AS isvar,"
            + "HSZI.CMT AS note,"
            + "to_char(HSZI.MD,'{timeformat}') AS md,"
            + "U.N AS msg_userlastmod_hdre,"
            + "CASE WHEN HSZ.C1=HSZI.ID_PROP THEN '1' ELSE '0' END AS issubs,"
            + "CAST(PR.IM AS VARCHAR) AS ismeasurable,"
            + "CAST(HSZI.c1 AS VARCHAR) AS note_id,"
            + "CAST(HSZI.c2 AS VARCHAR) AS c2,"
            + "CAST(HSZI.c3 AS VARCHAR) AS c3,"
            + "HSZI.T1 AS note2,"
            + "HSZI.T2 AS t2,"
            + "HSZI.t3 AS t3"        
            + " FROM {session_schema}.LAB_HSZI HSZI "
            + " JOIN {session_schema}.LAB_TUL PR ON HSZI.ID_PROP=PR.ID"
            + " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=HSZI.ID_HSZ"
            + " JOIN {session_schema}.ALL_REG REG ON REG.ID=PR.ID_REG"
            + " JOIN {session_schema}.LAW_U U ON U.ID=HSZI.ID_UM"
            + " LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=PR.SI_ID_REG"
            + " WHERE HSZI.IV = 1 "
            + "AND HSZI.ID = {id} ";
        
        row = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, ht));

        if (row == null)
          throw new Exception("msg_dbop_failed");
        
        //Ha a bázis adatok változtak, akkor csak új insert lehet.
        if (((String) row.get("to")).compareTo((String) ht.get("to")) != 0)
          isnewval = true;
        else if (((String) row.get("from")).compareTo((String) ht.get("from")) != 0)
          isnewval = true;
        else if (((String) row.get("istimedep")).compareTo((String) ht.get("istimedep")) != 0)
        	isnewval = true;        
        else if (((String) row.get("isvar")).compareTo((String) ht.get("isvar")) != 0)
          isnewval = true;
        
        
        // A change of to, from, istimedep or isvar turns the save into invalidate-and-insert. With
        // none of them changed, only the note, C1 to C3 and T1 to T3 are updated in place.
        if (isnewval)
        	isnew = true;
        else
          isnew = false;
      }
      
      String to=((String) ht.get("to")).trim();
      String from=((String) ht.get("from")).trim();
      String note=((String) ht.get("note")).trim();
      String note_id=((String) ht.get("note_id")).trim();
      
      // A measurable property needs both limits. A text property needs a note and a text value
      // that is either chosen or new, so note_id must not be NULL. The values are trimmed before
      // these checks.
      if(ismeasurable.compareTo("1")==0 && (to.length()==0 || from.length()==0))
      	throw new Exception("lab_standardproptofromval_missing");
      
      if(ismeasurable.compareTo("0")==0 && (note.length()==0 || note_id.compareToIgnoreCase("NULL")==0))
      	throw new Exception("lab_standardproptxtval_missing");      
      
      c.setAutoCommit(false);
      
      // note_id -1 asks for a new text value. A valid entry with the same text in the current
      // language column of the standardvalues dictionary is reused. Otherwise one is inserted with
      // the note in every language column, and its id becomes note_id.
      if(ismeasurable.compareTo("0")==0 && note_id.compareToIgnoreCase("-1")==0) {
      	//új szabványbeli érték, új regiszter rekord létrehozása
      	ht.put("dict_idc", "standardvalues");

      	sql="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.ALL_REG WHERE {lang}='{note}' AND IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='standardvalues')";
      	String id_reg = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(sql, ht));//canbenull
      	
      	if(id_reg==null) { //allstandardvalue nem létezik
  				String sql1 = "INSERT INTO {session_schema}.ALL_REG "
  				+ "(id, id_dic, hun, eng, ger, ip, ed, md, id_u, id_um, iv, idc, id_ud, xd, o, ukr, rom, slk) "
  				+ "SELECT GEN_ID(S_ALL_REG),DIC.ID,'{note}','{note}','{note}',1,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1,'{dict_idc}_'||GEN_ID(S_ALL_REG),NULL,NULL,99,'{note}','{note}','{note}'"
  				+ " FROM {session_schema}.ALL_DIC DIC WHERE IDC='{dict_idc}'"; 
  				
  				long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql1, ht));
      		
  				if (ret < 0)
          	throw new Exception("msg_dbopfailed");
        
      		id_reg=String.valueOf(ret); 
      	}//if id_reg
      	
      	ht.put("note_id",id_reg);
      	
      }//if ismeasurable 

      //a C1-be mindig az érték azonosítója kerül
      ht.put("c1", ht.get("note_id")); //canbenull
      ht.put("c2", "NULL");
      ht.put("c3", "NULL");
      // note2 is stored in T1, and T2 and T3 are cleared.
      ht.put("t1", ht.get("note2")); //canbenull
      ht.put("t2", "");
      ht.put("t3", "");

      
      long ret;            
      
      if (isnew) {
        // A changed existing item is invalidated by id alone. id becomes -1, and the returned
        // newid is the id of the inserted row.
        if (id != null && id.compareTo("-1") != 0 && id.compareTo("") != 0) {
          //rögzített van, érvénytelenítsük
          sql = "UPDATE {session_schema}.LAB_HSZI "
              + "SET XD = to_timestamp('{systemdate}','{timeformat}'),"
              + "ID_UD = {session_userid},"
              + "IV = 0 "
              + "WHERE IV = 1 "
              + "AND ID = {id}";

          long ret1 = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));

          if (ret1 < 0)
            throw new Exception("msg_dbop_failed");

          id = "-1";
          ht.put("id", id);
        }
        
        //üres stringek helyett NULL
        if(((String)ht.get("to")).compareTo("")==0)
        	ht.put("to","NULL");
        if(((String)ht.get("from")).compareTo("")==0)
        	ht.put("from","NULL");

        //INSERT
        sql = "INSERT INTO {session_schema}.LAB_HSZI "
            + "(ID,ID_HSZ,ID_PROP,F,T,IT,VAR,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,C1,C2,C3,T1,T2,T3) "
            + "VALUES "
            + "(GEN_ID({session_schema}.S_LAB_HSZI),"
            + "{id_standard},"
            + "{id_prop},"
            + "{from},"
            + "{to},"
            + "{istimedep},"
            + "{isvar},"
            + "'{note}',"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}' ),"
            + "NULL,"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "1,"
            + "{c1},{c2},{c3},'{t1}','{t2}','{t3}')";

        long ret1 = SQLE.executeInsert(dbl_sqltxt.decoder(sql, ht));

        if (ret1 < 0)
          throw new Exception("msg_dbop_failed");

        qr.addElement("newid", String.valueOf(ret1));
      }
      else {//update
        sql = "UPDATE {session_schema}.LAB_HSZI "
        		+ "SET CMT = '{note}',"
        		+ "MD = to_timestamp('{systemdate}','{timeformat}' ),"
        		+ "C1 = {c1},C2 = {c2},C3 = {c3},T1 = '{t1}',T2 = '{t2}',"
        		+ "T3 = '{t3}',ID_UM = {session_userid} "
        		+ "WHERE IV = 1 "
        		+ "AND MD=to_timestamp('{md}','{timeformat}') "
        		+ "AND ID = {id}";

        // This update is guarded by md. Only a negative result counts as failure.
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));

        if (ret < 0)
          throw new Exception("msg_dbop_failed");
        
        qr.addElement("newid",ht.get("id"));
      }//else update            
      
      //ha a Szabvány azonosító (C1) új mûszerhez tartozik, akkor ezt be kell
      //állítani. Viszont egyéb esetben meg nem - ha vissza lett tenni.
      String issubs=(String)ht.get("issubs");
      // C1 of the standard follows issubs. Example with current C1 7: saving property 7 with
      // issubs 0 clears C1. Saving property 9 with issubs 1 sets C1 to 9. Saving 7 with issubs 1,
      // or 9 with issubs 0, leaves C1 as it is.
      if(issubs.compareTo("0")==0 && propid.compareTo(issubspropid_old)==0) {
      	ht.put("c1", "NULL");
      	sql = "UPDATE {session_schema}.LAB_HSZ "
      			+ "SET C1 = {c1} "
      			+ "WHERE IV = 1 "
      			+ "AND ID = {id_standard}";
      	ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));  	
      	if (ret < 0)
        throw new Exception("msg_dbop_failed");
      }//vissza lett minosítve most a szabványbeli érték

      
      if(issubs.compareTo("1")==0 && propid.compareTo(issubspropid_old)!=0) {
      	ht.put("c1", propid);
        sql = "UPDATE {session_schema}.LAB_HSZ "
            + "SET C1 = {c1} "
            + "WHERE IV = 1 "
            + "AND ID = {id_standard}";
      	ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));  	
      	if (ret < 0)
        throw new Exception("msg_dbop_failed");    
      	
      }//last subspropid jelenleg ez lesz      
      
      c.commit();

    } 
    catch (Exception e) {
      sc.log("localstandarditem_save error:", e);
      try {
        c.rollback();
      }
      catch (SQLException e1) {
        e1.printStackTrace();
      }
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }//localstandarditem_save()  
  
  public QueryResponse localstandarditem_drop(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String[] par = new String[]{"id", "md"};

    String id = (String) ht.get("id");

    try {
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      Hashtable row = new Hashtable();
      String sql = "";

      // The item is invalidated by id alone; md is not compared.
      c.setAutoCommit(false);
      
      //érvénytelenítés
      sql = "UPDATE {session_schema}.LAB_HSZI "
          + "SET XD = to_timestamp('{systemdate}','{timeformat}'),"
          + "ID_UD = {session_userid},"
          + "IV = 0 "
          + "WHERE IV = 1 "
          + "AND ID = {id}";

      long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));

      if (ret < 0)
        throw new Exception("msg_dbop_failed");

      c.commit();

    } 
    catch (Exception e) {
      sc.log("localstandarditem_drop error:", e);
      try {
        c.rollback();
      }
      catch (SQLException e1) {
        e1.printStackTrace();
      }
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");

    }

    return qr;
  }//localstandarditem_drop()

  public QueryResponse localstandard_searchformatter(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    
    try {
      String[] colnames = new String[]{"msg_name_hdr", "msg_value_hdr"};
      DefaultTableModel dtm = null;
      Vector v_data = new Vector();
      Vector v_row = null;
      a_TableCellData atc = null;
      lab_localstandard lcdata;
            
      if(ht.get("mattersid")==null) //lab_matter id-ja
      	throw new Exception("empty_parameter mattersid");
      
      Hashtable parht = new Hashtable();
      parht.put("lang", ht.get("lang"));
      parht.put("search_list", "'matter','lab_standard_name','lab_standard_number',"
      												+ "'lab_homestandard_warranty','msg_lastmoddate_hdr',"
      												+ "'msg_userlastmod_hdr','lab_localstandard_missing'");
      
      Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
      
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      
      //létezik-e a lab_hsz rekord
      String sql="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.LAB_HSZ "
      			+ "WHERE SID_M={mattersid} AND IV=1"; 
      
      String hsz_id=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(sql,ht));
      
      // -1 means the matter has no valid standard. The table then holds only the name row, showing
      // lab_localstandard_missing.
      if(hsz_id==null || hsz_id.compareTo("")==0)
      	hsz_id="-1";
      
      ht.put("id",hsz_id);
      
      if(hsz_id.equals("-1")) //nincs ilyen rekord
      	lcdata=null;
      else {
      	// lab_localstandard_getdata reads id from ht, which was just set to the standard id. A
      	// failure there is returned unchanged.
      	qr=lab_localstandard_getdata(c,ht);
      	
      	if(!qr.isSuccess())
      		return qr;

      	if(qr.getHt()==null || qr.getHt().get("data")==null)
      		lcdata=null;
      	else
      		lcdata=(lab_localstandard)qr.getHt().get("data");      		
      }//if hsz_id is not -1
          
      v_row = new Vector();
      atc = new a_TableCellData("0");
      atc.setTitle((String)langht.get("lab_standard_name"));
      v_row.add(atc);

      v_row.add(lcdata==null?(String)langht.get("lab_localstandard_missing"):lcdata.db_name);
      v_data.add(v_row);
      
      if(lcdata!=null) {
      	v_row = null;
        v_row = new Vector();
        atc = new a_TableCellData("1");
        atc.setTitle((String)langht.get("lab_standard_number"));
        v_row.add(atc);
        v_row.add(lcdata.db_number);        
        v_data.add(v_row);
        
        v_row = null;
        v_row = new Vector();
        atc = new a_TableCellData("2");
        atc.setTitle((String)langht.get("lab_homestandard_warranty"));
        v_row.add(atc);
        v_row.add(lcdata.db_id_warranty);
        v_data.add(v_row);        
        
        v_row = null;
        v_row = new Vector();
        atc = new a_TableCellData("2");
        atc.setTitle((String)langht.get("msg_lastmoddate_hdr"));
        v_row.add(atc);
        v_row.add(lcdata.db_md);
        v_data.add(v_row);
        
        v_row = null;
        v_row = new Vector();
        atc = new a_TableCellData("2");
        atc.setTitle((String)langht.get("msg_userlastmod_hdr"));
        v_row.add(atc);
        v_row.add(lcdata.db_user_lastmod);
        v_data.add(v_row); 
        
        ht.put("id",hsz_id);
        sql="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.LAB_HSZI "
        			+ "WHERE IV=1 AND ID_HSZ={id}";
        // Each valid item adds a row tagged i+5. A measurable item shows 'from+unit - to+unit', so
        // from 5, to 10 and unit % give '5% - 10%'. An item with an empty from shows its note. The
        // loop stops at the first item that returns no data.
        Vector v_colid=SQLE.executeQuery_col(dbl_sqltxt.decoder(sql,ht));
        
        for(int i=0;v_colid!=null && i<v_colid.size();i++) {
        	String itemid=(String)v_colid.get(i);
        	// ht id is overwritten per item, so the caller's ht ends with the last item id.
        	ht.put("id",itemid);
        	
        	qr=lab_localstandard_item_getdata(c,ht);
    			
        	if(!qr.isSuccess())
        		return qr;
    			
        	if(qr.getHt()!=null && qr.getHt().get("data")!=null) {
        		lab_localstandard_item lcdataitem=(lab_localstandard_item)qr.getHt().get("data");
        		
        		v_row = null;
            v_row = new Vector();
            atc = new a_TableCellData(String.valueOf(i+5));
            atc.setTitle(lcdataitem.propname);
            v_row.add(atc);
            
            if(lcdataitem.db_from.equals(""))
            	v_row.add(lcdataitem.db_note);
            else
            	v_row.add(lcdataitem.db_from+lcdataitem.siname+" - "+lcdataitem.db_to+lcdataitem.siname);
            
            v_data.add(v_row);
        	}
        	else
        		break;
        }//for getlocalstandard_items
      }//lcdata not null
            
      dtm = new DefaultTableModel(v_data, new Vector(Arrays.asList(colnames)));
      qr.addElement("dtm", dtm);
    } 
    catch (Exception e) {
      sc.log("error", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }//localstandard_searchformatter()  
  
  public QueryResponse lab_localstandard_getdata(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    
    try {
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      String id = (String) ht.get("id");
      
      if (id == null)
        throw new Exception("empty_parameter");
      
      Hashtable dataht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id ,"
        																																		+ "CAST(A.SID_M AS VARCHAR) AS sid_matter ,"
        																																		+ "A.N AS name ,"
        																																		+ "CAST(A.ID_W AS VARCHAR) AS id_warranty ,"
        																																		+ "A.NR AS number ,"
        																																		+ "CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,"
        																																		+ "to_char(A.D1,'{timeformat}') AS d1 ,"
        																																		+ "to_char(A.D2,'{dateformat}') AS d2 ,"
        																																		+ "A.T1 AS t1 ,"
        																																		+ "A.T2 AS t2 ,"
        																																		+ "A.CMT AS note ,"
        																																		+ "to_char(A.MD,'{timeformat}') AS md , "
        																																		+ "U.N AS user_lastmod"
        																																		+ " FROM {session_schema}.LAB_HSZ A "
        																																		+ "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
        																																		+ "WHERE A.IV = 1 AND A.ID = {id}",ht));

      if (dataht==null)
        throw new Exception("msg_dbop_failed");
      
      lab_localstandard data = new lab_localstandard();
	    
      data.fromHt(dataht);
	    qr.addElement("dataht", dataht);
      qr.addElement("data", data);
    } 
    catch (Exception e) {
      sc.log("error", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }//lab_localstandard_getdata()
  
  public QueryResponse lab_localstandard_item_getdata(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    
    try {
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      String id = (String) ht.get("id");
      
      if (id == null)
        throw new Exception("empty_parameter");
      
      Hashtable dataht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id ,"
        																																		+ "CAST(A.ID_HSZ AS VARCHAR) AS id_standard ,"
        																																		+ "CAST(A.ID_PROP AS VARCHAR) AS id_prop ,"
        																																		+ "COALESCE(CAST(A.F AS VARCHAR),'') AS from ,"
        																																		+ "COALESCE(CAST(A.T AS VARCHAR),'') AS to ,"
        																																		+ "CAST(A.VAR AS VARCHAR) AS isvar ,"
        																																		+ "CAST(A.IT AS VARCHAR) AS istimedep ,"
        																																		+ "CAST(A.C1 AS VARCHAR) AS c1 ,"
        																																		+ "CAST(A.C2 AS VARCHAR) AS c2 ,A.T1 AS t1 ,"
        																																		+ "A.T2 AS t2,A.CMT AS note ,"
        																																		+ "to_char(A.MD,'{timeformat}') AS md , "
        																																		+ "U.N AS user_lastmod,"
        																																		+ "TULREG.{lang} AS propname,"
        																																		+ "COALESCE(SI_REG.{lang},'') AS siname"
        																																		+ " FROM {session_schema}.LAB_HSZI A "
        																																		+ "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
        																																		+ "JOIN {session_schema}.LAB_TUL TUL ON TUL.ID=A.ID_PROP "
        																																		+ "JOIN {session_schema}.ALL_REG TULREG ON TULREG.ID=TUL.ID_REG "
        																																		+ "LEFT JOIN {session_schema}.ALL_REG SI_REG ON SI_REG.ID=TUL.SI_ID_REG "
        																																		+ "WHERE A.IV = 1 AND A.ID = {id}",ht));
      
      if (dataht==null)
        throw new Exception("msg_dbop_failed");
      
      lab_localstandard_item data = new lab_localstandard_item();
	    
      // from and to come back as '' when null, which is what localstandard_searchformatter tests.
      data.fromHt(dataht);
	    qr.addElement("dataht", dataht);
      qr.addElement("data", data);
    } 
    catch (Exception e) {
      sc.log("error", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }//lab_localstandard_item_getdata()  
  



    
    
public QueryResponse measure_save(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	String[] par={"id","warranty_id","matter_sid","log_number","note","md","store_id","id_standard","mattercode","idc","quality_id","status_id"};
	String id=(String)ht.get("id");	
	boolean isnew=false;
	boolean isnewname=false;
	try {
	    String lang=(String)ht.get("lang");
	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	    Hashtable hparams = new Hashtable();	
	    if (id!=null && id.compareTo("-1")!=0 && id.compareTo("")!=0) isnew=false; else isnew=true;
	if (isnew) {
	    // A new measurement takes the standard of its matter. Without a valid one the save fails
	    // with lab_measure_missing_localstandard.
	    String id_standard=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(HSZ.ID AS VARCHAR) AS ID,"+
												 "HSZ.N AS TITLE,"+
                                                                                 "M.N AS lab_measurable_matter,"+                                                            
                                                                                 "HSZ.NR AS lab_standard_number,"+
                                                                                 "HSZ.ID_W AS lab_homestandard_warranty,"+
                                                                                 "HSZ.CMT AS msg_note_hdr,"+
                                                                                 "to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr,"+
                                                                                 "CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr "+
                                                                                 "FROM {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.STK_M M ON M.SID=HSZ.SID_M AND M.IV=1 JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM WHERE HSZ.IV = 1 AND HSZ.SID_M={matter_sid}",ht));
	     if (id_standard==null) throw new Exception("lab_measure_missing_localstandard");
	    ht.put("id_standard",id_standard);
	     // For a new measurement, store and lot come from storemove_frm_store_id and gy_sid, and
	     // systemdate becomes the date. All three must be in ht, since Hashtable rejects null
	     // values.
	     ht.put("store_id",ht.get("storemove_frm_store_id"));
	    ht.put("idc",ht.get("gy_sid"));
	    ht.put("log_number","");
	    ht.put("note","");
	    ht.put("quality_id","NULL");
         ht.put("date",ht.get("systemdate"));
	}
		// c1 carries status_id for new and existing measurements alike.
		ht.put("c1",ht.get("status_id"));
		ht.put("c2","NULL");
		ht.put("d1","NULL");
		ht.put("d2","NULL");
		ht.put("t1","");
		ht.put("t2","");
	c.setAutoCommit(false);    
            if (isnew) {
		
		String warranty_id=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(HSZ.ID_W AS VARCHAR) AS id_warranty FROM {session_schema}.LAB_HSZ HSZ WHERE HSZ.IV = 1 AND HSZ.ID = {id_standard}",ht));
		if (warranty_id==null || warranty_id.compareTo("")==0) throw new Exception("msg_dbop_failed");
		ht.put("warranty_id",warranty_id);		
		
		String mattercode=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CD FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}",ht));
		sc.log("mattersoce="+mattercode);
		if (mattercode==null) throw new Exception("msg_dbop_failed");
		ht.put("mattercode",mattercode);		
			 sc.log("ht="+ht);
		long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_MSH (ID,ID_W,ID_S,ID_HSZ,CD,SID_M,IDC,LOGNR,LD,QUAL,T1,D2,D1,C2,C1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
					    "VALUES (GEN_ID({session_schema}.S_LAB_MSH),{warranty_id},{store_id},{id_standard},'{mattercode}',{matter_sid},'{idc}','{log_number}',to_timestamp('{date}','{timeformat}' ),{quality_id},'{t1}',to_timestamp('{d2}','{timeformat}' ),to_timestamp('{d1}','{timeformat}' ),{c2},{c1},'{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1)",ht));
		if (ret<0) throw new Exception("msg_dbop_failed");
		qr.addElement("newid",String.valueOf(ret));
		 ht.put("id_meres_fej",String.valueOf(ret));
		
		// Every valid property of the standard becomes an empty item of the new head. VAL and ISU
		// are NULL, the unit comes from the property, and the limits and note come from the
		// standard item.
		ret=SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_MSI (ID,ID_MSH,IDC,T,ID_PROP,F,ME,VAL,ISU,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT nextval('S_LAB_MSI'),{id_meres_fej},'{idc}',T,ID_PROP,F,PR.si_id_reg,NULL,NULL,HSZI.CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}' ),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.LAB_HSZI HSZI JOIN {session_schema}.LAB_TUL PR ON PR.ID=HSZI.ID_PROP AND PR.IV=1 WHERE HSZI.ID_HSZ={id_standard} AND PR.IV=1 AND HSZI.IV=1",ht));
	    }
	    else {
		  // An existing measurement is updated under the md check.
		  long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_MSH SET LD = to_timestamp('{date}','{timeformat}' ),QUAL = {quality_id},T1 = '{t1}',D2 = to_timestamp('{d2}','{timeformat}' ),D1 = to_timestamp('{d1}','{timeformat}' ),C2 = {c2},C1 = {c1},T2 = '{t2}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
		if (ret<0) throw new Exception("msg_dbop_failed");
		qr.addElement("newid",ht.get("id"));
	    }
	   c.commit();
	}
	catch (Exception e) { 
	    sc.log("measure_save error:",e);
	    try {
		c.rollback();
	    } catch (SQLException e1) {
		e1.printStackTrace();
	    }
	    qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	    qr.setSuccess(false);
	    qr.setStatus("4");
	}
	return qr;
    }  
 
public QueryResponse measure_drop(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	String[] par={"id","md"};
	String id=(String)ht.get("id");	
	try {
	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	    Hashtable hparams = new Hashtable();	
	    c.setAutoCommit(false);
	  long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_MSH SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
	   if (ret<0) throw new Exception("msg_dbop_failed");
	   // The items follow the head, selected by head id without an md check.
	   ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_MSI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_MSH = {id}",ht));
	     if (ret<0) throw new Exception("msg_dbop_failed");
	    c.commit();
	}
	catch (Exception e) { 
	    sc.log("measure_drop error:",e);
	    try {
		c.rollback();
	    } catch (SQLException e1) {
		e1.printStackTrace();
	    }
	    qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	    qr.setSuccess(false);
	    qr.setStatus("4");
	}
	return qr;
    }     
    
public QueryResponse measure_releasestorecombo(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	String in_type=  (String)ht.get("type");
	String in_storeid=  (String)ht.get("store_id"); 
	try {
		// Both type and store are required, and store_id -1 counts as missing.
		if (in_type==null || in_storeid==null || in_type.equals("") || in_storeid.equals("-1")) throw new Exception("empty_parameter");	
		// Types 0 and 1 list the store itself, shown first, and the stores in groups linked
		// through STO_LIM with ID_MN 4, minus stores in the groups named by
		// PAR_STOREGROUP_KARANTENS.
		if (in_type.equals("0")) {
	    qr=bl_sto_services.combo_list(c,ht,"SELECT CAST(S.ID AS VARCHAR),"+
													"REG.{lang} AS name,"+														
													"CASE WHEN S.ID={store_id} THEN 0 ELSE 1 END AS NR "+
													"from {session_schema}.STO_S S "+
													"JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
													"WHERE S.IV=1 "+
													"AND (S.ID={store_id} OR S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_CO FROM {session_schema}.STO_LIM WHERE ID_S={store_id} AND ID_MN=4 AND IV=1))) "+
													"AND S.ID NOT IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KARANTENS'))) "+
													"ORDER BY 3",null,"id");
		}
		else {	
			if (in_type.equals("1")) {
	    qr=bl_sto_services.combo_list(c,ht,"SELECT CAST(S.ID AS VARCHAR),"+
													"REG.{lang} AS name,"+														
													"CASE WHEN S.ID={store_id} THEN 0 ELSE 1 END AS NR "+
													"from {session_schema}.STO_S S "+
													"JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
													"WHERE S.IV=1 "+ 
													"AND (S.ID={store_id} OR S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_CO FROM {session_schema}.STO_LIM WHERE ID_S={store_id} AND ID_MN=4 AND IV=1))) "+
													"AND S.ID NOT IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KARANTENS'))) "+
													"ORDER BY 3",null,"id");
			}
			else {
				// Type 2 lists only stores inside those PAR_STOREGROUP_KARANTENS groups. Any other
				// type leaves the response empty and successful.
				if (in_type.equals("2")) {
		qr=bl_sto_services.combo_list(c,ht,"SELECT CAST(S.ID AS VARCHAR),"+
													"REG.{lang} AS name,"+														
													"CASE WHEN S.ID={store_id} THEN 0 ELSE 1 END AS NR "+
													"from {session_schema}.STO_S S "+
													"JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG "+
													"WHERE S.IV=1 "+
													"AND (S.ID={store_id} OR S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_CO FROM {session_schema}.STO_LIM WHERE ID_S={store_id} AND ID_MN=4 AND IV=1))) "+
													"AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_STOREGROUP_KARANTENS'))) "+
													"ORDER BY 3",null,"id");
				}
			}
		}
	}
        catch (Exception e) {
	sc.log("error",e);
	qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	qr.setSuccess(false);
	qr.setStatus("4");
	}
	return qr;
    }	
    
    public QueryResponse measureitem_gettable(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	DefaultTableModel out_dtm=null;
	String[] par={"id"};
	Vector array_defitem = new Vector();	
	try {
	    if (par!=null) {
		for (int i=0;i<par.length;i++) {
		    if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
		}
	    }
	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	    SQLE.setSessionid((String)ht.get("session_sessionid"));
	  // TAG0 is the property id, TAG1 the unit id or 'NULL', TAG2 the item's MD and TAG3 the
	  // property's IM flag. A missing ISU reads as '0'.
	  DefaultTableModel dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT PROP.{lang} AS lab_standard_propname,COALESCE(CAST(MSI.F AS VARCHAR),'') AS lab_standard_from,COALESCE(CAST(MSI.T AS VARCHAR),'') AS lab_standard_to,"+
										  "COALESCE(CAST(MSI.VAL AS VARCHAR),'') AS  lab_standard_value,ME.{lang} AS stkmatter_mfrm_me,"+
										  "COALESCE(CAST(ISU AS VARCHAR),'0') AS lab_standard_isapp,"+
										  "MSI.CMT AS umaszg_frm_szg_dc,"+
										  "COALESCE(CAST(MSI.ID AS VARCHAR),'-1') AS id,"+
										  "CAST(PR.ID AS VARCHAR) AS TAG0,"+
                                                                                                  "COALESCE(CAST(ME.ID AS VARCHAR),'NULL') AS TAG1,"+
                                                                                                  "COALESCE(to_char(MSI.MD,'{timeformat}'),'') AS TAG2,"+
                                                                                                  "CAST(PR.IM AS VARCHAR) AS TAG3 "+
                                                                                                  "FROM {session_schema}.LAB_MSH MSH "+
                                                                                                  "JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID AND MSI.ID_MSH={id} "+
                                                                                                  "LEFT JOIN {session_schema}.LAB_TUL PR ON PR.ID=MSI.ID_PROP "+
												  "LEFT JOIN {session_schema}.ALL_REG PROP ON PROP.ID=PR.ID_REG "+
												  "LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=MSI.ME "+
                                                                                                  "WHERE MSI.IV=1 ORDER BY PR.ID",ht));     

	    if (dtm==null) throw new Exception("msg_dbop_failed");
	    qr.addElement("dtm",dtm);
	}
	catch (Exception e) {
	    sc.log("localstandard_getdata error:",e);
	    qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	    qr.setSuccess(false);
	    qr.setStatus("4");
	}
	return qr;
    }
    
    
        public QueryResponse measure_next(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	String[] par={"id","direction"};
	try {
	    if (par!=null) {
		for (int i=0;i<par.length;i++) {
		    if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
		}
	    }
	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	    SQLE.setSessionid((String)ht.get("session_sessionid"));
        String id=(String)ht.get("id");
        String direction=(String)ht.get("direction");//"-1": previous record, otherwise next record
        String sqltxt;
        if (id.compareTo("-1")==0) { //no current record yet
            if (direction.compareTo("-1")==0) {
                sqltxt="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1";                
            }
            else {
                sqltxt="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1";                
            }             
        }
        else {    
            if (direction.compareTo("-1")==0) {
                sqltxt="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1 AND ID<{id}";                
            }
            else {//next record
                sqltxt="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_MSH WHERE IV=1 AND ID>{id}";                
            }   
        }
	    // MIN or MAX over no rows is null, which is reported as msg_no_data.
	    String newid=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(sqltxt,ht));
        if (newid==null ||  newid.compareTo("")==0) throw new Exception("msg_no_data");
        qr.addElement("newid",newid);        
	}
	catch (Exception e) {
	    sc.log("measure_next error:",e);
	    qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	    qr.setSuccess(false);
	    qr.setStatus("4");
	}
	return qr;
    }    
public QueryResponse measure_getdata(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();
	DefaultTableModel out_dtm=null;
	String[] par={"id"};
	Vector array_defitem = new Vector();	
	try {
	    if (par!=null) {
		for (int i=0;i<par.length;i++) {
		    if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
		}
	    }
	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
	    SQLE.setSessionid((String)ht.get("session_sessionid"));
	 
        Hashtable retht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(MSH.ID AS VARCHAR) AS id,CAST(ID_S AS VARCHAR) AS store_id,S_REG.{lang} AS storename,CAST(MSH.ID_W AS VARCHAR) AS warranty_id,CAST(MSH.ID_W AS VARCHAR) AS warranty,CAST(MSH.ID_HSZ AS VARCHAR) AS id_standard,HSZ.N AS standardname,MSH.CD AS mattercode,CAST(MSH.SID_M AS VARCHAR) AS matter_sid,M.N AS mattername,MSH.IDC AS idc,MSH.LOGNR AS log_number,to_char(MSH.LD,'{timeformat}') AS date,CAST(MSH.QUAL AS VARCHAR) AS quality_id,to_char(MSH.D2,'{timeformat}') AS d2,to_char(MSH.D1,'{timeformat}') AS d1,CAST(MSH.C2 AS VARCHAR) AS c2,CAST(MSH.C1 AS VARCHAR) AS c1,MSH.T2 AS t2,MSH.T1 AS t1,MSH.CMT AS note,to_char(MSH.MD,'{timeformat}') AS md,CAST(MSH.ID_UM AS VARCHAR) AS lastmod_userid,U.N AS mdu,S.NR_C AS storechar "+
				  "FROM {session_schema}.LAB_MSH MSH "+
				  "JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S "+
				  "JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG "+
				  "JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1 "+
				  "JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ "+
				"JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM "+
				"WHERE MSH.IV = 1 AND MSH.ID = {id}",ht));     
	    
	    if (retht==null) throw new Exception("msg_dbop_failed");
	    qr.addElement("itemht",retht);
	}
	catch (Exception e) {
	    sc.log("measure_getdata error:",e);
	    qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
	    qr.setSuccess(false);
	    qr.setStatus("4");
	}
	return qr;
    }    
    
       public QueryResponse localstandard_list_formeasurement(Connection c,Hashtable ht) {
	return bl_sto_services.sto_table(c,ht,"SELECT CAST(HSZ.ID AS VARCHAR) AS ID,HSZ.N AS TITLE,M.N AS lab_measurable_matter,HSZ.NR AS lab_standard_number,HSZ.ID_W AS lab_homestandard_warranty,HSZ.CMT AS msg_note_hdr,to_char(HSZ.MD,'{timeformat}') AS msg_lastmoddate_hdr,CAST(U.N AS VARCHAR) AS msg_userlastmod_hdr FROM {session_schema}.LAB_HSZ HSZ JOIN {session_schema}.STK_M M ON M.SID=HSZ.SID_M AND M.IV=1  JOIN {session_schema}.LAW_U U ON U.ID=HSZ.ID_UM WHERE HSZ.IV = 1 AND HSZ.SID_M={matter_sid}","lab_standard_name",new String[]{"matter_sid"});
	
    }

    public QueryResponse measureitem_save_table(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "warranty_id", "matter_sid", "log_number",
                "note", "md",
                "store_id", "id_standard", "mattercode", "idc", "quality_id", "status_id",
                };
        String id = (String) ht.get("id");
        boolean isnew = false, isnewname = false;
        long ret = 0;

        dbl_sqlexecute SQLE;
        try {
            // measure_save commits on its own. A later item failure rolls back only the item
            // updates.
            qr = measure_save(c, ht);
            if (qr.isSuccess() == false) {
                return qr;
            }

            SQLE = new dbl_sqlexecute(c);

            //itemek
            lab_measure_item mt;
            Vector v = (Vector) (ht.get("table"));
            ht.put("systemdate", DateTimeUtility.getSysDate((String) ht.get("lang")));

            c.setAutoCommit(false);
            for ( int i = 0; i < v.size(); i++ ) {
                mt = (lab_measure_item) v.get(i);
                // Each item's fields are merged into ht and stay there for the next item unless it
                // overwrites them.
                ht.putAll(mt.getHt());
                this.sc.log("mt=" + mt);
                // An item not yet saved (id -1) must not carry a value; one that does fails the
                // call. Unsaved items with no value are skipped.
                if (mt.db_id.equals("-1") && !mt.db_value.equals("")) {
                    throw new Exception("msg_dbop_failed");
                }
                if (!mt.db_id.equals("-1")) {

                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_MSI SET VAL={value},ISU = {issuitable},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id_meres_tetel}", ht));
                    if (ret < 0) {
                        throw new Exception("msg_dbop_failed");
                    }

                }
            }
            c.commit();
        } catch ( Exception e ) {
            this.sc.log("measure_save error:", e);
            
            try {
                c.rollback();
            } catch ( SQLException e1 ) {
                e1.printStackTrace();
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /*
     ID: Törzs id
     TYPE:
     0: TELJES BEÉRKEZÉS: STO_ST-BEN STATUST 1-Es
     1: RÉSZ BEÉRKEZÉS: készlet listából hozzáadunk amennyire kell, véglegesítve
     2: Visszavonás
     dest_store_id: ha eltér a raktártól, direkt kiadjuk az új helyére
     PARTNETTO-t is meg kell adni
     */
    public QueryResponse measureitem_table_releaseorkaranten(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "table", "type", "dest_store_id"};
        String in_id = (String) ht.get("id");
        String in_type = (String) ht.get("type");
        boolean isnew = false, isnewname = false;
        String newheadid = null;
        long ret = 0;

        dbl_sqlexecute SQLE = null;
        try {
            if (in_id == null || in_id.equals("")) {
                throw new Exception("empty_parameter id");
            }
            if (in_type == null || in_type.equals("")) {
                throw new Exception("empty_parameter type");
            }
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'store_frm_status_iseditnormal','store_frm_status_iseditin','store_frm_status_iseditout','store_frm_status_iseditkorrinc','store_frm_status_iseditkorrdesc','store_frm_status_ischeck','store_frm_status_ischecknot'");
            Hashtable langht = (Hashtable) (bl_law_mainservices.getlang_datalist(c, parht).get("langht"));
            ht.putAll(langht);

            SQLE = new dbl_sqlexecute(c);
            // fej olvas

            Hashtable headht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                    "SELECT CAST(MSH.ID AS VARCHAR) AS id,CAST(ID_S AS VARCHAR) AS store_id,S_REG.{lang} AS storename,CAST(MSH.ID_W AS VARCHAR) AS warranty_id,CAST(MSH.ID_W AS VARCHAR) AS warranty,CAST(MSH.ID_HSZ AS VARCHAR) AS id_standard,HSZ.N AS standardname,MSH.CD AS mattercode,CAST(MSH.SID_M AS VARCHAR) AS matter_sid,M.N AS mattername,MSH.IDC AS idc,MSH.LOGNR AS log_number,to_char(MSH.LD,'{timeformat}') AS date,CAST(MSH.QUAL AS VARCHAR) AS quality_id,to_char(MSH.D2,'{timeformat}') AS d2,to_char(MSH.D1,'{timeformat}') AS d1,CAST(MSH.C2 AS VARCHAR) AS c2,CAST(MSH.C1 AS VARCHAR) AS c1,MSH.T2 AS t2,MSH.T1 AS t1,MSH.CMT AS note,to_char(MSH.MD,'{timeformat}') AS md,CAST(MSH.ID_UM AS VARCHAR) AS lastmod_userid,U.N AS mdu,S.NR_C AS storechar FROM {session_schema}.LAB_MSH MSH "
                    + " JOIN {session_schema}.STO_S S ON S.ID=MSH.ID_S "
                    + " JOIN {session_schema}.ALL_REG S_REG ON S_REG.ID=S.ID_REG"
                    + " JOIN {session_schema}.STK_M M ON  M.SID=MSH.SID_M AND M.IV=1 "
                    + " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=MSH.ID_HSZ"
                    + " JOIN {session_schema}.LAW_U U ON U.ID=MSH.ID_UM "
                    + " WHERE MSH.IV = 1 AND MSH.ID = {id}", ht));
            // The measurement head is merged into ht. store_id, idc, matter_sid and storechar
            // below therefore come from the measurement, not from the caller.
            ht.putAll(headht);
            bl_sto_services stosrv = new bl_sto_services();

            // This timestamp goes into OCMT of every stock row the call marks, splits or unmarks.
            // The movement step further down picks its rows by A.OCMT='{systemdate}', so it only
            // sees rows stamped by this run.
            ht.put("systemdate", DateTimeUtility.getSysTime((String) ht.get("lang")));
            // Type 0 marks every valid stock row of the lot (same store, IDC and matter) as
            // checked in one statement.
            if (in_type.equals("0")) {
                // Each type commits its stock changes before the movement step starts. A failure
                // in the movement part then leaves these changes in place.
                c.setAutoCommit(false);
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ICHK=1,OCMT='{systemdate}' WHERE IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}", ht));
                if (ret < 0) {
                    throw new Exception("msg_dbop_failed");
                }
                c.commit();
            }
            if (in_type.equals("1")) {
                ResultSet rs;
                // Type 1 first looks for one stock row whose NET equals partnetto exactly. If such
                // a row exists, only that row is marked, in the else branch below, and no split
                // happens.
                rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id_st FROM {session_schema}.STO_ST WHERE ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid} AND NET={partnetto}", ht));

                if ((rs == null) || !rs.next()) {
                    // partnetto must be a number here. Otherwise the BigDecimal constructor throws
                    // and the call fails with status 4.
                    BigDecimal bdPartNetto = new BigDecimal((String) ht.get("partnetto"));
                    // Unchecked rows of the lot are walked from the largest NET down. A row no
                    // larger than the amount still needed is marked whole and its NET is taken off
                    // the need. The first row larger than the remainder is split. Example:
                    // partnetto 700 over rows of 500 and 300 marks the 500 row, leaving 200. The
                    // 300 row is then split into a checked 200 and an unchecked 100.
                    rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id_st,CAST(A.net AS VARCHAR) AS netto,COALESCE(CAST(A.ID_IN AS VARCHAR),'0') AS packid,COALESCE(CAST(D.net AS VARCHAR),'0') AS packnetto FROM {session_schema}.STO_ST A LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID WHERE A.IV=1 AND A.ID_S={store_id} AND A.IDC='{idc}' AND A.SID_M={matter_sid} AND A.ICHK=0 ORDER BY A.NET DESC", ht)); // multipleRoww

                    c.setAutoCommit(false);
                    while (rs != null && rs.next()) {
                        ht.put("stock_id", rs.getString(1));
                        if (bdPartNetto.compareTo(new BigDecimal("0.00")) <= 0) {
                            break;
                        }
                                               
                        String netto=rs.getString("netto");
                        BigDecimal bdStockNetto=new BigDecimal(netto);
                        sc.log("----------------bdPartNetto="+bdPartNetto+" "+bdStockNetto);
                        // The remaining need covers the whole row. The row is marked as it is, and
                        // its NET is subtracted from what is still needed.
                        if (bdPartNetto.compareTo(bdStockNetto) >= 0) { //  ha a part bigger or equal
                            sc.log("part a nagyobb");

                            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ICHK=1,OCMT='{systemdate}' WHERE ID={stock_id} AND IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}", ht));
                            if (ret < 0) {
                                throw new Exception("msg_dbop_failed");
                            }

                            bdPartNetto = bdPartNetto.subtract(bdStockNetto);
                            
                        } else { //  normalis split
                            sc.log("part a kisebb");
                            String packid = rs.getString("packid");
                            String packnetto = rs.getString("packnetto");

                                // ha van raklevel
                                 // kell a rak mennyiseg mod es update
                            ht.put("partnetto", bdPartNetto.toString());
                            if (!packid.equals("0")) {
                                // The pack share is the pack's NET times part/stock. The ratio is
                                // kept to 4 decimals and the result is rounded to a whole number.
                                // Example: pack 10, stock 500, part 120 gives 0.0200 x 120 = 2.4,
                                // so 2. Part 20 gives 0.4, which rounds to 0 and is then raised to
                                // 1, so a split pack row never gets zero.
                                BigDecimal bdPartPackNetto=   new BigDecimal(packnetto).divide(bdStockNetto,4,BigDecimal.ROUND_HALF_UP).multiply(bdPartNetto).setScale(0,BigDecimal.ROUND_HALF_UP);
                                if(bdPartPackNetto.equals(new BigDecimal("0")))
                                    bdPartPackNetto=new BigDecimal("1");
                                ht.put("partpacknetto", bdPartPackNetto.toString());
                                ht.put("stockpack_id",packid);
                                // rak sor copy
                                ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_st(id,id_s,ql_id_reg,idc,net,bru,id_in,pr_sid,s_sid,pr,ie,ichk,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,ocmt,id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_ST),id_s,ql_id_reg,idc,{partpacknetto},CASE WHEN bru IS NOT NULL THEN bru/net*{partpacknetto} ELSE NULL END,id_in,pr_sid,s_sid,pr,ie,1,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,'{systemdate}',id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5 FROM {session_schema}.STO_ST WHERE ID={stockpack_id}", ht));
                                if (ret < 0) {
                                    throw new Exception("msg_dbop_failed");
                                }
                                // The copied pack row carries the pack share, is marked checked
                                // and gets the stamp. BRU, when present, scales as bru/net times
                                // the share. The NET update that follows leaves the rest on the
                                // original pack row.
                                String newstockpackid = String.valueOf(ret);
                                ht.put("newstockpackid", newstockpackid);
                                // update netto levonas

                                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.sto_st SET NET=NET-{partpacknetto} WHERE ID={stockpack_id}", ht));

                                if (ret < 0) {
                                    throw new Exception("msg_dbop_failed");
                                }

                            } else {
                                ht.put("newstockpackid", "NULL");
                            }
                             // insert+update netto levonas


                            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_st(id,id_s,ql_id_reg,idc,net,bru,id_in,pr_sid,s_sid,pr,ie,ichk,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,ocmt,id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_ST),id_s,ql_id_reg,idc,{partnetto},CASE WHEN bru IS NOT NULL THEN bru/net*{partnetto} ELSE NULL END,{newstockpackid},pr_sid,s_sid,pr,-1,1,id_u,id_um,id_ud,ed,md,xd,iv,sid_m,ty_in,id_prj,'{systemdate}',id_o,ipck,od,id_uo,cmt,id_prji,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5 FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IDC='{idc}' AND SID_M={matter_sid}", ht));
                            // The split row takes NET equal to the remainder, ID_IN pointing to
                            // the new pack row (or NULL), IE -1, ICHK 1 and the stamp. BRU scales
                            // as bru/net times the remainder. The update below then takes the
                            // remainder off the original row, so in the example 300 minus 200
                            // leaves 100 unchecked.
                            if (ret < 0) {
                                throw new Exception("msg_dbop_failed");
                            }


                            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.sto_st SET NET=NET-{partnetto} WHERE ID={stock_id}", ht));


                            if (ret < 0) {
                                throw new Exception("msg_dbop_failed");
                            }

                            // The remainder has been placed, so nothing is left to cover and the
                            // walk ends.
                            bdPartNetto = new BigDecimal("0.00");

                            break;
                        } //  normali split
                    } //  tobbi stk row

                    // Whatever is still needed after all unchecked rows means the lot holds too
                    // little. The exception rolls back every mark and split made in this run.
                    if (bdPartNetto.compareTo(new BigDecimal("0")) > 0) {
                        //hibauzenet
                        throw new Exception("lab_release_not_enough_partnetto");
                    }


                    c.commit();
                } else { // check kiegyel

                    // A row of exactly the requested size exists, so it alone is marked and
                    // stamped.
                    ht.put("stock_id", rs.getString(1));
                    c.setAutoCommit(false);
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ICHK=1,OCMT='{systemdate}' WHERE ID={stock_id} AND IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}", ht));
                    if (ret < 0) {
                        throw new Exception("msg_dbop_failed");
                    }
                    rs.close();
                    c.commit();
                }
            }
            // Type 2 reverses the check. Every valid stock row of the lot goes back to ICHK=0 and
            // gets the stamp, so the movement step below sees all of them.
            if (in_type.equals("2")) {
                c.setAutoCommit(false);
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ICHK=0,OCMT='{systemdate}' WHERE IV=1 AND ID_S={store_id} AND IDC='{idc}' AND SID_M={matter_sid}", ht));
                if (ret < 0) {
                    throw new Exception("msg_dbop_failed");
                }

                c.commit();
            }


            /// az auto be es kiveteli remarkolas

            if(((String)ht.get("store_id")).compareTo((String)ht.get("dest_store_id"))!=0){
                // This block runs only when dest_store_id differs from the measurement's store.
                // dest_store_id must be present, or the compareTo above throws. Type 2 books the
                // movement as incoming (ismovein 1), the other types as outgoing.
                sc.log("------------------------ bele megy");
                ht.put("storemove_frm_store_sid",ht.get("store_id"));
                ht.put("storemove_frm_store_id",ht.get("store_id"));
                ht.put("storemove_frm_comp_id",ht.get("dest_store_id"));
                ht.put("storemove_frm_comp_sid",ht.get("dest_store_id"));
                ht.put("storemove_frm_ismovein",in_type.equals("2")?"1":"0");
                ht.put("storemove_frm_user_id",ht.get("session_userid"));
                ht.put("multihead_frm_number","");
                ht.put("storemove_frm_note","");
                ht.put("multihead_frm_type_id","4");
                ht.put("multihead_frm_status_id","0");
                ht.put("storemove_frm_user_sid",ht.get("session_userid"));
                ht.put("multihead_frm_status_sid","0");
                ht.put("storemove_frm_userway_sid",ht.get("session_userid"));
                ht.put("storemove_frm_userway_id",ht.get("session_userid"));
                ht.put("multihead_frm_nr_year", DateTimeUtility.getCurYear((String)ht.get("lang")));
                ht.put("multihead_frm_char",ht.get("storechar"));
                ht.put("multihead_frm_date",ht.get("systemdate"));
                ht.put("multihead_frm_numberdef","");
                ht.put("search_name",ht.get("multihead_frm_nr_year")+"/"+ht.get("multihead_frm_char")+"//");

                qr=stosrv.new_storemove_out(c,ht);
                if(!qr.isSuccess())
                    return qr;
                newheadid=(String)qr.getHt().get("newid");
                ht.put("id", newheadid);

                ht.put("store_extended_cols_with_langnames", bl_sto_services.get_extended_cols_with_langnames(c, ht));
                ht.put("store_extended_cols", bl_sto_services.get_extended_cols( c, ht));
                ht.put("store_extended_cols_for_rowid", bl_sto_services.get_extended_cols_for_rowid(c,ht,","));
                ht.put("isoccup", "NULL");

                
                // Only rows stamped by this run are read, largest NET first. Each gets a movement
                // item and a price record, with its pack booked first when it has one.
                ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id_st,COALESCE(CAST(A.ID_IN AS VARCHAR),'0') AS packid,CAST(A.PR AS VARCHAR) AS price,CAST(D.PR AS VARCHAR) AS packprice FROM {session_schema}.STO_ST A LEFT JOIN {session_schema}.STO_ST D ON A.ID_IN=D.ID WHERE A.IV=1 AND A.ID_S={store_id} AND A.IDC='{idc}' AND A.SID_M={matter_sid} AND A.OCMT='{systemdate}' ORDER BY A.NET DESC", ht,false)); // multipleRow

                    if(rs==null)
                        throw new Exception("msg_dbop_failed");
                while(rs.next()){
                    ht.put("stock_id", rs.getString("id_st"));
                    ht.put("stockpack_id", rs.getString("packid"));
                    ht.put("price", rs.getString("price"));
                    ht.put("pack_price", rs.getString("packprice")==null?"0":rs.getString("packprice"));
                    c.setAutoCommit(false);
                    String id_mipack;
                    // packid '0' means the row has no pack, and the unit item's id_in becomes
                    // NULL. Otherwise the pack becomes its own movement item, and the unit item
                    // points to it through id_in.
                    if (ht.get("stockpack_id").toString().compareTo("0") != 0) {

                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_mi (id,id_mh,id_m,sid_m,ql_id_reg,idc,net,bru,id_in,ty_con,pr_sid,cmt,id_u,id_um,id_ud,ed,md,xd,iv,ipck,ty_in,pr,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_MI),{id},M.id,A.sid_m,A.ql_id_reg,A.idc,A.net,A.bru,NULL,NULL,A.pr_sid,A.cmt,{session_userid},{session_userid},A.id_ud,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),A.xd,A.iv,A.ipck,CASE WHEN A.ty_in IS NULL THEN '0' ELSE A.ty_in END,A.pr,A.t1,A.t2,A.t3,A.t4,A.t5,A.n1,A.n2,A.n3,A.n4,A.n5,A.d1,A.d2,A.d3,A.d4,A.d5 FROM STO_ST A JOIN (SELECT ID,SID FROM {session_schema}.STK_M WHERE IV=1) M ON A.SID_M=M.SID WHERE  A.ID={stockpack_id}", ht));
                        if (ret < 0) {
                            throw new Exception("msg_dbop_failed");
                        }
                        id_mipack = String.valueOf(ret);
                        ht.put("id_mi_pack", id_mipack);
                        ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) VALUES ( GEN_ID({session_schema}.S_STO_EST),{id_mi_pack},{stockpack_id},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{id},1,{pack_price},'HUF')", ht));
                        if (ret < 0) {
                            throw new Exception("msg_dbop_failed");
                        }
                    } else {
                        id_mipack = "NULL";
                    }
                    ht.put("id_in", id_mipack);
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_mi (id,id_mh,id_m,sid_m,ql_id_reg,idc,net,bru,id_in,ty_con,pr_sid,cmt,id_u,id_um,id_ud,ed,md,xd,iv,ipck,ty_in,pr,t1,t2,t3,t4,t5,n1,n2,n3,n4,n5,d1,d2,d3,d4,d5) SELECT GEN_ID({session_schema}.S_STO_MI),{id},M.id,A.sid_m,A.ql_id_reg,A.idc,A.net,A.bru,{id_in},NULL,A.pr_sid,A.cmt,{session_userid},{session_userid},A.id_ud,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),A.xd,A.iv,A.ipck,CASE WHEN A.ty_in IS NULL THEN '0' ELSE A.ty_in END,A.pr,A.t1,A.t2,A.t3,A.t4,A.t5,A.n1,A.n2,A.n3,A.n4,A.n5,A.d1,A.d2,A.d3,A.d4,A.d5 FROM STO_ST A JOIN (SELECT ID,SID FROM {session_schema}.STK_M WHERE IV=1) M ON A.SID_M=M.SID WHERE A.ID={stock_id}", ht));
                    if (ret < 0) {
                        throw new Exception("msg_dbop_failed");
                    }
                    String id_mi=String.valueOf(ret);
                    ht.put("id_mi",id_mi);
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) VALUES ( GEN_ID({session_schema}.S_STO_EST),{id_mi},{stock_id},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{id},1,{price},'HUF')", ht));
                    if (ret < 0) {
                        throw new Exception("msg_dbop_failed");
                    }
                    // Each stock row's items commit on their own inside the loop.
                    c.commit();
                }
                rs.close();
                
                // After all items are written, the movement head is saved again with status 1.
                ht.put("multihead_frm_status_id","1");
                ht.put("multihead_frm_status_sid","1");

                ht.put("id",newheadid);
                qr=stosrv.mod_storemove_out(c, ht);
                if(!qr.isSuccess()){
                    return qr;
                }


            }

            // id was replaced by the movement head id above. It is set back to the measurement id
            // before C1 becomes 1 on LAB_MSH, which measure_search shows as msg_modifiable1.
            ht.put("id",in_id);
            c.setAutoCommit(false);
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_MSH SET C1=1 WHERE ID={id}", ht));
            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }
            c.commit();
        } catch ( Exception e ) {
            this.sc.log("measureitem_table_releaseorkaranten error:", e);
            try {
                c.rollback();
            } catch ( SQLException e1 ) {
                e1.printStackTrace();
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse measure_mubizgeneralas(Connection c,Hashtable ht)throws Exception{
		QueryResponse qr= new QueryResponse();

		Hashtable cht= new Hashtable();
		String partnersid   = (String)ht.get("partnersid");
		String head_id      = (String)ht.get("headid");
        String sacid        = null;

		Vector v_msg        = new Vector();
		boolean iscommit    = false;

		try{
			// iscommit is true unless the caller passes "0". Autocommit is switched off, and
			// commit or rollback issued, only in that case.
			iscommit	= (ht.get("iscommit")==null||((String)ht.get("iscommit")).compareTo("0")!=0);
			sc.log(iscommit?"iscommit=true":"iscommit=false");

			String systemdate=getsysdate((String)ht.get("lang"));
			if(systemdate==null)
				systemdate= new String("NOW()");
			ht.put("systemdate", systemdate);

			if(iscommit)
				c.setAutoCommit(false);

			dbl_sqlexecute SQLE= new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			lab_certhead certhead	= new lab_certhead();
			Hashtable pht			= new Hashtable();
			bl_stkp_services stksrv	= new bl_stkp_services();
			stk_partner_utility stkutil			= new stk_partner_utility();
			new bl_ofiout_services();

			storeSessionParam(ht,pht);
			pht.put("lang", ht.get("lang"));
			pht.put("session_userid", ht.get("session_userid"));
			stk_partner_fulldata custdata	= stksrv.getpartnerfulldata(c,pht,partnersid);
			stk_partner_fulldata firmdata	= stksrv.getpartnerfulldata(c,pht,"1");

			if(custdata.db_id==null)
				throw new Exception("msg_missing_partnerdata");

			certhead.db_name_partnerc			= custdata.db_name==null?"":custdata.db_name;
			certhead.db_fid_partners			= custdata.db_fid==null?"NULL":custdata.db_fid;
			certhead.db_sid_partnerc			= partnersid;

			String address= "";
			stk_address addr= (custdata.addresses!=null && custdata.addresses.size()>0)?
				stkutil.getFirmAddress(custdata.addresses):null;
			if(addr!=null)
				address=addr.getTitle();
			certhead.db_address_partnerc		= address;
			certhead.db_certdoc_number			= bl_dict_services.getlangname(c,ht,"mb_frm_title");
            certhead.db_certdoc_number			= certhead.db_certdoc_number==null?"":certhead.db_certdoc_number;
			certhead.db_note					= "";
			certhead.db_ref						= "";
			certhead.db_sid_partners			= "1";
			certhead.db_name_partners			= firmdata.db_name==null?"":firmdata.db_name;
			certhead.db_address_partners		= (firmdata.addresses!=null && firmdata.addresses.size()>0)?
				stkutil.getFirmAddress(firmdata.addresses).getTitle():"";

			certhead.db_generate_date			= systemdate;
			certhead.db_note					= "";
			certhead.db_lastmoddate				= systemdate;
			certhead.db_id_usermod				= (String)ht.get("session_userid");
			certhead.db_langname				= (String)ht.get("certlang");

			cht= certhead.getHt();
			if(cht==null)
				throw new Exception("empty_parameter");

			new bl_stkp_services();
			Hashtable paramht				= new Hashtable();
			String    certdocnumber			= null;
			storeSessionParam(ht,paramht);

			paramht.put("sid", "1");
			paramht.put("idc", "PAR_LAB_CERTDOCNUMBER");
			// The certificate number comes from PAR_LAB_CERTDOCNUMBER, read with sid 1, and goes
			// into cht as certdoc_number.
			certdocnumber=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

			storeSessionParam(ht,cht);
			cht.put("generate_date",ht.get("systemdate"));
            cht.put("note","");

			cht.put("langname",ht.get("lang"));
			cht.put("sid_partnerc",certhead.db_sid_partnerc);
			cht.put("name_partnerc",certhead.db_name_partnerc);
			cht.put("address_partnerc",certhead.db_address_partnerc);
			cht.put("certdoc_number",certdocnumber);
			cht.put("ref","");

			cht.put("sid_partners",certhead.db_sid_partners);
			cht.put("name_partners",certhead.db_name_partners);
			cht.put("address_partners",certhead.db_address_partners);
			cht.put("fid_partners","0");
			cht.put("generate_date",ht.get("systemdate"));
			cht.put("deliverynumber","");
			cht.put("id_deliv","NULL");
			cht.put("id_storemove",ht.get("headid"));
			cht.put("headid",ht.get("headid"));
			cht.put("id_sale","NULL");
			cht.put("ref","");

			long ret=	SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB2_CH (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P_C,N_P_C,P_AD_C,CNR,REF,SID_P_S,N_P_S,P_AD_S,FID_P_S,GD,LN,ID_DH,ID_MH,ID_SA) VALUES (GEN_ID({session_schema}.S_LAB2_CH),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{sid_partnerc},'{name_partnerc}','{address_partnerc}','{certdoc_number}','{ref}',{sid_partners},'{name_partners}','{address_partners}','{fid_partners}',to_timestamp('{generate_date}','{timeformat}'),'{langname}',{id_deliv},{id_storemove},{id_sale})",cht));
			if(ret<0L)
				throw new Exception("msg_dbop_failed");
			certhead.db_id=String.valueOf(ret);
			certhead.db_lastmoddate=systemdate;

			// link the certificate head to the stock movement
			cht.put("id_mh",ht.get("headid"));
			cht.put("id_certhead",certhead.db_id);
			ret=	SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_SAC (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_MH,ID_CH) VALUES (GEN_ID({session_schema}.S_STO_SAC),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}', '{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_mh},{id_certhead})",cht));
			if(ret<0L)
				throw new Exception("msg_dbop_failed");
			sacid=String.valueOf(ret);
			/////////////// item data collection
			String serialnumber,attrname_id,value_si_id,attrname,value_si,value,min,max;
			String mattername,mattersid,packname,packsid,qualityid;
			String prsid;

			String id_certificate_attrib;

			String id_certificate_item;
			String serial_number_log,serial_number;
			String serialnumber_si;
			String text_value_id_reg;
            String netto;
			ResultSet rs;
			BigDecimal bdMatterNetto            = null;
			lab_certificate   certdata			= null;
			lab_certitem serialnumberdata		= null;
			lab_certattr certattr				= null;
			Vector v_certs						= new Vector();
			int count							= 0;
			String previous_serialnumber        = "";

			cht.put("store_extended_cols_with_langnames", "");
			cht.put("store_extended_cols", "");
			cht.put("store_extended_cols", "");
			// Unit items of the movement with their packs, ordered by matter and lot.
			ResultSet sale_rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.PR_SID AS VARCHAR) AS multielem_frm_prsid,CAST(D.PR_SID AS VARCHAR) AS multielem_frm_packprsid,CAST(A.ID AS VARCHAR) AS multielem_frm_id,CAST(A.PR AS VARCHAR) AS multielem_frm_price, A.N AS multielem_frm_m,CAST(A.SID_M AS VARCHAR) AS multielem_frm_m_sid,CAST(A.ID_M AS VARCHAR) AS multielem_frm_m_id,A.IDC AS multielem_frm_idc,CAST(A.QL_ID_REG AS VARCHAR)  AS multielem_frm_quality_id,CAST(A.NET AS VARCHAR) AS multielem_frm_netto,CAST(A.BRU AS VARCHAR) AS multielem_frm_brutto,D.N AS multielem_frm_pack,CAST(D.ID_M AS VARCHAR) AS multielem_frm_pack_id,CAST(D.SID_M AS VARCHAR) AS multielem_frm_pack_sid,CAST(D.STRNET AS VARCHAR) AS multielem_frm_packnetto,D.IDC AS multielem_frm_packidc,CAST(D.PR AS VARCHAR) AS multielem_frm_packprice {store_extended_cols_with_langnames}, A.CMT AS multielem_frm_note FROM (SELECT C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.PR,C.CMT, C.MD, C.QL_ID_REG, B.N,C.PR_SID {store_extended_cols} FROM (SELECT G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU,G.PR, G.QL_ID_REG, G.ID_IN AS ID_IN, G.PR_SID, G.CMT AS CMT, G.MD AS MD {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={headid} AND IV=1 AND IPCK=0) G) C, {session_schema}.STK_M B WHERE C.ID_M = B.ID AND C.SID_M = B.SID ) A LEFT OUTER JOIN (SELECT F.ID,F.ID_M,F.SID_M, E.N AS N,F.IDC AS IDC,CAST(F.NET AS VARCHAR) AS STRNET,F.PR,F.PR_SID FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={headid}) F JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) E ON F.SID_M = E.SID WHERE F.ID_MH = {headid}) D ON A.ID_IN=D.ID ORDER BY multielem_frm_m,multielem_frm_idc",cht));
			if(sale_rs==null)
				throw new Exception("msg_dbop_failed");

			String previousmatter="";

			while(sale_rs.next()){
				serialnumber			= sale_rs.getString("multielem_frm_idc");
				// An empty lot becomes the literal NULL, which then also goes into
				// IDC='{serialnumber}' in the queries below.
				serialnumber			= (serialnumber==null||serialnumber.compareTo("")==0)?"NULL":serialnumber;

                sale_rs.getString("multielem_frm_id");
				mattername			    = sale_rs.getString("multielem_frm_m");
				mattername			    = (mattername==null)?"":mattername;
				mattersid			    = sale_rs.getString("multielem_frm_m_sid");
				mattersid			    = (mattersid==null||mattersid.compareTo("")==0)?null:mattersid;
				if(mattersid==null)
					throw new Exception("msg_missing_matterdata");

				qualityid		        = sale_rs.getString("multielem_frm_quality_id");
				qualityid			    = (qualityid==null||qualityid.compareTo("")==0)?"NULL":qualityid;

				packname			    = sale_rs.getString("multielem_frm_pack");
				packname			    = (packname==null)?"":packname;
				packsid				    = sale_rs.getString("multielem_frm_pack_sid");
				packsid				    = (packsid==null||packsid.compareTo("")==0)?"NULL":packsid;
				netto			        = sale_rs.getString("multielem_frm_netto");
				if(netto==null||netto.compareTo("")==0)
					netto="0.0";
				else {
					// A negative netto is turned positive, so -12.5 becomes 12.5.
					double dnetto=Double.valueOf(netto);
					if(dnetto<0.0)
						netto=String.valueOf(dnetto*-1.0);
				}
				prsid			    = sale_rs.getString("multielem_frm_prsid");
				prsid			    = (prsid==null||prsid.compareTo("")==0)?sale_rs.getString("multielem_frm_id"):prsid;

				// count grows when the matter, pack or lot differs from the previous row.
				if((mattername+";"+packname+";"+serialnumber).compareTo(previousmatter+";"+previous_serialnumber)!=0){
					count++;
				}
				previous_serialnumber = serialnumber;
				String certheadid=null;

				ht.put("serialnumber", serialnumber);
                // The latest valid measurement of the lot, the one with the highest LAB_MSH id,
                // gives quality, unit and warranty. A missing warranty falls back to 12.
                String queryaddition=
				"SELECT COALESCE(REG_Q.{lang},'') AS quality,"+
				"COALESCE(CAST(MSH.QUAL AS VARCHAR),'NULL') AS quality_id,"+
				"COALESCE(REG_M.{lang},'') AS mattersi,"+
				"CAST(M.ME AS VARCHAR) AS mattersi_id,"+
				"COALESCE(CAST(HSZ.ID_W AS VARCHAR),'12') AS warranty,"+
				"M.CD AS mattercode"+
				" FROM {session_schema}.LAB_HSZ HSZ"+
				" JOIN (SELECT * FROM {session_schema}.LAB_MSH WHERE ID IN (SELECT MAX(ID) FROM {session_schema}.LAB_MSH WHERE IV=1 AND IDC='{serialnumber}')) MSH"+
				" ON MSH.ID_HSZ=HSZ.ID"+
				" JOIN {session_schema}.v_stk_matter_lst M ON M.SID=HSZ.SID_M AND M."+
                    "SID=MSH.SID_M"+
				" JOIN {session_schema}.ALL_REG REG_M ON REG_M.ID=M.ME"+
				" LEFT JOIN {session_schema}.ALL_REG REG_Q ON REG_Q.ID=MSH.QUAL"+
				" WHERE HSZ.IV=1 AND MSH.IV=1";
				Hashtable certdataht= SQLE.executeQuery_row(dbl_sqltxt.decoder(queryaddition, ht));

				// A new certificate starts on the first row, when previousmatter differs from the
				// current matter;pack, or when count reaches 4, and count restarts at 0. A row
				// without measurement data (certdataht null) does not start one.
				if(certdataht!=null && (certdata==null || previousmatter.compareTo(mattername+";"+packname)!=0 || count==4)){
                	count = 0;
					if(certdata!=null)
						v_certs.add(certdata);

					certdata						= new lab_certificate();
					certdata.db_id					= null;
					certdata.db_id_certificate_head	= certhead.db_id;

					certdata.mattername				= mattername;
					certdata.name_packmatter		= packname;
					certdata.db_name_pack_pm		= certdata.name_packmatter;
					certdata.db_name_partnermatter	= mattername;
					certdata.db_netto               = netto;
					certdata.db_id_certificate_head	= certhead.db_id;
					certdata.db_cikkszam_partnermatter=(String)certdataht.get("mattercode");

					certdata.db_sid_matter			= mattersid;
					certdata.mattername				= mattername;
					certdata.db_sid_packmatter		= packsid;
					certdata.name_packmatter		= packname;
					certdata.db_id_pack_partnermatter=certdata.db_sid_packmatter;
					certdata.db_name_pack_pm		= packname;
					certdata.db_quality				= (String)certdataht.get("quality");
					certdata.db_quality_id			= (String)certdataht.get("quality_id");
					certdata.db_quality_code		= "";
					certdata.db_netto				= netto;
					certdata.db_me					= (String)certdataht.get("mattersi");
					certdata.db_me_id				= (String)certdataht.get("mattersi_id");
					certdata.db_warranty_period		= (String)certdataht.get("warranty");
					certdata.db_warranty_id			= "0";

					certdata.db_note				= "";
					certdata.items					= new Vector();
					certdata.attributes				= new Vector();

				}else {
					previousmatter  = mattername+";"+packname;
				}
                sc.log("mubizgeneralas netto="+netto);
                sc.log("mubizgeneralas serialnumber="+serialnumber);
                sc.log("mubizgeneralas matter_sid="+mattersid);
				ht.put("netto", netto);
				ht.put("serialnumber", serialnumber);
                ht.put("matter_sid", mattersid);
				// Every property of that measurement's standard, with its measured value, becomes
				// one serial row and one attribute. The measurement must be of matter_sid.
				rs=SQLE.executeQuery(dbl_sqltxt.decoder(
					"SELECT COALESCE(CAST(TUL.SI_ID_REG AS VARCHAR),'NULL') AS value_si_id,"+
					"COALESCE(CAST(TUL.ID AS VARCHAR),'NULL') AS attrname_id,"+
					"COALESCE(CAST(HSZI.F AS VARCHAR),'') AS min,"+
					"COALESCE(CAST(HSZI.T AS VARCHAR),'') AS max,"+
					" CAST(-1 AS VARCHAR) AS id,MSH.CMT AS note,'{systemdate}' AS md,CAST({session_userid} AS VARCHAR) AS msg_userlastmod_hdr,"+
					"CAST(-1 AS VARCHAR) AS id_certificate_head,"+
					"CAST(-1 AS VARCHAR) AS id_certificate_item,"+
					"MSH.IDC AS serial_number,COALESCE(CAST(HSZ.ID_W AS VARCHAR),'12') AS warranty,CAST(-1 AS VARCHAR) AS id_certificate_attrib,"+
					"CAST(MSI.VAL AS VARCHAR) AS value,MSI.CMT AS text_value,REG_M.{lang} AS serialnumber_si,"+
					"COALESCE(MSH.LOGNR,'') AS serial_number_log,"+
					"COALESCE(MSH.CD,'') AS mattercode,"+
                    "COALESCE(MSH.QUAL,'0') AS quality_id,"+
					"COALESCE(REG_Q.{lang},'') AS quality,"+
                    "'{netto}' AS serial_number_netto,"+
					"REG_M.{lang} AS serialnumber_si,REG_TULSI.{lang} AS value_si,REG_TUL.{lang} AS attrname,"+
					"CAST(/*TXTVAL_ID_REG*/-1 AS VARCHAR) AS text_value_id_reg "+
					"FROM (SELECT * FROM {session_schema}.LAB_MSH WHERE ID IN (SELECT MAX(ID) FROM {session_schema}.LAB_MSH WHERE IV=1 AND IDC='{serialnumber}')) MSH "+
					"JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID "+
					"JOIN {session_schema}.LAB_TUL TUL ON TUL.ID=MSI.ID_PROP AND TUL.IV=1 "+
					"JOIN {session_schema}.LAB_HSZ HSZ ON MSH.ID_HSZ=HSZ.ID AND HSZ.IV=1 "+
					"JOIN {session_schema}.LAB_HSZI HSZI ON  HSZI.ID_HSZ=HSZ.ID AND HSZI.ID_PROP=TUL.ID AND HSZI.IV=1 "+
					"JOIN {session_schema}.ALL_REG REG_TUL ON REG_TUL.ID=TUL.ID_REG "+
					"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=MSH.SID_M "+
					" JOIN {session_schema}.ALL_REG REG_M ON REG_M.ID=M.ME "+
					"LEFT JOIN {session_schema}.ALL_REG REG_TULSI ON REG_TULSI.ID=TUL.SI_ID_REG LEFT JOIN {session_schema}.ALL_REG REG_Q ON REG_Q.ID=MSH.QUAL WHERE TUL.IV=1 AND HSZ.IV=1 AND MSH.IV=1 AND MSH.SID_M={matter_sid}"+
					" ORDER BY HSZI.ID",ht));
					if(rs==null){
						certdata=null;
						v_msg.addElement("Nincs mérési adat:"+mattername+" "+(packname==null?"":packname));
						continue;
					}
					serialnumberdata = null;

					bdMatterNetto   = new BigDecimal("0");
					while(rs.next()){
						serialnumberdata=new lab_certitem();
						serialnumberdata.db_id_certificate_head		= certhead.db_id;
						id_certificate_attrib						= rs.getString("id_certificate_attrib");
						serialnumberdata.db_id_certificate_attrib	= id_certificate_attrib;
						id_certificate_item							= rs.getString("id_certificate_item");
						serialnumberdata.db_id_certificate_item		= id_certificate_item;

						attrname									= rs.getString("attrname");
						attrname									= attrname==null?"":attrname;

						serial_number_log							= rs.getString("serial_number_log");
						serial_number_log							= serial_number_log==null?"NULL":serial_number_log;

						serial_number								= rs.getString("serial_number");
						serial_number								= serial_number==null?"":serial_number;
						serialnumber_si								= rs.getString("serialnumber_si");
						serialnumber_si								= serialnumber_si==null?"":serialnumber_si;
						value										= rs.getString("value");
						value										= value==null?"":value;
						attrname_id									= rs.getString("attrname_id");
						attrname_id									= attrname_id==null?"-1":attrname_id;
						min											= rs.getString("min");
						min											= min==null?"NULL":min;
						max											= rs.getString("max");
						max											= max==null?"NULL":max;
						value_si									= rs.getString("value_si");
						value_si									= value_si==null?"":value_si;

						text_value_id_reg							= rs.getString("text_value_id_reg");
						text_value_id_reg							= text_value_id_reg==null?"":text_value_id_reg;


						value_si_id									= rs.getString("value_si_id");
						value_si_id									= value_si_id==null?"NULL":value_si_id;

						serialnumberdata.db_attrname				= attrname;
						serialnumberdata.db_serial_number_log		= serial_number_log;
						serialnumberdata.db_serial_number			= serial_number;
						serialnumberdata.db_serialnumber_si			= serialnumber_si;
						serialnumberdata.db_serial_number_netto		= netto;
						serialnumberdata.db_value					= value;
						serialnumberdata.db_text_value_id			= text_value_id_reg;
						serialnumberdata.db_value_si				= value_si;
						serialnumberdata.db_note					= "";
						bdMatterNetto								= bdMatterNetto.add(new BigDecimal(netto));

						certattr = new lab_certattr();
						certattr.db_id							= null;
						certattr.db_id_certificate_head			= certhead.db_id;
						certattr.db_id_certificate_item			= null;

						certattr.db_attrname					= attrname;
						certattr.db_attrname_id					= attrname_id;
						certattr.db_attrmin						= min;
						certattr.db_attrmax						= max;
						certattr.db_attrtext					= null;
						certattr.db_attrtext_id					= "-1";

						certattr.db_attrme						= value_si;
						certattr.db_attrme_id					= value_si_id;
						certattr.db_note						= "";

						certdata.items.add(serialnumberdata);
                		certdata.attributes.add(certattr);
					}
					sc.log("certdata="+certdata);
					if(certdata!=null){
						sc.log("certdata.items="+certdata.items);
						sc.log("certdata.attributes="+certdata.attributes);
					}
			        rs.close();rs=null;
		    }
			if(sale_rs!=null)
				sale_rs.close();sale_rs=null;
			if(certdata!=null)
				v_certs.add(certdata);

			for(int i=0;i<v_certs.size();i++){
				lab_certificate sncertdata=(lab_certificate)v_certs.get(i);

				Hashtable snht = new Hashtable();
				snht.put("lang", ht.get("lang"));
				snht.put("session_userid", ht.get("session_userid"));
				snht.put("certhead", certhead);
				snht.put("certdata", sncertdata);
				snht.put("isoutcert", "1");
				snht.put("iscommit", "0");

				// Each certificate is saved with iscommit 0, so it stays in this call's
				// transaction.
				QueryResponse snqr=newcertificate(c,snht);
				if(snqr==null || snqr.getStatus().compareTo("0")!=0)
					throw new Exception("msg_dbop_failed");
			}

			qr.addElement("v_msg", v_msg);
			// When no certificate was built and iscommit is set, the head and link are rolled
			// back. Otherwise they are invalidated against the timestamp they were created with.
			if(v_certs.size()==0){
				if(iscommit){
					try{
						sc.log("newcertforsale rollback");
						c.rollback();
					}catch(SQLException se){}
				}else{
					ht.put("id", 		certhead.db_id);
					ht.put("lastmoddate",  certhead.db_lastmoddate);
					ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB2_CH SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
					ht.put("id", 		sacid);
					ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SAC  SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
				}
			}
			if(iscommit){
				sc.log("mubizgeneralas commit");
				c.commit();
			}
		}catch(Exception e){
            sc.log("mubizgeneralas error:",e);
			if(iscommit)
			try{c.rollback();}catch(SQLException se){}

			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
		}
		return qr;
	}

    /**
     * Regenerates certificate data for one measurement head: invalidates its current certificate
     * heads and links, then rebuilds either only the certificate or the measured items as well.
     * Any exception ends in rollback and status "4".
     */
    public QueryResponse certdata_regenerate(Connection c, Hashtable ht) {
        QueryResponse qr=new QueryResponse();
        String[] par;
        //               0           1          2          3  
        par=new String[]{"headid","certlang","partnersid", "iscommit" };

        String out_id_certhead=null;
        String in_id_mh=(String)ht.get("headid");

        try{
             // iscommit is forced to "0" before any other step, whatever the caller passed.
             ht.put("iscommit","0"); // itt is hamisra
             sc.log("certdata_regenerate");
            
             if(in_id_mh==null)throw new Exception("empty_parameter");
             // Normalises the head id, so " 0042 " becomes "42"; a non-numeric value throws and
             // lands in the catch below.
             in_id_mh=new BigInteger(in_id_mh.trim()).toString();
             ht.put("headid", in_id_mh);
             
             dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
             SQLE.setSessionid((String)ht.get("session_sessionid"));     
             ht.put("id_mh", in_id_mh);
             ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
            		 +"CAST(ID AS VARCHAR) AS id,"
            		 +"CMT AS note,"
            		 +"to_char(MD,'{timeformat}') AS md,"
            		 +"CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,"
            		 +"CAST(ID_MH AS VARCHAR) AS id_mh,"
            		 +"CAST(ID_CH AS VARCHAR) AS id_certhead "
            		 +"FROM {session_schema}.STO_SAC WHERE IV = 1 AND ID_MH = {id_mh} AND ID_CH IN (SELECT ID FROM {session_schema}.LAB2_CH WHERE IV=1)",ht));

             // invalidate the existing certificate heads and their links to this measurement head
             if(rs!=null)
              while(rs.next()){
                  out_id_certhead=rs.getString("id_certhead");
                  String lastmoddate=rs.getString("md");
                  ht.put("id",out_id_certhead);
                  ht.put("lastmoddate", lastmoddate);
                  
                  // MD must still equal the timestamp just read, so a head changed meanwhile
                  // matches no row and stays valid.
                  SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB2_CH "
                		                 +"SET XD = to_timestamp('{systemdate}','{timeformat}'),"
                		                 +"ID_UD = {session_userid},"
                		                 +"IV = 0 "
                		                 +"WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}')"
                    		             + " AND ID = {id}",ht));
                  
                  SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SAC  " 
                		                 +"SET XD = to_timestamp('{systemdate}','{timeformat}'),"
                		                 +"ID_UD = {session_userid},"
                		                 +"IV = 0 "
                		                 +"WHERE IV = 1 AND ID_CH = {id}",ht));
              }
             
             sc.log("certdata_regenerate newcertforsale");
             if(in_id_mh==null)return qr;
             // Works on a copy so overriding "id" here leaves ht, which still holds the last
             // certificate head id, untouched.
             Hashtable cht=new Hashtable();cht.putAll(ht);
             cht.put("id",in_id_mh);
             // Counts only valid items with a non-empty IDC whose (SID_M, IDC) pair also exists in
             // LAB_MSH.
             String measure_count =(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(ID) AS VARCHAR) AS mcount FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={id} AND IDC<>'' AND IDC IS NOT NULL AND (SID_M,IDC) IN (SELECT SID_M,IDC FROM {session_schema}.LAB_MSH WHERE IV=1 AND IDC<>'' AND IDC IS NOT NULL)", cht));
	         // no matching measured items: only the certificate is regenerated
	         if(measure_count == null||measure_count.compareTo("0")==0){
	          // Autocommit is off so the invalidations and the new certificate commit together; a
	          // failure rolls both back.
	          c.setAutoCommit(false);
			  qr=this.newcertforsale(c, ht);
		      if(!qr.isSuccess()){throw new Exception("msg_dbop_failed");}
		      c.commit();
		      return qr;
	       }
	         
	       QueryResponse mbqr=this.measure_mubizgeneralas(c, cht);
	       
	       // Status "0" carrying messages is turned into an exception on the first message;
	       // without messages the empty qr is returned.
	       if(mbqr!=null &&mbqr.getStatus().compareTo("0")==0){	         
		     if(mbqr.getHt().get("v_msg")!=null &&((Vector)mbqr.getHt().get("v_msg")).size()>0 ){
		    	 Vector v_mbmsg=(Vector)mbqr.getHt().get("v_msg");
		  		 throw new Exception((String)v_mbmsg.get(0));
		   	   }
	          return qr;
	        }else return mbqr;               
       }catch(Exception e){	    	
            sc.log("certdata_regenerate error:",e);
            // A failed rollback is only printed, so the original error message is still reported.
            try{c.rollback();}catch(SQLException ex){ex.printStackTrace();}
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);qr.setStatus("4");
       }
       return qr;
    }
    

    public QueryResponse newcertforsale(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String par[] = {"headid", "certlang", "partnersid", "iscommit"};
        dbl_sqlexecute SQLE;
        lab_certhead certhead;
        lab_certitem serialnumberdata;
        Vector v_certs;
        lab_certificate certdata = null;
        lab_certhead orig_certhead = null;
        boolean iscommit = true;
        Hashtable cht;
        Hashtable pht;
        String sacid;
        String partnersid;
        bl_stkp_services stksrv;
        stk_partner_fulldata custdata;
        stk_partner_fulldata firmdata;
        stk_partner_utility stkutil;
        bl_ofiout_services ofisrv;
        stk_address addr;
        String storemoveitem_id = null;

        Vector v_msg = new Vector();
        try {
            cht = new Hashtable();
            partnersid = (String)ht.get("partnersid");
            sacid = null;
            String head_id = (String)ht.get("headid");

            // iscommit is true unless the caller passes "0". Only then does this method switch
            // autocommit off, commit and roll back.
            iscommit = ((ht.get("iscommit") == null) ||
                        (((String)ht.get("iscommit")).compareTo("0") != 0));
            sc.log((iscommit) ? "iscommit=true" : "iscommit=false");

            String systemdate = getsysdate((String)ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }

            ht.put("systemdate", systemdate);


            if (iscommit) {
                c.setAutoCommit(false);
            }
            SQLE = new dbl_sqlexecute(c);

            SQLE.setSessionid((String)ht.get("session_sessionid"));
            certhead = new lab_certhead();
            pht = new Hashtable();
            stksrv = new bl_stkp_services();
            stkutil = new stk_partner_utility();
            ofisrv = new bl_ofiout_services();


            storeSessionParam(ht, pht);
            pht.put("lang", ht.get("lang"));
            pht.put("session_userid", ht.get("session_userid"));

            //vevő adatok lekérése
            custdata = stksrv.getpartnerfulldata(c, pht, partnersid);

            firmdata = stksrv.getpartnerfulldata(c, pht, "1");
            if (custdata.db_id == null) {
                throw new Exception("msg_missing_partnerdata");
            }

            certhead.db_name_partnerc = (custdata.db_name == null) ? "" : custdata.db_name;
            certhead.db_fid_partners = (custdata.db_fid == null) ? "NULL" : custdata.db_fid;
            certhead.db_sid_partnerc = partnersid;
            String address = "";
            addr = ((custdata.addresses != null) && (custdata.addresses.size() > 0)) ? stkutil.getFirmAddress(custdata.addresses) : null;
            if (addr != null) {
                address = addr.getTitle();
            }
            certhead.db_address_partnerc = address;
            certhead.db_certdoc_number = bl_dict_services.getlangname(c,ht,"mb_frm_title");
            certhead.db_certdoc_number = (certhead.db_certdoc_number == null) ? "" : certhead.db_certdoc_number;
            certhead.db_note = "";
            certhead.db_ref = "";
            certhead.db_sid_partners = "1";
            certhead.db_name_partners = (firmdata.db_name == null) ? "" : firmdata.db_name;
            certhead.db_address_partners = ((firmdata.addresses != null) && (firmdata.addresses.size() > 0)) ? stkutil.getFirmAddress(firmdata.addresses).getTitle() : "";
            certhead.db_generate_date = systemdate;
            certhead.db_note = "";
            certhead.db_lastmoddate = systemdate;
            certhead.db_id_usermod = (String)ht.get("session_userid");
            certhead.db_langname = (String)ht.get("certlang");
            cht = certhead.getHt();
            if (cht == null) {
                throw new Exception("empty_parameter");
            }

             storeSessionParam(ht, cht);
            	 cht.put("lang", ht.get("lang"));
            	 cht.put("langname", ht.get("lang"));
            	 cht.put("session_userid", ht.get("session_userid"));
            	 cht.put("systemdate", ht.get("systemdate"));
            	 cht.put("id_deliv","NULL");
                cht.put("id_storemove", ht.get("headid"));
                cht.put("headid", ht.get("headid"));
                 cht.put("id_sale", "NULL");
            cht.put("generate_date", certhead.db_generate_date);
            cht.put("sid_partnerc", certhead.db_sid_partnerc);
            cht.put("name_partnerc", certhead.db_name_partnerc);
            cht.put("address_partnerc", certhead.db_address_partnerc);
            cht.put("note", certhead.db_note);
            cht.put("certdoc_number", "");
            cht.put("ref", certhead.db_ref);
            cht.put("sid_partners", certhead.db_sid_partners);
            cht.put("fid_partners", certhead.db_fid_partners);
            cht.put("name_partners", certhead.db_name_partners);
            cht.put("address_partners", certhead.db_address_partners);

            // The head goes to LAB2_CH with an empty certificate number. STO_SAC then links it to
            // the movement head headid.
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(
                    "INSERT INTO {session_schema}.LAB2_CH "+
                    "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P_C,"+
                    "N_P_C,P_AD_C,CNR,REF,SID_P_S,"+
                    "N_P_S,P_AD_S,FID_P_S,GD,LN,ID_DH,ID_MH,ID_SA) "+
                    "VALUES "+
                    "(GEN_ID({session_schema}.S_LAB2_CH),"+
                    "'{note}',"+
                    "to_timestamp('{systemdate}','{timeformat}'),"+
                    "to_timestamp('{systemdate}','{timeformat}'),"+
                    "NULL,"+
                    "{session_userid},"+
                    "{session_userid},NULL,1,{sid_partnerc},"+
                    "'{name_partnerc}','{address_partnerc}','{certdoc_number}','{ref}',{sid_partners},"+
                    "'{name_partners}','{address_partners}','{fid_partners}',"+
                    "to_timestamp('{generate_date}','{timeformat}'),"
                    +"'{langname}',"+
                    "{id_deliv},{id_storemove},{id_sale})", cht));

            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }
            certhead.db_id = String.valueOf(ret);
            certhead.db_lastmoddate = systemdate;

            //***************************************PASSING IDs**************************

            cht.put("id_mh", ht.get("headid"));
            cht.put("id_certhead", certhead.db_id);
            ret = SQLE.executeInsert(
                    dbl_sqltxt.decoder(
                    "INSERT INTO {session_schema}.STO_SAC "+
                    "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_MH,ID_CH)"+
                    " VALUES (GEN_ID({session_schema}.S_STO_SAC),'',"+
                    "to_timestamp('{systemdate}','{timeformat}')," +
                    "to_timestamp('{systemdate}', '{timeformat}'),NULL," +
                    "{session_userid},{session_userid},NULL,1,{id_mh},{id_certhead})",
                    cht));
            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }
            sacid = String.valueOf(ret);
            Hashtable itemvalidationht = new Hashtable();

            String prsid;
            String querystring;
            String serialnumber;
            String mattername;
            String mattersid;
            String qualityid;
            String packname;
            String packsid;
            String netto;
            double dnetto;

            Hashtable certht;
            QueryResponse cqr;

            v_certs = new Vector();

          	cht.put("store_extended_cols_with_langnames","");
          	cht.put("store_extended_cols","");
          	cht.put("store_extended_cols","");
          	// Unit items (IPCK=0) of the movement are read with their pack item joined through
          	// ID_IN, ordered by matter and lot.
          	querystring = dbl_sqltxt.decoder("SELECT CAST(A.PR_SID AS VARCHAR) AS multielem_frm_prsid,CAST(D.PR_SID AS VARCHAR) AS multielem_frm_packprsid,CAST(A.ID AS VARCHAR) AS multielem_frm_id,CAST(A.PR AS VARCHAR) AS multielem_frm_price, A.N AS multielem_frm_m,CAST(A.SID_M AS VARCHAR) AS multielem_frm_m_sid,CAST(A.ID_M AS VARCHAR) AS multielem_frm_m_id,A.IDC AS multielem_frm_idc,CAST(A.QL_ID_REG AS VARCHAR)  AS multielem_frm_quality_id,CAST(A.NET AS VARCHAR) AS multielem_frm_netto,CAST(A.BRU AS VARCHAR) AS multielem_frm_brutto,D.N AS multielem_frm_pack,CAST(D.ID_M AS VARCHAR) AS multielem_frm_pack_id,CAST(D.SID_M AS VARCHAR) AS multielem_frm_pack_sid,CAST(D.STRNET AS VARCHAR) AS multielem_frm_packnetto,D.IDC AS multielem_frm_packidc,CAST(D.PR AS VARCHAR) AS multielem_frm_packprice {store_extended_cols_with_langnames}, A.CMT AS multielem_frm_note FROM (SELECT C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.PR,C.CMT, C.MD, C.QL_ID_REG, B.N,C.PR_SID {store_extended_cols} FROM (SELECT G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU,G.PR, G.QL_ID_REG, G.ID_IN AS ID_IN, G.PR_SID, G.CMT AS CMT, G.MD AS MD {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={headid} AND IV=1 AND IPCK=0) G) C, {session_schema}.STK_M B WHERE C.ID_M = B.ID AND C.SID_M = B.SID ) A LEFT OUTER JOIN (SELECT F.ID,F.ID_M,F.SID_M, E.N AS N,F.IDC AS IDC,CAST(F.NET AS VARCHAR) AS STRNET,F.PR,F.PR_SID FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={headid}) F JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) E ON F.SID_M = E.SID WHERE F.ID_MH = {headid}) D ON A.ID_IN=D.ID ORDER BY multielem_frm_m,multielem_frm_idc",cht);


            ResultSet sale_rs = SQLE.executeQuery(querystring);
            if (sale_rs == null) {
                throw new Exception("msg_dbop_failed");
            }


            while (sale_rs != null && sale_rs.next()) {
                serialnumber = sale_rs.getString("multielem_frm_idc");
                storemoveitem_id=sale_rs.getString("multielem_frm_id");
                if (serialnumber == null || serialnumber.compareTo("") == 0) {
                    serialnumber = "NULL";
                }
                mattername = (sale_rs != null) ? sale_rs.getString("multielem_frm_m") : null;
                mattername = (mattername == null) ? "" : mattername;
                mattersid = (sale_rs != null)?sale_rs.getString("multielem_frm_m_sid"):null;
                if (mattersid != null && mattersid.compareTo("") == 0) {
                    mattersid = null;
                }
                qualityid = sale_rs.getString("multielem_frm_quality_id");
                if (qualityid == null || qualityid.compareTo("") == 0) {
                    qualityid = "NULL";
                }
                packname = (sale_rs != null)?sale_rs.getString("multielem_frm_pack"):"";
                packname = (packname == null)?"":packname;
                packsid = (sale_rs != null)?sale_rs.getString("multielem_frm_pack_sid"):"";
                if (packsid == null || packsid.compareTo("") == 0) {
                    packsid = "NULL";
                }

                // Stored netto may be negative, and its magnitude is used: -12.5 becomes 12.5. An
                // empty netto becomes 0.0.
                netto = sale_rs.getString("multielem_frm_netto");
                if (netto == null || netto.compareTo("") == 0) {
                    netto = "0.0";
                }
                else {
                    dnetto = Double.valueOf(netto).doubleValue();
                    if (dnetto < 0.0) {
                        netto = String.valueOf(-1.0*dnetto);
                    }
                }

                // Without a price row id, the item's own id serves as prsid.
                prsid = sale_rs.getString("multielem_frm_prsid");
                if (prsid == null || prsid.compareTo("") == 0) {
                    prsid =  sale_rs.getString("multielem_frm_id");
                }

                String certheadid = null;
                Hashtable paramht = new Hashtable();
                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_MATTER_CERTIFICATEID_PROP");
                // This parameter names the purchase attribute that holds the incoming certificate
                // id. Without it the call fails.
                String certheadid_prop = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (certheadid_prop == null)
                	throw new Exception("msg_missing_dbparameter");
                ht.put("attrid",certheadid_prop);
                ht.put("prsid",prsid);
                Hashtable purchaseht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS prattrid,CAST(A.ID_MI AS VARCHAR) AS storemoveid,'stk_purchaseprop_'||B.IDN AS key,A.VAL AS value,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(ID_U AS VARCHAR) AS userid FROM (SELECT A.ID,A.ATTR_ID,VAL,ID_MI,MD,ID_U FROM {session_schema}.STO_PR_ATTR A WHERE A.IV=1 AND A.PR_SID={prsid} AND ATTR_ID={attrid}) A JOIN (SELECT IDN,ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND IC=1) B ON A.ATTR_ID=B.ID ORDER BY 2",ht));
                if (purchaseht == null || purchaseht.get("value") == null) {
                	// no certificate attribute yet: look up the purchase certificate through the
                	// originating delivery note and store its id as the item's attribute
                	String beszerzes_storemove_head_id = null;
                	String beszerzes_storemove_item_id = null;
                	String beszerzes_delivery_head_id = null;
                	String beszerzes_delivery_head_str = null;
                	String beszerzes_partner_sid = null;
                	String beszerzes_certhead_id = null;
                	ResultSet rs_beszinfo;
                	ResultSet rs_szalllev;
                	ResultSet rs_beszcert;
                	Hashtable ht_beszinfo = new Hashtable();
                	ht_beszinfo.putAll(ht);
                	// The chain runs from the OFI_C row of prsid to its delivery head in UMA_SLBF.
                	// From there it goes to a valid LAB_CH whose DN is that delivery note number
                	// and whose SID_P_S is the delivery partner. Any missing link leaves
                	// purchaseht empty.
                	rs_beszinfo = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(P_SID AS VARCHAR) AS partnersid,CAST(PM_SID AS VARCHAR) AS partnermatter_id,CAST(M_SID AS VARCHAR) AS matter_sid,CAST(NET AS VARCHAR) AS netto,CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_BI AS VARCHAR) AS billitem_id,CAST(ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id,CAST(ID_DH AS VARCHAR) AS delivhead_id,CAST(ID_DI AS VARCHAR) AS delivitem_id,CAST(ID_MH AS VARCHAR) AS movehead_id,CAST(ID_MI AS VARCHAR) AS moveitem_id,CAST(ID_FH AS VARCHAR) AS finanhead_id,CAST(ID_FI AS VARCHAR) AS finanitem_id,CAST(B_TY AS VARCHAR) AS kezdo_tipus,CAST(IR AS VARCHAR) AS isready FROM {session_schema}.OFI_C WHERE ID_MI = {prsid}",ht_beszinfo));
                	if ( rs_beszinfo != null && rs_beszinfo.next()) {
                		beszerzes_storemove_head_id = rs_beszinfo.getString("movehead_id");
                		beszerzes_storemove_item_id = rs_beszinfo.getString("moveitem_id");
                		beszerzes_delivery_head_id = rs_beszinfo.getString("delivhead_id");
                		rs_beszinfo.close();

                		ht_beszinfo.put("umaslbf_frm_slbf_id",(beszerzes_delivery_head_id==null)?"0":beszerzes_delivery_head_id);
                		rs_szalllev = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.ID,A.ID_SZ,A.P_ID_SZ,A.NM,A.KP_SID,A.KP_TID,A.KP_A_ID,A.KP_SZ_ID,A.KP_T_ID,A.K_UI,A.VP_SID,A.VP_TID,A.VP_A_ID,A.VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,SIG,A.ID_U,A.HNT,A.S_NE,A.S_AF,A.S_BR,A.EV,A.CS_ID,A.PZ_ID,KIEO,to_char(KIED,'{dateformat}') AS KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,SZ.SC AS CS_ID_LKP,B.{lang} AS PZ_ID_LKP FROM {session_schema}.UMA_SLBF A LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umaslbf_frm_slbf_id} LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umaslbf_frm_slbf_id}  WHERE A.ID = {umaslbf_frm_slbf_id}",ht_beszinfo));
                		if ( rs_szalllev != null && rs_szalllev.next()) {
                			beszerzes_delivery_head_str = rs_szalllev.getString("p_id_sz");
                			beszerzes_partner_sid = rs_szalllev.getString("kp_sid");
                			rs_szalllev.close();

                			ht_beszinfo.put("delivheadnr",beszerzes_delivery_head_str);
                			ht_beszinfo.put("partnersid",beszerzes_partner_sid);
                			rs_beszcert = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P_C AS VARCHAR) AS sid_partnerc,N_P_C AS name_partnerc,P_AD_C AS address_partnerc,CNR AS certdoc_number,REF AS ref,DN AS deliverynumber,CAST(SID_P_S AS VARCHAR) AS sid_partners,N_P_S AS name_partners,P_AD_S AS address_partners,FID_P_S AS fid_partners,to_char(GD,'{timeformat}') AS generate_date,LN AS langname FROM {session_schema}.LAB_CH  WHERE DN='{delivheadnr}' AND SID_P_S = {partnersid} AND IV=1",ht_beszinfo));
                			if ( rs_beszcert != null && rs_beszcert.next()) {
                    			certheadid = rs_beszcert.getString("id");
                			    rs_beszcert.close();
                    			if (certheadid != null && certheadid.compareTo("NULL") != 0) {
                    				ht_beszinfo.put("multihead_frm_id",beszerzes_storemove_head_id);
                    				ht_beszinfo.put("multielem_frm_id",beszerzes_storemove_item_id);
                    				ht_beszinfo.put("multielem_frm_pr_sid",prsid);
                    				ht_beszinfo.put("charvalue",certheadid);
                    				ht_beszinfo.put("info","");
                    				ht_beszinfo.put("paridc","PAR_MATTER_CERTIFICATEID_PROP");
                        			// The found certificate id is stored as the purchase attribute
                        			// through V_PARS, then read back with the same query as
                        			// before.
                        			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT GEN_ID({session_schema}.S_STO_PR_ATTR),{multihead_frm_id},IDVAL,'{charvalue}','',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_pr_sid},{multielem_frm_id},0,'{info}' AS INF FROM {session_schema}.V_PARS WHERE IDC_PAR='{paridc}'",ht_beszinfo));
                                    purchaseht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS prattrid,CAST(A.ID_MI AS VARCHAR) AS storemoveid,'stk_purchaseprop_'||B.IDN AS key,A.VAL AS value,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(ID_U AS VARCHAR) AS userid FROM (SELECT A.ID,A.ATTR_ID,VAL,ID_MI,MD,ID_U FROM {session_schema}.STO_PR_ATTR A WHERE A.IV=1 AND A.PR_SID={prsid} AND ATTR_ID={attrid}) A JOIN (SELECT IDN,ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND IC=1) B ON A.ATTR_ID=B.ID ORDER BY 2",ht));
                    			}
                			}
                		}
                	}
                	// An item that still has no certificate id is listed in v_msg by matter and
                	// pack and skipped.
                	if (purchaseht == null || purchaseht.get("value") == null) {
                        v_msg.addElement(mattername+" "+((packname==null)?"":packname));
                        continue;
                	}
                }
                certheadid = (String)purchaseht.get("value");
                purchaseht.clear();
                purchaseht = null;

                if (mattersid == null) {
                    throw new Exception("msg_missing_matterdata");
                }

                String wherecond;
                if (packsid == null || packsid.compareTo("") == 0 || packsid.compareTo("NULL") == 0) {
                  // Quotes in the serial are doubled before it goes into the SQL literal.
                  // qualityid 'NULL' makes '(NULL IS NULL OR ...)' true, so any quality matches.
                  // qualityid 5 gives '(5 IS NULL OR QL_ID_REG=5)', which keeps quality 5 only.
                  // The newest serial rows come first.
                  wherecond = " AND SN='"+serialnumber.replace("'","''")+"' AND ID_CI IN (SELECT ID FROM {session_schema}.LAB_CI WHERE SID_M="+mattersid+" AND ID_CH="+certheadid+" AND ("+qualityid+" IS NULL OR QL_ID_REG="+qualityid+"))"+" ORDER BY MD DESC";
                }
                else {
                	wherecond = " AND SN='"+serialnumber.replace("'","''")+"' AND ID_CI IN (SELECT ID FROM {session_schema}.LAB_CI WHERE SID_M="+mattersid+ " AND SID_PACK="+packsid +" AND ID_CH="+certheadid+" AND ("+qualityid+" IS NULL OR QL_ID_REG="+qualityid+"))"+" ORDER BY MD DESC";
                }
                querystring = dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_CH AS VARCHAR) AS id_certificate_head,CAST(ID_CI AS VARCHAR) AS id_certificate_item,SN AS serial_number,CAST(ID_CA AS VARCHAR) AS id_certificate_attrib,CAST(VAL AS VARCHAR) AS value,TXTVAL AS text_value,SNLOG AS serial_number_log,CAST(SNNET AS VARCHAR) AS serial_number_netto,SNSI AS serialnumber_si,VALSI AS value_si,NA AS attrname,CAST(TXTVAL_ID_REG AS VARCHAR) AS text_value_id_reg FROM {session_schema}.LAB_CSN WHERE IV = 1"+wherecond,ht);
                ResultSet rs = SQLE.executeQuery(querystring);
                if (rs == null) {
                    certdata = null;
                    v_msg.addElement(mattername+" "+((packname==null)?"":packname));
                    continue;
                }


                Vector v_serials = new Vector();
                serialnumberdata = null;
                certdata = null;
                // count 1 is the newest serial row. It loads the original certificate item,
                // without serial numbers, as the template for this sale item. Later rows reuse
                // that template and only add serial rows.
                int count = 0;
                while (rs.next()) {
                	count++;
                    serialnumberdata = new lab_certitem();

                    serialnumberdata.db_id_certificate_head =  rs.getString("id_certificate_head");
                    serialnumberdata.db_id_certificate_attrib = rs.getString("id_certificate_attrib");
                    serialnumberdata.db_id_certificate_item = rs.getString("id_certificate_item");
                    serialnumberdata.db_id_certificate_attrib = rs.getString("id_certificate_attrib");
                    serialnumberdata.db_attrname = "";
                    serialnumberdata.db_serial_number_log = "";
                    serialnumberdata.db_serial_number = rs.getString("serial_number");
                    serialnumberdata.db_serialnumber_si = "";
                    serialnumberdata.db_serial_number_netto = netto;
                    serialnumberdata.db_value =  rs.getString("value");
                    serialnumberdata.db_text_value_id =  rs.getString("text_value_id_reg");
                    serialnumberdata.db_value_si = rs.getString("value_si");
                    serialnumberdata.db_note = "";
                    String origcertitem_id = "NULL";
                    if (count == 1) {
                        certht = new Hashtable();
                        origcertitem_id = serialnumberdata.db_id_certificate_item;
                        certht.put("id",serialnumberdata.db_id_certificate_head);
                        certht.put("certlang",ht.get("certlang"));
                        certht.put("isdetails","1");
                        certht.put("itemid",serialnumberdata.db_id_certificate_item);
                        certht.put("noserialnumber","1");
                        certht.put("lang", ht.get("lang"));
                        cqr = this.getcertdata(c,certht);
                        if (cqr == null || cqr.getHt() == null || cqr.getHt().get("v_certs") == null || cqr.getHt().get("certhead") == null) {
                            throw new Exception("msg_missingcertdata");
                        }
                        orig_certhead = (lab_certhead)cqr.getHt().get("certhead");
                        certdata = (lab_certificate)((Vector)cqr.getHt().get("v_certs")).get(0);
                    }

                    // The template is moved onto the new head and takes the sale's matter, pack
                    // and netto.
                    certdata.db_id_certificate_head = certhead.db_id;
                    serialnumberdata.db_id_certificate_head = certhead.db_id;
                    certdata.mattername = mattername;
                    certdata.name_packmatter = packname;
                    certdata.db_name_pack_pm = packname;
                    certdata.db_name_partnermatter = mattername;
                    certdata.db_netto = netto;

                    // A text value is translated only when the original head's language differs
                    // from the new head's and the value has a dictionary id.
                    if (orig_certhead.db_langname.compareTo(certhead.db_langname) != 0 && serialnumberdata.db_text_value_id != null && serialnumberdata.db_text_value_id.trim().compareTo("") != 0) {
                        Hashtable dictht = new Hashtable();
                        storeSessionParam(ht, dictht);
                        dictht.put("lang", ht.get("certlang"));
                        dictht.put("idreg", serialnumberdata.db_text_value_id);
                        serialnumberdata.db_text_value = bl_dict_services.getdictdataclass(c,dictht).name;
                    }
                    else {
                        serialnumberdata.db_text_value = rs.getString("text_value");
                    }

                    serialnumberdata.db_serialnumber_si = certdata.db_me;

                    // detach the attributes from the original item and take the serial number's attribute name
                    if (certdata.attributes != null) {
                    	for (int i=0;i<certdata.attributes.size();i++) {
                    		try {
                                    certdata.attributes.get(i).db_id_certificate_head = certdata.db_id;
                                    certdata.attributes.get(i).db_id_certificate_item = null;
                                    if (certdata.attributes.get(i).db_id.compareTo(serialnumberdata.db_id_certificate_attrib) == 0) {
                                        serialnumberdata.db_attrname = certdata.attributes.get(i).db_attrname;
                                    }
                    		}
                    		catch (Exception e) {
                    			serialnumberdata.db_attrname =  "";
                    		}
    					}
                    }
                    // db_id changed => the item is new
                    serialnumberdata.db_id_certificate_item = null;
                    certdata.db_id = null;

                	if (count == 1) {
                		// Serial rows that came with the template are dropped on the first row, so
                		// only the rows read here are saved.
                		certdata.items = new Vector();
                	}
                    certdata.items.add(serialnumberdata);

                }
                rs.close();
                if (certdata != null) {
                	v_certs.addElement(certdata);
                }

            }
            sale_rs.close();


            // Each certificate is saved as an out certificate (isoutcert 1) with iscommit 0,
            // inside this call's transaction. Any status other than "0" fails the whole call.
            for (int i=0;i<v_certs.size();i++) {
            	Hashtable snht;
                lab_certificate sncertdata = (lab_certificate)v_certs.get(i);
                snht = new Hashtable();
                snht.put("lang", ht.get("lang"));
                snht.put("session_userid", ht.get("session_userid"));
                snht.put("certhead",certhead);
                snht.put("certdata",sncertdata);
                snht.put("isoutcert", "1");
                snht.put("iscommit","0");
                sc.log("certhead"+certhead);
                sc.log("serialnumberhez tartozo certdata"+sncertdata);
                QueryResponse snqr = this.newcertificate(c,snht);
                if (snqr == null || snqr.getStatus().compareTo("0") != 0) {
                    throw new Exception(("msg_dbop_failed"));
                }
			}


            qr.addElement("v_msg",v_msg);

            // When no certificate was built and iscommit is set, the head and link inserts are
            // rolled back. Otherwise the head and link are invalidated, with md compared against
            // the timestamp they were created with.
            if (v_certs.size() == 0) {
                if (iscommit) {
                    try {
                    	sc.log("newcertforsale rollback");
                        c.rollback();
                    }
                    catch (SQLException e) {}
                }
                else {
                    ht.put("id", certhead.db_id);
                    ht.put("lastmoddate",certhead.db_lastmoddate);
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.LAB2_CH SET XD = to_timestamp('{systemdate}','{timeformat}')," +
                            "ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
                            ht));

                    ht.put("id", sacid);
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.STO_SAC  SET XD = to_timestamp('{systemdate}','{timeformat}')," +
                            "ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
                                                      ht));
                }

            }
            if (iscommit) {
            	sc.log("newcertforsale commit");
                c.commit();
			}
        }
        catch (Exception e) {
            sc.log("newcertforsale error:", e);
            if (iscommit) {
                try {
                    c.rollback();
                } catch (SQLException e1) {}
            }
            qr.setJavaMsg( (e.getMessage() == null) ?e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }


	/**
	 * Get the certificate head linked to a store move
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse getdata_salecertificate(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String out_id_certhead = null;
		String in_id_mh = (String) ht.get("id_mh");
		try
		{
			if (in_id_mh == null) throw new Exception("empty_parameter");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_MH AS VARCHAR) AS id_mh,CAST(ID_CH AS VARCHAR) AS id_certhead FROM {session_schema}.STO_SAC WHERE IV = 1 AND ID_MH = {id_mh} AND ID_CH IN (SELECT ID FROM {session_schema}.LAB2_CH WHERE IV=1)", ht));

			// A movement without a valid certificate link returns a successful response without
			// id_certhead.
			if (res != null)
			{
				out_id_certhead = res.get("id_certhead").toString();
				qr.addElement("id_certhead", out_id_certhead);
			}
		}
		catch (Exception e)
		{
			sc.log("getdata_salecertificate error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	/**
	 * Get LOB print data for a Certificat
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse print_certdatain(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String lobstr = "";
		String[] par = new String[] { "id", "certlang" };
		String certlang = null;
		String id = null;
		Vector v_itemids = new Vector();
		Vector v_names = new Vector();
		boolean isitem = false;
		try
		{
			if (par != null)
			{
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
				}
			}
			id = (String) ht.get("id");

			// certlang is resolved to a language column and also replaces lang, so the texts below
			// are read in the certificate language.
			certlang = bl_dict_services.getlangcol(c, ht, (String) ht.get("certlang"));
			ht.put("lang", certlang);
			ht.put("certlang", certlang);
			sc.log("certlang=" + certlang);

			isitem = ht.get("itemid") != null;
			String systemdate = getsysdate(certlang);

			if (systemdate == null) systemdate = new String("NOW()");

			ht.put("systemdate", systemdate);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			ht.put("lob_id", "4");
			// The print template is the fixed record 4 of ALL_LOB.
			Hashtable lob_data = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1", ht));
			lobstr = (String) lob_data.get("lob");

			// LOGO1 is replaced by 'empty' here, while print_certdataout puts 'firmlogo' there.
			if (lobstr != null) lobstr = lobstr.replaceAll("LOGO1", "empty");

			String min_title = "min";
			String max_title = "max";

			Hashtable parht = new Hashtable();
			parht.put("lang", certlang.toUpperCase());
			parht.put("search_name", "mb_frm_attrminmax");

			Hashtable langht = bl_law_mainservices.getlang_data(c, parht);

			if (langht.get("langht") != null)
			{
				langht = (Hashtable) langht.get("langht");
				if (langht.get("mb_frm_attrminmax_min") != null)
				{
					min_title = (String) langht.get("mb_frm_attrminmax_min");
				}
				if (langht.get("mb_frm_attrminmax_max") != null)
				{
					max_title = (String) langht.get("mb_frm_attrminmax_max");
				}
			}

			// Without itemid every item of the head is printed and their names are returned too.
			// With itemid only that item is printed, and printdata is a single table instead of a
			// vector.
			if (!isitem)
			{
				String wherecond = " AND ID_CH = {id}";

				ResultSet rsi = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_PM AS VARCHAR) AS id_partnermatter,CSZ_PM AS cikkszam_partnermatter,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(SID_PACK AS VARCHAR) AS sid_packmatter,CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter,N_PACK AS name_pack_pm,QUAL AS quality,QLCD AS quality_code,CAST(NET AS VARCHAR) AS netto,SI AS me,WP AS warranty_period,N_PM AS name_partnermatter,CAST(ID_CH AS VARCHAR) AS id_certificate_head,CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg,CAST(SI_ID_REG AS VARCHAR) AS me_id_reg,CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg FROM {session_schema}.LAB_CI WHERE IV = 1 " + wherecond, ht));

				if (rsi == null) throw new Exception("msg_dbop_failed");

				while (rsi.next())
				{
					v_itemids.addElement(rsi.getString("id"));
					String name = rsi.getString("name_partnermatter");

					v_names.addElement(name == null ? "" : name);
				}
			}
			else
			{
				v_itemids.addElement(ht.get("itemid"));
			}

			// we should loop here
			Vector v_printdata = new Vector();

			for (int i = 0; i < v_itemids.size(); i++)
			{
				ht.put("itemid", v_itemids.get(i));
				ht.put("isdetails", "1");

				QueryResponse cqr = getcertdata(c, ht);

				if (cqr == null || cqr.getHt() == null || cqr.getHt().get("v_certs") == null) throw new Exception("msg_dbopfailed");

				Vector v_certs = (Vector) cqr.getHt().get("v_certs");

				if (v_certs.size() <= 0) throw new Exception("msg_dbopfailed");

				lab_certhead certhead = (lab_certhead) cqr.getHt().get("certhead");
				lab_certificate certdata = (lab_certificate) v_certs.get(0);

				Hashtable printdata = new Hashtable();
				printdata.putAll(certhead.getPrintHtIn());
				printdata.putAll(certdata.getPrintHtIn());
				if (certdata.items != null) printdata.putAll(certdata.getPrintVectorHt(min_title, max_title));

				v_printdata.addElement(printdata);
			}
			parht = new Hashtable();
			parht.put("lang", certlang.toUpperCase());
			parht.put("search_name", "mb_frm");

			langht = bl_law_mainservices.getlang_data(c, parht);

			if (langht == null || langht.get("langht") == null) throw new Exception("msg_missing_langelem");

			qr.addElement("lobstr", lobstr);
			if (isitem)
			{
				qr.addElement("printdata", v_printdata.get(0));
			}
			else
			{
				qr.addElement("printdata", v_printdata);
				qr.addElement("namesvector", v_names);
			}
			Hashtable certlanght = (Hashtable) langht.get("langht");
			// mb_page repeats the mb_frm_title text.
			certlanght.put("mb_page", certlanght.get("mb_frm_title"));
			qr.addElement("langht", certlanght);
			qr.addElement("langchange", new String[] {  });
		}
		catch (Exception e)
		{
			sc.log("print_certdatain error :", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	/**
	 * Get LOB print data for a out Certificat
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse print_certdataout(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String lobstr = "";
		String[] par = new String[] { "id", "certlang" };
		String certlang = null;
		String id = null;
		Vector v_itemids = new Vector();
		Vector v_names = new Vector();
		boolean isitem = false;
		try
		{
			if (par != null)
			{
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
				}
			}
			id = (String) ht.get("id");

			certlang = bl_dict_services.getlangcol(c, ht, (String) ht.get("certlang"));
			ht.put("certlang", certlang);

			isitem = ht.get("itemid") != null;
			// Here systemdate uses the session lang; lang is not switched to certlang.
			String systemdate = getsysdate((String) ht.get("lang"));

			if (systemdate == null) systemdate = new String("NOW()");

			ht.put("systemdate", systemdate);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			ht.put("lob_id", "4");
			Hashtable lob_data = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1", ht));
			lobstr = (String) lob_data.get("lob");
			// LOGO1 becomes 'firmlogo' here, and items are read from LAB2_CI because isoutcert is
			// 1.
			if (lobstr != null) lobstr = lobstr.replaceAll("LOGO1", "firmlogo");

			String min_title = "min";
			String max_title = "max";

			Hashtable parht = new Hashtable();
			parht.put("lang", certlang.toUpperCase());
			parht.put("search_name", "mb_frm_attrminmax");

			Hashtable langht = bl_law_mainservices.getlang_data(c, parht);

			if (langht.get("langht") != null)
			{
				langht = (Hashtable) langht.get("langht");
				if (langht.get("mb_frm_attrminmax_min") != null)
				{
					min_title = (String) langht.get("mb_frm_attrminmax_min");
				}
				if (langht.get("mb_frm_attrminmax_max") != null)
				{
					max_title = (String) langht.get("mb_frm_attrminmax_max");
				}
			}

			if (!isitem)
			{
				String wherecond = " AND ID_CH = {id}";

				ResultSet rsi = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_PM AS VARCHAR) AS id_partnermatter,CSZ_PM AS cikkszam_partnermatter,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(SID_PACK AS VARCHAR) AS sid_packmatter,CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter,N_PACK AS name_pack_pm,QUAL AS quality,QLCD AS quality_code,CAST(ROUND(NET,2) AS VARCHAR) AS netto,SI AS me,WP AS warranty_period,N_PM AS name_partnermatter,CAST(ID_CH AS VARCHAR) AS id_certificate_head,CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg,CAST(SI_ID_REG AS VARCHAR) AS me_id_reg,CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg FROM {session_schema}.LAB2_CI WHERE IV = 1 " + wherecond, ht));

				if (rsi == null) throw new Exception("msg_dbop_failed");

				while (rsi.next())
				{
					v_itemids.addElement(rsi.getString("id"));
					String name = rsi.getString("name_partnermatter");

					v_names.addElement(name == null ? "" : name);
				}
			}
			else
			{
				v_itemids.addElement(ht.get("itemid"));
			}

			// we should loop here
			Vector v_printdata = new Vector();

			for (int i = 0; i < v_itemids.size(); i++)
			{
				ht.put("itemid", v_itemids.get(i));
				ht.put("isdetails", "1");
				ht.put("isoutcert", "1");
				QueryResponse cqr = getcertdata(c, ht);

				if (cqr == null || cqr.getHt() == null || cqr.getHt().get("v_certs") == null) throw new Exception("msg_dbopfailed");

				Vector v_certs = (Vector) cqr.getHt().get("v_certs");

				if (v_certs.size() <= 0) throw new Exception("msg_dbopfailed");

				lab_certhead certhead = (lab_certhead) cqr.getHt().get("certhead");
				lab_certificate certdata = (lab_certificate) v_certs.get(0);

				Hashtable printdata = new Hashtable();
				printdata.putAll(certhead.getPrintHtIn());
				printdata.putAll(certdata.getPrintHtIn());
				if (certdata.items != null) printdata.putAll(certdata.getPrintVectorHt(min_title, max_title));

				v_printdata.addElement(printdata);
			}
			parht = new Hashtable();
			parht.put("lang", certlang.toUpperCase());
			parht.put("search_name", "mb_frm");

			langht = bl_law_mainservices.getlang_data(c, parht);

			if (langht == null || langht.get("langht") == null) throw new Exception("msg_missing_langelem");

			qr.addElement("lobstr", lobstr);
			if (isitem)
			{
				qr.addElement("printdata", v_printdata.get(0));
			}
			else
			{
				qr.addElement("printdata", v_printdata);
				qr.addElement("namesvector", v_names);
			}
			Hashtable certlanght = (Hashtable) langht.get("langht");
			certlanght.put("mb_page", certlanght.get("mb_frm_title"));
			qr.addElement("langht", certlanght);
			qr.addElement("langchange", new String[] {  });
		}
		catch (Exception e)
		{
			sc.log("print_certdatain error :", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	/**
	 * Get data of Certificat
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse getcertdatadtm(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String[] par = new String[] { "id", "certlang", "isdetails" };
		try
		{
			if (par != null)
			{
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
				}
			}

			qr = getcertdata(c, ht);

			if (qr == null || qr.getHt() == null || qr.getHt().get("v_certs") == null) throw new Exception("msg_dbopfailed");
			Vector v_certs = (Vector) qr.getHt().get("v_certs");
			Vector v_header = lab_certificate.getDtmHeaderIn();
			Vector v_rows = new Vector();

			for (int i = 0; i < v_certs.size(); i++)
			{
				lab_certificate cert = (lab_certificate) v_certs.get(i);
				Vector v_row = cert.getDtmRowIn((String) ht.get("certlang"));
				v_rows.addElement(v_row);
			}
			DefaultTableModel dtm = new DefaultTableModel(v_rows, v_header);

			qr.addElement("dtm", dtm);
		}
		catch (Exception e)
		{
			sc.log("getcertdatadtm error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	/**
	 * Get data of Certificat Header
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse getcertheaddtm(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String[] par = new String[] { "bd", "ed", "certlang" };
		try
		{
			if (par != null)
			{
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
				}
			}

			String certlang = (String) ht.get("certlang");
			qr = getcertheads(c, ht);

			if (qr == null || qr.getHt() == null || qr.getHt().get("v_certs") == null) throw new Exception("msg_dbopfailed");
			Vector v_certs = (Vector) qr.getHt().get("v_certs");
			Vector v_header = lab_certhead.getDtmHeader();
			Vector v_rows = new Vector();

			for (int i = 0; i < v_certs.size(); i++)
			{
				lab_certhead certhead = (lab_certhead) v_certs.get(i);
				Vector v_row = certhead.getDtmRow(certlang == null ? "" : certlang);
				v_rows.addElement(v_row);
			}
			DefaultTableModel dtm = new DefaultTableModel(v_rows, v_header);

			qr.addElement("dtm", dtm);
		}
		catch (Exception e)
		{
			sc.log("getcertheads error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}


	/**
	 * Get data of Certificat Header
	 * 
	 * @param c c
	 * @param ht ht
	 * @return QueryResponse
	 */

	public QueryResponse getcertheads(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm = null;
		String[] par = new String[] { "bd", "ed" };

		Vector v_certs = new Vector();

		try
		{
			if (par != null)
			{
				for (int i = 0; i < par.length; i++)
				{
					if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
				}
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			// Heads whose MD lies between bd and ed, both ends included, are returned.
			String wherecond = " AND MD BETWEEN to_timestamp('{bd}','{timeformat}') AND to_timestamp('{ed}','{timeformat}')";
			ResultSet rsh;
			// isoutcert 1 reads LAB2_CH with its link columns; otherwise LAB_CH is read.
			boolean isoutcert = ht.get("isoutcert") == null ? false : ((String) ht.get("isoutcert")).compareTo("1") == 0;
			if (isoutcert) rsh = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P_C AS VARCHAR) AS sid_partnerc,N_P_C AS name_partnerc,P_AD_C AS address_partnerc,CNR AS certdoc_number,REF AS ref,DN AS deliverynumber,CAST(SID_P_S AS VARCHAR) AS sid_partners,N_P_S AS name_partners,P_AD_S AS address_partners,FID_P_S AS fid_partners,to_char(GD,'{timeformat}') AS generate_date,LN AS langname,CAST(ID_DH AS VARCHAR) AS id_deliv,CAST(ID_MH AS VARCHAR) AS id_storemove,CAST(ID_SA AS VARCHAR) AS id_sale FROM {session_schema}.LAB2_CH WHERE IV = 1" + wherecond, ht));
			else rsh = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P_C AS VARCHAR) AS sid_partnerc,N_P_C AS name_partnerc,P_AD_C AS address_partnerc,CNR AS certdoc_number,REF AS ref,DN AS deliverynumber,CAST(SID_P_S AS VARCHAR) AS sid_partners,N_P_S AS name_partners,P_AD_S AS address_partners,FID_P_S AS fid_partners,to_char(GD,'{timeformat}') AS generate_date,LN AS langname FROM {session_schema}.LAB_CH WHERE IV = 1" + wherecond, ht));

			if (rsh == null) throw new Exception("msg_dbop_failed");

			while (rsh.next())
			{
				lab_certhead certificate_head = new lab_certhead();

				certificate_head.db_id = rsh.getString("id");
				certificate_head.db_name_partnerc = rsh.getString("name_partnerc");
				certificate_head.db_fid_partners = rsh.getString("fid_partners");
				certificate_head.db_sid_partnerc = rsh.getString("sid_partnerc");
				certificate_head.db_address_partnerc = rsh.getString("address_partnerc");
				certificate_head.db_certdoc_number = rsh.getString("certdoc_number");
				certificate_head.db_ref = rsh.getString("ref");
				certificate_head.db_deliverynumber = rsh.getString("deliverynumber");
				certificate_head.db_sid_partners = rsh.getString("sid_partners");
				certificate_head.db_name_partners = rsh.getString("name_partners");
				certificate_head.db_address_partners = rsh.getString("address_partners");
				certificate_head.db_generate_date = rsh.getString("generate_date");
				certificate_head.db_note = rsh.getString("note");
				certificate_head.db_lastmoddate = rsh.getString("md");
				certificate_head.db_id_usermod = rsh.getString("msg_userlastmod_hdr");
				certificate_head.db_langname = rsh.getString("langname");
				certificate_head.db_usermod = bl_law_mainservices.getusername(certificate_head.db_id_usermod != null && certificate_head.db_id_usermod.trim().compareTo("") != 0 ? certificate_head.db_id_usermod : "-1", c, ht);
				v_certs.addElement(certificate_head);
			}
			rsh.close();
			qr.addElement("v_certs", v_certs);
		}
		catch (Exception e)
		{
			sc.log("getcertheads error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

   /**
    * builds a certificate with all its items and sub data; coded values are
    * translated into the requested certificate language
    */
         public QueryResponse getcertdata(Connection c,Hashtable ht){
        QueryResponse qr=new QueryResponse();
        DefaultTableModel out_dtm=null;
        String[] par = {"id","certlang","isdetails"};
        datastore.lab_certhead certificate_head = new datastore.lab_certhead();
        datastore.lab_certificate certificate_item;
        Vector v_certs = new Vector();
        boolean isdetails=false;
        try{

            // All three parameters are required even when isdetails is 0; a missing one fails the
            // call with empty_parameter followed by its name.
            if(par!=null){
                for(int i=0;i<par.length;i++){
                    if(ht.get(par[i])==null)throw new Exception ("empty_parameter"+par[i]);
                }
            }
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            String certlang;
            certlang=(String)ht.get("certlang");

            String s;
            s=(String)ht.get("isdetails");
            // Only the exact trimmed value 1 enables details; anything else, including null, turns
            // them off.
            isdetails=(s==null?false:s.trim().compareTo("1")==0);
            ResultSet rsh,rsi;
            String wherecond = " AND ID = {id}";

            // isoutcert switches every query to the LAB2_ tables. In that case numeric values are
            // rounded in SQL: net to 2 decimals, min, max and values to 3. Those queries also read
            // the extra link columns of the head.
            boolean isoutcert=ht.get("isoutcert")!=null && ((String)ht.get("isoutcert")).compareTo("1")==0;

            if(isoutcert){
                rsh=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(SID_P_C AS VARCHAR) AS sid_partnerc," +
                "N_P_C AS name_partnerc," +
                "P_AD_C AS address_partnerc," +
                "CNR AS certdoc_number," +
                "REF AS ref," +
                "DN AS deliverynumber," +
                "CAST(SID_P_S AS VARCHAR) AS sid_partners," +
                "N_P_S AS name_partners," +
                "P_AD_S AS address_partners," +
                "FID_P_S AS fid_partners," +
                "to_char(GD,'{timeformat}') AS generate_date," +
                "LN AS langname," +
                "CAST(ID_DH AS VARCHAR) AS id_deliv," +
                "CAST(ID_MH AS VARCHAR) AS id_storemove," +
                "CAST(ID_SA AS VARCHAR) AS id_sale" +
                " FROM {session_schema}.LAB2_CH" +
                " WHERE IV = 1" + wherecond,ht));
            }else{
                rsh=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P_C AS VARCHAR) AS sid_partnerc," +
                "N_P_C AS name_partnerc," +
                "P_AD_C AS address_partnerc,CNR AS certdoc_number,REF AS ref," +
                "DN AS deliverynumber,CAST(SID_P_S AS VARCHAR) AS sid_partners," +
                "N_P_S AS name_partners,P_AD_S AS address_partners," +
                "FID_P_S AS fid_partners," +
                "to_char(GD,'{timeformat}') AS generate_date," +
                "LN AS langname" +
                " FROM {session_schema}.LAB_CH" +
                " WHERE IV = 1" + wherecond,ht));
            }

            
            // A null result from the executor is taken as a database failure. The error message
            // key then goes into the response.
            if(rsh==null)throw new Exception ("msg_dbop_failed");
            // Only the first matching head row is used; any further rows are ignored.
            if (rsh.next()){

                certificate_head=new datastore.lab_certhead();
                certificate_head.db_id=rsh.getString("id");
                certificate_head.db_name_partnerc=rsh.getString("name_partnerc");
                certificate_head.db_fid_partners=rsh.getString("fid_partners");
                certificate_head.db_sid_partnerc=rsh.getString("sid_partnerc");
                certificate_head.db_address_partnerc=rsh.getString("address_partnerc");
                certificate_head.db_certdoc_number=rsh.getString("certdoc_number");
                certificate_head.db_ref=rsh.getString("ref");
                certificate_head.db_deliverynumber=rsh.getString("deliverynumber");
                certificate_head.db_sid_partners=rsh.getString("sid_partners");
                certificate_head.db_name_partners=rsh.getString("name_partners");
                certificate_head.db_address_partners=rsh.getString("address_partners");
                certificate_head.db_generate_date=rsh.getString("generate_date");
                certificate_head.db_note=rsh.getString("note");
                certificate_head.db_lastmoddate=rsh.getString("md");
                certificate_head.db_id_usermod=rsh.getString("msg_userlastmod_hdr");
                // Item, attribute and serial-number lookups all read db_langname later, so a
                // missing head row must stop the call here. Otherwise every language comparison
                // below would fail on a null.
                certificate_head.db_langname=rsh.getString("langname");
                // An empty or null modifier id is sent as -1 so that the user-name lookup always
                // gets a key.
                certificate_head.db_usermod=bl_law_mainservices.getusername(certificate_head.db_id_usermod!=null && certificate_head.db_id_usermod.trim().compareTo("")!=0?certificate_head.db_id_usermod:"-1", c, ht);
            }
            rsh.close();

            // Reached when no valid head row matched the id, or when the row's LN column is null.
            // Either way the call fails with msg_dbop_failed and the response is marked
            // unsuccessful.
            if(certificate_head.db_langname==null){
                throw new Exception ("msg_dbop_failed");
            }

            // From here {id} is matched against the item's head reference instead of the head's
            // own ID.
            wherecond = " AND ID_CH = {id}";

            String itemid=(String)ht.get("itemid");
            itemid=itemid!=null?itemid.trim():itemid;
            // A single item is selected only for a real id; null, empty, -1 and 0 all mean that
            // every item of the certificate is returned.
            if(itemid!=null && itemid.compareTo("")!=0 && itemid.compareTo("-1")!=0 && itemid.compareTo("0")!=0){
                wherecond=wherecond.concat(" AND ID={itemid}");
            }

            if(isoutcert){
                rsi=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_PM AS VARCHAR) AS id_partnermatter," +
                "CSZ_PM AS cikkszam_partnermatter," +
                "CAST(SID_M AS VARCHAR) AS sid_matter," +
                "CAST(SID_PACK AS VARCHAR) AS sid_packmatter," +
                "CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter," +
                "N_PACK AS name_pack_pm," +
                "QUAL AS quality," +
                "QLCD AS quality_code," +
                "CAST(ROUND(NET,2) AS VARCHAR) AS netto," +
                "SI AS me," +
                "WP AS warranty_period," +
                "N_PM AS name_partnermatter," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg," +
                "CAST(SI_ID_REG AS VARCHAR) AS me_id_reg," +
                "CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg" +
                
                " FROM {session_schema}.LAB2_CI" +
                " WHERE IV = 1 " + wherecond,ht));
            }else{
                rsi=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_PM AS VARCHAR) AS id_partnermatter,CSZ_PM AS cikkszam_partnermatter," +
                "CAST(SID_M AS VARCHAR) AS sid_matter,CAST(SID_PACK AS VARCHAR) AS sid_packmatter," +
                "CAST(ID_PACKPM AS VARCHAR) AS id_pack_partnermatter," +
                "N_PACK AS name_pack_pm,QUAL AS quality,QLCD AS quality_code," +
                "CAST(NET AS VARCHAR) AS netto," +
                "SI AS me,WP AS warranty_period,N_PM AS name_partnermatter," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(QL_ID_REG AS VARCHAR) AS qual_id_reg," +
                "CAST(SI_ID_REG AS VARCHAR) AS me_id_reg," +
                "CAST(WP_ID_REG AS VARCHAR) AS warranty_id_reg" +
                " FROM {session_schema}.LAB_CI" +
                " WHERE IV = 1 " + wherecond,ht));
            }
            

            if(rsi==null)throw new Exception ("msg_dbop_failed");
            while (rsi.next()){
            certificate_item=new datastore.lab_certificate();
            certificate_item.db_id=rsi.getString("id");

            // A missing item id becomes -1, so id_ci below is never null when the detail queries
            // are built.
            certificate_item.db_id=certificate_item.db_id==null?"-1":certificate_item.db_id;

            certificate_item.db_id_certificate_head=rsi.getString("id_certificate_head");

            certificate_item.db_cikkszam_partnermatter=rsi.getString("cikkszam_partnermatter");
            certificate_item.db_id_partnermatter=rsi.getString("id_partnermatter");
            certificate_item.db_name_partnermatter=rsi.getString("name_partnermatter");

            certificate_item.db_sid_matter=rsi.getString("sid_matter");
            // A matter id of 0 means no matter, so no name lookup is made; the name also stays
            // null if the lookup returns nothing.
            if(certificate_item.db_sid_matter!=null && certificate_item.db_sid_matter.trim().compareTo("0")!=0){
                stk_matter_basedata matterdata=bl_stkm_services.getmatterdata(certificate_item.db_sid_matter, c, ht);
                certificate_item.mattername=matterdata==null?null:matterdata.mattername;
            }
            
            certificate_item.db_sid_packmatter=rsi.getString("sid_packmatter");
            if(certificate_item.db_sid_packmatter!=null && certificate_item.db_sid_packmatter.trim().compareTo("0")!=0){
                stk_matter_basedata matterdata=bl_stkm_services.getmatterdata(certificate_item.db_sid_packmatter, c, ht);
                certificate_item.name_packmatter=matterdata==null?null:matterdata.mattername;
            }

            certificate_item.db_id_pack_partnermatter=rsi.getString("id_pack_partnermatter");
            certificate_item.db_name_pack_pm=rsi.getString("name_pack_pm");

            s=rsi.getString("qual_id_reg");
            certificate_item.db_quality_id=s;
            // Translation happens only when the head's stored language differs from the requested
            // certlang and a dictionary register id exists. In every other case the stored text is
            // kept as is. The same rule is repeated for each translatable field below.
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                // Each dictionary call gets a new table holding the session parameters plus lang
                // and idreg. This keeps those keys from being written into the caller's ht.
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                certificate_item.db_quality=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certificate_item.db_quality=rsi.getString("quality");
            }
            
            certificate_item.db_quality_code=rsi.getString("quality_code");
            certificate_item.db_netto=rsi.getString("netto");
            s=rsi.getString("me_id_reg");
            certificate_item.db_me_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                certificate_item.db_me=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certificate_item.db_me=rsi.getString("me");
            }
            
            s=rsi.getString("warranty_id_reg");
            certificate_item.db_warranty_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                certificate_item.db_warranty_period=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certificate_item.db_warranty_period=rsi.getString("warranty_period");
            }

            certificate_item.db_note=rsi.getString("note");
            certificate_item.db_lastmoddate=rsi.getString("md");
            certificate_item.db_id_usermod=rsi.getString("msg_userlastmod_hdr");
            certificate_item.db_usermod=bl_law_mainservices.getusername(certificate_item.db_id_usermod!=null && certificate_item.db_id_usermod.trim().compareTo("")!=0?certificate_item.db_id_usermod:"-1", c, ht);

            certificate_item.attributes=new Vector();
            certificate_item.items=new Vector();

            // id_ci is written into the caller's ht because the attribute and serial-number
            // queries fill {id_ci} from ht. The caller sees the key left set to the id of the last
            // item processed.
            ht.put("id_ci", certificate_item.db_id);

            // Without isdetails, each item is added with empty attributes and items vectors, and
            // the two detail queries per item are skipped.
            if (!isdetails) {
                v_certs.addElement(certificate_item);
                continue;
            }
            // The where condition is rebuilt per item here. wherecond was reused, so the item
            // filter set earlier no longer applies after this point.
            wherecond = " AND ID_CI = {id_ci}";

            ResultSet rsa,rs;

            if(isoutcert){
                rsa=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(ID_CI AS VARCHAR) AS id_certificate_item," +
                "N AS attrname," +
                "CAST(ROUND(MIN,3) AS VARCHAR) AS attrmin," +
                "CAST(ROUND(MAX,3) AS VARCHAR) AS attrmax," +
                "TXT AS attrtext," +
                "SI AS attrme," +
                "CAST(TXT_ID_REG AS VARCHAR) AS text_id_reg," +
                "CAST(SI_ID_REG AS VARCHAR) AS attrme_id_reg," +
                "CAST(N_ID_REG AS VARCHAR) AS attrname_id_reg" +
                " FROM {session_schema}.LAB2_CA" +
                " WHERE IV = 1" + wherecond,ht));
            }else{
                rsa=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(ID_CI AS VARCHAR) AS id_certificate_item," +
                "N AS attrname," +
                "CAST(MIN AS VARCHAR) AS attrmin," +
                "CAST(MAX AS VARCHAR) AS attrmax," +
                "TXT AS attrtext," +
                "SI AS attrme," +
                "CAST(TXT_ID_REG AS VARCHAR) AS text_id_reg," +
                "CAST(SI_ID_REG AS VARCHAR) AS attrme_id_reg," +
                "CAST(N_ID_REG AS VARCHAR) AS attrname_id_reg" +
                " FROM {session_schema}.LAB_CA" +
                " WHERE IV = 1" + wherecond,ht));
            }

            
            if(rsa==null)throw new Exception ("msg_dbop_failed");
            while (rsa.next()){
            datastore.lab_certattr certifcate_attrib=new datastore.lab_certattr();
            certifcate_attrib.db_id=rsa.getString("id");
            certifcate_attrib.db_id_certificate_head=rsa.getString("id_certificate_head");
            certifcate_attrib.db_id_certificate_item=rsa.getString("id_certificate_item");
            
            s=rsa.getString("attrname_id_reg");
            certifcate_attrib.db_attrname_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                certifcate_attrib.db_attrname=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certifcate_attrib.db_attrname=rsa.getString("attrname");
            }
            
            certifcate_attrib.db_attrmin=rsa.getString("attrmin");
            certifcate_attrib.db_attrmax=rsa.getString("attrmax");
            
            s=rsa.getString("text_id_reg");
            certifcate_attrib.db_attrtext_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang", ht.get("certlang"));
                dictht.put("idreg", s);
                certifcate_attrib.db_attrtext=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certifcate_attrib.db_attrtext=rsa.getString("attrtext");
            }

            
            s=rsa.getString("attrme_id_reg");
            certifcate_attrib.db_attrme_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                certifcate_attrib.db_attrme=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                certifcate_attrib.db_attrme=rsa.getString("attrme");
            }

            certifcate_attrib.db_note=rsa.getString("note");
            certifcate_attrib.db_lastmoddate=rsa.getString("md");
            certifcate_attrib.db_id_usermod=rsa.getString("msg_userlastmod_hdr");
            certificate_item.attributes.addElement(certifcate_attrib);
            }
            rsa.close();


            // Serial numbers are loaded unless the caller put any value under noserialnumber; only
            // the key's presence matters.
            if(ht.get("noserialnumber")==null){
            // ORDER BY is appended after the ID_CI filter so that the final SQL ends with the
            // ordering clause. Rows then arrive in SN order.
            wherecond = " AND ID_CI = {id_ci} ORDER BY SN";
            lab_certitem serialnumberdata;
            
            if(isoutcert){
                rs=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(ID_CI AS VARCHAR) AS id_certificate_item," +
                "SN AS serial_number," +
                "CAST(ID_CA AS VARCHAR) AS id_certificate_attrib," +

                "CAST(ROUND(VAL,3) AS VARCHAR) AS value," +
                "TXTVAL AS text_value," +
                "SNLOG AS serial_number_log," +
                "CAST(SNNET AS VARCHAR) AS serial_number_netto," +
                "SNSI AS serialnumber_si," +
                "VALSI AS value_si," +
                "NA AS attrname," +
                "CAST(TXTVAL_ID_REG AS VARCHAR) AS text_value_id_reg" +
                
                " FROM {session_schema}.LAB2_CSN" +
                " WHERE IV = 1" + wherecond,ht));
            }else{
                rs=SQLE.executeQuery(dbl_sqltxt.decoder(
                "SELECT CAST(ID AS VARCHAR) AS id," +
                "CMT AS note," +
                "to_char(MD,'{timeformat}') AS md," +
                "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr," +
                "CAST(ID_CH AS VARCHAR) AS id_certificate_head," +
                "CAST(ID_CI AS VARCHAR) AS id_certificate_item," +
                "SN AS serial_number," +
                "CAST(ID_CA AS VARCHAR) AS id_certificate_attrib," +

                "CAST(VAL AS VARCHAR) AS value," +
                "TXTVAL AS text_value," +
                "SNLOG AS serial_number_log," +
                "CAST(SNNET AS VARCHAR) AS serial_number_netto," +
                "SNSI AS serialnumber_si," +
                "VALSI AS value_si," +
                "NA AS attrname," +
                "CAST(TXTVAL_ID_REG AS VARCHAR) AS text_value_id_reg" +
                
                " FROM {session_schema}.LAB_CSN" +
                " WHERE IV = 1" + wherecond,ht));
            }
            

            if(rs==null)throw new Exception ("msg_dbop_failed");
            while (rs.next()){
            serialnumberdata=new datastore.lab_certitem();
            serialnumberdata.db_id=rs.getString("id");
            
            serialnumberdata.db_attrname=rs.getString("attrname");
            serialnumberdata.db_id_certificate_head=rs.getString("id_certificate_head");
            serialnumberdata.db_id_certificate_attrib=rs.getString("id_certificate_attrib");
            serialnumberdata.db_id_certificate_item=rs.getString("id_certificate_item");
            serialnumberdata.db_serial_number_log=rs.getString("serial_number_log");
            serialnumberdata.db_serial_number=rs.getString("serial_number");
            // The unit shown for a serial number is the item's unit, already translated above when
            // needed. The value_si column of the row is kept separately.
            serialnumberdata.db_serialnumber_si=certificate_item.db_me;
            serialnumberdata.db_serial_number_netto=rs.getString("serial_number_netto");
            serialnumberdata.db_value=rs.getString("value");

            s=rs.getString("text_value_id_reg");
            serialnumberdata.db_text_value_id=s;
            if(certificate_head.db_langname.compareTo(certlang)!=0 && s!=null && s.trim().compareTo("")!=0){
                Hashtable dictht = new Hashtable();
                storeSessionParam(ht, dictht);
                dictht.put("lang",ht.get("certlang"));
                dictht.put("idreg", s);
                serialnumberdata.db_text_value=bl_dict_services.getdictdataclass(c,dictht).name;
            }else{
                serialnumberdata.db_text_value=rs.getString("text_value");
            }
            
            serialnumberdata.db_value_si=rs.getString("value_si");
            serialnumberdata.db_note=rs.getString("note");
            serialnumberdata.db_lastmoddate=rs.getString("md");
            serialnumberdata.db_id_usermod=rs.getString("msg_userlastmod_hdr");
            certificate_item.items.addElement(serialnumberdata);
            }
            rs.close();

            }

            
            v_certs.addElement(certificate_item);
            }
            rsi.close();

            // The response carries the head under certhead and the item list under v_certs. The
            // list can be empty when the head exists but has no matching items.
            qr.addElement("certhead",certificate_head);
            qr.addElement("v_certs",v_certs);
            
            
        }catch (Exception e){
            sc.log("getcertdata error:",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
  
  public QueryResponse dropcerthead(Connection conn, Hashtable in_ht)
  {
    QueryResponse qr = new QueryResponse(); 
    DefaultTableModel out_dtm = null;    
    String[] par = {"certhead"};
    String out_newid = "";
    long ret=0;    
    String systemdate = null;    
    String sqltxt = null;
    try{
      if (par != null)
        for( int i = 0; i <  par.length; i++)
          if (in_ht.get(par[i]) == null)
            throw new Exception("empty_parameter"+par[i]);
      //tranzakcionalis kezeles
      conn.setAutoCommit(false); 
      dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
      SQLE.setSessionid((String) in_ht.get("session_sessionid"));
      //Jelenlegi rendszeridő lekérdezése
      systemdate = (String)getsysdate((String)in_ht.get("lang"));       
      if (systemdate == null)
        systemdate = "NOW()";      
      in_ht.put("systemdate" , systemdate);
      //Fejlec ervenytelenitese, certhead elem parameterkent kap a metodus
      lab_certhead certhead = (lab_certhead)in_ht.get("certhead");
      Hashtable ch_ht = certhead.getHt();
      if (ch_ht == null)
        throw new Exception("empty_parameter");
      // The head's own fields, including id and lastmoddate, overwrite the same keys in the
      // caller's in_ht.
      in_ht.putAll(ch_ht);      
      // MD must still equal the head's lastmoddate, or no row is invalidated.
      sqltxt = 
         dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_CH SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",in_ht);
      ret = SQLE.executeUpdate(sqltxt);
      if (ret <0)
        throw new Exception("msg_dbop_failed");        
      out_newid = String.valueOf(ret);     
      qr.addElement("md", systemdate);
      //tranzakcio lezaras
      conn.commit(); 
    }catch(Exception e){
       sc.log("newcerthead error:", e);
       try{conn.rollback();}catch(SQLException excsql){}     
       qr.setJavaMsg((e.getMessage() != null)?e.getMessage():e.toString());
       qr.setSuccess(false);
       qr.setStatus("4");
    }    
    return qr; 
  }  
  
  public QueryResponse newcerthead(Connection conn, Hashtable in_ht)
  {
    QueryResponse qr = new QueryResponse(); 
    DefaultTableModel out_dtm = null;    
    String[] par = {"certhead"};
    String out_newid = "";
    long ret=0;    
    String systemdate = null;    
    String sqltxt = null;
    try{
      if (par != null)
        for( int i = 0; i <  par.length; i++)
          if (in_ht.get(par[i]) == null)
            throw new Exception("empty_parameter"+par[i]);
      //tranzakcionalis kezeles
      conn.setAutoCommit(false); 
      dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
      SQLE.setSessionid((String) in_ht.get("session_sessionid"));
      //Jelenlegi rendszeridő lekérdezése
      systemdate = (String)getsysdate((String)in_ht.get("lang")); 
      if (systemdate == null)
        systemdate = new String("NOW()");      
      in_ht.put("systemdate" , systemdate);
      //Fejlec beszuras, certhead elem parameterkent kap a metodus
      lab_certhead certhead = (lab_certhead)in_ht.get("certhead");
      Hashtable ch_ht = certhead.getHt();
      if (ch_ht == null)
        throw new Exception("empty_parameter");
      in_ht.putAll(ch_ht);      
      // GD is parsed with the fixed pattern YYYY.MM.DD HH24:MI:SS.US rather than {timeformat}, so
      // generate_date must be in that form.
      sqltxt = 
         dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_CH (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P_C,N_P_C,P_AD_C,CNR,REF,SID_P_S,N_P_S,P_AD_S,FID_P_S,GD,LN,DN) VALUES (GEN_ID({session_schema}.S_LAB_CH),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{sid_partnerc},'{name_partnerc}','{address_partnerc}','{certdoc_number}','{ref}',{sid_partners},'{name_partners}','{address_partners}','{fid_partners}',to_timestamp('{generate_date}','YYYY.MM.DD HH24:MI:SS.US'),'{langname}','{deliverynumber}')",in_ht);
      ret = SQLE.executeInsert(sqltxt);
      if (ret <0)
        throw new Exception("msg_dbop_failed");        
      out_newid = String.valueOf(ret);      
      qr.addElement("newid", out_newid); 
      qr.addElement("md", systemdate);
      //tranzakcio lezaras
      conn.commit(); 
    }catch(Exception e){
       try{conn.rollback();}catch(SQLException excsql){}
       sc.log("newcerthead error:", e);
       qr.setJavaMsg((e.getMessage() != null)?e.getMessage():e.toString());
       qr.setSuccess(false);
       qr.setStatus("4");
    }    
    return qr; 
  }
  
  public QueryResponse newcertificate(Connection conn, Hashtable in_ht)
  {
    QueryResponse qr = new QueryResponse(); 
    DefaultTableModel out_dtm = null;    
    String[] par = {"certhead","certdata"};
    String out_newid = "";
    boolean isoutcert = false;
    boolean iscommit = true;
    long ret=0;    
    String systemdate = null;    
    String sqltxt = null;

    try{
      if (par != null)
        for( int i = 0; i <  par.length; i++)
          if (in_ht.get(par[i]) == null)
            throw new Exception("empty_parameter"+par[i]);
      // iscommit is true unless the caller passes "0". With "0", autocommit is left as the caller
      // set it, and neither commit nor rollback happens here, so the caller owns the transaction.
      iscommit = in_ht.get("iscommit") == null || ((String)in_ht.get("iscommit")).compareTo("0")!=0;
      if (iscommit)
        conn.setAutoCommit(false); 
      dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
      SQLE.setSessionid((String) in_ht.get("session_sessionid"));
      systemdate = (String)getsysdate((String)in_ht.get("lang")); 
      if (systemdate == null)
        systemdate = new String("NOW()");      
      in_ht.put("systemdate" , systemdate);
      lab_certhead certhead = (lab_certhead)in_ht.get("certhead");
      lab_certificate certdata =  (lab_certificate)in_ht.get("certdata");
      // Dictionary entries are registered in the head's language. A head without a language takes
      // the session lang.
      certhead.db_langname = (certhead.db_langname == null)?  (String)in_ht.get("lang") : certhead.db_langname;

      isoutcert = in_ht.get("isoutcert") != null && ((String)in_ht.get("isoutcert")).compareTo("1")==0;
      Hashtable c_ht = certdata.getHt();   
      if (c_ht == null)
        throw new Exception("empty_parameter");         
      // The certificate's fields are merged into in_ht, where the item insert below takes its
      // placeholders from.
      in_ht.putAll(c_ht);
      /**Mennyisegi egyseg a sorhoz*/
      if (certdata.db_me != null && certdata.db_me.trim().compareTo("")!=0){ 
         //Mennyisegi egyseg regisztralasa a szotarba
         Hashtable dictht = new Hashtable();
         // The unit, quality and warranty period texts are each registered in their own
         // dictionary. The returned ids go to SI_ID_REG, QL_ID_REG and WP_ID_REG, and an empty
         // text stores NULL. A missing newid fails the call. Each call gets its own table, so the
         // caller's keys are not touched.
         storeSessionParam(in_ht,dictht);
         dictht.put("lang",in_ht.get("lang")); 
         dictht.put("dictlang",certhead.db_langname); 
         dictht.put("session_userid",in_ht.get("session_userid"));
         dictht.put("idc","mennyisegi_egys");
         dictht.put("name",certdata.db_me);
         dictht.put("dictname","mennyisegi_egys");        
         QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
         if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
           throw new Exception("msg_dbopfailed");
        in_ht.put("me_id_reg", dqr.getHt().get("newid")); 
      }else{
        in_ht.put("me_id_reg","NULL");
      }
      /**Minoseg a sorhoz*/     
      if (certdata.db_quality != null && certdata.db_quality.trim().compareTo("")!=0){ 
         //Minoseg regisztralasa a szotarba
         Hashtable dictht = new Hashtable();
         storeSessionParam(in_ht,dictht);
         dictht.put("lang",in_ht.get("lang")); 
         dictht.put("dictlang",certhead.db_langname); 
         dictht.put("session_userid",in_ht.get("session_userid"));
         dictht.put("idc","matterquality");
         dictht.put("name",certdata.db_quality);
         dictht.put("dictname","Min\u0151s\u00e9g (anyagokn\u00e1l)");        
         
         QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
         if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
           throw new Exception("msg_dbopfailed");
        in_ht.put("qual_id_reg", dqr.getHt().get("newid")); 
      }else{
        in_ht.put("qual_id_reg","NULL");
      }
      /**Szavatossagi ido a sorhoz*/          
      if (certdata.db_warranty_period != null && certdata.db_warranty_period.trim().compareTo("")!=0){  
         //Szavatossagi ido regisztralasa a szotarba
         Hashtable dictht = new Hashtable();
         storeSessionParam(in_ht,dictht);      
         dictht.put("lang",in_ht.get("lang")); 
         dictht.put("dictlang",certhead.db_langname); 
         dictht.put("session_userid",in_ht.get("session_userid"));
         dictht.put("idc","warrantyperiod");
         dictht.put("name",certdata.db_warranty_period);
         dictht.put("dictname","M\u0171bizonylat - Szavatoss\u00e1gi id\u0151");
         QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
         if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
           throw new Exception("msg_dbopfailed");
        in_ht.put("warranty_id_reg", dqr.getHt().get("newid")); 
      }else{
        in_ht.put("warranty_id_reg","NULL");
      }      
      /**Beiras a sor tablaba*/  
      if (!isoutcert)         
        sqltxt = 
         dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_CI (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_PM,CSZ_PM,SID_M,SID_PACK,ID_PACKPM,N_PACK,QUAL,QLCD,NET,SI,WP,N_PM,ID_CH,QL_ID_REG,SI_ID_REG,WP_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB_CI),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_partnermatter},'{cikkszam_partnermatter}',{sid_matter},{sid_packmatter},{id_pack_partnermatter},'{name_pack_pm}','{quality}','{quality_code}',{netto},'{me}','{warranty_period}','{name_partnermatter}',{id_certificate_head},{qual_id_reg},{me_id_reg},{warranty_id_reg})",in_ht);
      else
        sqltxt = 
         dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB2_CI (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_PM,CSZ_PM,SID_M,SID_PACK,ID_PACKPM,N_PACK,QUAL,QLCD,NET,SI,WP,N_PM,ID_CH,QL_ID_REG,SI_ID_REG,WP_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB2_CI),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_partnermatter},'{cikkszam_partnermatter}',{sid_matter},{sid_packmatter},{id_pack_partnermatter},'{name_pack_pm}','{quality}','{quality_code}',{netto},'{me}','{warranty_period}','{name_partnermatter}',{id_certificate_head},{qual_id_reg},{me_id_reg},{warranty_id_reg})",in_ht);        
      ret = SQLE.executeInsert(sqltxt);      
      if (ret <0)
        throw new Exception("msg_dbop_failed");      
      out_newid = String.valueOf(ret);
      // attributes and items must both be set, even if empty, and the head must already have an
      // id.
      if (certdata.attributes == null || certdata.items == null)
        throw new Exception("empty_parameter");
      if  (certhead.db_id == null || certhead.db_id.trim().compareTo("") == 0)
        throw new Exception("empty_parameter");
      /**Altulajdonsagok kezdese*/
      for (int i=0;i< certdata.attributes.size();i++){
         lab_certattr attrdata = (lab_certattr)certdata.attributes.get(i);
         attrdata.db_id_certificate_head = certhead.db_id;
         attrdata.db_id_certificate_item = out_newid;
         c_ht = attrdata.getHt();  
         // Each attribute gets a fresh table from its own getHt, with the session keys, lang,
         // systemdate and user added. Its placeholders do not mix with the item's.
         storeSessionParam(in_ht,c_ht);
         c_ht.put("lang",in_ht.get("lang")); 
         c_ht.put("systemdate",in_ht.get("systemdate"));        
         c_ht.put("session_userid",in_ht.get("session_userid")); 
        if (attrdata.db_attrme != null && attrdata.db_attrme.trim().compareTo("")!=0){ 
           Hashtable dictht = new Hashtable();
           storeSessionParam(in_ht,dictht); 
           //Mennyisegi egyseg regisztralasa a szotarba
           dictht.put("lang",in_ht.get("lang")); 
           dictht.put("dictlang",certhead.db_langname); 
           dictht.put("session_userid",in_ht.get("session_userid"));
           dictht.put("idc","mennyisegi_egys");
           dictht.put("name",attrdata.db_attrme);
           dictht.put("dictname","mennyisegi_egys");        
           QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
           if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
             throw new Exception("msg_dbopfailed");
          c_ht.put("attrme_id_reg", dqr.getHt().get("newid")); 
        }else{
          c_ht.put("attrme_id_reg","NULL");
        }
        /**Tulajdonsag nev regisztralasa a szotarba*/
        if (attrdata.db_attrname != null && attrdata.db_attrname.trim().compareTo("")!=0){ 
           Hashtable dictht = new Hashtable(); 
           storeSessionParam(in_ht,dictht);
           dictht.put("lang",in_ht.get("lang")); 
           dictht.put("dictlang",certhead.db_langname); 
           dictht.put("session_userid",in_ht.get("session_userid"));
           dictht.put("idc","standardattrib");
           dictht.put("name",attrdata.db_attrname);
           dictht.put("dictname","M\u0171bizonylat - Szabv\u00e1nytulajdons\u00e1gok");
           QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
           if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
             throw new Exception("msg_dbopfailed");
          c_ht.put("attrname_id_reg", dqr.getHt().get("newid")); 
        }else{
          c_ht.put("attrname_id_reg","NULL");
        }
        /**Szoveges ertek regisztralasa a szotarba*/
        if (attrdata.db_attrtext != null && attrdata.db_attrtext.trim().compareTo("")!=0){ 
           Hashtable dictht = new Hashtable();
           storeSessionParam(in_ht,dictht); 
           dictht.put("lang",in_ht.get("lang")); 
           dictht.put("dictlang",certhead.db_langname); 
           dictht.put("session_userid",in_ht.get("session_userid"));
           dictht.put("idc","standardvalues");
           dictht.put("name",attrdata.db_attrtext);
           dictht.put("dictname","M\u0171bizonylat - Szabv\u00e1nytulajdons\u00e1g \u00e9rt\u00e9kek (Sz\u00f6veges)");
           QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
           if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
             throw new Exception("msg_dbopfailed");
          c_ht.put("text_id_reg", dqr.getHt().get("newid")); 
        }else{
          c_ht.put("text_id_reg","NULL");
        }
        /**Beiras az attributum tablaba*/        
        if (!isoutcert)         
           ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_CA (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,N,MIN,MAX,TXT,SI,TXT_ID_REG,SI_ID_REG,N_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB_CA),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_certificate_head},{id_certificate_item},'{attrname}',{attrmin},{attrmax},'{attrtext}','{attrme}',{text_id_reg},{attrme_id_reg},{attrname_id_reg})",c_ht));             
        else
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB2_CA (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,N,MIN,MAX,TXT,SI,TXT_ID_REG,SI_ID_REG,N_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB2_CA),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_certificate_head},{id_certificate_item},'{attrname}',{attrmin},{attrmax},'{attrtext}','{attrme}',{text_id_reg},{attrme_id_reg},{attrname_id_reg})",c_ht));         
        if (ret <0)
          throw new Exception("msg_dbop_failed");
        /**Generalt id tarolasa*/
        certdata.attributes.get(i).db_id = String.valueOf(ret);
      }
      /**Merestartomanyok kezdese*/
      for (int i=0;i< certdata.items.size();i++){
         lab_certitem certitem=(lab_certitem)certdata.items.get(i);
         certitem.db_id_certificate_head = certhead.db_id;
         certitem.db_id_certificate_item = out_newid;
         // A serial row whose attrname matches no attribute keeps whatever
         // db_id_certificate_attrib it already had.
         lab_certattr attrdata = certdata.getAttrfromName(certdata.attributes,certitem.db_attrname);
         if (attrdata != null)
           certitem.db_id_certificate_attrib = attrdata.db_id;
         c_ht = certitem.getHt();
         storeSessionParam(in_ht,c_ht);         
         c_ht.put("lang",in_ht.get("lang")); 
         c_ht.put("systemdate",in_ht.get("systemdate"));         
         c_ht.put("session_userid",in_ht.get("session_userid")); 
         /**Szoveges meresi eredmeny regisztralasa a szotarba*/
        if (certitem.db_text_value != null && certitem.db_text_value.trim().compareTo("")!=0){ 
           Hashtable dictht = new Hashtable();
           storeSessionParam(in_ht,dictht);         
           dictht.put("lang",in_ht.get("lang")); 
           dictht.put("dictlang",certhead.db_langname); 
           dictht.put("session_userid",in_ht.get("session_userid"));
           dictht.put("idc","measuretext");
           dictht.put("name",certitem.db_text_value);
           dictht.put("dictname","Mubizonylat - Meresi eredmeny (Szoveges)");
           QueryResponse dqr = bl_dict_services.new_reg_item(conn,dictht);
           if (dqr == null || dqr.getHt() == null || dqr.getHt().get("newid") == null)
             throw new Exception("msg_dbopfailed");
          c_ht.put("text_value_id_reg", dqr.getHt().get("newid")); 
        }else{
          c_ht.put("text_value_id_reg","NULL");
        }
        
        /**Beiras a meresi tablaba*/       
        if (!isoutcert)
           ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_CSN (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,SN,ID_CA,VAL,TXTVAL,SNLOG,SNNET,SNSI,VALSI,NA,TXTVAL_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB_CSN),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_certificate_head},{id_certificate_item},'{serial_number}',{id_certificate_attrib},{value},'{text_value}','{serial_number_log}',{serial_number_netto},'{serialnumber_si}','{value_si}','{attrname}',{text_value_id_reg})",c_ht));
        else{
          ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB2_CSN (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CH,ID_CI,SN,ID_CA,VAL,TXTVAL,SNLOG,SNNET,SNSI,VALSI,NA,TXTVAL_ID_REG) VALUES (GEN_ID({session_schema}.S_LAB2_CSN),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_certificate_head},{id_certificate_item},'{serial_number}',{id_certificate_attrib},{value},'{text_value}','{serial_number_log}',{serial_number_netto},'{serialnumber_si}','{value_si}','{attrname}',{text_value_id_reg})",c_ht));                 
        }
        if (ret <0)
          throw new Exception("msg_dbop_failed");
        certitem.db_id = String.valueOf(ret); 
      }
      if (iscommit)
        conn.commit(); 
      qr.addElement("newid", out_newid);
      qr.addElement("md", systemdate);
    }catch(Exception e){
      sc.log("newcerthead error:", e);
      try{if (iscommit) conn.rollback();}catch(SQLException excsql){}
      qr.setJavaMsg((e.getMessage() != null)?e.getMessage():e.toString());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

  // ---------------------------------------------------------------------------------------------
  // A new measurement (LAB_MSH) of the lot idc of the matter matter_sid in the store store_id by
  // the local standard id_standard, with an item (LAB_MSI) for every property of the standard, and
  // the save of one measurement item, run with the catalogue texts LAB_*MERES*. New SQL takes its
  // values as JDBC parameters.

  private static String lab_value(Connection c, Hashtable ht, String sql, Long id) throws SQLException {
    // The SQL must hold exactly one ?, bound to id. The first column of the first row is returned,
    // or null when there is no row. Closing the statement also closes its result set.
    java.sql.PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sql, ht));
    try {
      ps.setLong(1, id.longValue());
      ResultSet rs = ps.executeQuery();
      return rs.next() ? rs.getString(1) : null;
    } finally {
      ps.close();
    }
  }

  /**
   * IN: matter_sid, store_id, idc (the lot), id_standard (default: the standard of the matter);
   * optional date, log_number, quality_id, note, status_id (c1), warranty_id and mattercode
   * (default: of the standard and of the matter). OUT: newid.
   */
  public QueryResponse measeurement_new(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    try {
      String[] par = {"matter_sid", "store_id", "idc"};
      for (int i = 0; i < par.length; i++)
        if (ht.get(par[i]) == null || "".equals(ht.get(par[i]))) throw new Exception("empty_parameter " + par[i]);
      // matter_sid must be numeric; anything else throws and the call fails with status 4. An
      // empty string counts as missing.
      Long mattersid = Long.valueOf(((String) ht.get("matter_sid")).trim());
      if (ht.get("id_standard") == null) {
        // Without id_standard, the matter's valid standard with the highest id is used.
        String id_standard = lab_value(c, ht, "SELECT CAST(ID AS VARCHAR) FROM {session_schema}.LAB_HSZ WHERE IV=1 AND SID_M=? ORDER BY ID DESC", mattersid);
        if (id_standard == null) throw new Exception("lab_measure_missing_localstandard");
        ht.put("id_standard", id_standard);
      }
      if (ht.get("warranty_id") == null) {
        String warranty_id = lab_value(c, ht, "SELECT CAST(ID_W AS VARCHAR) FROM {session_schema}.LAB_HSZ WHERE IV=1 AND ID=?", Long.valueOf(((String) ht.get("id_standard")).trim()));
        if (warranty_id == null) throw new Exception("msg_dbop_failed");
        ht.put("warranty_id", warranty_id);
      }
      if (ht.get("mattercode") == null) {
        String mattercode = lab_value(c, ht, "SELECT CD FROM {session_schema}.STK_M WHERE IV=1 AND SID=?", mattersid);
        if (mattercode == null) throw new Exception("msg_dbop_failed");
        ht.put("mattercode", mattercode);
      }
      if (ht.get("date") == null) ht.put("date", ht.get("systemdate"));
      if (ht.get("log_number") == null) ht.put("log_number", "");
      if (ht.get("note") == null) ht.put("note", "");
      if (ht.get("quality_id") == null) ht.put("quality_id", "NULL");
      // status_id defaults to 0.
      ht.put("c1", ht.get("status_id") == null ? "0" : ht.get("status_id"));
      ht.put("c2", "NULL");
      ht.put("d1", "NULL");
      ht.put("d2", "NULL");
      ht.put("t1", "");
      ht.put("t2", "");

      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String) ht.get("session_sessionid"));
      long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dblayer.dbl_sqltxt_ord.LAB_NEW_MERES_FEJ, ht));
      if (ret < 0) throw new Exception("msg_dbop_failed");
      ht.put("id_meres_fej", String.valueOf(ret));
      if (SQLE.executeUpdate(dbl_sqltxt.decoder(dblayer.dbl_sqltxt_ord.LAB_NEW_MERES_TETEL_FROM_HAZISZABVANY, ht)) < 0) throw new Exception("msg_dbop_failed");
      c.commit();
      qr.addElement("newid", String.valueOf(ret));
    } catch (Exception e) {
      sc.log("measeurement_new error:", e);
      try { c.rollback(); } catch (SQLException e1) { }
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    } finally {
      // Autocommit is restored on every exit, success or failure.
      try { c.setAutoCommit(true); } catch (SQLException e1) { }
    }
    return qr;
  }

  /**
   * Saves the measurement item "item" (lab_measure_item): a new one (db_id -1) of the head
   * db_id_meres_fej, or the value, suitability and note of an existing one, db_md its last
   * change as read. OUT: newid (the item's id).
   */
  public QueryResponse measureitem_save(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    try {
      lab_measure_item item = (lab_measure_item) ht.get("item");
      if (item == null || item.db_id == null) throw new Exception("empty_parameter");
      boolean isnew = item.db_id.trim().equals("-1") || item.db_id.trim().equals("");
      if (isnew && item.db_id_meres_fej == null) throw new Exception("empty_parameter");
      if (!isnew && item.db_md == null) throw new Exception("empty_parameter");
      Hashtable itemht = item.getHt();
      java.util.Enumeration keys = itemht.keys();
      while (keys.hasMoreElements()) {
        Object k = keys.nextElement();
        String v = (String) itemht.get(k);
        // Blank values go into ht as the unquoted NULL, except note and idc. Every value from
        // getHt must be a non-null String, or trim throws.
        ht.put(k, v.trim().length() == 0 && !k.equals("note") && !k.equals("idc") ? "NULL" : v);
      }
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String) ht.get("session_sessionid"));
      // Autocommit is on here because either branch writes a single statement.
      c.setAutoCommit(true);
      if (isnew) {
        // LAB_NEW_MERES_TETEL writes {idc} unquoted: the lot (text) goes in as a quoted literal, the texts escaped here
        ht.put("idc", "'" + dbl_sqltxt.transform((String) ht.get("idc")) + "'");
        ht.put("note", dbl_sqltxt.transform((String) ht.get("note")));
        long ret = SQLE.executeInsert(dbl_sqltxt.decoder(dblayer.dbl_sqltxt_ord.LAB_NEW_MERES_TETEL, ht, false));
        if (ret < 0) throw new Exception("msg_dbop_failed");
        qr.addElement("newid", String.valueOf(ret));
      } else {
        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(dblayer.dbl_sqltxt_ord.LAB_MOD_MERES_TETEL, ht));
        // Zero updated rows means the item changed since db_md was read, or is gone.
        if (ret <= 0) throw new Exception("msg_data_changed");
        qr.addElement("newid", item.db_id);
      }
    } catch (Exception e) {
      sc.log("measureitem_save error:", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
}
