package teltavel;

import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

/*
 * Search and list entry points for partners, persons, phones, addresses,
 * e-mails and matters, which build their SQL and pass it to the shared search helpers.
 */
public class bl_stk_services {
    static prov_Logger sc;
    
    public QueryResponse stk_partner_outbill_search(Connection c,Hashtable ht){
        ht.put("search_condition",dbl_sqltxt.decoder(" AND SID IN (SELECT DISTINCT KP_SID FROM {session_schema}.UMA_SSKF)",ht));
        return this.partner_search(c, ht);
    }
    
    public QueryResponse stk_person_search(Connection c,Hashtable ht){
        if(ht.get("name2")==null)
        {
            ht.put("name2","%");
            ht.put("search_name2","%");
        }
        
         ht.put("search_condition"," AND SID <> 1 AND (PS = 1)");
        return this.partner_search(c, ht);
    }
    
    public QueryResponse stk_phone_search(Connection c,Hashtable ht){
        if(ht.get("name2")==null)
        {
            ht.put("name2","%");
            ht.put("search_name2","%");
        }
        return stk_entity_search(c,ht,
                (ht.get("phone")!=null)?(
        "SELECT CAST(A.ID AS VARCHAR) AS ID, A.VAL AS TITLE,CAST('phone16' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM (SELECT *  FROM {session_schema}.STK_PGR_AV A WHERE IV=1AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_PHONEPROP'))) A  JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1"):(
                "SELECT CAST(A.ID AS VARCHAR) AS ID, A.VAL AS TITLE,CAST('fax16' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM (SELECT *  FROM {session_schema}.STK_PGR_AV A WHERE IV=1AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_FAXPROP'))) A  JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1"
                        ),"stk_phone");
    }
    
    public QueryResponse stk_address_search(Connection c,Hashtable ht){
        if(ht.get("name2")==null)
        {
            ht.put("name2","%");
            ht.put("search_name2","%");
        }
        return stk_entity_search(c,ht,
        "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N||': '||Z||' '||V||' '||U AS TITLE,'address' AS ICONNAME,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2,CAST(A.ID_P AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM {session_schema}.STK_P_AD A JOIN (SELECT SID,MD FROM {session_schema}.STK_P WHERE SID={otherid} AND IV=1) B ON A.SID_E=B.SID WHERE A.IV = 1 AND (UPPER(A.N) LIKE UPPER('{name}') OR UPPER(Z) LIKE UPPER('{name}') OR UPPER(V) LIKE UPPER('{name}') OR UPPER(U) LIKE UPPER('{name}')) AND SID_E={otherid}"
        ,"stk_address");
    }
    
    public QueryResponse stk_address_sid_search(Connection c,Hashtable ht){
        if(ht.get("name2")==null)
        {
            ht.put("name2","%");
            ht.put("search_name2","%");
        }
        
        ht.put("search_list","'stkpartner_frm_addr1000','stkpartner_frm_addr0100',"
                                        +"'stkpartner_frm_addr0010','stkpartner_frm_addr0001'");         
         Hashtable langht= bl_law_mainservices.getlang_datalist(c,ht);
         if (langht != null && langht.get("langht")!= null)
             ht.putAll((Hashtable)langht.get("langht"));  
        
        return stk_entity_search(c,ht,
        "SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.SID_AD AS VARCHAR) AS SID,A.N||': '||Z||' '||V||' '||U AS TITLE,'address' AS ICONNAME,CASE WHEN TY LIKE '1___' THEN '{stkpartner_frm_addr1000}, ' ELSE '' END||CASE WHEN TY LIKE '_1__' THEN '{stkpartner_frm_addr0100}, ' ELSE '' END||CASE WHEN TY LIKE '__1_' THEN '{stkpartner_frm_addr0010}, ' ELSE '' END||CASE WHEN TY LIKE '___1' THEN '{stkpartner_frm_addr0001}, ' ELSE '' END  AS stkadress_frm_type_hdr,CAST(A.SID_AD AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2,CAST(A.ID_P AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM {session_schema}.STK_P_AD A JOIN (SELECT SID,MD FROM {session_schema}.STK_P WHERE SID={otherid} AND IV=1) B ON A.SID_E=B.SID WHERE A.IV = 1 AND (UPPER(A.N) LIKE UPPER('{name}') OR UPPER(Z) LIKE UPPER('{name}') OR UPPER(V) LIKE UPPER('{name}') OR UPPER(U) LIKE UPPER('{name}')) AND SID_E={otherid}"
        ,"stk_address");
    }
    
    public QueryResponse stk_email_search(Connection c,Hashtable ht){
        if(ht.get("name2")==null)
        {
            ht.put("name2","%");
            ht.put("search_name2","%");
        }
        return stk_entity_search(c,ht,
                (ht.get("otherid")==null)?(
        "SELECT A.VAL AS ID, A.VAL AS TITLE,CAST('email' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM (SELECT *   FROM {session_schema}.STK_PGR_AV A WHERE IV=1 AND UPPER(VAL) LIKE UPPER('{name}') AND SID_E={otherid} AND ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_EMAILPROP'))) A  JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1"
                        ):(
        "SELECT CAST(A.ID AS VARCHAR) AS ID, A.VAL AS TITLE,CAST('email' AS VARCHAR) AS ICONNAME, A.CMT AS msg_note_hdr,CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1, '1' AS TAG2, CAST(B.ID AS VARCHAR) AS TAG3,to_char(B.MD,'{timeformat}') AS TAG4 FROM (SELECT * FROM {session_schema}.STK_PGR_AV A WHERE A.IV=1 AND UPPER(VAL) LIKE UPPER('{name}') AND A.SID_E={otherid} AND A.ID_A IN (SELECT ID_PARV FROM {session_schema}.LAW_PAR_IDV WHERE ID_PAR  IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IDC_N='PAR_PARTNER_EMAILPROP'))) A JOIN {session_schema}.STK_P B ON A.SID_E=B.SID AND B.IV=1"
                        ),"stk_email");
    }    
    
    public QueryResponse stk_matter_list(Connection c,Hashtable ht){
        QueryResponse qr=null;
        try
        {
            ht.put("nameonly","%");
            ht.put("name", "%");
            ht.put("name2", "%");           
            ht.put("search_name","%");                         
            ht.put("search_condition","");          
            ht.put("search_condition_new","");
            
            String in_pars=(String)ht.get("pars");            
            String[] sa=null;
            try
            {    
                sa=in_pars.split(";");                
            }
            catch(Exception ex)
            {                
                sa=new String[]{"0001.01.01", "0001.01.01"};
            }
               
            String level=(String)ht.get("level");
            if(level==null)
                level="1";            
            
            
           Hashtable tvpht =new Hashtable();
           storeSessionParam(ht,tvpht); 
           bl_law_mainservices lawsrv=new bl_law_mainservices();
           Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_matterlist;"+level);
                        
           if(level.compareTo("1")==0)
           {
                Hashtable paramht=null;
                
                try
                {
                    if(sa==null)
                        throw new Exception("empty_parameter");
                    if(sa.length<2)
                        throw new Exception("empty_parameter");
                    String bd=sa[0];
                    String ed=sa[1];
                    if(bd==null || ed==null)
                        throw new Exception("empty_parameter");
                    
                    ht.put("bd", bd.replace("'", "''"));
                    ht.put("ed", ed.replace("'", "''"));                    
                }
                catch(Exception ex)
                {
                    qr=new QueryResponse();
                    qr.setJavaMsg(ex.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
                    return qr;
                }
                paramht=new Hashtable();
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc","PAR_MATTERPROP_COSTGROUP");
                String costgroup_attrid=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if(costgroup_attrid==null)
                    costgroup_attrid="23";
                ht.put("costgroup_attrid", costgroup_attrid);
                
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc","PAR_MATTERPROP_COSTTYPE");
                String costtype_attrid=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if(costtype_attrid==null)
                    costtype_attrid="88";
                ht.put("costtype_attrid", costtype_attrid);
                
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc","PAR_MATTER_DANGERUNPROP");
                String un_attrid=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if(un_attrid==null)
                    un_attrid="101";
                ht.put("un_attrid", un_attrid);
                
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc","PAR_STK_MATTERPROP_MUSZAKIMEGNEV");
                String unname_attrid=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if(unname_attrid==null)
                    unname_attrid="90";
                ht.put("unname_attrid", unname_attrid);
                
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc","PAR_MATTER_DANGERPACKPROP");
                String ungroup_attrid=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                if(ungroup_attrid==null)
                    ungroup_attrid="91";
                ht.put("ungroup_attrid", ungroup_attrid);
               
               qr=get_table(c,ht,                                
                 "SELECT '1#{bd};{ed};'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN A.CD IS NULL THEN CAST('' AS VARCHAR) ELSE A.CD END AS STKMATTER_MFRM_CODE,"
                        + " ME.{lang} AS stkmatter_mfrm_me,TAX.{lang} AS stkmatter_mfrm_tax,VTSZ.{lang} AS stkmatter_mfrm_vtsz,A.IC AS ICONNAME,"
                        + " CASE WHEN CG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE CG.VAL END AS stkmatter_frm_costgroup,"
                        + " CASE WHEN C.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE C.VAL END AS stkmatter_frm_costtype,"
                        + " CASE WHEN UN.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UN.VAL END AS stkmatter_frm_un,"
                        + " CASE WHEN I.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE I.VAL END AS stkmatter_frm_unname,"
                        + " CASE WHEN UG.VAL IS NULL THEN CAST('' AS VARCHAR) ELSE UG.VAL END AS stkmatter_frm_ungroup, "
            		+ " A.CMT AS STKPARTNER_FRM_NOTE_HDR,CAST(A.SID AS VARCHAR) AS stkmatter_sid, CAST(A.N AS VARCHAR) AS TAG0 "
                        + " FROM (SELECT * FROM {session_schema}.STK_M "
                        + "        WHERE STK_M.IV = 1 AND (((UPPER(STK_M.N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') AND ('{name2}'='%'  OR UPPER(STK_M.CD) LIKE UPPER('{name2}')))      {search_condition_new})) A "
                        + " LEFT JOIN {session_schema}.ALL_REG ME ON A.ME=ME.ID "
                        + " LEFT JOIN {session_schema}.ALL_REG TAX ON A.TAX=TAX.ID "
                        + " LEFT JOIN {session_schema}.ALL_REG VTSZ ON A.VTSZ=VTSZ.ID   "                         
                        + " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costgroup_attrid} GROUP BY 1) CG ON CG.SID_E=A.SID   "
                        + " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={costtype_attrid} GROUP BY 1) C ON C.SID_E=A.SID "
                        + " LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
                        + "             FROM {session_schema}.STK_MGR_A_IDV AV" 
                        + "             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" 
                        + "             WHERE AV.IV=1 AND AV.ID_A={un_attrid} GROUP BY 1) UN ON UN.SID_E=A.SID  "
                        + " LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_MGR_AV WHERE IV=1 AND ID_A={unname_attrid} GROUP BY 1) I ON I.SID_E=A.SID  "
                        + " LEFT JOIN (SELECT AV.SID_E,MAX(REG.{lang}) AS VAL"
                        + "             FROM {session_schema}.STK_MGR_A_IDV AV" 
                        + "             JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" 
                        + "             WHERE AV.IV=1 AND AV.ID_A={ungroup_attrid} GROUP BY 1) UG ON UG.SID_E=A.SID"
                        ,"stkmatter_frm_name",null,true);
            }            
            
            if(level.compareTo("132")==0)
            {
                ht.put("curid","32");                
                ht.put("bd", "");
                ht.put("ed", "");                
                
                Hashtable parht= new Hashtable();
                parht.put("lang", ht.get("lang"));
                parht.put("search_name", "stkmatter_mfrm");       
                
                ht.put("stkmatter_mfrm_name", "Matter Name");                
                ht.put("stkmatter_mfrm_me", "Unit");                                                
                ht.put("stkmatter_mfrm_tax", "Tax Rate");
                ht.put("stkmatter_mfrm_vtsz", "Trade Id");
                ht.put("stkmatter_mfrm_code","Article number");                  
            
                Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);
                ht.putAll((Hashtable)par_langht.get("langht"));
                ht.put("mattersid",String.valueOf(Long.parseLong(sa[2].trim())));                
              
                
                String title="msg_name_hdr";                
                String sqltxt=            
                  "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " 
                + " FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) " 
                + "UNION "
                + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME "            
                + "FROM {session_schema}.v_stk_matter_lst A  WHERE A.SID={mattersid}) "
                
                + "UNION "    
                + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME "                            
                + "FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
                
                + "UNION "    
                + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME " 
                + " FROM {session_schema}.v_stk_matter_lst A JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
                
                + "UNION "    
                + "(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "                                
                + " FROM {session_schema}.v_stk_matter_lst A  JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "

                + "UNION "
                + "(SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,"
                   + "CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "
                + " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"
                      + "       FROM {session_schema}.STK_MGR_A AA" 
                      + "       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1" 
                      + " AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B"
               
                 + " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"
                           + "            FROM {session_schema}.STK_MGR_AV" 
                           + "            WHERE IV=1 AND SID_E={mattersid}" 
                          + "           UNION"
                           + "            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"
                           + "            FROM {session_schema}.STK_MGR_A_IDV AV" 
                          + "           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" 
                          + "           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "
                 + ") ORDER BY 4,2"; 
                                 
                if(sqltxt!=null)
                    qr=get_table(c,ht,sqltxt,title,null,true);                    
            }  
             
            if(qr!=null && v_tvp!=null)
                qr.addElement("v_tvp",v_tvp);
        }
        catch (Exception ex)
        {
           prov_Logger sc = bl_stk_services.sc;
           prov_Logger.log("partnerlist error",ex);
            qr=new QueryResponse();
            qr.setMsg((ex.getMessage()==null)?ex.toString():ex.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
}
