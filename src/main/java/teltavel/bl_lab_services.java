package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services {

    static prov_Logger sc;
    
    public String getsysdate(String lang){
       String d=DateTimeUtility.getSysTime(lang);
       return d;
    }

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
           ht.putAll(langht);
           qr = bl_sto_services.sto_table(c, ht, "SELECT CAST(RT.ID AS VARCHAR) AS ID, RT.SEQ AS TITLE, RT.TXT_VAL AS make_bemeresieloiras,COALESCE(M.N,'') AS make_alapanyagneve,RT.MVAL AS lab_tech_netto,CASE WHEN RT.TY=0 THEN '{msg_tech_typelist1}' WHEN RT.TY=1 THEN '{msg_tech_typelist2}'  WHEN RT.TY=2 THEN '{msg_tech_typelist3}' ELSE '' END AS lab_tech_type, "
+" LPAD(CAST(ROUND(RT.DUR/3600) AS VARCHAR),2,'0')||':'||LPAD(CAST(ROUND((RT.DUR-ROUND(RT.DUR/3600)*3600)/60) AS VARCHAR),2,'0')||':'||LPAD(CAST(MOD(RT.DUR,60) AS VARCHAR),2,'0')  AS lab_tech_time,"
+"COALESCE('{lab_tech_hato}: '||CAST(CASE WHEN RT.hatoa=0 THEN NULL ELSE hatoa END AS VARCHAR)||' '||COALESCE(REG_SI.{lang}||' ','')"
+",'')||COALESCE('{lab_tech_temp}: '||CAST(temp AS VARCHAR)||' C','')||(CASE WHEN RT.chk_txt IS NULL OR RT.TY=2 THEN ' {lab_tech_chktxt}: '||chk_txt ELSE '' END) AS ord_frm_dated"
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
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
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
            ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_RT SET SEQ=SEQ-1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_R={id_recipe} AND SEQ>(SELECT SEQ FROM {session_schema}.LAB_RT WHERE ID={id})",ht));
            if(ret<0){throw new Exception("msg_dbopfailed");}
                   
            ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAB_RT WHERE IV = 1 AND ID = {id}",ht));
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
  
    

}
