package teltavel;

import datastore.DateTimeUtility;
import datastore.prc_pricerule;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_prc_services {
	static prov_Logger sc;
	
	public QueryResponse getpricerulelist(Connection c,Hashtable ht)
	{
		String direction=(String)ht.get("direction");
		if(direction.compareTo("0")==0)
	     {
	        ht.put("group_id","2");
	        ht.put("table_name","PRC_RL");
	        ht.put("view_name","v_specpricerule");

	     }
		else
		{
            ht.put("group_id","9");
            ht.put("table_name","PRC_RL_D");
            ht.put("view_name","v_specpricerule_supplier");


		}

		return bl_sto_services.sto_table(c,ht, "SELECT CAST(P.SID AS VARCHAR) AS ID,"+
		                                               "P.IC AS ICONNAME,"+
				                                       "P.N AS TITLE,"+
				                                       "to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr,"+
		                                               "CAST(A.SID_P AS VARCHAR) AS TAG0 "+
				                                       "FROM (SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND PS<>1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_PGR_I WHERE IV=1 AND ID_G={group_id})) P "+
		                                               "LEFT JOIN (SELECT SID_P,MAX(MD) AS MD FROM {session_schema}.{table_name} WHERE IV=1 AND SID_M IN (SELECT SID FROM {session_schema}.STK_M WHERE IV=1) GROUP BY 1) A ON A.SID_P=P.SID AND P.SID_P IS NULL ORDER BY 3","stkpartner_frm_name",null);
	}

	public QueryResponse savespecpricerule(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		String rqp[]={"rule","direction"};
		Hashtable sqlht=new Hashtable();
		String sqltxt=null;
		ResultSet rs=null;
		Vector v_ids=new Vector();

		prc_pricerule rule=null;
		int ret=0;
		bl_stkp_services bl_ser=new bl_stkp_services();

		try
		{
			if(rqp!=null)
			{
				for(int i=0;i<rqp.length;i++)
				{
					if(ht.get(rqp[i])==null) throw new Exception("empty_parameter");
				}
			}
			
            String direction=(String)ht.get("direction");
        	if(direction.compareTo("0")==0)
    	     {
    	        ht.put("group_id","2");
    	        ht.put("table_name","PRC_RL");
    	        ht.put("view_name","v_specpricerule");
    	     }
    		else
    		{
                ht.put("group_id","9");
                ht.put("table_name","PRC_RL_D");
                ht.put("view_name","v_specpricerule_supplier");
    		}

			rule=(prc_pricerule)ht.get("rule");
           	
			String lang=(String)ht.get("lang");
			String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
    		ht.put("systemdate",systemdate);
    		ht.putAll(rule.getHt());
    		bl_ser=new bl_stkp_services();
    		
    	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		
            SQLE.setSessionid((String)ht.get("session_sessionid"));
        //only one rule per matter,partner,pack,qualification
            sqltxt="SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(ED,'{timeformat}') AS ed,to_char(MD,'{timeformat}') AS md,NM AS name,CAST(SID_M AS VARCHAR) AS sid_matter,CAST(ID_MG AS VARCHAR) AS id_mattergroup,CAST(SID_P AS VARCHAR) AS sid_partner,CAST(ID_PG AS VARCHAR) AS id_partnergroup,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(PR AS VARCHAR) AS price,to_char(BD,'{timeformat}') AS begindate,to_char(VD,'{timeformat}') AS validdate,CAST(MIQNT AS VARCHAR) AS minquantity,CAST(MAQNT AS VARCHAR) AS maxquantity,CAST(REP_UN AS VARCHAR) AS repeat_unit,CAST(REP_INT AS VARCHAR) AS repeat_interval,CAST(REP_VAL AS VARCHAR) AS repeat_value,CAST(DIFF_TY AS VARCHAR) AS diff_type,CAST(DIFF_VAL AS VARCHAR) AS diff_value,CAST(DIFF_FROM AS VARCHAR) AS diff_from,CAST(IAPPR AS VARCHAR) AS isready,CAST(SID_P_APPR AS VARCHAR) AS sid_person_appr,to_char(AD,'{timeformat}') AS approve_date,CAST(SID_P_SIG AS VARCHAR) AS sid_person_sign,to_char(SD,'{timeformat}') AS sign_date,to_char(REP_BD,'{timeformat}') AS repeat_bdate,CAST(ID_CUR AS VARCHAR) AS id_currency,CAST(DIFF_ID AS VARCHAR) AS diff_id FROM {session_schema}.{view_name} "+
                   "WHERE ED <= to_timestamp('{systemdate}','{timeformat}') AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})) AND ({id} IS NULL OR ID<>{id})";
            rs=SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
            if(rs!=null && rs.next()==true)
			{
				prc_pricerule samerule=new prc_pricerule();
				samerule.db_price=rs.getString("price");
				rs.close();
				rs=null;
				qr.addElement("ret","-1");
				qr.addElement("msg","msg_exists_samerule");
				qr.addElement("msg2",samerule.db_price);
				return qr;
			}   
		        sqltxt="SELECT DISTINCT * FROM ("+
		                 "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 0 AS o FROM {session_schema}.{view_name} "+
		               "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})))"+
		               " UNION "+
		               "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency ,1 AS o FROM {session_schema}.{view_name} "+ 
		               "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ID_QL_REG IS NULL AND (({sid_pack} IS NULL AND SID_PCK IS NULL) OR ({sid_pack} IS NOT NULL AND SID_PCK={sid_pack})))"+             
		               " UNION "+
		               "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 2 AS o FROM {session_schema}.{view_name} "+
		               "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND (({id_qual} IS NULL AND ID_QL_REG IS NULL) OR ({id_qual} IS NOT NULL AND ID_QL_REG={id_qual})) AND SID_PCK IS NULL)"+
		               " UNION "+
		               "(SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,CAST(ID_U AS VARCHAR) AS id_u,CAST(ID_UM AS VARCHAR) AS id_um,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS effectdate,to_char(XD,'{timeformat}') AS expdate,CAST(SID_PCK AS VARCHAR) AS sid_pack,CAST(ID_QL_REG AS VARCHAR) AS id_qual,CAST(TY AS VARCHAR) AS type,CAST(ROUND(PR,2) AS VARCHAR) AS price,CAST(ID_CUR AS VARCHAR) AS id_currency, 2 AS o FROM {session_schema}.{view_name} "+
		               "WHERE TY=0 AND ID_CUR={id_cur} AND SID_P = {sid_partner} AND SID_M = {sid_matter} AND ID_QL_REG IS NULL AND SID_PCK IS NULL)"+
		               ") A ORDER BY 11,9";
		        rs=SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt,ht));
		        if(rs!=null && rs.next()==true)
				{
					String price=rs.getString("price");
					if(new Double(price).doubleValue()<new Double(rule.db_price).doubleValue())//raising price
					{
					   Hashtable paramht=new Hashtable();
					   paramht.put("lang",ht.get("lang"));
					   paramht.put("idc","PAR_SUPPLIER_PRICERULE_EMAIL");
					   String emails=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

					   Hashtable parht=new  Hashtable();
				        			  parht=new  Hashtable();
			        				  parht.put("lang",ht.get("lang"));
			        				  parht.put("search_list","'uma_supplier_price_raised','stkmatter_mfrm_name','uma_old_price','uma_new_price','prc_deliver_name','msg_generated_msg','uma_change_price_msg'");
			        		Hashtable par_langht=bl_law_mainservices.getlang_datalist(c,parht);
			        		ht.putAll((Hashtable)par_langht.get("langht"));
					   String msg="";
					   String subject=(String)ht.get("uma_change_price_msg");
					   msg=msg+(String)ht.get("uma_supplier_price_raised")+"\n";
					   msg=msg+(String)ht.get("prc_deliver_name")+": "+rule.db_sid_partner.db_name+"\n";
					   msg=msg+(String)ht.get("stkmatter_mfrm_name")+": "+rule.db_sid_matter.mattername+"\n";
					   msg=msg+(String)ht.get("uma_old_price")+": "+price+"\n";
					   msg=msg+(String)ht.get("uma_new_price")+": "+new BigDecimal(rule.db_price).setScale(2, RoundingMode.HALF_UP)+"\n\n";
					   msg=msg+(String)ht.get("msg_generated_msg")+"\n";
					   
					   sc.log("msg="+msg);

					   String[] recips_a=emails.split(";");
					 
					   
					   try
					   {
						   for(int j=0;j<recips_a.length;j++)
						   {
							   String recipient=recips_a[j];
							   String sender="sender@pricing.example";	
							   Hashtable p=new Hashtable();
							   p.put("mail.smtp.host", "smtp.mailrelay.example");
							   p.put("mail.smtp.localhost", "localhost");
							 
							   Properties props = new Properties();
							   props.putAll(p);							   
				           }
					   }
					   catch (Exception e)
					   {
						   sc.log("emteszt error ",e);
						   qr.setStatus("4");
						   qr.setSuccess(false);
					   }
					}
				}
		        
			c.setAutoCommit(false);
			String newxd=null;
			//set price xd if empty
			if(rule.db_expdate==null || rule.db_expdate.equals(""))
			{
				newxd=getFuturePriceRule(SQLE, ht);
			}
			else
			{
				rule.db_expdate=rule.db_expdate.trim();
				if(rule.db_expdate.length()<=10) 
				{
					rule.db_expdate=rule.db_expdate+" 23:59:59";
				}
				
				newxd=rule.db_expdate;	
			}
			if(newxd==null) newxd="NULL";
			
			ht.put("newxd",newxd);
			if(rule.db_id==null)
			{
				long lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{table_name} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NM,SID_M,ID_MG,SID_P,ID_PG,SID_PCK,ID_QL_REG,TY,PR,BD,VD,MIQNT,MAQNT,REP_UN,REP_INT,REP_VAL,DIFF_TY,DIFF_VAL,DIFF_FROM,IAPPR,SID_P_APPR,AD,SID_P_SIG,SD,REP_BD,ID_CUR,DIFF_ID) "+
					                                   "VALUES (GEN_ID({session_schema}.S_{table_name}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{newxd}','{timeformat}'),{session_userid},{session_userid},NULL,1,'{name}',{sid_matter},{id_mattergroup},{sid_partner},{id_partnergroup},{sid_pack},{id_qual},{type},{price},to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{validdate}','{timeformat}' ),{minquantity},{maxquantity},{repeat_unit},{repeat_interval},{repeat_value},{diff_type},{diff_value},{diff_from},{isready},{sid_person_appr},to_timestamp('{approve_date}','{timeformat}' ),{sid_person_sign},to_timestamp('{sign_date}','{timeformat}' ),to_timestamp('{repeat_bdate}','{timeformat}' ),{id_currency},{diff_id})",ht));
			if(lret<0) throw new Exception("msg_dbopfalied");
			qr.addElement("newid",String.valueOf(lret));
			}
             else
	        {	
	        	 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{table_name} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
			     if(ret<=0) throw new Exception("msg_dbopfalied");
			  //next row
			     long lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{table_name} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NM,SID_M,ID_MG,SID_P,ID_PG,SID_PCK,ID_QL_REG,TY,PR,BD,VD,MIQNT,MAQNT,REP_UN,REP_INT,REP_VAL,DIFF_TY,DIFF_VAL,DIFF_FROM,IAPPR,SID_P_APPR,AD,SID_P_SIG,SD,REP_BD,ID_CUR,DIFF_ID) "+
						                             "VALUES (GEN_ID({session_schema}.S_{table_name}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{newxd}','{timeformat}'),{session_userid},{session_userid},NULL,1,'{name}',{sid_matter},{id_mattergroup},{sid_partner},{id_partnergroup},{sid_pack},{id_qual},{type},{price},to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{validdate}','{timeformat}' ),{minquantity},{maxquantity},{repeat_unit},{repeat_interval},{repeat_value},{diff_type},{diff_value},{diff_from},{isready},{sid_person_appr},to_timestamp('{approve_date}','{timeformat}' ),{sid_person_sign},to_timestamp('{sign_date}','{timeformat}' ),to_timestamp('{repeat_bdate}','{timeformat}' ),{id_currency},{diff_id})",ht));
							if(lret<0) throw new Exception("msg_dbopfalied");
							qr.addElement("newid",String.valueOf(lret));
			}
			qr.addElement("ret","1");
			c.commit();
		}
		catch(Exception e)
		{
			sc.log("savespecpricerule error:",e);
			try{c.rollback();}catch (SQLException e1) {}
			qr.setMsg(e.getMessage()==null? e.toString(): e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
        
		return qr;
	}


	public QueryResponse dropspecpricerule(Connection c,Hashtable ht)
	{
		QueryResponse qr=new QueryResponse();
		String rqp[]={"v_ids","direction"};
		String sqltxt=null;
		int ret=0;
		prc_pricerule rule=null;
	    Vector v_ids=null;
		try
		{
			if(rqp!=null)
			{
				for(int i=0;i<rqp.length;i++)
				{
					if(ht.get(rqp[i])==null) throw new Exception("empty_parameter");
				}
			}
			
			v_ids=(Vector)ht.get("v_ids");

            for(int i=0;i<v_ids.size();i++)
            {
    			rule=(prc_pricerule)v_ids.get(i);
    		   	String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
    			if(systemdate==null) systemdate=new String("NOW()");
        		ht.put("systemdate",systemdate);
        		ht.putAll(rule.getHt());
        	    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			    SQLE.setSessionid((String)ht.get("session_sessionid"));	
			    if(rule.db_id==null) throw new Exception("empty_parameter");
    			c.setAutoCommit(false);
    			Hashtable ruleht=rule.getHt();
    			ht.putAll(ruleht);
    			if(((String)ht.get("direction")).compareTo("0")==0) ht.put("table_name","PRC_RL");
     	        else ht.put("table_name","PRC_RL_D");
    			
    			if(ht.get("isfuture")!=null && (Boolean)ht.get("isfuture")==true)
    			{
    			    ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
    			    if(ret<=0) 
    			    {
    			    	 try{c.rollback();}catch (SQLException e1) {}
    			    	 throw new Exception("msg_dbopfalied");
    			    }
    			    sqltxt="UPDATE {session_schema}.{table_name} SET XD = NULL WHERE SID_P = {sid_partner} AND ED <= to_timestamp('{systemdate}','{timeformat}') AND XD = to_timestamp('{effectdate} 00:00:00','{timeformat}') AND SID_M = {sid_matter} AND (SID_PCK = {sid_pack} OR {sid_pack} IS NULL) AND (ID_QL_REG = {id_qual} OR {id_qual} IS NULL )";
    			    ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
    			    if(ret<0) 
    			    {
    			    	 try{c.rollback();}catch (SQLException e1) {}
    			    	 throw new Exception("msg_dbopfalied");
    			    }
    			}
    			else
    			{
    			     ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{table_name} SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
    			     if(ret<=0) 
     			     {
     			    	 try{c.rollback();}catch (SQLException e1) {}
     			    	 throw new Exception("msg_dbopfalied");
     			     }
    			}
    			
    			c.commit();
            }
			qr.addElement("ret","1");
		}
		catch(Exception e)
		{
			sc.log("dropspecpricerule error:",e);
			qr.setMsg(e.getMessage()==null? e.toString(): e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
}
