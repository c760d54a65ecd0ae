package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Servicing (szervízeléshez kapcsolódó) object stock modul Service API services
 */
public class bl_sto2_services {
	static prov_Logger sc;

	/**
	 * Termék visszavétele szállítás nélkül
	 * @param c open database connection
	 * @param ht hash table containing input parameters
	 * @return query response containing the new return record ID (ID in STO_RET)
	 */
	public QueryResponse new_prodret_nodelivery(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		int iret;
		long ret;
		// Nem dolgozunk azonosítóval, ahhoz, hogy hasonló legyen a többi DDL függvényhez, belső changeid részére feltöltjük az id-t
		ht.put("id",ht.get("id_item"));

		String out_newid_buf_id = null;
		try {
			String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
			if ( systemdate==null ){
				systemdate = new String("NOW()");
			}
			ht.put("systemdate",systemdate);
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			c.setAutoCommit(false);
			
			iret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID=(SELECT ID FROM {session_schema}.STO_MI WHERE ID={id})",ht));
			if ( iret<0 ) { qr.setMsg("msg_data_changed"); qr.setSuccess(false); c.rollback(); return qr; }
			else qr.setSuccess(true);

			// Default mattercheck value: csak 0 vagy 1 lehet
			String defmattercheck = null;			
			
			Hashtable inpardef_ht = new Hashtable();
			storeSessionParam(ht,inpardef_ht);
			inpardef_ht.put("idc","PAR_DEFAULT_MATTERCHECKVAL");
			Hashtable pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
			if ( pardef_ht==null ) throw new Exception("msg_missing_par_defmattercheck");
			
			defmattercheck = (String)pardef_ht.get("val");
			if ( defmattercheck==null ) throw new Exception("msg_missing_par_defmattercheck");
			else if ( !( defmattercheck.trim().compareTo("0")==0 || defmattercheck.trim().compareTo("1")==0 ) ) throw new Exception("msg_missing_par_defmattercheck");
			
			// Azonosítók a csomagolásterméknek
			boolean ispack = false;
			String packtetel_id = "-1";
			
			// Csomagolás tétel másolása, ha a visszavett tételnek van csomagolása
			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR)  SELECT GEN_ID({session_schema}.S_STO_MI),{id_correct_head},ID_M,QL_ID_REG,ROUND(NET*{netto}/(SELECT NET FROM STO_MI WHERE ID={id}),0),IDC,ID_IN,PR_SID,CMT,ROUND(BRU*{netto}/{netto},0),ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR FROM {session_schema}.STO_MI WHERE ID=(SELECT ID_IN FROM {session_schema}.STO_MI WHERE ID={id})",ht));
			if ( ret>0 ) {
				packtetel_id = String.valueOf(ret);
				ht.put("id_in",packtetel_id);
				ispack = true;
			}
			else ht.put("id_in","NULL");
			
			// Attribútumok másolása
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT nextval('S_STO_PR_ATTR'),ID_MH,ATTR_ID,VAL,CMT,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,PR_SID,ID_MI,IR,INF FROM {session_schema}.STO_PR_ATTR WHERE ID_MI={id}",ht));
			
			// Visszavett tétel
			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID({session_schema}.S_STO_MI),{id_correct_head},ID_M,QL_ID_REG,{netto},IDC,{id_in},PR_SID,CMT,BRU*{netto}/NET,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI WHERE ID={id}",ht));
			if ( ret==-1 ) { qr.setMsg("msg_dbop_failed_item"); qr.setSuccess(false); c.rollback(); return qr; }
			else qr.setSuccess(true);
			String tetel_id = String.valueOf(ret);
			ht.put("tetel_id",tetel_id);
			
			// OFI_OC negatív adatokkal
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.OFI_OC (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I,NR_O,NR_B,NR_D,NR_M,NR_F,ST_O,ST_B,ST_D,ST_M,ST_F) SELECT nextval('S_OFI_OC'),OFI.P_SID,OFI.PM_SID,OFI.M_SID,-1*{netto} AS NET,NULL,NULL,NULL,NULL,NULL,NULL,{id_correct_head},{tetel_id},OFI.ID_FH,OFI.ID_FI,to_timestamp('{systemdate}','{timeformat}'),OFI.B_TY,OFI.IR,to_timestamp('{systemdate}','{timeformat}'),1,OFI.TY,OFI.TY_I,'','','','','','','','','','' FROM {session_schema}.OFI_OC OFI WHERE OFI.ID_MI = {id} ",ht));
			if ( ret==-1 ) { qr.setMsg("msg_dbop_failed_item"); qr.setSuccess(false); c.rollback(); return qr; }
			else qr.setSuccess(true);
			
			// Készlet: csomagolás
			String keszlet_packtetel_id = "NULL";
			if (ispack) {
				ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI) SELECT GEN_ID(S_STO_ST),MH.ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,MI.ID_U,MI.ID_UM,MI.ID_UD,MI.ED,MI.MD,MI.XD,MI.IV,1,1,PR,NULL,'',IPCK,NULL FROM {session_schema}.STO_MI MI JOIN {session_schema}.STO_MH MH ON MH.ID=MI.ID_MH WHERE MI.ID={id_in}",ht));
				if (ret==-1) throw new Exception("msg_dbop_failed_stockpack");
				keszlet_packtetel_id = String.valueOf(ret);
				ht.put("inid",keszlet_packtetel_id); 
			}
			else ht.put("inid","NULL");
			
			// Készlet: visszavett tétel
			String keszlet_tetel_id;
			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_STO_ST),MH.ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,{inid},TY_IN,PR_SID,MI.ID_U,MI.ID_UM,MI.ID_UD,MI.ED,MI.MD,MI.XD,MI.IV,1,1,PR,NULL,'',IPCK,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_MI MI JOIN {session_schema}.STO_MH MH ON MH.ID=MI.ID_MH WHERE MI.ID={tetel_id}",ht,false));
			if (ret==-1) throw new Exception("msg_dbop_failed_stock");
			keszlet_tetel_id = String.valueOf(ret); 
			
			// Új STO_EST bejegyzés
			Hashtable tmp_ht = new Hashtable();
			storeSessionParam(ht,tmp_ht);
			tmp_ht.put("systemdate",systemdate);
			tmp_ht.put("multielem_frm_id",tetel_id); 
			tmp_ht.put("multihead_frm_id",ht.get("id_correct_head")); 
			tmp_ht.put("stockid",keszlet_tetel_id); 
			tmp_ht.put("lang",ht.get("lang")); 
			tmp_ht.put("session_userid",ht.get("session_userid")); 
			
			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},1)",tmp_ht));
			if (ret==-1) throw new Exception("msg_dbop_failed_stock");
			
			if (ispack) { // csomagolás visszavétele
				tmp_ht.put("multielem_frm_id",packtetel_id);
				tmp_ht.put("stockid",keszlet_packtetel_id); 
				ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_EST (ID,ID_MI,ID_MH,ID_ST,ED,ID_U,IV) VALUES (GEN_ID({session_schema}.S_STO_EST),{multielem_frm_id},{multihead_frm_id},{stockid},to_timestamp('{systemdate}','{timeformat}'),{session_userid},1)",tmp_ht) );
				if ( ret == -1 ) qr.setSuccess(false);
			}
			
			// Visszáru rögzítése
			ht.put("id_head_ret",ht.get("id_correct_head"));
			ht.put("id_item_ret",tetel_id);
			
			ret = SQLE.executeInsert(dbl_sqltxt.decoder(
				"INSERT INTO {session_schema}.STO_RET (ID,ID_SA,ID_SA_PCK,PCK_PR_SID,"+
				"ID_MH,ID_MI,ID_MHR,ID_MIR,ID_S,ID_SR,ID_SLKF,ID_SLKT,ID_SSKF,ID_SSKT,"+
				"ID_SLKFR,ID_SLKTR,ID_SSKFR,ID_SSKTR,SID_P,SID_M,SID_PCK,QL_ID_REG,ID_QLPCK,"+
				"QL_ID_REGR,ID_QLPCKR,IDC,PIDC,NET,BRU,"+
				"NETPCK,NETR,BRUR,NETPCKR,ME,PR_ST,PR_SA,PR_STR,CUR_ST,CUR_SA,CUR_STR,"+
				"NR_MH,NR_MHR,NR_SLKF,NR_SLKFR,NR_SSKF,NR_SSKFR,PN,MN,PCKN,QL,QLR,PQL,PQLR,D_SA,D_R,"+
				"PR_SID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,"+
				"T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
				" SELECT "+
				 "GEN_ID(S_STO_RET),SA.ID,SAPCK.ID,SAPCK.PR_SID,SA.ID_MH,SA.ID_MI,"+
				 "{id_correct_head},{tetel_id},SA.ID_S,MH.ID_S,SA.ID_UMA_SLKF,SA.ID_UMA_SLKT,SA.ID_UMA_SKF,SA.ID_UMA_SKT,NULL,NULL,NULL,NULL,SA.SID_P, SA.SID_M,SAPCK.SID_M,SA.QL_ID_REG,"+
				 "SAPCK.QL_ID_REG,MI.QL_ID_REG,SAPCK.QL_ID_REG,SA.IDC,SAPCK.IDC,SA.NET,SA.BRU,SAPCK.NET,MI.NET,MI.BRU,PCK.NET,M.ME,"+
				 "MI.PR,SA.PR,MI.PR,SA.CUR_ST,SA.CUR_SA,SA.CUR_ST,SA.NR_STOMH,MH.NR_Y||'/'||MH.NR_C||'/'||MH.NR,SA.NR_UMA_SLK,"+
				 "NULL, SA.NR_UMA_SK,NULL,P.N,M.N,PCKM.N,QL.{lang},QLR.{lang},'' ,''  ,SA.MD,MH.MD,"+
				 "MI.PR_SID,MI.CMT,to_timestamp('{systemdate}','{timeformat}'),MI.MD,NULL,MI.ID_U,MI.ID_UM,NULL "+
				",1 ,MI.T1,MI.T2,MI.T3,MI.T4,MI.T5,MI.N1,MI.N2,MI.N3,MI.N4,MI.N5,MI.D1,MI.D2,MI.D3,MI.D4,MI.D5 " +
				"FROM {session_schema}.STO_SA SA " +
				"JOIN {session_schema}.STO_MI MI ON /*SA.ID_MI=MI.ID AND*/ MI.ID={tetel_id} " +
				"JOIN {session_schema}.STO_MH MH ON MI.ID_MH=MH.ID " +
				"JOIN {session_schema}.STK_M M ON SA.SID_M=M.SID AND M.IV=1 " +
				"JOIN {session_schema}.STK_P P ON SA.SID_P=P.SID AND P.IV=1 " +
				"LEFT JOIN {session_schema}.STO_SA SAPCK ON SAPCK.ID=SA.ID_IN " +
				"LEFT JOIN {session_schema}.STO_MI PCK ON PCK.ID=MI.ID_IN " +
				"LEFT JOIN {session_schema}.STK_M PCKM ON SAPCK.SID_M=PCKM.SID AND PCKM.IV=1 "+
				"LEFT JOIN {session_schema}.ALL_REG QL ON SA.QL_ID_REG=QL.ID "+
				" LEFT JOIN {session_schema}.ALL_REG QLR ON MI.QL_ID_REG=QLR.ID " +
				"WHERE SA.ID_MI={id_item} AND SA.IV=1",ht));
			
			if ( ret==-1 ) throw new Exception("msg_dbopfailed");
			
			out_newid_buf_id = String.valueOf(ret);
			
			qr.addElement("newid",out_newid_buf_id);

			// Eladás visszavett mennyiségeinek frissítése
			if (ht.get("id_sale")!=null && ((String)ht.get("id_sale")).compareTo("NULL")!=0 ) {
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STO_SA SET  NETR=NETR+{netto_ret},BRUR=BRUR+{brutto_ret} WHERE ID_MI={id_item}",ht));
				if ( ret<0 ) throw new Exception("msg_dbopfailed");
				
				if ( ispack ) {
					ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STO_SA SET  NETR=NETR+{netto_pack_ret},BRUR=BRUR+{netto_pack_ret} WHERE ID_MI=(SELECT ID_IN FROM {session_schema}.STO_MI WHERE ID={id_item})",ht));
					if ( ret<0 ) throw new Exception("msg_dbopfailed");
				}
			
			}
			
			c.commit();
		}
		catch (Exception e) {
			sc.log("new_prodret_nodelivery error",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			try { qr.setSuccess(false); qr.setStatus("4"); c.rollback(); } catch(Exception e1) {}
		}
		
		return qr;
	}

}
