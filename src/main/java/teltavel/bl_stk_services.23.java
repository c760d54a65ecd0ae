package teltavel;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services 
{
 

  static prov_Logger sc;
  
  
  public QueryResponse stk_matter_list_archive (Connection c,Hashtable ht)
  {
    QueryResponse qr=null;
    try 
    {
      ht.put("nameonly","%");
      ht.put("name", "%");
      ht.put("name2", "%");
      ht.put("search_name", "%");
      ht.put("search_condition","");
      ht.put("search_condition_new","");

      String[] sa;
      String in_pars=(String)ht.get("pars");
      try{sa=in_pars.split(";");}catch(Exception e){sa=new String[]{"0001.01.01","0001.01.01"};}
      String level= (String)ht.get("level");
      if (level==null) level="1";
      String sqltxt=null;
      String title="";
      
      Hashtable tvpht=new  Hashtable();
      storeSessionParam(ht, tvpht);
      bl_law_mainservices lawsrv=new bl_law_mainservices();
      java.util.Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_matterlist;"+level);
      if (level.compareTo("1")==0)
       {  
        try {
          if (sa==null) throw new Exception("empty_parameter");
          if (sa.length<2) throw new Exception("empty_parameter");
          String bd=sa[0];
          String ed=sa[1];

          if (bd==null||ed==null) throw new Exception("empty_parameter");
          ht.put("bd",bd);
          ht.put("ed",ed);
        }catch (Exception e)
          {
              qr=new QueryResponse();
              qr.setJavaMsg(e.getMessage());
              qr.setSuccess(false);
              qr.setStatus("4");
              return qr;
          }
          
          Hashtable paramht=new Hashtable();
          paramht.put("lang",ht.get("lang"));
          
          paramht.put("idc","PAR_MATTERPROP_COSTGROUP");       
          String costgroup_attrid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
          if (costgroup_attrid==null) costgroup_attrid="23";
          ht.put("costgroup_attrid",costgroup_attrid);
         
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_MATTERPROP_COSTTYPE");       
          String costtype_attrid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
          if (costtype_attrid==null) costtype_attrid="88";
          ht.put("costtype_attrid",costtype_attrid);
          
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_MATTER_DANGERUNPROP");       
          String un_attrid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
          if (un_attrid==null) un_attrid="101";
          ht.put("un_attrid",un_attrid);
          
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_MATTER_DANGERUNPROP");            
          String unname_attrid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
          if (unname_attrid==null) unname_attrid="90";
          ht.put("unname_attrid",unname_attrid);
          
          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_MATTER_DANGERPACKPROP");  
          String ungroup_attrid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
          if (ungroup_attrid==null) ungroup_attrid="91";
          ht.put("ungroup_attrid",ungroup_attrid);       
          
          qr=this.get_table(c,ht,"SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,"
             +"CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE,"
             + " ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,"
             +"A.IC AS ICONNAME,CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"
             +"CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"
             +"CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"
             +"CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"
             +"CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup,"
             +" A.CMT AS STKPARTNER_FRM_NOTE_HDR,"          
             +"CAST(A.SID AS VARCHAR) AS stkmatter_sid,"
             +"CAST(A.N AS VARCHAR) AS TAG0 FROM (SELECT * FROM {session_schema}.v_stk_matter_lst STK_M " 
             + " WHERE STK_M.IV = 0"
             +" AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}')"
             +" AND ('{name2}'='%' "     
             + " OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))"            
             + " {search_condition_new})) A"         
             +" LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID"
             +" LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID"
             +" LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID  "  
             
             +" LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV "
             +"WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID  "  
             
             +" LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV "
             +"WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID " 

             +" LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV "
             +"WHERE IV=1 AND ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID  "  

             +" LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV "
             +"WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID  " 

             +" LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV "
             +"WHERE IV=1 AND ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID"
             +" ORDER BY A.N",
             "stkmatter_frm_name",null,true);        
                                  
        }
          
      
        if (level.compareTo("132")==0)// Termek adatai
        {
          ht.put("curid","32");
          ht.put("bd","");
          ht.put("ed","");
          Hashtable parht=new Hashtable ();
          parht.put("lang",ht.get("lang"));
          parht.put("search_name","stkmatter_mfrm");
          ht.put("stkmatter_mfrm_name","Matter Name");
          ht.put("stkmatter_mfrm_me","Unit");
          ht.put("stkmatter_mfrm_tax","Tax Rate");
          ht.put("stkmatter_mfrm_vtsz","Trade Id");
          ht.put("stkmatter_mfrm_code","Article number");
          Hashtable par_langht=(Hashtable)bl_law_mainservices.getlang_data(c,parht);
          ht.putAll((Hashtable)par_langht.get("langht"));
          ht.put("mattersid",numericId(sa[2]));
          
        
          
          title="msg_name_hdr";
          sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "
                 + " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "   
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,"
                 +"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"
                 +"'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
                 +" WHERE A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
                 +" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'3' AS TAG0,'param' AS ICONNAME " 
                 +" FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'4' AS TAG0,'prop' AS ICONNAME " 
                 +" FROM {session_schema}.v_stk_matter_lst A " 
                 +" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
                 
                 + "UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE "
                 + ",CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr," 
                 + "'9' AS TAG0,B.ICON AS ICONNAME " 
                 + " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME " 
                 + "      FROM {session_schema}.STK_MGR_A AA " 
                 + "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B " 
                 + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL " 
                 + "           FROM {session_schema}.STK_MGR_AV " 
                 + "           WHERE IV=1 AND SID_E={mattersid} " 
                 + "          UNION " 
                 + "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL " 
                 + "           FROM {session_schema}.STK_MGR_A_IDV AV " 
                 + "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL " 
                 + "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )"
                  
          
                 +" ORDER BY 4,2";
        }
        
        
        
        
        
        
        if (sqltxt!=null) 
         qr=get_table(c,ht,sqltxt,title,null,true);
        
      
         if (qr!=null&&v_tvp!=null)
           qr.addElement("v_tvp",v_tvp);         
          
    }
    catch (Exception e)
      {sc.log("partnerlist error",e);
      qr=new  QueryResponse();
      qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      return qr;
      }
    return qr;
  }
  
  
  
  
   public QueryResponse stk_matterlist_fromattr (Connection c,Hashtable ht)
  {
    QueryResponse qr=null;
    String sqltxt=null;
    String title="";
    try 
    {
      
      
      String in_pars=(String)ht.get("pars");
      String[] sa=in_pars.split(";");
      String levelcolname= (String)ht.get("level");
      if (levelcolname==null) {String level="1";levelcolname="1;"+ht.get("colname");}
      String level, groupid;
      try{level=levelcolname.split(";")[0];}catch(Exception e){level="1";levelcolname="1;"+ht.get("colname");}
      try{groupid=levelcolname.split(";")[1];}catch(Exception e){groupid="1";}
    
      Hashtable tvpht=new  Hashtable();
      storeSessionParam(ht, tvpht);
          
      bl_law_mainservices lawsrv=new bl_law_mainservices();
      java.util.Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_matterlist;"+level);
      if (level.compareTo("1")==0)
       {  
         if (sa==null) throw new Exception("empty_parameter");
         if (sa.length<2) throw new Exception("empty_parameter");
         String bd=sa[0];
         String ed=sa[1];
         String attrcond="";
         Hashtable search_ht=(Hashtable)ht.get("searchht");
         Enumeration keys=search_ht.keys();
         String key,val;
         int count=0;
         while (keys.hasMoreElements())          
          {  key=(String)keys.nextElement();
             val=(String)search_ht.get(key);
             // quotes doubled so the value stays inside its SQL literal
             attrcond+=(count==0?" AND (":" OR ")+"(A.ID="+numericId(key)+" AND UPPER(AV.VAL) LIKE UPPER('"+val.replace("'","''")+"'))" ;
             count++;
          }          
         if (attrcond.trim().length()!=0) attrcond+=")";
         
         ht.put("groupid",numericId(groupid));
         ht.put("bd",bd.replace("'","''"));
         ht.put("ed",ed.replace("'","''"));
         ht.put("attr_cond",attrcond);
         title="stkmatter_frm_name";
         
         sqltxt="SELECT '11;{groupid}#{bd};{ed};' ||CAST(M.SID AS VARCHAR) AS ID,M.N AS TITLE,M.IC AS ICONNAME,"        
           +"A_R.{lang} AS stkpartnertable_frm_attrname,AV.VAL AS msg_value_hdr, "
           +"G_R.{lang} AS TAG0,"
           +"M.N AS TAG1, '' AS TAG2, '' AS TAG3, '' AS TAG4 "         
           +"FROM (SELECT * FROM  {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={groupid} AND IV=1)) M "
           +"JOIN ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) "
                   +"UNION "
                   +"(SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV "
                   +"ON  AV.SID_E=M.SID AND AV.IV=1 "
           +"JOIN {session_schema}.STK_MGR_A A ON  A.ID=AV.ID_A AND A.IV=1 "
           +"JOIN  {session_schema}.STK_MGR G ON A.ID_G=G.ID AND G.IV=1 "
           +"JOIN       {session_schema}.ALL_REG  A_R ON A_R.ID=A.ID_REG "
           +"JOIN {session_schema}.ALL_REG  G_R ON G_R.ID=G.ID_REG "          
           +"WHERE ID_G={groupid} {attr_cond} "
           +"ORDER BY TITLE,stkpartnertable_frm_attrname,msg_value_hdr";
          
      }
      
      
      if (level.compareTo("132")==0)// Termek adatai
        {
          ht.put("curid","32");
          ht.put("bd","");
          ht.put("ed","");
          Hashtable parht=new Hashtable ();
          parht.put("lang",ht.get("lang"));
          parht.put("search_name","stkmatter_mfrm");
          ht.put("stkmatter_mfrm_name","Matter Name");
          ht.put("stkmatter_mfrm_me","Unit");
          ht.put("stkmatter_mfrm_tax","Tax Rate");
          ht.put("stkmatter_mfrm_vtsz","Trade Id");
          ht.put("stkmatter_mfrm_code","Article number");
          Hashtable par_langht=(Hashtable)bl_law_mainservices.getlang_data(c,parht);
          ht.putAll((Hashtable)par_langht.get("langht"));
          ht.put("mattersid",numericId(sa[2]));
          
          title="msg_name_hdr";
          sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "
                 + " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "   
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,"
                 +"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,"
                 +"'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
                 +" WHERE A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
                 +" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'3' AS TAG0,'param' AS ICONNAME " 
                 +" FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
                  
                 + "UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,"
                 +"'4' AS TAG0,'prop' AS ICONNAME " 
                 +" FROM {session_schema}.v_stk_matter_lst A " 
                 +" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
                 
                 + "UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE "
                 + ",CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr," 
                 + "'9' AS TAG0,B.ICON AS ICONNAME " 
                 + " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME " 
                 + "      FROM {session_schema}.STK_MGR_A AA " 
                 + "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B " 
                 + "LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL " 
                 + "           FROM {session_schema}.STK_MGR_AV " 
                 + "           WHERE IV=1 AND SID_E={mattersid} " 
                 + "          UNION " 
                 + "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL " 
                 + "           FROM {session_schema}.STK_MGR_A_IDV AV " 
                 + "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL " 
                 + "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )"
                  
          
                 +" ORDER BY 4,2";
        }
        
      if (sqltxt!=null) 
         qr=get_table(c,ht,sqltxt,title,null,false);
         
         if (qr!=null&&v_tvp!=null)
           qr.addElement("v_tvp",v_tvp);           
        
    }
    catch (Exception e)
      {sc.log("stk_matterlist_fromattr error",e);
      qr=new  QueryResponse();
      qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      return qr;
      }
    return qr;
  }
  
  
   public Hashtable getmultiname(Hashtable ht)
   {
     String search_condition_new="";
     String name=(String)ht.get("name");
     name=name.replace("_","%");
     name=name.replace("%%%","%");
     name=name.replace("%%","%");
     ht.put("name",name);
     String[] name_a=name.split("%");
     for(int i=0;i<name_a.length;i++)
     {
       String elem=name_a[i];
       // quotes doubled so the word stays inside its SQL literal
       elem=elem.trim().replace("'","''");
       
       if (i==0&&search_condition_new.length()==0) search_condition_new+=" STK_M.N LIKE '"+elem+"%'";
       else 
         if (elem.compareTo("")!=0) 
         {   
           if (search_condition_new.length()==0) search_condition_new+=" STK_M.N LIKE '%"+elem+"%'";   
           else  search_condition_new+=" AND STK_M.N LIKE '%"+elem+"%'";               
         }
       
     } 
     if (search_condition_new.trim().length()>0)
     {  
       ht.put("search_condition_new"," OR ("+search_condition_new+")");  
     }  
     return ht;
   }

   private static String numericId(String s)
   {
     return String.valueOf(Long.parseLong(s.trim()));
   }

}
