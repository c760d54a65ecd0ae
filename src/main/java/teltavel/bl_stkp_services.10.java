package teltavel;
import datastore.stk_phone;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class bl_stkp_services {
	static prov_Logger sc;

	/**
	 * Función para guardar el teléfono de la sociedad y
	 * sus personas de contacto
	 *
	 * @param c, conexión a la bbdd
	 * @param ht, request processed parameters, including 'newphones' and 'modphones' keys with phone objects
	 * @return QueryResponse
	 */
	@SuppressWarnings("unchecked")
	public QueryResponse save_partner_phones(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		stk_phone phone = null;
		String faxpropid = null;
		String phonepropid = null;
		Vector v_newphones = (Vector)ht.get("newphones");
		Vector v_modphones = (Vector)ht.get("modphones");
		Vector v_newconperson_phones = (Vector)ht.get("newconperson_phones");
		Vector v_modconperson_phones = (Vector)ht.get("modconperson_phones");
		Hashtable md_ht = (Hashtable)ht.get("partnermds");
		Hashtable id_ht = new Hashtable();
		
		if(v_newphones==null || v_modphones==null || v_newconperson_phones==null || v_modconperson_phones==null) {
			qr.setSuccess(false);
			qr.setMsg("empty_parameter");
			qr.setStatus("4");
		} else {
			dbl_sqlexecute SQLE = null;
			
			try {
				{
					//company id and sids from concerned people
					for (int i=0; i < v_newconperson_phones.size(); i++){
						String sid = ((stk_phone)v_newconperson_phones.get(i)).db_sid_partner;
						String id = ((stk_phone)v_newconperson_phones.get(i)).db_id_partner;
						id_ht.put(sid==null?"-1":sid,id==null?"-1":id);
					}
					
					for (int i=0; i < v_modconperson_phones.size(); i++){
						String sid = ((stk_phone)v_modconperson_phones.get(i)).db_sid_partner;
						String id = ((stk_phone)v_modconperson_phones.get(i)).db_id_partner;
						id_ht.put(sid==null?"-1":sid,id==null?"-1":id);
					}
					
					Vector v_newdatas = new Vector(); //newconpersonphones
					Vector v_moddatas = new Vector(); //modconpersonphones
					Vector v_newsql = new Vector();
					Vector v_modsql = new Vector();
					SQLE = new dbl_sqlexecute(c);
					SQLE.setSessionid((String)ht.get("session_sessionid"));
					
					//Se busca el id de la propiedad para buscar en la BBDD
					Hashtable inpardef_ht = new Hashtable();
					Hashtable pardef_ht = new Hashtable();

					storeSessionParam(ht, inpardef_ht);
					inpardef_ht.put("idc","PAR_PARTNER_PHONEPROP");
					
					pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
					if (pardef_ht == null) throw new Exception("msg_missing_dbparameter");
					
					phonepropid = (String)pardef_ht.get("val");
					if (phonepropid == null) throw new Exception("msg_missing_dbparameter");
					inpardef_ht.put("idc","PAR_PARTNER_FAXPROP");
					pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
					if (pardef_ht == null) throw new Exception("msg_missing_dbparameter");
					
					faxpropid = (String)pardef_ht.get("val");
					if (faxpropid == null) throw new Exception("msg_missing_dbparameter");
					
					//telefonos nuevos de la sociedad --> se insertan en la tabla STK_PGR_AV
					for (int i=0; i < v_newphones.size(); i++) {
						Hashtable attrht = new Hashtable();
						phone = (stk_phone)v_newphones.get(i);

						ht.put("partnerid",phone.db_id_partner);
						ht.put("partnersid",phone.db_sid_partner);
						ht.put("partnermd",md_ht.get(phone.db_sid_partner));

						attrht.put("attrvalue",phone.db_number);
						attrht.put("attrnote",phone.db_note);
						attrht.put("addressid",phone.db_id_address==null?"-1":(phone.db_id_address.compareTo("")!=0 && phone.db_id_address.compareTo("NULL")!=0?phone.db_id_address:"-1")); //direccion vacia o "NULL" -> -1
						attrht.put("attrid",phone.isfax.compareTo("1")==0?faxpropid:phonepropid);
						
						v_newdatas.addElement(attrht);
						
						v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
							"VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
					}

					//telefonos modificados de la sociedad --> se actualizan en la tabla STK_PGR_AV
					for (int i=0; i < v_modphones.size(); i++) {
						Hashtable attrht = new Hashtable();
						phone = (stk_phone)v_modphones.get(i);

						ht.put("partnerid",phone.db_id_partner);
						ht.put("partnersid",phone.db_sid_partner);
						ht.put("partnermd",md_ht.get(phone.db_sid_partner));

						attrht.put("attrvalid",phone.db_id);
						attrht.put("attrvalue",phone.db_number);
						attrht.put("attrnote",phone.db_note);
						attrht.put("addressid",phone.db_id_address==null?"-1":(phone.db_id_address.compareTo("")!=0 && phone.db_id_address.compareTo("NULL")!=0?phone.db_id_address:"-1")); //direccion vacia o "NULL" -> -1
						attrht.put("attrid",phone.isfax.compareTo("1")==0?faxpropid:phonepropid);
						
						v_moddatas.addElement(attrht);
						
						v_modsql.addElement("UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}', ID_AD = {addressid}, "+
							"ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}");
					}
					
					if(v_newdatas.size()>0 || v_moddatas.size()>0) {
						//Copia las direcciones existentes al registro nuevo y asigna los telefonos
						qr = newmoddrop(
							c,
							ht,
							3,
							"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) "+
							"SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,"+
							"ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID "+
							"FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
							"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
							"WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
							"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "+
							"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD "+
							"FROM {session_schema}.STK_P_AD "+
							"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
							"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 "+
							"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
							"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) "+
							"WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
							"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
							"((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,"+ 
							"A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') "+
							"AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B "+ 
							"WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "+
							"UNION "+
							"(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,"+ 
							"CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') "+
							"AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV "+ 
							"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
							"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
							"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
							"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
							"((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,"+ 
							"A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') "+
							"AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B "+ 
							"WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "+
							"UNION "+
							"(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,"+ 
							"CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') "+
							"AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV "+ 
							"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
							"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
							"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
							"SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
							null,
							new String[] {"partnerid","partnersid"},
							null,
							null,
							v_newdatas,
							v_moddatas,
							v_newsql,
							v_modsql,
							null,
							null,
							null
						);
						
					}
					
					//telefonos nuevos de las personas de contacto, agrupados por sociedad

					String prevsid = "";
					
					v_newdatas = new Vector(); //newconpersonphones
					v_newsql = new Vector();
					v_moddatas = new Vector(); //modconpersonphones
					v_modsql = new Vector();
					
					Hashtable newconpersonphone_ht = new Hashtable();
					if (prov_Servlet.sqldebug) sc.log("v_newconperson_phones="+v_newconperson_phones);
					//agrupar personas de contacto por sociedad
					
					//sorting to have the phone for the same contact person
					stk_phone[] phones = (stk_phone[])v_newconperson_phones.toArray(new stk_phone[0]);
					java.util.Arrays.sort(phones);
					v_newconperson_phones = new Vector(Arrays.asList(phones));
					if (prov_Servlet.sqldebug) sc.log("v_newconperson_phones sort utan="+v_newconperson_phones);

					for (int i=0; i < v_newconperson_phones.size(); i++){
						Hashtable newattrht = new Hashtable();
						phone = (stk_phone)v_newconperson_phones.get(i);

						if(prevsid.compareTo("")!=0) {
							//es un partner diferente
							if(phone.db_sid_partner.compareTo(prevsid)!=0) {
								//actualiza el vector del partner anterior únicamente si tiene telefonos asignados
								if(v_newdatas.size()>0) {
									Vector v_new = new Vector();
									v_new.addElement(v_newdatas);
									v_new.addElement(v_newsql);
									newconpersonphone_ht.put(prevsid,v_new);
								}
								
								//se remueven los vectores para crear los nuevos para el proximo partner
								v_newdatas = new Vector();
								v_newsql = new Vector();
								
							}

						}
						
						newattrht.put("attrvalue",phone.db_number);
						newattrht.put("attrnote",phone.db_note);
						newattrht.put("addressid","-1");
						newattrht.put("attrid",phone.isfax.compareTo("1")==0?faxpropid:phonepropid);
						
						v_newdatas.addElement(newattrht);
						
						v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
							"VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
						
						prevsid = phone.db_sid_partner;
					}
					
					if(prov_Servlet.sqldebug) sc.log("newconpersonphone_ht="+newconpersonphone_ht);
					//vector del ultimo partner
					if(v_newdatas.size()>0) {
						//actualiza el vector del partner anterior únicamente si tiene telefonos asignados
						Vector v_new = new Vector();
						v_new.addElement(v_newdatas);
						v_new.addElement(v_newsql);
						newconpersonphone_ht.put(prevsid,v_new);
					}

					if(prov_Servlet.sqldebug) sc.log("newconpersonphone_ht="+newconpersonphone_ht);
					
					//telefonos modificados de las personas de contacto, agrupados por sociedad

					prevsid = "";
					v_moddatas = new Vector(); //modconpersonphones
					v_modsql = new Vector();
					Hashtable modconpersonphone_ht = new Hashtable();

					for (int i=0; i < v_modconperson_phones.size(); i++){
						Hashtable modattrht = new Hashtable();
						phone = (stk_phone)v_modconperson_phones.get(i);

						if(prevsid.compareTo("")!=0) {
							//es un partner diferente
							if(phone.db_sid_partner.compareTo(prevsid)!=0) {
								//actualiza el vector del partner anterior únicamente si tiene telefonos asignados
								if(v_moddatas.size()>0) {
									Vector v_mod = new Vector();
									v_mod.addElement(v_moddatas);
									v_mod.addElement(v_modsql);
									modconpersonphone_ht.put(prevsid,v_mod);
								}
								
								//se remueven los vectores para crear los nuevos para el proximo partner
								v_moddatas = new Vector();
								v_modsql = new Vector();
								
							}

						}
						
						modattrht.put("attrvalid",phone.db_id);
						modattrht.put("attrvalue",phone.db_number);
						modattrht.put("attrnote",phone.db_note);
						modattrht.put("addressid","-1");
						modattrht.put("attrid",phone.isfax.compareTo("1")==0?faxpropid:phonepropid);
						
						v_moddatas.addElement(modattrht);
						
						v_modsql.addElement("UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}', ID_AD = {addressid}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}");
						
						prevsid = phone.db_sid_partner;
					}
					//vector del ultimo partner
					if(v_moddatas.size()>0) {
						//actualiza el vector del partner anterior únicamente si tiene telefonos asignados
						Vector v_mod = new Vector();
						v_mod.addElement(v_moddatas);
						v_mod.addElement(v_modsql);
						modconpersonphone_ht.put(prevsid,v_mod);
					}
					if(prov_Servlet.sqldebug) sc.log("modconpersonphone_ht="+modconpersonphone_ht);
					
					//partner process (new and mod on each iteration)					
					Enumeration newkeys = newconpersonphone_ht.keys();
					Enumeration modkeys = modconpersonphone_ht.keys();
					//key union
					Hashtable key_ht = new Hashtable();
					while(newkeys.hasMoreElements()) {
						key_ht.put(newkeys.nextElement(),"1");
					}
					while(modkeys.hasMoreElements()) {
						key_ht.put(modkeys.nextElement(),"1");
					}
					
					if(prov_Servlet.sqldebug) sc.log("newkeys="+newkeys);
					if(prov_Servlet.sqldebug) sc.log("modkeys="+modkeys);
					
					String key = "";
					Enumeration keys = key_ht.keys();
					if(prov_Servlet.sqldebug) sc.log("keys union="+keys);
					while(keys.hasMoreElements()) {
						key = (String)keys.nextElement();
						if(prov_Servlet.sqldebug) sc.log("key="+key);
						Vector v_new = (Vector)newconpersonphone_ht.get(key);
						Vector v_mod = (Vector)modconpersonphone_ht.get(key);
						if(prov_Servlet.sqldebug) sc.log("v_new="+v_new);
						if(prov_Servlet.sqldebug) sc.log("v_mod="+v_mod);

						v_newdatas = null;
						v_moddatas = null;
						v_newsql = null;
						v_modsql = null;
						
						if(v_new!=null) {
							v_newdatas = (Vector)v_new.get(0);
							v_newsql = (Vector)v_new.get(1);
						}
						if(v_mod!=null) {
							v_moddatas = (Vector)v_mod.get(0);
							v_modsql = (Vector)v_mod.get(1);
						}
						if(prov_Servlet.sqldebug) sc.log("v_newdatas="+v_newdatas);
						if(prov_Servlet.sqldebug) sc.log("v_moddatas="+v_moddatas);
	
						ht.put("partnerid",id_ht.get(key));
						ht.put("partnersid",key);
						ht.put("partnermd",md_ht.get(key));
						
						if(v_newdatas!=null || v_moddatas!=null) {
							//Copia las direcciones existentes al registro nuevo y asigna los telefonos
							qr = newmoddrop(
								c,
								ht,
								3,
								"INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) "+
								"SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,"+
								"ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID "+
								"FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
								"UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
								"WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
								"INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) "+
								"SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD "+
								"FROM {session_schema}.STK_P_AD "+
								"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
								"UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 "+
								"WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
								"UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) "+
								"WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
								"INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
								"((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,"+ 
								"A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') "+
								"AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B "+ 
								"WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "+
								"UNION "+
								"(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,"+ 
								"CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') "+
								"AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV "+ 
								"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
								"UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
								"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
								"INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) "+
								"((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,"+ 
								"A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') "+
								"AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B "+ 
								"WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) "+
								"UNION "+
								"(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,"+ 
								"CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') "+
								"AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV "+ 
								"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
								"UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 "+
								"WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
								null,
								null,
								new String[] {"partnerid","partnersid"},
								null,
								null,
								v_newdatas,
								v_moddatas,
								v_newsql,
								v_modsql,
								null,
								null,
								null
							);
						}
					}
					
					
				}
			} catch (Exception e) {
				sc.log("save_partner_phone error:",e);
				qr.setSuccess(false);
				qr.setMsg("msg_dbopfailed");
				qr.setStatus("4");
			}
		}
		return qr;
	}
	
}
