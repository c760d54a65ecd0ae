package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services {

	static prov_Logger sc;

    /**
     * matter archive undo
     *
     * PARAMETER/KEY	TYPE	DIR	DESC
     * matterid	INT	IN	matterid
     * mattersid	INT	IN	mattersid
     *
     * @param c
     * @param ht
     * @return
     */
	public QueryResponse matter_archive_reset(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String[] par = {"matterid", "mattersid"};
		String txt_entity_archive_reset = "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD=NULL, IV=1 WHERE SID={mattersid} AND IV=0 AND id={matterid}";
		String txt_attrval_drop = "UPDATE {session_schema}.STK_MGR_AV SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_E={matterid} AND IV=0 AND SID_E={mattersid}";
		String txt_attridval_drop = "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=NULL,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD=NULL,IV=1 WHERE ID_E={matterid} AND IV=0 AND SID_E={mattersid}";

		try {
			for (int i=0;i<par.length;i++)
				if (ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) (ht.get("session_sessionid")));
			String systemdate = getsysdate((String) ht.get("lang"));
			if (systemdate == null) {
				systemdate = new String("NOW()");
			}
			ht.put("systemdate", systemdate);

			int iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_entity_archive_reset, ht));
			if (iret <= 0) throw new Exception("msg_data_changed");

			iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attrval_drop, ht));
			if (iret < 0) throw new Exception("msg_dbopfailed");
			else qr.setSuccess(true);

			iret = SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attridval_drop, ht));
			if (iret < 0) throw new Exception("msg_dbopfailed");
			else qr.setSuccess(true);

			c.commit();
		} catch (Exception e) {
			qr.setMsg(e.getMessage() == null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1) {
			}
		}
        return qr;
	}

    /**
     * runs the given drop statements in one transaction; the address drop only if it is given
     *
     * @param c
     * @param ht
     * @param txt_entity_drop
     * @param txt_address_drop
     * @param txt_attrval_drop
     * @param txt_attridval_drop
     * @param par required keys of ht
     * @return
     */
    public static QueryResponse drop_stk_entity(Connection c,Hashtable ht,String txt_entity_drop,String txt_address_drop,String txt_attrval_drop,String txt_attridval_drop,String[] par) {
		QueryResponse qr=new QueryResponse();
		try {
			for (int i=0;i<par.length;i++)
				if (ht.get(par[i])==null) throw new Exception("empty_parameter" + par[i]);

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) (ht.get("session_sessionid")));
			String systemdate=getsysdate((String)ht.get("lang"));
			if (systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate",systemdate);

			int iret=SQLE.executeUpdate(dbl_sqltxt.decoder(txt_entity_drop,ht));
			if (iret<=0) throw new Exception("msg_data_changed");

			if (txt_address_drop!=null){
			    iret=SQLE.executeUpdate(dbl_sqltxt.decoder(txt_address_drop,ht));
			    if (iret<0) throw new Exception("msg_dbopfailed");
			    else qr.setSuccess(true);
			}

			iret=SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attrval_drop,ht));
			if (iret<0) throw new Exception("msg_dbopfailed");
			else qr.setSuccess(true);

			iret=SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attridval_drop,ht));
			if (iret<0) throw new Exception("msg_dbopfailed");
			else qr.setSuccess(true);

			c.commit();
		} catch (Exception e) {
		    qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
		    qr.setSuccess(false);
		    qr.setStatus("4");
			try{c.rollback();}catch (Exception e1){};
		}
		return qr;
    }

    /**
     *
     * @param c
     * @param ht
     * @param taxnumber_attrid adószám tulajdonság azonosítója
     * @param taxnumber
     * @param partnersid partner azonosítója, ez kimarad az ellenőrzésből (-1: egyik sem)
     * @return létezik-e ez az adószám /adóazonosító?
     */
    public static boolean isTaxnumberExists(Connection c, Hashtable ht, String taxnumber_attrid, String taxnumber, String partnersid) {
    	boolean ret=false;
    	dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    	//adatok összegyűjtése
		Hashtable parht=new Hashtable();
		bl_stk_services.storeSessionParam(ht, parht);

		parht.put("partnersid", partnersid);
		parht.put("taxattrid", taxnumber_attrid);

		String lang = (String) ht.get("lang");
		String tax_minlen =bl_law_mainservices.getparam_value(c,lang, "PAR_STK_TAXNUMBER_LENGTH");
		parht.put("taxminlen", tax_minlen);

		parht.put("taxnumber", taxnumber);

		//adószám duplázás (partner_taxprop)
		String sametaxnumber_count = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(ID) AS VARCHAR) FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E<>{partnersid} AND SUBSTRING(VAL,1,{taxminlen})=SUBSTRING('{taxnumber}',1,{taxminlen}) AND ID_A={taxattrid}", parht));

		if (sametaxnumber_count.compareTo("0")!=0)
			return true;

    	return ret;
    }

	/**
	 * új partner létrehozása, megadott adószám esetén az adószám tulajdonsággal együtt
	 *
	 * PARAMETER/KEY	TYPE	DIR	DESC
	 *taxnumber	STR	IN	adószám (opcionális)
	 *newid	INT	OUT	ID
	 * @param c
	 * @param ht
	 * @return
	 */
	public static QueryResponse new_stk_partner(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String txt_new_prop = null;
		String lang = (String) ht.get("lang");

		try {
			String taxnumber = (String) ht.get("taxnumber");
			if (taxnumber!=null)
				taxnumber=taxnumber.trim();

			if (taxnumber!=null && taxnumber.length()>0) {
				//adószám tulajdonság, alapértelmezett érték: 1
				//minimális hossz ellenőrzés
				String tax_attrid =bl_law_mainservices.getparam_value(c,lang, "PAR_PARTNER_TAXPROP");
				if (tax_attrid==null) tax_attrid="1";

				String tax_minlen =bl_law_mainservices.getparam_value(c,lang, "PAR_STK_TAXNUMBER_LENGTH");
				int iTaxMinLen=Integer.valueOf(tax_minlen);

				if (taxnumber.length()<iTaxMinLen) throw new Exception("stk_taxnumber_error");

				//adószám duplázás (partner_taxprop)
				if (isTaxnumberExists(c, ht, tax_attrid, taxnumber,"-1")) throw new Exception("stk_taxnumber_exists");

				txt_new_prop = "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)"
						+ " VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)";

				ht.put("attrid", tax_attrid);
				ht.put("attrvalue", ht.get("taxnumber"));
				ht.put("attrnote","");
				ht.put("addressid", "-1");
			}

			//fid
			if (ht.get("fid")==null) ht.put("fid", "NULL");

			return new_stk_entity(c, ht, "INSERT INTO STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,SID_P,ID_PAD,CD)"
					+ " VALUES (GEN_ID({session_schema}.S_STK_P),'{stkpartner_frm_name}','{stkpartner_frm_note}','{stkpartner_frm_icon}',{session_userid},{session_userid},NULL,"
					+ "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,GEN_ID({session_schema}.S_STK_P),'{search_name}',{isperson},{firmsid},{firmaddressid},"
					+ "CASE WHEN {fid} IS NOT NULL THEN '{fid}' ELSE 'GEN_ID({session_schema}.S_STK_P)' END)",
					"INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) SELECT nextval('{session_schema}.S_STK_PGR_I'),ID AS ID_G,{session_userid},NULL,"
					+ "to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sid} FROM {session_schema}.STK_PGR WHERE IV=1 AND IP=2", 
					new String[] {"stkpartner_frm_note","stkpartner_frm_icon","stkpartner_frm_name","search_name"}, txt_new_prop);
		} catch (Exception e) {
			try {c.rollback();} catch (SQLException e1) {}

			prov_Logger.log("stk_new_matter error:", e);
			qr.setMsg(e.getMessage() != null?e.getMessage():e.toString());
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * új tétel létrehozása, majd a jelzők szerinti tételcsoportokba sorolása külön tranzakcióban
	 *
	 * PARAMETER/KEY	TYPE	DIR	DESC
	 * cikkszam	STR	IN	cikkszám, ha nincs cikkszám csoport használat
	 * cikkszamcsop	STR	IN	cikkszám csoport, ez alapján generált cikkszám
	 * newid	INT	OUT	new matterid (db)
	 * lastmd	STR	OUT	system date
	 * @param connection
	 * @param ht
	 * @return
	 */
	public static QueryResponse new_stk_matter(Connection connection, Hashtable ht){
	    QueryResponse qr=new QueryResponse();
	    boolean iskiszgongy=false; dbl_sqlexecute SQLE=new dbl_sqlexecute(connection);

	    if (ht.get("fid")==null) ht.put("fid", "NULL");
	    String par[]={"stkpartner_frm_name","stkpartner_frm_note","stkpartner_frm_icon","mennyisegi_egys","kornyezetv","vtsz","tax","fid"};

	    String out_newid; String systemdate;
	    try {
	    	if (par!=null) for (int i=0;i<par.length;i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter");
		    connection.setAutoCommit(false);

		    SQLE.setSessionid((String) ht.get("session_sessionid"));
		    String lang=(String)ht.get("lang");

		    //set system date
		    systemdate=getsysdate((String)ht.get("lang"));
		    if (systemdate==null) systemdate=new String("NOW()");

		    //cikkszam, cikkszamcsop
			String iscikkszcsop=bl_law_mainservices.getparam_value(connection,lang, "PAR_STK_MATTERCODEGROUP_USAGE");
			if (iscikkszcsop!=null && "1".equals(iscikkszcsop)) {
			    String cikkszamcsop=(String) ht.get("cikkszamcsop");
				HashSet<String> cikkcsopSet = new HashSet<String>(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"
						,"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "R", "S", "T", "U", "V", "X", "Y", "Z"));
			    if (cikkszamcsop==null || "".equals(cikkszamcsop)) throw new Exception("empty_parameter cikkszamcsop");
			    if (!cikkcsopSet.contains(cikkszamcsop)) throw new Exception("empty_parameter cikkszamcsop");

			    long ret=SQLE.generateId("S_STK_MATTER_CD_"+cikkszamcsop);
			    if (ret<0) throw new Exception("msg_dbopfailed");

			    String next_cikkszam_index = String.valueOf(ret);
				ht.put("next_cikkszam_index", next_cikkszam_index);
			    
				String cikkszam = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(
						"SELECT N as cikkszam FROM STK_MCD WHERE ID={next_cikkszam_index}", ht)
					);
				
				ht.put("cikkszam", cikkszamcsop+cikkszam);
			}
			else {
				if (ht.get("cikkszam")==null) {
					throw new Exception("empty_parameter cikkszam");
				}
			}

		    //generálás
		    qr=new_stk_entity(connection,ht,"INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX)"
		    	+ " VALUES (GEN_ID({session_schema}.S_STK_M),'{stkpartner_frm_name}','{stkpartner_frm_note}','{stkpartner_frm_icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,GEN_ID({session_schema}.S_STK_M),'{search_name}',CASE WHEN '{cikkszam}'='NULL' OR '{cikkszam}'='' THEN NULL ELSE '{cikkszam}' END,{mennyisegi_egys},{kornyezetv},{vtsz},{tax})",
		    	"INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) SELECT nextval('{session_schema}.S_STK_MGR_I'),ID AS ID_G,{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sid} FROM {session_schema}.STK_MGR WHERE IV=1 AND IP=2",
		    	new String[] {"stkpartner_frm_note","stkpartner_frm_icon","stkpartner_frm_name","cikkszam","mennyisegi_egys","vtsz","kornyezetv","tax","search_name"}, null);
		    if (!qr.isSuccess()) return qr;

		    out_newid=(String)qr.getHt().get("newid");
		    if (qr.getStatus().compareTo("0")!=0) {
		    	if (qr.getMsg().compareTo("msg_already_fidexists")==0) qr.setMsg("msg_already_exists");
		    	return qr;
		    }
		    //lehetséges problémák vizsgálata:
		    if (qr.getHt()==null || qr.getHt().get("newid")==null) throw new Exception("msg_dbopfailed");

			qr=new QueryResponse();//cleared
			//transaction break
		    connection.commit();
	    } catch (Exception e) {
		try {connection.rollback();} catch (SQLException e1){}

		prov_Logger.log("stk_new_matter error:",e);
	    qr.setMsg(e.getMessage() != null?e.getMessage():e.toString());
	    qr.setStatus("4");
		return qr;
	    }//try

	    //csoportosítás
	    try {
	    	connection.setAutoCommit(false);

			ht.put("mattersid", out_newid);
			ht.put("matterid", out_newid);

			Vector mgr_v=new Vector();
			mgr_v.addElement(new String[]{"isalapa"     ,"alapa_mattergroup"});
			mgr_v.addElement(new String[]{"istermek"    ,"product_mattergroup"});
			mgr_v.addElement(new String[]{"iskisz"      ,"kiszerelo_mattergroup"});
			mgr_v.addElement(new String[]{"isgongy"     ,"gongy_mattergroup"});
			mgr_v.addElement(new String[]{"isstoreable" ,"store_mattergroup"});
			mgr_v.addElement(new String[]{"isware"      ,"ware_mattergroup"});

			//matter group link
			for (int i=0;i<mgr_v.size();i++) {
			    if (ht.get(((String[])mgr_v.elementAt(i))[0])!=null) {
					ht.put("groupidc", ((String[])mgr_v.elementAt(i))[1]);
					long ret=SQLE.executeInsert(dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
							+ "SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} FROM {session_schema}.STK_MGR A "
							+ "JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1",ht));

					//kisz vagy gongy esetén a kiszgongy csoportba is, csak egyszer
					if (ret!=-1 && (
						((String[])mgr_v.elementAt(i))[0].compareTo("iskisz")==0 ||
						((String[])mgr_v.elementAt(i))[0].compareTo("isgongy")==0
					) && !iskiszgongy) {
					    ht.put("groupidc", "kiszgongy_mattergroup");
					    ret=SQLE.executeInsert(dbl_sqltxt.decoder(
		    				"INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
		    				+ "SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} FROM {session_schema}.STK_MGR A "
		    				+ "JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1",ht));
		    			if (ret!=-1)  iskiszgongy=true;
					}
			    }//if
			}//for

			//ha nem raktározható, akkor a költség csoportba
			if (ht.get("isstoreable")==null) {
		    	ht.put("groupidc", "cost_mattergroup");
				SQLE.executeInsert(dbl_sqltxt.decoder(
					"INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) "
					+ "SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} FROM {session_schema}.STK_MGR A "
					+ "JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1",ht));
			}

		    //data fill
			qr.addElement("newid", out_newid);
			qr.addElement("lastmd", systemdate);

			qr.setStatus("0");
			connection.commit();
	    } catch (Exception e) {
	     	prov_Logger.log("stk_new_matter error:",e);
	    	try {connection.rollback();} catch (SQLException e1){}

	    	qr.setMsg(e.getMessage() != null?e.getMessage():e.toString());
	    	qr.setStatus("4");
	    }

	return qr;
	}

	/**
	 * új entitás létrehozása, alapértelmezett csoportba sorolása és opcionálisan egy tulajdonság rögzítése
	 *
	 * PARAMETER/KEY	TYPE	DIR	DESC
	 * newid	INT	OUT	
	 * newmd	STR	OUT	
	 * 
	 * @param c kapcsolat
	 * @param ht paraméterek
	 * @param txt_new_entity futtatandó SQL: létrehozás
	 * @param txt_attach_defgroup futtatandó SQL: csoportosítás, {sid} az új azonosító
	 * @param par ht-ban kötelező kulcsok
	 * @param txt_new_prop futtatandó SQL: tulajdonság, csak ha attrvalue nem üres és nem NULL
	 * @return
	 */
	public static QueryResponse new_stk_entity(Connection c, Hashtable ht, String txt_new_entity, String txt_attach_defgroup, String[] par, String txt_new_prop) {
		QueryResponse qr=new QueryResponse();
		String out_newid=null;

		try {
			for (int i=0;i<par.length;i++)
				if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) (ht.get("session_sessionid")));

			String systemdate=getsysdate((String)ht.get("lang"));
			if (systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate",systemdate);

			// entity
			long ret=SQLE.executeInsertUnique(dbl_sqltxt.decoder(txt_new_entity,ht));
			if (ret==-1||ret==-2){
			    if (ret==-2) qr.setMsg("msg_already_fidexists");
			    else qr.setMsg("msg_dbopfailed");
			    qr.setSuccess(false);
			    qr.setStatus("4");
			    c.rollback();
			    return qr;
			} else qr.setSuccess(true);

			out_newid=String.valueOf(ret);
			ht.put("sid",out_newid);
			qr.addElement("newid",out_newid);
			qr.addElement("newmd",systemdate);

			//assignment to default group
			int iret=SQLE.executeUpdate(dbl_sqltxt.decoder(txt_attach_defgroup,ht));
			if (iret<0){
			    qr.setMsg("msg_dbopfailed");
			    qr.setSuccess(false);
			    qr.setStatus("4");
			    c.rollback();
			    return qr;
			} else qr.setSuccess(true);

			//property ha kell
			if (txt_new_prop!=null) {
			    if (ht.get("attrvalue")!=null && ht.get("attrvalue").toString().trim().compareTo("")!=0 && ht.get("attrvalue").toString().trim().compareTo("NULL")!=0){
			    	ht.put("newentityid", out_newid);
					ht.put("partnersid", out_newid);

					ret=SQLE.executeInsert(dbl_sqltxt.decoder(txt_new_prop,ht));
					if (ret==-1){
					    qr.setMsg("msg_dbopfailed");
					    qr.setSuccess(false);
					    qr.setStatus("4");
					    c.rollback();
					    return qr;
					} else qr.setSuccess(true);
			    }
			}

			c.commit();
		} catch (Exception e) {
		    qr.setJavaMsg(e.getMessage());
		    qr.setSuccess(false);
		    qr.setStatus("4");
			try{c.rollback();}catch (Exception e1){};
		}
		return qr;
	}

	public static String get_firmname(Connection c, Hashtable ht) {
		try {
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			String firmname=(String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_P WHERE IV=1 AND SID=1", ht));
			return firmname;
		} catch (Exception e) {
			return "";
		}
	}

}
