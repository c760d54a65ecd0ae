package teltavel;

import datastore.uma_bejovoszallito;
import datastore.uma_bejovoszallito_tetel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Database service methods for the UMA SLB records.
 */
public class uma_slb_services  {

uma_utils ut = new uma_utils();
String module_name="UMA_SLBF";
static prov_Logger sc;
boolean gCommit=true;

	public QueryResponse drop_uma_bejovoszallito_tetel(Connection c,Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		Vector needCol=new Vector();
		String sqlString="DELETE FROM {session_schema}.UMA_SLBT WHERE ID = {umaslbt_frm_slbt_id} AND MD = to_timestamp('{umaslbt_frm_slbt_md}','{timeformat}') AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLBF A WHERE A.ID = {umaslbf_frm_slbf_id} AND A.MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}'))";
		try {
			uma_bejovoszallito inSzamla = new uma_bejovoszallito((Hashtable)ht.get("head"));
			Hashtable in_HeadHt=inSzamla.getHt();
			Hashtable in_pHt=new Hashtable();
			storeSessionParam(ht, in_HeadHt);
			storeSessionParam(ht, in_pHt);
			in_pHt.put("umaslbf_frm_slbf_id",in_HeadHt.get("umaslbf_frm_slbf_id"));
			in_pHt.put("umaslbf_frm_slbf_md",in_HeadHt.get("umaslbf_frm_slbf_md"));
			in_pHt.put("newmoddate",ht.get("newmoddate"));
			if(inSzamla.get_umaslbf_frm_slbf_id()==null || inSzamla.get_umaslbf_frm_slbf_md()==null)
				throw new Exception("empty_parameter");

			// a tételekben kötelező mezők
			needCol.addElement("umaslbt_frm_slbt_p_csz");

			if(gCommit) c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			new uma_int_ofi(sc, c, module_name, ht);

			Vector details=(Vector)ht.get("details");
			Iterator iter=details.iterator();
			while(iter.hasNext()) {
				Hashtable detailHt=(Hashtable)iter.next();
				Iterator citer=needCol.iterator();
				while(citer.hasNext()) {
					if(detailHt.get(citer.next())==null)
						throw new Exception("empty_parameter");
				}
				detailHt.putAll(in_pHt);
				long ret=SQLE.executeDelete(dbl_sqltxt.decoder(sqlString,detailHt));
				if(ret==-1) throw new Exception("msg_dbopfailed");

				sc.log("---------------------------------------------- c3=" + detailHt.get("c3"));
				long retofi;
				// ha van c3, a bejegyzés a c2/c3 tételhez kerül, különben a kapcsolat törlődik
				if(detailHt.get("c3")!=null && ((String)detailHt.get("c3")).compareTo("")!=0
						&& ((String)detailHt.get("c3")).compareTo("0")!=0) {
					detailHt.put("id_billhead",detailHt.get("c2"));
					detailHt.put("id_billitem",detailHt.get("c3"));
					retofi=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH={id_billhead},ID_DI={id_billitem},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={umaslbt_frm_slbt_id}",detailHt));
				}
				else {
					sc.log("---------------------------------------------- c1 ures");
					retofi=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={umaslbt_frm_slbt_id}",detailHt));
				}
				if(retofi<0) throw new Exception("msg_dbopfailed");
			}

			long ret=getSumData(SQLE,in_HeadHt);
			if(ret==-1) throw new Exception("msg_dbopfailed");

			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET P_ID_SZ = '{umaslbf_frm_slbf_p_id_sz}', NM = {umaslbf_frm_slbf_nm},KP_SID = {umaslbf_frm_slbf_kp_sid},KP_TID = {umaslbf_frm_slbf_kp_tid},KP_A_ID = {umaslbf_frm_slbf_kp_a_id},KP_SZ_ID = {umaslbf_frm_slbf_kp_sz_id},KP_T_ID = {umaslbf_frm_slbf_kp_t_id},K_UI = '{umaslbf_frm_slbf_k_ui}',VP_SID = {umaslbf_frm_slbf_vp_sid},VP_TID = {umaslbf_frm_slbf_vp_tid},VP_A_ID = {umaslbf_frm_slbf_vp_a_id},VP_SZ_ID = {umaslbf_frm_slbf_vp_sz_id},VP_T_ID = {umaslbf_frm_slbf_vp_t_id},VP_F_ID = {umaslbf_frm_slbf_vp_f_id},V_UI = {umaslbf_frm_slbf_v_ui},HV = '{umaslbf_frm_slbf_hv}',D_L = to_timestamp('{umaslbf_frm_slbf_d_l}','{timeformat}') , D_K = to_timestamp('{umaslbf_frm_slbf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslbf_frm_slbf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslbf_frm_slbf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslbf_frm_slbf_d_p}','{dateformat}') ,SIG = '{umaslbf_frm_slbf_sig}',HNT = '{umaslbf_frm_slbf_hnt}',S_NE = {umaslbf_frm_slbf_s_ne},S_AF = {umaslbf_frm_slbf_s_af},S_BR = {umaslbf_frm_slbf_s_br},EV = {umaslbf_frm_slbf_ev},CS_ID = {umaslbf_frm_slbf_cs_id},PZ_ID = {umaslbf_frm_slbf_pz_id},KIEO = {umaslbf_frm_slbf_kieo},KIED = to_timestamp('{umaslbf_frm_slbf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslbf_frm_slbf_id} AND MD = to_timestamp('{umaslbf_frm_slbf_md}','{timeformat}')",in_HeadHt));
			if(ret==-1) throw new Exception("msg_dbopfailed");

			if(gCommit) c.commit();
			qr.setSuccess(true);
		} catch (Exception e) {
			sc.log(" error " , e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1) {
			}
		}
		return qr;
	}

	public QueryResponse load_uma_slbf_slbt(Connection c,Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		try {
			uma_bejovoszallito_tetel inSzamla = new uma_bejovoszallito_tetel((Hashtable)ht.get("head"));
			Hashtable in_ht=inSzamla.getHt();
			inSzamla.getconvTable();
			storeSessionParam((Hashtable) ht, in_ht);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
		} catch (Exception e) {
			sc.log(" error " , e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public QueryResponse search_uma_slbf_slbt(Connection c,Hashtable ht) {
        QueryResponse qr=new QueryResponse();
		String sqlWhere=null;
		int iVersion=0;
		Hashtable in_ht;
		try {
			uma_bejovoszallito_tetel inSzamla = new uma_bejovoszallito_tetel((Hashtable)ht.get("input"));
			in_ht=inSzamla.getHt();
			inSzamla.getconvTable();

			// paraméterek szét kopizása a session rekordból
			storeSessionParam((Hashtable) ht, in_ht);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			if((sqlWhere =ut.createWhereStmt(inSzamla.getwhereTable(),inSzamla.getconvTable(),inSzamla.getHt(),iVersion))==null)
				throw new Exception("empty_parameter");

		} catch (Exception e) {
			sc.log(" error " , e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	public Hashtable load_uma_partner_lkp_lst(Connection c, Hashtable ht,QueryResponse qr) {
		ResultSet rs;
		Hashtable ansht=new Hashtable();
		Hashtable dicht=null;
		String vName=null;
		String oldvName=null;
		String vId=null;
		String vValue=null;

		try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
			rs = SQLE.executeQuery(dbl_sqltxt.decoder(
"SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslbf_frm_slbf_kp_sid} AND IV = 1 UNION "+
"(SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') UNION "+
"(SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') UNION "+
"(SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslbf_frm_slbf_vp_sid} AND IV = 1) UNION "+
"(SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber') UNION "+
"(SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslbf_frm_slbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') ORDER BY 1"
			,ht));
			if( rs != null) {
				try {
					// a sorok NAME szerint rendezve jönnek, minden NAME-hez egy id->érték tábla
					while(rs.next()) {
						vName   = String.valueOf(rs.getObject("NAME")  == null ? "": rs.getObject("NAME") );
						vId     = String.valueOf(rs.getObject("ID")    == null ? "": rs.getObject("ID")   );
						vValue  = String.valueOf(rs.getObject("VALUE") == null ? "": rs.getObject("VALUE"));
						if( !vName.equals( oldvName ) ) {
							if( dicht != null )
								ansht.put(oldvName, dicht);
							dicht = new Hashtable();
							oldvName=vName;
						}
						dicht.put(vId, vValue);
					}
				if(vName!=null)
				ansht.put(vName, dicht);

				}catch (Exception e) {
					try {
						sc.log(" error " , e );
						qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
						qr.setSuccess(false);
						qr.setStatus("4");
						rs.close();
					} catch (Exception ee) {
					}
				}
			}
		} catch (Exception e) {
			sc.log(" error " , e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

	return ansht;
	}

	public long getSumData(dbl_sqlexecute SQLE, Hashtable in_HeadHt) {
		Hashtable ansht = null;
		Hashtable paramht = new Hashtable();
        try{
			paramht.put("lang", in_HeadHt.get("lang"));

			paramht.put("idc","PAR_UMASSKF_BRUTTOVAL_ROUND");
			ansht = SQLE.executeQuery_row( dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
			String sRoundDigit="2";
			if (ansht.get("val")!=null) {
				sRoundDigit=ansht.get("val").toString();
				try {
					int iRoundDigit=new Integer(sRoundDigit).intValue();
				}
				catch (NumberFormatException e) {
					int iRoundDigit=2;
					sRoundDigit=String.valueOf(iRoundDigit);
				}
			}
			in_HeadHt.put("round_digit",sRoundDigit);

			paramht.put("idc","PAR_UMASSKF_5FORINT_ROUND_CURID");
			ansht = SQLE.executeQuery_row( dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
			String sForintCurid="0";
			if (ansht.get("val")!=null) {
				sForintCurid=ansht.get("val").toString();
				try {
					int iForintCurid=new Integer(sForintCurid).intValue();
				}
				catch (NumberFormatException e) {
					int iForintCurid=0;
					sForintCurid=String.valueOf(iForintCurid);
				}
			}
			in_HeadHt.put("forint_curid",sForintCurid);

			paramht.put("idc","PAR_UMASSKF_CASHPAYMODE");
			ansht = SQLE.executeQuery_row( dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",paramht));
			String sCashPaymode="0";
			if (ansht.get("val")!=null) {
				sCashPaymode=ansht.get("val").toString();
				try {
					int iCashPaymode=new Integer(sCashPaymode).intValue();
				}
				catch (NumberFormatException e) {
					int iCashPaymode=0;
					sCashPaymode=String.valueOf(iCashPaymode);
				}
			}
			in_HeadHt.put("cash_paymode",sCashPaymode);

			// forintban készpénzes fizetésnél 5-re kerekít
			String sqlString = "SELECT SUM(NERT) AS S_NE, SUM(AFA) AS S_AF, " +
				"CASE WHEN {umaslbf_frm_slbf_pz_id}={forint_curid} AND {umaslbf_frm_slbf_vp_f_id}={cash_paymode} THEN " +
				" CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END " +
				"WHEN {umaslbf_frm_slbf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE ROUND(SUM(BAR),2) END AS S_BR " +
				"FROM {session_schema}.UMA_SLBT WHERE ID_SZ = {umaslbf_frm_slbf_id}";

 			ansht = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqlString,in_HeadHt) );
			if(ansht==null) return -1;
			else{
				in_HeadHt.put("umaslbf_frm_slbf_s_ne",uma_utils.defValue(String.valueOf(ansht.get("s_ne")),"null","0") );
				in_HeadHt.put("umaslbf_frm_slbf_s_af",uma_utils.defValue(String.valueOf(ansht.get("s_af")),"null","0") );
				in_HeadHt.put("umaslbf_frm_slbf_s_br",uma_utils.defValue(String.valueOf(ansht.get("s_br")),"null","0") );
			}
			return 0;
		}
		catch (Exception e) {
			return -1;
		}
	}

	private QueryResponse get_szigoru(dbl_sqlexecute SQLE,QueryResponse qr,Hashtable ht,String ev){
		uma_szg szg = new uma_szg(SQLE, qr);

		ht.put("umaszg_frm_szg_reg_idc",module_name);
		ht.put("umaszg_frm_format", "datafield");

		ht.put("umaszg_frm_szg_ev", ev);

		qr = szg.getdata_uma_szigoru( ht);
		return qr;
	}

	// Hashtable esetén a kulcs:érték párokat, különben a cat:msg sort naplózza.
	public void log(String cat, Object msg){
		if (msg instanceof Hashtable) {
			for (Enumeration enu = ((Hashtable) msg).keys(); enu.hasMoreElements(); ) {
				Object key = enu.nextElement();
				sc.log((String) key + ":" + ((Hashtable) msg).get(key).toString());
			}
		}
		else sc.log(cat + ":" + msg);
	}

	public static boolean notNull(Hashtable ht, String key, boolean chkZero) {
		if(!ht.containsKey(key)) return false;
		String data = (String)ht.get(key);
		if(data==null || data.compareTo("")==0 || data.trim()==null ) return false;
		if (chkZero) {
			if(data.trim().compareTo("0")==0 || data.trim().compareTo("0.0")==0) return false;
		}
		return true;
	}

	private boolean handle_pmtr_meegys(Hashtable detailHt,dbl_sqlexecute SQLE) {
		uma_bejovoszallito_tetel detail = new uma_bejovoszallito_tetel(detailHt);

		if(detail.get_umaslbt_frm_slbt_meegys_id_chk().compareTo("1")==0) return true;
		else {
			Hashtable pmtrHt = new Hashtable();
			pmtrHt.put("umapmtr_frm_pmtr_meegys_id",detail.get_umaslbt_frm_slbt_meegys_id());
			pmtrHt.put("umapmtr_frm_pmtr_id",detail.get_umaslbt_frm_slbt_p_csz());

			pmtrHt.put("newmoddate",detailHt.get("newmoddate"));
			pmtrHt.put("session_userid",detailHt.get("session_userid"));
			pmtrHt.put("timeformat",detailHt.get("timeformat"));

			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_PMTR SET MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {session_userid} "+
													"WHERE ID = {umapmtr_frm_pmtr_id}",pmtrHt));
			if(ret>0) return true;
			else return false;

		}
	}

}
