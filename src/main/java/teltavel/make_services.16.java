package teltavel;

import datastore.DateTimeUtility;
import datastore.make_gyartas;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services 
{
	static prov_Logger sc;
		
	public QueryResponse gyartasilap_ok(Connection c,Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();

		String kiurultgongy_storemove_headid = null;
		String mozgasnem = null;
		
		try{
			//1. beolvassuk a kesztermékek adatait
			Hashtable packdata_ht = (Hashtable)ht.get("packdata_ht");

			//2. NYELVESÍTETT SZÖVEGEK
			//kell: a make_gyartas_status* szöveges állapotainak lekérése, 
			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0',"+
				"'make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5'");

			Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			ht.putAll(langht);

			Hashtable paramht = new Hashtable();

			paramht.put("lang", ht.get("lang"));
			paramht.put("idc", "PAR_MAKE_REGENERATION_SALT_MATTERSID");
			String regenerso_matter_sid = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			paramht.put("lang", ht.get("lang"));
			paramht.put("idc", "PAR_MAKE_REGENERATION_STOREID");
			String regenerso_store_id = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			paramht.put("lang", ht.get("lang"));
			paramht.put("idc", "PAR_MAKE_REGENERATION_NETTO_PER_DEMINWATERKG");
			String regenerso_kgnetto = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");


			String id_gyartas = String.valueOf(Long.parseLong((String)ht.get("id")));
			ht.put("id", id_gyartas);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

			Hashtable gyartasht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
					"SELECT CAST(A.ID AS VARCHAR) AS id,"
					+"CAST(A.M_SID AS VARCHAR) AS matter_sid,"
					+"CAST(M.ID AS VARCHAR) AS matter_id,"
					+"M.N AS mattername,M.CD AS mattercode,REG_ME.{lang} AS me,to_char(D,'{dateformat}') AS gydate,CAST(A.c1 AS VARCHAR) AS status_id,"
					+"CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' "
					+"ELSE '{make_gyartas_status5}' END AS status,"					
					+"CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,"
					+"CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,"
					+"CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,"
					+"CAST(R_ID AS VARCHAR) AS recept_id,R.N AS make_gyartas_recipe,CAST(NET AS VARCHAR) AS netto,COALESCE(A.SN,'') AS gyartasiszam,"
					+"COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,"
					+"CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,COALESCE(A.T1,'') AS t1,A.T2 AS t2,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,"+
					"COALESCE(U.N,'') AS lastmoduser "+
				"FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID"
					+" LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F"
					+" LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID"
					+" LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID"
					+" LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID"
					+" LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID"
					+" LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME"
				+" WHERE A.IV = 1 AND A.ID = {id}",ht));

			sc.log("----- gyartasht="+gyartasht);
			make_gyartas gydata = make_gyartas.makefromHt(gyartasht);
			String gyartoter_id = (String)gydata.db_gyartoter_id;
			
			String gyartas_id = (String)gydata.db_id;
			String status_id = (String)gydata.db_status;
			String deminerilazed_water_netto = (String)gydata.db_demineralwater_netto;
			
			
			String lang = (String)ht.get("lang");
			sc.log("--- error gydata="+gydata);
			DateTimeUtility.getYear(gydata.db_gydate, DateTimeUtility.getDateFormat(lang), lang);
			String systemdate = DateTimeUtility.getSysDate(lang);
			
			if(status_id.compareTo(make_gyartas.STATUS_GYLAP_GENERATED)!=0)
				throw new Exception("make_gylapok_statuserror");
			
			ht.put("type", "T");
			Hashtable kesztermekcon_ht = SQLE.executeQuery_row
			(dbl_sqltxt.decoder("SELECT CAST(id AS VARCHAR) AS id, CAST(id_gy AS VARCHAR) AS id_gyartas, CAST(ty AS VARCHAR) AS type, CAST(id_mh AS VARCHAR) AS id_storemove, cmt, to_char(ed,'{timeformat}'), " +
						"to_char(md,'{timeformat}'), CAST(id_u AS VARCHAR) AS usercreate_id, CAST(id_um AS VARCHAR) AS usermod_id" +
						" FROM make_ms WHERE ID_GY={id} AND IV=1 AND TY='{type}'",ht));

			String storemovehead_kesztermek_id  = (String)kesztermekcon_ht.get("id_storemove");
			ht.put("storemove_headid", storemovehead_kesztermek_id);
			boolean isNemValozott = true;

			c.setAutoCommit(false);
			if(!isNemValozott){ //nem értékesített gyártmány esetén a storagba új stock bejegyzését kell lerögzíteni
				Hashtable termekorigdata_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT IDC AS sarzsszam,CMT AS note,CAST(PR AS VARCHAR) AS price,to_char(D1,'{dateformat}') AS szavido "+
						"FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE TY='T' AND IV=1 AND ID_GY={id}))",ht));

				String sarzsszam = (String)termekorigdata_ht.get("sarzsszam");
				String price = (String)termekorigdata_ht.get("price");
				String note = (String)termekorigdata_ht.get("note");
				String szavatossagiido = (String)termekorigdata_ht.get("szavido");

				// elernyomjuk a stock tételeket
				ht.put("storemove_headid", storemovehead_kesztermek_id);
				long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE IE=1 AND ID IN " +
						"(SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH={storemove_headid})",ht));
				if(ret<0)
					throw new Exception("msg_dboop_failed");
				
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH={storemove_headid}",ht));
				if(ret<0)
					throw new Exception("msg_dboop_failed");
				
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={storemove_headid}",ht));
				if(ret<0)
					throw new Exception("msg_dboop_failed");
				
				Enumeration gongysm_ids = packdata_ht.keys();
				while(gongysm_ids.hasMoreElements())
				{
					String gongyfelhasznalas_item_id = (String)gongysm_ids.nextElement();
					Long.parseLong(gongyfelhasznalas_item_id);
	
					//a. dobunk egy túl + tételt
					Hashtable stoht = new Hashtable();
					storeSessionParam(ht,stoht);
					
					stoht.put("gongyfelhasznalas_item_id", gongyfelhasznalas_item_id);
	
					ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+ 
							"SELECT GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,-1*BRU,{session_userid},{session_userid},NULL,"+
									"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
										"1,SID_M,1,1,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
									"FROM {session_schema}.STO_MI WHERE IV=1 AND ID={gongyfelhasznalas_item_id}"
								,stoht));
					
					if(ret<0)
						throw new Exception("msg_dbop_failed");
					
					String packstoremoveitem_id = String.valueOf(ret);
					
					//b.) dobunk egy stört				
					ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+ 
							"SELECT GEN_ID(S_STO_ST),{store_id},SID_M,QL_ID_REG,IDC,-1*NET,-1*BRU,ID_IN,1,PR_SID,{session_userid},{session_userid},NULL,"+
							"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{isedit},{ischeck},PR,NULL,NULL,"+
							"1/*ispack*/,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+ 
						" FROM {session_schema}.STO_MI WHERE ID={gongyfelhasznalas_item_id}"
					,stoht));
					
					if(ret<0)
						throw new Exception("msg_dbop_failed");
					
					String newstockpack_id = String.valueOf(ret);
	
					//c.) Elkészítjük a stort+ és a hozzátartozó túl + közti kapcsolatot
					stoht.put("storemoveitem_id", packstoremoveitem_id);
					stoht.put("newstockid", newstockpack_id);
					ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
									 "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},"+
									  "to_timestamp('{systemdate}','{timeformat}'),{session_userid},{storemovehead_id},1,NULL,NULL)",stoht));
					if(ret<0)
						throw new Exception("msg_dbop_failed");
		
					//d.) Elkészítjük a storemoveitem-jobb- t.i. multielem 
					{
						//az 1. (bal oldali) storemove listába bekerül a felhasználás 
						stoht.put("multihead_frm_id", storemovehead_kesztermek_id);
						stoht.put("multielem_frm_m_id", gyartasht.get("matter_id"));
						stoht.put("multielem_frm_quality_id", "NULL");
						stoht.put("multielem_frm_netto", packdata_ht.get(gongyfelhasznalas_item_id));
						stoht.put("multielem_frm_brutto", packdata_ht.get(gongyfelhasznalas_item_id));
						stoht.put("multielem_frm_idc",sarzsszam);
						stoht.put("inid", packstoremoveitem_id);
						stoht.put("isedit", "1");
						stoht.put("ischeck", "0");
						stoht.put("note", note);
						stoht.put("multielem_frm_m_sid", gyartasht.get("matter_sid"));
						stoht.put("multielem_frm_price",price );
						
						stoht.put("t1", "");
						stoht.put("t2", "");
						stoht.put("t3", "");
						stoht.put("t4", "");
						stoht.put("t5", "");
						stoht.put("n1", "NULL");
						stoht.put("n2", "NULL");
						stoht.put("n3", "NULL");
						stoht.put("n4", "NULL");
						stoht.put("n5", "NULL");
						stoht.put("d1", szavatossagiido);
						stoht.put("d2", "NULL");
						stoht.put("d3", "NULL");
						stoht.put("d4", "NULL");
						stoht.put("d5", "NULL");
		
						ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+ 
												"VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',"+
														"{inid},{pr_sid},'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,"+
														"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
															"1,{multielem_frm_m_sid},{ispack},{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},"+
															"to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}')"+
												 ")",stoht));
						if(ret<0)
							throw new Exception("msg_dbop_failed");
						
						
						String id_mi = String.valueOf(ret);
						
						//e.) létrehozunk a túl - ból egy stor - ot
						stoht.put("newpack_id", newstockpack_id);
						ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,"+
								"ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,"+
								"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
								"VALUES (GEN_ID(S_STO_ST),{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},0,{pr_sid},"+
								"{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
								"NULL,1,{isedit},{ischeck},{multielem_frm_price},NULL,'',{ispack},{session_userid},NULL,NULL,"+
								"'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
								"to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))"
								,stoht));
						if(ret<0)
							throw new Exception("msg_dbop_failed");
						
						String id_st = String.valueOf(ret);
			
						stoht.put("storemoveitem_id", id_mi);
						stoht.put("newstockid", id_st);
						ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
									 "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},"+
									  "to_timestamp('{systemdate}','{timeformat}'),{session_userid},{storemovehead_id},1,NULL,NULL)",stoht));
						
						if(ret<0)
							throw new Exception("msg_dbop_failed");
								
						
					}
				}
			}
			
			ht.put("stock_status", "0");
			long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=0 "+
					"WHERE ID  IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND  ID_MH={storemove_headid})",ht));
			if(ret<0)
				throw new Exception("msg_dbop_failed");

			ret = gyartasilap_regeneraloso_felhasznalas (c,ht, regenerso_matter_sid, regenerso_store_id,
					regenerso_kgnetto, SQLE, gyartas_id,deminerilazed_water_netto, lang, systemdate);
			if(ret<0)
				throw new Exception("msg_dbop_failed");
			
			String kiszerels_db = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SUM(NET) AS VARCHAR) AS db FROM {session_schema}.STO_ST "+
					"WHERE IPCK=1 AND IV=1 AND NET<>0 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M'))))",ht));
			
			
			if(kiszerels_db!=null && kiszerels_db.compareTo("0")!=0)
			{
				if(kiurultgongy_storemove_headid==null)
				{
					mozgasnem="33";
					kiurultgongy_storemove_headid = gyartasilap_new_storemovehead(c,ht, SQLE, id_gyartas,gyartoter_id,mozgasnem,"U",lang,systemdate);
					ht.put("multihead_frm_id", kiurultgongy_storemove_headid);
				}
				if(kiurultgongy_storemove_headid!=null)
				{
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+ 
										"SELECT nextval('S_STO_MI'),{multihead_frm_id},ID_M,QL_ID_REG,-1*NET,IDC,NULL,PR_SID,CMT,BRU,{session_userid},{session_userid},NULL,"+
												"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,"+
													"0,1,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"+
												" FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=1 AND (-1*NET)>0 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M')))"
										,ht));
					if(ret<0)
						throw new Exception("msg_dbop_failed");
							
					Hashtable gyht = new Hashtable(); 
					storeSessionParam(ht,gyht);
					
					gyht.put("type", "U");
					gyht.put("id_gyartas", ht.get("id")); //A véglegesíteni kívánt gyártás id-ja
					gyht.put("id_storemove", kiurultgongy_storemove_headid);
					gyht.put("note", "");
					ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.MAKE_MS (ID,TY,ID_GY,ID_MH,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
							"(GEN_ID({session_schema}.S_MAKE_MS),'{type}',{id_gyartas},{id_storemove},'{note}',to_timestamp('{systemdate}','{timeformat}'),"+
							"to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)"
							,gyht));
			
					if(ret<0)
						throw new Exception("msg_dbop_failed");
				}
			}
			
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IPCK=0"+
					" WHERE IPCK=1 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE ID IN "+
					"(SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 "+
                    "AND ID_MI IN (SELECT ID FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M')))))",ht));
			if(ret<0)
				throw new Exception("msg_dbop_failed");
			
			
			
			recalcTenylegesMennyiseg(c,ht,(String)ht.get("id"));
				
			
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE (IPCK=0 OR IPCK IS NULL) AND ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 "+
                    "AND ID_MI IN (SELECT ID FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY IN ('A','M','K'))))",ht));
			if(ret<0)
				throw new Exception("msg_dbop_failed");

					ht.put("gyartas_status", make_gyartas.STATUS_STORED);
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M SET C1={gyartas_status} WHERE ID={id}",ht));
					if(ret<0)
						throw new Exception("msg_dbop_failed");
			
			//gylap then már minden rögzítve ezután kerül sorra a numerikus bizonylatszámozás

					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET IR=1 WHERE ID " +
							" IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id})",ht));
					if(ret<0)
						throw new Exception("msg_dbop_failed");
					
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=0 WHERE ID " +
							" IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id}))",ht));
					if(ret<0)
						throw new Exception("msg_dbop_failed");

					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_EST WHERE IV=1 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id})",ht));
					if(ret<0)
						throw new Exception("msg_dbop_failed");

					
					ht.put("id_gyartas", id_gyartas);
					ht.put("type", "A");
					String bizkodA = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(NR_Y AS VARCHAR)||'_'||NR_C AS storemovecode FROM {session_schema}.STO_MH WHERE IV=1 AND ID IN (" +
							"SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
					
					if(bizkodA == null)
						throw new Exception("msg_dbop_failed");

					String sorszam = (String)SQLE.executeQuery_value("SELECT CAST(nextval('S_STO_MH_"+bizkodA+"') AS VARCHAR)");
					ht.put("number",sorszam);
					
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET NR={number},MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},IR=1 WHERE IV=1 AND ID IN "+
						"(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
					if(ret<0)
						throw new Exception("msg_dbop_failed");
					
		
					ht.put("type", "M");
					String bizkodM = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(NR_Y AS VARCHAR)||'_'||NR_C AS storemovecode FROM {session_schema}.STO_MH WHERE IV=1 AND ID IN (" +
							"SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));

					if(bizkodM != null)
					{
						sorszam = (String)SQLE.executeQuery_value("SELECT CAST(nextval('S_STO_MH_"+bizkodM+"') AS VARCHAR)");
						ht.put("number",sorszam);
						
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET NR={number},MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},IR=1 WHERE IV=1 AND ID IN "+
							"(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
						if(ret<0)
							throw new Exception("msg_dbop_failed");
					}

					ht.put("type", "G");
					String bizkodG = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(NR_Y AS VARCHAR)||'_'||NR_C AS storemovecode FROM {session_schema}.STO_MH WHERE IV=1 AND ID IN (" +
							"SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
					
					if(bizkodG != null)
					{
						sorszam = (String)SQLE.executeQuery_value("SELECT CAST(nextval('S_STO_MH_"+bizkodG+"') AS VARCHAR)");
						ht.put("number",sorszam);
						
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET NR={number},MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},IR=1 WHERE IV=1 AND ID IN "+
							"(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
						if(ret<0)
							throw new Exception("msg_dbop_failed");
					}
					
					ht.put("type", "T");
					String bizkodT = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(NR_Y AS VARCHAR)||'_'||NR_C AS storemovecode FROM {session_schema}.STO_MH WHERE IV=1 AND ID IN (" +
							"SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
					if(bizkodT == null)
						throw new Exception("msg_dbop_failed");

					sorszam = (String)SQLE.executeQuery_value("SELECT CAST(nextval('S_STO_MH_"+bizkodT+"') AS VARCHAR)");
					ht.put("number",sorszam);
					
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET NR={number},MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},IR=1 WHERE IV=1 AND ID IN "+
						"(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
					if(ret<0)
						throw new Exception("msg_dbop_failed");
					
					ht.put("type", "U");
					String bizkodU = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(NR_Y AS VARCHAR)||'_'||NR_C AS storemovecode FROM {session_schema}.STO_MH WHERE IV=1 AND ID IN (" +
							"SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
					if(bizkodU != null)
					{
						sorszam = (String)SQLE.executeQuery_value("SELECT CAST(nextval('S_STO_MH_"+bizkodU+"') AS VARCHAR)");
						ht.put("number",sorszam);
						
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET NR={number},MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},IR=1 WHERE IV=1 AND ID IN "+
							"(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
						if(ret<0)
							throw new Exception("msg_dbop_failed");
					}
					
					ht.put("type", "S");
					String bizkodS = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(NR_Y AS VARCHAR)||'_'||NR_C AS storemovecode FROM {session_schema}.STO_MH WHERE IV=1 AND ID IN (" +
							"SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
					if(bizkodS != null)
					{
						sorszam = (String)SQLE.executeQuery_value("SELECT CAST(nextval('S_STO_MH_"+bizkodS+"') AS VARCHAR)");
						ht.put("number",sorszam);
						
						ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET NR={number},MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},IR=1 WHERE IV=1 AND ID IN "+
								"(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY='{type}')",ht));
						if(ret<0)
							throw new Exception("msg_dbop_failed");
					}
							
			
				
				qr.addElement("status", make_gyartas.STATUS_MEASUREDNOTOK);

				c.commit();
				}
				catch(Exception e){

					sc.log("error",e);
					try {c.rollback();} catch (SQLException e1) {}
	
					qr.setJavaMsg(e.getMessage()==null?""+e.toString():e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
				}
				
				return qr;
			}
	}
