package teltavel;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_account_services
{
	static prov_Logger sc;

    public QueryResponse getlistbooknumber( Connection c, Hashtable ht )
    {
        QueryResponse qr = new QueryResponse();
        String sqltxt = null;
        String[] par = {};
        try
        {
            ht.putAll(getlanglist(c, ht, "account_frm_bntype%"));
            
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
    
    public QueryResponse attachjobnumbertogroup(Connection c, Hashtable ht )
    {
        QueryResponse qr = new QueryResponse();
        String[] pars = {"groupid", "ids", "lastmds"};
        String sqltxt_jobnumber_drop = "UPDATE {session_schema}.ACC_JN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
        String sqltxt_newjobnumber_fromold_with_group = "INSERT INTO {session_schema}.ACC_JN (ID,NR,SID,ID_G,SID_G,ID_CN,IDC,ID_REG,TY,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
                                                        "SELECT  GEN_ID({session_schema}.S_ACC_JN),NR,SID,{groupid},{groupsid},ID_CN,'{idc}',ID_REG,TY,CMT,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 "+
                                                        "FROM {session_schema}.ACC_JN WHERE ID={id}";
        String sqltxt_getdata_jobnumbergroup_fromid = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 AND A.IV = 1 AND A.ID = {id}";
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
                    id = sqlnumber(ids[i]);
                    md = sqlliteral(lastmds[i]);
                    ht.put("id", id);
                    ht.put("lastmoddate", md);
                    
                    c.setAutoCommit(false);
                    ret = SQLE.executeUpdate(dblayer.dbl_sqltxt.decoder(sqltxt_jobnumber_drop, ht));
                    if(ret <= 0)
                    {
                        throw new Exception("msg_data_changed");
                    }
                    else
                    {
                        // the new idc is derived from the group's idc and the idc of its last child
                        lastchildidc = null;
                        parentht.put("sid", ht.get("groupid"));
                        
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
                            String out_newid = String.valueOf(ret);
                            qr.addElement("newid", out_newid);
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
                long lret = SQLE.executeInsert(dblayer.dbl_sqltxt.decoder(sqltxt_newjobnumber_fromold_without_group, ht));
                if(lret == -1)
                {
                    throw new Exception("msg_dbopfailed");
                }
                else
                {
                    String out_newid = String.valueOf(ret);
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
    
    private static String sqlnumber(Object value)
    {
        return String.valueOf(Long.parseLong(String.valueOf(value).trim()));
    }
    
    private static String sqlliteral(Object value)
    {
        return String.valueOf(value).replace("'", "''");
    }
    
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
    
   
}
