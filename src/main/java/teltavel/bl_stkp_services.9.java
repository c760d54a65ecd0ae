package teltavel;
import datastore.stk_address;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stkp_services 
{
	static prov_Logger sc;
	
	/*
	 * Saves the new ("newaddrs") and modified ("modaddrs") addresses of a partner.
	 * Hungarian addresses must have a four-digit zip code.
	 */	 
	public QueryResponse save_partner_address(Connection c,Hashtable ht)  
	{
		QueryResponse qr=new QueryResponse();
		
		Vector v_newaddrs=(Vector)ht.get("newaddrs");
		Vector v_modaddrs=(Vector)ht.get("modaddrs");
		
		if(v_newaddrs==null || v_modaddrs==null){	
			qr.setSuccess(false);qr.setMsg("empty_parameter");qr.setStatus("4");return qr;
		}		

		Vector 	v_newdatas	=new Vector();
		Vector 	v_moddatas	=new Vector();
		Vector 	v_newsql	=new Vector();
		Vector 	v_modsql	=new Vector();

		try
		{
			int i;
			for(i=0;i<v_newaddrs.size();i++){
				Hashtable addrht=new Hashtable();
				stk_address address=(stk_address)v_newaddrs.get(i);
				addrht.put("stkadress_frm_type"		,address.getType());
				addrht.put("stkadress_frm_name"		,(address.db_addrname==null?"":address.db_addrname));
				addrht.put("stkadress_frm_zip"		,(address.db_zip		==null?"":address.db_zip));
				addrht.put("stkadress_frm_varos"	,(address.db_city		==null?"":address.db_city));
				addrht.put("stkadress_frm_utca"		,(address.db_street		==null?"":address.db_street));
				addrht.put("stkadress_frm_megye"	,(address.db_county		==null?"":address.db_county));
				addrht.put("stkadress_frm_state"	,(address.db_state		==null?"":address.db_state));
				addrht.put("stkadress_frm_orszag"	,(address.db_country	==null?"":address.db_country));
				addrht.put("stkadress_frm_note"		,address.db_note		);
				
				v_newdatas.addElement(addrht);
				
				v_newsql.addElement("INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) VALUES (GEN_ID({session_schema}.S_STK_P_AD),{newentityid},'{stkadress_frm_name}','{stkadress_frm_zip}','{stkadress_frm_varos}','{stkadress_frm_utca}','{stkadress_frm_orszag}','{stkadress_frm_megye}','{stkadress_frm_state}',NULL,to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},NULL,1,'{stkadress_frm_type}',to_timestamp('{systemdate}','{timeformat}'),'{partnersid}',-1,'{stkadress_frm_note}',GEN_ID({session_schema}.S_STK_P_AD))");
				
				if(address.db_country!=null && address.db_country.startsWith("Magyar")){
					if(		address.db_zip.trim().equals(""))		{throw new Exception("stk_zipcode_format_error");} else {
					try{	
						int irszam=new Integer(address.db_zip);
						if (irszam<1000 || irszam>9999) {
							throw new Exception("stk_zipcode_format_error");
						}
					}catch (Exception e_format){
							throw new Exception("stk_zipcode_format_error");
					}
					}
				}
				
			}
			for(i=0;i<v_modaddrs.size();i++){
				Hashtable addrht=new Hashtable();
				stk_address address=(stk_address)v_modaddrs.get(i);
				addrht.put("addressid"				,address.db_id);
				addrht.put("stkadress_frm_type"		,address.getType());
				addrht.put("stkadress_frm_name"		,(address.db_addrname==null?"":address.db_addrname));
				addrht.put("stkadress_frm_zip"		,(address.db_zip		==null?"":address.db_zip));
				addrht.put("stkadress_frm_varos"	,(address.db_city		==null?"":address.db_city));
				addrht.put("stkadress_frm_utca"		,(address.db_street		==null?"":address.db_street));
				addrht.put("stkadress_frm_megye"	,(address.db_county 	==null?"":address.db_county));
				addrht.put("stkadress_frm_state"	,(address.db_state		==null?"":address.db_state));
				addrht.put("stkadress_frm_orszag"	,(address.db_country	==null?"":address.db_country));
				addrht.put("stkadress_frm_note"		,address.db_note		);
				v_moddatas.addElement(addrht);
				v_modsql.addElement("UPDATE {session_schema}.STK_P_AD SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},N = '{stkadress_frm_name}',Z = '{stkadress_frm_zip}',V = '{stkadress_frm_varos}',U = '{stkadress_frm_utca}',O = '{stkadress_frm_orszag}',M = '{stkadress_frm_megye}',S = '{stkadress_frm_state}',TY = '{stkadress_frm_type}',CMT='{stkadress_frm_note}' WHERE ID_P={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={addressid}");

				if(address.db_country!=null && address.db_country.startsWith("Magyar")){
					if(		address.db_zip.trim().equals(""))		{throw new Exception("stk_zipcode_format_error");} else {	
					try{
						int irszam=new Integer(address.db_zip);	
						if (irszam<1000 || irszam>9999) {
							throw new Exception("stk_zipcode_format_error");
						}
					}catch (Exception e_format){
						throw new Exception("stk_zipcode_format_error");
					}
					}
				}	
			}
			
		}catch(Exception e){sc.log("save_partner_address error:",e);qr.setSuccess(false);qr.setMsg(("stk_zipcode_format_error".equals(e.getMessage())?e.getMessage():"msg_dbopfailed"));qr.setStatus("4");return qr;}

		return newmoddrop(c,ht,3,
			"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
			"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
			"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
			"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
			"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
			"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))", 
			"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}", 
			"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))", 
			"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}", 
			null,null,new String[]{"partnerid","partnersid"},null,null,v_newdatas,v_moddatas,v_newsql,v_modsql,null,null,null);
	}

}
