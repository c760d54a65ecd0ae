package teltavel;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services {
	
	static prov_Logger sc;
	
    //---------------------------------------------------------------------------------------------------------------------
    public QueryResponse stk_matterpartnermatter_list(java.sql.Connection ah_Conn, Hashtable hi_Parameters)
    //---------------------------------------------------------------------------------------------------------------------
	{  
        QueryResponse lo_queryresponse         = null;
        
    try
      {
        hi_Parameters.put("nameonly",        "%");
        hi_Parameters.put("name",            "%");
        hi_Parameters.put("name2",           "%");
        hi_Parameters.put("search_name",     "%");
      hi_Parameters.put("search_condition",      "");
      hi_Parameters.put("search_condition_new",  "");
                                       
     // dates
        String[] lr_or_Dates=null;
        String pars = (String)hi_Parameters.get("pars");
        try
          {
            lr_or_Dates = pars.split(";");
          }
        catch (Exception e)
          {
        lr_or_Dates = new String[]{"0001.01.01","0001.01.01"}; 
          }

      // Level            
        String lv_s_Level = (String)hi_Parameters.get("level");
        if (lv_s_Level==null) lv_s_Level = "1";
        
      // table variable parameters
        Hashtable tvpht = new Hashtable();
        bl_stk_services.storeSessionParam(hi_Parameters, tvpht);

        bl_law_mainservices ls = new bl_law_mainservices();
        Vector v_tvp = ls.getdata_tv_props(ah_Conn, tvpht, "menu_matterpmatterlist;"+lv_s_Level);

        if (lv_s_Level.compareTo("1")==0)
        {  
          try
            {
              if (lr_or_Dates==null) throw new Exception("empty_parameter");
              if (lr_or_Dates.length<2) throw new Exception("empty_parameter");
              String bd = lr_or_Dates[0];
              String ed = lr_or_Dates[1];

              if ((bd==null) || (ed==null)) throw new Exception("empty_parameter");
              else
                {
                  hi_Parameters.put("bd", bd.replace("'", "''"));
                    hi_Parameters.put("ed", ed.replace("'", "''"));
                }
            }
          catch (Exception e)
            {          
              lo_queryresponse = new QueryResponse();
              lo_queryresponse.setJavaMsg(e.getMessage());
                lo_queryresponse.setSuccess(false);
                lo_queryresponse.setStatus("4");

              return lo_queryresponse;
            }
         
            Hashtable paramht = new Hashtable();
            paramht.put("lang",       hi_Parameters.get("lang"));
            paramht.put("idc",        "PAR_MATTERPROP_COSTGROUP");

            String costgroup_attrid = (String)bl_law_mainservices.getparam_data(ah_Conn, paramht).getHt().get("par");
            if (costgroup_attrid==null) costgroup_attrid = "23";

          hi_Parameters.put("costgroup_attrid", costgroup_attrid);

            paramht.put("lang",       hi_Parameters.get("lang"));
            paramht.put("idc",        "PAR_MATTERPROP_COSTTYPE");

            String costtype_attrid = (String)bl_law_mainservices.getparam_data(ah_Conn, paramht).getHt().get("par");
            if (costtype_attrid==null) costtype_attrid = "88";

          hi_Parameters.put("costtype_attrid", costtype_attrid);

            paramht.put("lang",       hi_Parameters.get("lang"));
            paramht.put("idc",        "PAR_MATTER_DANGERUNPROP");

            String un_attrid = (String)bl_law_mainservices.getparam_data(ah_Conn, paramht).getHt().get("par");
            if (un_attrid==null) un_attrid = "101";

          hi_Parameters.put("un_attrid", un_attrid);

            paramht.put("lang",       hi_Parameters.get("lang"));
            paramht.put("idc",        "PAR_STK_MATTERPROP_MUSZAKIMEGNEV");

            String unname_attrid = (String)bl_law_mainservices.getparam_data(ah_Conn, paramht).getHt().get("par");
            if (unname_attrid==null) unname_attrid = "90";

          hi_Parameters.put("unname_attrid", unname_attrid);

            paramht.put("lang",       hi_Parameters.get("lang"));
            paramht.put("idc",        "PAR_MATTER_DANGERPACKPROP");

            String ungroup_attrid = (String)bl_law_mainservices.getparam_data(ah_Conn, paramht).getHt().get("par");
            if (ungroup_attrid==null) ungroup_attrid = "91";

          hi_Parameters.put("ungroup_attrid", ungroup_attrid);
            String        title = "stkmatter_frm_name";
          String        sqltxt      =   "SELECT '1#{bd};{ed};'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE"
                        
                        +",CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE"
                        +", ME.{lang} AS stkmatter_mfrm_me"
                        +",TAX.{lang} AS stkmatter_mfrm_tax"
                        +",VTSZ.{lang} AS stkmatter_mfrm_vtsz"
                        +",A.IC AS ICONNAME"
                          
                        +", CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup" 
                      +", CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype"
                    +", CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un"
                  +", CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname"
                +", CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup"
                                                            
                        +",  A.CMT AS STKPARTNER_FRM_NOTE_HDR"

                        +",CAST(A.SID AS VARCHAR) AS stkmatter_sid"
                        +", CAST(A.N AS VARCHAR) AS TAG0 "
                        

                
                +", PMTR.NM AS orderitem_id_pmatter, PMTR.PCSZ AS orderitem_pmatter_code"
                        +", P.N AS stk_suppliername "
                        +"FROM "
                         +"(SELECT * FROM {session_schema}.STK_M "
                      
                      // name     
                      
                                +"        WHERE STK_M.IV = 1 AND ("
                                
                      +"(("
                      
                         +"(UPPER(STK_M.N) LIKE UPPER('{name}')"
                    +" OR SN LIKE '{search_name}')"
                
                +" AND ('{name2}'='%'"
                    +"  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))"

                    +"      {search_condition_new}"
                          +"))"
                +") A"

                  +"  LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID"

                  +"  LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID"
                  
                  +"  LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID"
                  
                  
                  +"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID"
                  
                  +"    LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID"
                  
                  +"  LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
                            +"             FROM {session_schema}.STK_MGR_A_IDV AV"
                            +"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
                            +"             WHERE AV.IV=1 AND AV.ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID"
                  
                  +"   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID"
                  
                  +"   LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
                            +"             FROM {session_schema}.STK_MGR_A_IDV AV"
                            +"             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
                            +"             WHERE AV.IV=1 AND AV.ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID"
                  
                +" LEFT JOIN {session_schema}.UMA_PMTR PMTR ON A.SID=PMTR.M_SID"
                  
                +"  LEFT JOIN {session_schema}.v_stk_partner_lst P ON P.SID=PMTR.P_SID ";

		  // generate query
        lo_queryresponse = this.get_table(ah_Conn, hi_Parameters, sqltxt, title, null, true);
          }
    
      if (lv_s_Level.compareTo("132")==0)
          {
          // Folder values

        hi_Parameters.put("curid",            "32");
        hi_Parameters.put("bd",            "");
        hi_Parameters.put("ed",            "");
        
        Hashtable parht = new Hashtable();

          parht.put("lang", hi_Parameters.get("lang"));
          parht.put("search_name", "stkmatter_mfrm");
          
            hi_Parameters.put("stkmatter_mfrm_name", "Matter Name");
            hi_Parameters.put("stkmatter_mfrm_me", "Unit");
            hi_Parameters.put("stkmatter_mfrm_tax", "Tax Rate");
            hi_Parameters.put("stkmatter_mfrm_vtsz", "Trade Id");
            hi_Parameters.put("stkmatter_mfrm_code", "Article number");
            
        Hashtable par_langht = bl_law_mainservices.getlang_data(ah_Conn, parht);
          
      hi_Parameters.putAll((Hashtable)par_langht.get("langht"));

          String mattersid     = lr_or_Dates[2];
          Long.parseLong(mattersid);
          
          hi_Parameters.put("mattersid",              mattersid);
        
        String title   = "msg_name_hdr";
           
        String sqltxt  = "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME  FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid})"
                         +" UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
               +" WHERE A.SID={mattersid})"
             +" UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME FROM {session_schema}.v_stk_matter_lst A "
               +" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})"
             +" UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME "
            +" FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})"
            +" UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "
                     +" FROM {session_schema}.v_stk_matter_lst A "
               +" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})"
                     +" UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE "
                +",CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr"
                +",'9' AS TAG0"
                +",B.ICON AS ICONNAME " 
                       +" FROM "
                       +"(SELECT AA.ICON"
                             +",AA.ID AS ATTR_ID"
                             +",BB.{lang} AS ATTRNAME "
                             +"      FROM {session_schema}.STK_MGR_A AA "
                             +"      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B LEFT JOIN "
                +"(SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL "
                +"           FROM {session_schema}.STK_MGR_AV "
                +"           WHERE IV=1 AND SID_E={mattersid}"
                +"           UNION "
                       +"           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "
                       +"           FROM {session_schema}.STK_MGR_A_IDV AV "
                       +"          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "
                       +"          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "
                +") ORDER BY 4,2";
                   
    // generate query
        if (sqltxt!=null) lo_queryresponse = this.get_table(ah_Conn, hi_Parameters, sqltxt, title, null, true);
          }
      
      
        if ((lo_queryresponse!=null)&&(v_tvp!=null)) lo_queryresponse.addElement("v_tvp", v_tvp);
    }
    
    catch (Exception e)
      {         
        prov_Logger.log("partnerlist error", e);
        
        lo_queryresponse = new QueryResponse();
        lo_queryresponse.setMsg(e.getMessage()==null?e.toString():e.getMessage());
          lo_queryresponse.setSuccess(false);
          lo_queryresponse.setStatus("4");
    
      }             

        return lo_queryresponse;

  }

}
