package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services {
	static prov_Logger sc;
	
	
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL UPDATE, Group inaktívba tételéhez
	* sqltxt_2: SQL UPDATE, Group Icon inaktívba tételéhez
	* sqltxt_3: SQL UPDATE, Group Attributes inaktívba tételéhez
	* sqltxt_4: SQL UPDATE, Group Attributes value-k inaktívba tételéhez
	* sqltxt_5: SQL UPDATE, Group Attributes value relation-ök inaktívba tételéhez
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* pars: a futtatáshoz szükséges request paraméterek
	* 		amiket ellenőriz, hogy nincsenek-e beállítva, üres paraméterek
	*/
	public QueryResponse drop_stk_group_attr(Connection c, Hashtable ht, String sqltxt, String sqltxt_2, String sqltxt_3, String sqltxt_4, String sqltxt_5, String[] pars)
	{
		QueryResponse qr = new QueryResponse();
		int ret;
		try{
			// paraméterek ellenőrzése
			if (pars == null) throw new Exception("empty_parameter");
			int len = pars.length;
			for(int i = 0; i < len; i++){
				if (ht.get(pars[i]) == null) throw new Exception("empty_parameter");
			}

			// tranzakció kezdés
			c.setAutoCommit(false);
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			// systemdate előállítása
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);
			
			// STK_GR törlés
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret >  0){
				qr.setSuccess(true);
			}else{
				qr.setMsg("msg_data_changed");
				qr.setSuccess(false);
				c.rollback();
			}
			
			// STK_GR_I törlés
			if(sqltxt_2 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_2,ht));
				if(ret >= 0){
					qr.setSuccess(true);
				}else{
					qr.setMsg("msg_dbopfailed");
					qr.setSuccess(false);
					c.rollback();
				}
			}

			// STK_GR_A törlés
			if(sqltxt_3 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_3,ht));
				if(ret >= 0){
					qr.setSuccess(true);
				}else{
					qr.setMsg("msg_dbopfailed");
					qr.setSuccess(false);
					c.rollback();
				}
			}

			// STK_GR_AV törlés
			if(sqltxt_4 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_4,ht));
				if(ret >= 0){
					qr.setSuccess(true);
				}else{
					qr.setMsg("msg_dbopfailed");
					qr.setSuccess(false);
					c.rollback();
				}
			}
			
			// STK_GR_A_IDV törlés
			if(sqltxt_5 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_5,ht));
				if(ret >= 0){
					qr.setSuccess(true);
				}else{
					qr.setMsg("msg_dbopfailed");
					qr.setSuccess(false);
					c.rollback();
				}
			}
		  
			// Tranzakció lezárása, mentés
			c.commit();

		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try{
				c.rollback();
			}catch (Exception e1){
			
			}
		}
		
		return qr;
	}
  
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL UPDATE, attribute módosítása
	* idc_name: Objektum IDC
	* pars: a futtatáshoz szükséges request paraméterek
	* 		amiket ellenőriz, hogy nincsenek-e beállítva, üres paraméterek
	* regentity: Entitás neve, ahol attach-olás történik
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse mod_stk_group_attr(Connection c,  Hashtable ht, String sqltxt, String idc_name, String[] pars, String regentity)
	{
		QueryResponse qr = new QueryResponse();

		try{
			// paraméterek ellenőrzése
			if (pars == null) throw new Exception("empty_parameter");
			int len = pars.length;
			for(int i = 0; i < len; i++){
				if (ht.get(pars[i]) == null) throw new Exception("empty_parameter");
			}

			// tranzakció kezdése
			c.setAutoCommit(false);
			
			// servicesql beállítása
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			// IDC beállítás
			ht.put("idc", idc_name);
			
			// system time előállítás
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);
			
			// regentity ellenőrzés
			if(regentity == null) throw new Exception("empty_parameter");
			ht.put("entity", regentity);
			
			// ALL_REG update
			long lret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ALL_REG SET {lang} = CASE WHEN LENGTH(TRIM('{name}'))=0 THEN HUN ELSE '{name}' END  , MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid} WHERE ID={regid}",ht));
			if(lret==-1){
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();	
				return qr;
			}else{
				qr.setSuccess(true);
				ht.put("idreg", ht.get("regid"));
			}
			
			// STK_GR update
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret >  0){
				qr.setSuccess(true);
			}else{
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}

			c.commit();
							
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try{
				c.rollback();
			}catch (Exception e1){
			
			}
		}
		
		return qr;
	}

	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL INSERT, Új attribute a Groupba
	* idc_name: Objektum IDC
	* pars: a futtatáshoz szükséges request paraméterek
	* 		amiket ellenőriz, hogy nincsenek-e beállítva, üres paraméterek
	* regentity: Entitás neve, ahol attach-olás történik
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public static QueryResponse new_stk_group_attr(Connection c,  Hashtable ht, String sqltxt, String idc_name, String[] pars, String regentity)
	{
		QueryResponse qr = new QueryResponse();
		String out_newid = null;
		try{
			// paraméterek ellenőrzése
			if (pars == null) throw new Exception("empty_parameter");
			int len = pars.length;
			for(int i = 0; i < len; i++){
				if (ht.get(pars[i]) == null) throw new Exception("empty_parameter");
			}

			// idc beállítás
			ht.put("idc", idc_name);
			
			// systemdate beállítás
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);

			// tranzakció kezdése
			c.setAutoCommit(false);
			
			// servicesql beállítás
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			// regentity ellenőrzés
			if(regentity == null) throw new Exception("empty_parameter");
			ht.put("entity", regentity);
			
			// ALL_REG INSERT
			long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'",ht));
			if(ret==-1){
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();	
				return qr;
			}else{
				qr.setSuccess(true);
				out_newid = String.valueOf(ret);
				ht.put("idreg",out_newid);
			}
			
			// STK_GR_A INSERT
			ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret !=-1){
				qr.setSuccess(true);
				out_newid = String.valueOf(ret);
				qr.addElement("newid",out_newid);
			}else{
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}

			// Tranzakció lezárása, mentés
			c.commit();	
														
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try{
				c.rollback();
			}catch (Exception e1){
			
			}
		}

		return qr;
	}

	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL INSERT, Entitás kapcsolatba állítása Groupal
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grattachentity(Connection c, Hashtable ht, String sqltxt)
	{

		QueryResponse qr = new QueryResponse();

		// paraméterek beállítása
		String[] in_entityids = (String[]) ht.get("entityids");
		String in_groupid = (String)ht.get("groupid");
		
		try{
			
			// ellenőrzés
			if (in_groupid == null) throw new Exception("empty_parameter");
			if (in_entityids == null) throw new Exception("empty_parameter");

			// systemdate beállítás
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);

			// tranzakció kezdese
			c.setAutoCommit(false);
	
			long ret;
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			int itrstart = 0;
			for(int i = itrstart; i < in_entityids.length; i++){
				// entityid beállítás, az első null elemnél megáll
				if(in_entityids[i] != null){
					ht.put("entityid", in_entityids[i]);
				}else{
					break;
				}

				// STK_PGR_AV insert
				ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
				if(ret !=-1){
					qr.setSuccess(true);
				}else{
					qr.setMsg("msg_dbopfailed");
					qr.setSuccess(false);
				}
				
			}
			
			// tranzakció lezárása, mentés
			c.commit();

		}catch (Exception e){
			sc.log("error",e);
			try{
				c.rollback();
			}catch (java.sql.SQLException e1){
			
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}

	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL UPDATE, entitás kapcsolatának az inaktívba állítása
	* sqltxt2: SQL UPDATE, entitáshoz kapcsolt attribute-ok inaktívba tétele
	* sqltxt3: SQL UPDATE, entitáshoz kapcsolt attribute-ok értékeinek az inaktívba tétele
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grdeattachentity(Connection c, Hashtable ht, String sqltxt, String sqltxt2, String sqltxt3)
	{

		QueryResponse qr = new QueryResponse();

		// paraméterek beállítása
		String in_entityid = (String) ht.get("entityid");
		String in_ent_lastmd = (String) ht.get("ent_lastmd");
		String in_groupid = (String)ht.get("groupid");
		int ret;
		
		try{
			// ellenőrzés
			if (in_groupid == null) throw new Exception("empty_parameter");
			if (in_ent_lastmd == null) throw new Exception("empty_parameter");
			if (in_entityid == null) throw new Exception("empty_parameter");
			
			// systemdate beállítás
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);
			
			// tranzakció kezdése
			c.setAutoCommit(false);
			
			// servicesql beállítás
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			// UPDATE STK_PGR_A_IDV
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret > 0){
				qr.setSuccess(true);
			}else{
				throw new Exception("msg_data_changed");
			}

			// UPDATE STK_GR_AV_I
			if(sqltxt2 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt2,ht));
				if(ret < 0){
					throw new Exception("msg_dbopfalied");
				}else{
					qr.setSuccess(true);
				}
			}
			
			// UPDATE STK_GR_AV
			if(sqltxt3 != null){
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt3,ht));
				if(ret < 0){
					throw new Exception("msg_dbopfalied");
				}else{
					qr.setSuccess(true);
				}
			}

			c.commit();
		
		}catch (Exception e){
			sc.log("error",e);
			try{
				c.rollback();
			}catch (java.sql.SQLException e1){
			
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}		

		return qr;
	}

	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	*sqltxt: SQL INSERT, Új attribute rendelése olyan entitáshoz, amelyik nincs semmilyen csoporthoz rendelve
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_entityattachnogroup(Connection c, Hashtable ht, String sqltxt)
	{

		QueryResponse qr = new QueryResponse();
		
		// paraméterek beállítása
		String[] in_entityids = (String[])ht.get("entityids");
		
		try{
			// ellenőrzés
			if (in_entityids == null) throw new Exception("empty_parameter");

			// tranzakció kezdese
			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			// STK_PGR_I insert
			long ret;
			ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret !=-1){
				qr.setSuccess(true);
			}else{
				throw new Exception("msg_dbopfailed");
			}
			
			c.commit();

		}catch (Exception e){
			sc.log("error",e);
			try{
				c.rollback();
			}catch (java.sql.SQLException e1){
			
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}
	
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Group attribute adatainak lekérdezése
	* entity: Entitás neve, amelyikhez az attach-olja az attribute-ot
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grgetattrdata(Connection c, Hashtable ht, String sqltxt, String entity)
	{
		QueryResponse qr = new QueryResponse();

		// paraméterek initsializálása
		String out_attrtype	= null;
		String out_groupid		= null;
		String out_icon			= null;
		String out_isaddress	= null;
		String out_name			= null;
		String out_note		= null;
		String in_attrid		= (String)ht.get("attrid");
		
		String out_typename	= null;
		String out_attr_validfn = null;
		String out_attr_validfnp = null;
		
		String out_dictname = null;

		try{
			// ellenörzés
			if (in_attrid == null) throw new Exception("empty_parameter");

			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			Hashtable res;
			res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));

			out_name = res.get("name").toString();
			out_groupid = res.get("id_g").toString();
			out_note = res.get("cmt").toString();
			out_attrtype = res.get("ty").toString();
			out_icon = res.get("icon").toString();

			out_typename = res.get("typename") == null ? "" : res.get("typename").toString();
			out_attr_validfn = res.get("attr_validfn") == null ? "" : res.get("attr_validfn").toString();
			out_attr_validfnp = res.get("attr_validfnp") == null ? "" : res.get("attr_validfnp").toString();

			out_dictname = res.get("dictname") == null ? "" : res.get("dictname").toString();
		
			qr.addElement("attrtype",out_attrtype);
			qr.addElement("groupid",out_groupid);
			qr.addElement("icon",out_icon);
			qr.addElement("name",out_name);
			qr.addElement("note",out_note);

			qr.addElement("typename", out_typename);
			qr.addElement("attr_validfn", out_attr_validfn);
			qr.addElement("attr_validfnp", out_attr_validfnp);

			qr.addElement("dictname", out_dictname);

			// Ha az entitás a partner
			if(entity.compareTo("partner") == 0){
				out_isaddress = res.get("iad").toString();
				qr.addElement("isaddress",out_isaddress);
			}
		
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}
	
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Group attribute-ok listázása
	* title_header: Tábla oszlopainak a nevei
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grgetattrlist(Connection c, Hashtable ht, String sqltxt, String title_header)
	{

		QueryResponse qr = new QueryResponse();

		// paraméterek inicializálása
		DefaultTableModel out_dtm = null;
		String in_groupid		= (String)ht.get("groupid");

		try{
			// ellenőrzés
			if (in_groupid == null) throw new Exception("empty_parameter");

			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title_header);
			qr.addElement("dtm",out_dtm);

		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}
	
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Group adatainak lekérdezése
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grgetgroupdata(Connection c, Hashtable ht, String sqltxt)
	{
		QueryResponse qr = new QueryResponse();

		// paraméterek inicializálása
		String out_icon		= null;
		String out_name		= null;
		String out_note		= null;
		String in_groupid      = (String)ht.get("groupid");

		try{
			// ellenörzés
			if (in_groupid == null) throw new Exception("empty_parameter");

			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			Hashtable res;
			res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
		
			out_name = res.get("name").toString();
			out_note = res.get("note").toString();
			out_icon = res.get("icon").toString();
		
			qr.addElement("icon",out_icon);
			qr.addElement("name",out_name);
			qr.addElement("note",out_note);

		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}


	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Csoporthoz nem kapcsolt entitások lekérdezése
	* title_header: Tábla oszlopainak a nevei
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grgetnogrouplist(Connection c, Hashtable ht, String sqltxt, String title_header)
	{

		QueryResponse qr = new QueryResponse();

		// paraméterek inicializálása
		DefaultTableModel out_dtm = null;
		
		try{
			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title_header);
			qr.addElement("dtm",out_dtm);
		
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}


	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Group fa lekérdezése
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grgettree(Connection c, Hashtable ht, String sqltxt)
	{
		QueryResponse qr = new QueryResponse();

		// paraméterek inicializálása
		DefaultTableModel out_dtm = null;
		String in_groupid		= (String)ht.get("groupid");

		try{
			// ellenőrzés
			if (in_groupid == null) throw new Exception("empty_parameter");

			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(sqltxt,ht));
			qr.addElement("dtm",out_dtm);
		
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}


	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL SELECT, Más entitások listázása (pl.: kikereséshez)
	* title_header: Tábla oszlopainak a nevei
	* 
	* Nem-csak egy entitás attribute-jait lehet tárolni egy csoporthoz, hanem mást néhányét is. Pl.: Partner csak address csoport
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grotherentitylist(Connection c, Hashtable ht, String sqltxt, String title_header)
	{
		QueryResponse qr = new QueryResponse();

		// paraméterek beállítása
		DefaultTableModel out_dtm = null;
		String in_groupid		= (String)ht.get("groupid");

		try{
			// ellenőrzés
			if (in_groupid == null) throw new Exception("empty_parameter");
	
			// select kezdése
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title_header);
			qr.addElement("dtm",out_dtm);
		
		}catch (Exception e){
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}


	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL UPDATE, Group mozgatása
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse stk_grregroup(Connection c, Hashtable ht, String sqltxt)
	{
		QueryResponse qr = new QueryResponse();
		
		int ret;

		// paraméterek beállítása
		String[] in_entityids = (String[]) ht.get("entityids");

		try{
			// ellenőrzés
			if (in_entityids == null) throw new Exception("empty_parameter");

			// systemdate beállítás
			String systemdate = getsysdate((String)ht.get("lang"));
			if(systemdate == null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			// tranzakció kezdése
			c.setAutoCommit(false);

			// UPDATE STK_GR
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
			if(ret > 0){
				qr.setSuccess(true);
			}else{
				throw new Exception("msg_dbopfailed");
			}

			c.commit();

		}catch (Exception e){
			sc.log("error",e);
			try{
				c.rollback();
			}catch (java.sql.SQLException e1){
			
			}
			qr.setJavaMsg(e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;	
	}
	
	
	/**
	* SQLTEXT paraméterek
	* bl_stk_services
	* 
	* sqltxt: SQL UPDATE, Partner group modosítása
	* sqltxt_2: SQL UPDATE, Partner group icon modosítása
	* sqltxt_3: SQL UPDATE, Partner group attribute-jainak a módosítása
	* sqltxt_4: SQL UPDATE, Partner group attribute értékeinek modosítása
	* sqltxt_5: SQL UPDATE, Partner group attribute-jai értékeinek a kapcsolásai
	* pars: a futtatáshoz szükséges request paraméterek
	* 		amiket ellenőriz, hogy nincsenek-e beállítva, üres paraméterek
	*
	* c: kapcsolat
	* ht: request paraméterek Hashtable-je
	* 
	*/
	public QueryResponse drop_stk_pgroup(Connection c,  Hashtable ht){
		return drop_stk_group_attr(c, ht,
				"UPDATE {session_schema}.STK_PGR SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), IV = 0 WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}",
				"UPDATE {session_schema}.STK_PGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), IV = 0 WHERE IV = 1 AND ID = {groupid}",
				"UPDATE {session_schema}.STK_PGR_A SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid}",
				"UPDATE {session_schema}.STK_PGR_AV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_A IN (SELECT ID FROM {session_schema}.STK_PGR_A WHERE ID_G = {groupid} AND IV=1)",
				"UPDATE {session_schema}.STK_PGR_A_IDV SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_G = {groupid}",
				new String[] {"groupid","group_lastmd"});
		
	}
	
}
