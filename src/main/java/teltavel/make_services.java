package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.table.DefaultTableModel;
import tools.Tools;
import java.util.Enumeration;
import datastore.make_atfejtes;
import java.io.File;
import reports.Bizonylat_atf;
import datastore.make_gyartas;
import datastore.make_list_row;
import datastore.make_makingsheet_row;
import reports.GyartasiLap;

public class make_services {

	static prov_Logger sc;

	
	//==================================================================================
	public String getsysdate(String lang) {	 return DateTimeUtility.getSysTime(lang); }
	//==================================================================================
	private String[] getsysdatearray() {

		String year,month,day,hour,minute,second;                                       //aktuális dátumok
		try {
			Calendar cl = Calendar.getInstance();
			year	= new String(String.valueOf(cl.get(Calendar.YEAR)));
			month	= new String(String.valueOf(cl.get(Calendar.MONTH)+1));
			day		= new String(String.valueOf(cl.get(Calendar.DATE)));
			hour	= new String(String.valueOf(cl.get(Calendar.HOUR_OF_DAY)));
			minute	= new String(String.valueOf(cl.get(Calendar.MINUTE)));
			second	= new String(String.valueOf(cl.get(Calendar.SECOND)));
		}
		catch(Exception e) {sc.log("getsysdate hiba:",e);return null;}

		String[] sysdate_a = {year, month, day, hour, minute, second};
			return sysdate_a;
	}//getsysdatearray
	//==================================================================================
	private static void storeSessionParam(Hashtable source, Hashtable dest) {
		// kulcs - érték párok: session_userid, session_sessionid, lang,
		// session_schema, newmoddate, systemdate, dateformat, timeformat
		if (source.containsKey("session_userid")) {
			dest.put("session_userid", source.get("session_userid"));
		}
		if (source.containsKey("session_sessionid")) {
			dest.put("session_sessionid", source.get("session_sessionid"));
		}
				
		if (source.containsKey("lang")) {
			dest.put("lang", source.get("lang"));
		}
		if (source.containsKey("session_schema")) {
			dest.put("session_schema", source.get("session_schema"));
		}
		if (source.containsKey("newmoddate")) {
			dest.put("newmoddate", source.get("newmoddate"));
		}
		if (source.containsKey("systemdate")) {
			dest.put("systemdate", source.get("systemdate"));
		}
		if (source.containsKey("dateformat")) {
			dest.put("dateformat", source.get("dateformat"));
		}
		if (source.containsKey("timeformat")) {
			dest.put("timeformat", source.get("timeformat"));
		}
	} // storeSessionParam
	//==================================================================================
	public QueryResponse getibcmattersid(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			Hashtable paramht = new Hashtable();
			storeSessionParam(ht, paramht);
			paramht.put("idc", "PAR_STK_MATTERGROUP_IBCHORDO");
			String ibcmattergroup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			ht.put("ibcmattergroup_id",	ibcmattergroup_id);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String sql="SELECT CAST(SID AS VARCHAR) AS ID FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={ibcmattergroup_id})";
			Vector v_ibc = SQLE.executeQuery_col(dbl_sqltxt.decoder(sql,ht));
			
			qr.addElement("v_ibc", v_ibc);
		}


		catch (Exception e) {
			sc.log("error",e);
			qr = new QueryResponse();
			qr.setJavaMsg(e.getMessage() != null ? e.getMessage():e.toString());
			qr.setSuccess(false);
			qr.setStatus("4");
			}
		return qr;
	}//getibcmattersid
	
	
	
	//==================================================================================
	public QueryResponse atfejtes_new_changepack(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();

		String[] par = new String[] { "id",
				"atfejtes_date",
				"orig_netto",
				"orig_pack",
				"orig_pack_idc",
				"orig_pack_sid",
				"matter",
				"matter_sid",
				"newpack_sid",
				"new_cimke_id",
				"new_netto",
				"new_pack",
				"new_pack_darab",
				"sarzsszam",
				"store_id", "sarzsszam", "new_cimke",
				"id_user_atfejto", "user_atfejto",
				"id_user_atfkonyvel", "user_atfkonyvelo",
				"new_packidc", "orig_pack_netto", "note", "empty_pack_netto" };

		sc.log("ht=" + ht);
		String msg = "";
		try {

			if (par != null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i]) == null) {
						throw new Exception("empty_parameter " + par[i]);
					}
				}
			} 
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			String sql_update = "UPDATE {session_schema}.MAKE_ATF SET D_ATF = to_timestamp('{atfejtes_date}','{dateformat}' ),"
					+ "NEWPCK_SID = {newpack_sid},NEW_PCK = '{new_pack}',NEW_LBL_REG_ID = {new_cimke_id},NEW_NET = {new_netto},NEW_PCK_DB = {new_pack_darab},"
					+ "ORIG_PCK_IDC='{orig_pack_idc}',"
					+ "CMT = '{note}',"
					+ "MD = to_timestamp('{systemdate}','{timeformat}'),"
					+ "ID_UM = {session_userid} WHERE IV = 1 AND ID = {id}";

			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_update, ht));
			if (ret < 0) throw new Exception("msg_dbopfailed");
			qr.addElement("md", ht.get("systemdate"));
			c.commit();

			qr = atfejtes_check(c, ht);

			if (qr.isSuccess() == false)
				return qr;

			if (qr.getHt() == null)
				throw new Exception("msg_dbopfailed");

			msg = (String) qr.getHt().get("msg");

			if (msg != null && msg.trim().length() != 0)
				throw new Exception(msg);

			Vector values = new Vector();
			Hashtable paramht = new Hashtable();
			storeSessionParam(ht, paramht);
			paramht.put("idc", "PAR_STO_KISZERELOTER_STOREID");
			String kiszereloterraktar_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			ht.put("kiszereloter_store_id",	kiszereloterraktar_id);

			paramht.put("idc", "PAR_STO_KISZERELOANYAGOK_STOREID");
			String ureskiszraktarak_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			ht.put("ureskiszraktarak_id", ureskiszraktarak_id);

			paramht.put("idc", "PAR_STO_HASZNALTGONGOLEGEK_STOREID");
			String hasznaltkiszraktarak_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			ht.put("hasznaltkiszraktarak_id", hasznaltkiszraktarak_id);
			String pack_kiurult_darab = (String) ht.get("empty_pack_netto");
			pack_kiurult_darab = pack_kiurult_darab == null ? "0" : pack_kiurult_darab;
			String orig_pack_idc = ((String) ht.get("orig_pack_idc")).trim();
			String orig_pack_netto = (String) ht.get("orig_pack_netto");


			//EGY SZÁLAS VERZIÓ
			if (orig_pack_idc.length() != 0) {
				qr = atfejtes_new_changepack_one(c, ht);
			}
			//több szálas
			else {
				qr = atfejtes_new_changepack_multi(c, ht);
			}
			
			
		} //try

		catch (Exception e) {
			sc.log("error",e);
			qr = new QueryResponse();
			qr.setJavaMsg(e.getMessage() != null ?  e.getMessage():e.toString());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}//atfejtes_new_changepack

	//=====================================================================================
	

        private QueryResponse atfejtes_new_changepack_one(Connection c,Hashtable ht) {

                QueryResponse qr=new QueryResponse();
                String id=null;
                String pack_kiurult_darab=null;
                String orig_pack_idc=null;
                Hashtable langht=null;
                ResultSet rs=null;
                BigDecimal bdDiff=null;
                bl_sto_services stosrv=new bl_sto_services();
                boolean iskiurult=false;
                String storemove_idlist="";
                String storemove_nrlist="";

                try {

                     /*** 16    poz korrigálás ****/
                     /*** 6     neg korrigálás ***/


                     String id_mn_anyagkivet="19";
                     String id_mn_regikiszbevet="22";
                     String id_mn_regianyagbevet="20";
                     String id_mn_ujkiszkivet="23";
                     String id_mn_pozkorr="16";
                     String id_mn_negkorr="6";


                     String mf_id_anyagkivet=null;
                     String mf_id_regikiszbevet=null;
                     String mf_id_regianyagbevet=null;
                     String mf_id_ujkiszkivet=null;
                     String mf_id_pozkorr=null;
                     String mf_id_negkorr=null;


                    String kiszereloter_store_id=(String)ht.get("kiszereloter_store_id");
                    String hasznaltgongy_store_id=(String)ht.get("hasznaltkiszraktarak_id");
                    String kiszereloanyag_store_id=(String)ht.get("ureskiszraktarak_id");
                    String empty_pack_netto=(String)ht.get("empty_pack_netto");
                    int iempty_pack_netto=Integer.valueOf(empty_pack_netto).intValue();
                    String new_packnetto=(String)ht.get("new_pack_darab");


                     dbl_sqlexecute SQLE=new dbl_sqlexecute(c);

                     ht.put("atf_store_id", kiszereloter_store_id);

                     /*** Az atfejtési terület raktáron levő anyag és kiszerelés nettó összege ****/
                     Hashtable orignettodataht=SQLE.executeQuery_row(dbl_sqltxt.
                          decoder("SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,"+
                                  "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto "+
                         " from STO_ST ST JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "+
                         "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN "+
                         "(SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "+
                         "AND ST.ID_S={atf_store_id} "+
                         "ORDER BY 1 DESC",ht));

                    if (orignettodataht==null) throw new Exception("msg_no_data");

                     Hashtable origmatterdataht=SQLE.executeQuery_row(dbl_sqltxt.
                         decoder("SELECT COALESCE(CAST(ST.ID AS VARCHAR),'NULL') AS stockid,"+
                                 "COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS packstockid "+
                                 "from STO_ST ST LEFT JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "+
                                 "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN "+
                                 "(SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "+
                                 "AND ST.ID_S={atf_store_id} "+
                                 "GROUP BY ST.ID,PCK.ID "+
                                 "ORDER BY 1 DESC",ht));

                    if (origmatterdataht==null) throw new Exception("msg_no_data");
                    String stockid=(String)origmatterdataht.get("stockid");
                    String packstockid=(String)origmatterdataht.get("packstockid");
                    ht.put("stockid", stockid);
                    ht.put("packstockid", packstockid);
                    stosrv.keszletosszevonas(SQLE,ht);

                     orignettodataht=SQLE.executeQuery_row(dbl_sqltxt.
                          decoder("SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,"+
                                  "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto "+
                         " from STO_ST ST JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "+
                         "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 "+
                         "AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "+
                         "AND ST.ID_S={atf_store_id} "+
                         "ORDER BY 1 DESC",ht));

                    if (orignettodataht==null) throw new Exception("msg_no_data");
                     String stocknetto=(String)orignettodataht.get("netto");
                     BigDecimal bdStockNetto=new BigDecimal(stocknetto);
                     String packstocknetto=(String)orignettodataht.get("packnetto");
                     BigDecimal bdPackStockNetto=new BigDecimal(packstocknetto);
                     sc.log("bdPackStockNetto.compareTo(BigDecimal.ONE)="+bdPackStockNetto.compareTo(BigDecimal.ONE));
                     if (bdPackStockNetto.compareTo(BigDecimal.ONE)>0)throw new Exception("make_atfejtes_origpacknetto1_neq_stockpacknetto");

                    // Az atfejtettnetto értéket használjuk
                    String atfejtett_netto=(String)ht.get("new_netto");
                    BigDecimal bdAtfejtettNetto=new BigDecimal(atfejtett_netto);

                    String matterstock_id=(String)origmatterdataht.get("stockid");                 // Key a készlet tábla azonosítója az atfejtési kiegészítő adatok nélkül
                    String packstock_id=(String)origmatterdataht.get("packstockid");               // Origin csomagolási egységet is azonosító készlet azonosító

                    bdDiff=bdStockNetto.subtract(bdAtfejtettNetto);


                    c.setAutoCommit(false);
                    // A készlet mozgások fejeinek beszúrása
                    mf_id_anyagkivet=new_storemovehead(c,ht,kiszereloter_store_id,id_mn_anyagkivet);
                    if (mf_id_anyagkivet==null)throw new Exception("msg_dbopfailed");
                    storemove_idlist=mf_id_anyagkivet;

                    if (iempty_pack_netto==1) {
                      iskiurult=true;
                      if (bdDiff.compareTo(BigDecimal.ZERO)==1) {
                         mf_id_negkorr=new_storemovehead(c,ht,kiszereloter_store_id,id_mn_negkorr);
                         if (mf_id_negkorr==null)throw new Exception("msg_dbopfailed");
                         storemove_idlist+=","+mf_id_negkorr;
                      } else if (bdDiff.compareTo(BigDecimal.ZERO)==-1) {
                         mf_id_pozkorr=new_storemovehead(c,ht,kiszereloter_store_id,id_mn_pozkorr);
                         if (mf_id_pozkorr==null)throw new Exception("msg_dbopfailed");
                         storemove_idlist+=","+mf_id_pozkorr;
                      }
                      mf_id_regikiszbevet=new_storemovehead(c,ht,hasznaltgongy_store_id,id_mn_regikiszbevet);
                      if (mf_id_regikiszbevet==null)throw new Exception("msg_dbopfailed");
                      storemove_idlist+=","+mf_id_regikiszbevet;
                    } else if (bdDiff.compareTo(BigDecimal.ZERO)==-1) {
                        throw new Exception("make_atfejtes_newnetto_lt_stocknetto");
                    }
                    mf_id_ujkiszkivet=new_storemovehead(c,ht,kiszereloanyag_store_id,id_mn_ujkiszkivet);
                    if (mf_id_ujkiszkivet==null)throw new Exception("msg_dbopfailed");
                    storemove_idlist+=","+mf_id_ujkiszkivet;
                    mf_id_regianyagbevet=new_storemovehead(c,ht,kiszereloter_store_id,id_mn_regianyagbevet);
                    if (mf_id_regianyagbevet==null)throw new Exception("msg_dbopfailed");
                    storemove_idlist+=","+mf_id_regianyagbevet;

                    String mi_id_anyagkivet=null;
                    String mi_id_regikiszbevet=null;
                    String mi_id_pozkorr=null;
                    String mi_id_negkorr=null;
                    String mi_id_regianyagbevet=null;

                    // A készlet mozgás itemek beszúrása

                    mi_id_anyagkivet=new_storemoveitem(c,ht,mf_id_anyagkivet,"-1",(bdDiff.compareTo(BigDecimal.ZERO)>=0)?atfejtett_netto:stocknetto,
                    empty_pack_netto,matterstock_id,packstock_id);

                    if (mi_id_anyagkivet==null)throw new Exception("msg_dbopfailed");
                    if (iskiurult) {
                      mi_id_regikiszbevet=new_storemoveitem(c,ht,mf_id_regikiszbevet,"1",empty_pack_netto,null,packstock_id,null);
                      if (mi_id_regikiszbevet==null)throw new Exception("msg_dbopfailed");
                    }
                    if (mf_id_pozkorr!=null) {
                      mi_id_pozkorr=new_storemoveitem(c,ht,mf_id_pozkorr,"1",bdDiff.toString(),"0",matterstock_id,packstock_id);
                      if (mi_id_pozkorr==null)throw new Exception("msg_dbopfailed");
                    }
                    if (mf_id_negkorr!=null) {
                      mi_id_negkorr=new_storemoveitem(c,ht,mf_id_negkorr,"1",bdDiff.toString(),"0",matterstock_id,packstock_id);
                      if (mi_id_negkorr==null)throw new Exception("msg_dbopfailed");
                    }


                    // Az üres kiszerelés készletének megkeresése
                    String sqltext=dbl_sqltxt.decoder("SELECT CAST(ST.ID AS VARCHAR) AS stockid,"+
                             "COALESCE(CAST(ST.NET AS VARCHAR),'0') AS netto "+
                             "FROM {session_schema}.STO_ST ST "+
                             "WHERE ST.SID_M={newpack_sid} AND ((('{new_packidc}'='' OR '{new_packidc}'='NULL') AND (ST.IDC='' OR ST.IDC='NULL' OR ST.IDC IS NULL) OR '{new_packidc}'=ST.IDC)) "+
                             "AND ST.IE=0 AND ST.IV=1 "+
                             "AND ID_S={ureskiszraktarak_id} "+
                             "ORDER BY ST.NET DESC",ht);
                    sc.log("atfejtes konyveles error sqltext="+sqltext+"\n ht="+ht);

                    String ureskisz_stockid=(String)SQLE.executeQuery_value(sqltext);
                    if (ureskisz_stockid==null) throw new Exception("make_atfejtes_newpack_storedatamissing");

                    ht.put("stockid", ureskisz_stockid);
                    stosrv.keszletosszevonas_noprsid(SQLE,ht);

                    Hashtable ureskisz_storedataht=SQLE.executeQuery_row(dbl_sqltxt.
                             decoder("SELECT CAST(ST.ID AS VARCHAR) AS stockid,"+
                             "COALESCE(CAST(ST.NET AS VARCHAR),'0') AS netto "+
                             "FROM {session_schema}.STO_ST ST "+
                             "WHERE ST.SID_M={newpack_sid} AND ((('{new_packidc}'='' OR '{new_packidc}'='NULL') AND (ST.IDC='' OR ST.IDC='NULL' OR ST.IDC IS NULL) OR '{new_packidc}'=ST.IDC)) "+
                             "AND ST.IE=0 AND ST.IV=1 "+
                             "AND ID_S={ureskiszraktarak_id} "+
                             "ORDER BY ST.NET DESC",ht));
                    if (ureskisz_storedataht==null) throw new Exception("make_atfejtes_newpack_storedatamissing");
                    ureskisz_stockid=(String)ureskisz_storedataht.get("stockid");
                    String ureskisz_netto=(String)ureskisz_storedataht.get("netto");

                    BigDecimal bdNewStockPackNetto=new BigDecimal(ureskisz_netto);

                    BigDecimal bdNewPackNetto=new BigDecimal(new_packnetto);

                    // A készlet mozgás itemek beszúrása
                    mi_id_negkorr=new_storemoveitem(c,ht,mf_id_ujkiszkivet,"-1",new_packnetto,"0",ureskisz_stockid,null);
                    if (mi_id_negkorr==null)throw new Exception("msg_dbopfailed");

                    mi_id_regianyagbevet=new_storemoveitem(c,ht,mf_id_regianyagbevet,"1",atfejtett_netto,new_packnetto,matterstock_id,ureskisz_stockid);
                    if (mi_id_regianyagbevet==null)throw new Exception("msg_dbopfailed");


                    String direction="-1";
                    String ischeck="";

                    // A kiürült kiszerelés készletre vétele a használt göngyöleg raktárba
                    if (iskiurult) {
                      ischeck="1";
                      new_storestockitem(c,ht,packstock_id,null,empty_pack_netto,"0",hasznaltgongy_store_id,ischeck,"");
                    }
                    ischeck="0";

                    // Az újan beszerzett tétel készlet explicit itemként
                    String cimke=(String)ht.get("new_cimke");
                    new_storestockitem(c,ht,matterstock_id,ureskisz_stockid,atfejtett_netto,new_packnetto,kiszereloter_store_id,ischeck,cimke);

                    // Az új kiszerelés kiszedése az ürres kiszerelési csomagolási egységből
                    // Az ürres csomagoló + kiszerelő systemtermék készletének korrekciója
                    if (bdNewStockPackNetto.compareTo(bdNewPackNetto)==1) {
                      direction="-1";
                      mod_storestockitem_netto(c,ht,ureskisz_stockid, null,new_packnetto,"0",direction);
                    } else if (bdNewStockPackNetto.compareTo(bdNewPackNetto)==0) {
                      delete_storestockitem(c,ht,ureskisz_stockid, null);
                    } else throw new Exception("make_atfejtes_newpacknetto_gt_newstockpacknetto");

                    if (iskiurult) {
                       delete_storestockitem(c,ht,matterstock_id,packstock_id);
                    } else if (bdDiff.compareTo(BigDecimal.ZERO)==0) {
                       throw new Exception("make_atfejtes_newnetto_eq_stocknetto");
                    } else if (bdDiff.compareTo(BigDecimal.ZERO)==-1) {
                       throw new Exception("make_atfejtes_newnetto_lt_stocknetto");
                    } else if (bdDiff.compareTo(BigDecimal.ZERO)==1) {
                       direction="-1";
                       /*** A maradék alapanyag mennyiség késztlet korrekciója ****/
                        mod_storestockitem_netto(c,ht,matterstock_id,packstock_id,atfejtett_netto,empty_pack_netto,direction);
                    }
                    ht.put("storemove_idlist",storemove_idlist);

                     Vector v_nrlist=SQLE.executeQuery_col(dbl_sqltxt.
                         decoder("SELECT REG.{lang}||': '||(((((a.nr_y::text || '/'::text) || a.nr_c::text) || '/'::text) || a.nr::text) || '/'::text) || a.nr_d::text AS title FROM "+
	                         "{session_schema}.sto_mh a JOIN {session_schema}.STO_MN MN ON MN.ID=A.ID_MN JOIN {session_schema}.ALL_REG REG ON REG.ID=MN.ID_REG WHERE A.ID IN ({storemove_idlist}) ORDER BY A.ID", ht));
                     if (v_nrlist==null) {
                        storemove_nrlist="";
                     } else {
                       String storemovenr=null;
                       for (int i=0;i<v_nrlist.size();i++) {
                           storemovenr=(String)v_nrlist.get(i);
                           storemove_nrlist+=((storemovenr==null)?"":(storemovenr+"\n"));
                       }
                    }

                    ht.put("status_id","2");
                    String username=bl_law_mainservices.getuserpersonname((String)ht.get("session_userid"),c,ht);
                    ht.put("username",(username==null)?"":username);
                    ht.put("storemove_nrlist",storemove_nrlist);

                    c.setAutoCommit(false);

                    int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_ATF "+
                               "SET ST_ID = {status_id},ID_U_ATF_KONYV = {session_userid},U_ATFKONYV = '{username}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},"+
                               "CMT='{storemove_nrlist}' WHERE IV = 1 AND ID = {id}",ht));

                    if (ret<0) throw new Exception("msg_dbopfailed");

                    c.commit();

                } catch (Exception e) {
                    sc.log("error",e);
                try {
                    c.rollback();
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
                qr=new QueryResponse();
                qr.setJavaMsg(e.getMessage()!=null?e.getMessage():e.toString());
                qr.setSuccess(false);
                qr.setStatus("4");

                }

                return qr;
        }

         private void delete_storestockitem(Connection c, Hashtable ht, String stock_id,String packstock_id) throws Exception{
         Hashtable parht=new Hashtable();
         parht.putAll(ht);
         long ret;
         dbl_sqlexecute SQLE=new dbl_sqlexecute(c);

             if (packstock_id!=null) {

                 parht.put("stock_id",packstock_id);
                 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0", parht));
                 if (ret<0) {
                     throw new Exception("msg_dbopfailed");
                 }

             }

             parht.put("stock_id",stock_id);
             ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0", parht));
             if (ret<0) {
                 throw new Exception("msg_dbopfailed");
             }

        }

        private void mod_storestockitem_netto(Connection c,Hashtable ht, String stock_id, String packstock_id, String netto,String pack_netto,String direction) throws Exception{
                 Hashtable parht=new Hashtable();
                      parht.putAll(ht);
                 sc.log("-----------------------------------------------------------------"+" mod_storestockitem_netto --------------" +
                         " stock_id"+stock_id+" packstock_id="+packstock_id+" netto="+netto+" pack_netto="+pack_netto+" direction="+direction);
                 long ret;
                 dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
                 BigDecimal bdDirection=new BigDecimal(direction);
                 if (packstock_id!=null) {
                     BigDecimal bdNetto=new BigDecimal(pack_netto);
                     if (bdNetto.compareTo(BigDecimal.ZERO)!=0) {
                         sc.log("bdNetto="+bdNetto+" bdDirection="+bdDirection);
                         bdNetto=bdNetto.multiply(bdDirection).setScale(2, BigDecimal.ROUND_HALF_UP);
                         sc.log("bdNetto*bdDirection="+bdNetto);

                         parht.put("netto",bdNetto.toString());
                         parht.put("stock_id",packstock_id);
                         ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET+{netto},BRU=BRU+(BRU/NET*{netto}),"+
                                 "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID={stock_id} AND IV=1 AND IE=0", parht));
                         if (ret<0) {
                             throw new Exception("msg_dbopfailed");
                         }


                     }

                 }
                 BigDecimal bdNetto=new BigDecimal(netto);
                 sc.log("bdNetto="+bdNetto+" bdDirection="+bdDirection);
                 bdNetto=bdNetto.multiply(bdDirection).setScale(2, BigDecimal.ROUND_HALF_UP);
                 sc.log("bdNetto*bdDirection="+bdNetto);

                    parht.put("netto",bdNetto.toString());
                    parht.put("stock_id",stock_id);
                 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET+{netto},BRU=BRU+(BRU/NET*{netto}),"+
                         "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID={stock_id} AND IV=1 AND IE=0", parht));
                 if (ret<0) {
                     throw new Exception("msg_dbopfailed");
                 }
        }
	
	private static String sqlText(String value) {
		return (value==null) ? null : value.replace("'", "''");
	}
	
	private static String sqlNumber(String value) {
		if (value!=null) new java.math.BigDecimal(value.trim());
		return value;
	}
	
	private String new_storestockitem(Connection c, Hashtable ht, String stock_id, String packstock_id, String netto, String pack_netto, String store_id,String ischeck, String cimke) throws Exception {
		Hashtable parht=new Hashtable();
		String newpackid=null;
		parht.putAll(ht);
		parht.put("store_id",store_id);
		String isomsequence_stock_child ="GEN_ID(S_STO_ST)";
		sc.log("----------------------------------------------------------------- new_storestockitem -------------- stock_id"+stock_id+" packstock_id="+packstock_id+" netto="+pack_netto+" store_id="+store_id);
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		// the pack item is inserted first, the content item then refers to it through id_in
		if (packstock_id!=null) {
			parht.put("netto",sqlNumber(pack_netto));
			parht.put("stock_id",packstock_id);
			parht.put("ischeck","1");
			parht.put("id_in","NULL");
			parht.put("ispack","1");
			parht.put("labeltxt", "");
			
			long ret=SQLE.executeInsert(dbl_sqltxt.decoder(
					"INSERT INTO "+
					"public.sto_st(id, id_s, ql_id_reg, idc, net, bru, id_in, pr_sid, s_sid, pr, ie, ichk, id_u, id_um, id_ud, ed, md, xd, iv, "+
		            "sid_m, ty_in, id_prj, ocmt, id_o, ipck, od, id_uo, cmt, id_prji,"+
		            "t1, t2, t3, t4, t5, "+
		            "n1, n2, n3, n4, n5, "+
		            "d1, d2, d3, d4, d5) "+
					"SELECT "+isomsequence_stock_child+",{store_id}, ql_id_reg, idc, {netto}, BRU/NET*{netto}, {id_in}, pr_sid, s_sid, pr, 0, {ischeck}, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, "+  
		            "sid_m, CASE WHEN ty_in IS NULL THEN '0' ELSE TY_IN END, id_prj, ocmt, id_o, {ispack}, od, id_uo, cmt, id_prji,'{labeltxt}', "+
					"t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, d3, d4, d5 FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0",parht));
			
			if (ret<0) throw new Exception("msg_dbopfailed");
			newpackid=String.valueOf(ret);
		}
		
		parht.put("netto",sqlNumber(netto));
		parht.remove("stock_id");
		parht.put("stock_id",stock_id);
		parht.put("ischeck",ischeck);
		parht.put("id_in",((newpackid==null)?"NULL":newpackid));
		parht.put("ispack","0");
		parht.put("labeltxt",sqlText(cimke));
    
		long ret=SQLE.executeInsert(dbl_sqltxt.decoder(
				"INSERT INTO "+
				"public.sto_st(id, id_s, ql_id_reg, idc, net, bru, id_in, pr_sid, s_sid, pr, ie, ichk, id_u, id_um, id_ud, ed, md, xd, iv, "+
	            "sid_m, ty_in, id_prj, ocmt, id_o, ipck, od, id_uo, cmt, id_prji,"+
	            "t1, t2, t3, t4, t5, "+
	            "n1, n2, n3, n4, n5, "+
	            "d1, d2, d3, d4, d5) "+
				"SELECT "+isomsequence_stock_child+",{store_id}, ql_id_reg, idc, {netto}, BRU/NET*{netto}, {id_in}, pr_sid, s_sid, pr, 0, {ischeck}, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, "+  
	            "sid_m, CASE WHEN ty_in IS NULL THEN '0' ELSE TY_IN END, id_prj, ocmt, id_o, {ispack}, od, id_uo, cmt, id_prji,'{labeltxt}', "+
				"t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, d3, d4, d5 FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0",parht));
		
		if (ret<0) throw new Exception("msg_dbopfailed");
		String newid=String.valueOf(ret);
		
		return newid;
		
	}
	
	private String new_storemoveitem(Connection c, Hashtable ht, String id_mh, String direction, String netto, String packnetto, String matterstock_id, String packstock_id) throws Exception {
		Hashtable parht=new Hashtable();
		String newpackid=null;
		String newid=null;
		parht.putAll(ht);
		String lang=(String)ht.get("lang");
		
			if (packstock_id!=null) {
				parht.put("netto",sqlNumber(packnetto));
	    		parht.put("stockid",packstock_id);
	    		parht.put("id_mh",id_mh);
	    		parht.put("direction",direction);
	    		parht.put("ipck","1");
	    		parht.put("id_in","NULL");
	    		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
				
		    	long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_mi(id, id_mh, id_m, sid_m, ql_id_reg, idc, net, bru, id_in, ty_con,"+
						"pr_sid, cmt, id_u, id_um, id_ud, ed, md, xd, iv, ipck, ty_in,"+
						"pr, t1, t2, t3, t4, t5, n1, n2, n3, n4, "+
						"n5, d1, d2, d3, d4, d5) "+
		            	"SELECT GEN_ID(S_STO_MI), {id_mh}, M.id, ST.sid_m, ST.ql_id_reg, ST.idc, {direction}*{netto}, ST.bru/ST.NET*{netto}, {id_in}, NULL,"+
			                  "pr_sid, ST.CMT, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, {ipck}, CASE WHEN ST.ty_in IS NULL THEN '0' ELSE ST.TY_IN END,"+
		                  "ST.pr, ST.t1, ST.t2, ST.t3, ST.t4, ST.t5, ST.n1, ST.n2, ST.n3, ST.n4, "+
		                  "ST.n5, ST.d1, ST.d2, ST.d3, ST.d4, ST.d5 FROM {session_schema}.STO_ST ST JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M AND ST.IV=1 WHERE ST.ID={stockid}",parht));
		    	
		    	if (ret<0) throw new Exception("msg_dbopfailed");
		    	newpackid=String.valueOf(ret);
			}
			if (matterstock_id!=null) {
				parht.put("netto",sqlNumber(netto));
	    		parht.put("stockid",matterstock_id);
	    		parht.put("id_mh",id_mh);
	    		parht.put("direction",direction);
	    		parht.put("ipck","0");
	    		parht.put("id_in",((newpackid==null)?"NULL":newpackid));
	    		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		
	    		long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_mi(id, id_mh, id_m, sid_m, ql_id_reg, idc, net, bru, id_in, ty_con,"+
						"pr_sid, cmt, id_u, id_um, id_ud, ed, md, xd, iv, ipck, ty_in,"+
						"pr, t1, t2, t3, t4, t5, n1, n2, n3, n4, "+
						"n5, d1, d2, d3, d4, d5) "+
		            	"SELECT GEN_ID(S_STO_MI), {id_mh}, M.id, ST.sid_m, ST.ql_id_reg, ST.idc, {direction}*{netto}, ST.bru/ST.NET*{netto}, {id_in}, NULL,"+
			                  "pr_sid, ST.CMT, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, {ipck}, CASE WHEN ST.ty_in IS NULL THEN '0' ELSE ST.TY_IN END,"+
		                  "ST.pr, ST.t1, ST.t2, ST.t3, ST.t4, ST.t5, ST.n1, ST.n2, ST.n3, ST.n4, "+
		                  "ST.n5, ST.d1, ST.d2, ST.d3, ST.d4, ST.d5 FROM {session_schema}.STO_ST ST JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M AND ST.IV=1 WHERE ST.ID={stockid}",parht));
		    	
		    	if (ret<0) throw new Exception("msg_dbopfailed");
		    	newid=String.valueOf(ret);
			}
		
		return newid;
		
	}

	
	private String new_storemovehead(Connection c, Hashtable ht, String store_id,String id_mn) throws Exception {
		Hashtable parht=new Hashtable();
		
		parht.putAll(ht);
		
		String lang=(String)ht.get("lang");
		String docyear=DateTimeUtility.getSysYear((String)ht.get("lang"),0,0,0);
		String docchar=bl_sto_services.getstorechar(c,ht,store_id);
		if (docchar==null) throw new Exception("msg_dbopfailed");
		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
 
		parht.put("multihead_frm_char",docchar);
		String docnumber=bl_sto_services.getDocNumber(c,parht,lang,SQLE);
		String docnumberdef="";
  
		parht.put("storemove_frm_store_id",store_id);
		parht.put("storemove_frm_comp_id","NULL");
		parht.put("storemove_frm_comp_sid","NULL");
		parht.put("comptype","3");
		parht.put("storemove_frm_user_id",ht.get("session_userid"));
		parht.put("storemove_frm_note",sqlText((String)ht.get("note")));
		
		parht.put("multihead_frm_nr_year",docyear);
		parht.put("multihead_frm_number",docnumber);
		parht.put("multihead_frm_status_id","1");
		parht.put("multihead_frm_numberdef",docnumberdef);
		parht.put("search_name", docyear.concat("/")
						.concat(docchar).concat("/")
						.concat(docnumber).concat("/")
						.concat(docnumberdef));

		parht.put("storemove_frm_userway_id", "NULL");
		parht.put("storemove_frm_ismovein","NULL");
		parht.put("id_correct", "NULL");
		parht.put("multihead_frm_type_id",id_mn);
		parht.put("storemove_frm_comp_address_sid","NULL");

		long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD)" +
                " VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype}," +
                "{multihead_frm_type_id},{storemove_frm_user_id},"+
                "'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year}," +
                "'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}'," +
                "{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})"
                ,parht));
		  
		if (ret<0) throw new Exception("msg_dbopfailed");
		String newid=String.valueOf(ret);
		
		
		return newid;
		
	}
    private QueryResponse atfejtes_new_changepack_multi(Connection c,  Hashtable ht) {
    	QueryResponse qr  = new QueryResponse();
    	String id           = null;    	
    	String [] par       = {"matter_sid","orig_pack_sid","newpack_sid","new_netto","new_pack_darab","empty_pack_netto"};
    	String pack_kiurult_darab = null;
    	String orig_pack_idc = null;
        Hashtable langht = null;
        ResultSet rs     = null;
        BigDecimal bdDiff=null;
        bl_sto_services stosrv = new bl_sto_services();
        boolean iselfogyott = false;
        boolean isneed_negativecorrection = false;
        boolean isneed_positivecorrection = false;
        String storemove_idlist = "";
        String storemove_nrlist = "";
    	try {

	        String id_mn_anyagkivet         ="19";
	        String id_mn_regikiszbevet      ="22";
	        String id_mn_regianyagbevet     ="20";
	        String id_mn_ujkiszkivet        ="23";
	        String id_mn_pozkorr            ="16";
	        String id_mn_negkorr            ="6";
	        
	        String mf_id_anyagkivet = null;
	        String mf_id_regikiszbevet      =null;
	        String mf_id_anyagbevetujkiszben=null;
	        String mf_id_ujkiszkivet        =null;
	        String mf_id_pozkorr            =null;
	        String mf_id_negkorr            =null;
	        
	        String kiszereloter_store_id    = (String)ht.get("kiszereloter_store_id");
	        String hasznaltgongy_store_id   = (String)ht.get("hasznaltkiszraktarak_id");
	        String kiszereloanyag_store_id  = (String)ht.get("ureskiszraktarak_id");
	        String empty_pack_netto         = (String)ht.get("empty_pack_netto");
	        String atfejtett_netto          = (String)ht.get("new_netto");
	        String new_packnetto            = (String)ht.get("new_pack_darab");
	        String matter_sid               = (String)ht.get("matter_sid");
	        String orig_pack_sid            = (String)ht.get("orig_pack_sid");
	        String newpack_sid              = (String)ht.get("newpack_sid");
	        
	        if(par!=null)
	            for(int i=0;i<par.length;i++)
	                if(ht.get(par[i])==null)
	                	throw new Exception("empty_parameter " + par[i]);

	        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	        
	        BigDecimal bdAtfejtettNetto = null;
	        BigDecimal bdEmptyPackNetto = null;
	        ht.put("atf_store_id", kiszereloter_store_id);
	        String stockid = null;
			String packstockid = null;
	        Hashtable stockmatterdataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
	        														"SELECT COALESCE(CAST(ST.ID AS VARCHAR),'NULL') AS stockid,"
	        														+ "COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS packstockid "
	        														+ "from STO_ST ST "
	        														+ "LEFT JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "
	        														+ "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 "
	        														+ "AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "
	        														+ "AND ST.ID_S={atf_store_id} "
	        														+ "GROUP BY ST.ID,PCK.ID ORDER BY 1 DESC", ht));
	        if(stockmatterdataht==null)
	        	throw new Exception("msg_no_data");
	        
        	stockid = (String)stockmatterdataht.get("stockid");
        	packstockid = (String)stockmatterdataht.get("packstockid");
	        if(stockid!=null) {
	        	 ht.put("stockid", stockid);
	        	 ht.put("packstockid",packstockid);
	        	stosrv.keszletosszevonas(SQLE, ht);
	        }
	        
	        Hashtable stocknettodataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
	        		"SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,"
	        		+ "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto "
	        		+ " from STO_ST ST "
	        		+ "JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "
	        		+ "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 "
	        		+ "AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "
	        		+ "AND ST.ID_S={atf_store_id} "
	        		+ "ORDER BY 1 DESC", ht));
	        
	        if(stocknettodataht==null || stocknettodataht.get("netto")==null  || stocknettodataht.get("packnetto")==null)
	        	throw new Exception("msg_no_data");
			
	        bdAtfejtettNetto = new BigDecimal(atfejtett_netto);
	        bdEmptyPackNetto = new BigDecimal(empty_pack_netto);
	        BigDecimal bdSumStockPackNetto = new BigDecimal((String)stocknettodataht.get("packnetto"));
	        BigDecimal bdSumStockNetto= new BigDecimal((String)stocknettodataht.get("netto"));
	        
	        
	        sc.log("bdAtfejtettNetto="+bdAtfejtettNetto+" bdSumStockNetto=" + bdSumStockNetto);
	        if(bdAtfejtettNetto.compareTo(bdSumStockNetto)>0)
	        {	sc.log("nincs elegend\u0151 bdAtfejtettNetto>bdSumStockNetto");
	        	throw new Exception("make_atf_check_err_orig_gt_stock");
	        }
	        
	        sc.log("bdEmptyPackNetto="+bdEmptyPackNetto+" bdSumStockPackNetto=" + bdSumStockPackNetto);
	        if(bdEmptyPackNetto.compareTo(bdSumStockPackNetto)>0)
	        {	sc.log("nincs elegend\u0151 bdEmptyPackNetto>bdSumStockPackNetto");
	        	throw new Exception("make_atf_check_err_orig_pack_gt_stock");
	        }
    
        	String packnettoperunit = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MAX(NET) AS VARCHAR) FROM STK_PACK WHERE SID_M={matter_sid} AND SID_PCK={newpack_sid} AND IV=1", ht)); 
        	BigDecimal bdNewPackNetto = new BigDecimal(new_packnetto);
        	BigDecimal bdPackNettoPerUnit = null;
        	try {	bdPackNettoPerUnit = new BigDecimal(packnettoperunit); }
        	catch(Exception e) { throw new Exception("make_missing_matterkg_innewpack");}
        	
        	BigDecimal bdCalculatedNewNetto =  bdPackNettoPerUnit.multiply(bdNewPackNetto);        	
        	sc.log("bdCalculatedNewNetto="+bdCalculatedNewNetto+" bdAtfejtettNetto="+bdAtfejtettNetto);
        	if(bdCalculatedNewNetto.compareTo(bdAtfejtettNetto)<0) 
        		throw new Exception("make_matterpackkg_lt_newpack");
	
			if(bdSumStockPackNetto.compareTo(bdEmptyPackNetto)==0){
				iselfogyott=true;
				if(bdAtfejtettNetto.compareTo(bdSumStockNetto)<0) //atfejtett < osszkeszlet negativ korr.
					isneed_negativecorrection=true;
			} 
			
			Vector v_stockdata = new Vector<>();
			Vector v_row = null;
			BigDecimal bdReszAtfejtendoNetto = null;
			BigDecimal bdReszPackAtfejtendoNetto = null;
			BigDecimal bdNettoInNewPack = new BigDecimal("0");
			boolean isready = false;
			ResultSet rs_stockmatterdata = SQLE.executeQuery(dbl_sqltxt.decoder(
			        		"SELECT COALESCE(CAST(ST.ID AS VARCHAR),'NULL') AS stockid,"
			        		+ "COALESCE(CAST(PCK.ID AS VARCHAR),'NULL') AS packstockid,"
			        		+ "COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,"
			        		+ "COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto "
			        		+ "from STO_ST ST "
			        		+ "LEFT JOIN STO_ST PCK ON PCK.ID=ST.ID_IN "
			        		+ "WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 "
			        		+ "AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) "
			        		+ "AND ST.ID_S={atf_store_id} "
			        		+ "GROUP BY ST.ID,PCK.ID ORDER BY 1 DESC", ht));
			if(rs_stockmatterdata==null)
				throw new Exception("msg_no_data");
			
			while(rs_stockmatterdata.next())
			{
				v_row = new Vector<>();
				stockid = rs_stockmatterdata.getString("stockid");
				packstockid = rs_stockmatterdata.getString("packstockid");
				String stocknetto = rs_stockmatterdata.getString("netto");
				String packstocknetto = rs_stockmatterdata.getString("packnetto");
				
				BigDecimal bdStockNetto = new BigDecimal(stocknetto);	
				BigDecimal bdPackStockNetto = new BigDecimal(packstocknetto);	
				
				bdDiff = bdStockNetto.subtract(bdAtfejtettNetto);
				
				if(bdStockNetto.compareTo(bdAtfejtettNetto)>=0) 
				{
					bdReszAtfejtendoNetto = bdAtfejtettNetto;
					bdAtfejtettNetto = new BigDecimal("0");

					if(bdPackStockNetto.compareTo(bdEmptyPackNetto)>0) {
						
						if(iselfogyott)
							throw new Exception("make_atfejtes_kiurult_sok_gongy_keszlet");
						bdReszPackAtfejtendoNetto = bdEmptyPackNetto;
						bdEmptyPackNetto = new BigDecimal("0");
					} 
					else if(bdPackStockNetto.compareTo(bdEmptyPackNetto)==0) {
						bdReszPackAtfejtendoNetto = bdEmptyPackNetto;
						bdEmptyPackNetto = new BigDecimal("0");
					}
					else
						throw new Exception("make_atfejtes_nincs_eleg_gongy_keszlet");
				} else {
					bdReszAtfejtendoNetto = bdStockNetto;
					bdAtfejtettNetto = bdAtfejtettNetto.subtract(bdStockNetto);
					if(bdPackStockNetto.compareTo(bdEmptyPackNetto)>0) {
						bdReszPackAtfejtendoNetto = new BigDecimal("0");
					} 
					else if(bdPackStockNetto.compareTo(bdEmptyPackNetto)==0) {
						bdReszPackAtfejtendoNetto = bdPackStockNetto;
						bdEmptyPackNetto = new BigDecimal("0");
					}
					else {
						bdReszPackAtfejtendoNetto = bdPackStockNetto;
						bdEmptyPackNetto = bdEmptyPackNetto.subtract(bdPackStockNetto);
					}

				}
					
				v_row.add(stockid);
				v_row.add(packstockid);
				v_row.add(bdStockNetto);
				v_row.add(bdPackStockNetto);
				v_row.add(bdReszAtfejtendoNetto);
				v_row.add(bdReszPackAtfejtendoNetto);
				
				v_stockdata.add(v_row);
				
				if(bdAtfejtettNetto.compareTo(BigDecimal.ZERO)==0)
					break;

			}
			
			c.setAutoCommit(false);
			//Mozgásfejek
			mf_id_anyagkivet = new_storemovehead(c, ht, kiszereloter_store_id, id_mn_anyagkivet);
			if(mf_id_anyagkivet==null)
				throw new Exception("msg_dbopfailed");
			storemove_idlist += mf_id_anyagkivet;
			
			if(iselfogyott)
			{
				if(isneed_negativecorrection)
				{
					mf_id_negkorr = new_storemovehead(c, ht, kiszereloter_store_id, id_mn_negkorr);
					if(mf_id_negkorr==null)
						throw new Exception("msg_dbopfailed");
					storemove_idlist += "," + mf_id_negkorr;
				} else if(isneed_positivecorrection)
				{
					mf_id_pozkorr = new_storemovehead(c, ht, kiszereloter_store_id, id_mn_pozkorr);
					if(mf_id_pozkorr==null)
						throw new Exception("msg_dbopfailed");
					storemove_idlist += "," + mf_id_pozkorr;
				} 
				
				mf_id_regikiszbevet = new_storemovehead(c, ht, hasznaltgongy_store_id, id_mn_regikiszbevet);
				if(mf_id_regikiszbevet==null)
					throw new Exception("msg_dbopfailed");
				storemove_idlist += "," + mf_id_regikiszbevet;
			}
			
			mf_id_ujkiszkivet = new_storemovehead(c, ht, kiszereloanyag_store_id, id_mn_ujkiszkivet);
			if(mf_id_ujkiszkivet==null)
				throw new Exception("msg_dbopfailed");
			storemove_idlist += "," + mf_id_ujkiszkivet;
			
			mf_id_anyagbevetujkiszben = new_storemovehead(c, ht, kiszereloter_store_id, id_mn_regianyagbevet);
			if(mf_id_anyagbevetujkiszben==null)
				throw new Exception("msg_dbopfailed");
			storemove_idlist += "," + mf_id_anyagbevetujkiszben;

			//Mozgástételek
			String mi_id_anyagkivet = null;
			String mi_id_regikiszbevet = null;
			String mi_id_pozkorr = null;
			String mi_id_negkorr = null;
			String mi_id_newpack = null;
			String mi_id_anyagbevetujkiszben=null;
			String matterstock_id = null;
			String packstock_id = null;
			String firstmatterstockid=null;
			for(int i=0;i<v_stockdata.size();i++) {
				v_row = (Vector)v_stockdata.get(i);
				matterstock_id = (String)v_row.get(0);
				packstock_id = (String)v_row.get(1);
				BigDecimal bdStockNetto = (BigDecimal)v_row.get(2);	
				BigDecimal bdPackStockNetto = (BigDecimal)v_row.get(3);
				bdReszAtfejtendoNetto = (BigDecimal)v_row.get(4);	
				bdReszPackAtfejtendoNetto = (BigDecimal)v_row.get(5);
				
				if(firstmatterstockid==null)
					firstmatterstockid=matterstock_id;
				
				mi_id_anyagkivet = new_storemoveitem(c, ht, mf_id_anyagkivet,"-1", 
													bdReszAtfejtendoNetto.toString(),
													bdReszPackAtfejtendoNetto.toString(),
													matterstock_id,
													packstock_id);
				if(mi_id_anyagkivet==null)
					throw new Exception("msg_dbopfailed");
				
				if(bdReszPackAtfejtendoNetto.compareTo(BigDecimal.ZERO)>0)
				{
					mi_id_regikiszbevet = new_storemoveitem(c, ht, mf_id_regikiszbevet,"1",
													bdReszPackAtfejtendoNetto.toString(),
													null,
													packstock_id,
													null);
					if(mi_id_regikiszbevet==null)
						throw new Exception("msg_dbopfailed");
				}
				
				if(mf_id_pozkorr!=null) {
					mi_id_pozkorr = new_storemoveitem(c, ht, mf_id_pozkorr,"1", 
							bdAtfejtettNetto.subtract(bdStockNetto).toString(),
							"0",
							matterstock_id,
							packstock_id);
					if(mi_id_pozkorr==null)
						throw new Exception("msg_dbopfailed");
				}
				
				if(mf_id_negkorr!=null) {
					mi_id_negkorr = new_storemoveitem(c, ht, mf_id_negkorr,"1", 
														bdStockNetto.subtract(bdAtfejtettNetto).toString(),
														"0",
														matterstock_id,
														packstock_id);
					if(mi_id_negkorr==null)
						throw new Exception("msg_dbopfailed");
				}
				
			}
			
			//Ureskiszaktarbol szukseges keszlet
			String ureskisz_stockid = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
							"SELECT CAST(ST.ID AS VARCHAR) AS stockid,COALESCE(CAST(ST.NET AS VARCHAR),'0') AS netto "
							+ "FROM {session_schema}.STO_ST ST "
							+ "WHERE ST.SID_M={newpack_sid} "
							+ "AND ((('{new_packidc}'='' OR '{new_packidc}'='NULL') AND (ST.IDC='' OR ST.IDC='NULL' OR ST.IDC IS NULL) OR '{new_packidc}'=ST.IDC)) "
							+ "AND ST.IE=0 AND ST.IV=1 AND ID_S={ureskiszraktarak_id} "
							+ "ORDER BY ST.NET DESC",ht));
			
			if(ureskisz_stockid == null)
				throw new Exception("make_atfejtes_newpack_storedatamissing");
			ht.put("stockid",ureskisz_stockid);
			stosrv.keszletosszevonas_noprsid(SQLE, ht);

			
			bdAtfejtettNetto = new BigDecimal(atfejtett_netto); 
			bdNewPackNetto = new BigDecimal(new_packnetto);
			String ureskisz_netto = null;
			BigDecimal bdNewStockPackNetto = null;
			BigDecimal bdReszNewPackNetto=null;
			Vector v_newpackstockdata = new Vector<>();

			ResultSet rs_emptypack = SQLE.executeQuery(dbl_sqltxt.decoder(
							"SELECT CAST(ST.ID AS VARCHAR) AS stockid,COALESCE(CAST(ST.NET AS VARCHAR),'0') AS netto "
							+ "FROM {session_schema}.STO_ST ST "
							+ "WHERE ST.SID_M={newpack_sid} "
							+ "AND ((('{new_packidc}'='' OR '{new_packidc}'='NULL') AND (ST.IDC='' OR ST.IDC='NULL' OR ST.IDC IS NULL) OR '{new_packidc}'=ST.IDC)) "
							+ "AND ST.IE=0 AND ST.IV=1 AND ID_S={ureskiszraktarak_id} "
							+ "ORDER BY ST.NET DESC",ht));
			if(rs_emptypack==null)
				throw new Exception("make_atfejtes_newpack_storedatamissing");

			while(rs_emptypack.next()) {
				ureskisz_stockid= rs_emptypack.getString("stockid");
				ureskisz_netto = rs_emptypack.getString("netto");
				
				bdNewStockPackNetto = new BigDecimal(ureskisz_netto);
				
				if(bdNewPackNetto.compareTo(bdNewStockPackNetto)>0) {
					bdReszNewPackNetto=bdNewStockPackNetto; //osszesitett useres keszlet atfejtik
					bdNewPackNetto = bdNewPackNetto.subtract(bdNewStockPackNetto);
				} else {
					bdReszNewPackNetto=bdNewPackNetto;
					bdNewPackNetto=BigDecimal.ZERO;
				}
				
				mi_id_newpack=new_storemoveitem(c, ht, mf_id_ujkiszkivet,"-1", bdReszNewPackNetto.toString(),null,ureskisz_stockid, null);
				if(mi_id_newpack==null)
					throw new Exception("msg_dbopfailed");
				
				BigDecimal bdNewNettoInNewPack=bdPackNettoPerUnit.multiply(bdReszNewPackNetto);
				
				if(bdAtfejtettNetto.compareTo(bdNewNettoInNewPack)<=0) {
					bdNewNettoInNewPack=bdAtfejtettNetto;
					bdAtfejtettNetto=BigDecimal.ZERO;
				} else
					bdAtfejtettNetto=bdAtfejtettNetto.subtract(bdNewNettoInNewPack);
				
				mi_id_anyagbevetujkiszben=new_storemoveitem(c, ht, mf_id_anyagbevetujkiszben,"1", bdNewNettoInNewPack.toString(),bdReszNewPackNetto.toString(), firstmatterstockid, ureskisz_stockid);
				if(mi_id_anyagbevetujkiszben==null)
					throw new Exception("msg_dbopfailed");

				v_row = new Vector<>();
				v_row.add(ureskisz_stockid);
				v_row.add(bdReszNewPackNetto);
				v_row.add(bdNewNettoInNewPack);
				v_row.add(bdNewStockPackNetto);
				v_newpackstockdata.add(v_row);
				
				if(bdNewPackNetto.compareTo(BigDecimal.ZERO)==0)
					break;
			}
			
			for(int i=0;i<v_newpackstockdata.size();i++) {
				v_row = (Vector)v_newpackstockdata.get(i);
				ureskisz_stockid = (String)v_row.get(0);
				bdReszNewPackNetto = (BigDecimal)v_row.get(1);	
				BigDecimal bdNewNettoInNewPack = (BigDecimal)v_row.get(2);	
				bdNewStockPackNetto = (BigDecimal)v_row.get(3);	
				
                String cimke = (String)ht.get("new_cimke");
                new_storestockitem(c, ht, firstmatterstockid, ureskisz_stockid, bdNewNettoInNewPack.toString(), 
                													bdReszNewPackNetto.toString(), kiszereloter_store_id, "0", cimke);

			    
                if(bdNewStockPackNetto.compareTo(bdReszNewPackNetto)>0){
			    	String direction = "-1" ;
			    	mod_storestockitem_netto(c, ht, ureskisz_stockid, null, bdReszNewPackNetto.toString(),"0",direction);
			    }                	
			    else if(bdNewStockPackNetto.compareTo(bdReszNewPackNetto)==0)
			    	delete_storestockitem(c, ht, ureskisz_stockid, null);
			    else
			    	throw new Exception("make_atfejtes_newpacknetto_gt_newstockpacknetto");
			}

			
			//stoitem update
			for(int i=0;i<v_stockdata.size();i++) {

				v_row = (Vector)v_stockdata.get(i);
				matterstock_id = (String)v_row.get(0);
				packstock_id = (String)v_row.get(1);
				BigDecimal bdStockNetto = (BigDecimal)v_row.get(2);	
				BigDecimal bdPackStockNetto = (BigDecimal)v_row.get(3);
				bdReszAtfejtendoNetto = (BigDecimal)v_row.get(4);	
				bdReszPackAtfejtendoNetto = (BigDecimal)v_row.get(5);
				
				if(firstmatterstockid==null)
					firstmatterstockid=matterstock_id;
				
				if(bdReszPackAtfejtendoNetto.compareTo(BigDecimal.ZERO)>0) {
					new_storestockitem(c, ht, packstock_id, null, bdReszPackAtfejtendoNetto.toString(), null, hasznaltgongy_store_id, "1","");
				}

                if(bdReszAtfejtendoNetto.compareTo(bdStockNetto)==0) {
                	
                	delete_storestockitem(c, ht, matterstock_id, packstock_id);

                } else {
			    	String direction = "-1" ;
			    	mod_storestockitem_netto(c, ht, matterstock_id, packstock_id, bdReszAtfejtendoNetto.toString(),bdReszPackAtfejtendoNetto.toString(),direction);
                }

			}
			ht.put("storemove_idlist", storemove_idlist);

			Vector v_nrlist = SQLE.executeQuery_col(dbl_sqltxt.decoder("SELECT REG.{lang}||': '||(((((a.nr_y::text || '/'::text) || a.nr_c::text) || '/'::text) || a.nr::text) || '/'::text) || a.nr_d::text AS title "+ 
							"FROM {session_schema}.sto_mh a JOIN {session_schema}.STO_MN MN ON MN.ID=A.ID_MN JOIN {session_schema}.ALL_REG REG ON REG.ID=MN.ID_REG WHERE A.ID IN ({storemove_idlist}) ORDER BY A.ID", ht));
			if(v_nrlist==null)
				storemove_nrlist = "";
			else {
				for(int i=0;i<v_nrlist.size();i++) {
					String storemovenr=(String)v_nrlist.get(i);
					storemove_nrlist+=(storemovenr==null?"":storemovenr+"\n");
				}
			}
			
	        ht.put("status_id", "2");	        
	        String username = bl_law_mainservices.getuserpersonname((String)ht.get("session_userid"), c, ht);
	        ht.put("username", username==null?"":username);
	        ht.put("storemove_nrlist", storemove_nrlist);
	        
	        c.setAutoCommit(false);
	        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
	        							"UPDATE {session_schema}.MAKE_ATF SET "
	        							+ "ST_ID = {status_id},"
	        							+ "ID_U_ATF_KONYV = {session_userid},"
	        							+ "U_ATFKONYV = '{username}',"
	        							+ "MD = to_timestamp('{systemdate}','{timeformat}'),"
	        							+ "ID_UM = {session_userid},"
	        							+ "CMT='{storemove_nrlist}' "
	        							+ "WHERE IV = 1 AND ID = {id}", ht));
	        if(ret<0)
	        	throw new Exception("msg_dbopfailed");
	        
	        c.commit();
        } catch (Exception e) {
            sc.log("error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            qr = new QueryResponse();
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    public QueryResponse atfejtes_aftercheck(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();

        String[] par = {"editable", "matter_sid", "pack_sid", "qual_id", "price", "pack_price", "matter_idc", "pack_idc", "pack_qual_id", "ischeck", "ids", "storemove_frm_outnets", "storemove_frm_outpacknets"};
        String id = null;
        Hashtable langht = null;

        try {
            //paraméter ellenőrzése
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }

            String lang = (String) ht.get("lang");
            DateTimeUtility.getSysDate(lang);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("idc", "PAR_STO_KISZERELOTER_STOREID");
            String kiszereloterraktar_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kiszereloter_store_id", kiszereloterraktar_id);

            //a kiszerelőtér raktár érintett készletrekordjainak ellenőrzöttre állítása
            Vector v_id = SQLE.executeQuery_col(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS stockid FROM "
                    + "(SELECT * FROM {session_schema}.STO_ST WHERE IPCK=0 AND IV=1 AND ID_S={kiszereloter_store_id} AND SID_M={matter_sid} AND IE={editable} AND ICHK={ischeck} AND ({qual_id} IS NULL OR QL_ID_REG={qual_id}) AND ({price} IS NULL OR PR={price}) AND (UPPER('{matter_idc}')='NULL' OR IDC='{matter_idc}')) A "
                    + "LEFT JOIN "
                    + "(SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1 AND ID_S={kiszereloter_store_id} AND ({pack_qual_id} IS NULL OR QL_ID_REG={pack_qual_id}) AND ({pack_price} IS NULL OR PR={pack_price}) AND (UPPER('{pack_idc}')='NULL' OR IDC='{pack_idc}')) PCK ON PCK.ID=A.ID_IN ORDER BY A.ID", ht));
            for (int i = 0; i < v_id.size(); i++) {
                ht.put("id", v_id.get(i));
                c.setAutoCommit(false);
                long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET ICHK=1,MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},OCMT='{systemdate}' WHERE IV=1 AND ID={id}", ht));
                if (ret < 0L) {
                    throw new Exception("msg_dbopfailed");
                }
                c.commit();
            }

            //utána beküldi a kiszereltanyagot minden azonosítóval stornó stor move-vá
            String matter_id = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS matterid FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}", ht));
            bl_sto_services stosrv = new bl_sto_services();
            String newheadid = null;
            String newheadmd = null;

            if (ht.get("dest_store_id") == null) {
                return qr;
            }
            if (((String) ht.get("kiszereloter_store_id")).compareTo((String) ht.get("dest_store_id")) == 0) {
                return qr;
            }

            sc.log("------------------------ bele megy");
            //új storemove összeállítás
            ht = getStoremoveHeadHt(c, ht, kiszereloterraktar_id, stosrv);

            qr = stosrv.new_storemove_out(c, ht);
            if (qr.isSuccess() == false) {
                return qr;
            }
            newheadid = (String) qr.getHt().get("newid");
            newheadmd = (String) qr.getHt().get("md");

            //új storemoveitem összeállítás
            ht.put("id", newheadid);
            ht.put("multihead_frm_id", newheadid);
            getStoremoveItemHt(ht, kiszereloterraktar_id, matter_id, newheadmd);

            qr = stosrv.new_storemoveitem_out(c, ht);
            if (qr.isSuccess() == false) {
                return qr;
            }
            //új storemove rögzítése
            ht = getStoremoveHeadHt(c, ht, kiszereloterraktar_id, stosrv);
            ht.put("multihead_frm_status_id", "1");
            ht.put("multihead_frm_status_sid", "1");
            ht.put("multihead_frm_date", newheadmd);
            ht.put("multihead_frm_id", newheadid);
            ht.put("id", newheadid);

            qr = stosrv.mod_storemove_out(c, ht);
            if (qr.isSuccess()) {
                return qr;
            }

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    private void getStoremoveItemHt(Hashtable ht, String kiszereloterraktar_id, String matter_id, String newheadmd) {
        ht.put("multielem_frm_isusedup", "0");
        ht.put("storemove_frm_store_sid", kiszereloterraktar_id);
        ht.put("storemove_frm_store_id", kiszereloterraktar_id);
        ht.put("multielem_frm_note", "");
        ht.put("sid", "-1");
        ht.put("id", "-1");
        ht.put("name", "");
        ht.put("matter_id", matter_id);
        ht.put("multihead_frm_date", newheadmd);
        ht.put("last_listdate", "2016.06.29 10:50:46");
    }

    private Hashtable getStoremoveHeadHt(Connection c, Hashtable ht, String kiszereloterraktar_id, bl_sto_services stosrv) {
        ht.put("storemove_frm_store_sid", ht.get("store_id"));
        ht.put("storemove_frm_store_id", ht.get("store_id"));
        ht.put("storemove_frm_comp_id", ht.get("dest_store_id"));
        ht.put("storemove_frm_comp_sid", ht.get("dest_store_id"));
        ht.put("storemove_frm_ismovein", "0");
        ht.put("multihead_frm_number", "");
        ht.put("storemove_frm_note", "");
        ht.put("multihead_frm_type_id", "4"); //storno
        ht.put("multihead_frm_type_sid", "4");
        ht.put("multihead_frm_status_id", "0");
        ht.put("multihead_frm_status_sid", "0");
        ht.put("storemove_frm_user_id", ht.get("session_userid"));
        ht.put("storemove_frm_user_sid", ht.get("session_userid"));
        ht.put("multihead_frm_status_id", "0");
        ht.put("multihead_frm_status_sid", "0");
        ht.put("storemove_frm_userway_sid", ht.get("session_userid"));
        ht.put("storemove_frm_userway_id", ht.get("session_userid"));
        ht.put("multihead_frm_nr_year", DateTimeUtility.getCurYear((String) ht.get("lang")));
        ht.put("multihead_frm_char", bl_sto_services.getstorechar(c, ht, kiszereloterraktar_id));
        ht.put("multihead_frm_date", ht.get("systemdate"));
        ht.put("multihead_frm_numberdef", "");

        ht.put("search_name", ht.get("multihead_frm_nr_year") + "/" + ht.get("multihead_frm_char") + "//");
        return ht;
    }

    public QueryResponse atfejtes_check(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String id = null;
        String pack_kiurult_darab = null;
        String orig_pack_idc = null;
        Hashtable langht = null;
        ResultSet rs = null;
        try {
            id = (String) ht.get("id");
            pack_kiurult_darab = (String) ht.get("pack_kiurult_darab");
            pack_kiurult_darab = pack_kiurult_darab == null ? "0" : pack_kiurult_darab;
            orig_pack_idc = (String) ht.get("orig_pack_idc");

            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'msg_dbopfailed','make_atf_check_err_orig','make_atf_check_err_orig_gt_stock','make_atf_check_err_orig_pack_gt_stock','make_atf_check_err_orig'");
            langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

            qr = atfejtes_getdata(c, ht);
            if (!qr.isSuccess() || qr.getHt() == null) {
                throw new Exception("msg_dbopfailed");
            }
            Hashtable atfdataht = qr.getHt();
            String lang = (String) ht.get("lang");
            DateTimeUtility.getSysDate(lang);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("idc", "PAR_STO_KISZERELOTER_STOREID");
            String kiszereloterraktar_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kiszereloter_store_id", kiszereloterraktar_id);

            paramht.put("idc", "PAR_STO_KISZERELOANYAGOK_STOREID");
            String ureskiszereloanyagokraktar_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("atf_store_id", kiszereloterraktar_id);
            if (orig_pack_idc == null) {
                orig_pack_idc = ((String) atfdataht.get("orig_pack_idc")).trim();
            }
            String sqltxt = "";

            if (orig_pack_idc != null && orig_pack_idc.compareTo("") != 0) {

                sqltxt = dbl_sqltxt.decoder("SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto  from STO_ST ST JOIN STO_ST PCK ON PCK.ID=ST.ID_IN WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC,PCK.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC,ATF.ORIG_PCK_IDC FROM MAKE_ATF ATF WHERE ID={id}) AND ST.ID_S={atf_store_id} ORDER BY 1 DESC", ht);
                sc.log("atfejtes_check error ORIG van kisz azon sqltxt=" + sqltxt);
                rs = SQLE.executeQuery(sqltxt);
            } else {
                sqltxt = dbl_sqltxt.decoder("SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,COALESCE(CAST(SUM(PCK.NET) AS VARCHAR),'0') AS packnetto  from STO_ST ST JOIN STO_ST PCK ON PCK.ID=ST.ID_IN WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND (ST.SID_M,PCK.SID_M,ST.IDC) IN (SELECT ATF.SID_M,ATF.ORIG_PCK_SID,ATF.IDC FROM MAKE_ATF ATF WHERE ID={id}) AND ST.ID_S={atf_store_id} ORDER BY 1 DESC", ht);
                sc.log("atfejtes_check error ORIG nincs kisz azon sqltxt=" + sqltxt);
                rs = SQLE.executeQuery(sqltxt);
            }
            if (rs == null) {
                throw new Exception("make_atf_check_err_orig");
            }

            BigDecimal bdStockNetto = null;
            BigDecimal bdStockPackNetto = null;
            BigDecimal bdAftNetto = new BigDecimal((String) atfdataht.get("new_netto"));
            BigDecimal bdAftPackNetto = new BigDecimal(pack_kiurult_darab);

            if (rs.next() == false) {
                throw new Exception("make_atf_check_err_orig");
            }
            bdStockNetto = new BigDecimal(rs.getString("netto"));
            bdStockPackNetto = new BigDecimal(rs.getString("packnetto"));
            sc.log(" error bdStockNetto=" + bdStockNetto + " bdAftNetto=" + bdAftNetto);
            if (bdStockNetto.compareTo(bdAftNetto) < 0) {
                throw new Exception("make_atf_check_err_orig_gt_stock");
            }
            if (bdStockPackNetto.compareTo(bdAftPackNetto) < 0) {
                throw new Exception("make_atf_check_err_orig_pack_gt_stock");
            }
            if (rs != null) {
                rs.close();
            }

            ht.put("atf_store_id", ureskiszereloanyagokraktar_id);
            String new_pack_sid = (String) atfdataht.get("newpack_sid");
            if (new_pack_sid != null && !(new_pack_sid.compareTo("") == 0) && !(new_pack_sid.compareToIgnoreCase("NULL") == 0)) {
                ht.put("new_pack_sid", new_pack_sid);
                sqltxt = dbl_sqltxt.decoder("SELECT COALESCE(CAST(SUM(ST.NET) AS VARCHAR),'0') AS netto,'0' AS packnetto  from STO_ST ST WHERE ST.NET>0 AND ST.IV=1 AND ST.IE=0 AND ST.SID_M={new_pack_sid} AND ST.ID_S={atf_store_id} ORDER BY 1 DESC", ht);
                sc.log("atfejtes_check error NEW PACK sqltxt=" + sqltxt);
                rs = SQLE.executeQuery(sqltxt);
            }
            if (rs == null) {
                throw new Exception("make_atf_check_err_new_pack");
            }

            BigDecimal bdStockNetto2 = null;
            bdAftNetto = new BigDecimal((String) atfdataht.get("new_pack_darab"));
            if (rs.next() == false) {
                throw new Exception("make_atf_check_err_new_pack");
            }
            bdStockNetto2 = new BigDecimal(rs.getString("netto"));
            sc.log("uj packnetto raktaron=" + bdStockNetto2 + " uj pack bdAftNetto=" + bdAftNetto);
            if (bdStockNetto2.compareTo(bdAftNetto) < 0) {
                throw new Exception("make_atfejtes_newpacknetto_gt_newstockpacknetto");
            }
            if (rs != null) {
                rs.close();
            }

            qr = new QueryResponse();
            qr.addElement("msg", "");
        } catch (Exception e) {
            sc.log("error", e);
            qr = new QueryResponse();
            String sErrCode = (e.getMessage() == null ? e.toString() : e.getMessage());
            String sErrMsg = (langht != null && langht.get(sErrCode) != null ? (String) langht.get(sErrCode) : sErrCode);
            try {
                qr.addElement("msg", sErrCode);
            } catch (Exception e2) {
                sc.log("error", e2);
                qr.setJavaMsg(e2.getMessage() != null ? e2.getMessage() : e2.toString());
                qr.setSuccess(false);
                qr.setStatus("4");
            }
        }

        return qr;
    }
	
	/*
	 * Builds the tree-view tables for the atfejtes screen: loads the language strings and
	 * parameters first, then merges every sub-table into one tree model for the response.
	 */
public QueryResponse atfejtes_karmester(Connection c, Hashtable ht){
		
		// The same response object is returned on both success and failure.
		QueryResponse qr = new QueryResponse();
		DefaultTableModel dtm=null,dtm_root=null,dtm_order_sum=null,dtm_order=null,dtm_order_matter_sum=null,dtm_order_matter=null;
		DefaultTableModel  dtm_stock=null,dtm_stock_sum=null,dtm_stock_other=null,dtm_stock_other_sum=null,dtm_stock_onway=null,dtm_stock_onway_sum=null;
		DefaultTableModel  dtm_make=null,dtm_make_sum=null;
		DefaultTableModel  dtm_atf=null,dtm_atf_sum=null;
		String mattersidlist=null;
		String sErrMsg=" ";
		try{
			String lang = (String)ht.get("lang");
			// lang is spliced into the SQL as a column name (REG.{lang}), so it must look like a
			// plain identifier before any query text is built. A null lang skips this check.
			if (lang != null && !lang.matches("[A-Za-z_][A-Za-z0-9_]*")) {
				throw new IllegalArgumentException("Invalid lang: " + lang);
			}
			String sY1 =DateTimeUtility.getSysDate(lang);
			dbl_sqlexecute SQLE = new  dbl_sqlexecute(c);	
			// langadatok
			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list","'msg_megrendelt_termekek','make_azonossagiszam','msg_kesztermek_raktarban','msg_masikraktarban','msg_utonlevo','msg_origpckname','msg_megrendelesen','msg_dest_store','msg_gyartasi_tervben','msg_atfejtesi_tervben'");
			Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			// The language strings are merged into ht so that the decoder can fill the {msg_...}
			// placeholders in the query texts from the same table as the other parameters.
			ht.putAll(langht);
			
			// lekérdezés
			Vector rv = new Vector();
			
			Hashtable paramht = new Hashtable();
			
			storeSessionParam(ht,paramht);
			
			// lang is set after storeSessionParam, so this value is the one passed to the
			// parameter lookups.
			paramht.put("lang", ht.get("lang"));
			// kész termék ÁTi csoport
			paramht.put("idc","PAR_STK_MATTERGROUP_KESZTERMEK" );
			// paramht is reused for each lookup, and only "idc" is overwritten between calls. The
			// session values and lang put in earlier stay the same for all four lookups.
			String kesztermekgroup_id = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			// Every parameter is stored back into ht under the exact name of its {placeholder} in
			// the SQL below. Renaming a key breaks every query that uses it.
			ht.put("kesztermekgroup_id",kesztermekgroup_id);
			
			// gyártóter csoport
			paramht.put("idc","PAR_STOREGROUP_GYARTOTER" );
			String gyartoterstoregroup = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			ht.put("gyartoterstoregroup",gyartoterstoregroup);
			
			//  kész termék raktár csoport
			paramht.put("idc","PAR_STOREGROUP_KESZTERMEKRAKTARAK" );
			String kesztermekstoregroup = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			ht.put("kesztermekstoregroup",kesztermekstoregroup);
			
			//  ÁT raktár csoport
			paramht.put("idc","PAR_STO_STOREGROUP_ATFEJTOS" );
			String atfejtosraktargoup_id = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
			// The key is "atfejtosraktargoup", not the variable name, because that is the spelling
			// of the {atfejtosraktargoup} placeholder in the "other store" and "on the way"
			// queries.
			ht.put("atfejtosraktargoup", atfejtosraktargoup_id);
			
			// megrendelés sum ÁTI
			dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '0' AS PID,'1' AS ID,'{msg_megrendelt_termekek}' AS TITLE,'hc_copy' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST('' AS VARCHAR) AS TAG3,CAST('' AS VARCHAR) AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6"				
					,ht));
			
			
			// partner, anyag  ÁTI
			dtm_order_matter_sum = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1' AS PID, '1_1'||'#'||CAST(DI.SID_M AS VARCHAR) AS ID,DI.mattername AS TITLE,'qmark' AS ICON_NAME,CAST(''AS VARCHAR) AS TAG0,CAST(''AS VARCHAR) AS TAG1,CAST(''AS VARCHAR) AS TAG2,CAST(SUM(DI.NET) AS VARCHAR) TAG3,DI.NME AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
							,ht));
			//  fuv  ÁTI
			dtm_order_matter = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(DI.SID_M AS VARCHAR) AS PID, '1_1_1'||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0') AS ID,DI.mattername AS TITLE,'qmark' AS ICON_NAME,CAST(''AS VARCHAR) AS TAG0,CAST(''AS VARCHAR) AS TAG1,DI.packname AS TAG2,CAST(SUM(DI.NET) AS VARCHAR) TAG3,DI.NME AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
							,ht));
			
			// MEGERENDELÉS NÉLKÜL ÉS FUV sum ÁTI
			dtm_order_sum = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1_1'||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0') AS PID,CASE WHEN DI.FUVDATE IS NULL THEN '1_1_1_2' ELSE '1_1_1_1' END||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||COALESCE(to_char(DI.fuvdate,'{dateformat}'),'          ')||';'||COALESCE(DI.T2,'') AS ID,CASE WHEN DI.fuvdate IS NOT NULL THEN to_char(DI.fuvdate,'{dateformat}') ELSE '{msg_megrendelesen}' END AS TITLE,CASE WHEN  DI.fuvdate IS NOT NULL THEN 'hc_blueauto' ELSE 'hc_doc' END AS ICON_NAME,CAST(''AS VARCHAR) AS TAG0,CAST(''AS VARCHAR) AS TAG1,DI.packname AS TAG2,CAST(SUM(DI.NET) AS VARCHAR) TAG3,DI.NME AS TAG4,COALESCE(DI.T2,'') AS TAG5,CAST('' AS VARCHAR) AS TAG6  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY  1,3,2,4,5,6,7,9,10,11 ORDER BY 3,2,6"
					,ht));
			// MEGERENDELÉS NÉLKÜ ÉS FUV  ÁTI
			dtm_order = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT CASE WHEN DI.fuvdate IS NULL THEN '1_1_1_2' ELSE '1_1_1_1' END||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||COALESCE(to_char(DI.fuvdate,'{dateformat}'),'          ')||';'||COALESCE(DI.T2,'')  PID,CASE WHEN DI.FUVDATE IS NULL THEN '1_1_1_2_1' ELSE '1_1_1_1_1' END||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||COALESCE(to_char(DI.fuvdate,'{dateformat}'),'          ')||';'||CAST(SID_P AS VARCHAR)||';'||COALESCE(DI.T2,'') AS ID,DI.partnername AS TITLE,'hc_partner' AS ICON_NAME,CAST(''AS VARCHAR) AS TAG0,CAST(''AS VARCHAR) AS TAG1,DI.packname AS TAG2,CAST(DI.NET AS VARCHAR) TAG3,DI.NME AS TAG4,COALESCE(DI.T2,'') AS TAG5,CAST('' AS VARCHAR) AS TAG6  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  ORDER BY 2,3,6"
					,ht));
			
			// RAKTÁRKÉSZLET sum ÁTI
						dtm_stock_sum = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_3'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_kesztermek_raktarban}' AS TITLE,'hc_greenfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN (SELECT DI.SID_M,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1) DI ON S.SID_M=DI.SID_M WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
								,ht));
			// RAKTÁRKÉSZLET ÁTI
						dtm_stock = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1_1_3'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_3_1'||'#'||CAST(S.SID_M AS VARCHAR)||';'||COALESCE(CAST(S.PCK_SID AS VARCHAR),'0')||';'||CAST(S.ID_S AS VARCHAR)||';'||COALESCE(S.IDC,'')||';'||COALESCE(S.PCK_IDC,'')||';'||COALESCE(S.MATTERCIKKSZAM,'')||';'||COALESCE(CAST(S.PCK_NET AS VARCHAR),'0')||';'||COALESCE(S.T2,'') AS ID,COALESCE(S.IDC,'') AS TITLE,CASE WHEN S.IE=0 THEN 'hc_green_hordo' ELSE 'hc_drop' END AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.storename AS TAG1,S.packname AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,COALESCE(S.T2,'')||' ({msg_atfejtesi_tervben}: '||(SELECT CAST(SUM(ATF.NEW_NET) AS VARCHAR) FROM {session_schema}.MAKE_ATF ATF WHERE ATF.ST_ID<2 AND ATF.SID_M=S.SID_M AND ATF.IDC=S.IDC AND ATF.ORIG_PCK_SID=S.PCK_SID AND (ATF.ORIG_PCK_IDC='' OR ATF.ORIG_PCK_IDC IS NULL OR ((ATF.ORIG_PCK_IDC IS NOT NULL AND ATF.ORIG_PCK_IDC<>'') AND ATF.ORIG_PCK_IDC=S.PCK_IDC)))||')' AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock_kesztermek S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN (SELECT DI.SID_M,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1) DI ON S.SID_M=DI.SID_M WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
										,ht));
			
			
			
			// MÁSIK RAKTÁR sum ÁTI
						dtm_stock_other_sum = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_4'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_masikraktarban}' AS TITLE,'hc_rosafolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN (SELECT DI.SID_M,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1) DI ON S.SID_M=DI.SID_M WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({gyartoterstoregroup},{atfejtosraktargoup})) AND ID_S NOT IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
								,ht));
			// MÁSIK RAKTÁR ÁTI
						dtm_stock_other = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1_1_4'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_4_1'||'#'||CAST(S.SID_M AS VARCHAR)||';'||COALESCE(CAST(S.PCK_SID AS VARCHAR),'0')||';'||CAST(S.ID_S AS VARCHAR)||';'||COALESCE(S.IDC,'')||';'||COALESCE(S.PCK_IDC,'')||';'||COALESCE(S.MATTERCIKKSZAM,'')||';'||COALESCE(CAST(S.PCK_NET AS VARCHAR),'0')||';'||COALESCE(S.T2,'') AS ID,COALESCE(S.IDC,'') AS TITLE,CASE WHEN S.IE=0 THEN 'hc_green_hordo' ELSE 'hc_drop' END AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.storename AS TAG1,S.packname AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,COALESCE(S.T2,'') AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN (SELECT DI.SID_M,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1) DI ON S.SID_M=DI.SID_M  WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({gyartoterstoregroup},{atfejtosraktargoup})) AND ID_S NOT IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
								,ht));
			
			// ÚTONLÉVŐ sum ÁTI
						dtm_stock_onway = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_5'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_utonlevo}' AS TITLE,'hc_utonlevo' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.dest_storename ||' ({msg_dest_store})'AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_sto_tmp S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN (SELECT DI.SID_M,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1) DI ON S.SID_M=DI.SID_M WHERE SID_CO IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup},{gyartoterstoregroup},{atfejtosraktargoup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
								,ht));

			
			// GYÁRTÁS sum ÁTI
						dtm_make_sum = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(S.M_SID AS VARCHAR) AS PID,'1_1_1_6'||'#'||CAST(S.M_SID AS VARCHAR) AS ID,'{msg_gyartasi_tervben}' AS TITLE,'hc_hammer' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM make_m S JOIN v_stk_matter_lst M ON M.SID=S.M_SID JOIN ALL_REG REG ON REG.ID=M.ME JOIN (SELECT DI.SID_M,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1) DI ON S.M_SID=DI.SID_M WHERE S.IV=1 AND S.C1 IN (0,1) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6,9"
								,ht));
			// GYÁRTÁS  ÁTI
						dtm_make = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1_1_6'||'#'||CAST(S.M_SID AS VARCHAR) AS PID,'1_1_1_6_1'||'#'||CAST(S.M_SID AS VARCHAR)||';;'||to_char(S.D,'{dateformat}')||';'||COALESCE(S.SN,'') AS ID,to_char(S.D,'{dateformat}') AS TITLE,CASE WHEN C1=1 THEN 'make' ELSE 'hc_drop' END AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,COALESCE(S.SN,'') AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,to_char(S.D,'{dateformat}') AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM make_m S JOIN v_stk_matter_lst M ON M.SID=S.M_SID JOIN ALL_REG REG ON REG.ID=M.ME JOIN (SELECT DI.SID_M,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1) DI ON S.M_SID=DI.SID_M WHERE S.IV=1 AND S.C1 IN (0,1) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6,9"
								,ht));

			// ÁTFEJTÉS(ek) ÁTI
						dtm_atf_sum = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_7'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_atfejtesi_tervben}' AS TITLE,'hc_veny' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NEW_NET) AS VARCHAR) AS TAG3,S.ME AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM MAKE_ATF S JOIN (SELECT DI.SID_M,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1) DI ON S.SID_M=DI.SID_M WHERE S.IV=1 AND S.ST_ID IN (0,1) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6,9"
								,ht));
			// ÁTFEJTÉS(ek) ÁTI
						dtm_atf = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1_1_7'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_7_1'||'#'||CAST(S.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||to_char(S.D_ATF,'{dateformat}')||';'||CAST(S.ID AS VARCHAR)||';'||COALESCE(REG.{lang},'') AS ID,to_char(S.D_ATF,'{dateformat}') AS TITLE,'hc_lombik' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.IDC AS TAG1,S.NEW_PCK AS TAG2,CAST(SUM(S.NEW_NET) AS VARCHAR) AS TAG3,S.ME AS TAG4,COALESCE(REG.{lang},'')||' ('||S.SN||')' AS TAG5,S.ORIG_PCKN||' ({msg_origpckname})' AS TAG6 FROM MAKE_ATF S JOIN {session_schema}.ALL_REG REG ON S.NEW_LBL_REG_ID=REG.ID JOIN (SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2) DI ON S.SID_M=DI.SID_M WHERE S.IV=1 AND S.ST_ID IN (0,1) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6,9"
								,ht));

	
					
					
			// The tree is linked only by strings. Each row's PID must equal some earlier row's ID.
			// For example, '1_1#42' from the matter sum is the PID of the '1_1_1#42;7' package
			// rows and of the '1_1_1_3#42' stock folder. The ID prefixes and the '#', ';'
			// separators in every query must stay in step with one another. The matter-level
			// sub-tables are merged first, right after the root row '1'.
			Tools.copyToDtm(dtm,dtm_order_matter_sum,true);
			Tools.copyToDtm(dtm,dtm_order_matter,true);
			
		    // Order rows hang under the package node. The first ID segment '1_1_1_1' or '1_1_1_2'
		    // depends on whether fuvdate is null, and the detail query rebuilds the same string as
		    // its PID. An empty date is padded to ten spaces in both queries, so null-date rows
		    // still match.
		    Tools.copyToDtm(dtm,dtm_order_sum,true);
		    Tools.copyToDtm(dtm,dtm_order,true);
			
		    // Each summary table ('1_1_1_3' to '1_1_1_7') is merged before its detail table, so
		    // every folder row comes before the rows whose PID points at it.
		    Tools.copyToDtm(dtm,dtm_stock_sum,true);
		    Tools.copyToDtm(dtm,dtm_stock,true);
		    
		    Tools.copyToDtm(dtm,dtm_stock_other_sum,true);
		    Tools.copyToDtm(dtm,dtm_stock_other,true);

		    // The on-the-way branch has only the summary level. No detail rows use '1_1_1_5' as
		    // PID.
		    Tools.copyToDtm(dtm,dtm_stock_onway,true);
		    
		    // The production and recipe folders key on the matter id alone (M_SID / SID_M). They
		    // appear under a matter only if it also has active order items, because of the join to
		    // v_fuv_di_active.
		    Tools.copyToDtm(dtm,dtm_make_sum,true);
		    Tools.copyToDtm(dtm,dtm_make,true);
		    
		    Tools.copyToDtm(dtm,dtm_atf_sum,true);
		    Tools.copyToDtm(dtm,dtm_atf,true);
		    
					
					
					
			// cn, cc and cw are parallel lists of seven entries, one per visible column (title,
			// then TAG1 to TAG6). Adding or removing a column in one list means changing all
			// three, and the query columns too.
			Vector cn = new Vector();
			Vector cc = new Vector();
			Vector cw = new Vector();
			
			cn.add("msg_name_hdr");
		    cn.add("msg_sarzs_raktar");
		    cn.add("packname");
			cn.add("netto");
			cn.add("order_frm_prodret_me");
			cn.add("msg_note_hdr");
			cn.add("msg_empty_lbl");
		    cc.add(String.class);
			cc.add(String.class);
			cc.add(String.class);
			// The fourth column is declared BigDecimal because TAG3 carries the summed NET, even
			// though the SQL casts it to text.
			cc.add(BigDecimal.class);
			cc.add(String.class);
			cc.add(String.class);
		    cc.add(String.class);
		    // "w" must be present in ht as an Integer. If it is missing, the unboxing throws, and
		    // the catch below turns that into a failed response.
		    int w = (Integer)ht.get("w");
		    // The widths come from the total width. For example, with w=600: midw=100 and
		    // firstw=200. The columns are then 200,100,100,50,50,150,50. The fourth and sixth
		    // columns trade 50 px between each other around midw.
		    int midw = w/6;
		    int firstw=midw+100;
		    int lastw = 50;
		    w = w-firstw-2*lastw;
		    cw.addElement(new Integer(firstw));
		    cw.addElement(new Integer(midw));
		    cw.addElement(new Integer(midw));
		    // midw-50 goes negative when w is below 300.
		    cw.addElement(new Integer(midw-50));
		    cw.addElement(new Integer(lastw));
		    cw.addElement(new Integer(midw+50));
		    cw.addElement(new Integer(lastw));
			// These four entries are added only when every query and merge has succeeded. On
			// failure, the response carries no table.
			qr.addElement("dtm", dtm);
			qr.addElement("cn", cn);
			qr.addElement("cc", cc);
			qr.addElement("cw", cw);

			
			
		}catch(Exception e){
			prov_Logger.log("error", e);
			// Some exceptions have no message, so toString is used to keep at least the exception
			// type in the response.
			qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
			qr.setSuccess(false);
			// Any failure in the lookups, queries or width setup ends here. The caller gets
			// success=false and status "4", not an exception.
			qr.setStatus("4");
		}
		return qr;
	}
    public QueryResponse get_atfejtes_planner_tables(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = null;
        String lang = "";

        DefaultTableModel dtm_atf = null;
        DefaultTableModel dtm_order = null;
        DefaultTableModel dtm_stock = null;
        Vector mattersidlist = null;
        Vector v_ibc_mattersid = null;

        Hashtable kiszatf_ht = null;
        String sErrMsg = " ";


        try {
            lang = (String) ht.get("lang");
            String sysdate = DateTimeUtility.getSysDate(lang);

            SQLE = new dbl_sqlexecute(c);

            ht.put("issum", true);

            qr = get_atfejtes_planner_table_order(c, ht);

            if (qr.isSuccess()) {
                dtm_order = (DefaultTableModel) qr.getHt().get("dtm_order");
                mattersidlist = (Vector) qr.getHt().get("mattersidlist");
                ht.put("mattersidlist", Tools.vectorkeystoTxt(mattersidlist, false, true));
                v_ibc_mattersid = (Vector) qr.getHt().get("v_ibc_mattersid");
                kiszatf_ht = (Hashtable) qr.getHt().get("kiszatf_ht");
            }

            if (dtm_order == null || mattersidlist == null || v_ibc_mattersid == null || kiszatf_ht == null) throw new Exception("make_atf_table_err_order");


            qr = get_atfejtes_planner_table_stock(c, ht);

            if (qr.isSuccess()) {
                dtm_stock = (DefaultTableModel) qr.getHt().get("dtm_stock");
            }

            if (dtm_stock == null) throw new Exception("make_atf_table_err_stock");

            qr = get_atfejtes_planner_table_atf(c, ht);

            if (qr.isSuccess()) {
                dtm_atf = (DefaultTableModel) qr.getHt().get("dtm_atf");
            }

            if (dtm_atf == null) throw new Exception("make_atf_table_err_atf");


            qr.addElement("dtm_order", dtm_order);
            qr.addElement("mattersidlist", mattersidlist);
            qr.addElement("v_ibc_mattersid", v_ibc_mattersid);
            qr.addElement("dtm_stock", dtm_stock);
            qr.addElement("dtm_atf", dtm_atf);
            qr.addElement("errmsg", sErrMsg);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }


    public QueryResponse get_atfejtes_planner_table_order(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String qs = "";
        dbl_sqlexecute SQLE = null;
        String lang = "";
        Hashtable langht = null;

        DefaultTableModel dtm_order = null;
        Vector v_ibc_mattersid = null;

        String mattersid = "";
        Vector fuvids = null;
        Hashtable kiszatf_ht = null;
        String sErrMsg = " ";


        try {
            lang = (String) ht.get("lang");
            String sysdate = DateTimeUtility.getSysDate(lang);

            SQLE = new dbl_sqlexecute(c);

            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'make_alapanyagneve','make_azonossagiszam'");
            langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

            fuvids = new Vector();
            v_ibc_mattersid = new Vector();
            kiszatf_ht = null;

            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STK_MATTERGROUP_KESZTERMEK");
            String kesztermekgroup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kesztermekgroup_id", kesztermekgroup_id);


            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STK_MATTERGROUP_IBCHORDO");
            String ibcgroup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("ibc_group", ibcgroup_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_ATFEGYSEG");
            String atfegyseg_propid = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kiszatfpropid", atfegyseg_propid);


            qs = "SELECT CAST(SID AS VARCHAR)" +
                    " FROM {session_schema}.v_stk_matter_lst" +
                    " WHERE SID IN (SELECT SID_E" +
                    " FROM {session_schema}.STK_MGR_I" +
                    " WHERE ID_G={ibc_group} AND IV=1)";

            qs = dbl_sqltxt.decoder(qs, ht);
            v_ibc_mattersid = SQLE.executeQuery_col(qs);


            qs = "SELECT CAST(SID_E AS VARCHAR) AS mattersid,CAST(IDVAL AS VARCHAr) AS value" +
                    " FROM {session_schema}.STK_MGR_A_IDV" +
                    " WHERE IV=1 AND ID_A={kiszatfpropid}";

            qs = dbl_sqltxt.decoder(qs, ht);
            kiszatf_ht = SQLE.executeQuery_ht(qs, "matter_sid", "value");


            boolean isSum = ht.get("issum") != null ? (Boolean) ht.get("issum") : false;

            if (isSum) {
                qs = "SELECT '0' AS id,to_char(A.atfdate,'{dateformat}') AS fuvdate,'' AS ordernumber,'585' AS partnername,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.PCKN AS packname,CAST(A.SID_PCK AS VARCHAR) AS pack_sid,SUM(A.NET) AS netto,SUM(A.DB_PCK) AS packnetto" +
                        ", CASE WHEN B.NET IS NULL OR B.NET=0 THEN 1 ELSE B.NET END AS matterkg";
                qs += " FROM v_make_gyartando_termekek A LEFT JOIN STK_PACK B ON A.SID_M=B.SID_M AND A.SID_PCK=B.SID_PCK" +
                        " WHERE A.SID_M IN (SELECT SID_E" +
                        " FROM {session_schema}.STK_MGR_I" +
                        " WHERE ID_G={kesztermekgroup_id} AND IV=1)";

                qs += " GROUP BY A.atfdate,A.MN,A.PCKN,A.SID_M,A.SID_PCK,matterkg" +
                        " ORDER BY A.atfdate,A.SID_M,A.SID_PCK";

            } else {

                qs = "SELECT CAST(A.ID_OI AS VARCHAR) AS id,to_char(A.fuvdate,'{dateformat}') AS fuvdate,A.NR_O AS ordernumber,A.PN AS partnername,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.PCKN AS packname" +
                        ",CAST(A.SID_PCK AS VARCHAR) AS pack_sid,A.NET As netto,A.DB_PCK AS packnetto" +
                        ", CASE WHEN B.NET IS NULL OR B.NET=0 THEN 1 ELSE B.NET END AS matterkg";

                qs += " FROM v_make_gyartando_termekek A LEFT JOIN STK_PACK B ON A.SID_M=B.SID_M AND A.SID_PCK=B.SID_PCK" +
                        " WHERE A.SID_M IN (SELECT SID_E" +
                        " FROM {session_schema}.STK_MGR_I" +
                        " WHERE ID_G={kesztermekgroup_id} AND IV=1)";

                qs += " ORDER BY A.atfdate,A.SID_M,A.SID_PCK";

            }

            qs = dbl_sqltxt.decoder(qs, ht, false);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(qs);

            if (dtm != null) {
                dtm_order = dtm;
            } else {
                dtm_order = new DefaultTableModel(new Object[][]{}, new String[]{"id", "fuvdate", "ordernumber", "partnername",
                        "mattername", "matter_sid", "packname", "pack_sid", "netto", "packnetto", "matterkg"
                });
            }

            // distinct matter SIDs of the order rows
            Hashtable mattersid_ht = new Hashtable();
            Vector v_mattersid = new Vector();
            for (int i = 0; i < dtm_order.getRowCount(); i++) {
                mattersid = (String) dtm_order.getValueAt(i, 5);
                mattersid_ht.put(mattersid, mattersid);
            }


            Enumeration keys = mattersid_ht.keys();
            while (keys.hasMoreElements()) {
                mattersid = (String) keys.nextElement();
                v_mattersid.addElement(mattersid);
            }

            qr = new QueryResponse();
            qr.addElement("dtm_order", dtm_order);
            qr.addElement("mattersidlist", v_mattersid);
            qr.addElement("v_ibc_mattersid", v_ibc_mattersid);
            qr.addElement("kiszatf_ht", kiszatf_ht);
            qr.addElement("errmsg", sErrMsg);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    public QueryResponse get_atfejtes_planner_table_stock(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String qs = "";
        dbl_sqlexecute SQLE = null;
        String lang = "";
        Hashtable langht = null;
        Vector ibcv_mattersid = null;

        DefaultTableModel dtm_stock = null;

        Vector fuvids = null;
        String sErrMsg = " ";


        try {
            lang = (String) ht.get("lang");
            String sysdate = DateTimeUtility.getSysDate(lang);

            SQLE = new dbl_sqlexecute(c);

            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'make_alapanyagneve','make_azonossagiszam'");
            langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

            ht.putAll(langht);


            fuvids = new Vector();
            ibcv_mattersid = new Vector();
            qs = "";


            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);

            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STO_STOREGROUP_ATFEJTOS");
            String atfejtosraktargoup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("atfejtosraktargoup", atfejtosraktargoup_id);

            paramht.put("idc", "PAR_STOREGROUP_KESZTERMEKRAKTARAK");
            String kesztermekstoregroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kesztermekstoregroup", kesztermekstoregroup);

            paramht.put("idc", "PAR_STOREGROUP_GYARTOTER");
            String gyartoterstoregroup = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("gyartoterstoregroup", gyartoterstoregroup);


            if (ht.get("mattersidlist") == null) {

                Hashtable orderht = new Hashtable();
                orderht.putAll(ht);
                orderht.put("issum", true);
                qr = get_atfejtes_planner_table_order(c, orderht);

                if (qr.isSuccess()) {
                    Vector mattersidlist = (Vector) qr.getHt().get("mattersidlist");
                    ht.put("mattersidlist", Tools.vectorkeystoTxt(mattersidlist, false, true));
                }
            }

            qs = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.MATTERNAME AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.IDC AS matteridc,A.PACKNAME AS packname,CAST(A.PCK_SID AS VARCHAR) AS pack_sid,A.PCK_IDC AS packidc,A.NET AS netto,A.PCK_NET AS packnetto, '0' AS megbontott,A.STORENAME AS storename,CAST(A.ID_S AS VARCHAR) AS store_id" +
                    " FROM v_storestock A WHERE SID_M IN ({mattersidlist}) AND A.PCK_SID IS NOT NULL AND ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR IN ({atfejtosraktargoup},{kesztermekstoregroup},{gyartoterstoregroup}))" +
                    " ORDER BY A.SID_M,A.IDC";

            qs = dbl_sqltxt.decoder(qs, ht, false);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(qs);

            if (dtm != null) {
                dtm_stock = dtm;
            } else {
                dtm_stock = new DefaultTableModel(new Object[][]{}, new String[]{"id",
                        "mattername", "matter_sid", "matteridc", "packname", "pack_sid", "packidc", "netto",
                        "packnetto", "megbontott", "storename"
                });
            }


            qr = new QueryResponse();

            qr.addElement("dtm_stock", dtm_stock);
            qr.addElement("errmsg", sErrMsg);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }


    public QueryResponse get_atfejtes_planner_table_atf(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String qs = "";
        dbl_sqlexecute SQLE = null;
        String lang = "";
        Hashtable langht = null;
        Vector ibcv_mattersid = null;

        DefaultTableModel dtm_atf = null;

        Vector fuvids = null;
        String sErrMsg = " ";


        try {
            lang = (String) ht.get("lang");
            String sysdate = DateTimeUtility.getSysDate(lang);

            SQLE = new dbl_sqlexecute(c);

            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'make_alapanyagneve','make_azonossagiszam'");
            langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");


            fuvids = new Vector();
            ibcv_mattersid = new Vector();
            qs = "";


            Hashtable paramht = new Hashtable();
            storeSessionParam(ht, paramht);

            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STO_STOREGROUP_ATFEJTOS");
            String atfejtosraktargoup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("atfejtosraktargoup", atfejtosraktargoup_id);

            if (ht.get("mattersidlist") == null) {

                Hashtable orderht = new Hashtable();
                orderht.putAll(ht);
                orderht.put("issum", true);
                qr = get_atfejtes_planner_table_order(c, orderht);

                if (qr.isSuccess()) {
                    Vector mattersidlist = (Vector) qr.getHt().get("mattersidlist");
                    ht.put("mattersidlist", Tools.vectorkeystoTxt(mattersidlist, false, true));
                }
            }

            qs = "SELECT CAST(A.ID AS VARCHAR) AS ID,to_char(A.D_ATF,'{dateformat}') AS atfdate,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS matter_sid,A.IDC AS matteridc,A.ORIG_PCKN AS orig_packname" +
                    ",CAST(A.ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,A.ORIG_PCK_IDC AS orig_packidc,A.NEW_NET AS atf_netto" +
                    ",A.NEW_PCK AS new_packname,CAST(A.NEWPCK_SID AS VARCHAR) AS new_pack_sid,A.NEW_PCK_DB AS new_packnetto" +
                    ",A.NR AS atf_azonosito" +
                    ",CAST(A.new_lbl_reg_id AS VARCHAR) AS cimke_azon,REG.{lang} AS cimke" +

                    " FROM MAKE_ATF A " +
                    " JOIN {session_schema}.ALL_REG REG ON REG.ID=A.new_lbl_reg_id" +
                    " WHERE A.IV=1 AND A.SID_M IN ({mattersidlist}) AND ST_ID<>2" +
                    " ORDER BY A.D_ATF,A.PRI";

            qs = dbl_sqltxt.decoder(qs, ht, false);
            DefaultTableModel dtm = SQLE.executeQuery_dtm(qs);

            if (dtm != null) {
                dtm_atf = dtm;
            } else {
                dtm_atf = new DefaultTableModel(new Object[][]{}, new String[]{"id", "atfdate",
                        "mattername", "matter_sid", "matteridc", "orig_packname", "orig_pack_sid",
                        "orig_packidc", "atf_netto", "new_packname", "new_pack_sid", "new_packnetto",
                        "atf_azonosito"
                });
            }


            qr = new QueryResponse();

            qr.addElement("dtm_atf", dtm_atf);
            qr.addElement("errmsg", sErrMsg);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }


    public QueryResponse get_atfejtes_planner_table_atfprinted(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String qs = "";
        dbl_sqlexecute SQLE = null;
        String lang = "";
        Hashtable langht = null;
        DefaultTableModel dtm_atf = null;
        String sErrMsg = " ";

        try {
            lang = (String) ht.get("lang");
            String sysdate = DateTimeUtility.getSysDate(lang);

            SQLE = new dbl_sqlexecute(c);

            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'make_alapanyagneve','make_azonossagiszam'");
            langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");


            qs = "SELECT CAST(A.ID AS VARCHAR) AS ID,'hc_lombik' AS ICONNAME,to_char(A.D_ATF,'{dateformat}') AS TITLE" +
                    ",A.NR AS atf_azonosito,A.MN AS mattername,CAST(A.SID_M AS VARCHAR) AS TAG0,A.IDC AS matteridc,A.ORIG_PCKN AS orig_packname,CAST(A.ORIG_PCK_SID AS VARCHAR) AS TAG1,A.ORIG_PCK_IDC AS orig_packidc" +
                    ",A.NEW_NET AS atf_netto,A.NEW_PCK AS new_packname,CAST(A.NEWPCK_SID AS VARCHAR) AS TAG2,A.NEW_PCK_DB AS new_packnetto" +
                    ",CAST(A.new_lbl_reg_id AS VARCHAR) AS TAG3,REG.{lang} AS make_atf_cimke" +

                    " FROM MAKE_ATF A " +
                    " JOIN {session_schema}.ALL_REG REG ON REG.ID=A.new_lbl_reg_id" +
                    " WHERE A.IV=1 AND ST_ID=1" +
                    " ORDER BY A.D_ATF,A.PRI";

            qs = dbl_sqltxt.decoder(qs, ht);
            DefaultTableModel dtm = SQLE.executeQuery_tableview(qs, "atfdate");

            if (dtm != null) {
                dtm_atf = dtm;
            } else {
                dtm_atf = new DefaultTableModel(new Object[][]{}, new String[]{"id", "atfdate",
                        "atf_azonosito", "mattername", "matter_sid", "matteridc", "orig_packname",
                        "orig_pack_sid", "orig_packidc", "atf_netto", "new_packname", "new_pack_sid",
                        "new_packnetto"
                });
            }


            qr = new QueryResponse();
            qr.addElement("dtm", dtm_atf);
            qr.addElement("errmsg", sErrMsg);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }



    public QueryResponse atfejtes_combo(Connection c, Hashtable ht) {
        Hashtable cimke_ht = null;
        Hashtable pack_ht = null;
        Hashtable status_ht = null;
        QueryResponse qr = null;
        try {

            qr = atfejtes_get_cimke_combo(c, ht);
            if (qr.isSuccess()) {
                cimke_ht = (Hashtable) qr.getHt().get("comboht");
                if (cimke_ht == null) {
                    cimke_ht = new Hashtable();
                    cimke_ht.put("name", new Vector());
                    cimke_ht.put("attrib", new Vector());
                    cimke_ht.put("sid", new Vector());
                }
            }


            qr = atfejtes_get_kiszereles_combo(c, ht);
            if (qr.isSuccess()) {
                pack_ht = (Hashtable) qr.getHt().get("comboht");
                if (pack_ht == null) {
                    pack_ht = new Hashtable();
                    pack_ht.put("name", new Vector());
                    pack_ht.put("attrib", new Vector());
                    pack_ht.put("sid", new Vector());
                }
            }

            qr = atfejtes_get_status_combo(c, ht);
            if (qr.isSuccess()) {
                status_ht = (Hashtable) qr.getHt().get("comboht");
                if (status_ht == null) {
                    status_ht = new Hashtable();
                    status_ht.put("name", new Vector());
                    status_ht.put("attrib", new Vector());
                    status_ht.put("sid", new Vector());
                }
            }

            qr = new QueryResponse();
            Hashtable ch = new Hashtable();
            qr.addElement("pack_ht", pack_ht);
            qr.addElement("status_ht", status_ht);
            qr.addElement("cimke_ht", cimke_ht);

            sc.log("qr.getHt()=" + qr.getHt());
        } catch (Exception e) {
            sc.log("error", e);
        }

        return qr;
    }

    private QueryResponse atfejtes_get_status_combo(Connection c, Hashtable ht) {

        Hashtable paramht = new Hashtable();
        paramht.put("lang", ht.get("lang"));
        paramht.put("search_list", "'msg_modifiable0','msg_printed_hdr','make_atf_status_2'");
        Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, paramht).get("langht");
        ht.putAll(langht);

        String qs = "SELECT '0' AS ID,'{msg_modifiable0}' AS TITLE, '0' AS SID " +
                "UNION " +
                "SELECT '1' AS ID ,'{msg_printed_hdr}' AS TITLE,'1' AS SID " +
                "UNION SELECT '2' AS ID,'{make_atf_status_2}' AS TITLE, '2' AS SID " +
                "ORDER BY 1";

        return bl_sto_services.combo_list(c, ht, qs, null, "sid");
    }

public QueryResponse atfejtes_get_cimke_combo(Connection c, Hashtable ht) {

  String sql;
  sql = "(SELECT 'NULL' AS ID,'' AS NAME,'NULL' AS SID,'A' AS TY,0 AS O) UNION " +
        "(SELECT CAST(REG.ID AS VARCHAR) AS ID,REG.{lang} AS NAME,CAST(ID AS VARCHAR) AS SID ,'B' AS TY,O FROM {session_schema}.ALL_REG REG WHERE IV=1 " +
        "AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='pack_cimke')) " +
        "ORDER BY TY,O,ID";
  return bl_sto_services.combo_list(c, ht, sql, null, "sid");
  
}

public QueryResponse atfejtes_get_kiszereles_combo(Connection c, Hashtable ht) throws Exception {

  String sql;
  if (ht.get("matter_sid") == null) {
    throw new Exception("empty_parameter matter_sid");
  }
  sql = "(SELECT 'NULL' AS ID,'' AS NAME,'NULL' AS SID,'A' AS TY) UNION " +
         "(SELECT CAST(M.SID AS VARCHAR) AS ID,M.N AS NAME,CAST(M.SID AS VARCHAR) AS SID,'B' AS TY FROM {session_schema}.STK_M M " +
         "WHERE M.IV=1 AND M.SID IN (SELECT SID_PCK FROM {session_schema}.STK_PACK WHERE SID_M={matter_sid})) " +
        "ORDER BY TY,2";

  return bl_sto_services.combo_list(c, ht, sql, null, "sid");
  
}
public QueryResponse atfejtes_stock_table(Connection c, Hashtable ht) {

  String sql;  

  Hashtable parht = new Hashtable();
  parht.put("lang", ht.get("lang"));
  parht.put("search_list", "'store_frm_status_iseditnormal','store_frm_status_iseditin','store_frm_status_iseditout','store_frm_status_iseditkorrinc','store_frm_status_iseditkorrdesc'," +
                                     "'store_frm_status_ischeck','store_frm_status_ischecknot'");
  Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
  ht.putAll(langht);
  ht.put("isoccup", "NULL");

  sql = "SELECT ID||','||CAST(SUM(multielem_frm_netto) AS VARCHAR) AS ID ,TITLE,ICONNAME,CAST(X.SID_M AS VARCHAR) AS TAG0,storemove_frm_elem_idc, SUM(multielem_frm_netto) AS multielem_frm_netto,store_frm_status_ischecking,store_frm_status_isedit,storemove_frm_elem_quality,\n"
    + "                       storemove_frm_elem_pack,storemove_frm_packelem_idc,SUM(multielem_frm_packnetto) AS multielem_frm_packnetto,umassk_mattercode \n"
    + "                       FROM  ( SELECT  A.SID_M,CAST(A.IE AS VARCHAR)||',' || CAST(A.SID_M AS VARCHAR)||',' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||',' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ',' || CASE WHEN A.ID_PRJ IS NULL THEN 'NULL' ELSE CAST(A.ID_PRJ AS VARCHAR) END || ',' || CAST(A.PR AS VARCHAR) || ',' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(D.PR AS VARCHAR) END || ',' || A.IDC || ',' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ',' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ',' || CAST(A.ICHK AS VARCHAR)||','||A.CD AS ID, \n"
    + "                       A.N AS TITLE,\n"
    + "                       CASE WHEN A.IE<>0 THEN 'cancel2' ELSE CASE WHEN A.ICHK=1 THEN 'okmini' ELSE 'empty' END END AS ICONNAME,\n"
    + "                       A.IDC AS storemove_frm_elem_idc,\n"
    + "                       A.QL AS storemove_frm_elem_quality,\n"
    + "                       A.NET AS multielem_frm_netto,\n"
    + "                       CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,\n"
    + "                       CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' END AS store_frm_status_isedit,\n"
    + "                       D.N AS storemove_frm_elem_pack,\n"
    + "                       D.NET  AS multielem_frm_packnetto,\n"
    + "                       D.IDC AS storemove_frm_packelem_idc,A.CD AS umassk_mattercode\n"
    + "                       FROM (SELECT       C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, B.CD  \n"
    + "                       FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL \n"
    + "                       FROM  (SELECT * \n"
    + "                       FROM {session_schema}.STO_ST \n"
    + "                       WHERE ID_S={storemove_frm_store_id} AND IV=1 AND IPCK=0 ) G \n"
    + "                       LEFT JOIN {session_schema}.ALL_REG H \n"
    + "                       ON G.QL_ID_REG = H.ID \n"
    + "                       ) C \n"
    + "                       JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) B "
    + "  ON C.SID_M = B.SID ) A \n"
    + "                                    LEFT OUTER JOIN \n"
    + "                       (SELECT        F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC \n"
    + "                       FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL \n"
    + "                       FROM  (SELECT * \n"
    + "                       FROM {session_schema}.STO_ST \n"
    + "                       WHERE ID_S={storemove_frm_store_id}  AND IV=1 AND IPCK=1) L \n"
    + "                       LEFT JOIN {session_schema}.ALL_REG H \n"
    + "                       ON L.QL_ID_REG = H.ID \n"
    + "                       ) F  \n"
    + "                       JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K \n"
    + "                       ON F.SID_M = K.SID ) D \n"
    + "                       ON A.ID_IN=D.ID WHERE A.SID_M IN (SELECT SID_M FROM {session_schema}.LAB_HSZ WHERE IV=1)) X \n"
    + "                        GROUP BY storemove_frm_elem_idc,TITLE,ICONNAME,SID_M,storemove_frm_elem_idc,storemove_frm_elem_quality, store_frm_status_ischecking,store_frm_status_isedit,storemove_frm_elem_pack,storemove_frm_packelem_idc,X.ID,umassk_mattercode \n"
    + "                       ORDER BY 2,8,3";
    return bl_sto_services.sto_table(c, ht, sql, "stkmatter_frm_name", null);
}

public QueryResponse atfejtes_drop(Connection c, Hashtable ht) {
  QueryResponse qr = new QueryResponse();
  String[] par = {"id", "md"};
  int ret = 0;
  try {
    if (par != null) {
      for (int i = 0; i < par.length; i++) {
        if (ht.get(par[i]) == null) {
          throw new Exception("empty_parameter " + par[i]);
        }
      }
    }
    c.setAutoCommit(false);
    
    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    
    SQLE.setSessionid((String) ht.get("session_sessionid"));
    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.MAKE_ATF WHERE IV = 1 AND ID = {id}  AND MD=to_timestamp('{md}','{timeformat}')", ht));
    if (ret > 0) {
      qr.setSuccess(true);
    } else {
      qr.setMsg("msg_dbopfailed");
      qr.setSuccess(false);
    }
    c.commit();
    
  }  catch (Exception e) {
    sc.log("error", e);
    try {
      c.rollback();
    } catch (SQLException e1) {
    }
    qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4");
  }
  
  return qr;
}

    /**
     * Az id es md parameterek formai ellenorzese, mielott az SQL szovegbe kerulnek
     */
    private static void checkIdMd(Hashtable ht) throws Exception {
        try {
            Long.parseLong(String.valueOf(ht.get("id")));
        } catch (NumberFormatException e) {
            throw new Exception("invalid_parameter id");
        }
        String md = String.valueOf(ht.get("md"));
        if (md.indexOf('\'') >= 0 || md.indexOf('\\') >= 0) {
            throw new Exception("invalid_parameter md");
        }
    }

    /**
     * Atfejtesi bizonylat nyomtatasa
     *
     * @param ht id, md
     */
    public QueryResponse atfejtes_print(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "md"};
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter " + par[i]);
                    }
                }
            }
            checkIdMd(ht);
            String sMsg = "";
            String lang = (String) ht.get("lang");
            DateTimeUtility.getSysDate(lang);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

            //langht
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'make_atfejtes_error_ok','make_atfejtes_error_printed','kiszerelo_es_atfejtolap','atfejtolap_kod','doc_kiad_datum','atfejtolap_valtozat','datum_ora','atf_sorszam','keszt_alapa_gyartszam','keszt_alapa_nev','kiind_mennyiseg','jelenlegi_kiszforma','bh_kozuti_atf','kiind_gongy_azon','plomba_szam','letrehozando_kiszadatok','letrehozott_kiszadatok','msg_sorszam','netto','kisz_forma','darabszam','teny_netto','teny_kisz_forma','kiszgep','kiszvegzo','atf_intezk','atf_rogz_atado','atf_rogz_atvevo','visszamero','veszelyjel','termektipus','homogenizacio','kupaktipus','szivattyutipus','unszam_barca_csom','kisz_szin','gongyszam_suly','msg_me_darab','fuv_me_kg','24lkannaszin','5Lkannatipus','vedofelszereles','gongyszam_suly','24Lkannaszin'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

            //dataht
            Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                    + "SN AS store,"
                    + "CAST(ID_S AS VARCHAR) AS store_id,"
                    + "CAST(PRI AS VARCHAR) AS priority,"
                    + "NR AS number,"
                    + "CAST(A.ID AS VARCHAR) AS id,"
                    + "CAST(ST_ID AS VARCHAR) AS status_id,"
                    + "MN AS matter,"
                    + "CAST(A.SID_M AS VARCHAR) AS matter_sid,"
                    + "ME AS mennyisegi_egyseg,"
                    + "A.IDC AS sarzsszam,"
                    + "CAST(ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,"
                    + "ORIG_PCKN AS orig_pack,"
                    + "CAST(ORIG_NET AS VARCHAR) AS orig_netto,"
                    + "ORIG_PCK_IDC AS orig_pack_idc,"
                    + "to_char(D_ATF,'{timeformat}') AS atfejtes_date,"
                    + "CAST(NEWPCK_SID AS VARCHAR) AS newpack_sid,"
                    + "NEW_PCK AS new_pack,"
                    + "CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke_id,"
                    + "REG.{lang} AS new_cimke,"
                    + "CAST(NEW_NET AS VARCHAR) AS new_netto,"
                    + "CAST(NEW_PCK_DB AS VARCHAR) AS new_pack_darab,"
                    + "CAST(ID_U_ATF AS VARCHAR) AS id_user_atfejto,"
                    + "U_ATF AS user_atfejto,"
                    + "CAST(ID_U_ATF_KONYV AS VARCHAR) AS id_user_atfkonyvel,"
                    + "U_ATFKONYV AS user_atfkonyvelo,"
                    + "CAST(ID_MH AS VARCHAR) AS id_storemovehead,"
                    + "NR_MH AS number_storemove,"
                    + "A.CMT AS note,"
                    + "to_char(A.MD,'{timeformat}') AS MD,"
                    + "CAST(A.ID_U AS VARCHAR) AS id_user_terv,"
                    + "U_T AS user_terv,"
                    + "CAST(PCK.NET AS VARCHAR) AS kgperpack "
                    + "FROM {session_schema}.MAKE_ATF A "
                    + "JOIN {session_schema}.ALL_REG REG ON REG.ID=A.NEW_LBL_REG_ID "
                    + "LEFT JOIN {session_schema}.STK_PACK PCK ON PCK.SID_M=A.SID_M AND PCK.SID_PCK=A.NEWPCK_SID AND PCK.IV=1 "
                    + "WHERE A.IV = 1 AND A.ID = {id} AND A.MD=to_timestamp('{md}','{timeformat}')", ht));

            if (dataht == null) { // Nincs ilyen rekord
                throw new Exception("msg_data_changed");
            }
            make_atfejtes atfdata = new make_atfejtes();
            atfdata.loadfromHt(dataht);
            if (atfdata.db_status_id.equals("2")) {
                sMsg = (String) langht.get("make_atfejtes_error_ok");
            }
            if (atfdata.db_status_id.equals("1")) {
                sMsg = (String) langht.get("make_atfejtes_error_printed");
            }
            if (atfdata.db_status_id.equals("0")) {
                ht.put("status_id", "1");
                ht.put("id_user_atfejto", ht.get("session_userid"));// akt user kerul az atfejto
                String in_user_print = bl_law_mainservices.getuserpersonname((String) ht.get("session_userid"), c, ht);
                ht.put("user_atfejto", in_user_print == null ? "" : in_user_print);

                c.setAutoCommit(false);
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_ATF SET "
                        + "ST_ID = {status_id},"
                        + "ID_U_ATF = {id_user_atfejto},"
                        + "U_ATF = '{user_atfejto}',"
                        + "MD = to_timestamp('{systemdate}','{timeformat}'),"
                        + "ID_UM = {session_userid} "
                        + "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
                if (ret < 0) {
                    throw new Exception("msg_dbopfailed");
                }
                c.commit();
            }
            Hashtable paramht = new Hashtable();

            //parancs parameter
            storeSessionParam(ht, paramht);
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STK_MATTERPROP_MUSZAKIMEGNEV");
            String muszakimegnevprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("muszakimegnevprop_id", muszakimegnevprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_CSOMAGOLASICSOPORT");
            String csomagolasicsopprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("csomagolasicsopprop_id", csomagolasicsopprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_UNSZAM");
            String unszamprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("unszamprop_id", unszamprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_VESZELYJEL");
            String veszelyjelprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("veszelyjelprop_id", veszelyjelprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_KUPAKTIPUS");
            String kupaktipusprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kupaktipusprop_id", kupaktipusprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_24LKANNASZIN");
            String kannaszinprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kannaszinprop_id", kannaszinprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_HOMOGENIZACIO");
            String homogenizacio_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("homogenizacio_id", homogenizacio_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_5KGKANNATIPUS");
            String otlkannatipusprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("otlkannatipusprop_id", otlkannatipusprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_SZIVATTYU");
            String szivattyuprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("szivattyuprop_id", szivattyuprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_VEDOFELSZERELES");
            String vedofelszprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("vedofelszprop_id", vedofelszprop_id);

            paramht.put("idc", "PAR_STK_MATTERPROP_KEMIAITIPUS");
            String kemiaitipusprop_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("kemiaitipusprop_id", kemiaitipusprop_id);

            //anyag tul felkerese
            ht.put("matter_sid", atfdata.db_matter_sid);
            Hashtable propdataht = SQLE.executeQuery_2col(dbl_sqltxt.decoder("SELECT CAST(MGRI.ID_A AS VARCHAR) AS ID, REG.{lang} AS value FROM {session_schema}.STK_MGR_A_IDV MGRI "
                    + "JOIN {session_schema}.ALL_REG REG ON REG.ID=MGRI.IDVAL "
                    + "WHERE MGRI.ID_A IN ({muszakimegnevprop_id},{csomagolasicsopprop_id},{unszamprop_id},{veszelyjelprop_id},{kupaktipusprop_id},{kannaszinprop_id},{homogenizacio_id},{otlkannatipusprop_id},{szivattyuprop_id},{vedofelszprop_id},{kemiaitipusprop_id}) "
                    + "AND MGRI.SID_E={matter_sid} AND MGRI.IV=1 "
                    + "UNION SELECT CAST(MGRI.ID_A AS VARCHAR) AS ID, MGRI.VAL AS value FROM {session_schema}.STK_MGR_AV MGRI "
                    + "WHERE MGRI.ID_A IN ({muszakimegnevprop_id},{csomagolasicsopprop_id},{unszamprop_id},{veszelyjelprop_id},{kupaktipusprop_id},{kannaszinprop_id},{homogenizacio_id} ,{otlkannatipusprop_id},{szivattyuprop_id},{vedofelszprop_id},{kemiaitipusprop_id}) "
                    + "AND MGRI.SID_E={matter_sid} AND MGRI.IV=1", ht));

            //bizonylat
            dataht.put("doc_kiad_datum", "2011.04.01");
            dataht.put("datum_ora", DateTimeUtility.getSysTime(lang));
            dataht.put("atf_sorszam", atfdata.db_number);
            dataht.put("keszt_alapa_gyartszam", atfdata.db_sarzsszam);
            dataht.put("keszt_alapa_nev", atfdata.db_matter);
            dataht.put("kiind_mennyiseg", atfdata.db_orig_netto);
            dataht.put("kiind_me", atfdata.db_mennyisegi_egyseg);
            dataht.put("jelenlegi_kiszforma", atfdata.db_orig_pack);
            dataht.put("bh_kozuti_atf", "[]");

            dataht.put("kiind_gongy_azon", (atfdata.db_orig_pack_idc != null && !atfdata.db_orig_pack_idc.equals("")) ? atfdata.db_orig_pack_idc : "..................................");
            dataht.put("sorszam", "1");
            dataht.put("netto", atfdata.db_new_netto);
            dataht.put("ujkisz", atfdata.db_new_pack);
            dataht.put("cimke", atfdata.new_cimke);
            dataht.put("darab ", atfdata.db_new_pack_darab + " x " + atfdata.kgperpack + " " + langht.get("fuv_me_kg") + "/" + langht.get("msg_me_darab"));

            String val = (String) propdataht.get(veszelyjelprop_id);
            dataht.put("veszelyjel", val == null ? "" : val);

            val = (String) propdataht.get(kemiaitipusprop_id);
            dataht.put("termektipus", val == null ? "" : val);

            val = (String) propdataht.get(homogenizacio_id);
            dataht.put("homogenizacio", val == null ? "" : val);

            val = (String) propdataht.get(kupaktipusprop_id);
            dataht.put("kupaktipus", val == null ? "" : val);

            val = (String) propdataht.get(szivattyuprop_id);
            dataht.put("szivattyutipus", val == null ? "" : val);

            val = (String) propdataht.get(unszamprop_id);
            String val2 = (String) propdataht.get(csomagolasicsopprop_id);
            val = val == null ? "" : val + "/";
            val2 = val2 == null ? "" : val2;
            dataht.put("unszam_barca_csom", val + val2);

            val = (String) propdataht.get(otlkannatipusprop_id);
            dataht.put("ujkisz_labortul", val == null ? "" : val);

            val = (String) propdataht.get(kannaszinprop_id);
            dataht.put("kisz_szin", val == null ? "" : val);

            val = (String) propdataht.get(vedofelszprop_id);
            dataht.put("vedofelszereles", val == null ? "" : val);



            //bizonylatnyomtatas!
            qr.getHt();

            int marginleft, marginright, margintop, marginbottom;
            marginleft = 10;
            marginright = 10;
            margintop = 10;
            marginbottom = 10;


            sc.log("langht=" + langht);
            sc.log("dataht=" + dataht);
            Bizonylat_atf atf = new Bizonylat_atf(langht, dataht, marginleft, marginright, margintop, marginbottom);
            String dir = "";
            if (ht.get("dirforpdf") != null) {
                dir = (String) ht.get("dirforpdf");
            } else {
                dir = all_services.getTmpDir();
            }
            String sFileName = "atf_" + System.nanoTime() + ".pdf";
            File f = new File(dir + sFileName);
            if (!atf.makeFile(f)) {
                throw new Exception("msg_makepdf_error");
            }
            qr.addElement("pdfname", sFileName);
            if (sMsg != null && sMsg.length() > 0) {
                qr.addElement("msg", sMsg);
            }
        } catch (Exception e) {
            sc.log("error", e);
            try {
                if (!c.getAutoCommit()) {
                    c.rollback();
                }
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse atfejtes_rogz(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        return qr;
    }

    /**
     * Atfejtesi sorrendiseg valotzatsa
     * Modok:
     * 0: lista elejere
     * 1: egyel feljebb
     * 2: egyel lejjebb
     * 3: lista vegere
     *
     * @param ht id, md, mode
     */
    public QueryResponse atfejtes_mod_pri(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"id", "md", "mode"};
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter " + par[i]);
                    }
                }
            }
            checkIdMd(ht);
            String lang = (String) ht.get("lang");
            DateTimeUtility.getSysDate(lang);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "
                    + "SN AS store,"
                    + "CAST(ID_S AS VARCHAR) AS store_id,"
                    + "CAST(PRI AS VARCHAR) AS priority,"
                    + "NR AS number,"
                    + "CAST(A.ID AS VARCHAR) AS id,"
                    + "CAST(ST_ID AS VARCHAR) AS status_id,"
                    + "MN AS matter,"
                    + "CAST(A.SID_M AS VARCHAR) AS matter_sid,"
                    + "ME AS mennyisegi_egyseg,"
                    + "A.IDC AS sarzsszam,"
                    + "CAST(ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid,"
                    + "ORIG_PCKN AS orig_pack,"
                    + "CAST(ORIG_NET AS VARCHAR) AS orig_netto,"
                    + "ORIG_PCK_IDC AS orig_pack_idc,"
                    + "to_char(D_ATF,'{timeformat}') AS atfejtes_date,"
                    + "CAST(NEWPCK_SID AS VARCHAR) AS newpack_sid,"
                    + "NEW_PCK AS new_pack,"
                    + "CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke_id,"
                    + "REG.{lang} AS new_cimke,"
                    + "CAST(NEW_NET AS VARCHAR) AS new_netto,"
                    + "CAST(NEW_PCK_DB AS VARCHAR) AS new_pack_darab,"
                    + "CAST(ID_U_ATF AS VARCHAR) AS id_user_atfejto,"
                    + "U_ATF AS user_atfejto,"
                    + "CAST(ID_U_ATF_KONYV AS VARCHAR) AS id_user_atfkonyvel,"
                    + "U_ATFKONYV AS user_atfkonyvelo,"
                    + "CAST(ID_MH AS VARCHAR) AS id_storemovehead,"
                    + "NR_MH AS number_storemove,"
                    + "A.CMT AS note,"
                    + "to_char(A.MD,'{timeformat}') AS MD,"
                    + "CAST(A.ID_U AS VARCHAR) AS id_user_terv,"
                    + "U_T AS user_terv,"
                    + "CAST(PCK.NET AS VARCHAR) AS kgperpack "
                    + "FROM {session_schema}.MAKE_ATF A "
                    + "JOIN {session_schema}.ALL_REG REG ON REG.ID=A.NEW_LBL_REG_ID "
                    + "LEFT JOIN {session_schema}.STK_PACK PCK ON PCK.SID_M=A.SID_M AND PCK.SID_PCK=A.NEWPCK_SID AND PCK.IV=1 "
                    + "WHERE A.IV = 1 AND A.ID = {id} AND A.MD=to_timestamp('{md}','{timeformat}')", ht));

            if (dataht == null) { // Nincs ilyen rekord
                throw new Exception("msg_data_changed");
            }
            make_atfejtes atfdata = new make_atfejtes();
            atfdata.loadfromHt(dataht);
            ht.put("atfejtes_date", atfdata.db_atfejtes_date);
            ht.put("priority", atfdata.db_priority);

            //utolso sor kerdezes, amivel le tudjuk tesztelni, hogy mar utolso-e
            String max_priority = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MAX(PRI) AS VARCHAR) as value FROM {session_schema}.MAKE_ATF WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}')", ht));
            ht.put("max_priority", max_priority);

            String mode = (String) ht.get("mode");
            int iMode = -1;
            try {
                iMode = Integer.valueOf(mode);
            } catch (NumberFormatException e) {
                iMode = -1;
            }
            if (iMode > 3 || iMode < 0) {
                sc.log("error mode=" + mode);
                throw new Exception("sorrendvalt_err");
            }
            Vector v_sqltxt = new Vector();
            switch (iMode) {
                case 0:
                    if (!atfdata.db_priority.equals("1")) {
                        v_sqltxt.add("UPDATE MAKE_ATF SET PRI=PRI+1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI<{priority}");
                        v_sqltxt.add("UPDATE {session_schema}.MAKE_ATF SET PRI = 1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}");
                    }
                    break;
                case 1:
                    if (!atfdata.db_priority.equals("1")) {
                        v_sqltxt.add("UPDATE MAKE_ATF SET PRI=PRI+1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI={priority}-1");
                        v_sqltxt.add("UPDATE {session_schema}.MAKE_ATF SET PRI = {priority}-1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}");
                    }
                    break;
                case 2:
                    if (!atfdata.db_priority.equals(max_priority)) {
                        v_sqltxt.add("UPDATE MAKE_ATF SET PRI=PRI-1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI={priority}+1");
                        v_sqltxt.add("UPDATE {session_schema}.MAKE_ATF SET PRI = {priority}+1,MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}");
                        break;
                    }
                case 3:
                    if (!atfdata.db_priority.equals(max_priority)) {
                        v_sqltxt.add("UPDATE MAKE_ATF SET PRI=PRI-1,ID_UM={session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}') AND IV=1 AND PRI>{priority}");
                        v_sqltxt.add("UPDATE {session_schema}.MAKE_ATF SET PRI = {max_priority},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}");
                    }
                    break;
            }
            c.setAutoCommit(false);
            for (int i = 0; i < v_sqltxt.size(); i++) {
                int ret = SQLE.executeUpdate(dbl_sqltxt.decoder((String) v_sqltxt.get(i), ht));
                if (ret < 0) {
                    throw new Exception("msg_dbopfailed");
                }
            }
            c.commit();
        } catch (Exception e) {
            sc.log("error", e);
            try {
                if (!c.getAutoCommit()) {
                    c.rollback();
                }
            } catch (SQLException e1) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

public QueryResponse atfejtes_gettree(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
        String begindate = DateTimeUtility.getCurrDateShift(-1,'M',(String) ht.get("lang"));
		String enddate = DateTimeUtility.getCurrDateShift(7,'D',(String) ht.get("lang"));
		ht.put("begindate", begindate);
		ht.put("enddate", enddate);

		Hashtable parht = new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list", "'make_no_fuvinfo','make_atf_gyartterv_title','make_atf_atfterv_title','make_atf_szallinfo','fuv_rakodaskezdete'");
		Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

		
			ht.putAll(langht);

		
		
        qr = bl_sto_services.sto_tree(
                c,
                ht,
				"SELECT '0' AS PID,'0_1' AS ID,'empty' AS ICON_NAME,'' AS TITLE,CAST('' AS VARCHAR) AS TAG0,\n" +
				"CAST('' AS VARCHAR) AS TAG1,\n" +
				"CAST('' AS VARCHAR) AS TAG2,\n" +
				"CAST('' AS VARCHAR) AS TAG3,\n" +
				"CAST('' AS VARCHAR) AS TAG4,\n" +
				"CAST('' AS VARCHAR) AS TAG5,\n" +
				"CAST('' AS VARCHAR) AS TAG6,\n" +
				"CAST('' AS VARCHAR) AS TAG7 \n" +
				"UNION \n" +
				"SELECT '0_1' AS PID,'0_top_'||COALESCE(to_char(A.D,'YYYY.MM.DD'),'') AS ID,\n" +
				"'hc_veny' AS ICON_NAME,to_char(A.D,'YYYY.MM.DD') AS TITLE,\n" +
				"CAST('' AS VARCHAR) AS TAG0,\n" +
				"CAST('' AS VARCHAR) AS TAG1,\n" +
				"CAST('' AS VARCHAR) AS TAG2,\n" +
				"CAST('' AS VARCHAR) AS TAG3,\n" +
				"'' AS TAG4,\n" +
				"CAST('' AS VARCHAR) AS TAG5,\n" +
				"CAST('' AS VARCHAR) AS TAG6,\n" +
				"CAST('' AS VARCHAR) AS TAG7 \n" +
				"FROM (SELECT D_ATF AS D FROM MAKE_ATF UNION SELECT D FROM MAKE_M ) A \n" +
				"      WHERE A.D>=to_timestamp('{begindate}','{dateformat}') \n" +
				"      AND A.D<=to_timestamp('{enddate}','{dateformat}') \n" +
				"UNION \n" +
				"SELECT '0_top_'||to_char(ATF.D_ATF,'{dateformat}') AS PID,'A_'||to_char(ATF.D_ATF,'{dateformat}') AS ID,\n" +
				"'hc_rosafolder' AS ICON_NAME,'{make_atf_atfterv_title}' AS TITLE,\n" +
				"CAST('' AS VARCHAR) AS TAG0,\n" +
				"CAST('' AS VARCHAR) AS TAG1,\n" +
				"CAST('' AS VARCHAR) AS TAG2,\n" +
				"CAST('' AS VARCHAR) AS TAG3,\n" +
				"'' AS TAG4,\n" +
				"CAST(SUM(NEW_NET) AS VARCHAR) AS TAG5,\n" +
				"CAST('' AS VARCHAR) AS TAG6,\n" +
				"CAST('' AS VARCHAR) AS TAG7 \n" +
				"FROM {session_schema}.MAKE_ATF ATF \n" +
				"WHERE ATF.D_ATF>=to_timestamp('{begindate}','{dateformat}') \n" +
				"AND ATF.D_ATF<=to_timestamp('{enddate}','{dateformat}') GROUP BY ATF.D_ATF \n" +
				"UNION\n" +
				"SELECT 'A_'||to_char(ATF.D_ATF,'{dateformat}') AS PID,\n" +
				"'ATF_'||LPAD(CAST(ATF.PRI AS VARCHAR),3,'0')||'_'||CAST(ATF.ID AS VARCHAR)||'_'||to_char(ATF.MD,'{timeformat}') AS ID,\n" +
				"CASE WHEN ATF.ST_ID=0 THEN 'hc_lombik' WHEN ATF.ST_ID=1 THEN 'print16' ELSE 'hc_lombik_ok' END AS ICON_NAME,\n" +
				"CAST(ATF.PRI AS VARCHAR)||'. '||ATF.NR||' '||ATF.MN AS TITLE,\n" +
				"CAST('' AS VARCHAR) AS TAG0,\n" +
				"ATF.IDC AS TAG1,\n" +
				"CAST(ATF.ORIG_PCKN AS VARCHAR) AS TAG2,\n" +
				"CAST(ATF.ORIG_PCK_IDC AS VARCHAR) AS TAG3,\n" +
				"ATF.NEW_PCK AS TAG4,CAST(ATF.NEW_NET AS VARCHAR) AS TAG5,\n" +
				"REG.{lang} AS TAG6,\n" +
				"CASE WHEN ATF.ID_FUV_PM IS NULL THEN '{make_no_fuvinfo}' ELSE CASE WHEN PM.BT IS NULL THEN '{make_atf_szallinfo}: '||to_char(PM.F_D,'{dateformat}') ELSE '{fuv_rakodaskezdete}: '||SUBSTRING(to_char(PM.BT,'{timeformat}'),1,16) END END AS TAG7 \n" +
				"FROM {session_schema}.MAKE_ATF ATF \n" +
				"LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=ATF.ID_FUV_PM \n" +
				"LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=ATF.NEW_LBL_REG_ID \n" +
				"WHERE ATF.D_ATF>=to_timestamp('{begindate}','{dateformat}') \n" +
				"AND ATF.D_ATF<=to_timestamp('{enddate}','{dateformat}') \n" +
				"UNION \n" +
				"SELECT '0_top_'||to_char(GY.D,'{dateformat}') AS PID,\n" +
				"'G_'||to_char(GY.D,'{dateformat}') AS ID,\n" +
				"'hc_greenfolder' AS ICON_NAME,'{make_atf_gyartterv_title}' AS TITLE,\n" +
				"CAST('' AS VARCHAR) AS TAG0,\n" +
				"CAST('' AS VARCHAR) AS TAG1,\n" +
				"CAST('' AS VARCHAR) AS TAG2,\n" +
				"CAST('' AS VARCHAR) AS TAG3,\n" +
				"CAST('' AS VARCHAR) AS TAG4,\n" +
				"CAST(SUM(CASE WHEN GY.NET_R=0 THEN GY.NET ELSE GY.NET_R END) AS VARCHAR) AS TAG5,\n" +
				"'' AS TAG6, \n" +
				"CAST('' AS VARCHAR) AS TAG7 \n" +
				"FROM {session_schema}.v_gyartas_lst GY \n" +
				"WHERE GY.D>=to_timestamp('{begindate}','{dateformat}') AND GY.D<=to_timestamp('{enddate}','{dateformat}') \n" +
				"GROUP BY GY.D \n" +
				"UNION \n" +
				"SELECT 'G_'||to_char(GY.D,'{dateformat}') AS PID,\n" +
				"'GY_'||CAST(GY.ID AS VARCHAR) AS ID,\n" +
				"CASE WHEN GY.ST=0 THEN 'hc_hammer' ELSE 'hc_ok' END AS ICON_NAME,\n" +
				"GY.M_N AS TITLE,\n" +
				"'' AS TAG0,\n" +
				"CAST(GY.IDC AS VARCHAR) AS TAG1, \n" +
				"'' AS TAG2, \n" +
				"'' AS TAG3,\n" +
				"CAST('' AS VARCHAR) AS TAG4,\n" +
				"CAST(CASE WHEN GY.NET_R=0 THEN GY.NET ELSE GY.NET_R END AS VARCHAR) AS TAG5, \n" +
				"'' AS TAG6, \n" +
				"CAST('' AS VARCHAR) AS TAG7 \n" +
				"FROM {session_schema}.v_gyartas_lst GY \n" +
				"WHERE GY.D>=to_timestamp('{begindate}','{dateformat}') \n" +
				"AND GY.D<=to_timestamp('{enddate}','{dateformat}') " +
				" ORDER BY PID,ID,TITLE",
                new String[] { });
    return qr;
}

public QueryResponse atfejtes_search(Connection c, Hashtable ht) {

					Hashtable parht = new Hashtable();
					parht.put("lang", ht.get("lang"));
					parht.put("search_list", "'msg_yes','msg_no','msg_modifiable0','msg_modifiable1','msg_printed_hdr','make_atf_status_2'");
					Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

	ht.put("name","%");	
			ht.putAll(langht);
    return bl_sto_services.sto_table(c,ht,
    "SELECT CAST(ID AS VARCHAR) AS id,CAST(SN AS VARCHAR)||'. '||MN AS title," +
		 "CASE WHEN ST=0 THEN 'hc_lombik' WHEN ST=1 THEN 'hc_ok' ELSE 'packmatter' END AS ICONNAME," +
     "CAST(PRI AS VARCHAR) AS make_atf_priority,SN AS store_frm_name,NR AS uma_uniq_id," +
     "CASE WHEN ST=0 THEN '{msg_modifiable0}' WHEN ST=1 THEN '{msg_printed_hdr}' ELSE '{make_atf_status_2}' END AS msg_status," +
     "IDC AS make_azonossagiszam," +
     "ORIG_PCKN AS multielem_frm_packname_orig,CAST(ORIG_NET AS VARCHAR) AS uma_orig_netto,ORIG_PCK_IDC AS make_atf_orig_packidc," +
     "to_char(D_ATF,'{dateformat}') AS make_atfejtes_date,NEW_PCK AS make_atf_newpack,CAST(NEW_NET AS VARCHAR) AS make_atfejtes_newnetto," +
     "ME AS order_frm_prodret_me,CAST(NEW_PCK_DB AS VARCHAR) AS multielem_frm_packchnetto_new_long," +
     "CAST(NEW_LBL_REG_ID AS VARCHAR) AS make_atf_cimke,U_ATF AS user_atfejto,U_ATFKONYV AS user_atfkonyvelo," +
     "NR_MH AS atfejtes_number_storemove,CMT AS msg_note_hdr," +
     "to_char(MD,'{timeformat}') AS msg_lastmoddate_hdr,U_T AS user_terv " +
     "FROM {session_schema}.MAKE_ATF " +
     "WHERE UPPER(MN) LIKE UPPER('{name}') OR UPPER(NR) LIKE UPPER('{name}') " +
     "OR to_char(D_ATF,'{dateformat}') LIKE UPPER('{name}') OR UPPER(IDC) LIKE UPPER('{name}')",
     "stk_mattername"
    , new String[] { "name" });
}

public QueryResponse atfejtes_getdata(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
    try {
        c.setAutoCommit(true);
        
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
SQLE.setSessionid((String)ht.get("session_sessionid"));

		Hashtable res = SQLE.executeQuery_row(
				dbl_sqltxt.decoder("SELECT A.SN AS store,CAST(ID_S AS VARCHAR) AS store_id," +
				"CAST(PRI AS VARCHAR) AS priority,NR AS number,CAST(A.ID AS VARCHAR) AS id," +
				"CAST(ST_ID AS VARCHAR) AS status,CAST(ST_ID AS VARCHAR) AS status_id," +
				"MN AS matter,CAST(SID_M AS VARCHAR) AS matter_sid,M.CD AS cikkszam," +
				"CAST(M.ME AS VARCHAR) AS mennyisegi_egyseg,IDC AS sarzsszam," +
				"CAST(ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid," +
				"ORIG_PCKN AS orig_pack,CAST(ORIG_NET AS VARCHAR) AS orig_netto," +
				"COALESCE(ORIG_PCK_IDC,'') AS orig_pack_idc," +
				"to_char(D_ATF,'{dateformat}') AS atfejtes_date,CAST(NEWPCK_SID AS VARCHAR) AS newpack_sid," +
				"CAST(NEWPCK_SID AS VARCHAR) AS new_pack_id," +
				"NEW_PCK AS new_pack,CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke_id," +
				"CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke,CAST(NEW_NET AS VARCHAR) AS new_netto," +
				"A.ME AS new_netto_si," +
				"CAST(NEW_PCK_DB AS VARCHAR) AS new_pack_darab," +
				"CAST(ID_U_ATF AS VARCHAR) AS id_user_atfejto,U_ATF AS user_atfejto," +
				"CAST(ID_U_ATF_KONYV AS VARCHAR) AS id_user_atfkonyvel,U_ATFKONYV AS user_atfkonyvelo," +
				"CAST(ID_MH AS VARCHAR) AS id_storemovehead," +
				"NR_MH AS number_storemove,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_U AS VARCHAR) AS id_user_terv,A.U_T AS user_terv," +
				"COALESCE(CAST(A.ORIG_PCK_NET AS VARCHAR),'0') AS orig_pack_netto " +
                "FROM {session_schema}.MAKE_ATF A JOIN {session_schema}.STK_M M ON m.SID=A.SID_M AND M.IV=1 WHERE A.IV = 1 AND A.ID = {id}",ht));

		
        qr.getHt().putAll(res);
    } catch (Exception e) {
		prov_Logger.log("error", e);
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }

    return qr;
}

public QueryResponse atfejtes_mod(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
    String[] par = { "id","md","atfejtes_date","newpack_sid", "new_cimke_id","new_netto","new_pack","new_pack_darab","note" };

    try {
        int ret = 0;
        if (par != null) {
            for (int i = 0; i < par.length; i++) {
                if (ht.get(par[i]) == null)
                    throw new Exception("empty_parameter " + par[i]);
            }
        }
        c.setAutoCommit(false);
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
SQLE.setSessionid((String)ht.get("session_sessionid"));
        ret = SQLE.executeUpdate(
                dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_ATF SET " +
                "D_ATF = to_timestamp('{atfejtes_date}','{dateformat}' )," +
				"NEWPCK_SID = {newpack_sid}," +
				"NEW_PCK = '{new_pack}'," +
				"NEW_LBL_REG_ID = {new_cimke_id}," +
				"NEW_NET = {new_netto}," +
				"NEW_PCK_DB = {new_pack_darab}," +
				"ORIG_PCK_IDC='{orig_pack_idc}'," +
				"CMT = '{note}',"+
				"MD = to_timestamp('{systemdate}','{timeformat}')," +
				"ID_UM = {session_userid} " +
				"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
		if (ret < 0) {
           throw new Exception("msg_dbopfailed");
        }
		qr.addElement("md",ht.get("systemdate"));
        c.commit();
    } catch (Exception e) {
			prov_Logger.log("error", e);
        try {
            c.rollback();
        } catch (SQLException e1) {
        }
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return qr;
}

/**
 * Wizard entry point for a new record; delegates to atfejtes_new.
*/
public QueryResponse atfejtes_new_wizzard(Connection c, Hashtable ht) {

	return atfejtes_new(c,ht);
}

public QueryResponse atfejtes_new(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
	String type = (String) ht.get("type");
	String out_newid = null;
	//Inputs
	String[] par = { "atfejtes_date", "orig_netto","orig_pack","orig_pack_idc",
	"orig_pack_sid","matter","matter_sid", "newpack_sid", "new_cimke_id","new_netto",
	"new_pack","new_pack_darab","sarzsszam","store","store_id","orig_pack_netto" };

    try {
	//Default initialisation
	//optional parameters
	if(ht.get("orig_pack_netto")==null)
		ht.put("orig_pack_netto","1");
	
	//Mandatory parameters
        if (par != null) {
            for (int i = 0; i < par.length; i++) {
			
                if (ht.get(par[i]) == null)
                     throw new Exception("empty_parameter " + par[i]);
                }
            }
	//Parameter initialization with default values
	String in_id_user_atfkonyvel = "NULL";    
	ht.put("id_user_atfkonyvel",in_id_user_atfkonyvel);
	String in_user_atfkonyvelo = "";  
	ht.put("user_atfkonyvelo",in_user_atfkonyvelo);
	String in_user_atfejto = "";
	ht.put("user_atfejto",in_user_atfejto);
	String in_id_user_atfejto = "NULL";
	ht.put("id_user_atfejto",in_id_user_atfejto);
	String in_id_storemovehead = "NULL";
	ht.put("id_storemovehead",in_id_storemovehead);
	String in_number_storemove = "";
	ht.put("number_storemove",in_number_storemove);
	String in_status_id = "0"; //initial status
	ht.put("status_id",in_status_id);
	ht.put("note","");
	String in_id_user_terv =  (String) ht.get("session_userid");
	ht.put("id_user_terv",in_id_user_terv);
	String in_user_terv = bl_law_mainservices.getuserpersonname(((String) ht.get("session_userid")),c,ht);
	ht.put("user_terv",(in_user_terv==null?"":in_user_terv));
	dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	String pri = (String) SQLE.executeQuery_value(
		dbl_sqltxt.decoder("SELECT CAST(MAX(PRI) AS VARCHAR) as value FROM {session_schema}.MAKE_ATF " +
		"WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}')",ht));
	int iPri = 0;
	try{//because could null in table
	iPri = (new Integer(pri)).intValue();
	}catch(Exception e){
	iPri = 0;
	}
	iPri++;
	String in_priority = String.valueOf(iPri);       
	ht.put("priority",in_priority);
	String in_mennyisegi_egyseg = "kg";
	ht.put("mennyisegi_egyseg",in_mennyisegi_egyseg);
	{
		c.setAutoCommit(false);
		long ret = 0;
		SQLE.setSessionid((String)ht.get("session_sessionid"));
		
		ret = SQLE.executeInsert(
                dbl_sqltxt.decoder("INSERT INTO {session_schema}.MAKE_ATF (ID,SN,ID_S,PRI," +
				"NR,ST_ID,MN,SID_M,ME,IDC,ORIG_PCK_SID,ORIG_PCKN," +
				"ORIG_NET,ORIG_PCK_IDC,D_ATF,NEWPCK_SID," +
				"NEW_PCK,NEW_LBL_REG_ID,NEW_NET,NEW_PCK_DB," +
				"ID_U_ATF,U_ATF,ID_U_ATF_KONYV,U_ATFKONYV," +
				"ID_MH,NR_MH,CMT,ED,MD,XD," +
				"ID_U,U_T,ID_UM,ID_UD,IV," +
				"ORIG_PCK_NET)" +
				" VALUES (" +
				"GEN_ID({session_schema}.S_MAKE_ATF),'{store}',{store_id},{priority},"+
				"'ATF/'||GEN_ID({session_schema}.S_MAKE_ATF),{status_id},'{matter}',{matter_sid},'{mennyisegi_egyseg}','{sarzsszam}',"+
				"{orig_pack_sid},'{orig_pack}',{orig_netto},'{orig_pack_idc}'," +
				"to_timestamp('{atfejtes_date}','{dateformat}' ),{newpack_sid}," +
				"'{new_pack}',{new_cimke_id},{new_netto},{new_pack_darab},"+
				"{id_user_atfejto},'{user_atfejto}'," +
				"{id_user_atfkonyvel},'{user_atfkonyvelo}',"+
				"{id_storemovehead},'{number_storemove}','{note}'," +
				"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
				"NULL," +
				"{id_user_terv},'{user_terv}'," +
				"{session_userid},NULL," +
				"1,{orig_pack_netto})",ht));
	
         if (ret < 0) {
               throw new Exception("msg_dbopfailed");
            }
		out_newid = String.valueOf(ret);
         qr.addElement("newid", out_newid);
          qr.addElement("md", ht.get("systemdate"));
		
         c.commit();
	}
	
    } catch (Exception e) {
			prov_Logger.log("error", e);
        try {
            c.rollback();
        } catch (SQLException e1) {
        }
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return qr;
}


public QueryResponse get_plandetailtable(Connection c, Hashtable ht) {
        
        QueryResponse qr = new QueryResponse();
		Hashtable ordernumbersht = (Hashtable)ht.get("ordernumbers");
		
    try {

 if(ordernumbersht==null)
	 throw new Exception("empty_parameter ordernumbers");
	 
	 
	String ordernumberlist = Tools.htkeystoTxt(ordernumbersht,true,false);
		
		ht.put("ordernumberlist",ordernumberlist);
	
        return bl_sto_services.sto_table(
                c,
                ht,
                "SELECT CAST(MP.ID AS VARCHAR) AS ID,DH.PN AS TITLE,CASE WHEN MP.ISFUV=1 THEN 'auto_blue3' ELSE 'empty' END AS ICONNAME," +
				"MP.NR_O AS ordc_frm_connectstr,to_char(MP.modfuvdate,'{dateformat}') AS make_manufacturing_date,to_char(MP.fuvtervdate,'{dateformat}') AS fuv_planneddate," +
				"MP.NET AS multielem_frm_netto,NME AS order_frm_prodret_me,MP.pckn AS mb_frm_pack_title " +
                "FROM {session_schema}.v_make_gyartando_termekek MP JOIN {session_schema}.FUV_DH DH ON DH.ID=MP.ID_DH WHERE MP.NR_O IN ({ordernumberlist}) AND MP.SID_M={matter_sid} ORDER BY 2",
                "mb_frm_cust",new String[] { "matter_sid","ordernumberlist" });

    } catch (Exception e) {
			prov_Logger.log("error", e);
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
	
  return qr;
} 

    public QueryResponse get_planner_tables (Connection conn, Hashtable ht) {
        QueryResponse qr=new QueryResponse();
        DefaultTableModel dtm_today=null; DefaultTableModel dtm_tomorrow=null; DefaultTableModel dtm_datomorrow=null; DefaultTableModel dtm_week=null; DefaultTableModel dtm_planned=null; DefaultTableModel dtm_alapanyag=null;  DefaultTableModel dtm_kesztermek;
        String sErrMsg=" ";  
        ResultSet rs=null;
        try {
            String fuvdate = (String) ht.get("fuvdate");
            if (fuvdate==null) 
                throw new Exception("empty_parameter fuvdate");
            String lang= (String)ht.get("lang");
            DateTimeUtility.getSysDate(lang);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(conn);
            Hashtable parht=new Hashtable();
            parht.put("lang",ht.get("lang")); parht.put("search_list","'make_alapanyagneve','make_azonossagiszam','make_bemeresicim','make_bemeresieloiras','make_bemeresisorrend','make_bemerestvegzo','make_ellenorizte','make_eloirtnetto','make_fejlesztesilaborans','make_gongyolegsuly','make_gongyolegszam','make_gyartastvegezte','make_gyartomerleg','make_homogenedeny','make_jovahagyta','make_laborvezeto','make_minosites','make_minositestvegezte','make_muszakvezetogyarto','make_sarzsnagysag','make_szivattyuszar','make_technologusvez','make_tenyleges','msg_hour','msg_sumpagecount','fuv_time_minute','lab_recipe_tech_homogenic','lab_recipe_tech_mintavetel','lab_recipe_tech_valtozatszam','make_actual_netto','make_begintime','make_endtime','mb_frm_gysz','msg_makename_hdr','msg_pagecount','store_frm_date','lab_recipe_tech_code','make_factory','make_madedate','make_gyartoedeny','make_mb_netto','lab_tech_hato','make_actual_netto','msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','msg_celsius','fuv_me_kg','make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5','msg_celsius','stostoredoc_frm_sign','make_duration','umasskf_frm_sskf_pr_page_lbl','store_frm_page','msg_sumpagecount','make_manufacturing','make_eloirtnetto1000kg','make_recepturahatoa','make_measurehatoa','make_maradekanyag_hozzaad','msg_second',"
                + "'make_recipe_kesztermek_error1','make_recipe_kesztermek_error2','make_plannedmatter','make_plannedmatter_week','make_gyartasregi_error'");
            Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(conn, parht).get("langht");
            Vector v_dtm_titles=new Vector(); Vector v_ibc_mattersid=new Vector();
            v_dtm_titles.add(langht.get("make_plannedmatter"));
            Hashtable paramht = new Hashtable(); storeSessionParam(ht, paramht);
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_STK_MATTERGROUP_KESZTERMEK"); String kesztermekgroup_id=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_STK_MATTERGROUP_IBCHORDO"); String ibcgroup_id=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            ht.put("ibc_group",ibcgroup_id);
            v_ibc_mattersid=SQLE.executeQuery_col(dbl_sqltxt.decoder("SELECT CAST(SID AS VARCHAR) FROM {session_schema}.v_stk_matter_lst WHERE SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={ibc_group} AND IV=1)", ht));
            ht.put("kesztermekgroup_id",kesztermekgroup_id);
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT M.N AS mattername, M.CD AS mattercikkszam,CAST(sum(DI.NET) AS VARCHAR) AS netto FROM {session_schema}.FUV_DI DI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=DI.SID_M JOIN {session_schema}.LAB_R R ON R.SID_M=DI.SID_M WHERE R.IV=1 AND R.ST=1 AND DI.SID_M NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={kesztermekgroup_id}) GROUP BY 1,2 ORDER BY 1", ht));
            if (rs!=null && rs.next()) sErrMsg+=rs.getString(1)+" #"+rs.getString(2)+" ("+rs.getString(3)+"kg) "+langht.get("make_recipe_kesztermek_error1")+"\n";
            if (rs!=null) rs.close();
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT M.N AS mattername, M.CD AS mattercikkszam,CAST(SUM(DI.NET) AS VARCHAR) AS netto FROM {session_schema}.FUV_DI DI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=DI.SID_M JOIN {session_schema}.STK_MGR_I MGRI ON MGRI.SID_E=DI.SID_M  LEFT JOIN (SELECT * FROM {session_schema}.LAB_R WHERE IV=1 AND ST=1) R ON R.SID_M=DI.SID_M WHERE R.ID IS NULL AND MGRI.IV=1 AND MGRI.ID_G={kesztermekgroup_id} GROUP BY 1,2 ORDER BY 1", ht));
            if (rs!=null && rs.next()) sErrMsg+=rs.getString(1)+" #"+rs.getString(2)+" ("+rs.getString(3)+"kg) "+langht.get("make_recipe_kesztermek_error2")+"\n";
            if (rs!=null) rs.close();
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT M.N,M.CD,to_char(GY.D,'{dateformat}') FROM {session_schema}.MAKE_M GY JOIN {session_schema}.v_stk_matter_lst M ON M.SID=GY.M_SID WHERE GY.IV=1 AND GY.D<to_timestamp('{systemdate}','{dateformat}') AND GY.C1=0", ht));
            if (rs!=null && rs.next()) sErrMsg+=rs.getString(1)+" #"+rs.getString(2)+" ("+rs.getString(3)+") "+langht.get("make_gyartasregi_error")+"\n"; 
            if (rs!=null) rs.close();
            DefaultTableModel dtm;
                                            ht.put("dtmdate", fuvdate);  ht.put("logcond", "<="); ht.put("datecond", ""); v_dtm_titles.add(fuvdate);
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(SID_M AS VARCHAR) AS matter_sid,MN AS mattername,T5 AS cikkszam,COALESCE(net,0) AS netto,CAST(SID_PCK AS VARCHAR) AS pack_sid,COALESCE(db_pck,0) AS packnetto,modfuvdate-to_date('{dtmdate}','{dateformat}') AS priority,nr_o AS ordernumber from {session_schema}.v_make_gyartando_termekek where modfuvdate {logcond} to_date('{dtmdate}','{dateformat}') {datecond} ORDER BY 1,2", ht,false));
            if (dtm!=null) 
                dtm_today=dtm;
            else 
                dtm_today=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","pack_sid","packnetto","priority","ordernumber"});
            String tomorrow=DateTimeUtility.getDateShift(fuvdate, 1, 'D', lang, DateTimeUtility.getDateFormat(lang));
                                           ht.put("dtmdate", tomorrow);  ht.put("logcond", "="); ht.put("datecond", ""); v_dtm_titles.add(tomorrow);
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(SID_M AS VARCHAR) AS matter_sid,MN AS mattername,T5 AS cikkszam,COALESCE(net,0) AS netto,CAST(SID_PCK AS VARCHAR) AS pack_sid,COALESCE(db_pck,0) AS packnetto,modfuvdate-to_date('{dtmdate}','{dateformat}') AS priority,nr_o AS ordernumber from {session_schema}.v_make_gyartando_termekek where modfuvdate {logcond} to_date('{dtmdate}','{dateformat}') {datecond} ORDER BY 1,2", ht,false));
            if (dtm!=null) 
                dtm_tomorrow=dtm;
            else 
                dtm_tomorrow=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","pack_sid","packnetto","priority","ordernumber"});          
            String datomorrow=DateTimeUtility.getDateShift(fuvdate, 2, 'D', lang, DateTimeUtility.getDateFormat(lang));  
                                           ht.put("dtmdate", datomorrow);  ht.put("logcond", "="); ht.put("datecond", ""); v_dtm_titles.add(datomorrow);
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(SID_M AS VARCHAR) AS matter_sid,MN AS mattername,T5 AS cikkszam,COALESCE(net,0) AS netto,CAST(SID_PCK AS VARCHAR) AS pack_sid,COALESCE(db_pck,0) AS packnetto,modfuvdate-to_date('{dtmdate}','{dateformat}') AS priority,nr_o AS ordernumber from {session_schema}.v_make_gyartando_termekek where modfuvdate {logcond} to_date('{dtmdate}','{dateformat}') {datecond} ORDER BY 1,2", ht,false));
            if (dtm!=null) 
                dtm_datomorrow=dtm;
            else 
                dtm_datomorrow=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","pack_sid","packnetto","priority","ordernumber"});     
                                            ht.put("dtmdate", datomorrow);  ht.put("logcond", ">"); ht.put("datecond", " AND db<=to_timestamp('"+datomorrow+"','"+ht.get("dateformat")+"') AND (modfuvdate-to_date('"+datomorrow+"','"+ht.get("dateformat")+"')<4)");   v_dtm_titles.add(langht.get("make_plannedmatter_week"));
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(SID_M AS VARCHAR) AS matter_sid,MN AS mattername,T5 AS cikkszam,COALESCE(net,0) AS netto,CAST(SID_PCK AS VARCHAR) AS pack_sid,COALESCE(db_pck,0) AS packnetto,modfuvdate-to_date('{dtmdate}','{dateformat}') AS priority,nr_o AS ordernumber from {session_schema}.v_make_gyartando_termekek where modfuvdate {logcond} to_date('{dtmdate}','{dateformat}') {datecond} ORDER BY 1,2", ht,false));
            if (dtm!=null) 
                dtm_week=dtm;
            else 
                dtm_week=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","pack_sid","packnetto","priority","ordernumber"});     
            Hashtable mattersid_ht=new Hashtable();
                for (int i=0; dtm_today!=null && i<dtm_today.getRowCount(); i++) { 
                    if (dtm_today.getValueAt(i,0)!=null && dtm_today.getValueAt(i,1)!=null)
                        mattersid_ht.put(dtm_today.getValueAt(i,0),dtm_today.getValueAt(i,0));
                    String netto=dtm_today.getValueAt(i,3).toString(); String packnetto=dtm_today.getValueAt(i,5).toString();
                    BigDecimal bdNetto=new BigDecimal(netto); BigDecimal bdPackNetto=new BigDecimal(packnetto);
                    dtm_today.setValueAt(bdNetto, i, 3);  dtm_today.setValueAt(bdPackNetto, i, 5);
                }       
                for (int i=0; dtm_tomorrow!=null && i<dtm_tomorrow.getRowCount(); i++) { 
                    if (dtm_tomorrow.getValueAt(i,0)!=null && dtm_tomorrow.getValueAt(i,1)!=null)
                        mattersid_ht.put(dtm_tomorrow.getValueAt(i,0),dtm_tomorrow.getValueAt(i,0));
                    String netto=dtm_tomorrow.getValueAt(i,3).toString(); String packnetto=dtm_tomorrow.getValueAt(i,5).toString();
                    BigDecimal bdNetto=new BigDecimal(netto); BigDecimal bdPackNetto=new BigDecimal(packnetto);
                    dtm_tomorrow.setValueAt(bdNetto, i, 3);  dtm_tomorrow.setValueAt(bdPackNetto, i, 5);
                }       
                for (int i=0; dtm_datomorrow!=null && i<dtm_datomorrow.getRowCount(); i++) { 
                    if (dtm_datomorrow.getValueAt(i,0)!=null && dtm_datomorrow.getValueAt(i,1)!=null)
                        mattersid_ht.put(dtm_datomorrow.getValueAt(i,0),dtm_datomorrow.getValueAt(i,0));
                    String netto=dtm_datomorrow.getValueAt(i,3).toString(); String packnetto=dtm_datomorrow.getValueAt(i,5).toString();
                    BigDecimal bdNetto=new BigDecimal(netto); BigDecimal bdPackNetto=new BigDecimal(packnetto);
                    dtm_datomorrow.setValueAt(bdNetto, i, 3);  dtm_datomorrow.setValueAt(bdPackNetto, i, 5);
                }   
                for (int i=0; dtm_week!=null && i<dtm_week.getRowCount(); i++) { 
                    if (dtm_week.getValueAt(i,0)!=null && dtm_week.getValueAt(i,1)!=null)
                        mattersid_ht.put(dtm_week.getValueAt(i,0),dtm_week.getValueAt(i,0));
                    String netto=dtm_week.getValueAt(i,3).toString(); String packnetto=dtm_week.getValueAt(i,5).toString();
                    BigDecimal bdNetto=new BigDecimal(netto); BigDecimal bdPackNetto=new BigDecimal(packnetto);
                    dtm_week.setValueAt(bdNetto, i, 3);  dtm_week.setValueAt(bdPackNetto, i, 5);
                }    
            Enumeration dtmmattersidkeys=mattersid_ht.keys(); String mattersidlist="";
            int count=0;
            for (; dtmmattersidkeys.hasMoreElements(); count++) { 
                    String key=(String)dtmmattersidkeys.nextElement();
                    mattersidlist+=(count==0?"":",")+key;;
            }            
            storeSessionParam(ht, paramht);
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_DEMINERALIZED_WATER"); String ioncsviz_sid=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            ht.put("ioncsviz_sid",ioncsviz_sid); ht.put("mattersidlist", mattersidlist);
            Hashtable recipe_ht = new Hashtable(); Hashtable alapanyag_ht = new Hashtable(); String sPrevMatterSid="";
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(R.SID_M AS VARCHAR) AS mattersid,CAST(RI.SID_MC AS VARCHAR) AS mattercomp_sid,M.N AS mattername,M.CD AS cikkszam,CAST(RI.NET AS VARCHAR) AS mattercomp_netto FROM {session_schema}.LAB_RI RI JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC WHERE R.ST=1 AND R.IV=1 AND R.IM=1 AND RI.IV = 1 AND RI.SID_MC<>{ioncsviz_sid} AND R.SID_M<>RI.SID_MC AND R.SID_M IN ({mattersidlist})", ht));
            while(rs!=null && rs.next()) {
                String mattersid=rs.getString("mattersid"); Vector v_mattersid=null;
                if (mattersid.compareTo(sPrevMatterSid)==0) {
                    v_mattersid = (Vector)recipe_ht.get(mattersid);
                } else {
                    v_mattersid = new Vector();
                }
                Vector v_row = new Vector(); String alapamattersid = rs.getString("mattercomp_sid"); v_row.add(alapamattersid); String alapaname = rs.getString("mattername"); v_row.add(alapaname);  String alapacikksz = rs.getString("cikkszam");  v_row.add(alapacikksz); v_row.add(new BigDecimal(rs.getString("mattercomp_netto")).setScale(5,BigDecimal.ROUND_HALF_UP));
                v_mattersid.add(v_row); recipe_ht.put(mattersid,v_mattersid);
                sPrevMatterSid=mattersid;
                if (alapanyag_ht.get(alapamattersid)==null) {
                    Vector v_alapa = new Vector(); v_alapa.add(alapaname); v_alapa.add(alapacikksz); v_alapa.add(new BigDecimal("0")); alapanyag_ht.put(alapamattersid,v_alapa); 
                }
            }
            String alapanyaglist="";
            Enumeration alapakeys=alapanyag_ht.keys();
            // continues the counter of the previous list, so a leading comma may appear and is stripped below
            for (; alapakeys.hasMoreElements(); count++) { 
                    String alapakey=(String)alapakeys.nextElement();
                    alapanyaglist+=(count==0?"":",")+alapakey;;
            }
            if (alapanyaglist.startsWith(",")) alapanyaglist=alapanyaglist.substring(1);
            ht.put("alapanyaglist",alapanyaglist);
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_STOREGROUP_ALAPANYAGRAKTARAK"); String alapastoregroup=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_STOREGROUP_GYARTOTER"); String gyartoterstoregroup=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            ht.put("alapastoregroup",alapastoregroup); ht.put("gyartoterstoregroup",gyartoterstoregroup);
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(ST.SID_M AS VARCHAR) AS mattersid,M.N AS mattername,M.CD AS cikkszam,SUM(ST.NET) AS netto FROM {session_schema}.STO_ST ST JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M WHERE ST.IV=1 AND ST.IE=0 AND ST.SID_M IN ({alapanyaglist}) AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND (ID_SGR={alapastoregroup} OR ID_SGR={gyartoterstoregroup})) GROUP BY 1,2,3 ORDER BY 1", ht,false));
            if (dtm!=null) 
                dtm_alapanyag=dtm;
            else 
                dtm_alapanyag=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto"});
                for (int i=0; i<dtm_alapanyag.getRowCount(); i++) { 
                    String mattersid=(String)dtm_alapanyag.getValueAt(i,0);
                    Vector v_alapa = (Vector)alapanyag_ht.get(mattersid);
                    if (v_alapa!=null) { 
                        v_alapa.setElementAt(new BigDecimal(dtm_alapanyag.getValueAt(i,3).toString()),2);
                    } else {
                        v_alapa=new Vector(); v_alapa.add(dtm_alapanyag.getValueAt(i,1)); v_alapa.add(dtm_alapanyag.getValueAt(i,2)); v_alapa.add(dtm_alapanyag.getValueAt(i,3));
                    }
                    alapanyag_ht.put(mattersid,v_alapa);
                }
            paramht.put("lang",ht.get("lang")); paramht.put("idc","PAR_STOREGROUP_KESZTERMEKRAKTARAK"); String kesztermekstoregroup=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            ht.put("mattersidlist",mattersidlist); ht.put("gyartoterstoregroup",gyartoterstoregroup); ht.put("kesztermekstoregroup",kesztermekstoregroup);
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(ST.SID_M AS VARCHAR) AS mattersid,M.N AS mattername,M.CD AS cikkszam,SUM(ST.NET) AS netto,CAST(PCK.SID_M AS VARCHAR) AS kiszereles_sid FROM"
+" {session_schema}.STO_ST ST JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M LEFT JOIN {session_schema}.STO_ST PCK ON ST.ID_IN=PCK.ID WHERE ST.IV=1 AND ST.SID_M IN ({mattersidlist}) AND ST.IPCK=0 "
+" AND ST.IE=0 AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND (ID_SGR={kesztermekstoregroup} OR ID_SGR={gyartoterstoregroup})) GROUP BY 1,2,3,5 ORDER BY 1", ht,false));
            if (dtm!=null) 
                dtm_kesztermek=dtm;
            else 
                dtm_kesztermek=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","kiszereles_sid"});
            Hashtable kesztermek_ht = new Hashtable(); String sPrevKesztermekSid="";
            for (int i=0; i<dtm_kesztermek.getRowCount(); i++) {
                String mattersid=(String)dtm_kesztermek.getValueAt(i,0);
                Vector v_kesztermek = null; 
                if (sPrevKesztermekSid.compareTo(mattersid)==0) {
                    v_kesztermek=(Vector)kesztermek_ht.get(mattersid);
                } else {
                    v_kesztermek=new Vector();
                }
                Vector v_row=new Vector(); v_row.add(dtm_kesztermek.getValueAt(i,1)); v_row.add(dtm_kesztermek.getValueAt(i,2)); v_row.add(new BigDecimal(dtm_kesztermek.getValueAt(i,3).toString())); v_row.add(dtm.getValueAt(i,4));
                v_kesztermek.add(v_row);
                kesztermek_ht.put(mattersid,v_kesztermek); sPrevKesztermekSid=mattersid;
            }
            dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT CAST(M.SID AS VARCHAR) AS matter_sid,M.N AS mattername,M.CD AS cikkszam,GY.NET netto,CAST(GY.C1 AS VARCHAR) AS status,to_char(GY.D,'{dateformat}') AS date,CASE WHEN D-to_timestamp('{fuvdate}','{dateformat}')<=INTERVAL '0 days' THEN 1 WHEN D-to_timestamp('{fuvdate}','{dateformat}')> INTERVAL '2 days' THEN 4 ELSE (to_date(to_char(D,'{dateformat}'),'{dateformat}')-to_date('{fuvdate}','{dateformat}'))+1 END AS index,CAST(GY.C2 AS VARCHAR) AS gyartoter_sid FROM {session_schema}.MAKE_M GY JOIN {session_schema}.v_stk_matter_lst M ON GY.M_SID=M.SID AND C1<>3 ORDER BY date,2", ht,false));
            if (dtm!=null) 
                dtm_planned=dtm;
            else 
                dtm_planned=new DefaultTableModel(new Object[][]{},new String[]{"matter_sid","mattername","cikkszam","netto","status","date","index"});
            paramht.put("lang",ht.get("lang")); 
            paramht.put("idc","PAR_STOREGROUP_GYARTOTER"); String gyartotergroup_id=(String)bl_law_mainservices.getparam_data(conn, paramht).getHt().get("par");
            ht.put("gyartotergroup_id",gyartotergroup_id);
            Vector v_gyartoter=new Vector();
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(GYT.ID_GYT AS VARCHAR) AS ID,REG.{lang} AS name,COALESCE(GYT.NET,0) AS netto,SUM(GYT.NET) FROM {session_schema}.MAKE_GYTC GYT JOIN {session_schema}.STO_S S ON S.ID=GYT.ID_GYT JOIN {session_schema}.ALL_REG  REG ON REG.ID=S.ID_REG WHERE GYT.IV=1 AND S.IV=1 AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={gyartotergroup_id}) GROUP BY 1,2,3 ORDER BY 3 DESC", ht));
            while (rs!=null && rs.next()) {
                Vector v_row=new Vector(); v_row.add(rs.getString("id")); v_row.add(rs.getString("name")); v_row.add(new BigDecimal(rs.getObject("netto").toString())); 
                v_gyartoter.add(v_row);
            }
            qr = new QueryResponse();
            qr.addElement("dtm_today",dtm_today); qr.addElement("dtm_tomorrow",dtm_tomorrow); qr.addElement("dtm_datomorrow",dtm_datomorrow); qr.addElement("dtm_week",dtm_week); qr.addElement("dtm_planned",dtm_planned); qr.addElement("v_dtm_titles",v_dtm_titles); qr.addElement("v_ibc_mattersid", v_ibc_mattersid); qr.addElement("alapanyag_ht",alapanyag_ht); qr.addElement("kesztermek_ht",kesztermek_ht); qr.addElement("recipe_ht",recipe_ht); qr.addElement("v_gyartoter",v_gyartoter); qr.addElement("errmsg",sErrMsg);
        } catch (Exception e) {
            sc.log("error",e);
            qr.setJavaMsg(e.getMessage()!=null?e.getMessage():e.toString());
            qr.setSuccess(false); qr.setStatus("4");
        }
        return qr;
    }
    
    public QueryResponse mod_storestockdata_formake(Connection c, Hashtable ht){
   
        
        QueryResponse qr=new QueryResponse();
        String type=null;
        String elemid=null;
        String netto=null;
        String packnetto=null;
        String id_mh = "-1";
        String md="";
        String store_id=null;
        String raktarbizjel=null;
        bl_sto_services stosrv=new bl_sto_services();
        try
        {
            type = (String)ht.get("type");
            elemid=(String)ht.get("id");
            md=(String)ht.get("md");
            id_mh = (String) ht.get("head_id");//stored storemove headid
            String id_gyartas=(String)ht.get("id_gyartas");
            ht.put("multihead_frm_id",id_mh);
            ht.put("id_storemove",id_mh);
            ht.put("multielem_frm_id",elemid);
            ht.put("multihead_frm_date",md);
            netto=(String)ht.get("netto");
            packnetto=(String)ht.get("packnetto");
            String matter_sid=(String)ht.get("matter_sid");
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);                                  
            sc.log("ht="+ht);
            ht.put("matter_sid",matter_sid);//szükség SQL-ek miatt
            if (!matter_sid.equals("") && !matter_sid.equals("NULL"))
            {
                Hashtable matter_ht=new  Hashtable();
                storeSessionParam(ht,matter_ht);
                matter_ht.put("sid", matter_sid);
                String matter_id=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid,CAST(ID_UM AS VARCHAR) AS lastmoduser_id FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}",matter_ht));
                ht.put("matter_id",matter_id);
            }
            ht.put("storemove_frm_note","");
            ht.put("note","");
            ht.put("multielem_frm_note","");
                        
            String head_status = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(IR AS VARCHAR) AS IR FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}",ht));
            if (!head_status.equals("0")) { throw new Exception("msg_mod_denied_stored"); }
            
            ht.put("multielem_frm_isusedup", "0");
            ht.put("sid", "-1");
            ht.put("elemid",elemid);
            String stockid=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID_ST AS VARCHAR) AS ID FROM {session_schema}.STO_EST WHERE ID_MI={elemid}",ht));
            if (stockid==null || stockid.equals("")) throw new Exception("msg_missing_stockdata");
            ht.put("stockid",stockid);
            
            
                    qr= stosrv.dropelem_storemove_felhaszn(c, ht);
                    if (!qr.isSuccess()) {
                        return qr;
                    }
             
       
            ht.put("store_extended_cols_with_langnames", bl_sto_services.get_extended_cols_with_langnames(c, ht));
            ht.put("store_extended_cols", bl_sto_services.get_extended_cols(c, ht));
            ht.put("store_extended_cols_for_rowid", bl_sto_services.get_extended_cols_for_rowid(c, ht, ";;"));
            ht.put("isoccup","NULL");
            String rowid=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT ID|| ';;' ||CAST(COALESCE(multielem_frm_netto,0) AS VARCHAR)|| ';;' ||CAST(COALESCE(multielem_frm_packnetto,0) AS VARCHAR) AS ID FROM  ( SELECT CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' ||/* CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/'NULL' || ';;' || CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END||';;'||A.store_id {store_extended_cols_for_rowid}  AS ID,A.NET AS multielem_frm_netto,D.NET  AS multielem_frm_packnetto FROM (SELECT C.store_name,C.store_id,ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols}  FROM (SELECT REG_S.{lang} AS store_name,S.SID_AD AS storeaddress_sid,G.ID_S AS store_id, G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} FROM  (SELECT * FROM {session_schema}.STO_ST  WHERE ID={stockid} AND IV=1 AND IPCK=0 ) G JOIN {session_schema}.STO_S S ON G.ID_S=S.ID JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID) C LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID  JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B ON C.SID_M = B.SID JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  FROM  (SELECT *  FROM {session_schema}.STO_ST WHERE IV=1 AND ID IN (SELECT ID_IN FROM {session_schema}.STO_ST WHERE ID={stockid})) L LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  ON A.ID_IN=D.ID) X ORDER BY 1",ht,false));//in case of modification we assign the lowest id_in keyvalue, to use the same items
           if (rowid==null || rowid.equals("")) throw new Exception("msg_missing_stockdata");
            String[] ids=rowid.split(";;");
            String[] outnets={netto};
            String[] packoutnets={packnetto};
            ht.put("matter_sid",ids[1]);
            ht.put("storemove_frm_outnets",outnets);
            ht.put("storemove_frm_outpacknets",packoutnets);
            ht.put("storemove_frm_store_id",ids[11]);
            ht.put("id", "-1");
            
            ht.put("ids", new String[]{rowid.replace(";;", ",")});
            
            sc.log("ht="+ht);
            qr= stosrv.newelem_storemove_felhaszn(c, ht);
            c.setAutoCommit(false);
            recalcTenylegesMennyiseg(c, ht, id_gyartas);
            c.commit();
            
        } catch (Exception e) {
            sc.log("error",e);
            try {
                c.rollback();
            } catch (SQLException ee) {
            }
            qr.setJavaMsg( (e.getMessage()!=null)?e.getMessage():e.toString() );
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    public QueryResponse get_planneralapa_tables(Connection c, Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        
        DefaultTableModel dtm_matter=null;
        DefaultTableModel dtm_today=null;
        DefaultTableModel dtm_tomorrow=null;
        DefaultTableModel dtm_datomorrow=null;
        DefaultTableModel dtm_week=null;
        DefaultTableModel dtm_planned=null;
        
        try{
            String lang = (String) ht.get("lang");
            String systemdate = DateTimeUtility.getSysDate(lang);
            ht.put("begindate", systemdate);
            ht.put("enddate", DateTimeUtility.getCurrDateShift(7, 'D', lang));
            Hashtable paramht=new Hashtable();
            storeSessionParam(ht, paramht);
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc", "PAR_DEMINERALIZED_WATER");
            String ioncsviz_sid = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("ioncsviz_sid", ioncsviz_sid);
            
            qr = bl_sto_services.sto_table(c, ht,
                    "SELECT R.SID_M,CAST(RI.SID_MC AS VARCHAR) AS ID,M.N AS TITLE," +
                    "CAST(ROUND(SUM(RI.NET/100),5) AS VARCHAR) AS SUMNET" +
                    " FROM {session_schema}.LAB_R R JOIN {session_schema}.LAB_RI RI" +
                    " ON RI.ID_R=R.ID JOIN {session_schema}.STK_M M" +
                    " ON M.SID=RI.SID_MC AND M.IV=1 WHERE RI.IV=1 AND R.IV=1 AND R.IM=1 AND R.ST=1 AND M.IV=1" +
                    " AND RI.SID_MC<>{ioncsviz_sid} AND R.SID_M IN ("
                    +
                    
                    //E heti anyaglista
                    "(SELECT OI.SID_M AS ID FROM public.ORD_OIC OI JOIN public.STK_M M ON OI.SID_M=M.SID AND M.IV=1 WHERE M.IV=1 AND OI.IV=1 AND OI.ID_OH IN (SELECT ID FROM public.ORD_OHC WHERE DE BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND to_timestamp('{enddate} 23:59:59','{timeformat}')))"
                    +" UNION "+
                    //mai napon gyártott anyagokhoz, amire nem volt visszamérés kiadva
                    "(SELECT DISTINCT M.SID AS ID FROM public.MAKE_M GY JOIN public.STK_M M ON GY.M_SID=M.SID AND M.IV=1 WHERE M.IV=1 AND GY.IV=1 AND GY.C1=0 AND D BETWEEN to_timestamp('{systemdate} 00:00:00','{timeformat}') AND to_timestamp('{systemdate} 23:59:59','{timeformat}')))"
                    + " GROUP BY 1,2,3",
                    "order_frm_prodret_matter", null);
            if (!qr.isSuccess()) return qr;
            
            dtm_matter = (DefaultTableModel) qr.getHt().get("dtm");
            
            qr=new QueryResponse();
            qr.addElement("dtm_matter", dtm_matter);
            qr.addElement("dtm_today", dtm_today);
            qr.addElement("dtm_tomorrow", dtm_tomorrow);
            qr.addElement("dtm_datomorrow", dtm_datomorrow);
            qr.addElement("dtm_week", dtm_week);
            qr.addElement("dtm_planned", dtm_planned);
        }
        catch (Exception e) {
            sc.log("error",e);
            qr.setJavaMsg( (e.getMessage()!=null)?e.getMessage():e.toString() );
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
        
    }

    public QueryResponse newstorestockdata_formake(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String type = null, id = null, netto = null, packnetto = null, raktarbizjel = null;
		String id_mh = "-1", md = "", store_id = null;

		boolean isnew = false;
		bl_sto_services stosrv = new bl_sto_services();
		try
		{
			type = (String) ht.get("type");
			id = (String) ht.get("id");
			String ids[] = id.split(";;");
			String id_gyartas = (String) ht.get("id_gyartas");
			netto = (String) ht.get("inputvalue");
			packnetto = (String) ht.get("inputvalue2");
			String matter_sid = ids[1];
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable parht = new Hashtable();
            storeSessionParam(ht, parht);

			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5'");

			Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			ht.putAll(langht);
			ht.put("matter_sid", matter_sid);

			if (ids[0].compareTo("0") == 0)
			{
			}
			else
			{
				throw new Exception("newitem_denied_ready");
			}

			if (ids[10].compareTo("1") == 0)
			{
			}
			else
			{
				throw new Exception("msg_moveout_denied_ischecknot");
			}

            parht.put("id", id_gyartas);
            parht.putAll(langht);
            Hashtable gyartasht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.M_SID AS VARCHAR) AS matter_sid,CAST(M.ID AS VARCHAR) AS matter_id,M.N AS mattername,M.CD AS mattercode,REG_ME.{lang} AS me,"
                    + "to_char(D,'{dateformat}') AS gydate,CAST(A.c1 AS VARCHAR) AS status_id,"
                    + "CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS status,"
                    + "CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,"
                    + "CAST(R_ID AS VARCHAR) AS recept_id,R.N AS make_gyartas_recipe,CAST(NET AS VARCHAR) AS netto,COALESCE(A.SN,'') AS gyartasiszam,COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"
                    + "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,"
                    + "COALESCE(A.T1,'') AS t1,A.T2 AS t2,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,COALESCE(U.N,'') AS lastmoduser "
                    + "FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "
                    + "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "
                    + "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME WHERE A.IV = 1 AND A.ID = {id}", parht));
            String gyartas_status_id = (String) gyartasht.get("status_id");
            if (type.equals("A") && (!gyartas_status_id.equals(make_gyartas.STATUS_GYLAP_GENERATED)))
			{
                throw new Exception("make_status_notproper");
            } else if (type.equals("M") && (!gyartas_status_id.equals(make_gyartas.STATUS_GYLAP_GENERATED) && (!gyartas_status_id.equals(make_gyartas.STATUS_MODIFICABLE))))
			{
                throw new Exception("make_status_notproper");
            } else if (type.equals("K") && (!gyartas_status_id.equals(make_gyartas.STATUS_GYLAP_GENERATED) && (!gyartas_status_id.equals(make_gyartas.STATUS_MODIFICABLE))))
			{
                throw new Exception("make_status_notproper");
            }
            if (type.compareTo("M") != 0)
			{
				store_id = (String) ht.get("store_id");
                ht.put("storemove_frm_store_id", ht.get("store_id"));
                ht.put("storemove_frm_store_sid", ht.get("store_id"));
            } else
			{
				store_id = ids[11];
                ht.put("storemove_frm_store_id", store_id);
                ht.put("storemove_frm_store_sid", store_id);
			}

			String matter_id;
			if (!matter_sid.equals("") && !matter_sid.equals("NULL"))
			{
                Hashtable matter_ht = new Hashtable();
                storeSessionParam(ht, matter_ht);
                matter_ht.put("sid", matter_sid);
                matter_id = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N,A.CMT,A.IC,A.CD,A.ME,A.ENV,A.VTSZ, A.TAX,to_char(A.MD,'{timeformat}') AS MD,A.SID,"
                        + "CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid,CAST(ID_UM AS VARCHAR) AS lastmoduser_id FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}", matter_ht));
                ht.put("matter_id", matter_id);
            }

            ht.put("multihead_frm_date", md);
			ht.put("storemove_frm_note", "");	// Gyártási bizonylaton nincs megjegyzés
            ht.put("note", "");
            ht.put("multielem_frm_note", "");
            id_mh = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MS.ID_MH AS VARCHAR) AS id_storemove FROM {session_schema}.MAKE_MS MS WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}' ORDER BY 1", ht));

			if (id_mh == null || id_mh.equals(""))	// Nincs még ilyen kivétbizonylat, elkészítem a sorokat.
			{
				isnew = true;
				Hashtable storeht = new Hashtable();
				storeSessionParam(ht, storeht);
                storeht.put("id", store_id);
				qr = stosrv.sto_getdata_store(c, storeht);		// Ehhez is szükséges a store_id
				if (!qr.isSuccess())
				{
					throw new Exception("msg_dbop_failed");
				}
                raktarbizjel = (String) ((Hashtable) qr.getHt().get("dataht")).get("docchar");

                ht.put("storemove_frm_store", "");
                ht.put("multihead_frm_type_id", "28");		// Kivétbizonylat a 28
                ht.put("storemove_frm_user_id", ht.get("session_userid"));
                ht.put("storemove_frm_user_sid", ht.get("session_userid"));
                ht.put("multihead_frm_status_id", "0");
                String sYear = ht.get("year").toString();
                ht.put("multihead_frm_nr_year", sYear);
                ht.put("multihead_frm_char", raktarbizjel);
                ht.put("multihead_frm_number", "");
                ht.put("multihead_frm_numberdef", "");
                ht.put("search_name", sYear + "/" + raktarbizjel.toLowerCase());
                ht.put("name", "");
                qr = stosrv.new_storemove_felhaszn(c, ht);
                if (qr.isSuccess()) {
                    id_mh = (String) qr.getHt().get("newid");
					if (id_mh == null || id_mh.equals(""))
					{
						throw new Exception("msg_storemovedata_not_found");
					}
				}
			}

			ht.put("multihead_frm_id", id_mh);
			ht.put("id_storemove", id_mh);
			if (isnew)
			{
                long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.MAKE_MS (ID,TY,ID_GY,ID_MH,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_MAKE_MS),'{type}',{id_gyartas},{id_storemove},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)", ht));
				if (lret < 0)
				{
					throw new Exception("msg_dbop_failed");
				}
			} else
			{
                String head_status = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(IR AS VARCHAR) AS IR FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}", ht));
                if (!head_status.equals("0")) {
                    throw new Exception("msg_mod_denied_stored");
                }
            }

            ht.put("multielem_frm_isusedup", "0");
            ht.put("sid", "-1");	//a bizonylatsorhoz meg kell cserélni.
            ht.put("matter_sid", ids[1]);
            String[] outnets = {netto};
            String[] packoutnets = {packnetto};
            ht.put("storemove_frm_outnets", outnets);
            ht.put("storemove_frm_outpacknets", packoutnets);
            ht.put("id", "-1");	// A bizonylatsor azonosítója
            ht.put("ids", new String[]{id.replace(";;", ",")});
            qr = stosrv.newelem_storemove_felhaszn(c, ht);
            if (qr.isSuccess()) {
                c.setAutoCommit(false);
                recalcTenylegesMennyiseg(c, ht, id_gyartas);
				c.commit();
            } else
            {
                throw new Exception(qr.getMsg() != null ? qr.getMsg() : (qr.getJavaMsg() != null ? qr.getJavaMsg() : "msg_dbop_failed"));
			}
		}
		catch (Exception e)
		{
            sc.log("error", e);
			try
			{
				c.rollback();
            } catch (SQLException e1)
			{
			}
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
		}

		return qr;
	}

	public QueryResponse drop_storestockdata_formake(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		String headid = null, type = null, elemid = null, md = null, id_gyartas = null;
		bl_sto_services stosrv = new bl_sto_services();

		try
		{
			type = (String) ht.get("type");
			elemid = (String) ht.get("elemid");
			headid = (String) ht.get("headid");
			md = (String) ht.get("md");
			id_gyartas = (String) ht.get("id_gyartas");
            ht.put("multihead_frm_id", headid);
            ht.put("multielem_frm_id", elemid);
            ht.put("multihead_frm_date", md);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

            String head_status = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(IR AS VARCHAR) AS IR FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}", ht));
            if (!head_status.equals("0")) {
                throw new Exception("msg_mod_denied_stored");
            }

			qr = stosrv.dropelem_storemove_felhaszn(c, ht);
            c.setAutoCommit(false);
            recalcTenylegesMennyiseg(c, ht, id_gyartas);
			c.commit();
		}
		catch (Exception e)
		{
            sc.log("error", e);
			try
			{
				c.rollback();
            } catch (SQLException e1)
			{
			}
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
		}

		return qr;
	}
    /**
     * AKTUALIS RAKTARKESZLET RAKTARI IGEK EREJEIG
     */
    public QueryResponse getstorestockdata_formake(Connection c, Hashtable ht) {
        QueryResponse qr=new QueryResponse();
        String type=null;

        try {
            if (ht.get("store_id") == null || ht.get("store_id").toString().compareTo("") == 0) {
                throw new Exception("empty_parameter");
            }
            if (ht.get("type") == null || ht.get("type").toString().compareTo("") == 0) {
                throw new Exception("empty_parameter");
            }
            type=(String)ht.get("type");

            String sqltxt;
            if (type.compareTo("M") == 0) {//M - maradekkészlet orignal sqlje
                if (ht.get("matter_sid") == null || ht.get("matter_sid").toString().compareTo("") == 0) {
                    throw new Exception("empty_parameter");
                }
                Hashtable paramht=new Hashtable();
                paramht.put("lang", ht.get("lang"));
                paramht.put("idc", "PAR_STOREGROUP_MARADEKANYAG");
                String maradekstoregroup_id=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
                ht.put("maradekstoregroup_id", maradekstoregroup_id);

                sqltxt = "SELECT ID|| ';;' ||CAST(COALESCE(SUM(multielem_frm_netto),0) AS VARCHAR)|| ';;' ||CAST(COALESCE(SUM(multielem_frm_packnetto),0) AS VARCHAR) AS ID,TITLE,ICONNAME,storemove_frm_elem_idc, CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,MESTR AS mb_frm_si,storemove_frm_elem_pack,CAST(ROUND(COALESCE(SUM(multielem_frm_packnetto),0)) AS VARCHAR) AS multielem_frm_packnetto,storemove_frm_elem_packidc,store_name AS storemove_frm_store, multielem_frm_price,storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking,multielem_frm_packqual,multielem_frm_packprice  {store_extended_cols_with_langnames}  " +
                        "FROM  ( SELECT A.store_name,A.store_id,MESTR,CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || " +
                        "CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' ||" +
                        "/* CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/'NULL' || ';;' || " +
                        "CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || " +
                        "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END||';;'||A.store_id {store_extended_cols_for_rowid}  "+
                        "AS ID, A.N AS TITLE,CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL " +
                        "THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END " +
                        "WHEN A.IE=1 THEN 'iseditin' " +
                        "WHEN A.IE=-1 THEN 'iseditout' " +
                        "WHEN A.IE=-2 THEN 'iskorrdesc' "+
                        "WHEN A.IE=2 THEN 'iskorrinc' END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto," +
                        "CAST(ROUND(A.PR,2) AS VARCHAR) AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' " +
                        "WHEN A.IE=1 THEN '{store_frm_status_iseditin}' " +
                        "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' " +
                        "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' " +
                        "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' "+
                        "END AS store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END " +
                        "AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  " +
                        "AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  " +
                        "FROM (SELECT C.store_name,C.store_id,ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, " +
                        "C.QL, B.N, B.IC, I.NAME AS PROJ, C.PR_SID {store_extended_cols}  FROM (SELECT REG_S.{lang} AS store_name,S.SID_AD AS storeaddress_sid," +
                        "G.ID_S AS store_id, G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, " +
                        "G.OCMT, G.ICHK, H.{lang} AS QL, G.PR_SID  {store_extended_cols} " +
                        "FROM  (SELECT *         " +
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={maradekstoregroup_id}) " +
                        "AND SID_M={matter_sid} " +
                        "AND IV=1 AND IPCK=0 ) G  " +
                        "JOIN {session_schema}.STO_S S ON G.ID_S=S.ID " +
                        "JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID "+
                        "LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID  ) C " +
                        "LEFT JOIN V_PROJECT I ON C.ID_PRJ=I.ID  " +
                        "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={matter_sid}) B " +
                        "  ON C.SID_M = B.SID " +
                        "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A  " +
                        "LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  " +
                        "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  " +
                        "FROM  "+
                        "(SELECT *  " +
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={maradekstoregroup_id}) "+
                        "AND IV=1 AND IPCK=1) L  " +
                        "LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID  ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  " +
                        "ON A.ID_IN=D.ID) X  GROUP BY ID,TITLE,ICONNAME,MESTR,store_name,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
                        "multielem_frm_price, store_frm_status_isedit, store_frm_status_ischecking, storemove_frm_elem_pack, storemove_frm_elem_packidc, " +
                        "multielem_frm_packqual, multielem_frm_packprice {store_extended_cols}  ORDER BY 2,4";

            } else if (type.compareTo("A") == 0) {//A - alapstock készlet raktárigék orignal sqlje
                if (ht.get("recept_id") == null || ht.get("recept_id").toString().compareTo("") == 0) {
                    throw new Exception("empty_parameter");
                }

                sqltxt = "SELECT ID|| ';;' ||CAST(COALESCE(SUM(multielem_frm_netto),0) AS VARCHAR)|| ';;' ||CAST(ROUND(COALESCE(SUM(multielem_frm_packnetto),0)) AS VARCHAR) AS ID,TITLE," +
                        "ICONNAME,storemove_frm_elem_idc, CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,MESTR AS mb_frm_si,storemove_frm_elem_pack," +
                        "CAST(ROUND(COALESCE(SUM(multielem_frm_packnetto),0)) AS VARCHAR) AS multielem_frm_packnetto,storemove_frm_elem_packidc,multielem_frm_price," +
                        "storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking,multielem_frm_packqual,multielem_frm_packprice  {store_extended_cols_with_langnames}  " +
                        "FROM  ( SELECT MESTR,CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' || " +
                        "'NULL'/*CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/ || ';;' || " +
                        "CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || " +
                        "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END {store_extended_cols_for_rowid}  AS ID, A.N AS TITLE," +
                        "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC " +
                        "WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END " +
                        "WHEN A.IE=1 THEN 'iseditin' " +
                        "WHEN A.IE=-1 THEN 'iseditout' " +
                        "WHEN A.IE=-2 THEN 'iskorrdesc' "+
                        "WHEN A.IE=2 THEN 'iskorrinc' " +
                        "END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto," +
                        "CAST(ROUND(A.PR,2) AS VARCHAR) AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' " +
                        "WHEN A.IE=1 THEN '{store_frm_status_iseditin}' " +
                        "WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' " +
                        "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' " +
                        "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' "+
                        "END AS store_frm_status_isedit,CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' " +
                        "ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking,D.N AS storemove_frm_elem_pack,D.NET  " +
                        "AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  " +
                        "FROM (SELECT    ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC,C.PR_SID {store_extended_cols}  " +
                        "FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL, " +
                        "G.PR_SID  {store_extended_cols} " +
                        "FROM  (SELECT *         " +
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S={store_id} AND IV=1 AND IPCK=0 ) G  " +
                        "LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID  ) C " +
                        "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID IN (" +
                        "SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G IN (" +
                        "SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM public.ALL_REG WHERE IDC='alapa_mattergroup'))) " +
                        "AND SID IN (SELECT SID_MC FROM {session_schema}.LAB_RI WHERE IV=1 AND ID_R={recept_id})) B " +
                        "  ON C.SID_M = B.SID " +
                        "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A  " +
                        "LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  " +
                        "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  " +
                        "FROM  (SELECT *  " +
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S={store_id}  " +
                        "AND IV=1 AND IPCK=1) L  " +
                        "LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID  ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  " +
                        "ON A.ID_IN=D.ID) X  " +
                        "GROUP BY ID,TITLE,ICONNAME,MESTR,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
                        "multielem_frm_price, store_frm_status_isedit, store_frm_status_ischecking, storemove_frm_elem_pack, storemove_frm_elem_packidc," +
                        " multielem_frm_packqual, multielem_frm_packprice {store_extended_cols}  ORDER BY 2,4";
            } else {
                //raktár készlet
                sqltxt = "SELECT ID|| ';;' ||CAST(COALESCE(SUM(multielem_frm_netto),0) AS VARCHAR)|| ';;' ||CAST(COALESCE(SUM(multielem_frm_packnetto),0) AS VARCHAR) AS ID,TITLE,ICONNAME,storemove_frm_elem_idc, " +
                        "CAST(SUM(multielem_frm_netto) AS VARCHAR) AS multielem_frm_netto,MESTR AS mb_frm_si/*,storemove_frm_elem_pack,CAST(COALESCE(SUM(multielem_frm_packnetto),0) AS VARCHAR) " +
                        "AS multielem_frm_packnetto,storemove_frm_elem_packidc*/,multielem_frm_price,storemove_frm_elem_quality,store_frm_status_isedit, store_frm_status_ischecking/*,multielem_frm_packqual,multielem_frm_packprice*/  {store_extended_cols_with_langnames}  " +
                        "FROM  ( SELECT MESTR,CASE WHEN A.IE IS NULL THEN 'NULL' ELSE CAST(A.IE AS VARCHAR) END||';;' || CASE WHEN A.SID_M IS NULL THEN 'NULL' ELSE CAST(A.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN D.SID_M IS NULL THEN 'NULL' ELSE CAST(D.SID_M AS VARCHAR) END||';;' || " +
                        "CASE WHEN A.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(A.QL_ID_REG AS VARCHAR) END || ';;' || " +
                        "'NULL'/*CASE WHEN  A.PR_SID IS NULL THEN 'NULL' ELSE  CAST(A.PR_SID AS VARCHAR) END*/ || ';;' || " +
                        "CASE WHEN A.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(A.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.PR IS NULL THEN 'NULL' ELSE CAST(ROUND(D.PR,2) AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.IDC IS NULL THEN '' ELSE CAST(A.IDC AS VARCHAR) END|| ';;' || " +
                        "CASE WHEN D.IDC IS NULL THEN 'NULL' ELSE CAST(D.IDC AS VARCHAR) END || ';;' || " +
                        "CASE WHEN D.QL_ID_REG IS NULL THEN 'NULL' ELSE CAST(D.QL_ID_REG AS VARCHAR) END || ';;' || " +
                        "CASE WHEN A.ICHK IS NULL THEN 'NULL' ELSE CAST(A.ICHK AS VARCHAR) END {store_extended_cols_for_rowid}  AS ID, A.N AS TITLE," +
                        "CASE WHEN A.IE=0 AND A.ID_PRJ IS NULL THEN A.IC " +
                        "WHEN A.IE=0 AND A.ID_PRJ IS NOT NULL THEN CASE WHEN {isoccup}=NULL THEN 'isoccup' ELSE A.IC END " +
                        "WHEN A.IE=1 THEN 'iseditin' " +
                        "WHEN A.IE=-1 THEN 'iseditout' " +
                        "WHEN A.IE=-2 THEN 'iskorrdesc' "+
                        "WHEN A.IE=2 THEN 'iskorrinc' " +
                        "END AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,A.NET AS multielem_frm_netto,CAST(ROUND(A.PR,2) AS VARCHAR) " +
                        "AS multielem_frm_price,CASE WHEN A.IE=0 THEN '{store_frm_status_iseditnormal}' WHEN A.IE=1 THEN '{store_frm_status_iseditin}' WHEN A.IE=-1 THEN '{store_frm_status_iseditout}' " +
                        "WHEN A.IE=2 THEN '{store_frm_status_iseditkorrinc}' " +
                        "WHEN A.IE=-2 THEN '{store_frm_status_iseditkorrdesc}' "+
                        "END AS store_frm_status_isedit," +
                        "CASE WHEN A.ICHK=1 THEN '{store_frm_status_ischeck}' ELSE '{store_frm_status_ischecknot}' END AS store_frm_status_ischecking," +
                        "D.N AS storemove_frm_elem_pack,D.NET  " +
                        "AS multielem_frm_packnetto,D.IDC AS storemove_frm_elem_packidc,D.QL AS multielem_frm_packqual,CAST(ROUND(D.PR) AS VARCHAR) AS multielem_frm_packprice {store_extended_cols}  " +
                        "FROM (SELECT    ME_REG.{lang} AS MESTR,C.SID_M, C.QL_ID_REG, C.IDC, C.NET, C.BRU, C.PR, C.ID_IN, C.IE, C.ID_PRJ, C.OCMT, C.ICHK, C.QL, B.N, B.IC,C.PR_SID {store_extended_cols}  " +
                        "FROM (SELECT G.SID_M, G.QL_ID_REG, G.IDC, G.NET, G.BRU, G.PR, G.ID_IN, G.IE, G.ID_PRJ, G.OCMT, G.ICHK, H.{lang} AS QL," +
                        " G.PR_SID  {store_extended_cols} " +
                        "FROM  (SELECT *         "+
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S={store_id} AND IV=1 AND IPCK=0 ) G  " +
                        "LEFT JOIN {session_schema}.ALL_REG H  ON G.QL_ID_REG = H.ID  ) C " +
                        "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID IN " +
                        "(SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G IN " +
                        "(SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND " +
                        "ID_REG IN (SELECT ID FROM public.ALL_REG WHERE IDC='kiszgongy_mattergroup'))) " +
                        ") B " +
                        "  ON C.SID_M = B.SID "+
                        " JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=B.ME) A  " +
                        "LEFT OUTER JOIN  (SELECT F.ID, F.SID_M, F.QL_ID_REG, F.IDC, F.NET, F.BRU, F.PR, F.IE, F.QL, K.N, K.IC  " +
                        "FROM (SELECT  L.ID, L.SID_M, L.QL_ID_REG, L.IDC, L.NET, L.BRU, L.PR, L.IE, H.{lang} AS QL  " +
                        "FROM  (SELECT *  " +
                        "FROM {session_schema}.STO_ST  " +
                        "WHERE ID_S={store_id}  " +
                        "AND IV=1 AND IPCK=1) L  " +
                        "LEFT JOIN {session_schema}.ALL_REG H  ON L.QL_ID_REG = H.ID  ) F JOIN  (SELECT * FROM {session_schema}.STK_M WHERE IV=1) K  ON F.SID_M = K.SID ) D  " +
                        "ON A.ID_IN=D.ID) X  " +
                        "GROUP BY ID,TITLE,ICONNAME,MESTR,storemove_frm_elem_idc,storemove_frm_elem_quality, " +
                        "multielem_frm_price, store_frm_status_isedit, store_frm_status_ischecking, storemove_frm_elem_pack, storemove_frm_elem_packidc, " +
                        "multielem_frm_packqual, multielem_frm_packprice {store_extended_cols}  ORDER BY 2,4";
            }


            ht.put("search_name", "store_frm_status_isedit");
            String systemdate=getsysdate((String)ht.get("lang"));
            if(systemdate==null){
                systemdate=new String("NOW()");
            }
            qr=bl_sto_services.ht_list(c,ht,"SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE name LIKE '%{search_name}%' ORDER BY 1",new String[]{"search_name"});
            if (qr.getStatus() != "0" || qr.getHt() == null) {
                throw new Exception("msg_dbop_failed");
            }
            Hashtable lang_ht=null;
            if((lang_ht=(Hashtable)qr.getHt().get("dataht")) !=null){
                ht.putAll(lang_ht);
            }
            ht.put("search_name", "store_frm_status_ischeck");
            qr=bl_sto_services.ht_list(c,ht,"SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE name LIKE '%{search_name}%' ORDER BY 1",new String[]{"search_name"});
            if (qr.getStatus() != "0" || qr.getHt() == null) {
                throw new Exception("msg_dbop_failed");
            }
            if((lang_ht=(Hashtable)qr.getHt().get("dataht")) !=null){
                ht.putAll(lang_ht);
            }
            ht.put("store_extended_cols_with_langnames",bl_sto_services.get_extended_cols_with_langnames(c,ht));
            ht.put("store_extended_cols",bl_sto_services.get_extended_cols(c,ht));
            ht.put("store_extended_cols_for_rowid",bl_sto_services.get_extended_cols_for_rowid(c,ht,";;"));
            ht.put("isoccup","NULL");
            qr=bl_sto_services.sto_table(c,ht,sqltxt,"storemove_frm_elem_matter",new String[]{"store_id"});
            if(qr.getStatus()== "0"){
                DefaultTableModel model = (DefaultTableModel)qr.getHt().get("dtm");
            }
        } catch (Exception e) {
            prov_Logger sc = make_services.sc;prov_Logger.log("error", e);
            qr.setJavaMsg(e.getMessage() ==null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    //GET (Connected) Store Stock Data For Make //itt: gyartasilapon a tarobeni adatok a MAKE_MS tablak alapjan
    //Parameters :
    //  * session_schema : Application user name
    //	* lang    : Language
    //  * { id , type } : Keys of data (Unique keys of database table (and "type" specifies table type -> StoreMove type {M : RegeneratedStore StoreMoveHead , A : MakeTicket Handover StoreMoveHead,U : MakeTicket Match Multiexit StoreMoveHead})
    public QueryResponse getconnected_storestockdata_formake(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sqltxt, type, id,title;
        type = id = null;title="";
        try {
            if (ht.get("id") == null || ht.get("id").toString().compareTo("") == 0) throw new Exception("empty_parameter"); //very important
            if (ht.get("type") == null || ht.get("type").toString().compareTo("") == 0) throw new Exception("empty_parameter"); //very important
            type = (String) ht.get("type");
            id = (String) ht.get("id");
            ht.put("id_gyartas", String.valueOf(Long.parseLong(id.trim())));
            ht.put("type", type.replace("'", "''"));

            //Get StoreMove Headers
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID_MH AS VARCHAR) AS id_storemove FROM {session_schema}.MAKE_MS MS WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}' ORDER BY 1", ht));
            if (rs == null) throw new Exception("msg_dbop_failed");

            String ids = "";
            int count = 0;
            while (rs.next()) {
                sc.log("van eleme=" + rs.getString("id_storemove"));
                if (count++ != 0) ids += ",";
                ids += rs.getString(1);
            }
            sc.log("ids=" + ids);
            if(ids.equals("")) ids="-1";
            ht.put("ids", ids);

            if(type.compareTo("K")!=0 && type.compareTo("U")!=0) { //GENERAL TAROS (NO ST)
                sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,CAST(A.ID_MH AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END AS VARCHAR) AS TAG2,COALESCE(D.STRNET,'0') AS TAG3,A.MESTR AS TAG4,CAST(A.SID_M AS VARCHAR) AS TAG5," +
                        "A.CD AS stkmatter_frm_code,A.IC AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END  AS storemove_frm_elem_net,A.MESTR AS order_frm_prodret_me,A.PR AS multielem_frm_storeprice," +
                        "storename AS storemove_frm_store,mhsorszam AS stostoredoc_frm_title, D.N AS make_empty_packnetto,D.STRNET AS storemove_frm_elem_packnet,D.IDC AS storemove_frm_elem_packidc {store_extended_cols_with_langnames}, A.CMT AS msg_note_hdr" +
                        " FROM (SELECT mhsorszam,storename,IR,C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, REG_ME.{lang} AS MESTR, C.ID_IN, C.CMT, C.MD, C.QL, B.N,B.CD, B.IC ,C.PR {store_extended_cols} " +
                        "FROM (SELECT MH.NR_Y||'/'||MH.NR_C||'/'||MH.NR AS mhsorszam,REG_S.{lang} AS storename,MH.IR,G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU, " +
                        "G.QL_ID_REG, G.ID_IN AS ID_IN, G.CMT AS CMT, G.MD AS MD, H.{lang} AS QL,G.PR {store_extended_cols} FROM " +
                        "(SELECT * FROM {session_schema}.STO_MI WHERE ID_MH IN ({ids}) AND IV=1 AND IPCK=0 /*AND ID "
                                                                       + " NOT IN (SELECT ID_IN FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH IN ({ids}) AND ID_IN IS NOT NULL)*/) G " +
                        "JOIN {session_schema}.STO_MH MH ON MH.ID=G.ID_MH " +
                        "JOIN {session_schema}.STO_S S ON S.ID=MH.ID_S " +
                        "JOIN {session_schema}.ALL_REG REG_S ON REG_S.ID=S.ID_REG " +
                        "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID) C JOIN {session_schema}.STK_M B ON C.ID_M = B.ID AND C.SID_M = B.SID " +
                        "JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=B.ME) A LEFT OUTER JOIN " +
                        "(SELECT F.ID,E.N AS N,F.IDC AS IDC,CAST(CASE WHEN F.NET<0 THEN -1*F.NET ELSE F.NET END AS VARCHAR) AS STRNET FROM {session_schema}.STO_MI F JOIN {session_schema}.STK_M E ON F.SID_M = E.SID " +
                        "WHERE F.ID_MH IN ({ids}) AND F.IV=1 AND E.IV=1 AND IPCK=1) D ON A.ID_IN=D.ID " +
                        "ORDER BY A.ID";
            }else{//GY ST
                sqltxt="SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,CAST(A.ID_MH AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END AS VARCHAR) AS TAG2,COALESCE(CAST(A.ID_ST AS VARCHAR),'0') AS TAG3,A.MESTR AS TAG4,CAST(A.SID_M AS VARCHAR) AS TAG5,CAST(A.ID_MI AS VARCHAR) AS TAG6,"
                        + "A.CD AS stkmatter_frm_code,A.IC AS ICONNAME,A.IDC AS storemove_frm_elem_idc,A.QL AS storemove_frm_elem_quality,CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END  AS storemove_frm_elem_net,A.MESTR AS order_frm_prodret_me,A.PR AS multielem_frm_storeprice, "
                        + "storename AS storemove_frm_store,mhsorszam AS stostoredoc_frm_title {store_extended_cols_with_langnames}, A.CMT AS msg_note_hdr" +
                        " FROM (SELECT C.ID_MI,mhsorszam,C.ID_ST,storename,IR,C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU," +
                        "REG_ME.{lang} AS MESTR, C.ID_IN, C.CMT, C.MD, C.QL, B.N,B.CD, B.IC ,C.PR {store_extended_cols} FROM (" +
                        "SELECT G.ID AS ID_MI,MH.NR_Y||'/'||MH.NR_C||'/'||MH.NR AS mhsorszam,EST.ID_ST,REG_S.{lang} AS storename," +
                        "MH.IR,G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU, " +
                        "G.QL_ID_REG, G.ID_IN AS ID_IN, G.CMT AS CMT, G.MD AS MD, H.{lang} AS QL,G.PR {store_extended_cols} FROM " +
                        "(SELECT * FROM {session_schema}.STO_MI WHERE ID_MH IN ({ids}) AND IV=1 AND IPCK=0) G "
                        + "LEFT JOIN {session_schema}.STO_EST EST ON EST.ID_MI=G.ID "
                        + "JOIN {session_schema}.STO_MH MH ON MH.ID=G.ID_MH "
                        + "JOIN {session_schema}.STO_S S ON S.ID=MH.ID_S "
                        + "JOIN {session_schema}.ALL_REG REG_S ON REG_S.ID=S.ID_REG "
                        + "LEFT JOIN {session_schema}.ALL_REG H ON G.QL_ID_REG = H.ID) C JOIN public.STK_M B ON C.ID_M = B.ID AND C.SID_M = B.SID " +
                        "JOIN public.ALL_REG REG_ME ON REG_ME.ID=B.ME ) A ORDER BY A.ID";

            }


            Hashtable paramht = new Hashtable();
            //Get Parameterize Maradekanyag StoreGroup ID
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_STOREGROUP_MARADEKANYAG");
            String maradekstoregroup_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

            //Get Parameterize Main Regeneration Store Id
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_MAKE_REGENERATION_STOREID");
            String regenerso_store_id = (String) bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");

            //Get Title : Maradekanyagraktarcsoport
            ht.put("storegroup_id", maradekstoregroup_id);
            String maradekanyagraktarcsop = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS storegroupname FROM {session_schema}.STO_SGR SGR JOIN {session_schema}.ALL_REG REG ON REG.ID=SGR.ID_REG WHERE SGR.ID={storegroup_id}", ht));
            maradekanyagraktarcsop = maradekanyagraktarcsop == null ? "" : maradekanyagraktarcsop;

            //Get Title : Gyartasitarhely
            String gyterstorename = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} FROM {session_schema}.MAKE_M GY JOIN {session_schema}.STO_S S ON GY.C2=S.ID JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE GY.ID={id_gyartas}", ht));
            gyterstorename = gyterstorename == null ? "" : gyterstorename;

            //Get Title : Regeneration store name
            ht.put("store_id",regenerso_store_id);
            String regsoname = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.{lang} AS storegroupname FROM {session_schema}.STO_S S JOIN {session_schema}.ALL_REG REG ON REG.ID=S.ID_REG WHERE S.ID={store_id}", ht));
            regsoname = regsoname == null ? "" : regsoname;

            if (type.equals("K")) title=gyterstorename;
            else if (type.equals("A")) title=gyterstorename;
            else if (type.equals("M")) title=maradekanyagraktarcsop;
            else if (type.equals("T")) title=gyterstorename;
            else if (type.equals("U")) title=gyterstorename;
            else if (type.equals("S")) title=regsoname;

            //Get sub-gridelements stored data
            ht.put("store_extended_cols_with_langnames", bl_sto_services.get_extended_cols_with_langnames(c, ht));
            ht.put("store_extended_cols", bl_sto_services.get_extended_cols(c, ht));

            qr = bl_sto_services.sto_table(c, ht, sqltxt, "storemove_frm_elem_matter", new String[]{"ids"});
            if (qr.getStatus() == "0") {
                DefaultTableModel model = (DefaultTableModel) qr.getHt().get("dtm");
            }
            qr.addElement("title",title);
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    //Get stored data for (Maradekanyag) tarbeviteltablazat
    //Parameters :
    //  * session_schema : Application user name
    //  * { id } : Keys of data (Unique keys of database table,this is the ID of the matching MAKE_M table's record)
    public QueryResponse getconnected_maradekanyag(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sqltxt, type, id;
        type = id = null;
        try {
            if (ht.get("id") == null || ht.get("id").toString().compareTo("") == 0) throw new Exception("empty_parameter"); //very important
            id = (String) ht.get("id");
            ht.put("id_gyartas", String.valueOf(Long.parseLong(id.trim())));
            ht.put("type", "M");

            //Get StoreMove Headers
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID_MH AS VARCHAR) AS id_storemove FROM {session_schema}.MAKE_MS MS WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}' ORDER BY 1", ht));
            if (rs == null) throw new Exception("msg_dbop_failed");

            String ids = "";
            int count = 0;
            while (rs.next()) {
                if (count++ != 0) ids += ",";
                ids += rs.getString(1);
            }
            sc.log("ids=" + ids);
            if(ids.equals("")) ids="-1";
            ht.put("ids", ids);

            sqltxt = "SELECT CAST(ROUND(SUM(CASE WHEN A.NET<0 OR A.IR=3 THEN -1*A.NET ELSE A.NET END),2) AS VARCHAR) AS TAG2"
                    + " FROM {session_schema}.STO_MI A WHERE ID_MH IN ({ids})" ;



            qr = bl_sto_services.sto_table(c, ht, sqltxt, "storemove_frm_elem_matter", new String[]{"ids"});
            if (qr.getStatus() == "0") {
                DefaultTableModel model = (DefaultTableModel) qr.getHt().get("dtm");
            }
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }


    public QueryResponse gyartasilap_storno(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        bl_sto_services stosrv=null;
        try {
            //Get (Gyartasi lap) Data
            qr = gyartas_getdata(c, ht);
            if (!qr.isSuccess()) return qr;
            Hashtable dataht = (Hashtable) qr.getHt().get("dataht");
            ht.put("gyartasht", dataht);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            String status_id=(String)dataht.get("status_id");

            if(status_id.compareTo(make_gyartas.STATUS_MODIFICABLE)==0 || status_id.compareTo(make_gyartas.STATUS_GYLAP_GENERATED)==0) ;
            else throw new Exception("func_not_applicated");

            stosrv=new bl_sto_services();
            ht.put("storemove_frm_store_id",dataht.get("gyartoter_id"));
            ht.put("id_gyartas", dataht.get("id"));
            ht.put("gyartas_id", dataht.get("id"));

            //Delete Konyhai Felhasznalas
            ht.put("type", "A");
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                ht.put("multihead_frm_date",rs.getString("multihead_frm_date")) ;
                qr=stosrv.drop_storemove_felhaszn(c,ht);
                if (!qr.isSuccess())  throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }

            //Delete Maradek anyag reggeneracio
            ht.put("type", "M");
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                qr=stosrv.drop_storemove_felhaszn(c,ht);
                if (!qr.isSuccess())  throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }
            //Delete Kesz termek
            ht.put("type", "K");
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                qr=stosrv.drop_storemove_felhaszn(c,ht);
                if (!qr.isSuccess())  throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }

            //Delete Termelesi anyag felhasznalas
            ht.put("type", "T");
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                qr=stosrv.drop_storemove_begin(c,ht);
                if (!qr.isSuccess()) throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }
            //Delete Termelesi anyag visszakeszletezes
            ht.put("type", "U");
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                qr=stosrv.drop_storemove_begin(c,ht);
                if (!qr.isSuccess()) throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }


            //Delete Feltoltesi uv stornozasa
            ht.put("type", "S");
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(MS.ID AS VARCHAR) AS id,TY AS type,CAST(MS.ID_GY AS VARCHAR) AS id_gyartas,CAST(MS.ID_MH AS VARCHAR) AS id_storemove,MS.CMT AS note,to_char(MS.MD,'{timeformat}') AS md,to_char(MH.MD,'{timeformat}') AS multihead_frm_date FROM {session_schema}.MAKE_MS MS JOIN {session_schema}.STO_MH MH ON MH.ID=MS.ID_MH WHERE MS.IV = 1 AND MS.ID_GY = {id_gyartas} AND TY='{type}'", ht));
            if (rs!=null && rs.next()) {
                ht.put("id",rs.getString("id_storemove"));
                qr=stosrv.drop_storemove_felhaszn(c,ht);
                if (!qr.isSuccess())  throw new Exception(qr.getJavaMsg() == null ? "msg_dbop_failed" : qr.getJavaMsg());
            }

            //Delete the generated pdf of Gyartasi lap
            if(status_id.compareTo(make_gyartas.STATUS_GYLAP_GENERATED)==0) gyartasilap_pdfdelete((String)dataht.get("t1"));
            //Clear data of table
            c.setAutoCommit(false);

            //Delete the MAKE_MS records of this gyartas
            int ret= SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.MAKE_MS WHERE ID_GY={id_gyartas}", ht));
            if (ret < 0) throw new Exception("msg_dbop_failed");

            //Modify Gyartasilap Datas
            ht.put("status", make_gyartas.STATUS_STORNO);
            ht.put("t1","");//remove telj pdf name
            ht.put("tenyleges_netto","0");
            ht.put("demineralized_water_netto","0");
            ht.put("gyartasiszam",dataht.get("gyartasiszam"));
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M SET C1={status},C3={demineralized_water_netto},NET_R={tenyleges_netto},T1='{t1}',SN='{gyartasiszam}'  WHERE ID={gyartas_id}", ht));
            if (ret < 0) throw new Exception("msg_dbop_failed");

            c.commit();
        } catch (Exception e) {
            sc.log("error", e);
            try{c.rollback();}catch(SQLException e1){}
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    //Delete pdf file of Gyartasi lap
    //Parameters :
    //  * pdfname : Pdf filename
    private void gyartasilap_pdfdelete(String pdfname) {
        try {
            String dir = all_services.getGyLDir();
            File f = new File(dir + pdfname);
            f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
		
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

    private long gyartasilap_regeneraloso_felhasznalas(Connection c,Hashtable param, String regenerso_matter_sid, String regenerso_store_id, String regenerso_kgnetto, dbl_sqlexecute SQLE,
                                                        String gyartas_id ,String deminerilazed_water_netto,String lang,String systemdate) throws Exception{
        Hashtable ht = new Hashtable();
        storeSessionParam(param, ht);
        ht.put("regenerso_matter_sid", regenerso_matter_sid);

        ht.put("regenerso_store_id", regenerso_store_id);
        BigDecimal bdRegenerSoNetto = new BigDecimal(regenerso_kgnetto).multiply(new BigDecimal(deminerilazed_water_netto));
        ht.put("regenerso_kgnetto", bdRegenerSoNetto.toString());

        String mozgasnem= "28";
        //beolvassuk a regeneralo so keszletet, ahol eleg a netto mennyiseg
        String sql_species_stock_id = "SELECT CAST(ID AS VARCHAR) AS regenersostock_id FROM {session_schema}.STO_ST "+
                                        "WHERE IV=1 AND ID_S={regenerso_store_id} AND SID_M={regenerso_matter_sid} AND NET>={regenerso_kgnetto}";
        String regenersostock_id = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(sql_species_stock_id, ht));
        ht.put("regenersostock_id", regenersostock_id);

        String regenerso_storemove_head =
                gyartasilap_new_storemovehead(c, ht, SQLE, gyartas_id, regenerso_store_id, mozgasnem,"S", lang, systemdate);
        ht.put("multihead_frm_id", regenerso_storemove_head);

        String sql_storemoveitem_insert="INSERT INTO {session_schema}.STO_MI "+
                                "(ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,"+
                                "ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,"+
                                "T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT "+
                                "GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},SID_M,"+
                                "QL_ID_REG,{regenerso_kgnetto},IDC,ID_IN,PR_SID,CMT,"+
                                "{regenerso_kgnetto},{session_userid},{session_userid},"+
                                "NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,SID_M,0,"+
                                "TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,"+
                                "D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST "+
                                "WHERE IV=1 AND ID={regenersostock_id}";
        long ret=SQLE.executeInsert(dbl_sqltxt.decoder(sql_storemoveitem_insert, ht));
        if(ret<0) throw new Exception("msg_dbop_failed");
        String regenersomi_id=String.valueOf(ret);

        ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET NET=NET-{regenerso_kgnetto},BRU=BRU-{regenerso_kgnetto}, "+
                                            "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV=1 AND ID={regenersostock_id}", ht));
        if(ret<0) throw new Exception("msg_dbop_failed");

        Hashtable htsto = new Hashtable();
        storeSessionParam(param, htsto);

        ht.put("storemoveitem_id", regenersomi_id);
        ht.put("newstockid", regenersostock_id);
        ht.put("storemovehead_id", regenerso_storemove_head);
        //stock-mmi-inkrement insert
        String sql_stockevent_insert = "INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
                    "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},{storemovehead_id},1,NULL,NULL)";
        ret=SQLE.executeInsert(dbl_sqltxt.decoder(sql_stockevent_insert, ht));
        if(ret<0) throw new Exception("msg_dbop_failed");

        return Long.valueOf(regenersomi_id);
    }
    
    private String gyartasilap_new_storemovehead(Connection c,Hashtable param, dbl_sqlexecute SQLE, String gyartas_id, String store_id,String mozgasnem,String connect_type,String lang,String systemdate) throws Exception{
        Hashtable ht = new Hashtable();
        storeSessionParam(param, ht);
        ht.put("id", store_id);

        String sql = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS NAME, "+
                            "A.CMT AS NOTE,A.IC AS ICON, to_char(A.MD,'{timeformat}') AS MD,NR_C AS docchar,CAST(ID_PRJ AS VARCHAR) AS PROJID,CAST(TY AS VARCHAR) AS TY,"+
                            "AD AS address,M AS county,O AS country,CAST(A.SID_AD AS VARCHAR) AS sid_ad,CAST(A.SID_P AS VARCHAR) AS partner_sid,CAST(NTY AS VARCHAR) AS normal_type,P.N AS partner_name "+
                           "FROM {session_schema}.V_STORE A JOIN {session_schema}.STK_P P ON P.SID=A.SID_P AND P.IV=1 WHERE A.IV=1 AND A.ID={id}";
        Hashtable storeht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, ht));

        //GENERATING multistorehead
        String betujel= (String)storeht.get("docchar");
        ht.put("type", connect_type);
        ht.put("storemove_frm_store_id", store_id);
        ht.put("storemove_frm_comp_id", "NULL");
        ht.put("storemove_frm_comp_sid", "NULL");
        ht.put("comptype", "3");
        ht.put("multihead_frm_type_id", mozgasnem);
        ht.put("storemove_frm_user_id", param.get("session_userid"));
        ht.put("storemove_frm_note", "generalt: "+systemdate);
        String year = DateTimeUtility.getYear(systemdate, DateTimeUtility.getDateFormat(lang), lang);
        ht.put("multihead_frm_nr_year", year);
        ht.put("multihead_frm_char", betujel);
        ht.put("multihead_frm_number", "");
        ht.put("multihead_frm_status_id", "0");
        ht.put("multihead_frm_numberdef", "");
        ht.put("search_name", year+"/"+betujel+"//");
        ht.put("storemove_frm_userway_id","NULL");
        ht.put("storemove_frm_ismovein","NULL");
        ht.put("id_correct","NULL");
        ht.put("storemove_frm_comp_address_sid", "NULL");
        long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH "+
                    "(ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD) VALUES "+
                    "(GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype},{multihead_frm_type_id},{storemove_frm_user_id},'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                    "NULL,1,{multihead_frm_nr_year},'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}',"+
                    "{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})", ht));
        if(ret<0) throw new Exception("msg_dbop_failed");

        String sm_id=String.valueOf(ret);
        ht.put("storemovehead_id", sm_id);
        ht.put("gyartas_id", gyartas_id);
        ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.make_ms (id,id_gy,ty,id_mh,cmt,ed,md,xd,id_u,id_um,id_ud,iv) "+
                    "VALUES (GEN_ID(S_MAKE_MS),{gyartas_id},'{type}',{storemovehead_id},'generalt',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)", ht));
        if(ret<0) throw new Exception("msg_dbop_failed");


        return sm_id;
    }

    /*
    Creates the manufacturing sheet (gyartasi lap) of a production:
    the used ingredient batches are booked out of stock (store move type 28), the finished product
    is booked into stock (store move type 32), the PDF is generated and the MAKE_M record is updated.
    */
    public QueryResponse gyartasilap_make(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        Hashtable dataht = new Hashtable();
        Hashtable langht = null;

        int marginleft = 10;
        int marginright = 10;
        int margintop = 100;
        int marginbottom = 100;

        String id = null; // ID of the MAKE_M record
        String id_recipe = null; //ID of the recipe of the production
        BigDecimal bdNetto = null; // netto of the MAKE_M record
        String dir = null;
        String sarzsszam = "";
        String cikkszam = "";
        Vector v_gyartas = null; // selected batches of the ingredients
        String demineralized_water_sid=null; // SID_M of the demineralized water
        String demineralized_water_netto=null; //quantity of the demineralized water used
        String demineralized_water_netto_isfixnetto=null;
        String demineralized_water_code=null; //CD, the visible code of the demineralized water used
        BigDecimal bdTenylegesMennyiseg = new BigDecimal("0");  //actual summed quantity of the used ingredients
        BigDecimal bdTenylegesErtek = new BigDecimal("0"); //actual summed value of the used ingredients
        String kesztermek_mattersid = null;

        Hashtable stoht=new Hashtable(); //Hashtable for auxiliary operations and updates in database

        try
        {
            storeSessionParam(ht, stoht);

            v_gyartas=(Vector)ht.get("v_gyartas");
            if(v_gyartas==null)
                throw new Exception("empty_parameter");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            String lang=(String)ht.get("lang");
            String systemdate=DateTimeUtility.getSysDate(lang); //Date and time of creating the manufacturing sheet

            demineralized_water_sid=(String)ht.get("demineralized_water_sid");
            demineralized_water_netto=(String)ht.get("demineralized_water_netto");
            demineralized_water_netto_isfixnetto=(String)ht.get("demineralized_water_netto_isfixnetto"); //Flag indicating fix netto or not
            sc.log("--- error demineralized_water_sid="+demineralized_water_sid+" demineralized_water_netto="+demineralized_water_netto+
            " demineralized_water_netto_isfixnetto="+demineralized_water_netto_isfixnetto);

            Hashtable gyartas_dataht=(Hashtable)ht.get("gyartasht"); //Data of the production itself
            make_gyartas gydata=make_gyartas.makefromHt(gyartas_dataht);
            sc.log("gyartasht="+gyartas_dataht);

            //Used packages of the finished product
            Hashtable packdata_ht=(Hashtable)ht.get("packdata_ht");

            Hashtable matterht=new Hashtable();
            storeSessionParam(ht, matterht);
            matterht.put("matter_sid",demineralized_water_sid);

            demineralized_water_code=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CD AS code"+
            " FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}",matterht));

            sc.log("--- error demineralized_water_code="+demineralized_water_code);

            // Shelf life of the finished product
            ht.put("matter_sid",gydata.db_matter_sid);
            ht.put("gydate",gyartas_dataht.get("gydate"));
            String szavatossagihonap=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT CAST(ID_W AS VARCHAR) AS szavho FROM {session_schema}.LAB_HSZ WHERE SID_M={matter_sid} AND IV=1",ht));
            if(szavatossagihonap==null)
                throw new Exception("make_making_err_missinghsz"); //The shelf life month is not maintained
            ht.put("szavhonap",szavatossagihonap);

            //Expiry date: production date + shelf life months
            String szavatossagiido=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT to_char(to_date('{gydate}','{dateformat}')+INTERVAL '{szavhonap} month','{dateformat}') AS szavido FROM {session_schema}.LAB_HSZ WHERE SID_M={matter_sid} AND IV=1",
            ht));
            if(szavatossagiido==null)
                throw new Exception("make_making_err_missinghsz");

            if(ht.get("dirforpdf")!=null)
                dir=(String)ht.get("dirforpdf");
            else
                dir=all_services.getGyLDir();

            id=(String)ht.get("id");
            if(id==null)
                throw new Exception("empty_parameter");

            Hashtable parht=new Hashtable();
            parht.put("lang",ht.get("lang"));
            parht.put("search_list","'make_alapanyagneve','make_azonossagiszam','make_bemeresicim','make_bemeresieloiras','make_bemeresisorrend',"+
            "'make_bemerestvegzo','make_ellenorizte','make_eloirtnetto','make_fejlesztesilaborans','make_gongyolegsuly','make_gongyolegszam','make_gyartastvegezte',"+
            "'make_gyartomerleg','make_homogenedeny','make_jovahagyta','make_laborvezeto','make_minosites','make_minositestvegezte','make_muszakvezetogyarto',"+
            "'make_sarzsnagysag','make_szivattyuszar','make_technologusvez','make_tenyleges','msg_hour','msg_sumpagecount','fuv_time_minute','lab_recipe_tech_homogenic',"+
            "'lab_recipe_tech_mintavetel','lab_recipe_tech_valtozatszam','make_actual_netto','make_begintime','make_endtime','mb_frm_gysz','msg_makename_hdr','msg_pagecount',"+
            "'store_frm_date','lab_recipe_tech_code','make_factory','make_madedate','make_gyartoedeny','make_mb_netto','lab_tech_hato','make_actual_netto','msg_yes_title',"+
            "'msg_no_title','msg_modifiable1','msg_modifiable0','msg_celsius','fuv_me_kg','make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3',"+
            "'make_gyartas_status4','make_gyartas_status5','msg_celsius','stostoredoc_frm_sign','make_duration','umasskf_frm_sskf_pr_page_lbl','store_frm_page','msg_sumpagecount',"+
            "'make_manufacturing','make_eloirtnetto1000kg','make_recepturahatoa','make_measurehatoa','make_maradekanyag_hozzaad','make_gyartas_packinfo',"+
            "'make_gongy_name','make_gongy_szam','make_gongy_db','make_termek_menny','msg_second'");
            langht=(Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            ht.putAll(langht);
            qr.addElement("langht",langht);

            String me_kg=(String)langht.get("fuv_me_kg");

            Hashtable paramht=new Hashtable();
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_MATTERGROUP_GONGY");
            String gongygroup_id=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PDF_MARGINS_GYLAP");
            String margins=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            String[] margins_a=margins.split(";");
            try
            {
                marginleft=new Integer(margins_a[0]);
            }
            catch(NumberFormatException nfe)
            {
                marginleft=10;
            }
            try
            {
                marginright=new Integer(margins_a[1]);
            }
            catch(NumberFormatException nfe)
            {
                marginright=10;
            }
            try
            {
                margintop=new Integer(margins_a[2]);
            }
            catch(NumberFormatException nfe)
            {
                margintop=100;
            }
            try
            {
                marginbottom=new Integer(margins_a[3]);
            }
            catch(NumberFormatException nfe)
            {
                marginbottom=100;
            }

            ht.put("gongygroup_id",gongygroup_id);

            SQLE.executeQuery_2col(dbl_sqltxt.decoder("SELECT CAST(SID_E AS VARCHAR) AS SID,CAST(SID_E AS VARCHAR) AS VALUE"+
            " FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={gongygroup_id}",ht));

            //Sequence number of the production on its date
            String index=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(
            "SELECT CAST(COUNT(ID)+1 AS VARCHAR) AS index FROM  {session_schema}.MAKE_M WHERE C1<>0 AND D=(SELECT D FROM {session_schema}.MAKE_M WHERE ID={id})",ht));
            if(index.length()==1) //two digits, e.g. 3 -> 03
                index="0"+index;

            ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder(
            "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.M_SID AS VARCHAR) AS matter_sid,"+
            "CAST(M.ID AS VARCHAR) AS matter_id,M.N AS mattername,M.CD AS mattercode,"+
            "REG_ME.{lang} AS me,to_char(D,'{dateformat}') AS gydate,CAST(A.c1 AS VARCHAR) AS status_id,"+
            "CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' "+
            "THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' "+
            "WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' "+
            "ELSE '{make_gyartas_status5}' END AS status,"+
            "CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,"+
            "CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,CAST(R_ID AS VARCHAR) AS recept_id,R.N AS make_gyartas_recipe,"+
            "CAST(NET AS VARCHAR) AS netto,"+
            "COALESCE(A.SN,'') AS gyartasiszam,"+
            "COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"+
            "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,"+
            "COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,"+
            "CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,"+
            "COALESCE(A.T1,'') AS t1,A.T2 AS t2,A.CMT AS note,"+
            "to_char(A.MD,'{timeformat}') AS md,COALESCE(U.N,'') AS lastmoduser "+
            "FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "+
            "LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "+
            "LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "+
            "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID "+
            "LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID "+
            "LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "+
            "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "+
            "WHERE A.IV = 1 AND A.ID = {id}"
            ,ht));

            if(rs==null)
                throw new Exception("msg_dbop_failed");

            if((rs!=null)&&(rs.next()))
            {
                dataht.put("mattername",rs.getString("mattername"));
                kesztermek_mattersid=rs.getString("matter_sid");
                cikkszam = (rs.getString("mattercode")==null) ?  "" : rs.getString("mattercode");

                dataht.put("netto", rs.getString("netto")+" "+langht.get("fuv_me_kg"));

                bdNetto = new BigDecimal(rs.getString("netto"));

                String gydate=rs.getString("gydate");

                //Batch number: article code + production date (yyMMdd) + sequence number
                if((sarzsszam==null)||(sarzsszam.compareTo("")==0))
                {
                    String date6=gydate.replace(".","").substring(2);
                    sarzsszam=cikkszam+date6+index;
                }

                dataht.put("gyartasiszam",sarzsszam);

                dataht.put("gydate",rs.getString("gydate"));

                id_recipe = rs.getString("recept_id"); //ID of the recipe in the LAB_R table
                rs.close();

                ht.put("id",id_recipe);

                rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,"+
                "M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter,CAST(R.SID AS VARCHAR) AS sid_recipe,"+
                "CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,"+
                "CAST(R.O AS VARCHAR) AS sorszam,CAST(C3 AS VARCHAR) AS c3,CAST(C3 AS VARCHAR) AS days,"+
                "CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,REG.{lang} AS homogenic,"+
                "to_char(D1,'{timeformat}') AS d1,"+
                "to_char(D2,'{timeformat}') AS d2,"+
                "to_char(D3,'{timeformat}') AS d3,"+
                "T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note,to_char(R.MD,'{timeformat}') AS md,U.N AS moduser "+
                "FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "+
                "LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 "+
                "WHERE R.IV = 1 AND R.ID = {id}",ht));

                if((rs!=null)&&(rs.next()))
                {
                    dataht.put("tech_note",rs.getString("note"));
                    dataht.put("tech_valtozat",rs.getString("t2"));
                    dataht.put("tech_homogenic",rs.getString("homogenic"));
                    dataht.put("tech_mintavetel",rs.getString("t3"));
                    dataht.put("tech_code",rs.getString("t1"));
                }
                if(rs!=null)
                {
                    rs.close();
                }

            }

            if(bdNetto==null)
            {
                throw new Exception("empty_parameter");
            }

            //Store move of the used ingredients
            String mozgasnem="28";
            String connect_type="A";
            c.setAutoCommit(false);

            make_gyartas gy=make_gyartas.makefromHt(gyartas_dataht);
            String storemovehead_id=gyartasilap_new_storemovehead(c,ht,SQLE,gy.db_id,gy.db_gyartoter_id,mozgasnem,connect_type,lang,systemdate);

            stoht.put("multihead_frm_id",storemovehead_id);
            stoht.put("storemovehead_id",storemovehead_id);

            Hashtable gyartasht = make_list_row.getGyartasHt(v_gyartas);

            ht.put("id",gyartas_dataht.get("recept_id"));

            //Technological steps of the recipe
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT DISTINCT CAST(RT.SEQ AS VARCHAR) AS sorszam, "+
            "CAST(RT.TY AS VARCHAR) AS type,"+
            "RT.TXT_VAL AS descript,"+
            "CAST(COALESCE(RT.SID_MC,0) AS VARCHAR) AS matter_sid,"+
            "COALESCE(M.N,'') AS matter,"+
            "COALESCE(M.CD,'') AS mattercode,"+
            "CAST(ROUND(RT.MVAL ,2) AS VARCHAR)||' {fuv_me_kg}' AS sum_weight,"+
            "CAST(ROUND(RT.MVAL ,2) AS VARCHAR) AS netto,"+
            "'' AS matter_sarzs_data, "+
            "COALESCE(CAST(RT.DUR AS VARCHAR),'0') AS duration,"+
            "COALESCE(CAST(CASE WHEN RT.hatoa=0 THEN '' ELSE CAST(ROUND(RT.hatoa,0) AS VARCHAR) END AS VARCHAR)||' '||COALESCE(REG_SI.{lang},''),'') AS hatoanyag,"+
            "COALESCE(CAST(ROUND(temp,0) AS VARCHAR)||' {msg_celsius}','') AS homerseklet,"+
            "(CASE WHEN RT.chk_txt IS NULL OR RT.TY=2 THEN chk_txt ELSE '' END) AS chk_text,"+
            "'' AS matter_sarzs_used_weights,"+
            "RT.SEQ,CAST(RT.C1 AS VARCHAR) AS isfixnetto "+
            " FROM {session_schema}.LAB_RT RT"+
            " LEFT JOIN (SELECT * FROM {session_schema}.LAB_RI WHERE IV=1) RI ON RI.ID_R=RT.ID_R AND RI.SID_MC=RT.SID_MC"+
            " LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID"+
            " LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P"+
            " LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG"+
            " WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ",ht));

            if(rs==null)
                throw new Exception("make_recipe_techdata_missing");

            Vector table=new Vector();

            while((rs!=null)&&(rs.next()))
            {
                make_makingsheet_row row=new make_makingsheet_row();
                row.chk_text=rs.getString("chk_text");

                row.descript=rs.getString("descript");

                row.duration=rs.getString("duration");
                row.hatoanyag=rs.getString("hatoanyag");

                if(row.hatoanyag.trim().length()>0)
                {
                    row.hatoanyag=langht.get("make_recepturahatoa")+" "+row.hatoanyag;
                }

                row.homerseklet=rs.getString("homerseklet");
                row.matter=rs.getString("matter");
                row.matter_sid=rs.getString("matter_sid");
                String netto1000=rs.getString("netto"); //prescribed quantity for 1000 kg
                row.type=rs.getString("type");
                row.sorszam=rs.getString("sorszam");
                row.matter_sarzs_used_weights=new Vector();

                row.isfixnetto=rs.getString("isfixnetto");

                if((netto1000==null)||(netto1000.compareTo("")==0))
                {
                    netto1000="0";
                }

                //type 1 -> ingredient
                if(row.type.equals("1"))
                {
                    BigDecimal bdNetto1000=new BigDecimal(netto1000);
                    BigDecimal bdCalculated = new BigDecimal("0");
                    BigDecimal bdSumCalculated=new BigDecimal("0");
                    BigDecimal bdCalculatedPack=null;
                    BigDecimal bdCalculatedPackBrutto=null;

                    row.matter_sarzs_data=new Vector();
                    row.sum_weight_recipe1000kg=langht.get("make_eloirtnetto1000kg")+" "+bdNetto1000.toString()+" "+langht.get("fuv_me_kg");
                    row.sum_weight=bdNetto1000.toString();

                    if(row.matter_sid.compareTo(demineralized_water_sid)!=0)
                    {
                        Vector v_gyrow = (Vector) gyartasht.get(row.matter_sid + ";" + row.sorszam);

                        for(int sindex=0;sindex<v_gyrow.size();sindex++)
                        {
                            make_list_row gyrow=(make_list_row)v_gyrow.get(sindex);

                            String sMeasureHatoanyag=gyrow.measure_hatoa==null? "" :
                            new BigDecimal(gyrow.measure_hatoa).setScale(0,BigDecimal.ROUND_HALF_UP).toString()+
                            (row.hatoanyag == null || row.hatoanyag.lastIndexOf(" ")<0 ? "" : " "+row.hatoanyag.substring(row.hatoanyag.lastIndexOf(" ")));

                            Vector sarzsdatarow=new Vector();
                            sarzsdatarow.add(gyrow.idc); //batch number

                            bdSumCalculated = bdSumCalculated.add(new BigDecimal(gyrow.mennyiseg)).setScale(2,BigDecimal.ROUND_HALF_UP);
                            bdCalculated = new BigDecimal(gyrow.mennyiseg).setScale(2,BigDecimal.ROUND_HALF_UP);
                            sarzsdatarow.add(gyrow.mennyiseg+" "+gyrow.me);
                            sarzsdatarow.add(gyrow.me);
                            sarzsdatarow.add(sMeasureHatoanyag);
                            row.sum_weight = bdSumCalculated.setScale(0,BigDecimal.ROUND_HALF_UP).toString() + " "+gyrow.me;

                            bdTenylegesMennyiseg=bdTenylegesMennyiseg.add(new BigDecimal(gyrow.mennyiseg)).setScale(2,BigDecimal.ROUND_HALF_UP);

                            row.matter_sarzs_data.add(sarzsdatarow);

                            stoht.put("stockid",gyrow.id_stockid);

                            Hashtable stockdataht=gyartasilap_getdata_stock(c,ht,SQLE,gyrow.id_stockid);

                            if((stockdataht==null)||(stockdataht.size()==0))
                                throw new Exception("msg_dbop_failed");

                            String packstoremove_id = null;
                            String storemove_id = null;
                            String newstockpack_id = null;
                            String newstock_id = null;

                            //The batch is in a package: the package is reduced in proportion as well
                            if((gyrow.id_matter_sid!=null)&&(!gyrow.id_matter_sid.equals(""))
                            &&(gyrow.id_matter_sid.compareToIgnoreCase("NULL")!=0)
                            &&((String)stockdataht.get("inid")).compareTo("NULL")!=0)
                            {
                                stoht.put("packstockid",stockdataht.get("inid"));

                                Hashtable packstockdataht=SQLE.executeQuery_row(
                                dbl_sqltxt.decoder(
                                "SELECT ST.NET,"+
                                "CAST(ST.ID AS VARCHAR) AS packstockid,"+
                                "CAST(M.ID AS VARCHAR) AS multielem_frm_m_id,"+
                                "CAST(ST.ID_S AS VARCHAR) AS store_id,"+
                                "COALESCE(CAST(ST.QL_ID_REG AS VARCHAR),'NULL') multielem_frm_quality_id,"+
                                "COALESCE(ST.IDC,'') AS multielem_frm_idc,"+
                                "CASE WHEN ST.NET IS NULL THEN 'ez null' ELSE CAST(ST.NET AS VARCHAR) END AS stocknetto,"+
                                "COALESCE(CAST(ST.BRU AS VARCHAR),'0') AS stockbrutto,"+
                                "'1' AS ischeck,"+
                                "COALESCE(CAST(ST.PR_SID AS VARCHAR),'NULL') AS multielem_frm_pr_sid,"+
                                "COALESCE(ST.CMT,'') AS multielem_frm_note,"+
                                "COALESCE(CAST(ST.SID_M AS VARCHAR),'NULL') AS multielem_frm_m_sid,"+
                                "COALESCE(CAST(ST.TY_IN AS VARCHAR),'0') AS intype, "+
                                "COALESCE(CAST(ST.PR AS VARCHAR),'0') AS multielem_frm_price,"+
                                "COALESCE(CAST(ST.T1 AS VARCHAR),'') AS t1,"+
                                "COALESCE(CAST(ST.T2 AS VARCHAR),'') AS t2,"+
                                "COALESCE(CAST(ST.T3 AS VARCHAR),'') AS t3,"+
                                "COALESCE(CAST(ST.T4 AS VARCHAR),'') AS t4,"+
                                "COALESCE(CAST(ST.T5 AS VARCHAR),'') AS t5,"+
                                "COALESCE(CAST(ST.N1 AS VARCHAR),'0') AS n1,"+
                                "COALESCE(CAST(ST.N2 AS VARCHAR),'0') AS n2,"+
                                "COALESCE(CAST(ST.N3 AS VARCHAR),'0') AS n3,"+
                                "COALESCE(CAST(ST.N4 AS VARCHAR),'0') AS n4,"+
                                "COALESCE(CAST(ST.N5 AS VARCHAR),'0') AS n5,"+
                                "COALESCE(to_char(ST.D1,'{dateformat}'),'NULL') AS d1,"+
                                "COALESCE(to_char(ST.D2,'{dateformat}'),'NULL') AS d2,"+
                                "COALESCE(to_char(ST.D3,'{dateformat}'),'NULL') AS d3,"+
                                "COALESCE(to_char(ST.D4,'{dateformat}'),'NULL') AS d4,"+
                                "COALESCE(to_char(ST.D5,'{dateformat}'),'NULL') AS d5 "+
                                "FROM {session_schema}.STO_ST ST "+
                                "JOIN (SELECT SID,ID FROM public.STK_M WHERE IV=1) M ON M.SID=ST.SID_M "+
                                "WHERE ST.ID = {packstockid}"
                                ,stoht));

                                if(packstockdataht==null)
                                    throw new Exception("msg_dbop_failed");

                                stoht.putAll(packstockdataht);

                                //Pack store move
                                bdCalculatedPack = new BigDecimal((String)packstockdataht.get("stocknetto"));
                                bdCalculatedPackBrutto = new BigDecimal((String)packstockdataht.get("stockbrutto"));

                                bdCalculatedPack = bdCalculatedPack.multiply(bdCalculated).divide(new BigDecimal((String)stockdataht.get("stocknetto")),0,BigDecimal.ROUND_FLOOR);
                                bdCalculatedPackBrutto = bdCalculatedPackBrutto.multiply(bdCalculated).divide(new BigDecimal((String)stockdataht.get("stocknetto")),0,BigDecimal.ROUND_FLOOR);

                                stoht.put("multielem_frm_netto","-1*"+bdCalculatedPack.setScale(0,BigDecimal.ROUND_FLOOR).toString());
                                stoht.put("multielem_frm_brutto","-1*"+bdCalculatedPackBrutto.setScale(0,BigDecimal.ROUND_FLOOR).toString());
                                stoht.put("inid","NULL");

                                stoht.put("csokkstockid",(String)stockdataht.get("inid"));
                                stoht.put("ispack","1");
                                stoht.put("newpack_id","NULL");

                                stoht.put("pr_sid",packstockdataht.get("multielem_frm_pr_sid"));

                                long ret = SQLE.executeInsert(
                                dbl_sqltxt.decoder(
                                "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,"+
                                "CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
                                "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                                "VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},"+
                                "{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},"+
                                "'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,"+
                                "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                                "{multielem_frm_m_sid},{ispack},{intype},{multielem_frm_price},"+
                                "'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                                "{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                                "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                                "to_timestamp('{d5}','{dateformat}'))"
                                ,stoht));

                                if(ret < 0)
                                    throw new Exception("msg_dbop_failed");

                                packstoremove_id = String.valueOf(ret);

                                //reducing the stock of the package
                                ret = SQLE.executeUpdate(
                                dbl_sqltxt.decoder(
                                "UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},"+
                                "BRU=CASE WHEN BRU IS NULL THEN NULL ELSE BRU-{multielem_frm_brutto} END "+
                                "WHERE ID={csokkstockid}"
                                ,stoht));

                                if(ret < 0)
                                    throw new Exception("msg_dbop_failed");

                                stoht.put("isedit","-1");
                                stoht.put("ischeck","1");
                                ret = SQLE.executeInsert(
                                dbl_sqltxt.decoder(
                                "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,"+
                                "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,"+
                                "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,"+
                                "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
                                " VALUES (GEN_ID(S_STO_ST),"+
                                "{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',"+
                                "{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},{intype},{multielem_frm_pr_sid},"+
                                "{session_userid},{session_userid},NULL,"+
                                "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                                "NULL,1,{isedit},{ischeck},"+
                                "{multielem_frm_price},NULL,'',{ispack},"+
                                "{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                                "{n1},{n2},{n3},{n4},{n5},"+
                                "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                                "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                                "to_timestamp('{d5}','{dateformat}'))",stoht));

                                if(ret < 0)
                                    throw new Exception("msg_dbop_failed");

                                newstockpack_id = String.valueOf(ret);
                            }
                            else
                            {
                                packstoremove_id="NULL";
                                stoht.put("packstockid","NULL");
                                stoht.put("csokkstockid","NULL");
                                newstockpack_id="NULL";
                            }

                            //Store move of the batch itself
                            stoht.putAll(stockdataht);
                            stoht.put("inid",packstoremove_id);
                            stoht.put("multielem_frm_netto",bdCalculated.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                            stoht.put("multielem_frm_brutto",bdCalculated.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
                            stoht.put("pr_sid",stockdataht.get("multielem_frm_pr_sid"));
                            stoht.put("ispack","0");

                            long ret = SQLE.executeInsert(
                            dbl_sqltxt.decoder(
                            "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,"+
                            "CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
                            "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                            "VALUES (GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_m_id},"+
                            "{multielem_frm_quality_id},-1*{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},"+
                            "'{multielem_frm_note}',-1*{multielem_frm_brutto},{session_userid},{session_userid},NULL,"+
                            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                            "{multielem_frm_m_sid},{ispack},0,{multielem_frm_price},"+
                            "'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                            "{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                            "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                            "to_timestamp('{d5}','{dateformat}'))"
                            ,stoht));

                            if(ret < 0)
                                throw new Exception("msg_dbop_failed");

                            storemove_id = String.valueOf(ret);
                            stoht.put("storemovehead_id",storemovehead_id);
                            stoht.put("storemoveitem_id",storemove_id);
                            sc.log("stoht="+stoht);

                            BigDecimal bdAlapaPrice=new BigDecimal((String)stoht.get("multielem_frm_price"));
                            BigDecimal bdAlapaNetto=new BigDecimal((String)stoht.get("multielem_frm_netto"));
                            bdTenylegesErtek=bdTenylegesErtek.add(bdAlapaPrice.multiply(bdAlapaNetto)).setScale(2,BigDecimal.ROUND_HALF_UP);

                            stoht.put("newpack_id",newstockpack_id);
                            stoht.put("isedit","-1");
                            ret = SQLE.executeInsert(
                            dbl_sqltxt.decoder(
                            "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,"+
                            "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,"+
                            "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,"+
                            "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
                            " VALUES (GEN_ID(S_STO_ST),"+
                            "{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',"+
                            "{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},{intype},{multielem_frm_pr_sid},"+
                            "{session_userid},{session_userid},NULL,"+
                            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                            "NULL,1,{isedit},{ischeck},"+
                            "{multielem_frm_price},NULL,'',{ispack},"+
                            "{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                            "{n1},{n2},{n3},{n4},{n5},"+
                            "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                            "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                            "to_timestamp('{d5}','{dateformat}'))",stoht));

                            if(ret < 0)
                                throw new Exception("msg_dbop_failed");

                            newstock_id = String.valueOf(ret);
                            stoht.put("newstockid",newstock_id);

                            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
                            "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),"+
                            "{session_userid},{storemovehead_id},1,NULL,NULL)",stoht));

                            if(ret < 0)
                                throw new Exception("msg_dbop_failed");

                            //reducing the stock of the batch
                            stoht.put("csokkstockid",stoht.get("stockid"));
                            ret = SQLE.executeUpdate(
                            dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.STO_ST SET NET=NET-{multielem_frm_netto},"+
                            "BRU=CASE WHEN BRU IS NULL THEN NULL ELSE BRU-{multielem_frm_brutto} END "+
                            "WHERE ID={csokkstockid}"
                            ,stoht));

                            if(ret < 0)
                                throw new Exception("msg_dbop_failed");
                        }
                    }
                    //Demineralized water: no stock movement
                    else
                    {
                        Vector sarzsdatarow=new Vector();
                        sarzsdatarow.add(demineralized_water_code);
                        BigDecimal nofixDeminWaterNetto = null;

                        if (row != null && row.isfixnetto != null && row.isfixnetto.compareTo("0") == 0) {
                            nofixDeminWaterNetto = new BigDecimal(demineralized_water_netto);
                            bdSumCalculated = bdSumCalculated.add(nofixDeminWaterNetto).setScale(0, BigDecimal.ROUND_HALF_UP);
                            sarzsdatarow.add(nofixDeminWaterNetto + " " + me_kg);
                        } else {
                            row.isfixnetto = "0";
                            //fix netto: the prescribed netto of the recipe is used for the water
                            bdSumCalculated = bdSumCalculated.add(new BigDecimal(row.sum_weight)).setScale(2, BigDecimal.ROUND_HALF_UP);
                            sarzsdatarow.add(row.sum_weight + " " + me_kg);
                        }

                        sarzsdatarow.add(me_kg);
                        sarzsdatarow.add("");
                        row.sum_weight = bdSumCalculated.setScale(0, BigDecimal.ROUND_HALF_UP).toString() + " " + me_kg;

                        row.matter_sarzs_data.add(sarzsdatarow);

                        BigDecimal bdDeminWaterPrice=new BigDecimal("0"); // the demineralized water is taken with price 0
                        BigDecimal bdDeminWaterNetto=new BigDecimal(demineralized_water_netto);
                        bdTenylegesErtek=bdTenylegesErtek.add(bdDeminWaterPrice.multiply(bdDeminWaterNetto)).setScale(2,BigDecimal.ROUND_HALF_UP);
                    }
                }

                table.add(row);

            }

            if(rs!=null)
                rs.close();

            //the last row is for the added remaining material (maradekanyag)
            make_makingsheet_row row=new make_makingsheet_row();
            row.hatoanyag="";
            row.type="1";
            row.sorszam="+";
            row.descript=(String)langht.get("make_maradekanyag_hozzaad");
            row.duration="";
            row.matter=(String)dataht.get("mattername");
            row.matter_sid=kesztermek_mattersid;
            row.matter_sarzs_data=new Vector();

            BigDecimal bdSum=new BigDecimal("0");
            ht.put("gyartas_id",gyartas_dataht.get("id"));

            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT MI.IDC AS sarzsszam,CAST((-1)*MI.NET AS VARCHAR) AS stocknetto,CAST(MI.PR AS VARCHAR) AS price "+
            "FROM "+
            " {session_schema}.STO_MI MI WHERE MI.IV=1 AND IPCK=0 AND MI.ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={gyartas_id} AND IV=1 AND TY='M')"
            ,ht));

            while((rs!=null)&&(rs.next()))
            {
                Vector v=new Vector();
                v.add(rs.getString("sarzsszam"));
                v.add(rs.getString("stocknetto")+" kg");
                bdSum=bdSum.add(new BigDecimal(rs.getString("stocknetto")));
                BigDecimal bdMaradekAErtek=new BigDecimal(rs.getString("stocknetto")).multiply(new BigDecimal(rs.getString("price"))).setScale(2,BigDecimal.ROUND_HALF_UP);
                bdTenylegesErtek=bdTenylegesErtek.add(bdMaradekAErtek);
                v.add("kg");
                v.add("");
                row.matter_sarzs_data.add(v);
            }
            row.sum_weight=bdSum.toString()+" kg";

            row.sum_weight_recipe1000kg="";
            row.hatoanyag="";
            row.homerseklet="";
            row.chk_text="";

            if(row.matter_sarzs_data.size()>0)
                table.add(row);

            dataht.put("rows",table);
            sc.log("dataht="+dataht);

            //deleting the emptied stocks
            long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM STO_ST WHERE NET=0 AND IPCK=0",stoht));
            if(ret<0)
                throw new Exception("msg_dbop_failed");

            stoht.put("storemovehead_id",storemovehead_id);
            stoht.put("gyartas_id",gyartas_dataht.get("id"));
            stoht.put("status",make_gyartas.STATUS_GYLAP_GENERATED);
            stoht.put("demineralized_water_netto",demineralized_water_netto);
            BigDecimal bdMaradeka;
            try
            {
                bdMaradeka=new BigDecimal((String)gyartas_dataht.get("reusable"));
                bdMaradeka=bdMaradeka.setScale(0,BigDecimal.ROUND_HALF_UP);
            }
            catch(Exception e)
            {
                bdMaradeka=new BigDecimal("0");
            }

            //Finished product: ingredients + demineralized water + reused material
            BigDecimal bdTenylegesKesztermekMennyiseg=bdTenylegesMennyiseg.setScale(0,BigDecimal.ROUND_HALF_UP).add(new BigDecimal(demineralized_water_netto)).add(bdMaradeka).setScale(0,BigDecimal.ROUND_HALF_UP);
            BigDecimal bdKesztermekPrice=bdTenylegesErtek.divide(bdTenylegesKesztermekMennyiseg,2,BigDecimal.ROUND_HALF_UP);

            sc.log("KESZTERMEK ar ="+bdKesztermekPrice+" mennyiseg="+bdTenylegesKesztermekMennyiseg+" ertek="+bdTenylegesErtek);

            //Store move of the finished product
            String mozgasnem_kesztermek="32";
            String storemovehead_kesztermek_id=gyartasilap_new_storemovehead(c,ht,SQLE,gy.db_id,gy.db_gyartoter_id,mozgasnem_kesztermek,"T",lang,systemdate);
            stoht.put("multihead_frm_id",storemovehead_kesztermek_id);
            stoht.put("storemovehead_id",storemovehead_kesztermek_id);

            Vector v_packinfo = new Vector();

            String pr_sid=null;
            if(packdata_ht!=null)
            {
                Enumeration gongysm_ids=packdata_ht.keys();
                while(gongysm_ids.hasMoreElements())
                {
                    String gongyfelh_tetelid=(String)gongysm_ids.nextElement();
                    String kesztermek_netto=(String)packdata_ht.get(gongyfelh_tetelid);

                    stoht.put("gongyfelhasznalas_item_id",gongyfelh_tetelid);

                    ResultSet rspack=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT M.N AS name,MI.IDC,CAST(-1*MI.NET AS VARCHAR) as netto "+
                    "FROM {session_schema}.STO_MI MI JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID "+
                    "WHERE MI.IV=1 AND MI.ID={gongyfelhasznalas_item_id}",stoht));

                    if((rspack!=null)&&(rspack.next()))
                    {
                        Vector v_row=new Vector();
                        v_row.add(rspack.getString("name"));
                        v_row.add(rspack.getString("idc"));
                        v_row.add(rspack.getString("netto"));
                        v_row.add(kesztermek_netto);
                        v_packinfo.add(v_row);
                    }

                    //the used package comes back as a package of the finished product
                    ret = SQLE.executeInsert(
                    dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,"+
                    "CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                    "SELECT GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},ID_M,QL_ID_REG,-1*NET,IDC,ID_IN,PR_SID,CMT,-1*BRU,"+
                    "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
                    "1,SID_M,1,1,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"+
                    ",D1,D2,D3,D4,D5 FROM"+
                    " {session_schema}.STO_MI WHERE IV=1 AND ID={gongyfelhasznalas_item_id}",stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");

                    String packstoremoveitem_id = String.valueOf(ret);

                    stoht.put("isedit","1");
                    stoht.put("ischeck","1");
                    ret = SQLE.executeInsert(
                    dbl_sqltxt.decoder(
                    "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,"+
                    "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,"+
                    "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,"+
                    "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),"+
                    "{store_id},SID_M,QL_ID_REG,IDC,-1*NET,-1*BRU,ID_IN,"+
                    "1,PR_SID,{session_userid},{session_userid},NULL,"+
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{isedit},{ischeck},"+
                    "PR,NULL,NULL,1/*ispack*/,NULL,NULL,NULL,"+
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
                    " FROM {session_schema}.STO_MI WHERE ID={gongyfelhasznalas_item_id}"
                    ,stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");

                    String newstockpack_id = String.valueOf(ret);
                    stoht.put("storemoveitem_id",packstoremoveitem_id);
                    stoht.put("newstockid",newstockpack_id);

                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
                    "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),"+
                    "{session_userid},{storemovehead_id},1,NULL,NULL)",stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");

                    //the finished product in the package
                    stoht.put("multihead_frm_id",storemovehead_kesztermek_id);
                    stoht.put("multielem_frm_m_id",gydata.db_matter_id);
                    stoht.put("multielem_frm_quality_id","NULL");
                    stoht.put("multielem_frm_netto",kesztermek_netto);
                    stoht.put("multielem_frm_idc",sarzsszam);
                    stoht.put("inid",packstoremoveitem_id);
                    stoht.put("isedit","1");
                    stoht.put("ischeck","0");
                    stoht.put("note",gyartas_dataht.get("note"));
                    stoht.put("multielem_frm_m_sid",gydata.db_matter_sid);
                    stoht.put("multielem_frm_price",bdKesztermekPrice.toString());
                    stoht.put("t1","");
                    stoht.put("t2","");
                    stoht.put("t3","");
                    stoht.put("t4","");
                    stoht.put("t5","");
                    stoht.put("n1","NULL");
                    stoht.put("n2","NULL");
                    stoht.put("n3","NULL");
                    stoht.put("n4","NULL");
                    stoht.put("n5","NULL");
                    stoht.put("d1",szavatossagiido);
                    stoht.put("d2","NULL");
                    stoht.put("d3","NULL");
                    stoht.put("d4","NULL");
                    stoht.put("d5","NULL");

                    String id_mi=SQLE.executeQuery_value("SELECT nextval('S_STO_MI')").toString();
                    stoht.put("id_mi",id_mi);
                    //all items of the finished product share the PR_SID of the first one
                    if(pr_sid==null)
                    {
                        pr_sid=id_mi;
                    }
                    stoht.put("pr_sid",pr_sid);

                    ret = SQLE.executeUpdate(
                    dbl_sqltxt.decoder(
                    "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,"+
                    "CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                    "VALUES ({id_mi},{multihead_frm_id},{multielem_frm_m_id},"+
                    "{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},"+
                    "'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,"+
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                    "{multielem_frm_m_sid},{ispack},0,{multielem_frm_price},"+
                    "'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                    "{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                    "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                    "to_timestamp('{d5}','{dateformat}'))"
                    ,stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");

                    stoht.put("storemoveitem_id",id_mi);
                    stoht.put("newpack_id",newstockpack_id);
                    ret = SQLE.executeInsert(
                    dbl_sqltxt.decoder(
                    "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,"+
                    "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,"+
                    "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,"+
                    "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
                    " VALUES (GEN_ID(S_STO_ST),"+
                    "{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',"+
                    "{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},0,{pr_sid},"+
                    "{session_userid},{session_userid},NULL,"+
                    "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                    "NULL,1,{isedit},{ischeck},"+
                    "{multielem_frm_price},NULL,'',{ispack},"+
                    "{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                    "{n1},{n2},{n3},{n4},{n5},"+
                    "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                    "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                    "to_timestamp('{d5}','{dateformat}'))",stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");

                    String id_st = String.valueOf(ret);
                    stoht.put("newstockid",id_st);

                    ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
                    "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),"+
                    "{session_userid},{storemovehead_id},1,NULL,NULL)",stoht));

                    if(ret < 0)
                        throw new Exception("msg_dbop_failed");
                }
            }
            else
            {
                //the finished product without package
                String kesztermek_netto=bdTenylegesKesztermekMennyiseg.toString();
                stoht.put("multihead_frm_id",storemovehead_kesztermek_id);
                stoht.put("multielem_frm_m_id",gydata.db_matter_id);
                stoht.put("multielem_frm_quality_id","NULL");
                stoht.put("multielem_frm_netto",kesztermek_netto);
                stoht.put("multielem_frm_brutto",kesztermek_netto);
                stoht.put("multielem_frm_idc",sarzsszam);
                stoht.put("inid","NULL");
                stoht.put("isedit","1");
                stoht.put("ischeck","0");
                stoht.put("multielem_frm_note","");
                stoht.put("multielem_frm_m_sid",gydata.db_matter_sid);
                stoht.put("multielem_frm_price",bdKesztermekPrice.toString());
                stoht.put("t1","");
                stoht.put("t2","");
                stoht.put("t3","");
                stoht.put("t4","");
                stoht.put("t5","");
                stoht.put("n1","NULL");
                stoht.put("n2","NULL");
                stoht.put("n3","NULL");
                stoht.put("n4","NULL");
                stoht.put("n5","NULL");
                stoht.put("d1",szavatossagiido);
                stoht.put("d2","NULL");
                stoht.put("d3","NULL");
                stoht.put("d4","NULL");
                stoht.put("d5","NULL");

                String id_mi=SQLE.executeQuery_value("SELECT nextval('S_STO_MI')").toString();
                stoht.put("id_mi",id_mi);
                pr_sid=id_mi;
                stoht.put("pr_sid",pr_sid);

                ret = SQLE.executeUpdate(
                dbl_sqltxt.decoder(
                "INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,"+
                "CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,"+
                "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                "VALUES ({id_mi},{multihead_frm_id},{multielem_frm_m_id},"+
                "{multielem_frm_quality_id},{multielem_frm_netto},'{multielem_frm_idc}',{inid},{pr_sid},"+
                "'{multielem_frm_note}',{multielem_frm_brutto},{session_userid},{session_userid},NULL,"+
                "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                "{multielem_frm_m_sid},{ispack},0,{multielem_frm_price},"+
                "'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                "{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                "to_timestamp('{d5}','{dateformat}'))"
                ,stoht));

                if(ret < 0)
                    throw new Exception("msg_dbop_failed");

                stoht.put("storemoveitem_id",id_mi);
                stoht.put("inid","NULL");
                ret = SQLE.executeInsert(
                dbl_sqltxt.decoder(
                "INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,"+
                "NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,"+
                "PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,"+
                "N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
                " VALUES (GEN_ID(S_STO_ST),"+
                "{store_id},{multielem_frm_m_sid},{multielem_frm_quality_id},'{multielem_frm_idc}',"+
                "{multielem_frm_netto},{multielem_frm_brutto},{newpack_id},0,{pr_sid},"+
                "{session_userid},{session_userid},NULL,"+
                "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                "NULL,1,{isedit},{ischeck},"+
                "{multielem_frm_price},NULL,'',{ispack},"+
                "{session_userid},NULL,NULL,'{t1}','{t2}','{t3}','{t4}','{t5}',"+
                "{n1},{n2},{n3},{n4},{n5},"+
                "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),"+
                "to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),"+
                "to_timestamp('{d5}','{dateformat}'))",stoht));

                if(ret < 0)
                    throw new Exception("msg_dbop_failed");

                String id_st = String.valueOf(ret);
                stoht.put("newstockid",id_st);

                ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO public.sto_est (id,id_mi,id_st,ed,id_u,id_mh,iv,spr,scur) "+
                "VALUES (GEN_ID(S_STO_EST),{storemoveitem_id},{newstockid},to_timestamp('{systemdate}','{timeformat}'),"+
                "{session_userid},{storemovehead_id},1,NULL,NULL)",stoht));

                if(ret < 0)
                    throw new Exception("msg_dbop_failed");
            }

            String sFileName="GYL_"+sarzsszam+"_"+System.nanoTime()+".pdf";

            new File(dir+sFileName);

            GyartasiLap gyl= new GyartasiLap();
            if(v_packinfo!=null)
            {
                dataht.put("v_packinfo",v_packinfo);
                sc.log("v_packinfo="+v_packinfo);
            }
            gyl.makeingsheetPdf(dir+"proba"+sFileName,dir+sFileName,all_services.getFontDir()+"/logo.jpg",langht,dataht);

            qr=new QueryResponse();
            qr.addElement("pdfname",sFileName);

            stoht.put("tenyleges_netto",bdTenylegesKesztermekMennyiseg.toString());
            stoht.put("t1",sFileName);
            stoht.put("gyartasiszam",sarzsszam);

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M SET C1={status},C3={demineralized_water_netto},NET_R={tenyleges_netto},T1='{t1}',SN='{gyartasiszam}' "+
            " WHERE ID={gyartas_id}",stoht));

            if(ret < 0)
                throw new Exception("msg_dbop_failed");

            c.commit();
        }
        catch (Exception e)
        {
            try{c.rollback();}catch(SQLException se){}
            sc.log("error",e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

	/*
	 * Builds the empty production sheet of a recipe and writes it out as a PDF.
	 */
	public QueryResponse gyartasilap_empty(Connection c,Hashtable ht){
		QueryResponse qr=new QueryResponse();
		Hashtable dataht=new Hashtable();
		Hashtable langht=null;
		int marginleft=10,marginright=10,margintop=100,marginbottom=100;
		String id=null;
		String dir=null;
		String id_recipe=null;
		BigDecimal bdNetto=null;
		String sarzsszam=null;
		String cikkszam=null;
		String margins = null;
		String[] margins_a=null;
		String demineralized_water_sid = null;
		String demineralized_water_netto = null,demineralized_water_code=null;
		BigDecimal bdTenylegesMennyiseg = new BigDecimal("0");
		BigDecimal bdTenylegesErtek = new BigDecimal("0");
		Hashtable paramht = null;
		String kesztermek_mattersid =null;
		Hashtable stoht=new Hashtable();
		
		try {	
			Hashtable parht=new Hashtable();
			parht.put("lang",ht.get("lang"));
			String bw="'make_alapanyagneve','make_azonossagiszam','make_bemeresicim','make_bemeresieloiras','make_bemeresisorrend','make_bemerestvegzo','make_ellenorizte','make_eloirtnetto','make_fejlesztesilaborans','make_gongyolegsuly','make_gongyolegszam','make_gyartastvegezte','make_gyartomerleg','make_homogenedeny','make_jovahagyta','make_laborvezeto','make_minosites','make_minositestvegezte','make_muszakvezetogyarto','make_sarzsnagysag','make_szivattyuszar','make_technologusvez','make_tenyleges','msg_hour','msg_sumpagecount','fuv_time_minute','lab_recipe_tech_homogenic','lab_recipe_tech_mintavetel','lab_recipe_tech_valtozatszam','make_actual_netto','make_begintime','make_endtime','mb_frm_gysz','msg_makename_hdr','msg_pagecount','store_frm_date','lab_recipe_tech_code','make_factory','make_madedate','make_gyartoedeny','make_mb_netto','lab_tech_hato','make_actual_netto','msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','msg_celsius','fuv_me_kg','make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5','msg_celsius','stostoredoc_frm_sign','make_duration','umasskf_frm_sskf_pr_page_lbl','store_frm_page','msg_sumpagecount','make_manufacturing','make_eloirtnetto1000kg','make_recepturahatoa','make_measurehatoa','make_maradekanyag_hozzaad','make_gyartas_packinfo','make_gongy_name','make_gongy_szam','make_gongy_db','make_termek_menny','msg_second'";
			parht.put("search_list",bw);
			langht= (Hashtable) bl_law_mainservices.getlang_datalist(c, parht ).get("langht");
			ht.putAll(langht);
			storeSessionParam(ht, stoht);

			id_recipe=(String)ht.get("id");
			if(id_recipe==null)throw new Exception("empty_parameter");
			id_recipe=String.valueOf(Long.parseLong(id_recipe.trim()));
			ht.put("id",id_recipe);
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			String lang=(String)ht.get("lang");
			String systemdate = DateTimeUtility.getSysDate(lang);

			//demineralized_water_sid paraméterből
			paramht=new Hashtable(); 
			paramht.put("lang",ht.get("lang"));
			paramht.put("idc","PAR_DEMINERALIZED_WATER");
			demineralized_water_sid=(String)(((QueryResponse)bl_law_mainservices.getparam_data(c, paramht)).getHt().get("par"));

 			Hashtable recipe_ht =SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter,CAST(R.SID AS VARCHAR) AS sid_recipe,CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,CAST(R.O AS VARCHAR) AS sorszam,CAST(C3 AS VARCHAR) AS c3,CAST(C3 AS VARCHAR) AS days,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,REG.{lang} AS homogenic,to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3,T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note,to_char(R.MD,'{timeformat}') AS md,U.N AS moduser FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 WHERE R.IV = 1 AND R.ID = {id}", ht ));
			recipe_ht.put("matter_sid", recipe_ht.get("sid_matter"));
			recipe_ht.put("matter_id", recipe_ht.get("sid_matter"));
			//make_gyartas
			make_gyartas gydata = make_gyartas.makefromEmptyTechnUt( recipe_ht);
			dataht.put("mattername", recipe_ht.get("mattername"));
			kesztermek_mattersid =(String) recipe_ht.get("sid_matter");
			cikkszam= (String) recipe_ht.get("mattercode");
			
			dataht.put("netto",gydata.db_netto+" "+langht.get("fuv_me_kg"));

			bdNetto = new BigDecimal(gydata.db_netto);
			String gydate = gydata.db_gydate;
			if(sarzsszam==null || sarzsszam.compareTo("")==0){
				sarzsszam = gydate.replace(".","").substring(2);
				sarzsszam = cikkszam+".............";
			}
			dataht.put("gyartasiszam",sarzsszam );
			dataht.put("gydate",gydata.db_gydate);

			ht.put("id",id_recipe);

			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(R.ID AS VARCHAR) AS id,CAST(R.ST AS VARCHAR) AS status,M.N AS mattername,M.CD AS mattercode,CAST(R.SID_M AS VARCHAR) AS sid_matter,CAST(R.SID AS VARCHAR) AS sid_recipe,CAST(R.IM AS VARCHAR) AS ismain,R.N AS name,CAST(R.W AS VARCHAR) AS water,CAST(R.REU AS VARCHAR) AS reusable,CAST(R.O AS VARCHAR) AS sorszam,CAST(C3 AS VARCHAR) AS c3,CAST(C3 AS VARCHAR) AS days,CAST(C2 AS VARCHAR) AS c2,CAST(C1 AS VARCHAR) AS c1,REG.{lang} AS homogenic,to_char(D1,'{timeformat}') AS d1,to_char(D2,'{timeformat}') AS d2,to_char(D3,'{timeformat}') AS d3,T1 AS t1,T2 AS t2,T3 AS t3,R.CMT AS note,to_char(R.MD,'{timeformat}') AS md,U.N AS moduser FROM {session_schema}.LAB_R R JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID  JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 WHERE R.IV = 1 AND R.ID = {id}", ht ));
			if(rs!=null && rs.next()){
				dataht.put("tech_note",rs.getString("note"));
				dataht.put("tech_valtozat",rs.getString("t2")==null?"":rs.getString("t2"));
				dataht.put("tech_homogenic",rs.getString("homogenic")==null?"":rs.getString("homogenic"));
				dataht.put("tech_mintavetel",rs.getString("t3")==null?null:rs.getString("t3"));
				dataht.put("tech_code",rs.getString("t1")==null?"":rs.getString("t1"));
			}
			if(rs!=null)
				rs.close();
			Hashtable matterht=new Hashtable();
			storeSessionParam(ht,matterht);

			matterht.put("matter_sid", demineralized_water_sid);
			demineralized_water_code = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CD AS code FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}",matterht));
			
			ht.put("matter_sid", gydata.db_matter_sid);
			ht.put("gydate", gydata.db_gydate);
			String szavatossagihonap = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID_W AS VARCHAR) AS szavho FROM {session_schema}.LAB_HSZ WHERE SID_M={matter_sid} AND IV=1",ht));
			if(szavatossagihonap ==null )throw new Exception("make_making_err_missinghsz");
			ht.put("szavhonap", szavatossagihonap);
			String szavatossagiido = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT to_char(to_date('{gydate}','{dateformat}')+INTERVAL '{szavhonap} month','{dateformat}') AS szavido FROM {session_schema}.LAB_HSZ WHERE SID_M={matter_sid} AND IV=1",ht));
			if(szavatossagiido ==null )throw new Exception("make_making_err_missinghsz");

			dir=(ht.get("dirforpdf")!=null?(String)ht.get("dirforpdf"):all_services.getGyLDir());

			id=(String)ht.get("id");
			if(id==null)throw new Exception("empty_parameter");
			qr.addElement("langht", langht);
			String me_kg=(String)langht.get("fuv_me_kg");

			paramht.put("lang",ht.get("lang"));
			paramht.put("idc","PAR_MATTERGROUP_GONGY");
			String gongygroup_id=(String)(((QueryResponse)bl_law_mainservices.getparam_data(c, paramht)).getHt().get("par"));

			paramht.put("lang",ht.get("lang"));
			paramht.put("idc","PAR_PDF_MARGINS_GYLAP");
			margins=(String)(((QueryResponse)bl_law_mainservices.getparam_data(c, paramht)).getHt().get("par"));
			// margins are "left;right;top;bottom", unparsable values fall back to the defaults
			margins_a=margins.split(";");
			try{marginleft=new Integer(margins_a[0]);}
			catch(NumberFormatException e){marginleft=10;}
			try{marginright=new Integer(margins_a[1]);}
			catch(NumberFormatException e){marginright=10;}
			try{margintop=new Integer(margins_a[2]);}
			catch(NumberFormatException e){margintop=100;}
			try{marginbottom=new Integer(margins_a[3]);}
			catch(NumberFormatException e){marginbottom=100;}

			String index="1";
			if(index.length()==1)index="0"+index;

			if(bdNetto==null)throw new Exception("empty_parameter");

			String sFileName="GYL_"+sarzsszam+"_"+System.nanoTime()+".pdf";
			File f=new File(dir+sFileName);

			Vector table=new Vector();


			String mozgasnem="28";
			String connect_type="A";
			c.setAutoCommit(false);

			make_gyartas gy = gydata;
			String storemovehead_id = gyartasilap_new_storemovehead(c, ht, SQLE, gy.db_id, gy.db_gyartoter_id, mozgasnem, connect_type, lang, systemdate);
			stoht.put("multihead_frm_id", storemovehead_id);
			stoht.put("storemovehead_id", storemovehead_id);

			ht.put("id",id_recipe);
			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT DISTINCT CAST(RT.SEQ AS VARCHAR) AS sorszam, CAST(RT.TY AS VARCHAR) AS type,RT.TXT_VAL AS descript,CAST(COALESCE(RT.SID_MC,0) AS VARCHAR) AS matter_sid,COALESCE(M.N,'') AS matter,COALESCE(M.CD,'') AS mattercode,CAST(ROUND(RT.MVAL ,2) AS VARCHAR)||' {fuv_me_kg}' AS sum_weight,CAST(ROUND(RT.MVAL ,2) AS VARCHAR) AS netto,'' AS matter_sarzs_data, COALESCE(CAST(RT.DUR AS VARCHAR),'0') AS duration,COALESCE(CAST(CASE WHEN RT.hatoa=0 THEN '' ELSE CAST(ROUND(RT.hatoa,0) AS VARCHAR) END AS VARCHAR)||' '||COALESCE(REG_SI.{lang},''),'') AS hatoanyag,COALESCE(CAST(ROUND(temp,0) AS VARCHAR)||' {msg_celsius}','') AS homerseklet,(CASE WHEN RT.chk_txt IS NULL OR RT.TY=2 THEN chk_txt ELSE '' END) AS chk_text,'' AS matter_sarzs_used_weights,RT.SEQ,CAST(RT.C1 AS VARCHAR) AS isfixnetto  FROM {session_schema}.LAB_RT RT LEFT JOIN (SELECT * FROM {session_schema}.LAB_RI WHERE IV=1) RI ON RI.ID_R=RT.ID_R AND RI.SID_MC=RT.SID_MC LEFT JOIN {session_schema}.v_stk_matter_lst M ON RT.SID_MC=M.SID LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P LEFT JOIN {session_schema}.ALL_REG REG_SI ON REG_SI.ID=P.SI_ID_REG WHERE RT.IV = 1 AND RT.ID_R = {id} ORDER BY SEQ",ht));

			if(rs==null)
				throw new Exception("make_recipe_techdata_missing");

			while(rs!=null && rs.next()){
				make_makingsheet_row row = new make_makingsheet_row();
				row.chk_text		= rs.getString("chk_text");
				row.descript		= rs.getString("descript");
				row.duration		= rs.getString("duration");
		
				row.hatoanyag		= rs.getString("hatoanyag");
				row.hatoa				= rs.getString("hatoanyag");
				row.hatoa				= (row.hatoa!=null && !row.hatoa.equals ("")?row.hatoa:"0");
				if(row.hatoanyag.trim().length()>0)
					row.hatoanyag=langht.get("make_recepturahatoa")+" "+(row.hatoanyag);
				row.homerseklet	= rs.getString("homerseklet");

				row.matter				= rs.getString("matter");
				row.matter_sid		= rs.getString("matter_sid");
				row.mattercode		= rs.getString("mattercode");
				String netto1000 = rs.getString("netto");

				row.type					= rs.getString("type");
				row.sorszam 			= rs.getString("sorszam");

				row.matter_sarzs_used_weights= new Vector();

				row.sum_weight	= rs.getString("netto");

				if(netto1000 ==null || netto1000.compareTo("")==0)netto1000="0";
				if(row.type.equals("1")){
					BigDecimal bdNetto1000 = new BigDecimal(netto1000);

					BigDecimal bdCalculated= new BigDecimal("0");

					BigDecimal bdSumCalculated= new BigDecimal("0");
					BigDecimal bdCalculatedPack = null;
					BigDecimal bdCalculatedPackBrutto=null;
					row.matter_sarzs_data = new Vector();
					row.sum_weight_recipe1000kg=langht.get("make_eloirtnetto1000kg")+" "+bdNetto1000.toString()+" "+me_kg;

						if(row.matter_sid.compareTo(demineralized_water_sid)!=0){
							Vector v_gyrow=row.togyartasrowVector();
		

							for(int sindex=0;sindex<v_gyrow.size();sindex++){
								make_list_row gyrow=(make_list_row)v_gyrow.get(sindex);
								sc.log("gyrow="+gyrow);
								String sMeasureHatoanyag   = gyrow.measure_hatoa==null?"":new BigDecimal(gyrow.measure_hatoa.equals("")?"0":gyrow.measure_hatoa).setScale(0, BigDecimal.ROUND_HALF_UP).toString()  + (row.hatoanyag!=null&&row.hatoanyag.lastIndexOf(" ")>=0? (" "+(row.hatoanyag.substring(row.hatoanyag.lastIndexOf(" ")))):"");
								Vector sarzsdatarow=new Vector();
								sarzsdatarow.add(gyrow.idc);// kód
								bdSumCalculated= bdSumCalculated.add(new BigDecimal(gyrow.mennyiseg)).setScale(2,BigDecimal.ROUND_HALF_UP);
								bdCalculated= new BigDecimal(gyrow.mennyiseg).setScale(2, BigDecimal.ROUND_HALF_UP);
								sarzsdatarow.add(gyrow.mennyiseg+" "+gyrow.me);// netto_me
								sarzsdatarow.add(gyrow.me);// me
								sarzsdatarow.add(sMeasureHatoanyag);// hatóanyag
								row.sum_weight = bdSumCalculated.setScale(0,BigDecimal.ROUND_HALF_UP).toString() +" "+gyrow.me;
								
								bdTenylegesMennyiseg = bdTenylegesMennyiseg.add(new BigDecimal(gyrow.mennyiseg)).setScale(2,BigDecimal.ROUND_HALF_UP);
								row.matter_sarzs_data.add(sarzsdatarow);
							}//for sarzsrows
						
						}
						else{
  						Vector sarzsdatarow=new Vector();
  						sarzsdatarow.add(demineralized_water_code);// kód
  						bdSumCalculated= bdSumCalculated.add(new BigDecimal(netto1000)).setScale(0,BigDecimal.ROUND_HALF_UP);
  						sarzsdatarow.add(netto1000+" "+me_kg);// netto_me
  						sarzsdatarow.add(me_kg);// me
  						sarzsdatarow.add("");// hatóanyag
  						row.sum_weight = bdSumCalculated.setScale(0,BigDecimal.ROUND_HALF_UP).toString() +" "+me_kg;
  						row.matter_sarzs_data.add(sarzsdatarow);
  						
							BigDecimal bdDeminWaterPrice = new BigDecimal("0");
							BigDecimal bdDeminWaterNetto = new BigDecimal(netto1000);
  						bdTenylegesErtek = bdTenylegesErtek.add(bdDeminWaterPrice.multiply(bdDeminWaterNetto)).setScale(0,BigDecimal.ROUND_HALF_UP);
						}
				}

				table.add(row);
			}//while rs
			if(rs!=null)rs.close();

			dataht.put("rows", table);
			GyartasiLap gyl= new GyartasiLap();
			gyl.makeingsheetPdf(dir+"proba"+sFileName, dir+""+sFileName, all_services.getFontDir()+ "/logo.jpg", langht, dataht);
			qr = new QueryResponse();
			qr.addElement("pdfname",sFileName);

		} catch (Exception e) {
			try {c.rollback();}
			catch (SQLException e1) {}
			sc.log("error",e);
			qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	@SuppressWarnings("unchecked")
	
	private Hashtable gyartasilap_getdata_stock(Connection c,Hashtable ht, dbl_sqlexecute SQLE,String stock_id) throws Exception {
		Hashtable stockdataht = new Hashtable();
		Hashtable stoht=new Hashtable();
		storeSessionParam(ht, stoht);
		stoht.put("stockid", stock_id);
		String sqlstr = "SELECT CAST(ST.ID AS VARCHAR) AS stockid,CAST(M.ID AS VARCHAR) AS multielem_frm_m_id,CAST(ST.ID_S AS VARCHAR) AS store_id,"+
						"COALESCE(CAST(ST.QL_ID_REG AS VARCHAR),'NULL') multielem_frm_quality_id,"+
						"COALESCE(ST.IDC,'') AS multielem_frm_idc,"+ 
                        "COALESCE(CAST(ST.ID_IN AS VARCHAR),'NULL') AS inid,"+
                        "CASE WHEN ST.NET IS NULL THEN 'ez null' ELSE CAST(ST.NET AS VARCHAR) END AS stocknetto,"+ 
                        "COALESCE(CAST(ST.BRU AS VARCHAR),'0') AS stockbrutto,ST.NET,CAST(ST.ICHK AS VARCHAR) AS ischeck,"+
                        "COALESCE(CAST(ST.PR_SID AS VARCHAR),'NULL') AS multielem_frm_pr_sid,"+ 
                        "COALESCE(ST.CMT,'') AS multielem_frm_note,"+ 
                        "COALESCE(CAST(ST.SID_M AS VARCHAR),'NULL') AS multielem_frm_m_sid,"+ 
                        "COALESCE(CAST(ST.TY_IN AS VARCHAR),'0') AS intype, "+
                        "COALESCE(CAST(ST.PR AS VARCHAR),'0') AS multielem_frm_price,"+
                        "COALESCE(CAST(ST.T1 AS VARCHAR),'') AS t1,COALESCE(CAST(ST.T2 AS VARCHAR),'') AS t2,COALESCE(CAST(ST.T3 AS VARCHAR),'') AS t3,COALESCE(CAST(ST.T4 AS VARCHAR),'') AS t4,COALESCE(CAST(ST.T5 AS VARCHAR),'')||CAST(ST.NET AS VARCHAR) AS t5,"+ 
                        "COALESCE(CAST(ST.N1+ST.NET AS VARCHAR),'0') AS n1,COALESCE(CAST(ST.N2 AS VARCHAR),'0') AS n2,COALESCE(CAST(ST.N3 AS VARCHAR),'0') AS n3,COALESCE(CAST(ST.N4 AS VARCHAR),'0') AS n4,COALESCE(CAST(ST.N5 AS VARCHAR),'0') AS n5,"+ 
                        "COALESCE(to_char(ST.D1,'{dateformat}'),'NULL') AS d1,COALESCE(to_char(ST.D2,'{dateformat}'),'NULL') AS d2,COALESCE(to_char(ST.D3,'{dateformat}'),'NULL') AS d3,COALESCE(to_char(ST.D4,'{dateformat}'),'NULL') AS d4,COALESCE(to_char(ST.D5,'{dateformat}'),'NULL') AS d5,"+
                        "CAST(COALESCE(ST.IPCK,0) AS VARCHAR) AS ispack "+
						"FROM {session_schema}.STO_ST ST "+
						"JOIN (SELECT SID,ID FROM public.STK_M WHERE IV=1) M ON M.SID=ST.SID_M "+
						"WHERE ST.ID={stockid}";
		ResultSet rsstock = SQLE.executeQuery(dbl_sqltxt.decoder(sqlstr,stoht));
		if (rsstock!=null) {
			if (rsstock.next()) {
				stockdataht.put("multielem_frm_note",rsstock.getString("multielem_frm_note"));
				stockdataht.put("store_id",rsstock.getString("store_id"));
				stockdataht.put("stocknetto",rsstock.getString("stocknetto"));
				stockdataht.put("stockbrutto",rsstock.getString("stockbrutto"));
				stockdataht.put("multielem_frm_netto",rsstock.getString("stocknetto"));
				stockdataht.put("multielem_frm_brutto",rsstock.getString("stockbrutto"));
				stockdataht.put("multielem_frm_m_id",rsstock.getString("multielem_frm_m_id"));
				stockdataht.put("multielem_frm_m_sid",rsstock.getString("multielem_frm_m_sid"));
				stockdataht.put("multielem_frm_quality_id",rsstock.getString("multielem_frm_quality_id"));
				stockdataht.put("stockid",rsstock.getString("stockid"));
				stockdataht.put("ischeck",rsstock.getString("ischeck"));
				stockdataht.put("multielem_frm_price",rsstock.getString("multielem_frm_price"));
				stockdataht.put("isedit", "-1");
				stockdataht.put("ischeck",rsstock.getString("ischeck"));
				stockdataht.put("multielem_frm_idc",rsstock.getString("multielem_frm_idc"));
				stockdataht.put("inid",rsstock.getString("inid")==null?"NULL":rsstock.getString("inid"));
				stockdataht.put("intype",rsstock.getString("intype"));
				stockdataht.put("multielem_frm_pr_sid",rsstock.getString("multielem_frm_pr_sid"));
				stockdataht.put("multielem_frm_note",rsstock.getString("multielem_frm_note"));

				stockdataht.put("d1",rsstock.getString("d1"));
				stockdataht.put("d2",rsstock.getString("d2"));
				stockdataht.put("d3",rsstock.getString("d3"));
				stockdataht.put("d4",rsstock.getString("d4"));
				stockdataht.put("d5",rsstock.getString("d5"));

				stockdataht.put("t1",rsstock.getString("t1"));
				stockdataht.put("t2",rsstock.getString("t2"));
				stockdataht.put("t3",rsstock.getString("t3"));
				stockdataht.put("t4",rsstock.getString("t4"));
				stockdataht.put("t5",rsstock.getString("t5"));

				stockdataht.put("n1",rsstock.getString("n1"));
				stockdataht.put("n2",rsstock.getString("n2"));
				stockdataht.put("n3",rsstock.getString("n3"));
				stockdataht.put("n4",rsstock.getString("n4"));
				stockdataht.put("n5",rsstock.getString("n5"));
				stockdataht.put("ispack", rsstock.getString("ispack"));
				rsstock.close();
			}
		}
		return stockdataht;
	}

	public QueryResponse gyartasilap_print(Connection c,Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		return qr;
	}
	
	@SuppressWarnings("unchecked")
	public QueryResponse gyartas_search(Connection c,Hashtable ht) {
		if (ht.get("name2")==null) {
			ht.put("name2","%");
			ht.put("search_name2","%");
		}
		if (ht.get("nameonly")==null) ht.put("nameonly",ht.get("name"));
		if (ht.get("search_condition_new")==null) ht.put("search_condition_new" ,"");
		Hashtable parht=new Hashtable();
		parht.put("lang",ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title','msg_modifiable1','msg_modifiable0','make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5','fuv_time_minute','msg_second'");
		Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
		ht.putAll(langht);
		return bl_stk_services.stk_entity_search(
					c,
					ht, 
					"SELECT CAST(A.ID AS VARCHAR) AS id,M.N AS TITLE,"+ 
					"CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' "+
					"WHEN A.C1='1' THEN '{make_gyartas_status1}' "+
					"WHEN A.C1='2' THEN '{make_gyartas_status2}' "+
					"WHEN A.C1='3' THEN '{make_gyartas_status3}' "+
					"WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS msg_status, "+
					"COALESCE(M.CD,'') AS stkmatter_frm_code,"+
					"COALESCE(A.SN,'') AS mb_frm_gysz,"+
					"to_char(D,'{dateformat}') AS make_manufacturing_date,"+
					"CAST(NET AS VARCHAR) AS make_sarzsnagysag,"+ 
					"F.N AS make_factory,"+
					"COALESCE(PGY.N,'') AS make_worker,"+
					"COALESCE(PF.N,'') AS costcount_frm_respuser,"+
					"R.N AS make_gyartas_recipe,"+ 
					"COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS make_actual_netto,"+
					"COALESCE(to_char(BD,'{timeformat}'),'') AS make_begintime,"+
					"COALESCE(to_char(SD,'{timeformat}'),'') AS make_endtime,"+
					"A.CMT AS note,"+
					"to_char(A.MD,'{timeformat}') AS msg_lastmoddate_hdr "+
					"FROM {session_schema}.MAKE_M A "+
					"JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "+
					"LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "+
					"LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "+
					"LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID  "+
					"LEFT JOIN {session_schema}.LAB_R R ON r.ID=A.R_ID "+ 
					"WHERE A.IV = 1 AND "+
					"((LOWER(M.N) LIKE LOWER('{name}') OR LOWER(M.SN) LIKE LOWER('{search_name}')) AND ( LOWER(M.CD) LIKE LOWER('{name2}'))) "+
					"ORDER BY A.D DESC,M.N,A.MD DESC",
					"order_frm_prodret_matter");
	}

	@SuppressWarnings("unchecked")
	public QueryResponse gyartasilap_generate(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();

		String gyartas_id=(String)ht.get("id");

		//ellenőrzések 
		QueryResponse qr_check = gyartas_alapanyag_check(c,ht);
		if(!qr_check.isSuccess()) {
			return qr_check;
		}
		Vector v_dtm = (Vector) qr_check.getHt().get("v_dtm");

		//ioncserélt víz azonosító kikeresés 
		String deminwater_sid = (String) qr_check.getHt().get("deminwater_sid");
		
		
		//gyártás adatok leolvasása
		qr = gyartas_getdata(c,ht);
		if(!qr.isSuccess()) {
			return qr;
		}

		try {
			Hashtable dataht = (Hashtable)qr.getHt().get("dataht");
			ht.put("gyartasht",dataht);
			//terv nettó, maradékanyaggal csökkentve
			BigDecimal bdNetto = new BigDecimal((String)dataht.get("netto")==null?"0":(String)dataht.get("netto"));
			BigDecimal bdReusableNetto = new BigDecimal((String)dataht.get("reusable")==null?"0":(String)dataht.get("reusable"));
			BigDecimal bdModNetto = bdNetto.subtract(bdReusableNetto).setScale(2,BigDecimal.ROUND_HALF_UP);
			if (bdModNetto==null || bdModNetto.compareTo(new BigDecimal(0))<=0) {
				throw new Exception("make_gylgenerr_tervnettonull");
			}
			
			String gydate = (String)dataht.get("gydate");
			String c1=(String)dataht.get("c1");
			if (c1.compareTo(make_gyartas.STATUS_MODIFICABLE)!=0) {
				throw new Exception("make_gylgenerr_statusnomodificable");
			}
			
			String today = DateTimeUtility.getSysDate((String)ht.get("lang"));
			String tomorrow = DateTimeUtility.getSysDate(0,0,1,(String)ht.get("lang"));
			if (gydate.compareTo(today)!=0 && gydate.compareTo(tomorrow)!=0) {
				throw new Exception("make_gylgenerr_gydate");
			}
			if (v_dtm.size()!=make_list_row.iconht.size()) {
				throw new Exception("msg_dbop_failed");
			}

			//normáltáblák ellenőrzése: ha az 1., 2. vagy 3. táblában van sor, hibát jelez
			//és az adott fülre irányít; a 0. tábla nem lehet üres
			if (((DefaultTableModel)v_dtm.get(1)).getRowCount()>0) {
				qr.setHt(qr_check.getHt());
				qr.addElement("iserror",true);
				qr.addElement("msg","make_gylgenerr_atmozg");
				qr.addElement("tabindex",1);
				return qr;
			}
			if (((DefaultTableModel)v_dtm.get(2)).getRowCount()>0) {
				qr.setHt(qr_check.getHt());
				qr.addElement("iserror",true);
				qr.addElement("msg","make_gylgenerr_bemer");
				qr.addElement("tabindex",2);
				return qr;
			}
			if (((DefaultTableModel)v_dtm.get(3)).getRowCount()>0) {
				qr.setHt(qr_check.getHt());
				qr.addElement("iserror",true);
				qr.addElement("msg","make_gylgenerr_hiany");
				qr.addElement("tabindex",3);
				return qr;
			}
			if (((DefaultTableModel)v_dtm.get(0)).getRowCount()==0) {
				qr.setHt(qr_check.getHt());
				qr.addElement("iserror",true);
				qr.addElement("msg","make_gylgenerr_normaldatamissing");
				qr.addElement("tabindex",0);
				return qr;
			}
			Vector v_normalalapa = make_list_row.getGyartasVector((DefaultTableModel)v_dtm.get(0));
			String sumnetto = make_list_row.getSumNetto(v_normalalapa); //nettók összeadása
			//ioncserélt víz megadása a gyártáslétrehozáshoz
			ht.put("demineralized_water_sid",deminwater_sid);
			sc.log("--gyartasilap_generate error deminwater_sid="+deminwater_sid);

			//ioncserélt víz receptben rögzített fix mennyiség
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);                                     
			String deminfixnetto = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SUM(RT.MVAL) AS VARCHAR) AS deminfixnetto FROM LAB_RT RT WHERE RT.SID_MC={demineralized_water_sid} AND  RT.TY=1 AND RT.IV=1 AND RT.ID_R IN (SELECT R_ID FROM {session_schema}.MAKE_M WHERE ID={id})", ht));
			
			BigDecimal bdDemineralizedWaterNettoFixNetto;
			sc.log("--gyartasilap_generate error deminfixnetto="+deminfixnetto);
			try {
				bdDemineralizedWaterNettoFixNetto = new BigDecimal (deminfixnetto);	
			}
			catch(Exception e) {
				bdDemineralizedWaterNettoFixNetto = new BigDecimal ("0");
			}
			sc.log("--gyartasilap_generate error deminfixnetto convert to BigDecimal="+bdDemineralizedWaterNettoFixNetto);
			BigDecimal bdDemineralizedWaterNetto = bdModNetto.subtract(new BigDecimal(sumnetto)).setScale( 0,BigDecimal.ROUND_HALF_UP);         
			sc.log("--gyartasilap_generate error ---------------------Szamitott sumnetto="+sumnetto +" tervezett mennyiseg="+bdNetto+" maradekanyag="+bdReusableNetto+" modositott mennyiseg="+bdModNetto+" ioncsviz="+bdDemineralizedWaterNetto);
				//a nettók összege nem lehet nagyobb a módosított tervezett mennyiségnél
			if (bdModNetto.compareTo(new BigDecimal(sumnetto))<0) {
				throw new Exception("make_gylgenerr_sumgreatherthanterv");
			}
			
			ht.put("v_gyartas",v_normalalapa); //ez a normál alapanyagok vektora, ez alapján készül a gyártás
			//ioncserélt víz mennyisége DB-be ment
			ht.put("demineralized_water_netto",bdDemineralizedWaterNetto.toString());
			//ioncserélt víz mennyisége receptben betáplálva
			ht.put("demineralized_water_netto_isfixnetto",bdDemineralizedWaterNettoFixNetto.toString());
			//data save
			qr = gyartasilap_make(c,ht);
			if(!qr.isSuccess()) {
				return qr;
			}
			ht.put("id_gyartas",gyartas_id);
			c.setAutoCommit(false);
			SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET t5='',N1=NULL WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id_gyartas}))", ht));
			c.commit();

			qr.addElement("iserror",false);
			qr.addElement("msg","");

		} catch (Exception e) {
			sc.log("error", e);
			try {
				c.rollback();
			} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}

//=========================================================================================================
public QueryResponse
gyartas_alapanyag_check(Connection c, Hashtable ht)
{
	QueryResponse
	qr=new QueryResponse();

	dbl_sqlexecute
	SQLE=null;

	Vector
	v_normal=new Vector(),
	v_atmozgatando=new Vector(),
	v_bemerendo=new Vector(),
	v_hiany=new Vector();

	//N: Normal, B:Bemerendo, A:Atmozgatando, H:Hiany
	String
	sAtmozgatandoTitle="",
	sBemerendoTitle="",
	sHianyTitle="",
	sNormalTitle="",
	commodityStores="";

	try
	{
		String lang = (String) ht.get("lang");
		String id = (String) ht.get("id");

		if (id == null) throw new Exception("empty_parameter");

		SQLE = new dbl_sqlexecute(c);

		//---------------------------------------------------------------------------
		String gyartoter_id = (String) ht.get("store_id");

		Hashtable parht = new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list", 
			  "" 
			+ "'make_bemerendolista_nincs_mai_meres',"
			+ "'make_bemerendolista_hatoanyagtul_nincsbemerve',"
			+ "'make_atmozgatandolista_title',"
			+ "'make_atmozgatandolista_storenames',"
			+ "'make_atmozgatandolista_storenames_missing',"
			+ "'make_hianylista_matter_missing',"
			+ "'menu_makemain',"
			+ "'umassk_mattercode',"
			+ "'make_manufacturing_date',"
			+ "'make_normallista_title',"
			+ "'make_hianylista_title',"
			+ "'make_bemerendolista_title',"
			+ "'make_normallistatab_title',"
			+ "'make_atmozgatandolistatab_title',"
			+ "'make_bemerendolistatab_title',"
			+ "'make_hianylistatab_title',"

			+ "'msg_yes_title',"
			+ "'msg_no_title',"
			+ "'msg_modifiable1',"
			+ "'msg_modifiable0',"
			+ "'make_gyartas_status0',"
			+ "'make_gyartas_status1',"
			+ "'make_gyartas_status2',"
			+ "'make_gyartas_status3',"
			+ "'make_gyartas_status4',"
			+ "'make_gyartas_status5',"

			+ "'make_stocknocheck',"
			+ "'make_stock_atmozgatando',"
			+ "'make_making_err_missinghsz'" + ""
		);
		Hashtable
			langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

		ht.putAll(langht);

		Hashtable
			dataht = new Hashtable();

		ResultSet
			rs = SQLE.executeQuery(dbl_sqltxt.decoder(""
			+ "SELECT "
			+ "CAST(A.ID AS VARCHAR) AS id,"
			+ "CAST(A.M_SID AS VARCHAR) AS matter_sid,"
			+ "CAST(M.ID AS VARCHAR) AS matter_id,"
			+ "M.N AS mattername,"
			+ "M.CD AS mattercode,"
			+ "REG_ME.{lang} AS me,"
			+ "to_char(D,'{dateformat}') AS gydate,"
			+ "CAST(A.c1 AS VARCHAR) AS status_id,"

			+ "CASE "
				+ "WHEN A.c1='0' THEN '{make_gyartas_status0}' "
				+ "WHEN A.C1='1' THEN '{make_gyartas_status1}' "
				+ "WHEN A.C1='2' THEN '{make_gyartas_status2}' "
				+ "WHEN A.C1='3' THEN '{make_gyartas_status3}' "
				+ "WHEN A.C1='4' THEN '{make_gyartas_status4}' "
				+ "ELSE '{make_gyartas_status5}' "
				+ "END AS status,"

			+ "CAST(ID_F AS VARCHAR) AS uzem_id,"
			+ "F.N AS uzem,"
			+ "CAST(W_ID AS VARCHAR) AS gyarto_id,"
			+ "COALESCE(PGY.N,'') AS gyarto,"
			+ "CAST(RW_ID AS VARCHAR) AS gyfelelos_id,"
			+ "COALESCE(PF.N,'') AS gyfelelos,"
			+ "CAST(R_ID AS VARCHAR) AS recept_id,"
			+ "R.N AS make_gyartas_recipe,"
			+ "CAST(NET AS VARCHAR) AS netto,"
			+ "COALESCE(A.SN,'') AS gyartasiszam,"
			+ "COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"
			+ "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,"
			+ "COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,"

			+ "CAST(A.C1 AS VARCHAR) AS c1,"
			+ "CAST(A.C2 AS VARCHAR) AS c2,"
			+ "COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,"
			+ "COALESCE(A.T1,'') AS t1,"
			+ "A.T2 AS t2,"
			+ "A.CMT AS note,"
			+ "to_char(A.MD,'{timeformat}') AS md,"
			+ "COALESCE(U.N,'') AS lastmoduser "

			+ "FROM {session_schema}.MAKE_M A "
			+ "JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "
			+ "LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "
			+ "LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "
			+ "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID "
			+ "LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID "
			+ "LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "
			+ "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
			+ "WHERE "
			+ "A.IV = 1 "
			+ "AND A.ID = {id}"
			+ "", ht));

		BigDecimal
			bdNetto=null;

		if (rs != null && rs.next() )
		{
			String
				c1_status=rs.getString("c1");

			if (c1_status == null)
				throw new Exception("msg_dbop_failed");

			//csak modosithato statuszu gyartasra vegezheto el az ellenorzes
			if (c1_status.compareTo(make_gyartas.STATUS_MODIFICABLE) != 0)
				throw new Exception("make_alapanyagcheck_statuserr");

			//a gyartas adatai a dataht-ba
			for (int i=1;i<=rs.getMetaData().getColumnCount(); i++)
			{
				dataht.put(
                                        rs.getMetaData().getColumnName(i).toLowerCase(),
					rs.getObject(i) == null ? "" : rs.getObject(i).toString()
				);
			}//for i

			String cikkszam=((rs.getString("mattercode")==null)?"":rs.getString("mattercode"));
			String makemattername = rs.getString("mattername");
			String sBaseTitle = langht.get("menu_makemain") + ": " + makemattername + " " + langht.get("umassk_mattercode") + ": " + cikkszam + " "
				+ langht.get("make_manufacturing_date") + ": " + rs.getString("gydate") + "<br>";

			sAtmozgatandoTitle = sAtmozgatandoTitle + sBaseTitle + (langht.get("make_atmozgatandolista_title") + "<br>");
			sBemerendoTitle = sBemerendoTitle + sBaseTitle + (langht.get("make_bemerendolista_title") + "<br>");
			sHianyTitle = sHianyTitle + sBaseTitle + (langht.get("make_hianylista_title") + "<br>");
			sNormalTitle = sNormalTitle + sBaseTitle + (langht.get("make_normallista_title") + "<br>");

			bdNetto = new BigDecimal(rs.getString("netto"));
			String id_recipe = rs.getString("recept_id");

			rs.close();

			ht.put("id", id_recipe);
			rs = SQLE.executeQuery(dbl_sqltxt.decoder(""
				+ "SELECT "
				+ "CAST(R.ID AS VARCHAR) AS id,"
				+ "CAST(R.ST AS VARCHAR) AS status,"
				+ "M.N AS mattername,"
				+ "M.CD AS mattercode,"
				+ "CAST(R.SID_M AS VARCHAR) AS sid_matter,"
				+ "CAST(R.SID AS VARCHAR) AS sid_recipe,"
				+ "CAST(R.IM AS VARCHAR) AS ismain,"
				+ "R.N AS name,"
				+ "CAST(R.W AS VARCHAR) AS water,"
				+ "CAST(R.REU AS VARCHAR) AS reusable,"
				+ "CAST(R.O AS VARCHAR) AS sorszam,"
				+ "CAST(C3 AS VARCHAR) AS c3,"
				+ "CAST(C3 AS VARCHAR) AS days,"
				+ "CAST(C2 AS VARCHAR) AS c2,"
				+ "CAST(C1 AS VARCHAR) AS c1,"
				+ "REG.{lang} AS homogenic,"
				+ "to_char(D1,'{timeformat}') AS d1,"
				+ "to_char(D2,'{timeformat}') AS d2,"
				+ "to_char(D3,'{timeformat}') AS d3,"
				+ "T1 AS t1,"
				+ "T2 AS t2,"
				+ "T3 AS t3,"
				+ "R.CMT AS note,"
				+ "to_char(R.MD,'{timeformat}') AS md,"
				+ "U.N AS moduser "

				+ "FROM {session_schema}.LAB_R R "
				+ "JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID "
				+ " JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "
				+ "LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 "
				+ "WHERE R.IV = 1 "
				+ "AND R.ID = {id}"
				+ "", ht));

			if ( rs != null && rs.next() )
			{
				dataht.put("tech_note", rs.getString("note"));
				dataht.put("tech_valtozat", rs.getString("t2"));
				dataht.put("tech_homogenic", rs.getString("homogenic"));
				dataht.put("tech_mintavetel", rs.getString("t3"));
				dataht.put("tech_code", rs.getString("t1"));
			}//if rs next

			if (rs != null)
			{
				rs.close();
			}//if rs
		}//rs gyartas

		//---------------------------------------------------------------------------
		//recept vizsgalat
		//
		ht.putAll(dataht);

		//bekerem a gyartashoz tartozo maradekanyagot, mert azt levonom
		//a szuksegesbol.
		sAtmozgatandoTitle=sAtmozgatandoTitle+langht.get("make_atmozgatandolista_storenames")+": ";

		String
		reusable = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(""
			+ "SELECT "
			+ "CAST(COALESCE(SUM((-1)*NET),0) AS VARCHAR) "
			+ "FROM {session_schema}.STO_MI "
			+ "WHERE IV=1 AND IPCK=0 "
			+ "AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY='M' AND IV=1)"
			+"", ht));
		if (reusable == null) reusable="0";
		BigDecimal
			bdReusable = new BigDecimal(reusable),
			bdModNetto = null,//gyartasmennyiseg maradekkal csokkentve
			bdRecipePercent=null,
			bdRecipeNettoForAlapa = null;

		if (bdReusable.compareTo(new BigDecimal("0")) < 0)
			throw new Exception("negative reusable");

		bdModNetto = bdNetto.subtract(bdReusable);

		sc.log("------------"
			+" Tervezett mennyiseg="+bdNetto
			+" maradekanyag="+bdReusable
			+" Modnetto="+bdModNetto
		);

		Hashtable
			paramht = new Hashtable();
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_DEMINERALIZED_WATER");

		//az ioncserelt viz anyag sid-je, ezt kihagyom a recept osszetevoi kozul
		String
			ioncsviz_sid=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

		ht.put("ioncsviz_sid", ioncsviz_sid);

		//a gyartashoz tartozo gyarto ter (c2)
		String
			gyter_id=(String)dataht.get("c2");

		ht.put("gyter_id",gyter_id);
		ht.put("store_id",gyter_id);
		String
		 	gydate= (String) dataht.get("gydate");

		//a gyarto ter raktarcsoportjaihoz tartozo raktarak nevei az atmozgatando lista cimehez

		ht.put("store_extended_cols_with_langnames", bl_sto_services.get_extended_cols_with_langnames(c, ht));
		ht.put("store_extended_cols", bl_sto_services.get_extended_cols(c, ht, "ST", true, true));

		rs=SQLE.executeQuery(dbl_sqltxt.decoder("" +
				 "SELECT CAST(S.ID AS VARCHAR) AS id, CAST(REG_S.{lang} AS VARCHAR) AS store_name "  +
				 "FROM {session_schema}.STO_S S " +
				 "JOIN {session_schema}.ALL_REG REG_S ON REG_S.ID=S.ID_REG " +

				 "WHERE S.IV=1 " +
				 "AND S.ID IN " +
				 "(SELECT SGRA.ID_S FROM {session_schema}.STO_SGRI SGRA WHERE SGRA.IV=1 AND SGRA.ID_SGR IN " +
				 "(SELECT ID_SGR_A FROM {session_schema}.MAKE_GYTC WHERE IV=1 AND ID_GYT={store_id})) " +
				 "ORDER BY REG_S.{lang}", ht, false
				 ));

		if (rs == null)
		{
			sAtmozgatandoTitle=sAtmozgatandoTitle+langht.get("make_atmozgatandolista_storenames_missing");
		}
		else
		{
			String
				alapaids="",
				alapanames="";

			while (rs.next())
			{
				alapaids=alapaids+((alapaids.length()>0)?",":"")+rs.getString("id");
				alapanames=alapanames+((alapanames.length()>0)?",":"")+rs.getString("store_name");
			}
			if (rs != null)
			{
				rs.close();
			}

			sAtmozgatandoTitle=sAtmozgatandoTitle+alapanames;
		}

		//---------------------------------------------------------------------------
		//A gyartashoz tartozo recept osszetevoit megkeresem (sid;sorrend formaban)
		Vector
			v_mattercomp = SQLE.executeQuery_col(dbl_sqltxt.decoder(""
			      + "SELECT "
			      + "CAST(RI.SID_MC AS VARCHAR)||';'||CAST(RI.SEQ AS VARCHAR) AS sid_mattercomp "
			      + "FROM {session_schema}.LAB_RT RI "
			      + "WHERE RI.IV = 1 "
			      // az ioncserelt vizet nem kerdezem le
			      + "AND SID_MC<>{ioncsviz_sid} "
			      + "AND RI.ID_R = {recept_id}"
			      + "", ht, false));

		String
			idc="";

		Hashtable
			recipedataht=null,
			mcht=null;

		Vector
			v_dtm=null,
			v_dtmtitles=null,
			v_tabtitles=null;

		int mattercomp_index=0;


		for (mattercomp_index=0; mattercomp_index < v_mattercomp.size(); mattercomp_index++)
		{
			String mattersid_sorrend=((String)v_mattercomp.get(mattercomp_index)).split(";")[0];
			ht.put("mattercomp_sid",mattersid_sorrend);
			ht.put("sid_mattercomp",mattersid_sorrend);

			//az osszetevo receptura adatai, hatoanyag tulajdonsaggal egyutt
			recipedataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(""
                  + "SELECT HSZI.IV,HSZ.IV,"
				+"CAST(RI.ID AS VARCHAR) AS id,"
				+"CAST(RI.ID_R AS VARCHAR) AS id_recipe,"
				+"CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp,"
				+"M.N AS mattercomp,"
				+"M.CD AS mattercompcode,"
				+"REG_ME.{lang} AS mattercompme,"
				+"CAST(RT.MVAL AS VARCHAR) AS netto,"
				+"COALESCE(CAST(RI.ID_P AS VARCHAR),'0') AS id_prop,"
				+"COALESCE(CAST(RI.ANET AS VARCHAR),'0') AS value,"
	
                  + "CAST(RT.SEQ AS VARCHAR) AS sorrend,"

                  +"RI.CMT AS note,"
                  +"to_char(RI.MD,'{timeformat}') AS md,"
				+"CAST(R.SID_M AS VARCHAR) AS sid_matter,"
				+"CAST(HSZI.VAR AS VARCHAR) AS isvariable,"
				+"CAST(HSZI.IT AS VARCHAR) AS istimedep "

				+"FROM {session_schema}.LAB_RI RI "
				+"JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R  "
				+"JOIN {session_schema}.LAB_RT RT ON RI.SID_MC=RT.SID_MC AND RT.ID_R=RI.ID_R "
				+"JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC "
				+"JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
                  + "LEFT JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.SID_M=RI.SID_MC AND HSZ.IV=1 "
                  + "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_PROP=RI.ID_P AND HSZI.IV=1 AND HSZI.ID_HSZ=HSZ.ID AND HSZ.IV=1 "

				+"WHERE RI.IV = 1 "
				+"AND RT.IV = 1 "
				+"AND RI.SID_MC = {sid_mattercomp} "
				+"AND R.IV=1 "
				+"AND R.ID={recept_id}"
				+"", ht, false));

			if (recipedataht==null)
			{
				mcht=new Hashtable();

				storeSessionParam(ht,mcht);

				mcht.put("sid",((String) v_mattercomp.get(mattercomp_index)).split(";")[0]);

				String mattername=(String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder("SELECT A.N||' # '||A.CD FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}",mcht)
				);

				String errmsg=(langht.get("make_making_err_missinghsz")+": "+mattername);

					throw new Exception(errmsg);
			}

			sc.log("error recipedataht="+recipedataht);

			String sorrend;

			try
			{
				sorrend = (String) recipedataht.get("sorrend");

				sorrend = sorrend==null?"1":sorrend;
			}
			catch (Exception e)
			{
				sorrend = "1";
			}

			bdRecipePercent = new BigDecimal((String)recipedataht.get("netto"));
			bdRecipePercent = bdRecipePercent.divide(new BigDecimal("10"));
			bdRecipePercent = bdRecipePercent.setScale(5,BigDecimal.ROUND_HALF_UP);
			bdRecipeNettoForAlapa = null;
			//mert a bdModNetto is maradekkal lett csokkentve
			bdRecipeNettoForAlapa=bdModNetto.multiply(bdRecipePercent).divide(new BigDecimal("100"),BigDecimal.ROUND_HALF_UP).setScale(2,BigDecimal.ROUND_HALF_UP);

			sc.log("------------ NORMAL raktaron"
				+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
				+"MODRECIPENETTO="+bdRecipeNettoForAlapa
				+ " bdRecipePercent=" + bdRecipePercent);

			String
				idPropHatoa=(String)recipedataht.get("id_prop"),
				hatoaRecipe=(String)recipedataht.get("value"),
				hatoaMeasure="",
				mattercompname=(String)recipedataht.get("mattercomp"),
				mattercompcode=(String)recipedataht.get("mattercompcode"),
				mattercompme=(String)recipedataht.get("mattercompme");
                  boolean
                        isvariable=((String)recipedataht.get("isvariable")).compareTo("1")==0,
                        istimedep=((String)recipedataht.get("istimedep")).compareTo("1")==0
                        ;

			rs=SQLE.executeQuery(dbl_sqltxt.decoder("" +
				 "SELECT CAST(ST.ID AS VARCHAR) AS ID, CAST(REG_S.{lang} AS VARCHAR) AS store_name,"+
				 "CAST(ST.ID_S AS VARCHAR) store_id,"+
				 "ME_REG.{lang} AS MESTR,"+
				 "CAST(ST.SID_M AS VARCHAR) AS mattercomp_sid, CAST(ST.QL_ID_REG AS VARCHAR) AS ql_id_reg, ST.IDC AS idc, CAST(ST.NET AS VARCHAR) AS netto, CAST(ST.BRU AS VARCHAR) AS brutto, CAST(ST.PR AS VARCHAR) AS price, CAST(ST.ID_IN AS VARCHAR) AS id_in, CAST(ST.IE AS VARCHAR) AS iseditable, CAST(ST.ID_PRJ AS VARCHAR) AS id_proj, ST.OCMT AS occupnote, CAST(ST.ICHK AS VARCHAR) AS ischeck, REG_QL.{lang} AS quality, M.N AS mattercomp_name, M.CD AS mattercomp_code, CAST(ST.PR_SID AS VARCHAR) AS pr_sid,"
                 + "PCK.SID_M AS packsid,MPCK.N AS packname,CAST(PCK.NET AS VARCHAR) AS packnetto,PCK.IDC AS packidc "
                                 + "{store_extended_cols} "

				 +"FROM (SELECT * FROM {session_schema}.STO_ST WHERE SID_M={mattercomp_sid} AND IPCK=0) ST " +
				 
				 "JOIN {session_schema}.STO_S S ON ST.ID_S=S.ID "+

				 "JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID "+

				 "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattercomp_sid}) M ON ST.SID_M = M.SID "+

				 "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME  " +

				 "LEFT JOIN {session_schema}.ALL_REG REG_QL ON ST.QL_ID_REG = REG_QL.ID "

                 + "LEFT OUTER JOIN (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=ST.ID_IN "
                 + " LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) MPCK "
                 + " ON PCK.SID_M = MPCK.SID "

                 + " WHERE ST.SID_M={mattercomp_sid} AND ST.ID_S={store_id} AND ST.IE=0 "
				 +"ORDER BY ST.IDC", ht, false));

			//amibol es amig van tartalma,osszehasonlitjuk a tartalmat a szukseges recept tartalmaval
			while (rs !=null && rs.next())
			{
				boolean isEndOfRow=false;
				BigDecimal
					bdReqNettoforAlapaStock=null,
					bdStockNetto=null,
					bdRecepturaStockNetto=null;

				make_list_row
                                listrow = new make_list_row();

				bdStockNetto = new BigDecimal(rs.getString("netto"));

				boolean
					iseditable=rs.getString("iseditable").compareTo("0")==0,
					ischeck=rs.getString("ischeck").compareTo("1")==0;

				idc = rs.getString("idc");

				ht.put("idc", idc);

				if (!iseditable) continue;

				listrow.id_stockid=rs.getString("id");
				listrow.id_matter_sid=rs.getString("mattercomp_sid")+";"+sorrend;//anyag sid es a recept sorrend
				listrow.id_idc=rs.getString("idc");
				listrow.id_store_id=rs.getString("store_id");
				listrow.id_mennyiseg=rs.getString("netto");

				listrow.id_pack_stockid=rs.getString("id_in");
				listrow.id_pack_sid=rs.getString("packsid");
				listrow.id_packidc=rs.getString("packidc");

				//-----
				listrow.mattername=rs.getString("mattercomp_name");
				listrow.idc=rs.getString("idc");
				listrow.mennyiseg=rs.getString("netto");

				listrow.me=rs.getString("mestr");
				listrow.recepturas_mennyiseg=bdRecipeNettoForAlapa.toString();

				listrow.atmozgatando_mennyiseg="0";

				listrow.recepturas_hatoa=idPropHatoa.equals("0")?"":hatoaRecipe;
				listrow.measure_hatoa="";

				listrow.storename=rs.getString("store_name");
				listrow.pack=rs.getString("packname");
				listrow.packidc=rs.getString("packidc");
				listrow.packnetto=rs.getString("packnetto");
				listrow.atmozgatando_packnetto="0";
				listrow.note="";

				if (!ischeck)
				{
					sc.log("------------ NORMAL "
						+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
						+ "ISCHECK=" + ischeck + " --> BEMERENDO");

					listrow.listtype=1;
					listrow.note=(String) langht.get("make_stocknocheck");
				}//br not ischeck

				if (istimedep)
				{
					String
						yesterday=DateTimeUtility.getDate(
							DateTimeUtility.stringToDate(gydate,DateTimeUtility.getDateFormat(lang),lang), 'd', false, 0, 0, -1,lang
						);
				
					ht.put("datum", yesterday);

					sc.log("------------ NORMAL "
						+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
						+ " TIMEDEPTUL VAN NAP=" + yesterday);

					String
						measurement=(String)SQLE.executeQuery_value(
							dbl_sqltxt.decoder("" +
							"SELECT CAST(COUNT(ID) AS VARCHAR) AS darab "
							+"FROM {session_schema}.LAB_MSH "
							+"WHERE SID_M={mattercomp_sid} "
							+"AND IDC='{idc}' "
							+"AND LD >= to_timestamp('{datum}','{dateformat}') AND C1=1", ht));

					if (measurement.compareTo("0")==0)
					{
						sc.log("------------ NORMAL "
							+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ " TIMEDEPTUL VAN NAP ennyi meres volt " + measurement + " erre a napra="+yesterday+" --> BEMERENDO");

						listrow.listtype=1;
						listrow.note+=( " "+((String) langht.get("make_bemerendolista_nincs_mai_meres")));
					}

				}//if istimedep

				if (idPropHatoa.compareTo("0")!=0) //az adagolasi hatoanyagtul fuggo
				{
					ht.put("id_prop", idPropHatoa);

					hatoaMeasure=(String)SQLE.executeQuery_value(
						dbl_sqltxt.decoder("" +
						"SELECT COALESCE(CAST(MSI.VAL AS VARCHAR),'0') AS value "
						+"FROM {session_schema}.LAB_MSH MSH "
						+"JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID "
						+"WHERE MSH.SID_M={mattercomp_sid} "
						+"AND MSH.IDC='{idc}' "
						+"AND MSH.C1=1 "
						+"AND MSI.ID_PROP={id_prop}", ht));

					listrow.measure_hatoa=hatoaMeasure==null?"":hatoaMeasure;

					if (hatoaMeasure==null||hatoaMeasure.equals("0"))
					{
						// BEMERENDO hatoanyaggal
						listrow.listtype=1;
						listrow.note=listrow.note+" "+((String) langht.get("make_bemerendolista_hatoanyagtul_nincsbemerve"));
						hatoaMeasure=hatoaRecipe;
					}

					if ((new BigDecimal(hatoaMeasure)).compareTo(BigDecimal.ZERO)==0)
					{
						listrow.listtype=1;
						listrow.note=listrow.note+" "+((String) langht.get("make_bemerendolista_hatoanyagtul_nincsbemerve"));
						hatoaMeasure=hatoaRecipe;
						bdReqNettoforAlapaStock=bdRecipeNettoForAlapa;
					}
					else
					{
						//a szukseges mennyiseg a recept es a mert hatoanyag aranyaban
						bdReqNettoforAlapaStock=
							bdRecipeNettoForAlapa
							.multiply(new BigDecimal(hatoaRecipe))
							.divide(new BigDecimal(hatoaMeasure),BigDecimal.ROUND_HALF_UP)
							.setScale(2,BigDecimal.ROUND_HALF_UP);
					}

				}//if hatoanyag
			  	else
				{
					bdReqNettoforAlapaStock=bdRecipeNettoForAlapa;
					hatoaMeasure = "100";
					hatoaRecipe = "100";
				}

				bdStockNetto = new BigDecimal(listrow.mennyiseg);

				//a keszlet nem haladja meg a szukseges mennyiseget: az egeszet felhasznalom
				if (bdReqNettoforAlapaStock.compareTo(bdStockNetto)>=0)
				{
					bdRecepturaStockNetto = bdStockNetto
							.multiply(new BigDecimal(hatoaMeasure))
							.divide(new BigDecimal(hatoaRecipe),BigDecimal.ROUND_HALF_UP)
							.setScale(2,BigDecimal.ROUND_HALF_UP);

					listrow.recepturas_mennyiseg = bdRecepturaStockNetto.toString();

					bdRecipeNettoForAlapa = bdRecipeNettoForAlapa.subtract(bdRecepturaStockNetto);

				}//if bdReqNettoforAlapaStock.compareTo(bdStockNetto)>=0
				//ha tobb van, mint a szukseges, akkor ebbol a tetelbol fedezheto a maradek
				else
				{
					listrow.mennyiseg=bdReqNettoforAlapaStock.toString();
					listrow.recepturas_mennyiseg=bdRecipeNettoForAlapa.toString();
					bdRecipeNettoForAlapa=new BigDecimal("0");

					isEndOfRow=true;
				}

				sc.log("------------NORMAL "
                 + ((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
                 + "MODRECIPENETTO="+bdRecipeNettoForAlapa);

				listrow.icon=(String) make_list_row.iconht.get(listrow.listtype);
				sc.log("+++++++++++++++++listrow.mennyiseg="+listrow.mennyiseg + " bdRecipeNettoForAlapa="+bdRecipeNettoForAlapa+" isEndOfRow="+isEndOfRow+" listrow.id_matter_sid=" + listrow.id_matter_sid);

				if ((new BigDecimal(listrow.mennyiseg)).compareTo(new BigDecimal("0.00"))==0)
				{
					bdRecipeNettoForAlapa=new BigDecimal("0.00");
					isEndOfRow=true;
				}
				else
				switch (listrow.listtype)
				{
					case 0:
						v_normal.add(listrow);
						break;
					case 1:
						v_bemerendo.add(listrow);
						break;
					case 2:
						v_atmozgatando.add(listrow);
						break;
					case 3:
						v_hiany.add(listrow);
						break;
				}

				if (isEndOfRow) break;

			}//while rs.next()

			if (rs != null)
			{
				rs.close();
			}

			// a gyarto ter raktaraban nem volt eleg, a raktarcsoportokbol atmozgatando
			if (bdRecipeNettoForAlapa.compareTo(new BigDecimal("0"))>0)
			{

				rs=SQLE.executeQuery(dbl_sqltxt.decoder("" +
					 "SELECT CAST(ST.ID AS VARCHAR) AS ID, CAST(REG_S.{lang} AS VARCHAR) AS store_name,"+
					 "CAST(ST.ID_S AS VARCHAR) store_id,"+
					 "ME_REG.{lang} AS MESTR,"+
					 "CAST(ST.SID_M AS VARCHAR) AS mattercomp_sid, CAST(ST.QL_ID_REG AS VARCHAR) AS ql_id_reg, ST.IDC AS idc, CAST(ST.NET AS VARCHAR) AS netto, CAST(ST.BRU AS VARCHAR) AS brutto, CAST(ST.PR AS VARCHAR) AS price, CAST(ST.ID_IN AS VARCHAR) AS id_in, CAST(ST.IE AS VARCHAR) AS iseditable, CAST(ST.ID_PRJ AS VARCHAR) AS id_proj, ST.OCMT AS occupnote, CAST(ST.ICHK AS VARCHAR) AS ischeck, REG_QL.{lang} AS quality, M.N AS mattercomp_name, M.CD AS mattercomp_code, CAST(ST.PR_SID AS VARCHAR) AS pr_sid,"
                 + "PCK.SID_M AS packsid,MPCK.N AS packname,CAST(PCK.NET AS VARCHAR) AS packnetto,PCK.IDC AS packidc "
                                 + "{store_extended_cols} "

					 +"FROM (SELECT * FROM {session_schema}.STO_ST WHERE SID_M={mattercomp_sid} AND IPCK=0) ST " +
					 "JOIN {session_schema}.STO_S S ON ST.ID_S=S.ID "+

					 "JOIN {session_schema}.ALL_REG REG_S ON S.ID_REG=REG_S.ID "+

					 "JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattercomp_sid}) M ON ST.SID_M = M.SID "+

					 "JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME  " +

					 "LEFT JOIN {session_schema}.ALL_REG REG_QL ON ST.QL_ID_REG = REG_QL.ID "

                 + "LEFT OUTER JOIN  (SELECT * FROM {session_schema}.STO_ST WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=ST.ID_IN "
                 + "LEFT JOIN (SELECT * FROM {session_schema}.STK_M WHERE IV=1) MPCK "
                 + " ON PCK.SID_M = MPCK.SID "

                 +" WHERE ST.SID_M={mattercomp_sid} AND ST.IE=0 "
                  + "AND ST.ID_S IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE IV=1 AND ID_SGR IN "
                  + "(SELECT ID_SGR_A FROM {session_schema}.MAKE_GYTC WHERE IV=1 AND ID_GYT={store_id})) "
                  + "ORDER BY ST.IDC ",
                  ht, false));


				//amibol es amig van tartalma,osszehasonlitjuk a tartalmat a szukseges recept tartalmaval
				while (rs !=null && rs.next())
				{
					boolean isEndOfRow=false;
					BigDecimal
						bdReqNettoforAlapaStock=null,
						bdStockNetto=null,
						bdCalculatedPackNetto=null,
                               bdRecepturaStockNetto=null
                               ;

					make_list_row
						listrow = new make_list_row();

					bdStockNetto = new BigDecimal(rs.getString("netto"));

					boolean
						iseditable=rs.getString("iseditable").compareTo("0")==0,
						ischeck=rs.getString("ischeck").compareTo("1")==0;

					idc = rs.getString("idc");
					ht.put("idc", idc);

                         if (!iseditable)
                     {
					 	continue;
                     }

					listrow.listtype=2;
					listrow.id_stockid=rs.getString("id");
					listrow.id_matter_sid=rs.getString("mattercomp_sid")+";"+sorrend;
					listrow.id_idc=rs.getString("idc");
					listrow.id_store_id=rs.getString("store_id");
					listrow.id_mennyiseg=rs.getString("netto");

					listrow.id_pack_stockid=rs.getString("id_in");
					listrow.id_pack_sid=rs.getString("packsid");
					listrow.id_packidc=rs.getString("packidc");

					listrow.icon="storein";

					//-----
					listrow.mattername=rs.getString("mattercomp_name");
					listrow.idc=rs.getString("idc");

					listrow.mennyiseg=rs.getString("netto");

					listrow.me=rs.getString("mestr");
					listrow.recepturas_mennyiseg=rs.getString("netto");
                         listrow.packnetto=rs.getString("packnetto");
					listrow.atmozgatando_packnetto="0";

					listrow.atmozgatando_mennyiseg="0";
					listrow.recepturas_hatoa=idPropHatoa.equals("0")?"":hatoaRecipe;
					listrow.measure_hatoa="";

					listrow.storename=rs.getString("store_name");
					listrow.pack=rs.getString("packname");
					listrow.packidc=rs.getString("packidc");
					listrow.note=(String) langht.get("make_stock_atmozgatando");

					if (!ischeck)
					{
						sc.log("------------ ATMOZGATANDO "
							+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ "ISCHECK=" + ischeck + " --> BEMERENDO");

						listrow.listtype=1;
						listrow.note+=((String) langht.get("make_stocknocheck"));
					}//br not ischeck

					if (istimedep)
					{
						String today=gydate;

						ht.put("datum",today);

						sc.log("------------ NORMAL "
							+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ " TIMEDEPTUL VAN NAP=" + today);

						String
						measurement=(String)SQLE.executeQuery_value(
							dbl_sqltxt.decoder("" +
							"SELECT CAST(COUNT(ID) AS VARCHAR) AS darab "
							+"FROM {session_schema}.LAB_MSH "
							+"WHERE SID_M={mattercomp_sid} "
							+"AND IDC='{idc}' "
							+"AND LD >= to_timestamp('{datum}','{dateformat}') AND C1=1", ht));

						sc.log("------------ NORMAL "
							+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ " TIMEDEPTUL VAN NAP ennyi meres volt " + measurement + " erre a napra="+today+" --> BEMERENDO");

						if (measurement.compareTo("0")==0)
						{
							listrow.listtype=1;
							listrow.note+= (" "+((String) langht.get("make_bemerendolista_nincs_mai_meres")));
						}

					}//if istimedep

					if (idPropHatoa.compareTo("0")!=0) //az adagolasi hatoanyagtul fuggo
					{
						ht.put("id_prop", idPropHatoa);

						hatoaMeasure=(String)SQLE.executeQuery_value(
							dbl_sqltxt.decoder("" +
							"SELECT COALESCE(CAST(MSI.VAL AS VARCHAR),'0') AS value "
							+"FROM {session_schema}.LAB_MSH MSH "
							+"JOIN {session_schema}.LAB_MSI MSI ON MSI.ID_MSH=MSH.ID "
							+"WHERE MSH.SID_M={mattercomp_sid} "
							+"AND MSH.IDC='{idc}' "
							+"AND MSH.C1=1 "
							+"AND MSI.ID_PROP={id_prop}", ht));

						listrow.measure_hatoa=hatoaMeasure==null?"":hatoaMeasure;

						sc.log("------------ ATMOZGATANDO "+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ " hatoanyag mert erteke " + hatoaMeasure);

						if (hatoaMeasure==null||hatoaMeasure.equals("0"))
						{

							sc.log("------------ ATMOZGATANDO "+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
								+ " hatoanyag mert erteke " + hatoaMeasure + " --> BEMERENDO");

							listrow.listtype=1;
							listrow.note+=(" "+((String) langht.get("make_bemerendolista_hatoanyagtul_nincsbemerve")));
							hatoaMeasure=hatoaRecipe;
						}

						bdReqNettoforAlapaStock=
							bdRecipeNettoForAlapa
							.multiply(new BigDecimal(hatoaRecipe))
							.divide(new BigDecimal(hatoaMeasure),BigDecimal.ROUND_HALF_UP)
							.setScale(2,BigDecimal.ROUND_HALF_UP);

					}//if hatoanyag
					else
					{
						bdReqNettoforAlapaStock=bdRecipeNettoForAlapa;

						hatoaMeasure = "100";
						hatoaRecipe = "100";
					}

					bdStockNetto = new BigDecimal(listrow.mennyiseg);

                     // a hatoanyaggal korrigalt szukseges mennyiseget vetem ossze a keszlettel
                     if (bdReqNettoforAlapaStock.compareTo(bdStockNetto)>=0)
					{
                         sc.log("------------ ATMOZGATANDO "
                                 + ((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
                                 + " raktaron levo mennyiseg (" + bdStockNetto + ") kisebb, mint a szukseges (" + bdReqNettoforAlapaStock + ")");

						bdRecepturaStockNetto = bdStockNetto
							.multiply(new BigDecimal(hatoaMeasure))
							.divide(new BigDecimal(hatoaRecipe),BigDecimal.ROUND_HALF_UP)
							.setScale(2,BigDecimal.ROUND_HALF_UP);

                         listrow.recepturas_mennyiseg = bdRecepturaStockNetto.toString();
                         bdRecipeNettoForAlapa = bdRecipeNettoForAlapa.subtract(bdRecepturaStockNetto);

						sc.log("------------ ATMOZGATANDO "
							+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
							+ " atmozgatando mennyiseg az eredeti mennyiseggel egyezik meg");

						//atmozgatando mennyiseget azonosnak veszem
						listrow.atmozgatando_mennyiseg=listrow.mennyiseg;
						listrow.atmozgatando_packnetto=listrow.packnetto;
					}
					else
					{
                         sc.log("------------ ATMOZGATANDO "
                                 + ((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
                                 + " raktaron levo mennyiseg (" + bdStockNetto +  ") nagyobb, mint a szukseges (" + bdReqNettoforAlapaStock + ")");

						listrow.recepturas_mennyiseg=bdRecipeNettoForAlapa.toString();

						if (listrow.packnetto!=null&&!listrow.packnetto.equals("")&&!listrow.packnetto.equals("0"))
						{
							sc.log("------------ ATMOZGATANDO "
								+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
								+ " atmozgatando kiszmennyiseg nem nulla eredeti listrow.mennyiseg="+listrow.mennyiseg+" listrow.packnetto="+listrow.packnetto);

							//egy kiszereles mennyisege
							BigDecimal
								bdEgysPackNetto=new BigDecimal(listrow.mennyiseg);

							bdEgysPackNetto=bdEgysPackNetto.divide(new BigDecimal(listrow.packnetto), 2, BigDecimal.ROUND_HALF_UP);

							sc.log("------------ ATMOZGATANDO "
								+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
								+ " atmozgatando kiszmennyiseg nem nulla eredeti bdEgysPackNetto="+bdEgysPackNetto);

							//egesz kiszerelesekre felfele kerekitve
							bdCalculatedPackNetto=bdReqNettoforAlapaStock.divide(bdEgysPackNetto, 0, BigDecimal.ROUND_CEILING);
							listrow.atmozgatando_packnetto=bdCalculatedPackNetto.toString();

							listrow.atmozgatando_mennyiseg=(bdCalculatedPackNetto.multiply(bdEgysPackNetto)
												.setScale(2,BigDecimal.ROUND_HALF_UP)).toString();

							sc.log("------------ ATMOZGATANDO "
								+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
								+ " atmozgatando kiszmennyiseg=" + bdCalculatedPackNetto
								+ " atmozgmenyiseg=" + listrow.atmozgatando_mennyiseg);
						}
						else
						{
							listrow.atmozgatando_mennyiseg=bdReqNettoforAlapaStock.toString();
							listrow.atmozgatando_packnetto=listrow.packnetto;


							sc.log("------------ ATMOZGATANDO "
								+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
								+ " atmozgatando kiszmennyiseg eddig nulla volt szamitott=" + listrow.atmozgatando_packnetto
								+ " atmozgmenyiseg=" + listrow.atmozgatando_mennyiseg);
						}


						listrow.mennyiseg=bdReqNettoforAlapaStock.toString();

						bdRecipeNettoForAlapa=new BigDecimal("0.00");
						isEndOfRow=true;

					}

					sc.log("------------ATMOZGATANDO "
						+((String) v_mattercomp.get(mattercomp_index)).split(";")[0]
						+ "MODRECIPENETTO=" + bdRecipeNettoForAlapa);

					listrow.icon=(String) make_list_row.iconht.get(listrow.listtype);

                    if (listrow.listtype==2)
						v_atmozgatando.add(listrow);
					else
					if (listrow.listtype==1)
					{
						v_bemerendo.add(listrow);
						v_atmozgatando.add(listrow);
					}

					if (isEndOfRow) break;

				}//while rs.next()

				if (rs != null)
				{
					rs.close();
				}
			}//if bdRecipeNettoForAlapa>0

			// sehol nincs eleg keszlet: a hianyzo mennyiseg a hianylistara kerul
			if (bdRecipeNettoForAlapa.compareTo(new BigDecimal("0"))>0)
			{
				make_list_row
					listrow=new make_list_row();
				
				listrow.listtype=3;
				listrow.id_stockid="-1";
				listrow.id_matter_sid=(String)ht.get("mattercomp_sid");
				listrow.id_idc="?";
				listrow.id_store_id="-1";
				listrow.id_mennyiseg=bdRecipeNettoForAlapa.toString();
				listrow.id_pack_stockid="NULL";
				listrow.id_pack_sid="";
				listrow.id_packidc="";

				listrow.icon="carry";

				listrow.mattername=mattercompname;
				listrow.idc=mattercompcode+"?";
				listrow.mennyiseg=bdRecipeNettoForAlapa.toString();

				listrow.me=mattercompme;
				listrow.recepturas_mennyiseg=bdRecipeNettoForAlapa.toString();
				listrow.atmozgatando_mennyiseg="0";
				listrow.recepturas_hatoa=idPropHatoa.equals("0")?"":hatoaRecipe;
				listrow.measure_hatoa="";

				listrow.storename="";
				listrow.pack="";
				listrow.packidc="";
				listrow.packnetto="";
				listrow.atmozgatando_packnetto="0";
				listrow.note=(String) langht.get("make_hianylista_matter_missing");
				
				v_hiany.add(listrow);

				bdRecipeNettoForAlapa=new BigDecimal("0");

			}//if (bdRecipeNettoForAlapa.compareTo(new BigDecimal("0"))>0)

		}//for mattercomp_index

		v_dtm = new Vector();

		sc.log("error v_normal="+v_normal);
		sc.log("error v_atmozgatando="+v_atmozgatando);
		sc.log("error v_bemerendo="+v_bemerendo);
		sc.log("error v_hiany="+v_hiany);
		v_dtm.add(make_list_row.getDtm(v_normal,0));
		v_dtm.add(make_list_row.getDtm(v_atmozgatando,2));
		v_dtm.add(make_list_row.getDtm(v_bemerendo,1));
		v_dtm.add(make_list_row.getDtm(v_hiany,3));

		qr.addElement("v_dtm",v_dtm);

		v_dtmtitles = new Vector();

		v_dtmtitles.add(sNormalTitle);
		v_dtmtitles.add(sAtmozgatandoTitle);
		v_dtmtitles.add(sBemerendoTitle);
		v_dtmtitles.add(sHianyTitle);

		qr.addElement("v_dtmtitles",v_dtmtitles);

		v_tabtitles = new Vector();

		v_tabtitles.add("make_normallistatab_title");
		v_tabtitles.add("make_atmozgatandolistatab_title");
		v_tabtitles.add("make_bemerendolistatab_title");
		v_tabtitles.add("make_hianylistatab_title");

		qr.addElement("v_tabtitles",v_tabtitles);

		qr.addElement("deminwater_sid",ioncsviz_sid);

		ht.put("id", id);
		//<----------------------------------------------------------------------

	}
	catch (Exception e)
	{
	  sc.log("error",e);
		{
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		};
	}
	return qr;
}
    
    public QueryResponse gyartas_getdata(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String id = (String) ht.get("id");
			if(id == null) throw new Exception("empty_parameter");
                
			//nyelvi dolgok beszurasa
			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'msg_yes_title','msg_no_title',"
				+ "'msg_modifiable1','msg_modifiable0','make_gyartas_status0',"
				+ "'make_gyartas_status1','make_gyartas_status2','make_gyartas_status3',"
				+ "'make_gyartas_status4','make_gyartas_status5','fuv_time_minute','msg_second'");
			Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			ht.putAll(langht);
                
			String sql = "SELECT CAST(A.ID AS VARCHAR) AS id,"
                        + "CAST(A.M_SID AS VARCHAR) AS matter_sid,"
                        + "CAST(M.ID AS VARCHAR) AS matter_id,"
                        + "M.N AS mattername,"
                        + "M.CD AS mattercode,"
                        + "REG_ME.{lang} AS me,"
                        + "to_char(D,'{dateformat}') AS gydate,"
                        + "CAST(A.c1 AS VARCHAR) AS status_id,"
                        + "CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' "
                        + "WHEN A.C1='1' THEN '{make_gyartas_status1}' "
                        + "WHEN A.C1='2' THEN '{make_gyartas_status2}' "
                        + "WHEN A.C1='3' THEN '{make_gyartas_status3}' "
                        + "WHEN A.C1='4' THEN '{make_gyartas_status4}' "
                        + "ELSE '{make_gyartas_status5}' END AS status,"
                        + "CAST(ID_F AS VARCHAR) AS uzem_id,"
                        + "F.N AS uzem,"
                        + "CAST(W_ID AS VARCHAR) AS gyarto_id,"
                        + "COALESCE(PGY.N,'') AS gyarto,"
                        + "CAST(RW_ID AS VARCHAR) AS gyfelelos_id,"
				+ "COALESCE(PF.N,'') AS gyfelelos,"
				+ "CAST(R_ID AS VARCHAR) AS recept_id,R.N AS make_gyartas_recipe,"
				+ "CAST(NET AS VARCHAR) AS netto,"
				+ "COALESCE(A.SN,'') AS gyartasiszam,"
				+ "COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"
				+ "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,"
				+ "COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,"
				+ "CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3,"
				+ "COALESCE(A.T1,'') AS t1,A.T2 AS t2,"
				+ "A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,"
				+ "COALESCE(U.N,'') AS lastmoduser "
				+ "FROM {session_schema}.MAKE_M A "
				+ "JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "
				+ "LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "
				+ "LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "
				+ "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID "
				+ "LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID "
				+ "LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "
				+ "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
				+ "WHERE A.IV = 1 AND A.ID = {id}";
			Hashtable dataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, ht));
			if(dataht == null) throw new Exception("msg_dbop_failed");
                
			//hatmennyisegek az egyes tetelekhez
			String reusable = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM((-1)*NET),0) AS VARCHAR) "
				+ "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0 AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE ID_GY={id} AND TY='M' AND IV=1)", ht));
			if(reusable == null) reusable = "0";
			dataht.put("reusable", reusable);
                
			//eredeti adatok visszaadasa
			dataht.put("status_id",dataht.get("c1"));
			dataht.put("gyartoter_id",dataht.get("c2"));
			dataht.put("deminwater_netto",dataht.get("c3"));
			dataht.put("gylap_pdf",dataht.get("t1"));//PDF
			//hashtable osszeallitasa
			qr.addElement("dataht",dataht);
			ht.put("id", id);
		} catch (Exception e) {
			sc.log("error", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse get_gyartoszemelyek_combo(Connection c, Hashtable ht) {
		String in_sql_dolgozok = "SELECT DISTINCT  CAST(A.SID AS VARCHAR) AS ID,A.N AS NAME,CAST(A.SID AS VARCHAR) AS SID "
			+"FROM (SELECT * FROM STK_P WHERE IV=1) A "
			+"JOIN STK_PGR_I PGRI ON PGRI.IV=1 AND PGRI.SID_E=A.SID "
			+"JOIN STK_PGR PGR ON PGR.ID=PGRI.ID_G "
			+"JOIN LAW_PAR_IDV PARIDV ON PARIDV.ID_PARV=PGR.ID "
			+"JOIN LAW_PAR PAR ON PAR.ID=PARIDV.ID_PAR "
			+"WHERE PAR.IDC_N='PAR_PARTNERGROUP_GYARTOSZEMELYEK' ORDER BY 2";
		return bl_sto_services.combo_list(c, ht, in_sql_dolgozok, null, "sid");
	}
	
	public QueryResponse get_gyartofelelosszemelyek_combo(Connection c, Hashtable ht) {
		String in_sql_feldolgozoszemelyek = "SELECT DISTINCT  CAST(A.SID AS VARCHAR) AS ID,A.N AS NAME,CAST(A.SID AS VARCHAR) AS SID "
			+"FROM (SELECT * FROM STK_P WHERE IV=1) A "
			+"JOIN STK_PGR_I PGRI ON PGRI.IV=1 AND PGRI.SID_E=A.SID "
			+"JOIN STK_PGR PGR ON PGR.ID=PGRI.ID_G "
			+"JOIN LAW_PAR_IDV PARIDV ON PARIDV.ID_PARV=PGR.ID "
			+"JOIN LAW_PAR PAR ON PAR.ID=PARIDV.ID_PAR "
			+"WHERE PAR.IDC_N='PAR_PARTNERGROUP_GYARTASFELELOS_SZEMELYEK' ORDER BY 2";
		return bl_sto_services.combo_list(c, ht, in_sql_feldolgozoszemelyek, null, "sid");
	}
	
	public QueryResponse get_gyartouzemek_combo(Connection c, Hashtable ht) {
		String in_sql_uzemek = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,"
			+ "CAST(ID AS VARCHAR) AS sid "
			+ "FROM {session_schema}.MAKE_F "
			+ "WHERE IV = 1";
		return bl_sto_services.combo_list(c, ht, in_sql_uzemek, null, "sid");
	}
	
	public QueryResponse get_gyartoter_combo(Connection c, Hashtable ht) {
		//gyartotergroup
		Hashtable paramht = new Hashtable();
		paramht.put("lang", ht.get("lang"));
		paramht.put("idc", "PAR_STOREGROUP_GYARTOTER");
		QueryResponse qr = bl_law_mainservices.getparam_data(c, paramht);
		String gyartotergroup_id = (String) qr.getHt().get("par");
		ht.put("gyartotergroup_id",gyartotergroup_id);
        
		String sql = "SELECT CAST(S.ID AS VARCHAR) AS id,REG.{lang} AS name,CAST(S.ID AS VARCHAR) AS sid "
			+ "FROM {session_schema}.STO_S S JOIN {session_schema}.ALL_REG REG ON S.ID_REG=REG.ID "
			+ "WHERE S.IV = 1 "
			+ "AND S.ID IN (SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={gyartotergroup_id})";
		return bl_sto_services.combo_list(c, ht, sql, null, "sid");
	}
	
	/*
	 * a gyartoter rakterako konfiguracioja
	 */
	public QueryResponse get_gyartoter_connectstoregroup(Connection c, Hashtable ht) {
		//gyartotergroup
		Hashtable paramht = new Hashtable();
		paramht.put("lang", ht.get("lang"));
		paramht.put("idc", "PAR_STOREGROUP_GYARTOTER");
		QueryResponse qr = bl_law_mainservices.getparam_data(c, paramht);
		String gyartotergroup_id = (String) qr.getHt().get("par");
		ht.put("gyartotergroup_id",gyartotergroup_id);
        
		String sql = "(SELECT '-1' AS ID, ' ' AS name, 'A' AS type) UNION (SELECT CAST(SGR.ID AS VARCHAR) AS ID,REG.{lang} AS name,'B' AS type "
			+ "FROM {session_schema}.STO_SGR SGR JOIN {session_schema}.ALL_REG REG ON SGR.ID_REG=REG.ID "
			+ "WHERE SGR.IV=1 AND SGR.ID<>{gyartotergroup_id}) ORDER BY type,name";
		return bl_sto_services.combo_list(c, ht, sql, null, "id");
	}
	
	/**
	 * Visszaadja, hogy milyen reszrakterak tartoznak az adott gyartoterhez, melyek a maradekok.
	 *
	 */
	public QueryResponse getdata_gyartoter_connectstoregroup(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String in_id = (String) ht.get("id_gyter");//a gyartoter id-ja
		try {
			if(in_id == null) throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String sql = "SELECT CAST(GYTC.ID AS VARCHAR) AS id,"
				+ "CAST(GYTC.ID_GYT AS VARCHAR) AS id_gyter,"
				+ "CAST(GYTC.ID_SGR_A AS VARCHAR) AS id_alapa,"
				+ "CAST(GYTC.ID_SGR_K AS VARCHAR) AS id_ktermek,"
				+ "COALESCE(CAST(GYTC.ID_SGR_M AS VARCHAR),'-1') AS id_maradeka,"
				+ "COALESCE(GYTC.CMT,'') AS note,"
				+ "to_char(GYTC.MD,'{timeformat}') AS md,"
				+ "COALESCE(CAST(GYTC.NET AS VARCHAR),'0') AS netto,"
				+ "COALESCE(CAST(GYTC.C1 AS VARCHAR),'NULL') AS C1,"
				+ "COALESCE(CAST(GYTC.C2 AS VARCHAR),'NULL') AS C2,"
				+ "COALESCE(GYTC.T1,'') AS T1,"
				+ "COALESCE(GYTC.T2,'') AS T2"
				+ " FROM {session_schema}.MAKE_GYTC GYTC "
				+ "WHERE GYTC.IV = 1 AND GYTC.ID_GYT = {id_gyter}";
			Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, ht));
			if(res != null) qr.addElement("dataht", res);
			else {
				res = new Hashtable();
				res.put("id_alapa", "-1");
				res.put("id_ktermek", "-1");
				res.put("id", "-1");
				qr.addElement("dataht", res);
			}
		} catch (Exception e) {
			sc.log("getdata_gyartoter_connectstoregroup error:", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * Elmenti a gyartoterhez tartozo rakterait.
	 * Tartalmaz egy "id" parametert (ha ez -1, akkor insert, egyebkent update)
	 *
	 */
	public QueryResponse save_gyartoter_connectstoregroup(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();		
		String[] par = {"id_gyter", "id", "id_alapa", "id_ktermek", "note", "netto"};
		try {
			if(par != null) for(int i = 0; i < par.length; i++)
				if(ht.get(par[i]) == null) throw new Exception("empty_parameter" + par[i]);
			//a maradek raktarcsoport mindig -1
			ht.put("id_maradeka", "-1");
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String in_id = (String) ht.get("id");
			long ret;
			String sql;
			if(in_id.equals("-1")) {//insert
				sql = "INSERT INTO {session_schema}.MAKE_GYTC (ID,ID_GYT,ID_SGR_A,ID_SGR_K,ID_SGR_M,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,NET,C1,C2,T1,T2) VALUES "
					+ "(GEN_ID({session_schema}.S_MAKE_GYTC),{id_gyter},{id_alapa},{id_ktermek},{id_maradeka},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{netto},{c1},{c2},'{t1}','{t2}')";
				ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql, ht));
				in_id = String.valueOf(ret);
			} else {//update
				sql = "UPDATE {session_schema}.MAKE_GYTC SET ID_SGR_A = {id_alapa},ID_SGR_K = {id_ktermek},ID_SGR_M = {id_maradeka},"
					+ "CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},"
					+ "NET={netto},C1={c1},C2={c2},T1='{t1}',T2='{t2}' "
					+ "WHERE IV = 1 AND ID_GYT = {id_gyter}";
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));
			}
			if(ret < 0) throw new Exception("msg_dbopfailed");
			qr.addElement("id", in_id);
		} catch (Exception e) {
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	public QueryResponse get_recipe_combo(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			if(ht.get("matter_sid") == null) throw new Exception("empty_parameter");			
			String sql = "SELECT CAST(ID AS VARCHAR) AS ID,N AS NAME,CAST(ID AS VARCHAR) AS SID FROM {session_schema}.LAB_R WHERE IV=1 AND SID_M={matter_sid} AND ST=1 ORDER BY 2";
			return bl_sto_services.combo_list(c, ht, sql, null, "sid");
		}
		catch(Exception e) {
			sc.log("error", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
		}
	}
	
    public QueryResponse get_gyartas_combo(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        Hashtable gysz_ht = null,gyfsz_ht = null,gyu_ht = null,gyt_ht = null,recipe_ht = null;

	qr = get_gyartoszemelyek_combo(c, ht);
	if(qr.isSuccess()) {
		gysz_ht = (Hashtable) qr.getHt().get("comboht");
		if(gysz_ht == null) {
			gysz_ht = new Hashtable();
			gysz_ht.put("name", new Vector());
			gysz_ht.put("attrib", new Vector());
			gysz_ht.put("sid", new Vector());
		}
	}
	qr = get_gyartofelelosszemelyek_combo(c, ht);
	if(qr.isSuccess()) {
		gyfsz_ht = (Hashtable) qr.getHt().get("comboht");
		if(gyfsz_ht == null) {
			gyfsz_ht = new Hashtable();
			gyfsz_ht.put("name", new Vector());
			gyfsz_ht.put("attrib", new Vector());
			gyfsz_ht.put("sid", new Vector());
		}
	}
	qr = get_gyartouzemek_combo(c, ht);
	if(qr.isSuccess()) {
		gyu_ht = (Hashtable) qr.getHt().get("comboht");
		if(gyu_ht == null) {
			gyu_ht = new Hashtable();
			gyu_ht.put("name", new Vector());
			gyu_ht.put("attrib", new Vector());
			gyu_ht.put("sid", new Vector());
		}
	}
	qr = get_gyartoter_combo(c, ht);
	if(qr.isSuccess()) {
		gyt_ht = (Hashtable) qr.getHt().get("comboht");
		if(gyt_ht == null) {
			gyt_ht = new Hashtable();
			gyt_ht.put("name", new Vector());
			gyt_ht.put("attrib", new Vector());
			gyt_ht.put("sid", new Vector());
		}
	}
	qr = get_recipe_combo(c, ht);
	if(qr.isSuccess()) {
		recipe_ht = (Hashtable) qr.getHt().get("comboht");
		if(recipe_ht == null) {
			recipe_ht = new Hashtable();
			recipe_ht.put("name", new Vector());
			recipe_ht.put("attrib", new Vector());
			recipe_ht.put("sid", new Vector());
		}
	}
        
        try {
            qr = new QueryResponse();
			qr.addElement("gyszemely_ht", gysz_ht);
			qr.addElement("gyfszemely_ht", gyfsz_ht);
			qr.addElement("gyuzem_ht", gyu_ht);
			qr.addElement("gyartoter_ht", gyt_ht);
			qr.addElement("recept_ht", recipe_ht);
        } catch (Exception e) {
            sc.log("error",e);
        }
        return qr;
    }

    private void recalcTenylegesMennyiseg(Connection c, Hashtable ht, String gyartas_id) throws Exception {
        //FELPARAMETEREZ..
        Hashtable parht = new Hashtable();
        parht.putAll(ht);

        //MINIMALIS ELLENORZES
        if (gyartas_id == null) {
            throw new Exception("empty parameter gyartas_id");
        }

        //STATIKUS SZOVEGEK KIEGESZITESE
        Hashtable paramht = new Hashtable();
        paramht.put("lang", ht.get("lang"));

        //STATIKUS SZOVEGEK KIEGESZITESE
        paramht.put("search_list", "'msg_yes_title','msg_no_title',"
                + "'msg_modifiable1','msg_modifiable0',"
                + "'make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5'");
        Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, paramht).get("langht");
        ht.putAll(langht);

        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

        //ALAPADATOK FELPARAMETEREZESE
        parht.put("id_gyartas", gyartas_id);
        parht.put("id", gyartas_id);
        parht.putAll(langht);

        //SZUKSEGES ADATOK BESZERZESE
        Hashtable gyartasht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.M_SID AS VARCHAR) AS matter_sid,"
                        + "CAST(M.ID AS VARCHAR) AS matter_id,M.N AS mattername,M.CD AS mattercode,REG_ME.{lang} AS me,to_char(D,'{dateformat}') AS gydate,"
                        + "CAST(A.c1 AS VARCHAR) AS status_id,CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS status,"
                        + "CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,"
                        + "CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,CAST(R_ID AS VARCHAR) AS recept_id,"
                        + "R.N AS make_gyartas_recipe,CAST(NET AS VARCHAR) AS netto,COALESCE(A.SN,'') AS gyartasiszam,COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"
                        + "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3"
                        + ",COALESCE(A.T1,'') AS t1,A.T2 AS t2"
                        + ",A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,COALESCE(U.N,'') AS lastmoduser "
                        + "FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "
                        + "LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "
                        + "LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "
                        + "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID "
                        + "LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID "
                        + "LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "
                        + "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
                        + "WHERE A.IV = 1 AND A.ID = {id}", parht));

        if (gyartasht == null) {
            throw new Exception("make_error_missing_gyartasadat");
        }

        make_gyartas gydata = make_gyartas.makefromHt(gyartasht);
        if (gydata.db_status.equals(make_gyartas.STATUS_GYLAP_GENERATED)) {
            //*************************
            //IONCSEREL.VIZ MENNYISEGE
            //*************************
            String ioncsereltviz_mennyiseg = gydata.db_demineralwater_netto;

            sc.log("ioncsviz=" + ioncsereltviz_mennyiseg);
            //*************************
            //ALAPANYAGOK, ADALEKOK NETTO OSSZESEN A
            //*************************
            //-ALAPANYAGOK , ADALEKOK az A,M tipusu gyartasi osszetevok
            String sumnetto = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SUM(-1*NET) AS VARCHAR) AS netto "
                            + "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0 "
                            + "AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('A','M')"
                            + ")", parht));

            //-HA NINCS EREDMENY AKKOR 0
            if ((sumnetto == null) || (sumnetto.trim().compareTo("") == 0)) {
                sumnetto = "0";
            }
            sc.log("sumnetto=" + sumnetto);

            //*************************
            //TENYLEGES MENNYISEG = IONCSEREL.VIZ + ALAPANYAGOK, ADALEKOK OSSZEGE
            //*************************
            BigDecimal bdTenylegesNetto = new BigDecimal(ioncsereltviz_mennyiseg).add(new BigDecimal(sumnetto));


            parht.put("tenyleges_mennyiseg", bdTenylegesNetto.setScale(0, BigDecimal.ROUND_HALF_UP).toString());

            //*************************
            //GYARTASI TOMEGESTERMEKEK NETTO OSSZESEN A
            //*************************
            String sumnetto2 = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SUM(-1*NET) AS VARCHAR) AS netto "
                            + "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0 "
                            + "AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('T'))", parht));
            new BigDecimal(ioncsereltviz_mennyiseg).add(new BigDecimal(sumnetto)).setScale(0, BigDecimal.ROUND_HALF_UP);

            sc.log("sumnetto2=" + sumnetto2);

            //*************************
            //TENYLEGES AR
            //************************* 
            // - ALAPANYAGOK ,ADALEKOK tenyleges erteke = gyartasi osszetevok ossz erteke  osztva gyartasi osszetevok ossznettoja
            String sumprice = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(SUM(-1*NET*PR) AS VARCHAR) AS value "
                            + "FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0 "
                            + "AND ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('A','M'))", parht));

            //-HA NINCS EREDMENY AKKOR 0
            if ((sumprice == null) || (sumprice.trim().compareTo("") == 0)) {
                sumprice = "0";
            }

            //-TENYLEGES AR = osszes ar osztva a netto erteke-val
            //-a tenyleges netto = ioncsereltviz + reszletes osszetevok netto nem az ar szamitashoz hasznalt netto ertek
            //-ha osszesen a netto == 0 akkor 1-gyel osztunk
            BigDecimal bdSumNetto = new BigDecimal(sumnetto);
            BigDecimal bdTenylegesPrice = new BigDecimal(sumprice).divide((bdSumNetto.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : bdSumNetto), BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
            parht.put("tenyleges_ar", bdTenylegesPrice.toString());
            sc.log("sumprice=" + sumprice);

            //*************************
            //MENTESEK
            //************************* 
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M SET NET_R={tenyleges_mennyiseg}, "
                            + "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "
                            + "WHERE ID={id_gyartas}", parht));
            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }

            //--TENYLEGES TOMEGES TERMEK ARANAK BEALLITASA
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET PR={tenyleges_ar}, "
                            + "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "
                            + "WHERE ID IN (SELECT ID_ST FROM {session_schema}.STO_EST WHERE ID_MH IN "
                            + "(SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('T')))", parht));
            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }

            //STO_MI TABLABAN IS FRISSITE
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET PR={tenyleges_ar}, "
                            + "ID_UM={session_userid},MD=to_timestamp('{systemdate}','{timeformat}') "
                            + "WHERE ID_MH IN (SELECT ID_MH FROM {session_schema}.MAKE_MS WHERE IV=1 AND ID_GY={id_gyartas} AND TY IN ('T'))", parht));
            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }

        }
    }

    public QueryResponse gyartas_save(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();
        String[] par = new String[]{"gydate", "uzem_id", "gyarto_id", "gyfelelos_id",
            "recept_id", "netto", "gyter_id", "note", "lastmoddate", "id"};
        int ret = -1;
        try {
            // /EMPTY PARAM CHECK
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter " + par[i]);
                    }
                }
            }

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));

            //FILL CAPTION
            parht.put("search_list", "'msg_yes_title','msg_no_title',"
                    + "'msg_modifiable1','msg_modifiable0',"
                    + "'make_gyartas_status0','make_gyartas_status1','make_gyartas_status2','make_gyartas_status3','make_gyartas_status4','make_gyartas_status5'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            ht.putAll(langht);

            Hashtable gyartasht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.M_SID AS VARCHAR) AS matter_sid,"
                            + "CAST(M.ID AS VARCHAR) AS matter_id,M.N AS mattername,M.CD AS mattercode,REG_ME.{lang} AS me,to_char(D,'{dateformat}') AS gydate,"
                            + "CAST(A.c1 AS VARCHAR) AS status_id,CASE WHEN A.c1='0' THEN '{make_gyartas_status0}' WHEN A.C1='1' THEN '{make_gyartas_status1}' WHEN A.C1='2' THEN '{make_gyartas_status2}' WHEN A.C1='3' THEN '{make_gyartas_status3}' WHEN A.C1='4' THEN '{make_gyartas_status4}' ELSE '{make_gyartas_status5}' END AS status,"
                            + "CAST(ID_F AS VARCHAR) AS uzem_id,F.N AS uzem,CAST(W_ID AS VARCHAR) AS gyarto_id,COALESCE(PGY.N,'') AS gyarto,"
                            + "CAST(RW_ID AS VARCHAR) AS gyfelelos_id,COALESCE(PF.N,'') AS gyfelelos,CAST(R_ID AS VARCHAR) AS recept_id,"
                            + "R.N AS make_gyartas_recipe,CAST(NET AS VARCHAR) AS netto,COALESCE(A.SN,'') AS gyartasiszam,COALESCE(CAST(NET_R AS VARCHAR),'0.00') AS tenyleges_netto,"
                            + "COALESCE(to_char(BD,'{timeformat}'),'') AS begindate,COALESCE(to_char(SD,'{timeformat}'),'') AS enddate,CAST(A.C1 AS VARCHAR) AS c1,CAST(A.C2 AS VARCHAR) AS c2,COALESCE(CAST(A.C3 AS VARCHAR),'0') AS c3"
                            + ",COALESCE(A.T1,'') AS t1,A.T2 AS t2"
                            + ",A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,COALESCE(U.N,'') AS lastmoduser "
                            + "FROM {session_schema}.MAKE_M A JOIN {session_schema}.v_stk_matter_lst M ON A.M_SID=M.SID "
                            + "LEFT JOIN {session_schema}.MAKE_F F ON F.ID=A.ID_F "
                            + "LEFT JOIN {session_schema}.v_stk_partner_lst PGY ON PGY.SID=A.W_ID "
                            + "LEFT JOIN {session_schema}.v_stk_partner_lst PF ON PF.SID=A.RW_ID "
                            + "LEFT JOIN {session_schema}.LAB_R R ON A.R_ID=R.ID "
                            + "LEFT JOIN {session_schema}.LAW_U U ON A.ID_UM=U.ID "
                            + "LEFT JOIN {session_schema}.ALL_REG REG_ME ON REG_ME.ID=M.ME "
                            + "WHERE A.IV = 1 AND A.ID = {id}", ht));

            // THROWING EXCEPTION // NO TRANSACTION NEED
            if (gyartasht == null) {
                throw new Exception("make_status_storno_unmodificable");
            }

            // STATUS CHECK && DEPENDS ON PARAM CHECK
            String status_id = (String) gyartasht.get("c1");
            if (status_id.equals(make_gyartas.STATUS_MODIFICABLE)) {
                // STATUS 0 modifyable
                par = new String[]{"id",
                    "gyarto_id", "gydate", "gyfelelos_id", "uzem_id", "netto",
                    "recept_id", "gyter_id", "md"};

            } else if (status_id.equals(make_gyartas.STATUS_GYLAP_GENERATED)) {
                // STATUS 1: LEGENERALT GYLAP
                par = new String[]{"id",
                    "gyarto_id", "gydate", "gyfelelos_id", "uzem_id",
                    "tenyleges_netto", "begindate", "enddate", "md"};

            } else if (status_id.equals(make_gyartas.STATUS_STORED)) {
                throw new Exception("make_status_storno_unmodificable");
            } else if (status_id.equals(make_gyartas.STATUS_STORNO)) {
                throw new Exception("make_status_stored_unmodificable");
            }

            // EMPTY  PARAM CHECK DEPENDS ON STATUS
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            // OPCIONALIS MEZOK ALAPERTEKEI
            if (ht.get("c3") == null || (((String) ht.get("c3")).equals(""))) {
                ht.put("c3", "0");
            }
            if (ht.get("t3") == null) {
                ht.put("t3", "");
            }
            if (ht.get("t2") == null) {
                ht.put("t2", "");
            }
            if (ht.get("t1") == null) {
                ht.put("t1", "");
            }

            //TRANSACTION START
            c.setAutoCommit(false);

            if (status_id.equals(make_gyartas.STATUS_MODIFICABLE)) {
                // STATUS 0 modifyable
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M "
                                + "SET D = to_timestamp('{gydate}','{timeformat}' ),"
                                + "ID_F = {uzem_id},W_ID = {gyarto_id},RW_ID = {gyfelelos_id},"
                                + "R_ID = {recept_id},NET = {netto},C2 = {gyter_id},C3 = {c3},"
                                + "T1 = '{t1}',T2 = '{t2}',CMT = '{note}',"
                                + "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
                                + "WHERE IV = 1 "
                                + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
                                + "AND ID = {id}", ht));

            } else if (status_id.equals(make_gyartas.STATUS_GYLAP_GENERATED)) {
                //STATUS1 LEGENERALT TERMELESI LAP
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_M "
                                + "SET "
                                + "ID_F = {uzem_id},W_ID = {gyarto_id},RW_ID = {gyfelelos_id},"
                                + "NET_R = {tenyleges_netto},BD = to_timestamp('{begindate}','{timeformat}' ),"
                                + "SD = to_timestamp('{enddate}','{timeformat}' ),"
                                + "T2 = '{t2}',CMT = '{note}',"
                                + "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "
                                + "WHERE IV = 1 "
                                + "AND MD=to_timestamp('{lastmoddate}','{timeformat}') "
                                + "AND ID = {id}", ht));
            }

            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }

            this.recalcTenylegesMennyiseg(c, ht, (String) ht.get("id"));

            c.commit();

        } catch (Exception e) {
            sc.log("error", e);
            try {
                c.rollback();
            } catch (SQLException ex) {
            }
            qr.setJavaMsg(e.getMessage() == null
                    ? e.toString()
                    : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse gyartas_new(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();

        String[] par = new String[]{"gydate", "uzem_id", "gyarto_id", "gyfelelos_id", "recept_id", "netto", "gyartoter_id"};
        long ret = -1;
        try {
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter " + par[i]);
                    }
                }
            }

            String out_newid = null;

            //BekerdezesekhezKell
            String in_gyarto_id = (String) ht.get("gyarto_id");//Gyarto
            String in_gydate = (String) ht.get("gydate");//date
            String in_gyfelelos_id = (String) ht.get("gyfelelos_id");//GyarFelelos
            String in_matter_sid = (String) ht.get("matter_sid");//Anyag
            String in_netto = (String) ht.get("netto");
            String in_recept_id = (String) ht.get("recept_id");
            String in_uzem_id = (String) ht.get("uzem_id");

            //Default BeallitasokKell
            ht.put("t1", "");
            ht.put("t2", "");
            ht.put("c1", "0");
            ht.put("c2", ht.get("gyartoter_id"));
            ht.put("c3", "NULL");

            ht.put("enddate", "NULL");
            ht.put("begindate", "NULL");
            ht.put("tenyleges_netto", "0");

            ht.put("gyartasiszam", "");
            ht.put("note", "");

            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.MAKE_M (ID,M_SID,D,ID_F,W_ID,RW_ID,R_ID,NET,SN,NET_R,BD,SD,C1,C2,C3,T1,T2,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"
                            + " VALUES "
                            + "(GEN_ID({session_schema}.S_MAKE_M),{matter_sid},to_timestamp('{gydate}','{timeformat}' ),{uzem_id},{gyarto_id},{gyfelelos_id},{recept_id},{netto},"
                            + "'{gyartasiszam}',{tenyleges_netto},to_timestamp('{begindate}','{timeformat}' ),to_timestamp('{enddate}','{timeformat}' ),{c1},"
                            + "{c2},{c3},'{t1}','{t2}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)", ht));

            if (ret != -1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            out_newid = String.valueOf(ret);
            qr.addElement("newid", out_newid);
        } catch (Exception e) {
            qr.setJavaMsg(e.getMessage() == null
                    ? e.toString()
                    : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }}//make_services
