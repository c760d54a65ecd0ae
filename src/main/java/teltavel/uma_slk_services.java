package teltavel;

import datastore.DateTimeUtility;
import datastore.ord_condition;
import datastore.stk_address;
import datastore.stk_partner_data;
import datastore.uma_kimenoszallito;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services {

	static prov_Logger sc;
	String module_name = "UMA_SLKF";
	
	uma_utils ut=new uma_utils();
	uma_revalid rvd=new uma_revalid(); 

	
	
	boolean gCommit=true;
	

	// --setter getter
	public void setgCommit(boolean writecommit) {
		gCommit=writecommit;	
	}
		
	public boolean getgCommit() {
		return gCommit;
	}
	
	
	private void storeSessionParam(Hashtable sessionParameters, Hashtable storedHT) {
		
		storedHT.put("session_userid", sessionParameters.get("session_userid"));
		storedHT.put("session_sessionid", sessionParameters.get("session_sessionid"));
		storedHT.put("lang", sessionParameters.get("lang"));
		storedHT.put("session_schema", sessionParameters.get("session_schema"));
		storedHT.put("systemdate", sessionParameters.get("systemdate"));
		if(sessionParameters.containsKey("newmoddate"))
			storedHT.put("newmoddate", sessionParameters.get("newmoddate"));
	}
	
	public QueryResponse get_connectbill(Connection con,Hashtable actHt) {
		QueryResponse qr=new QueryResponse();
		bl_sto_services storesrv=new bl_sto_services();		
		String qry="SELECT A.ID AS ID,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS TITLE,S_NE,S_AF,S_BR FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE ID IN " + 
			"(SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_BH IS NOT NULL AND ID_DH={umaslkf_frm_slkf_id})) A " + 
			"JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID"; 
		String [] inputparams={"umaslkf_frm_slkf_id"};
		qr=storesrv.sto_table(con,actHt,qry,"storemove_buy_fromdoc_bill",inputparams);
		return qr;
	}
	
	
	
	
	public String generate_deliv_fromstoresaleitem(Connection con,Hashtable actHt,Vector head_idlist, Vector orderhead_idlist, String tdate) throws Exception{
		String szallitoid = null;
		try{
			// get lang parameters
			
			String lang=(String)actHt.get("lang");
			String dformat=(String)actHt.get("dateformat");
			dbl_sqlexecute sqle = new dbl_sqlexecute(con); 
			String systemdate = DateTimeUtility.getSysTime(lang);
			String sysyear=DateTimeUtility.getSysYear(lang,0,0,0);  
			String defcurrency=null;
			String kdatum=DateTimeUtility.getSysDate(lang); 
			// get code for this business type deliv will get for deliv number
			Hashtable pht=new Hashtable();
			this.storeSessionParam(actHt,pht);
			pht.put("idc", "PAR_UMA_SLKF_DEFBIZKOD");
			Hashtable ht=bl_law_mainservices.getparam_data(con,pht).getHt();
			String deliv_code_str = (String)ht.get("par"); 
			pht.put("codename",deliv_code_str);
			pht.put("year",sysyear);
			String cs_id_query = "select CAST(C.ID AS VARCHAR) from uma_szg C JOIN ALL_REG REG ON REG.ID=C.ID_REG WHERE C.SC='{codename}' AND C.EV={year} AND C.IV=1 and reg.idc='UMA_SLKF'";
			String deliv_code = (String)sqle.executeQuery_value(dbl_sqltxt.decoder(cs_id_query,pht));
			if(deliv_code==null)
				throw new Exception("msg_nr_code_missing");
			
			
			actHt.put("head_id", head_idlist.get(0));
			actHt.put("id", head_idlist.get(0));
			bl_sto_services stosrv = new bl_sto_services();
			// get head and partner data for deliv
			String qry = "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_S AS VARCHAR) AS id_store,CAST(ID_CO AS VARCHAR) AS id_comp,CAST(TY_C AS VARCHAR) AS type_comp,CAST(ID_MN AS VARCHAR) AS id_mozgasnem," +
					"CAST(ID_UR AS VARCHAR) AS id_userresp,CMT AS note,CAST(ID_U AS VARCHAR) AS id_usercreat,CAST(ID_UM AS VARCHAR) AS id_usermod,CAST(ID_UD AS VARCHAR) AS id_userdel," +
					"to_char(ED,'{timeformat}') AS effectdate,to_char(MD,'{timeformat}') AS lastmoddate,to_char(XD,'{timeformat}') AS expdate,CAST(IV AS VARCHAR) AS isvalid,CAST(NR_Y AS VARCHAR) AS nr_year," +
					"NR_C AS nr_char,NR AS db_number,CAST(IR AS VARCHAR) AS isready,NR_D AS nr_shortdef,SN AS search_name,CAST(SID_CO AS VARCHAR) AS sid_comp,CAST(ID_K AS VARCHAR) AS id_korrhead," +
					"CAST(ID_UW AS VARCHAR) AS id_userway,CAST(IIN AS VARCHAR) AS isin " + 
					"FROM {session_schema}.STO_MH WHERE IV = 1 AND ID = {id}"; 
			Hashtable stmhead=sqle.executeQuery_row(dbl_sqltxt.decoder(qry, actHt));
			defcurrency=bl_sto_services.getdefaultcurrencystr(con,actHt); 
			if(defcurrency==null)
				throw new Exception("uma_defcurrency_missing");
			String defcur=(String)actHt.get("uma_defcur"); // alapvaluta
			String defcurid=(String)actHt.get("uma_defcurid"); // alapvaluta
			String ordercur=null;
			String ordercurid=null;
			
			// storemove head missing
			if(stmhead==null)
				throw new Exception("uma_storesale_missing");
		
			// check deliv status
			String status = stmhead.get("isready").toString();
			if(status.compareTo("1") != 0){ 
				//=0 intermediate, <>0 closed
				throw new Exception("sto_storemove_status_not_closed");
			}
			actHt.put("partnersid", stmhead.get("sid_comp"));
			
			//generator part
			uma_params p = new uma_params(sc,sqle,new QueryResponse());			
			if(p==null) throw new Exception("msg_dbfailed");			
			uma_kimenoszallito szallito = new uma_kimenoszallito (new Hashtable());
			String lang_search =new String("'ofigetconnect_frm_doctype0'," +
					"'fromdoc_storemovesale'," +
					"'umaslkf_packreturn_title'," +
					"'uma_generated_deliv'," +
					"'uma_gendeliv_fromstoresaledoc'," +
					"'store_d1'," +
					"'store_d2'," +
					"'store_d3'," +
					"'store_d4'," +
					"'store_d5'," +
					"'store_t1'," +
					"'store_t2'," +
					"'store_t3'," +
					"'store_t4'," +
					"'store_t5'," +
					"'store_n1'," +
					"'store_n2'," +
					"'store_n3'," +
					"'store_n4'," +
					"'store_n5'," +
					"'umasskf_packreturn_title'"
				);
			actHt.put("search_list",lang_search);	
			Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(con,actHt).get("langht");
			actHt.putAll(langht);
			Hashtable orderhead=null,ordercondhead = null,storemove=null;
			String id_orderhead=(String)orderhead_idlist.get(0);
			if(id_orderhead!=null){
				actHt.put("orderhead_id", id_orderhead);
				qry="SELECT  COALESCE(CAST(O.SID_PB AS VARCHAR),'0') AS vp_sid,COALESCE(CAST(O.ID_PB AS VARCHAR),'0') AS vp_tid,COALESCE(CAST(O.ID_AB AS VARCHAR),'0') AS vp_a_id,COALESCE(CAST(O.ID_AB AS VARCHAR),'0') AS id_address,CASE WHEN O.ID_PHB IS NULL THEN '0' ELSE CAST(O.ID_PHB AS VARCHAR) END AS id_phone," +
						"CASE WHEN O.ID_CPB IS NULL THEN '0' ELSE CAST(O.ID_CPB AS VARCHAR) END  AS id_connectperson,CASE WHEN O.ID_CPB IS NULL THEN '' ELSE P.N END  AS connectperson," +
						"CASE WHEN O.ID_AG IS NULL THEN '0' ELSE CAST(O.ID_AG AS VARCHAR) END AS sid_agent," +
						"CASE WHEN C.ID_PM IS NULL THEN '0' ELSE CAST(C.ID_PM AS VARCHAR) END AS id_paymentmode, " +
						"CASE WHEN C.PLT IS NULL THEN '0' ELSE CAST(C.PLT AS VARCHAR) END AS payment_limit," +
						"CAST(C.ID_PCUR AS VARCHAR) AS id_paycur,REGPCUR.{lang} AS cb FROM {session_schema}.ORD_OHC O " +
						"LEFT JOIN {session_schema}.ORD_CNDO C ON O.ID=C.ID_REF " +
						"LEFT JOIN {session_schema}.STK_P P ON O.ID_CPB=P.ID " +
						"LEFT JOIN {session_schema}.ALL_REG REGPCUR ON REGPCUR.ID=C.ID_PCUR " +
						"WHERE O.ID={orderhead_id}";
				 orderhead=sqle.executeQuery_row(dbl_sqltxt.decoder(qry,actHt));
				 qry="SELECT  CAST(O.NR_Y AS VARCHAR)||'/'||O.NR_C||'/'||O.NR|| CASE WHEN O.NR_SC IS NULL THEN '' ELSE ' - '||CAST(O.NR_SC AS VARCHAR) END||'/'|| O.NR_D AS order_sn," +
						"CAST(O.SID_PS AS VARCHAR) AS kp_sid,CAST(O.ID_PS AS VARCHAR) AS kp_tid,CAST(O.ID_AS AS VARCHAR) AS kp_a_id,CASE WHEN O.ID_PHS IS NULL THEN 'NULL' ELSE CAST(O.ID_PHS AS VARCHAR) END AS kp_t_id," +
						"CASE WHEN O.ID_CPS IS NULL THEN 'NULL' ELSE CAST(O.ID_CPS AS VARCHAR) END  AS k_ui,O.TY_LOC AS ty_loc," +
						"CASE WHEN C.ID_COTCUR IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(C.ID_COTCUR AS VARCHAR) END AS pz_id," +
						"CASE WHEN C.ID_COTCUR IS NULL THEN CAST('' AS VARCHAR) ELSE REG.{lang} END AS cb " +
						"FROM {session_schema}.ORD_OHC O " +
						"LEFT JOIN {session_schema}.ORD_CNDO C ON O.ID=C.ID_REF " +
						"LEFT JOIN {session_schema}.ALL_REG REG ON C.ID_COTCUR=REG.ID " +
						"WHERE O.ID={orderhead_id}";
				
				 ordercondhead=sqle.executeQuery_row(dbl_sqltxt.decoder(qry,actHt));
				 qry="SELECT CAST(AD.ID AS VARCHAR) AS vp_carry_address_id, CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END " +
				 		"||CASE WHEN V IS NULL THEN '' ELSE V||' ' END||CASE WHEN  U IS NULL THEN '' ELSE U END " +
				 		"AS vp_carry_address_lkp FROM {session_schema}.STK_P_AD AD WHERE IV=1 AND SID_AD IN (SELECT SID_AD FROM " +
				 		"{session_schema}.STO_MH WHERE ID={head_id})";
				 storemove=sqle.executeQuery_row(dbl_sqltxt.decoder(qry,actHt));
				if(ordercondhead!=null)
					orderhead.putAll(ordercondhead);
				if(storemove!=null)
					orderhead.putAll(storemove);
				
			}
			sc.log("ht_order="+orderhead);
			ord_condition condition=null;
						
			bl_ord_services ordsrv=new bl_ord_services();
			// condition read
			Hashtable condht= new Hashtable();
			this.storeSessionParam(actHt, condht);
			condht.put("id", stmhead.get("sid_comp"));
			condht.put("condtype", "0");
			condht.put("direction", "0");
			stk_partner_data pdata=new stk_partner_data();
			pdata.db_sid=(String)condht.get("id");
			condht.put("partnerdata", pdata);
			// get cond
			QueryResponse condqry=ordsrv.getdata_ord_conditiondef(con, condht);
			if(condqry!=null && condqry.getStatus().compareTo("0")==0 && condqry.getHt()!=null && condqry.getHt().get("conddata")!=null)
				condition=(ord_condition)condqry.getHt().get("conddata");
			if(condition==null)
				condition=new ord_condition();
			
			if(orderhead.get("cb")!=null && orderhead.get("cb").toString().compareTo("0")!=0 && orderhead.get("pz_id")!=null && orderhead.get("pz_id").toString().compareTo("0")!=0){
				ordercur=orderhead.get("cb").toString();
				ordercurid=orderhead.get("pz_id").toString();
				actHt.put("cur_bill",ordercur);
			}else{				
				ordercur=(String)((condition.db_paycur!=null && condition.db_paycur.id_reg!=null)?condition.db_paycur.name:defcur);
				ordercurid=(String)((condition.db_paycur!=null && condition.db_paycur.id_reg!=null)?condition.db_paycur.id_reg:defcurid);				
				actHt.put("cur_bill",ordercur);
			}
			
			sc.log("---------ordercur="+ordercur+ " defcur="+defcur);
			if(ordercur.compareTo(defcur)!=0 || ordercurid.compareTo(defcurid)!=0)
				throw new Exception("uma_billgenerr_orderdeviza");

			// generate new deliverynote from the above data
			actHt.put("umaslkf_frm_slkf_nm", p.getparamvalue_forgendeliv(actHt,"UMA_PAR_DEF_NM","26"));
																				
			actHt.put("umaslkf_frm_slkf_kp_sid", orderhead.get("kp_sid").toString());
			
			actHt.put("umaslkf_frm_slkf_kp_tid", orderhead.get("kp_tid").toString());
			
			actHt.put("umaslkf_frm_slkf_kp_a_id", orderhead.get("kp_a_id").toString());
			// ha null van, akkor a cégszékhely id-t teszi bele
			if((String)actHt.get("umaslkf_frm_slkf_kp_a_id")==null || ((String)actHt.get("umaslkf_frm_slkf_kp_a_id")).compareTo("")==0){
				Hashtable addrht = new Hashtable();
				this.storeSessionParam(actHt, addrht);
				addrht.put("sid", "1");
				QueryResponse qr=bl_stkp_services.get_companyaddress(con,addrht);
				String compaddr_id = "0";
				if(qr.isSuccess() && qr.getHt().get("v_addresses")!=null){
					Vector<stk_address> v_addresses = (Vector)qr.getHt().get("v_addresses");
					compaddr_id = v_addresses.get(0).db_id;
				}
				actHt.put("umaslkf_frm_slkf_kp_a_id", compaddr_id);
			}
			actHt.put("umaslkf_frm_slkf_kp_sz_id", p.getParameter("UMA_PAR_DEF_SLKF_KP_SZ_ID","0")); // kp_sz_id
			actHt.put("umaslkf_frm_slkf_kp_t_id", (orderhead.get("kp_t_id")!=null && orderhead.get("kp_t_id").toString().trim().compareTo("")!=0 && orderhead.get("kp_t_id").toString().trim().compareTo("NULL")!=0)?orderhead.get("kp_t_id").toString():"0"); // kp_t_id
			actHt.put("umaslkf_frm_slkf_k_ui", actHt.get("session_userid"));			
			actHt.put("umaslkf_frm_slkf_vp_sid",orderhead.get("vp_sid").toString()); // vp_sid
			actHt.put("umaslkf_frm_slkf_vp_tid", orderhead.get("vp_tid").toString()); // vp_tid
			actHt.put("umaslkf_frm_slkf_vp_a_id", storemove.get("vp_carry_address_id")); // vp_a_id
			actHt.put("umaslkf_frm_slkf_vp_sz_id", "0"); // vp_sz_id
			actHt.put("umaslkf_frm_slkf_vp_t_id",(orderhead.get("id_phone")!=null && orderhead.get("id_phone").toString().compareTo("")!=0 && orderhead.get("id_phone").toString().compareTo("NULL")!=0)?orderhead.get("id_phone").toString():"0"); // vp_t_id
			actHt.put("umaslkf_frm_slkf_vp_f_id",orderhead.get("id_paymentmode")); // vp_f_id
			actHt.put("umasskf_frm_sskf_vp_f_id",orderhead.get("id_paymentmode")); // vp_f_id
			actHt.put("umaslkf_frm_slkf_v_ui",orderhead.get("connectperson")); // v_ui
			bl_ord_services.getordernrlist(con, actHt, Tools.vectorkeystoTxt(orderhead_idlist, false, true));
			bl_sto2_services.getstoremovenrlist(con, actHt, Tools.vectorkeystoTxt(head_idlist, false, true));
			actHt.put("umaslkf_frm_slkf_hv",""); // hivatkozás a vevőre
			actHt.put("umaslkf_frm_slkf_d_l",systemdate); //dl
			actHt.put("umaslkf_frm_slkf_d_k",kdatum); //dk
			actHt.put("umaslkf_frm_slkf_d_t",tdate);
			int paymentlimit;
			try{
				paymentlimit = new Integer((String)orderhead.get("payment_limit")).intValue();
			}catch(NumberFormatException ex){
				paymentlimit = 20;
			}
			if(paymentlimit<=0) paymentlimit = 20 ;
			String paydate = DateTimeUtility.getDateShift(kdatum,paymentlimit,'D',lang,dformat);
			actHt.put("umaslkf_frm_slkf_d_f",paydate); //df: mai dátum + fizetési határidő
			actHt.put("umaslkf_frm_slkf_d_p",""); //dp
			actHt.put("newmoddate", systemdate);
			actHt.put("UMA_CONST_KSZ_STATE_START",String.valueOf(szallito.chkGetConstStart()));
			actHt.put("umaslkf_frm_slkf_sig",actHt.get("session_userid"));
			actHt.put("umaslkf_frm_slkf_hnt",langht.get("umasskf_packreturn_title"));
			actHt.put("umaslkf_frm_slkf_s_ne","0"); // s_ne
			actHt.put("umaslkf_frm_slkf_s_af","0"); // s_af
			actHt.put("umaslkf_frm_slkf_s_br","0"); // s_br
			actHt.put("umaslkf_frm_slkf_ev",String.valueOf(DateTimeUtility.getDateYear(kdatum, lang, dformat))); // ev
			actHt.put("umaslkf_frm_slkf_cs_id",deliv_code); //cs_id
			actHt.put("umaslkf_frm_slkf_pz_id",ordercurid);//pz_id
			actHt.put("umasskf_frm_sskf_pz_id",ordercurid);//pz_id
			actHt.put("umaslkf_frm_slkf_pr_d",""); //  pr_d = NULL
			actHt.put("umaslkf_frm_slkf_pr_id_u","0"); // 0  pr_id_u
			actHt.put("umaslkf_frm_slkf_pr_p","0");	 //0 // pr_p
			actHt.put("umaslkf_frm_slkf_kieo","0"); // 0//kieo
			actHt.put("umaslkf_frm_slkf_kied","");	//  kied = NULL
			actHt.put("umaslkf_frm_typeloc",orderhead.get("ty_loc").toString()); // tyloc
			actHt.put("nonpublic_note",langht.get("uma_gendeliv_fromstoresaledoc"));
			actHt.put("netto_value_cur","0");
			actHt.put("tax_value_cur","0");
			actHt.put("brutto_value_cur","0");		
			actHt.put("cur_bill",ordercur);
			actHt.put("cur_local",defcur);
			actHt.put("cur_loc_rate","1");
			actHt.put("cur_loc_unit","1");
			actHt.put("cur_loc_date","NULL");
			actHt.put("id_user_dcl","0");
			actHt.put("tax_value_curf","0");
			actHt.put("netto_value_curf","0");
			actHt.put("brutto_value_curf","0");		
			actHt.put("cur_loc_rate_f","0");
			actHt.put("cur_loc_date_f","");
			actHt.put("id_userdclf","0");
			actHt.put("valn_curf","0");
			actHt.put("valb_curf","0");
			actHt.put("valt_curf","0");
			actHt.put("langidc","");
			actHt.put("c1",orderhead.get("sid_agent"));
			actHt.put("c2","0");
			actHt.put("c3",(orderhead.get("vp_carry_address_id") != null && !"NULL".equals(orderhead.get("vp_carry_address_id").toString()) ? orderhead.get("vp_carry_address_id").toString() : "0"));
			actHt.put("c4","0");
			actHt.put("c5","0");
			actHt.put("t1","");
			actHt.put("t2","");
			actHt.put("t3",orderhead.get("vp_carry_address_lkp")==null ? "" : orderhead.get("vp_carry_address_lkp"));
			actHt.put("t4","");
			actHt.put("t5","");			
			actHt.put("n1","0");
			actHt.put("n2","0");
			actHt.put("n3","0");
			actHt.put("n4","0");
			actHt.put("n5","0");
			actHt.put("d1","");
			actHt.put("d2","");
			actHt.put("d3","");
			actHt.put("d4","");
			actHt.put("d5","");
			actHt.put("type_loc",orderhead.get("ty_loc").toString());
			
			
			//backup ht
			Hashtable szallito_ht = new Hashtable();
			szallito_ht.putAll(actHt);
			con.setAutoCommit(false);
			//INSERT
			String insert_uma_slkf = "INSERT INTO {session_schema}.UMA_SLKF " + 
			"(ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T," +
			"D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,NPCMT,TY_LOC,VALN_CUR,VALT_CUR," +
			"VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) " +
			"VALUES " +
			"(GEN_ID({session_schema}.S_UMA_SLKF),null,{umaslkf_frm_slkf_nm},{umaslkf_frm_slkf_kp_sid},{umaslkf_frm_slkf_kp_tid}," +
			"{umaslkf_frm_slkf_kp_a_id},{umaslkf_frm_slkf_kp_sz_id},{umaslkf_frm_slkf_kp_t_id},{umaslkf_frm_slkf_k_ui}," +
			"{umaslkf_frm_slkf_vp_sid},{umaslkf_frm_slkf_vp_tid},{umaslkf_frm_slkf_vp_a_id},{umaslkf_frm_slkf_vp_sz_id}," +
			"{umaslkf_frm_slkf_vp_t_id},{umaslkf_frm_slkf_vp_f_id},'{umaslkf_frm_slkf_v_ui}',"+
			"'{umaslkf_frm_slkf_hv}'," +
			"to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}')," +
			"to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}'),to_timestamp('{newmoddate}','{timeformat}'),{UMA_CONST_KSZ_STATE_START},{umaslkf_frm_slkf_sig}," +
			"{session_userid},'{umaslkf_frm_slkf_hnt}',{umaslkf_frm_slkf_s_ne},{umaslkf_frm_slkf_s_af}, " +
			"{umaslkf_frm_slkf_s_br},{umaslkf_frm_slkf_ev},{umaslkf_frm_slkf_cs_id}, {umaslkf_frm_slkf_pz_id},to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}'), " +
			"{umaslkf_frm_slkf_pr_id_u},{umaslkf_frm_slkf_pr_p},{umaslkf_frm_slkf_kieo},to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}'),'{nonpublic_note}',{type_loc}," +
			"{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' )," +
			"{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})";
			insert_uma_slkf=dbl_sqltxt.decoder(insert_uma_slkf, actHt);
			long ret=sqle.executeInsert(insert_uma_slkf);
			if(ret < 0) throw new Exception("msg_dbopfailed");				
			szallitoid = String.valueOf(ret);
			String szallitonr= sysyear + "/"+ deliv_code_str +"/";
			actHt.put("szallitoid", szallitoid);
			actHt.put("szallitonr",szallitonr);
			
			String storemoveidlist=Tools.vectorkeystoTxt(head_idlist, false, true);
			actHt.put("head_idlist", storemoveidlist);

			// get storeitems and orderitems
			qry = "SELECT CAST(MI.ID AS VARCHAR) AS ID,CAST(OFI.ID AS VARCHAR) AS connect_id, CAST(OFI.ID_MH AS VARCHAR) AS head_id "+ 
			" FROM (SELECT * FROM {session_schema}.STO_MI "+
			"       WHERE ID_MH IN ({head_idlist}) AND IV=1 AND IPCK=0) MI "+ 
			" JOIN (SELECT ID_MI,ID,ID_MH FROM {session_schema}.OFI_OC "+
			"       WHERE ID_DH IS NULL AND ID_MI IS NOT NULL AND ID_MH IN ({head_idlist}) AND TY LIKE '1_1__' ) OFI ON MI.ID=OFI.ID_MI";
			ResultSet rs = sqle.executeQuery(dbl_sqltxt.decoder(qry,actHt));
			if(rs==null)
				throw new Exception("uma_storesale_missing");
			String storesale_itemid,storesale_headid,connectid;
			long szallitotetelid=0;
			while(rs.next()){
				storesale_itemid = rs.getString("id");
				storesale_headid = rs.getString("head_id");
				connectid = rs.getString("connect_id");
				actHt.put("itemid", storesale_itemid);				
				actHt.put("head_id", storesale_headid);
				
				String cols=stosrv.get_extendedcols_concat(con, actHt,"MI");
				
				// defaultcols: for escape null value null is not allowed at some extened cols concat
				if(cols.trim().length()==0)
					cols="''||";
				actHt.put("extended_concat", cols+" MI.CMT");
				actHt.put("connect_id", connectid);
				
				qry="INSERT INTO {session_schema}.UMA_SLKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS," +
				"ID_MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK," +
				"KSZN_SID,GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR," +
				"CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2," +
				"VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4," +
				"ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "+ 
				"SELECT GEN_ID({session_schema}.S_UMA_SLKT),{szallitoid},MI.SID_M,MI.ID_M,MI.IDC,OFI.NET,MI.BRU/MI.NET*OFI.NET,"+
				"CASE WHEN QL.{lang} IS NULL THEN '' ELSE QL.{lang} END,MI.QL_ID_REG,IIN.ID_M,"+ 
				"CASE WHEN IIN.NET IS NULL THEN CAST(0 AS DECIMAL(18,2)) ELSE IIN.NET/MI.NET*OFI.NET END,0,0,"+
				"(O.PR-O.DSCV),0,O.DSCR,O.DSCV,O.PR,(O.PR*OFI.NET),(O.PR*OFI.NET*(O.TAXR/100)),(O.PR*OFI.NET*((100+O.TAXR)/100)),"+ 
				"{extended_concat},to_timestamp('{systemdate}','YYYY.MM.DD'),{session_userid},CAST(O.TAXR AS SMALLINT),IIN.SID_M,0,O.TY_LOC,O.NPCMT,"+ 
				"(O.PR*OFI.NET),(O.PR*OFI.NET*(O.TAXR/100)),(O.PR*OFI.NET*((100+O.TAXR)/100)),'{cur_bill}','{uma_defcur}',0,0,0,to_timestamp(NULL,'YYYY.MM.DD'),0,0,0,'',0,0,0,0,0,0,0,0,"+
				"0,0,0,0,'',0,0,0,0,0,0,'','','','','',0,0,0,0,0 "+
				"FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID={itemid} AND IV=1) MI "+
				"LEFT JOIN (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={head_id} AND IV=1 AND IPCK=1) IIN ON MI.ID_IN=IIN.ID "+ 
				"JOIN (SELECT * FROM {session_schema}.OFI_OC WHERE ID={connect_id} AND TY LIKE '__1__')OFI ON OFI.ID_MI=MI.ID "+
				"JOIN {session_schema}.ORD_OIC O ON O.ID=OFI.ID_OI " +
				"LEFT JOIN {session_schema}.ALL_REG QL ON MI.QL_ID_REG=QL.ID "+
				"JOIN (SELECT SID,ME AS ID_REG FROM {session_schema}.STK_M WHERE IV=1) M ON M.SID=MI.SID_M";
						
				
				qry=dbl_sqltxt.decoder(qry, actHt, false);	
				szallitotetelid=sqle.executeInsert(qry);
				if(szallitotetelid < 0)
					throw new Exception("msg_dbopfailed");
				
				actHt.put("szallitotetelid",String.valueOf(szallitotetelid)); // szallito tetel id
				// modify new ids in the connection table
				qry = "UPDATE {session_schema}.OFI_OC SET ID_DH={szallitoid},ID_DI={szallitotetelid}, MD=to_timestamp('{systemdate}','{timeformat}') WHERE ID_MI={itemid} AND ID_DI IS NULL";
				qry = dbl_sqltxt.decoder(qry,actHt);
				int iret = sqle.executeUpdate(qry);
				if(iret < 0)
					throw new Exception("msg_dbopfailed");
				
				
			}
			
			
			
			
			// nezzuk le a beallitasokbol a kerekitendo jegyek szamat.
			Hashtable x=new Hashtable();
			x.put("lang", actHt.get("lang"));
			x.put("idc", "PAR_UMASSKF_BRUTTOVAL_ROUND");
			qry ="SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN " +
					"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION " +
					"SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN " +
					"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')";
			Hashtable ans=(Hashtable)sqle.executeQuery_row(dbl_sqltxt.decoder(qry, x));
			String sRoundDigit = "2";
			if(ans.get("val")!=null){
				sRoundDigit = ans.get("val").toString();
				try{
					new Integer(sRoundDigit).intValue();
				}catch(NumberFormatException ex){
					int iRoundDigit = 2;
					sRoundDigit = String.valueOf(iRoundDigit);				
				}
			}
			actHt.put("round_digit", sRoundDigit);
			//nezzuk le a beallitasokbol a forint valutaid-t
			x=new Hashtable();
			x.put("lang", actHt.get("lang"));
			x.put("idc", "PAR_UMASSKF_5FORINT_ROUND_CURID");
			qry ="SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN " +
					"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION " +
					"SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN " +
					"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')";
			ans=(Hashtable)sqle.executeQuery_row(dbl_sqltxt.decoder(qry, x));
			String sForintCurid = "0";
			if(ans.get("val")!=null){
				sForintCurid = ans.get("val").toString();
				try{
					new Integer(sForintCurid).intValue();
				}catch(NumberFormatException ex){
					int iForintCurid = 0;
					sForintCurid = String.valueOf(iForintCurid);				
				}
			}
			actHt.put("forint_curid", sForintCurid);
			//nezzuk le a beallitasokbol a keszpenz fizetesi modot-t.
			x=new Hashtable();
			x.put("lang", actHt.get("lang"));
			x.put("idc", "PAR_UMASSKF_CASHPAYMODE");
			qry ="SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN " +
					"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') " +
					"UNION " +
					"SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN " +
					"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')";
			ans=(Hashtable)sqle.executeQuery_row(dbl_sqltxt.decoder(qry, x));
			String sCashPaymode = "0";
			if(ans.get("val")!=null){
				sCashPaymode = ans.get("val").toString();
				try{
					new Integer(sCashPaymode).intValue();
				}catch(NumberFormatException ex){
					int iCashPaymode = 0;
					sCashPaymode = String.valueOf(iCashPaymode);				
				}
			}
			actHt.put("cash_paymode", sCashPaymode);
			
			
			
			//beolvassuk a torzset a kerekitett sum értékeket
			qry ="SELECT COALESCE(CAST(SUM(NERT) AS VARCHAR),'0') AS umasskf_frm_sskf_s_ne," +
					"COALESCE(CAST(SUM(AFA) AS VARCHAR),'0') AS  umasskf_frm_sskf_s_af, " +
					"CASE WHEN {umasskf_frm_sskf_pz_id}={forint_curid} AND "+
					"{umasskf_frm_sskf_vp_f_id}={cash_paymode} THEN "+
					" CASE WHEN MOD(SUM(BAR),5)>2.5 THEN COALESCE(CAST(SUM(BAR)+(5-MOD(SUM(BAR),5)) AS VARCHAR),'0') "+
					"ELSE COALESCE(CAST(SUM(BAR)-(MOD(SUM(BAR),5)) AS VARCHAR),'0') END "+
					"WHEN {umasskf_frm_sskf_pz_id}={forint_curid} THEN COALESCE(CAST(ROUND(SUM(BAR),0) AS VARCHAR),'0') "+
					"ELSE COALESCE(CAST(ROUND(SUM(BAR),2) AS VARCHAR),'0') END "+
					"AS umasskf_frm_sskf_s_br " +
					"FROM {session_schema}.UMA_SLKT " +
					"WHERE ID_SZ = {szallitoid}";
			Hashtable tetelsum_ht=(Hashtable)sqle.executeQuery_row(dbl_sqltxt.decoder(qry, actHt));
			if(tetelsum_ht == null)
				throw new Exception("msg_dbopfailed");
			actHt.putAll(tetelsum_ht);
			actHt.put("UMA_CONST_KSZ_STATE_CLOSED",String.valueOf(new uma_kimenoszallito().chkGetConstClosed()));
			actHt.put("umaslkf_frm_slkf_md",systemdate);
			sc.log("ht="+actHt);
			// update deliv acc. to the calculatet sum of items
			String qry1 ="UPDATE {session_schema}.UMA_SLKF SET S_NE = {umasskf_frm_sskf_s_ne}," +
					"S_AF = {umasskf_frm_sskf_s_af},S_BR = {umasskf_frm_sskf_s_br}," +
					"VALN_CUR = {umasskf_frm_sskf_s_ne},"+
					"VALT_CUR = {umasskf_frm_sskf_s_af},"+
					"VALB_CUR = {umasskf_frm_sskf_s_br} "+
					" WHERE ID = {szallitoid} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND "+
	  				"MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";
			int iret=sqle.executeUpdate(dbl_sqltxt.decoder(qry1, actHt));			
			if(iret < 0)
				throw new Exception("msg_dbopfailed");			
			
			actHt.put("newmoddate", systemdate);
			// -- details + text Hashtable puffer part for generator
			actHt.put("details", new Vector());
			szallito_ht.put("umaslkf_frm_slkf_md",actHt.get("umaslkf_frm_slkf_md"));
			szallito_ht.put("umaslkf_frm_slkf_id",szallitoid);
			szallito_ht.put("umaslkf_frm_slkf_st","0");
			actHt.put("head",szallito_ht);
			// load back generated deliv and close automatically
			QueryResponse qr = this.load_uma_kimenoszallito(con,actHt);
			if(!qr.isSuccess()) throw new Exception(qr.getJavaMsg());
			actHt.putAll(qr.getHt());
			qr = this.close_uma_kimenoszallito_fej(con,actHt);
			if(!qr.isSuccess()) throw new Exception(qr.getJavaMsg());
			String new_nr = (String)qr.getHt().get("new_id");
			szallitonr += new_nr;
			actHt.put("szallitonr",szallitonr);
				
			actHt.put("storemoveidlist", storemoveidlist);
			// szállító fuvarhoz rendelése kulcs alapján
			String fuv_sql = "UPDATE {session_schema}.FUV_CON SET C2={szallitoid}, T2='{szallitonr}' , C3=NULL WHERE C1 IN ({storemoveidlist}) AND N1=0";
			iret = sqle.executeUpdate(dbl_sqltxt.decoder(fuv_sql, actHt));			
			if(iret < 0)
				throw new Exception("msg_dbopfailed");				
			
			con.commit();
			qr.addElement("szallitoid",szallitoid);
		}catch (Exception e) {
			sc.log("generate_deliv_fromstoremove error:",e);
			try{con.rollback();} catch (SQLException e1) {}
	       throw new Exception(e.getMessage()==null?"msg_dbopfailed":e.getMessage());
		}
		return szallitoid;
		
	}
}
