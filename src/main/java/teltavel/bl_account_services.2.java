package teltavel;

import datastore.acc_booknumber;
import datastore.stk_dict_data;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_account_services {
    static prov_Logger sc;

    public QueryResponse getcostcombos_forbreakdown(Connection c, Hashtable ht)
    {
    	QueryResponse qr=new QueryResponse();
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
            if (out_ht == null)
            {
                throw new Exception("msg_dbopfailed");
            }
            qr.addElement("combobn_ht",out_ht);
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
            storeSessionParam(ht, parentht);
            
            //controllo esistenza del gruppo e rilevo il valore di sid per poter inserire la partita per gruppo
        	parentht.put("id", ht.get("groupid"));
        	Hashtable groupdata_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_booknumbergroup_fromid, parentht));
        	if (groupdata_ht == null || groupdata_ht.get("sid") == null)
        		throw new Exception("msg_dbopfailed");
        	String groupid=(String)groupdata_ht.get("id");
        	String groupsid=(String)groupdata_ht.get("sid");
        	String groupnumber=(String)groupdata_ht.get("number");
        	String groupidc=(String)groupdata_ht.get("idc");
        	ht.put("groupsid", groupsid);
        	ht.put("groupid", groupid);
        	//alloco le stringhe valori contenenti gli id  e le moddate (lastmods) delle partite da associare
        	String[] ids = (String[])
                (String[]) ht.get("ids");
            String[] lastmds = (String[])
                    (String[]) ht.get("lastmds");
            //elaboro ciascuna partita di elenco
        	for (i=0 ; i < ids.length; i++)
        	{
        		String id=ids[i];
        		String md=lastmds[i];
        		ht.put("id", id);
                ht.put("lastmoddate", md);
                c.setAutoCommit(false);
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_booknumber_drop, ht));
                if (ret <= 0)
                {
                    throw new Exception("msg_data_changed");
                }
                //cerco ultimo identificativo di numerazione di job (il maggiore)attribuito
                String lastchildidc=null;
                parentht.put("sid", ht.get("groupid"));
            	Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_getidc_forlastitem, parentht));
	            if (res != null && res.get("idc")!=null)
	            	lastchildidc=(String)res.get("idc");
	            //calcolo identificativo successivo
                String idc = nextidcforjobnumber(groupidc,lastchildidc);
                ht.put("idc", idc)  ; 
                //inserisco nuova partita con gruppo
                long lret= SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumber_fromold_with_group, ht));
                if (lret ==-1)
                {
                    throw new Exception("msg_dbopfailed");
                }
                String out_newid = String.valueOf(ret);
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
    		c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            //cancello la riga esistente
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_booknumber_drop, ht));
            if (ret <= 0)
            {
                throw new Exception("msg_data_changed");
            }
            //inserisco la nuova riga
            long lret= SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumber_fromold_without_group, ht));
            if (lret ==-1)
            {
                throw new Exception("msg_dbopfailed");
            }
            String out_newid = String.valueOf(ret);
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
   
}
