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
import java.sql.PreparedStatement;
import utilities.prov_Servlet;
import datastore.uma_kimenoszallito_tetel;
import javax.swing.table.DefaultTableModel;
import java.io.File;
import reports.Bizonylat_delivery;
import tools.PdfTools;
import datastore.lang_data;
import datastore.ord_order_item;
import datastore.stk_matter_basedata;
import datastore.stk_partner_fulldata;
import datastore.textutil;
import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.Enumeration;
import java.util.Iterator;
import datastore.ofi_outconnectdocs;

/**
 * Service methods for UMA_SLKF note heads, their UMA_SLKT lines and the OFI_OC links to orders,
 * storemoves and bills. Writes on open notes are guarded by ST below CLOSED and by MD equal to the
 * value the client loaded. Errors come back as success false with status "4" and the exception
 * message.
 */
public class uma_slk_services {

	static prov_Logger sc;
	String module_name = "UMA_SLKF";
	
	uma_utils ut=new uma_utils();
	uma_revalid rvd=new uma_revalid(); 

	
	
	/**
	 * When false, new and mod head calls neither switch autocommit off nor commit or roll back.
	 * New-item and drop-item calls skip autocommit and commit but still roll back on error. This
	 * leaves the transaction to the caller.
	 */
	boolean gCommit=true;
	

	// --setter getter
	public void setgCommit(boolean writecommit) {
		gCommit=writecommit;	
	}
		
	public boolean getgCommit() {
		return gCommit;
	}
	
	
	/**
	 * Hashtable rejects null values. session_userid, session_sessionid, lang, session_schema and
	 * systemdate must all be present in sessionParameters. newmoddate falls back to systemdate.
	 */
	private void storeSessionParam(Hashtable sessionParameters, Hashtable storedHT) {
		
		storedHT.put("session_userid", sessionParameters.get("session_userid"));
		storedHT.put("session_sessionid", sessionParameters.get("session_sessionid"));
		storedHT.put("lang", sessionParameters.get("lang"));
		storedHT.put("session_schema", sessionParameters.get("session_schema"));
		storedHT.put("systemdate", sessionParameters.get("systemdate"));
		storedHT.put("newmoddate", sessionParameters.containsKey("newmoddate") ? sessionParameters.get("newmoddate") : sessionParameters.get("systemdate"));
	}
	
	/**
	 * Lists the bills linked to this note through OFI_OC.ID_BH.
	 */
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
	
	
	
	
	/**
	 * Builds one outgoing note from closed storemove heads and their order. It inserts the
	 * UMA_SLKF head, one UMA_SLKT line per linked storemove item, and the OFI_OC links. It then
	 * recomputes the totals, loads and closes the note, which commits, and finally links the
	 * transport rows. Returns the new head id. actHt is used as the working table and is heavily
	 * modified.
	 */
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
			// The number code must exist for the current system year, be valid (IV=1) and belong
			// to the UMA_SLKF registry entry. Otherwise generation stops with msg_nr_code_missing
			// before anything is written.
			String cs_id_query = "select CAST(C.ID AS VARCHAR) from uma_szg C JOIN ALL_REG REG ON REG.ID=C.ID_REG WHERE C.SC='{codename}' AND C.EV={year} AND C.IV=1 and reg.idc='UMA_SLKF'";
			String deliv_code = (String)sqle.executeQuery_value(dbl_sqltxt.decoder(cs_id_query,pht));
			if(deliv_code==null)
				throw new Exception("msg_nr_code_missing");
			
			
			// Only the first storemove head supplies the store, partner and status data. The items
			// of every head in head_idlist are collected further down.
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
			// Only a storemove head whose isready is exactly "1" can be turned into a note.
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
			// The first order id must be non-null and its ORD_OHC row must exist. Otherwise
			// orderhead stays null, and the first orderhead.get below throws. A
			// NullPointerException has no message, so the catch reports it as msg_dbopfailed.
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
				// The order of these merges matters. The order query and the condition query both
				// return a "cb" column, so the second putAll replaces the payment-currency name
				// with the name read through ID_COTCUR. The currency test below then pairs that
				// name with pz_id from the same row. The storemove row only adds
				// vp_carry_address_id and vp_carry_address_lkp.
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
			
			// The order's own currency is used only when both cb and pz_id are present and not
			// "0". When ID_COTCUR is null the condition query returns pz_id "0" and cb '', which
			// sends this to the partner condition's pay currency and then to the default currency.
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
			// A generated note must be in the default currency. A different name or id stops the
			// generation before anything is written, because autocommit is still on and no insert
			// has run yet.
			if(ordercur.compareTo(defcur)!=0 || ordercurid.compareTo(defcurid)!=0)
				throw new Exception("uma_billgenerr_orderdeviza");

			// generate new deliverynote from the above data
			actHt.put("umaslkf_frm_slkf_nm", p.getparamvalue_forgendeliv(actHt,"UMA_PAR_DEF_NM","26"));
																				
			actHt.put("umaslkf_frm_slkf_kp_sid", orderhead.get("kp_sid").toString());
			
			actHt.put("umaslkf_frm_slkf_kp_tid", orderhead.get("kp_tid").toString());
			
			actHt.put("umaslkf_frm_slkf_kp_a_id", orderhead.get("kp_a_id").toString());
			// ha null van, akkor a cégszékhely id-t teszi bele
			if((String)actHt.get("umaslkf_frm_slkf_kp_a_id")==null || ((String)actHt.get("umaslkf_frm_slkf_kp_a_id")).compareTo("")==0){
				// When the order has no address id, the first address returned for partner SID "1"
				// by get_companyaddress is used. If that lookup fails or returns no list, the
				// value is "0".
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
			// The SQL returns the text 'NULL' when ID_PHS is null, so "NULL", an empty string and
			// a missing value all become "0" here.
			actHt.put("umaslkf_frm_slkf_kp_t_id", (orderhead.get("kp_t_id")!=null && orderhead.get("kp_t_id").toString().trim().compareTo("")!=0 && orderhead.get("kp_t_id").toString().trim().compareTo("NULL")!=0)?orderhead.get("kp_t_id").toString():"0"); // kp_t_id
			actHt.put("umaslkf_frm_slkf_k_ui", actHt.get("session_userid"));			
			actHt.put("umaslkf_frm_slkf_vp_sid",orderhead.get("vp_sid").toString()); // vp_sid
			actHt.put("umaslkf_frm_slkf_vp_tid", orderhead.get("vp_tid").toString()); // vp_tid
			actHt.put("umaslkf_frm_slkf_vp_a_id", storemove == null ? "0" : storemove.get("vp_carry_address_id")); // vp_a_id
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
				// Example: payment_limit "30" shifts kdatum by 30. "0", a negative value or
				// non-numeric text falls back to 20. The result goes into umaslkf_frm_slkf_d_f.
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
			// c3 comes from the STK_P_AD row merged in from the storemove query. A missing row, or
			// the text "NULL", gives "0".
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
			// szallito_ht is a snapshot of actHt taken before the insert. Keys added later
			// (szallitoid, per-item head_id, the sums) are not in it. It is passed as "head"
			// further down with the new id, MD and state patched in.
			szallito_ht.putAll(actHt);
			// From here to con.commit() the work runs in one transaction that the catch rolls
			// back. The lookups above run before autocommit is switched off.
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
			// The number is built in two steps. The prefix here is sysyear/code/, and the serial
			// from the close is appended later. Example: prefix "Y/CODE/" and new_id "17" give
			// "Y/CODE/17".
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
			// Only storemove items with IPCK=0 are taken, and only if their OFI_OC link has no
			// delivery head yet (ID_DH IS NULL) and a TY matching '1_1__'. Items already tied to a
			// note are skipped, so a second generation over the same storemoves finds no lines for
			// them.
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
				// get_extendedcols_concat can return nothing. The "''||" prefix keeps the HNT
				// expression a valid concatenation: the result is "''|| MI.CMT" instead of a bare
				// " MI.CMT" after an operator.
				actHt.put("extended_concat", cols+" MI.CMT");
				actHt.put("connect_id", connectid);
				
				// Each item becomes one UMA_SLKT row priced from its order item O. Worked example:
				// O.PR=250, OFI.NET=4, O.TAXR=27 gives NERT=1000, AFA=270 and BAR=1270. MEB is
				// scaled from the storemove line: MI.NET=100, MI.BRU=110, OFI.NET=40 gives MEB=44,
				// so MI.NET must be non-zero. An IPCK=1 line of the same head linked through ID_IN
				// supplies KSZN_ID and KSZDB.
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
				// Only links that have no delivery item yet get the new head and item ids. A link
				// already carrying an ID_DI is left as it is.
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
			// This sum query reads umasskf_frm_sskf_pz_id and umasskf_frm_sskf_vp_f_id. Those
			// copies were put into actHt next to the umaslkf_ keys for this statement only.
			// Rounding works as in getSumData: forint with cash pay mode goes to a multiple of 5,
			// forint otherwise to whole units, and any other currency to 2 decimals.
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
			// The guard MD = umaslkf_frm_slkf_md matches the row inserted above.
			// umaslkf_frm_slkf_md is systemdate, and the insert wrote MD from newmoddate, which
			// was also set to systemdate. This UPDATE does not touch MD, so the later load and
			// close see the same value.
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
			// putAll replaces "head" and "details" in actHt with what the load returned. The close
			// below therefore works on the freshly read row and lines, with their current MD
			// values, not on szallito_ht and the empty details vector set above.
			actHt.putAll(qr.getHt());
			qr = this.close_uma_kimenoszallito_fej(con,actHt);
			if(!qr.isSuccess()) throw new Exception(qr.getJavaMsg());
			// new_id is the ID_SZ that close_uma_kimenoszallito_fej drew from the year/code
			// sequence.
			String new_nr = (String)qr.getHt().get("new_id");
			szallitonr += new_nr;
			actHt.put("szallitonr",szallitonr);
				
			actHt.put("storemoveidlist", storemoveidlist);
			// szállító fuvarhoz rendelése kulcs alapján
			String fuv_sql = "UPDATE {session_schema}.FUV_CON SET C2={szallitoid}, T2='{szallitonr}' , C3=NULL WHERE C1 IN ({storemoveidlist}) AND N1=0";
			// Transport rows whose C1 is one of these storemove ids and whose N1 is 0 get the note
			// id in C2 and its full number in T2. C3 is cleared.
			iret = sqle.executeUpdate(dbl_sqltxt.decoder(fuv_sql, actHt));			
			if(iret < 0)
				throw new Exception("msg_dbopfailed");				
			
			con.commit();
			qr.addElement("szallitoid",szallitoid);
		}catch (Exception e) {
			// Any failure rolls back and rethrows only the message text. Exceptions without a
			// message surface as msg_dbopfailed.
			sc.log("generate_deliv_fromstoremove error:",e);
			try{con.rollback();} catch (SQLException e1) {}
	       throw new Exception(e.getMessage()==null?"msg_dbopfailed":e.getMessage());
		}
		return szallitoid;
		
	}

	/**
	 * Lists notes past state 1 that still have lines with unbilled OFI_OC links. ID is "id;MD",
	 * the format set_kimenoszallito_state and similar callers split.
	 */
	public QueryResponse slk_bill_missing(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			return (bl_sto_services.sto_table(c, ht, 
					"SELECT DISTINCT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'YYYY.MM.DD HH24:MI:SS.US') AS ID,CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END||'/'||CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END ||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"
					+ "CASE WHEN A.ST=1 THEN 'cancel2' ELSE CASE WHEN  D.C1=2 THEN 'prodreturn' WHEN D.C1=3 THEN 'packreturn' ELSE 'empty' END END AS ICONNAME,"
					+ "B.N AS uma_partner_name, to_char(A.D_T,'YYYY.MM.DD') AS umaslkf_frm_slkf_d_t ,"
					+ "M.N AS stkmatter_frm_name,D.MEN AS umaslkt_frm_slkt_men,ME.{lang} AS stkmatter_mfrm_me,"
					+ "D.NAR AS umaslkt_frm_slkt_nar,PZ.{lang} AS umaslkf_frm_slkf_pz_id,A.HV AS umaslkf_frm_slkf_hv,"
					+ "to_char(A.D_L,'YYYY.MM.DD') AS uma_date_create,A.NPCMT AS non{session_schema}note_doc,ST.name AS umaslkf_frm_slkf_st "
					+ "FROM "
					+ "(SELECT * FROM {session_schema}.UMA_SLKF WHERE  ST>1) A "
					+ "JOIN (SELECT ID,C1 AS C1,ID_SZ AS ID_DH,AT_TID,AT_SID,MEN,NAR FROM {session_schema}.UMA_SLKT) D ON A.ID=D.ID_DH  "
					+ "JOIN (SELECT {lang} as name,id as st_id,IDC AS st_idc FROM {session_schema}.ALL_REG WHERE ID_DIC=31) ST ON CAST(A.ST AS VARCHAR)=ST.ST_IDC "
					+ "JOIN {session_schema}.STK_P B ON B.ID = A.VP_TID "
					+ "JOIN {session_schema}.UMA_SZG C  ON C.ID=A.CS_ID "
					+ "JOIN (SELECT DISTINCT M_SID,ID_DH,ID_DI FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL AND TY_I IN (0,2) AND TY LIKE '_1___' AND IV=1) "
					+ "OFI ON OFI.ID_DH=A.ID AND D.ID=OFI.ID_DI "
					+ "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OFI.M_SID "
					+ "JOIN {session_schema}.ALL_REG PZ ON PZ.ID=A.PZ_ID "
					+ "LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "
					+ "ORDER BY 2","umasskf_frm_belsosorszam",null));
		} catch (Exception e) {
			sc.log(" error ",e);
			qr.setJavaMsg(e.getMessage()==null? e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");			
		}
		return qr;
	}
	
	/**
	 * Marks storemove heads as needing no delivery. The third character of TY on their unlinked
	 * OFI_OC rows is set to '0', and the note is appended to NPCMT. Each id is handled and
	 * committed on its own.
	 */
	public QueryResponse set_delivery_noneed(Connection c,Hashtable ht) {
	QueryResponse qr = new QueryResponse();
	String par[] = {"ids","nonpublicnote"};
	Vector v_err = new Vector();
	Hashtable err_ht = new Hashtable();
	try {
		dbl_sqlexecute SQLE = new  dbl_sqlexecute(c);
		SQLE.setSessionid((String)ht.get("session_sessionid"));
		if (par != null) {
			for (int i = 0 ; i < par.length ; i++) {
				if (ht.get(par[i]) == null) {
					throw new Exception("empty_parameter" + par[i] );
				}
			}   	
		}
		String ids[] = (String[])ht.get("ids");
		for(int i=0;i<ids.length;i++)
		{
			c.setAutoCommit(false);
			// Each entry is "id;md;docnumber". Fewer than three parts throws, and entries handled
			// before it stay committed.
			String row[]=ids[i].split(";");
			String id=row[0];
			String md=row[1];
			String sn=row[2];
			long idMh = Long.parseLong(id.trim());
			ht.put("id_mh", String.valueOf(idMh));
			// Example: TY "11111" becomes "11011". Only OFI_OC rows without a delivery item
			// change.
			int  iret =SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET TY=SUBSTRING(TY,1,2)||'0'||SUBSTRING(TY,4,2) WHERE ID_MH={id_mh} AND ID_DI IS NULL",ht));
			if (iret < 0) { 
				String sErrMsg = "msg_dbop_failed";
				String[] err=new String[2];
				err[0]=sn;
				err[1]=sErrMsg;
				v_err.add(err);
				err_ht.put(sErrMsg,sn); 


				try {
					c.rollback();
				} catch (SQLException e1) {
					sc.log("error",e1);
				}      				
			}  
			else 
			{
				PreparedStatement ps = null;
				try {
					ps = c.prepareStatement(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET NPCMT=CASE WHEN NPCMT IS NULL THEN '' ELSE NPCMT||' ' END||? WHERE ID=?",ht));
					ps.setString(1, (String)ht.get("nonpublicnote"));
					ps.setLong(2, idMh);
					iret = ps.executeUpdate();
				} catch (SQLException e2) {
					sc.log("error",e2);
					iret = -1;
				} finally {
					if (ps != null) {
						try {
							ps.close();
						} catch (SQLException e3) {
							sc.log("error",e3);
						}
					}
				}
				if (iret < 0) { 
					String sErrMsg = "msg_dbop_failed";
					String[] err=new String[2];
					err[0]=sn;
					err[1]=sErrMsg;
					v_err.add(err);
					err_ht.put(sErrMsg,sn); 


					try {
						c.rollback();
					} catch (SQLException e1) {
						sc.log("error",e1);
					}      				
				}  
			}
			// After a rollback this commit finds nothing pending. Failed entries are returned in
			// errvector and errht.
			c.commit(); 
		}
		qr.addElement("errvector",v_err);
		qr.addElement("errht",err_ht);
		
	} catch (Exception e) {
		sc.log(" error ",e);
		try {
			c.rollback();
		} catch (SQLException e1) {
			sc.log("error",e1);
		}  
		qr.setJavaMsg(e.getMessage()==null? e.toString():e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");			
	}
	return qr;
}
	/**
	 * First step of a correction. It marks a CLOSED note as CORRECT and creates a new open note
	 * that references it in HV and carries negated copies of the lines listed in v_ids. Everything
	 * runs in one transaction. A missing id, MD or empty v_ids fails with empty_parameter.
	 */
	public QueryResponse correct_uma_kimenoszallito_fej(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		long ret;
		String pSequence = null;
		try {
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
			Hashtable in_ht = inSzamla.getHt();
			Vector v_ids=(Vector)ht.get("v_ids");
			storeSessionParam(ht,in_ht);

			if ((inSzamla.get_umaslkf_frm_slkf_id() == null ||
					inSzamla.get_umaslkf_frm_slkf_md() == null)||(v_ids==null||v_ids.size()==0))	{	
				throw new Exception("empty_parameter");
			}	

			if (inSzamla.chkGetState() != inSzamla.chkGetConstClosed() )

			{
				throw new Exception("msg_cannot_continue");
			}
			in_ht.put("oldheadid",inSzamla.get_umaslkf_frm_slkf_id());

			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			// The old note moves to the CORRECT state only if it is still CLOSED with the MD the
			// client loaded. Zero rows means someone else changed it, reported as
			// msg_data_changed.
			ret = SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_CORRECT}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umaslkf_frm_slkf_id} AND ST = {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ",in_ht));
			if (ret <=0) {
				throw new Exception("msg_data_changed");
			}
			inSzamla.set_umaslkf_frm_slkf_d_k(DateTimeUtility.getSysTime((String)ht.get("lang")));
			String actdate=new String(inSzamla.get_umaslkf_frm_slkf_d_k());
			in_ht.put("actdate",actdate); 
			ht.put("umaszg_frm_szg_id",inSzamla.get_umaslkf_frm_slkf_cs_id());
			qr = get_szigoru(SQLE, qr,ht,inSzamla.get_umaslkf_frm_slkf_ev());
			if(!qr.isSuccess()) 
				return qr;

			String stroriglabel=bl_dict_services.getlangname(c,ht,"umaslkf_frm_correctref");
			inSzamla.set_umaslkf_frm_slkf_md((String)in_ht.get("newmoddate")); 
			inSzamla.set_umaslkf_frm_slkf_hv(inSzamla.get_umaslkf_frm_slkf_ev()+"/"+qr.getHt().get("szgsc")+ "/"+ inSzamla.get_umaslkf_frm_slkf_id_sz() + " "+stroriglabel+" "+
					inSzamla.get_umaslkf_frm_slkf_d_t());

			// the correcting document carries the negated totals
			inSzamla.set_umaslkf_frm_slkf_s_ne (new BigDecimal(inSzamla.get_umaslkf_frm_slkf_s_ne().trim()).negate().toPlainString());
			// Example: an S_NE of "1000.00" is written as "-1000.00". toPlainString keeps large
			// values out of exponent notation. The three totals are overwritten again from the
			// copied lines once those are inserted.
			inSzamla.set_umaslkf_frm_slkf_s_af (new BigDecimal(inSzamla.get_umaslkf_frm_slkf_s_af().trim()).negate().toPlainString());
			inSzamla.set_umaslkf_frm_slkf_s_br (new BigDecimal(inSzamla.get_umaslkf_frm_slkf_s_br().trim()).negate().toPlainString());

			ht.put("idc","PAR_BILL_CORRECTTYPE_ID");
			String hszt_id=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
			inSzamla.set_umaslkf_frm_slkf_nm(hszt_id);
			inSzamla.set_umaslkf_frm_slkf_pr_p("0");
			inSzamla.set_umaslkf_frm_slkf_pr_d("");
			inSzamla.set_umaslkf_frm_slkf_pr_id_u("0");

			// C1 is written unquoted into the INSERT, so an empty value must become the SQL
			// keyword NULL.
			if(inSzamla.get_c1().compareTo("")==0)
				inSzamla.set_c1("NULL");
			ret = SQLE.executeInsert(dbl_sqltxt.decoder(
					"INSERT INTO {session_schema}.UMA_SLKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,"
					+ "K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,"
					+ "D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,"
					+ "NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "
					+ "VALUES (GEN_ID({session_schema}.S_UMA_SLKF),null,{umaslkf_frm_slkf_nm},"
					+ "{umaslkf_frm_slkf_kp_sid},{umaslkf_frm_slkf_kp_tid},{umaslkf_frm_slkf_kp_a_id},{umaslkf_frm_slkf_kp_sz_id},{umaslkf_frm_slkf_kp_t_id},"
					+ "{umaslkf_frm_slkf_k_ui},{umaslkf_frm_slkf_vp_sid},{umaslkf_frm_slkf_vp_tid},{umaslkf_frm_slkf_vp_a_id},{umaslkf_frm_slkf_vp_sz_id},{umaslkf_frm_slkf_vp_t_id},{umaslkf_frm_slkf_vp_f_id},"
					+ "'{umaslkf_frm_slkf_v_ui}','{umaslkf_frm_slkf_hv}',to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}'),"
					+ "to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}'),"
					+ "to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}'),"
					+ "to_timestamp('{newmoddate}','{timeformat}'),{UMA_CONST_KSZ_STATE_START},{umaslkf_frm_slkf_sig},{session_userid},'{umaslkf_frm_slkf_hnt}',"
					+ "{umaslkf_frm_slkf_s_ne},{umaslkf_frm_slkf_s_af}, {umaslkf_frm_slkf_s_br},{umaslkf_frm_slkf_ev},{umaslkf_frm_slkf_cs_id}, {umaslkf_frm_slkf_pz_id},"
					+ "to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}'), {umaslkf_frm_slkf_pr_id_u},{umaslkf_frm_slkf_pr_p},{umaslkf_frm_slkf_kieo},"
					+ "to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}'),'{nonpublic_note}',{type_loc}," +	"{netto_value_cur},{tax_value_cur},{brutto_value_cur},"
					+ "'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',"
					+ "{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})"
					,in_ht));
			if (ret == -1) {
				if (prov_Servlet.sqldebug) {
					sc.log("---- head insert " + ret);
				}
				throw new Exception("msg_dbopfailed" );
			}
			// The line copy and the sum query below write and read {umaslkf_frm_slkf_id} and
			// {newheadid}. They rely on this setter having replaced the id in in_ht with the new
			// head's id. oldheadid, saved earlier, keeps the corrected note's id for selecting its
			// lines.
			inSzamla.set_umaslkf_frm_slkf_id ((String.valueOf(ret)));
			in_ht.put("newheadid", String.valueOf(ret));
			String idlist="";
			for(int i=0;i<v_ids.size();i++)
			{	
				// Example: v_ids [12, " 15"] gives "12,15". A non-numeric entry throws
				// NumberFormatException and the whole correction is rolled back.
				idlist+=(i==0?"":",")+Long.parseLong(String.valueOf(v_ids.get(i)).trim());
			}      	
			// The INSERT that follows has no column list, so its select list is matched to
			// UMA_SLKT columns in table order. Its 26 expressions must line up with the leading
			// columns of that table. It copies only lines of oldheadid whose ids are in idlist,
			// negating MEN, MEB, KSZDB, GGYDB, NERT, AFA and BAR ("4" becomes "-4").
			in_ht.put("idlist", idlist);
			// copy the selected lines to the new head with negated quantities and amounts
			ret = SQLE.executeUpdate( dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKT "
					+ "SELECT NEXTVAL('{session_schema}.S_UMA_SLKT'),{umaslkf_frm_slkf_id}, "
					+ "AT_SID,AT_TID,C_EGY,-MEN,-MEB,MNS,KSZN_ID,-KSZDB,GGYN_ID,-GGYDB,LAR,BON,BSZ,BERT,NAR,-NERT,-AFA,-BAR,HNT, "
					+ "to_timestamp('{newmoddate}','{timeformat}'),{session_userid},AK,KSZN_SID,GGYN_SID "
					+ "FROM {session_schema}.UMA_SLKT "
					+ "WHERE ID_SZ = {oldheadid} AND ID IN ({idlist})",in_ht));
			
			if (ret < 0) {
				if (prov_Servlet.sqldebug) {
					sc.log("---- detail insert " + ret);
				}
				throw new Exception("msg_dbopfailed" );
			}
	//------------líne adatok beolvasása----------------------
			ResultSet rs= SQLE.executeQuery( dbl_sqltxt.decoder("SELECT CAST(SUM(NERT) AS VARCHAR) AS nert,CAST(SUM(AFA) AS VARCHAR) AS afa,CAST(SUM(BAR) AS VARCHAR) AS bar FROM {session_schema}.UMA_SLKT "
					+ "WHERE ID_SZ = {newheadid}",in_ht));
			if (rs==null) {
				throw new Exception("msg_dbopfailed" );
			}
			String nert="0",afa="0",bar="0";
			if(rs.next())
			{
				nert=rs.getString("nert");
				afa=rs.getString("afa");
				bar=rs.getString("bar");
			}
			else
			{
				throw new Exception("msg_dbopfailed" );			
			}
			in_ht.put("newnert",nert);
			in_ht.put("newafa",afa);
			in_ht.put("newbar",bar);
			rs.close();				
			// The new head's totals are set from the sums of its own copied lines, not from the
			// negated header values above.
			ret = SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET S_NE = {newnert}, S_AF = {newafa}, S_BR = {newbar} WHERE ID = {newheadid} ",in_ht));
			if (ret <= 0) {
				if (prov_Servlet.sqldebug) {
					sc.log("---- state repair " + ret);
				}
				throw new Exception("msg_dbopfailed" );
			}
			in_ht.put("number",inSzamla.getDocnumber());

			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET NR_D = '{number}',ST_D = '{umaslkf_frm_slkf_st}' WHERE ID_DH={umaslkf_frm_slkf_id}",in_ht));
			if (ret<0) 
				throw new Exception("msg_dbopfailed" );
				
			// Detaches the OFI_OC links of the selected old lines, so those links no longer point
			// to any delivery head or item.
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET ID_DH=NULL,ID_DI=NULL,NR_D='',ST_D=''  WHERE ID_DI IN ({idlist})",in_ht));
			if (ret<0) 
				throw new Exception("msg_dbopfailed");
			
			c.commit();
			qr.addElement("new_umaslkf_frm_slkf_id",String.valueOf(inSzamla.get_umaslkf_frm_slkf_id()));

		} catch(Exception e) {
			sc.log("correct_uma_kimenoszamla_fej",e);
			qr.setJavaMsg(e.getMessage()==null? e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");	
			try {
				c.rollback();
			} catch(Exception e1) {
			};
		}
		return qr;
	}
	
	/**
	 * Second step of a correction. It gives the note an ID_SZ from the per-year, per-code sequence
	 * and sets the REPAIR state. Unlike the first step, this UPDATE has no ST or MD guard.
	 */
	public QueryResponse correct_uma_kimenoszallito_fej_save(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		long ret;
		String pSequence = null;
		try {
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
			Hashtable in_ht = inSzamla.getHt();
			storeSessionParam(ht,in_ht); 
			if ((inSzamla.get_umaslkf_frm_slkf_id() == null ||
					inSzamla.get_umaslkf_frm_slkf_md() == null))	{	
				throw new Exception("empty_parameter");
			}	
			c.setAutoCommit(false); 
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			ht.put("umaszg_frm_szg_id",inSzamla.get_umaslkf_frm_slkf_cs_id());
			qr = get_szigoru(SQLE, qr,ht,inSzamla.get_umaslkf_frm_slkf_ev());
			if(!qr.isSuccess()) 
				return qr;

			// Example: module_name "UMA_SLKF", year "E" and code "SZ" give sequence
			// "S_UMA_SLKF_E_SZ". Each year and number code has its own sequence.
			pSequence = "S_"+module_name+"_"+inSzamla.get_umaslkf_frm_slkf_ev()+"_"+qr.getHt().get("szgsc");

			ret = SQLE.generateId(pSequence);
			if (ret == -1) {
				if (prov_Servlet.sqldebug) {
					sc.log("---- no_gen_id " + ret);
				}
				throw new Exception("no_gen_id");
			}
			inSzamla.set_umaslkf_frm_slkf_id_sz(String.valueOf(ret));
			ret = SQLE.executeUpdate( dbl_sqltxt.decoder(
					"UPDATE {session_schema}.UMA_SLKF SET ID_SZ = {umaslkf_frm_slkf_id_sz}, ST = {UMA_CONST_KSZ_STATE_REPAIR}, "
					+ "MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} "
					+ "WHERE ID = {umaslkf_frm_slkf_id} ",in_ht) );

			if (ret <= 0) {
				if (prov_Servlet.sqldebug) {
					sc.log("---- state repair " + ret);
				}
				throw new Exception("msg_dbopfailed" );
			}

			in_ht.put("number",inSzamla.getDocnumber());

			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET NR_D = '{number}',ST_D = '{umaslkf_frm_slkf_st}' WHERE ID_DH={umaslkf_frm_slkf_id}",in_ht));
			if (ret<0) 
				throw new Exception("msg_dbopfailed" );

			c.commit();
			qr.addElement("new_umaslkf_frm_slkf_id",String.valueOf(inSzamla.get_umaslkf_frm_slkf_id()));

		} catch(Exception e) {
			sc.log("correct_uma_kimenoszallito_fej",e);
			qr.setJavaMsg(e.getMessage()==null? e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");	
			try {
				c.rollback();
			} catch(Exception e1) {
			};
		}
		return qr;
	}
    
    /** Save new and modified other data rows in one transaction.
     * @param c Connection for the transaction
     * @param ht Hashtable with 'v_newdata', 'v_moddata', 'umaslk_headid' and 'session_sessionid'
     * @return QueryResponse
     */
    public QueryResponse uma_save_otherdata(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"v_newdata", "v_moddata", "umaslk_headid"};
        Vector v = new Vector();
        try {
            c.setAutoCommit(false);
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }

            // The head id is normalised to a plain long. Non-numeric text fails the call.
            ht.put("umaslk_headid", String.valueOf(Long.parseLong(String.valueOf(ht.get("umaslk_headid")).trim())));
            
            Vector v_newdata = (Vector) ht.get("v_newdata");
            Vector v_moddata = (Vector) ht.get("v_moddata");
            
            if (v_newdata != null && v_newdata.size() > 0) {
                for (int i = 0; i < v_newdata.size(); i++) {
                    
                    // Each element of v_newdata is [UMA_OD id, value]. Elements of v_moddata add
                    // the UMA_SLKF_ODI row id at index 2.
                    ht.put("id_otherdata", ((Vector) v_newdata.get(i)).get(0)); //id UMA_OD           
                    ht.put("value", ((Vector) v_newdata.get(i)).get(1));

                    long iret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKF_ODI (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_BH,ID_OD,VAL) "
                        + "VALUES (GEN_ID({session_schema}.S_UMA_SLKF_ODI),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,"
                        + "1,{umaslk_headid},{id_otherdata},'{value}')", ht));

                    if (iret == -1) {
                        throw new Exception("msg_dbopfailed");
                    }

                }
            }
            
            if (v_moddata != null && v_moddata.size() > 0) {
                for (int i = 0; i < v_moddata.size(); i++) {
                    
                    ht.put("id_otherdata", ((Vector) v_moddata.get(i)).get(0)); //id UMA_OD           
                    ht.put("value", ((Vector) v_moddata.get(i)).get(1));
                    ht.put("id", ((Vector) v_moddata.get(i)).get(2)); //ID melyet modositunk
                    
                    int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF_ODI SET MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid},ID_BH = {umaslk_headid},ID_OD = {id_otherdata},VAL = '{value}' "
                            + "WHERE IV = 1 AND ID = {id}", ht));
                    
                    // An update that matches no valid row fails the whole save, and the inserts
                    // above are rolled back with it.
                    if (ret <= 0) {
                        throw new Exception("msg_dbopfailed");
                    }
                    
                }
            }
            
            qr.addElement("v_data", v);
            c.commit();
        } catch (Exception e) {
            sc.log(" error ", e);
            
            try {
                c.rollback();
            } catch (SQLException e1) {
                sc.log("error", e1);
            }
            
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /** Get other data table elements for specified type.
     * @param c Connection
     * @param ht Hashtable with 'type','umaslk_headid' parameters
     * @return QueryResponse
     */
    public QueryResponse uma_get_otherdata(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"type", "umaslk_headid"};
        Vector v = new Vector();
        try {
            String iddoc = "1"; // alapértelmezett dokumentum

            // Paraméterek lekérdezése
            Hashtable paramht = new Hashtable();
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_UMASSKF_DEFPRINTDOC");
            // The "1" default is always replaced by the parameter value. A missing parameter
            // yields null, which Hashtable.put rejects.
            iddoc = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            ht.put("iddoc",iddoc);
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            
            Hashtable qht = new Hashtable(ht);
            qht.put("umaslk_headid", String.valueOf(Long.parseLong(String.valueOf(ht.get("umaslk_headid")).trim())));
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "(SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END AS name, A.VAL AS val,B.NR AS nr , B.B_ID,A.ID AS A_ID "
                        + "FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_OD BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='{type}') B "
                        + "LEFT JOIN (SELECT * FROM {session_schema}.UMA_SLKF_ODI WHERE ID_BH={umaslk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1) "
                        + "UNION "
                        + "(SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END AS name, A.VAL AS val,B.NR AS nr,B.B_ID,A.ID AS A_ID "
                        + "FROM (SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_DFN BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='{type}') B "
                        + "LEFT JOIN (SELECT * FROM {session_schema}.UMA_SLKF_ODI WHERE ID_BH={umaslk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1)"
                        + "ORDER BY 3", qht));

            while (rs != null && rs.next()) {
                String name = rs.getString("name");
                String val = rs.getString("val");
                String id = rs.getString("b_id");
                String a_id = rs.getString("a_id");

                // -1 marks a definition without a saved value row.
                id = id == null ? "-1" : id;
                a_id = a_id == null ? "-1" : a_id;
                val = val == null ? "" : val;

                Vector v_data = new Vector();
                v_data.addElement(name); //megnevezés   0
                v_data.addElement(val); //érték   1
                v_data.addElement(id + ";" + a_id); //B_ID;A_ID   2

                v.addElement(v_data);
            }
            if (rs != null) {
                rs.close();
            }

            qr.addElement("v_data", v);
        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    /** Set ty_loc of specified head row if it was not modified since 'lastmoddate'.
     * @param c Connection
     * @param ht Hashtable with 'type_loc','umaslk_headid','lastmoddate' parameters
     * @return QueryResponse
     */
    public QueryResponse uma_save_kimenoszallito_typeloc(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"umaslk_headid", "type_loc", "lastmoddate"};
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }
            // A matching row sets "ret" to "1". A changed MD leaves the response successful but
            // without "ret".
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET TY_LOC={type_loc} WHERE ID={umaslk_headid} AND MD=to_timestamp('{lastmoddate}','{timeformat}')", ht));
            if (ret > 0) {
                qr.addElement("ret", "1");
            }
            
        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
    
 
    /** Search kimenoszallito head records with optional detail filters.
     * @param c Connection
     * @param ht Hashtable with 'input' and optional 'searchdetail'
     * @return QueryResponse
     */
    public QueryResponse search_uma_kimenoszallito(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String sqlWhere = null;
        String sqlWherePlus = null;
        try {

            uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("input"));

            Hashtable in_ht = inSzamla.getHt();
            Hashtable in_fejConvTable = inSzamla.getconvTable();
            storeSessionParam(ht, in_ht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            sqlWhere = ut.createWhereStmt(inSzamla.getwhereTable(), inSzamla.getconvTable(), inSzamla.getHt(), 1);

            if (sqlWhere == null) {
                throw new Exception("empty_parameter");
            }
            
            //tétel táblára keresés
            if (ht.containsKey("searchdetail")) {
                
                uma_kimenoszallito_tetel inSzamlaTetel = new uma_kimenoszallito_tetel((Hashtable) ht.get("searchdetail"));
                Hashtable in_ht_detail = inSzamlaTetel.getHt();
                storeSessionParam(ht, in_ht_detail); //kimentjuk a paramétereket az in_ht_detail-be                
                in_ht_detail.put("tablename", "UMA_SLKT"); //beállítjuk a detail tábla nevét (necsak alapértelmezett UMA_SLKT)          
                
                sqlWherePlus = ut.createWhereStmt(inSzamlaTetel.getwhereTable(), inSzamlaTetel.getconvTable(), in_ht_detail, 1);
                if (sqlWherePlus != null) {
                    // The line filter becomes an IN subquery over the line table. It is decoded
                    // with the line table's values and appended after the head SQL has been
                    // decoded.
                    sqlWherePlus = " A.ID IN (SELECT ID_SZ FROM {session_schema}.{tablename} T WHERE 1=1 " + sqlWherePlus + ")";

                    sqlWherePlus = dbl_sqltxt.decoder(sqlWherePlus, in_ht_detail);
                }
            }

            // The state name comes from the ALL_DIC dictionary 'umaslkf_st' matched on the state
            // as text.
            Vector hTables = SQLE.executeQuery_rows(dbl_sqltxt.decoder("SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.NM AS NM, A.VP_SID AS VP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K,A.S_BR AS S_BR "
                    + ",A.EV AS EV,A.CS_ID AS CS_ID,A.ST AS ST,  B.N AS VP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP, E2.{lang} AS ST_LKP "
                    + "FROM {session_schema}.UMA_SLKF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D, {session_schema}.ALL_DIC E1, {session_schema}.ALL_REG E2 "
                    + "WHERE B.IV = 1 AND B.SID = A.VP_SID AND C.ID = A.CS_ID AND D.ID = A.NM AND E1.ID = E2.ID_DIC AND E1.IDC = 'umaslkf_st' AND E2.IDC = CAST(A.ST AS VARCHAR)" + sqlWhere, in_ht)
                    + (sqlWherePlus == null ? "" : " AND " + sqlWherePlus), in_fejConvTable);
            qr.addElement("output", hTables);

        } catch (Exception e) {
            sc.log(" error ", e);

            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
	
	/**
	 * Builds a new, unsaved head with defaults from parameters, the buyer's condition and the
	 * default currency, plus the partner lookup texts and address lists. Nothing is written.
	 */
	public QueryResponse get_default_uma_kimenoszallito(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		try
		{
			String doclang = (String) ht.get("lang");
			uma_kimenoszallito sz = new uma_kimenoszallito((Hashtable) ht.get("head"));

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			
			uma_params p = new uma_params(sc, SQLE, qr);
			ht.put("module_name", module_name);
			qr = p.loadServletParams(ht);
			if (!qr.isSuccess()) return qr;

			qr = get_szigoru(SQLE, qr, ht, p.getParameter("UMA_PAR_CURRENT_YEAR", "0"));
			if (!qr.isSuccess()) return qr;
						
			sz.set_umaslkf_frm_slkf_kp_sid(p.getParameter("UMA_PAR_DEF_SLKF_KP_SID", "0"));
			sz.set_umaslkf_frm_slkf_kp_tid("0");
			sz.set_umaslkf_frm_slkf_ev(p.getParameter("UMA_PAR_CURRENT_YEAR", "0"));
			sz.set_umaslkf_frm_slkf_k_ui((String) ht.get("session_userid"));
			sz.set_umaslkf_frm_slkf_sig((String) ht.get("session_userid"));
			sz.set_umaslkf_frm_slkf_id_u("0");														
			sz.set_umaslkf_frm_slkf_pr_id_u("0");
			sz.set_umaslkf_frm_slkf_kp_a_id(p.getParameter("UMA_PAR_DEF_SLKF_KP_A_ID", "0"));
			sz.set_umaslkf_frm_slkf_kp_sz_id(p.getParameter("UMA_PAR_DEF_SLKF_KP_SZ_ID", "0"));
			sz.set_umaslkf_frm_slkf_kp_t_id(p.getParameter("UMA_PAR_DEF_SLKF_KP_T_ID", "0"));
			sz.set_umaslkf_frm_slkf_vp_a_id("0");
			sz.set_umaslkf_frm_slkf_vp_sz_id("0");
			sz.set_umaslkf_frm_slkf_vp_t_id("0");
			sz.set_umaslkf_frm_slkf_d_l(DateTimeUtility.getSysDate((String) ht.get("lang")));
			sz.set_umaslkf_frm_slkf_d_k(DateTimeUtility.getSysDate((String) ht.get("lang")));

			ord_condition condition = null;
			bl_ord_services ordsrv = new bl_ord_services();
			Hashtable ordht = new Hashtable();
			storeSessionParam(ht,ordht);
			ordht.put("id", sz.get_umaslkf_frm_slkf_vp_sid());
			ordht.put("condtype", "0");
			ordht.put("direction", "0");
			stk_partner_data pdata = new stk_partner_data();
			pdata.db_sid=(String)ordht.get("id");
			ordht.put("partnerdata",pdata);
			QueryResponse cond_qr =  ordsrv.getdata_ord_conditiondef(c, ordht);
			if (cond_qr != null && cond_qr.getStatus().compareTo("0") == 0 && cond_qr.getHt() != null && cond_qr.getHt().get("conddata") != null)
				condition = (ord_condition) cond_qr.getHt().get("conddata");
			
			if (condition == null)
				condition = new ord_condition();
			
			sz.set_umaslkf_frm_slkf_d_t(DateTimeUtility.getSysDate(0, 0, 0, (String) ht.get("lang")));
			int paylimit;
			try {
				paylimit = new Integer(condition.db_paylimit).intValue();
			} catch (NumberFormatException e) {
				paylimit = -1;
			} 
			// Example: a condition pay limit of "15" sets the due date to today plus 15. A missing
			// or non-numeric limit uses UMA_PAR_DEF_SLKF_FIZ_DATE.
			sz.set_umaslkf_frm_slkf_d_f(DateTimeUtility.getSysDate(0, 0, paylimit == -1 ? p.getParameterInt("UMA_PAR_DEF_SLKF_FIZ_DATE", "0") : paylimit, (String) ht.get("lang")));
			sz.set_umaslkf_frm_slkf_d_p("");
			sz.set_umaslkf_frm_slkf_st(String.valueOf(sz.chkGetConstStart()));
			sz.set_umaslkf_frm_slkf_s_ne("0");
			sz.set_umaslkf_frm_slkf_s_af("0");
			sz.set_umaslkf_frm_slkf_s_br("0");
			sz.set_umaslkf_frm_slkf_pr_p("0");
			sz.set_umaslkf_frm_slkf_kieo("0"); 
			
			// get default currency
			bl_sto_services stosrv = new bl_sto_services();
			QueryResponse qr_defcur = stosrv.getdefaultcurrency(c, ht);
			Hashtable defcur_ht = (Hashtable) qr_defcur.getHt().get("dataht");
			String defcur = (String) defcur_ht.get("par_default_currency");
			String defcurid = (String) defcur_ht.get("par_default_currencyid");
			// add default currency to document
			sz.set_cur_bill(defcur);
			sz.set_cur_local(defcur);
			sz.set_cur_loc_unit("1");
			sz.set_umaslkf_frm_slkf_pz_id(defcurid); 
			sz.set_umaslkf_frm_slkf_pz_id_lkp(defcur);
			
			sz.set_langidc(doclang);
		    sz.set_umaslkf_frm_slkf_nm(p.getParameter("UMA_PAR_DEF_NM", "0"));
		    sz.set_umaslkf_frm_slkf_vp_f_id(condition.db_paymode != null && condition.db_paymode.id_reg != null ? condition.db_paymode.id_reg
					: "0");
			
			sz.set_umaslkf_frm_slkf_v_ui("");
			if (!notNull(sz.getHt(), "umaslkf_frm_slkf_hv", false)) sz.set_umaslkf_frm_slkf_hv("");
	    	sz.set_umaslkf_frm_slkf_hnt(""); 
			sz.set_umaslkf_frm_slkf_pr_d("");
			sz.set_umaslkf_frm_slkf_kied("");
			
			sz.set_type_loc("0");
			
			sz.set_nonpublic_note("");
			sz.set_netto_value_cur("0");
			sz.set_tax_value_cur("0");
			sz.set_brutto_value_cur("0");
			// Later setters win. cur_bill, cur_local, cur_loc_unit and langidc set earlier are
			// reset here to "" or "0".
			sz.set_cur_bill("");
			sz.set_cur_local("");
			sz.set_cur_loc_rate("0");
			sz.set_cur_loc_unit("0");
			sz.set_cur_loc_date("0");
			sz.set_id_user_dcl("0");
			sz.set_langidc("");
			sz.set_c1(condition.db_sid_agent == null ? "NULL" : condition.db_sid_agent);
			sz.set_agent_name_c1(condition.sid_agent_name == null ? "" : condition.sid_agent_name);
			sz.set_c2("0");
			sz.set_c3("0");
			sz.set_c4("0");
			sz.set_c5("0");
			sz.set_t1("");
			sz.set_t2("");
			sz.set_t3("");
			sz.set_t4("");
			sz.set_t5("");
			sz.set_n1("0");
			sz.set_n2("0");
			sz.set_n3("0");
			sz.set_n4("0");
			sz.set_n5("0");
			
			Hashtable in_ht = (Hashtable) sz.getHt();
			Hashtable in_fejConvTable = sz.getconvTable();
			storeSessionParam(ht, in_ht);
			
			// lookup of user, partner, address and register values for the head
			String sql = dbl_sqltxt.decoder("SELECT L1.ID AS K_UI,L1.FN AS K_UI_LKP,L2.FN AS ID_U_LKP,L3.FN AS PR_ID_U_LKP,L4.ID AS SIG,L4.FN AS SIG_LKP,KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.O AS KP_A_ID_O_LKP,KTA1.M AS KP_A_ID_M_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_k_ui}) AS L1 ON D.DM=L1.DM LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) AS L2 ON D.DM=L2.DM LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) AS L3 ON D.DM=L3.DM LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_sig}) AS L4 ON D.DM=L4.DM LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_kp_sid}) AS KP1 ON D.DM=KP1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_vp_sid}) AS VP1 ON D.DM=VP1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ", in_ht);
			Hashtable szLkp = SQLE.executeQuery_row(sql, in_fejConvTable);
			sz.putAll(szLkp);
			// Empty ids become "0" so the numeric placeholders in later SQL stay valid.
			zeroId(sz);

			Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);
			
			bl_stkp_services stkpsrv = new bl_stkp_services();
			Hashtable pht = new Hashtable();
			storeSessionParam(ht,pht);
			// The address lists use the partner SIDs from the incoming head, not the defaults set
			// above.
			pht.put("sid",((Hashtable) ht.get("head")).get("umaslkf_frm_slkf_kp_sid"));
			pht.put("addrtype", "ISCARRY");
			QueryResponse kp_qr = stkpsrv.stkp_get_address_table(c, pht);
			if (kp_qr!= null && "0".equals(kp_qr.getStatus()) && kp_qr.getHt() != null && kp_qr.getHt().get("dtm") != null) {
				DefaultTableModel dtm_kp = (DefaultTableModel) kp_qr.getHt().get("dtm");
				dtm_kp = dtm_kp == null ? new DefaultTableModel() : dtm_kp;
				szList.put("KP_A_ID_CIM_LKP_LST", dtm_kp);
			} else {
				new DefaultTableModel();
			}
			
			pht.put("sid",((Hashtable) ht.get("head")).get("umaslkf_frm_slkf_vp_sid"));
			QueryResponse vp_qr = stkpsrv.stkp_get_address_table(c, pht);
			if (vp_qr!= null && "0".equals(vp_qr.getStatus()) && vp_qr.getHt() != null && vp_qr.getHt().get("dtm") != null) {
				DefaultTableModel dtm_vp = (DefaultTableModel) vp_qr.getHt().get("dtm");
				dtm_vp = dtm_vp == null ? new DefaultTableModel() : dtm_vp;
				szList.put("VP_A_ID_CIM_LKP_LST", dtm_vp);
			} else {
				new DefaultTableModel();
			}
			
			sz.set_umaslkf_frm_slkf_kp_sid_nm_lkp(rvd.getLawFirmName(sz.get_umaslkf_frm_slkf_kp_sid_nm_lkp()));
			
			qr.addElement("head", sz.getHt());
			if (qr.getStatus().compareTo("0") == 0)
				qr.addElement("headlist", szList);
		}
		catch(Exception e)
		{
			prov_Logger.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Turns empty id fields into "0" because they are written unquoted into SQL.
	 */
	public void zeroId(uma_kimenoszallito sz)
	{
		if (sz.get_umaslkf_frm_slkf_k_ui().equals("")) sz.set_umaslkf_frm_slkf_k_ui("0");
		if (sz.get_umaslkf_frm_slkf_id_u().equals("")) sz.set_umaslkf_frm_slkf_id_u("0");		
		if (sz.get_umaslkf_frm_slkf_pr_id_u().equals("")) sz.set_umaslkf_frm_slkf_pr_id_u("0");
		
		//Kp
		if (sz.get_umaslkf_frm_slkf_sig().equals("")) sz.set_umaslkf_frm_slkf_sig("0");
		if (sz.get_umaslkf_frm_slkf_kp_a_id().equals("")) sz.set_umaslkf_frm_slkf_kp_a_id("0");
		if (sz.get_umaslkf_frm_slkf_kp_sz_id().equals("")) sz.set_umaslkf_frm_slkf_kp_sz_id("0");
		if (sz.get_umaslkf_frm_slkf_kp_t_id().equals("")) sz.set_umaslkf_frm_slkf_kp_t_id("0");
		
		//Vp
		if (sz.get_umaslkf_frm_slkf_vp_sid().equals("")) sz.set_umaslkf_frm_slkf_vp_sid("0");
		if (sz.get_umaslkf_frm_slkf_vp_a_id().equals("")) sz.set_umaslkf_frm_slkf_vp_a_id("0");
		if (sz.get_umaslkf_frm_slkf_vp_sz_id().equals("")) sz.set_umaslkf_frm_slkf_vp_sz_id("0");
		if (sz.get_umaslkf_frm_slkf_vp_t_id().equals("")) sz.set_umaslkf_frm_slkf_vp_t_id("0");
	}
	
	/**
	 * Loads one line of a note by wrapping head_id into a head table and passing detail_id through
	 * to the full load.
	 */
	public QueryResponse load_uma_one_detail(Connection c, Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		try
		{
			if (ht.get("head_id") == null || ht.get("detail_id") == null) 
				throw new Exception("empty_parameter");

			Hashtable input = new Hashtable();
			Hashtable head = new Hashtable();
			head.put("umaslkf_frm_slkf_id", ht.get("head_id"));
			input.putAll(ht);
			input.put("head", head);
			
			return load_uma_kimenoszallito(c, input);
		}
		catch(Exception e)
		{
			prov_Logger.log("load_uma_one_detail error: ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
		}
	}

    /**
     * Loads a note head with lookup texts, its lines (or only detail_id), the partner and address
     * lists, the non-public note, the currency name and the ADR sum. Nothing is written.
     */
    public QueryResponse load_uma_kimenoszallito(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String lkpSql = null;
        try {

            uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            Hashtable in_fejConvTable = inSzamla.getconvTable();
            Hashtable in_tetelConvTable = (new uma_kimenoszallito_tetel()).getconvTable();
            storeSessionParam(ht, in_ht);
            if (inSzamla.get_umaslkf_frm_slkf_id() == null) throw new Exception("empty_parameter");
            //		 check previous or next DokId if param exists
            if (uma_utils.chkDataInHT(ht, "getnextid", null)) {

                // With getnextid the requested id is replaced by the neighbouring id from
                // getNextPreviousId before anything is read.
                Hashtable ght = new Hashtable();
                storeSessionParam(ht, ght);
                ght.put("oldid", inSzamla.get_umaslkf_frm_slkf_id());
                ght.put("getnextid", ht.get("getnextid"));
                ght.put("tablename", module_name);
                uma_common ucom = new uma_common();
                qr = ucom.getNextPreviousId(c, ght);
                if (!qr.isSuccess()) return qr;
                inSzamla.set_umaslkf_frm_slkf_id((String) qr.getHt().get("newid"));


            }

            dbl_sqlexecute SQLE = null;
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // fejadatok vissza
            lkpSql = "SELECT A.ID,ID_SZ,NM,CASE WHEN REG.{lang} IS NULL THEN '' ELSE REG.{lang} END AS NM_LKP," +
                    "KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV," +
                    "to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P," +
                    "to_char(A.MD,'{timeformat}') AS MD,ST,SIG,A.ID_U,HNT,S_NE,S_AF,S_BR,A.EV,CS_ID,PZ_ID,to_char(PR_D,'{timeformat}') AS PR_D," +
                    "PR_ID_U,PR_P,KIEO,to_char(KIED,'{dateformat}') AS KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL," +
                    "IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                    "CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS umaslkf_frm_fullid " +
                    "FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE ID = {umaslkf_frm_slkf_id}) A " +
                    "JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID " +
                    " LEFT JOIN {session_schema}.ALL_REG REG ON A.NM=REG.ID" ;

            Hashtable head = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,in_ht),in_fejConvTable);

            uma_kimenoszallito sz = null;
            // A missing head row, or a row without an id, fails with uma_nodata.
            if(head==null || head.get("umaslkf_frm_slkf_id")==null) throw new Exception("uma_nodata");
            try {
                sz = new uma_kimenoszallito(head);
            } catch (Exception e) {
                throw new Exception("uma_no_nextdocument");
            }

            String titleSql = "";
            if (notNull(ht, "detail_id", true)) {
                // only a numeric row id is put into the SQL text
                titleSql = " AND T.ID = " + Long.parseLong(String.valueOf(ht.get("detail_id")).trim()) + " ";
            }

            // Open notes join STK_M on SID with IV=1, which is the currently valid matter row, and
            // look up packaging by SID. Closed notes join on the stored AT_TID, KSZN_ID and
            // GGYN_ID ids without an IV filter.
            if (sz.chkGetState() < sz.chkGetConstClosed()) {

                // TAX_LKP drops the last character of the registry text. For example "27%" is
                // shown as "27".
                lkpSql = "SELECT M.N AS CNAME, M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, " +
                        "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, " +
                        "T.ID AS ID, ID_SZ,AT_SID,C_EGY,MEN,MEB,MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR," +
                        "NERT,AFA,BAR,HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, " +
                        "M2.N AS KSZN_ID_LKP, COALESCE(M2.ID,0) AS KSZN_ID, " +
                        "M3.N AS GGYN_ID_LKP, COALESCE(M3.ID,0) AS GGYN_ID ," +
                        "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL," +
                        "to_char(DCL,'{dateformat}') AS DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L," +
                        "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2," +
                        "ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4," +
                        "MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                        "to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2," +
                        "to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4," +
                        "to_char(D5,'{dateformat}') AS D5 " +
                        " FROM {session_schema}.UMA_SLKT T " +
                        "LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_SID = M2.SID AND M2.IV=1 " +
                        "LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_SID = M3.SID AND M3.IV=1, " +
                        "{session_schema}.STK_M M  " +
                        "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  " +
                        "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
                        "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
                        "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID  " +
                        "WHERE T.AT_SID = M.SID AND T.ID_SZ = {umaslkf_frm_slkf_id} AND M.IV=1 " + titleSql +
                        "ORDER BY T.ID";

            }
            else {
                lkpSql = "SELECT M.N AS CNAME, M.CD AS CD, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, " +
                        "SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, " +
                        "T.ID AS ID, " +
                        "ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT," +
                        "to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, " +
                        "M2.N AS KSZN_ID_LKP, KSZN_ID, " +
                        "M3.N AS GGYN_ID_LKP, GGYN_ID ," +
                        "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL," +
                        "to_char(DCL,'{dateformat}') AS DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L," +
                        "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2," +
                        "ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4," +
                        "MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
                        "to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2," +
                        "to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4," +
                        "to_char(D5,'{dateformat}') AS D5 " + " FROM {session_schema}.UMA_SLKT T " +
                        "LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_ID = M2.ID " +
                        "LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_ID = M3.ID , " +
                        "{session_schema}.STK_M M "
                        + "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  " +
                        "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
                        "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
                        "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID  " +
                        "WHERE T.AT_TID = M.ID AND T.ID_SZ = {umaslkf_frm_slkf_id} " +
                        titleSql +
                        "ORDER BY T.ID";
            }
            Vector details = SQLE.executeQuery_rows(dbl_sqltxt.decoder(lkpSql,in_ht),in_tetelConvTable);
            // For open notes the partner type ids are refreshed from the valid STK_P row of each
            // stored SID before the lookup below is decoded with head.
            if (sz.chkGetState() < sz.chkGetConstClosed()) {
                // ÁRUt küld / Parnter 2 kell - partner keresés SQL
                Hashtable stk_ht = new Hashtable();
                storeSessionParam(ht, stk_ht);
                stk_ht.put("sid", head.get("umaslkf_frm_slkf_vp_sid"));
                ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID," +
                        "CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
                if (rs != null && rs.next() && rs.getString("id") != null) {
                    head.put("umaslkf_frm_slkf_vp_tid", rs.getString("id"));
                }
                if (rs != null) {
                    rs.close();
                }

                // SZÁMLA KÜLDŐ / PAYER 2 KELL - PARTNER KERESÉS SQL
                storeSessionParam(ht, stk_ht);
                stk_ht.put("sid", head.get("umaslkf_frm_slkf_kp_sid"));
                rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID," +
                        "CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
                if (rs != null && rs.next() && rs.getString("id") != null) {
                    head.put("umaslkf_frm_slkf_kp_tid", rs.getString("id"));
                }
                if (rs != null) {
                    rs.close();
                }

            }
            lkpSql = "SELECT "+
                    "L1.FN AS K_UI_LKP,"+
                    "L2.FN AS ID_U_LKP,"+
                    "L3.FN AS PR_ID_U_LKP,"+
                    "L4.FN AS SIG_LKP,"+

                    "KP1.N AS KP_SID_NM_LKP,"+
                    "KT1.VAL AS KP_SID_ASZ_LKP,"+
                    "KT2.VAL AS KP_SID_CJSZ_LKP,"+
                    "KT3.VAL AS KP_SID_KASZ_LKP,"+

                    "KTA1.Z AS KP_A_ID_Z_LKP,"+
                    "KTA1.V AS KP_A_ID_V_LKP,"+
                    "KTA1.U AS KP_A_ID_U_LKP,"+
                    "KTA1.O AS KP_A_ID_O_LKP,"+
                    "KTA1.M AS KP_A_ID_M_LKP,"+
                    "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"+

                    "KTT1.VAL AS KP_SZ_ID_VAL_LKP,"+
                    "KTT2.VAL AS KP_T_ID_VAL_LKP,"+

                    "VP1.N AS VP_SID_NM_LKP,"+
                    "VT1.VAL AS VP_SID_ASZ_LKP,"+
                    "VT2.VAL AS VP_SID_CJSZ_LKP,"+
                    "VT3.VAL AS VP_SID_KASZ_LKP,"+

                    "VTA1.Z AS VP_A_ID_Z_LKP,"+
                    "VTA1.V AS VP_A_ID_V_LKP,"+
                    "VTA1.U AS VP_A_ID_U_LKP,"+
                    "VTA1.M AS VP_A_ID_M_LKP,"+
                    "VTA1.O AS VP_A_ID_O_LKP,"+
                    "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +

                    "VTT1.VAL AS VP_SZ_ID_VAL_LKP,"+
                    "VTT2.VAL AS VP_T_ID_VAL_LKP"+
                    " FROM"+
                    " (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) D"+

                    " LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_k_ui}) L1 ON D.DM=L1.DM "+

                    " LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) L2 ON D.DM=L2.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) L3 ON D.DM=L3.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_sig}) L4 ON D.DM=L4.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_kp_tid}) KP1 ON D.DM=KP1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') KT1 ON D.DM=KT1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') KT2 ON D.DM=KT2.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') KT3 ON D.DM=KT3.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_kp_a_id}) KTA1 ON D.DM=KTA1.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_sz_id}) KTT1 ON D.DM=KTT1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_t_id}) KTT2 ON D.DM=KTT2.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_vp_tid}) VP1 ON D.DM=VP1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') VT1 ON D.DM=VT1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') VT2 ON D.DM=VT2.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"+
                    " WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') VT3 ON D.DM=VT3.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_vp_a_id}) VTA1 ON D.DM=VTA1.DM"+

                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_sz_id}) VTT1 ON D.DM=VTT1.DM"+
                    " LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_t_id}) VTT2 ON D.DM=VTT2.DM";

            Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head),in_fejConvTable);
            if(!lkpHead.isEmpty()) head.putAll(lkpHead);

            Hashtable szList = null;
            // Numbered notes get one-entry lookup lists built from their stored values. Unnumbered
            // ones get the full partner lists.
            if (sz.get_umaslkf_frm_slkf_id_sz()!=null && sz.get_umaslkf_frm_slkf_id_sz().compareTo("")!=0 && sz.get_umaslkf_frm_slkf_id_sz().compareTo("0")!=0) {
                szList = load_close_lkp_lst(head);
            } else {
                szList = load_uma_partner_lkp_lst(c,head,qr);
            }
            zeroId(sz);


            qr = get_szigoru(SQLE,qr, ht,sz.get_umaslkf_frm_slkf_ev());
            if(!qr.isSuccess()) return qr;

            //Címek listájának összeállítása
            bl_stkp_services stkpsrv = new bl_stkp_services();
            Hashtable pht = new Hashtable();
            storeSessionParam(ht, pht);
            pht.put("sid", head.get("umaslkf_frm_slkf_kp_sid"));
            pht.put("addrtype", "ISCARRY");
            sc.log("---------------- id_sz="+sz.getHt().get("umaslkf_frm_slkf_id_sz")+" kp_a_id="+(String) sz.getHt().get("umaslkf_frm_slkf_vp_a_id"));
            QueryResponse kp_qr;
            if(((String) sz.getHt().get("umaslkf_frm_slkf_id_sz")).compareTo("")!=0 && ((String) sz.getHt().get("umaslkf_frm_slkf_id_sz")).compareToIgnoreCase("NULL")!=0) {
                kp_qr = stkpsrv.stkp_get_address_table_and_id(c, pht, (String)sz.getHt().get("umaslkf_frm_slkf_kp_a_id"));
            }else {
                kp_qr = stkpsrv.stkp_get_address_table(c, pht);
            }
            DefaultTableModel dtm_kp;
            if(kp_qr!=null && kp_qr.getStatus()=="0" && kp_qr.getHt()!=null && kp_qr.getHt().get("dtm")!=null) {
                dtm_kp = (DefaultTableModel)kp_qr.getHt().get("dtm");
                dtm_kp = (dtm_kp==null ? new DefaultTableModel() : dtm_kp);
                szList.put("KP_A_ID_CIM_LKP_LST", dtm_kp);
            } else {
                dtm_kp = new DefaultTableModel();
            }

            pht.put("sid", head.get("umaslkf_frm_slkf_vp_sid"));
            QueryResponse vp_qr;
            if(((String) sz.getHt().get("umaslkf_frm_slkf_id_sz")).compareTo("")!=0  && ((String) sz.getHt().get("umaslkf_frm_slkf_id_sz")).compareToIgnoreCase("NULL")!=0) {
                vp_qr = stkpsrv.stkp_get_address_table_and_id(c, pht, (String)sz.getHt().get("umaslkf_frm_slkf_vp_a_id"));
            }else {
                vp_qr = stkpsrv.stkp_get_address_table(c, pht);
            }
            DefaultTableModel dtm_vp;
            if(vp_qr!=null && vp_qr.getStatus()=="0" && vp_qr.getHt()!=null && vp_qr.getHt().get("dtm")!=null) {
                dtm_vp = (DefaultTableModel)vp_qr.getHt().get("dtm");
                dtm_vp = (dtm_vp==null ? new DefaultTableModel() : dtm_vp);
                szList.put("VP_A_ID_CIM_LKP_LST", dtm_vp);
            } else {
                dtm_vp = new DefaultTableModel();
            }
            head.put("umaslkf_frm_slkf_kp_sid_nm_lkp", rvd.getLawFirmName((String)head.get("umaslkf_frm_slkf_kp_sid_nm_lkp")));
            // nem publikus mez?
            bl_ofiout_services ofisrv = new bl_ofiout_services();
            Vector v = ofisrv.getNonPublicNote(c, ht, "2", (String) head.get("umaslkf_frm_slkf_id"));
            if(v!=null) {
                qr.addElement("v_npnote", v);
            }

            //umaslkf_frm_slkf_pz_id leíró nevét hozzáfűzzük a head táblához
            String umaslkf_frm_slkf_pz_id_lkp = bl_dict_services.getdictdataclass(c,ht,(String) ht.get("lang"),(String) head.get("umaslkf_frm_slkf_pz_id")).name;
            head.put("umaslkf_frm_slkf_pz_id_lkp", umaslkf_frm_slkf_pz_id_lkp!=null ? umaslkf_frm_slkf_pz_id_lkp : "");
            Hashtable paramht = new Hashtable();
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_STK_MATTERPROP_SZALLKAT");
            String idprop_dangerszallkat = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            Hashtable parht = new Hashtable();
            parht.put("lang",ht.get("lang"));
            parht.put("search_list","'msg_yes_title','msg_no_title','msg_adr','msg_adr_sum','msg_adr_szorzo'");
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c,parht).get("langht");
            ht.putAll(langht);
            ht.put("danger_propid",idprop_dangerszallkat);
            ht.put("umaslkf_frm_slkf_id",(String) in_ht.get("umaslkf_frm_slkf_id") );
            ht.put("msg_adr_sum",langht.get("msg_adr_sum")==null ? "ADR szumma" : langht.get("msg_adr_sum") );
            // ADR points: the first character of the matter's category text maps '1' to 50, '2' to
            // 3, '3' to 1 and anything else to 0. Each is multiplied by MEN and summed. Example:
            // 10 units in a '2' category and 4 units in a '1' category give 230.
            String adrsum = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(CASE WHEN "+
                            "SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN "+
                            "SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN "+
                            "SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*(T.MEN)),0) AS VARCHAR) AS dangerpackadr_ve "+
                            " FROM {session_schema}.UMA_SLKT T "+
                            "JOIN {session_schema}.STK_M M ON T.AT_SID = M.SID AND M.IV=1 "+
                            "JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 "+
                            "JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL "+
                            "LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME"+
                            "\nWHERE T.AT_SID = M.SID AND M.IV=1 AND T.ID_SZ = {umaslkf_frm_slkf_id} \n"
                    ,ht) );
            head.put("adrsum",adrsum==null ? "0" : adrsum );


            qr.addElement("head",head);
            qr.addElement("details",details);
            if (qr.getStatus().compareTo("0")==0) qr.addElement("headlist",szList);
        } catch(Exception e) {
            sc.log("load_uma_kimenoszallito error:",e);
            qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage() );
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Builds single-entry lists (id to text) from the values stored on a numbered note. Hashtable
     * rejects null keys and values, so each id and its lookup text must be present in head.
     */
    private Hashtable load_close_lkp_lst(Hashtable head)
    {
    Hashtable ht = new Hashtable();
    Hashtable val_ht = new Hashtable();

     val_ht.put(head.get("umaslkf_frm_slkf_kp_a_id"),head.get("umaslkf_frm_slkf_kp_a_id_cim_lkp"));
     ht.put("KP_A_ID_CIM_LKP_LST",val_ht);

     val_ht=new Hashtable();
     val_ht.put(head.get("umaslkf_frm_slkf_kp_t_id"),head.get("umaslkf_frm_slkf_kp_t_id_val_lkp"));
     ht.put("KP_T_ID_VAL_LKP_LST",val_ht);

     val_ht=new Hashtable();
     val_ht.put(head.get("umaslkf_frm_slkf_kp_sz_id"),head.get("umaslkf_frm_slkf_kp_sz_id_val_lkp"));
     ht.put("KP_SZ_ID_VAL_LKP_LST",val_ht);

     val_ht=new Hashtable();
     val_ht.put(head.get("umaslkf_frm_slkf_vp_a_id"),head.get("umaslkf_frm_slkf_vp_a_id_cim_lkp"));
     ht.put("VP_A_ID_CIM_LKP_LST",val_ht);

     val_ht=new Hashtable();
     val_ht.put(head.get("umaslkf_frm_slkf_vp_t_id"),head.get("umaslkf_frm_slkf_vp_t_id_val_lkp"));
     ht.put("VP_T_ID_VAL_LKP_LST",val_ht);

     val_ht=new Hashtable();
     val_ht.put(head.get("umaslkf_frm_slkf_vp_sz_id"),head.get("umaslkf_frm_slkf_vp_sz_id_val_lkp"));
     ht.put("VP_SZ_ID_VAL_LKP_LST",val_ht);

      return ht;

    }

    /**
     * Renders the note to PDF: content file, page numbers, then all copies. Returns only the final
     * file name. The two intermediate files are deleted. With PAR_FUVAR_ISTRANSPORTPLAN "1" the
     * transport rows of this note get C3=1.
     */
    public QueryResponse load_slkf_pdf(Connection c, Hashtable ht) {
      QueryResponse qr = new QueryResponse();
      int marginleft=10;
      int marginright=10;
      int margintop=100;
      int marginbottom=100;

      Hashtable langht=new Hashtable();

      try {
                String id = (String) ht.get("id");

                if (ht.get("head")==null){
                if (ht.get("id") == null) {
                    throw new Exception("empty_parameter id");
                }

                uma_kimenoszallito szMain = new uma_kimenoszallito();
                szMain.set_umaslkf_frm_slkf_id(id);

                ht.put("head", szMain.getHt());
            }
            // PDF fuggo parameterek
            if (ht.get("ispricesinprint") == null) {
                ht.put("ispricesinprint", "0");
            }
            if (ht.get("lob_id") == null) {
                ht.put("lob_id", "1");
            }

            qr=load_slkf_printdata(c,ht,langht);


            if (qr.isSuccess()==false) return qr;
            Hashtable retht=qr.getHt();
            // The margins come back as Integer objects, as stored by load_slkf_printdata.
            marginleft=new Integer((Integer)retht.get("marginleft")).intValue();
            marginright=new Integer((Integer)retht.get("marginright")).intValue();
            margintop=new Integer((Integer)retht.get("margintop")).intValue();
            marginbottom=new Integer((Integer)retht.get("marginbottom")).intValue();

            langht=(Hashtable)retht.get("langht");
            Hashtable dataht=(Hashtable)retht.get("dataht");
            dataht.put("ispricesinprint",ht.get("ispricesinprint"));


        sc.log("**2. partnerprop_csopadoszam_vp="+dataht.get("partnerprop_csopadoszam_vp"));
        sc.log("----------------delivery dataht="+dataht);
        Bizonylat_delivery deliv = new Bizonylat_delivery(langht,dataht,marginleft,marginright,margintop,marginbottom);
        String dir;
        if (ht.get("dirforpdf")!=null)dir=(String)ht.get("dirforpdf");
        else dir=all_services.getTmpDir();


        // System.nanoTime keeps parallel prints from sharing a file name in the same directory.
        String sFileName = "delivout_" + System.nanoTime() + ".pdf";
        File f = new File(dir + sFileName);
        if (!deliv.makeFile(f)) throw new Exception("msg_makepdf_error");
        String sFileName2 = "delivout_" + System.nanoTime() + ".pdf";
        String pagecount=(String)langht.get("umasskf_frm_sskf_pr_page_lbl");


        int ret=PdfTools.putLapszam(dir + sFileName,pagecount,marginleft,marginright,margintop,marginbottom,13,dir + sFileName2);
        if (ret!=0)throw new Exception("msg_makepdf_lapszam_error");
        f.delete();

        String sFileName3 = "delivoutallcopy_" + System.nanoTime() + ".pdf";

        Hashtable paramht=new Hashtable();
        paramht.put("lang",ht.get("lang"));
        paramht.put("idc","PAR_SLKF_PRINT_NR");
        String cstr=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
        // Example: PAR_SLKF_PRINT_NR "3" prints "original", "copy (1)" and "copy (2)". A missing
        // or non-numeric value prints only the original.
        int db=1;
        try{db=Integer.parseInt(cstr);
        }catch(NumberFormatException e){db=1;}

         Vector vdb=new Vector();
         vdb.add(langht.get("uma_print_original"));
         for(int i=1;i<db;i++)vdb.add(langht.get("uma_print_copy")+" ("+i+")");
         String[] copystr=new String[vdb.size()];
         for (int i=0;i<vdb.size();i++) copystr[i]=(String)vdb.get(i);
         PdfTools.makeallcopy(dir,sFileName2,copystr,marginleft,marginright,margintop,marginbottom,13,dir + sFileName3);
         // itt torolnia kell a sFileName2 file-t !!!!!!!
         f = new File(dir+sFileName2);
         f.delete();

        ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
        String isfuv=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
        // A failure in the transport update does not fail the print. It is logged and reported by
        // email.
        if (isfuv.compareTo("1")==0){
           String sqltxt="";
           try
            {
// szallitolevel atvetele a fuvertervbe
                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                c.setAutoCommit(false);
                ht.put("delivery_id",ht.get("id"));
                sqltxt=dbl_sqltxt.decoder(

"update {session_schema}.fuv_con set c3=1\n"+
"where c2={delivery_id} AND N1=0",ht);
                int iret = SQLE.executeUpdate(sqltxt);
                if(iret<0)throw new Exception("Nem sikerult atadni a FUV_CON-ba a szallitolevél nyomtatast");
                c.commit();
            }catch (Exception e)
            {
                sc.log(" error ", e);
                try {
                 c.rollback();
                } catch (SQLException e2) {
                }
             String emailSubject = "Hiba: Szallitolevel nyomtatas atadas fuvartervbe (FUV_CON)";
             String emailText=(e.getMessage()==null?e.toString():e.getMessage()+" \n"+sqltxt+"\nht="+ht);
             bl_law_mainservices.sendemail(c,ht,"PAR_FUVATADERROR_EMAIL",emailSubject,emailText);

            }
        }

        qr=new QueryResponse();
        qr.addElement("pdfname",sFileName3);

        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
       }

       return qr;
    }



     public  QueryResponse load_slkf_printdata(Connection c, Hashtable ht ,Hashtable langht) {
      QueryResponse qr=new QueryResponse();

      int marginleft=10;
      int marginright=10;
      int margintop=100;
      int marginbottom=100;



       try{
         Hashtable dict=null;
       // Dict adatok megadasa a leolvasashoz.
       uma_common ucom=new uma_common();
       qr=ucom.load_uma_dict_data(c,ht);
       dict=(Hashtable)qr.getHt().get("dict");

            // Tarolt fv futtatasa

           qr=load_uma_kimenoszallito_print(c,ht);
           if (qr.isSuccess()==true){
            Hashtable ansht=qr.getHt();

            dict.put("umaslkf_cs_id",ansht.get("szgdata"));
            Hashtable dataht=(Hashtable)ansht.get("printdata");
sc.log("**1. partnerprop_csopadoszam_vp="+dataht.get("partnerprop_csopadoszam_vp"));
            Hashtable paramht = new Hashtable();
            paramht.put("lang", ht.get("lang"));
            paramht.put("idc", "PAR_PDF_MARGINS");
            String margins =(String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
            // The parameter must hold four ';'-separated values, for example "10;10;100;100". A
            // non-numeric part falls back to its default, but fewer parts make the whole call
            // fail.
            String[] margins_a=margins.split(";");
            try{
                marginleft=new Integer(margins_a[0]).intValue();
            }catch (NumberFormatException e){marginleft=10;}
            try{
                marginright=new Integer(margins_a[1]).intValue();
            }catch (NumberFormatException e){marginright=10;}
            try{
                margintop=new Integer(margins_a[2]).intValue();
            }catch (NumberFormatException e){margintop=100;}
            try{
                marginbottom=new Integer(margins_a[3]).intValue();
            }catch (NumberFormatException e){marginbottom=100;}
     Hashtable parht=new Hashtable();
           // Labels are loaded only when the caller passed an empty table. Reassigning langht does
           // not fill the caller's table, so callers must take the labels from the "langht" entry
           // of the response.
           if(langht.size()==0){
               parht.put("lang",ht.get("lang"));
               parht.put("search_list","'umassbf_currate','uma_bill_convertrate','msg_planned','umasskf_frm_sskf_pr_page_lbl','umasskf_frm_sskf_kp_lbl','umasskf_frm_sskf_kp_sid_asz_lkp','umasskf_frm_sskf_kp_sid_cjsz_lkp','umasskf_frm_sskf_kp_sid_kasz_lkp','umasskf_frm_sskf_kp_sid_kasz_lkp','umasskf_frm_sskf_kp_sz_id_val_lkp','umasskf_frm_iban','umasskf_frm_sskf_cap_lkp','umasskf_frm_sskf_vp_lbl','umasskf_frm_sskf_vp_sid_asz_lkp','umasskf_frm_sskf_vp_sid_cjsz_lkp','umasskf_frm_sskf_vp_sid_kasz_lkp','umasskf_frm_sskf_vp_sz_id_val_lkp','umasskf_frm_iban','umasskf_frm_iban','umasskf_frm_sskf_cap_lkp','umasskf_frm_sskf_szs_lkp','umasskf_frm_sskf_vp_f_id','umasskf_frm_sskf_pz_id','umasskf_frm_sskf_d_k','umasskf_frm_sskf_d_t','umasskf_frm_sskf_d_f','umasskf_frm_otherdata','umasskt_frm_sskt_ssz_lkp','umasskt_frm_sskt_ssz_lkp','umasskt_frm_sskt_at_sid_vtsz_lkp','umasskt_frm_sskt_at_sid_nm_lkp','umasskt_frm_sskt_c_egy','stkmatter_frm_code','umasskt_frm_sskt_at_sid_megy_lkp','mb_frm_netto','umasskt_frm_sskt_nar','umasskt_frm_sskt_nert','umasskt_frm_sskt_bar','umasskt_frm_sskt_afa','umasskt_frm_sskt_ak','umasskf_dangerun','umasskf_dangername','umasskf_dangerpack','order_frm_prodret_danger','umasskt_frm_sskt_ak','umasskt_frm_sskt_nert','umasskt_frm_sskt_afa','msg_collapsetable_sumtitle_hdr','umasskf_frm_otherdata','umasskf_torvhiv','umasskf_frm_cmd_storno_btn','uma_print_original','uma_print_copy','umasskf_frm_sskf_hv','uma_sub_mvh_reg_nr','stkpartner_frm_addr0010','msg_sumletter','ord_orderhead_fid','ofigetconnect_frm_doctype0','orderitem_tax_value_cur','orderitem_netto_value_cur','orderitem_brutto_value_cur','msg_printed_hdr','msg_name_hdr','uma_medb','uma_helyes_szall_megnev','barcaszam','uma_print_atvevo','mb_frm_creatorname','stostoredoc_frm_sign','uma_print_kelt','uma_print_atvetelimegj','uma_print_pecsethelye','uma_print_atado','ordfrm_return','uma_print_ibcids','ord_orderhead_fid','ordc_frm_connectstr','unitweight','umaslkt_frm_slkt_kiszn_id_lkp','umaslkt_frm_slkt_kszdb','msg_note_hdr','umaslkf_frm_slkf_k_ui_lkp','umaslkf_frm_slkf_k_ui_lkp','umaslkf_frm_slkf_vp_t_id_val_lkp','uma_print_fuvarozo','ordc_frm_store','umaslkf_frm_slkf_id_sz','stk_matterprop_alagutkod','msg_adr_sum','msg_adr','msg_adr_szorzo','msg_szallitasi_kategoria','partnerprop_csopadoszam','return_packreturn'");
               langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
         }


           //umaslkf_cs_id_lkp
           dataht.put("umaslkf_frm_slkf_cs_id_lkp", getDictValue(dict, "umaslkf_cs_id", (String) dataht.get("umaslkf_frm_slkf_cs_id")));
           dataht.put("umaslkf_frm_slkf_nm_lkp", getDictValue(dict, "szallitonev", (String) dataht.get("umaslkf_frm_slkf_nm")));
           dataht.put("umaslkf_frm_slkf_vp_f_id_lkp", getDictValue(dict, "fizmod", (String) dataht.get("umaslkf_frm_slkf_vp_f_id")));
           String currency=getDictValue(dict, "penznemkod", (String) dataht.get("umaslkf_frm_slkf_pz_id"));
           dataht.put("umaslkf_frm_slkf_pz_id_lkp",currency);
           // The currency name itself is used as the dictionary key for its short form.
           String currency_sh=getDictValue(dict, currency, "1");
            dataht.put("umaslkf_frm_slkf_pz_id_lkp_sh",currency_sh);

           int sumVsize=((Vector)dataht.get("umaslkt_frm_slkt_nert_ve")).size();
           Vector vnert=new Vector();
           Vector vafa=new Vector();
           Vector vbar=new Vector();
           Vector vshc=new Vector();
           for(int i=0;i<sumVsize;i++){vnert.add(langht.get("umasskt_frm_sskt_nert")); vafa.add(langht.get("umasskt_frm_sskt_afa")); vbar.add(langht.get("umasskt_frm_sskt_bar"));vshc.add(currency_sh);}
           dataht.put("umaslkt_frm_slkt_nert_lbl_ve",vnert);
           dataht.put("umaslkt_frm_slkt_afa_lbl_ve",vafa);
           dataht.put("umaslkt_frm_slkt_bar_lbl_ve",vbar);
           dataht.put("umaslkf_frm_slkf_pz_id_lkp_sh_ve",vshc);


          if (dataht.get("umaslkf_frm_szallevsz")==null)
           dataht.put("umaslkf_frm_szallevsz","");

          if (dataht.get("umaslkf_frm_afak")==null){dataht.put("umaslkf_frm_afak","??");}
          if (dataht.get("umaslkf_frm_kp_ibankname")==null){dataht.put("umaslkf_frm_kp_ibankname","");}
          if (dataht.get("umaslkf_frm_vp_ibankname")==null){dataht.put("umaslkf_frm_vp_ibankname","");}
          if (dataht.get("umaslkf_frm_kp_iban")==null){dataht.put("umaslkf_frm_kp_iban","");}
          if (dataht.get("umaslkf_frm_vp_iban")==null){dataht.put("umaslkf_frm_vp_iban","");}
          dataht.put("umaslkf_frm_slkf_const_per", "/");
          sumVsize=((Vector)dataht.get("umaslkt_frm_slkt_at_sid_nm_lkp")).size();
          Vector vpercent=new Vector();
          for(int i=0;i<sumVsize;i++)vpercent.add("%");
          dataht.put("umaslkf_frm_slkf_const_percent", vpercent);

          String peldany=new String();
          if(((String)dataht.get("umaslkf_frm_slkf_st")).compareTo((String)dataht.get("UMA_CONST_KSZ_STATE_STORNO"))==0) peldany= (String)langht.get("umasskf_frm_cmd_storno_btn")+" - ";
         String plc=(String)dataht.get("umaslkf_frm_slkf_pr_p");
         if(plc.compareTo("0")==0)peldany=peldany+(String)langht.get("uma_print_original");
         else peldany=peldany+langht.get("uma_print_copy")+": "+plc;
         dataht.put("umaslkf_frm_slkf_pr_p_lkp",peldany);

         Vector v_note=Tools.getLineVector((String)dataht.get("umaslkf_frm_slkf_hnt"));
         Vector v_other=(Vector)dataht.get("otherdata");
         String hiv=(String)dataht.get("umaslkf_frm_slkf_hv");
         if(hiv!=null && hiv.length()>0)v_other.addElement((String)langht.get("umasskf_frm_sskf_hv")+": "+hiv);

          Vector v_ordernumber=(Vector)dataht.get("v_ordernumber");
          Vector v_orderfidnumber=(Vector)dataht.get("v_orderfidnumber");
          String ordernumber="";
          String orderfidnumber="";
          if(v_ordernumber!=null)
          {
           for(int j=0; j<v_ordernumber.size();j++)
           {
            if(((String)v_ordernumber.get(j)).trim().length()>0)
            {
             ordernumber+=((String)v_ordernumber.get(j)).trim();
             // A trailing '/' is removed from each order number. Example: "A/B/12/" prints as
             // "A/B/12", followed by two spaces.
             if(ordernumber.endsWith("/"))ordernumber=ordernumber.substring(0,ordernumber.length()-1);
             ordernumber+="  ";
             orderfidnumber+=(((String)v_orderfidnumber.get(j)).length()>0?(v_orderfidnumber.get(j)+"  "):"");
            }
           }
           String orderlabel=(String)langht.get("ordc_frm_connectstr");
           String orderfidlabel=(String)langht.get("ord_orderhead_fid");
           if(ordernumber.length()>0)v_other.add(orderlabel+": "+ordernumber);
           if(orderfidnumber.length()>0)v_other.add(orderfidlabel+": "+orderfidnumber);
          }
        dataht.put("otherdata",v_other);
        dataht.put("note_ve",v_note);
         boolean printable=false;
        // The full number is printed only from the CLOSED state upward. Earlier states print it
        // empty.
        if(Integer.parseInt((String)dataht.get("umaslkf_frm_slkf_st"))>=Integer.parseInt((String)dataht.get("UMA_CONST_KSZ_STATE_CLOSED")))printable=true;
        if (printable){
         StringBuffer fullid = new StringBuffer(30);
         StringBuffer fullid2= new StringBuffer(30);
         fullid.append(dataht.get("umaslkf_frm_slkf_ev"));fullid.append("/");
         fullid.append(dataht.get("umaslkf_frm_slkf_cs_id_lkp"));fullid.append("/");
         Object fid=dataht.get("umaslkf_frm_slkf_id_sz");
         fullid2.append(dataht.get("umaslkf_frm_slkf_cs_id_lkp"));
         fullid2.append("-");

          int nid=0;
          // Example: EV "E", code "SZ", ID_SZ "17" give "E/SZ/17" and "SZ-17". An empty ID_SZ
          // gives 0.
          if (fid!=null && ((String)fid).length()!=0 )nid=(new Integer((String)fid)).intValue();
         fullid.append(String.valueOf(nid));
         fullid2.append(String.valueOf(nid));
         dataht.put("umaslkf_frm_slkf_fullid",fullid.toString());dataht.put("umaslkf_frm_slkf_fullid2",fullid2.toString());
         }
        else
        {dataht.put("umaslkf_frm_slkf_fullid","");
         dataht.put("umaslkf_frm_slkf_fullid2","");

          }
        // kell-e 3. vonal szoveg
        boolean needline3=false;
        // A third line is printed when any line has a UN number.
        Vector v=(Vector)dataht.get("danger_un_ve");
        if(v!=null)
        for(int i=0;i<v.size();i++)
        {
          try{
                if(((String)v.get(i)).length()!=0)needline3=true;
              }catch(Exception e){}
        }
        if (needline3)dataht.put("umaslkf_line3","true");

        String printdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
        dataht.put("umaslkf_frm_slkf_pr_d",printdate);


       qr=new QueryResponse();
        qr.addElement("dataht",dataht);
         qr.addElement("langht",langht);
        qr.addElement("marginleft",marginleft);
        qr.addElement("marginright",marginright);
        qr.addElement("margintop",margintop);
        qr.addElement("marginbottom",marginbottom);


          }
           }
                catch (Exception e) {
                   sc.log("error", e);
                   qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
                   qr.setSuccess(false);
                   qr.setStatus("4");
              }
      return qr;
     }

      /**
       * dict holds, for each idc, parallel "id" and "value" vectors. Returns the value of the
       * first matching id, or "" when idc is empty or nothing matches. An idc missing from dict
       * throws.
       */
      public static String getDictValue(Hashtable ht, String idc, String id) {
        if(idc==null || idc.compareTo("")==0)return "";
        Vector vid = (Vector) ((Hashtable) ht.get(idc)).get("id");
        Vector vvalue = (Vector) ((Hashtable) ht.get(idc)).get("value");
        for (int i = 0; i < vid.size(); i++) {
            String inid = (String) vid.elementAt(i);
            if (inid.compareTo(id) == 0) return (String) vvalue.get(i);
        }
        return "";
    }
	
/**
 * Collects everything the printed note needs into one table: head, lines as column vectors,
 * partner and firm properties, danger data, footers, return goods, the date in words and the
 * amount in words. Returned under "printdata". Only reads data.
 */
public QueryResponse load_uma_kimenoszallito_print(Connection c,Hashtable ht) {
	QueryResponse qr=new QueryResponse();

	Hashtable head;
	Hashtable details;
	Hashtable sumVectors;
	Hashtable lkpHead;
	Hashtable in_ht;
	Hashtable in_fejConvTable;
	Hashtable in_tetelConvTable;
	Hashtable stk_ht;
	Hashtable delivht;
	String lkpSql = null;
	Vector v_matters;
	String idprop_vform=null;
	String idprop_iban=null;
	String idprop_capital=null;
	String idgroup_raklap=null;
	String idprop_banksz=null;
	String id_defvalutacent=null;
	String namedefvalutacent=null;
	String idprop_mtax=null;
    String idprop_mvhregnr=null;
	
	try{
		uma_kimenoszallito inSzamla=new uma_kimenoszallito((Hashtable)ht.get("head"));
		in_ht=inSzamla.getHt();
		in_fejConvTable=inSzamla.getconvTable();
		in_tetelConvTable=(new uma_kimenoszallito_tetel()).getconvTable();
		
		storeSessionParam(ht,in_ht);
		
		if (inSzamla.get_umaslkf_frm_slkf_id()==null)
			throw(new Exception("empty_parameter"));
		
		if (ht.get("lob_id")==null)
			throw(new Exception("empty_parameter"));
		
		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		SQLE.setSessionid((String)ht.get("session_sessionid"));
		
		String id=(String)in_ht.get("umaslkf_frm_slkf_id");
		head = new Hashtable<String, Object>();
		head.putAll(in_ht);
		
		delivht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT A.ID,ID_SZ,NM,CASE WHEN REG.{lang} IS NULL THEN '' ELSE REG.{lang} END AS NM_LKP,"+
						  "KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,"+
						  "to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,ST,"+
						  "SIG,A.ID_U,HNT,S_NE,S_AF,S_BR,A.EV,CS_ID,PZ_ID,to_char(PR_D,'{timeformat}') AS PR_D,PR_ID_U,PR_P,KIEO,to_char(KIED,'{dateformat}') AS KIED,"+
						  "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL,IDC_L,"+
						  "C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN ID_SZ IS NULL THEN '' ELSE CAST(ID_SZ AS VARCHAR) END AS umaslkf_frm_fullid "+
						  "FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE ID = {umaslkf_frm_slkf_id}) A "+
						  "JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID  "+
						  "LEFT JOIN {session_schema}.ALL_REG REG ON A.NM=REG.ID"
						  ,in_ht),in_fejConvTable);
		
		
		head.putAll(delivht);
		
		sc.log("----------------------------head="+head);
		
		bl_stkp_services stkpsrv=new bl_stkp_services();
		// The firm's own data is read as the partner with SID "1".
		ht.put("sid","1");
		qr=stkpsrv.stkp_getpartnerfulldata(c,ht);
		
		if (!qr.isSuccess())
			return qr;
		
		if (qr.getHt().get("partnerdata") == null)
			throw (new Exception("msg_dbopfailed"));
		
		stk_partner_fulldata firmdata=(stk_partner_fulldata)qr.getHt().get("partnerdata");
		
		ht.put("sid",delivht.get("umaslkf_frm_slkf_vp_sid"));
		qr=stkpsrv.stkp_getpartnerfulldata(c,ht);
		
		if (!qr.isSuccess())
			return qr;
		
		if (qr.getHt().get("partnerdata") == null)
			throw (new Exception("msg_dbopfailed"));
		
		stk_partner_fulldata custdata=(stk_partner_fulldata)qr.getHt().get("partnerdata");
		
		sc.log("**1. custdata.properties="+custdata.properties);
		
		Hashtable paramht=new Hashtable();
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_STK_PARTNERPROP_CSOPADOSZAM");
		String idprop_csopadoszam=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		String partnerprop_csopadoszam_kp=null;
		String partnerprop_csopadoszam_vp=null;
		
		
		try{
			// The first value of that property is used. No value, or any error, leaves it null and
			// the key is not added.
			partnerprop_csopadoszam_kp=(String)firmdata.getPropertyforPropId(idprop_csopadoszam).get(0);
		}catch (Exception e){
			partnerprop_csopadoszam_kp=null;
		}
		
		try{
			partnerprop_csopadoszam_vp=(String)custdata.getPropertyforPropId(idprop_csopadoszam).get(0);
		}catch (Exception e){
			partnerprop_csopadoszam_vp=null;
		}
		
		String iddoc = "1";
		// KP Print Document id
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_UMASLKF_DEFPRINTDOC");
		iddoc = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		
		// Partner Vform Property id
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_PARTNER_VFORMPROP");
		idprop_vform=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		
		// Partner Iban Property id
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_PARTNER_IBANPROP");
		idprop_iban=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		
		// Partner bankszamlaszam Property id
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_PARTNER_BANKSZPROP");
		idprop_banksz=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		
		// Partner alaptőke Property id
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_PARTNER_CAPPROP");
		idprop_capital=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

		// Partner mtax Property id
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_PARTNER_MTAXPROP");
		idprop_mtax=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

		// Matters danger properties id
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_MATTER_DANGERPACKPROP");
		String idprop_dangerpack=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_MATTER_DANGERTECHPROP");
		String idprop_dangername=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_MATTER_DANGERUNPROP");
		String idprop_dangerUN=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_STK_MATTERPROP_ALAGUTKOD");
		String idprop_dangeralagutkod=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_STK_MATTERPROP_BARCASZAM");
		String idprop_dangerbarca=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_STK_MATTERPROP_SZALLKAT");
		String idprop_dangerszallkat=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_STK_MATTERGROUP_RAKLAP");
		idgroup_raklap=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");

		// Személyazonosító igazolványszám
		String idprop_personidnr = null;
		String idprop_personcodenr = null;
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_PARTNER_PERSON_IDNR_PROP");
		idprop_personidnr=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_PARTNER_PERSON_CODENR_PROP");
		idprop_personcodenr=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		// Mosv. hatos. nyilvántartási szám
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_PARTNER_MVHREGNRPROP");
		idprop_mvhregnr=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		// Alapértelmezett valuta váltópénz id-ja
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_DEFAULT_VALUTACENT");
		id_defvalutacent=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		
		// Gongy csoport id
		String gongygroup_id = null;
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_MATTERGROUP_GONGY");
		gongygroup_id=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		
		// Muszaki megnevezes property id
		String muszmegnev_id = null;
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_MATTER_DANGERTECHPROP");
		muszmegnev_id=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		
		
		// Szállítólevélen mutassa
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_UMA_DANGERTABLE1_ISNEED");
		String isneeddangertable1 = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		if (isneeddangertable1 == null) {
			isneeddangertable1 = "0";
		}
		
		head.put("isneeddangertable1" , isneeddangertable1);
		
		
		// Correct default value id
				
		if (id_defvalutacent != null && id_defvalutacent.compareTo("")!= 0) {
			// Until the currency query further down finds a row, umaslkf_valutacent holds the
			// parameter's raw value.
			try {
				namedefvalutacent = id_defvalutacent;
			}catch (Exception e){
				namedefvalutacent=null;
			}
		}
		
		Hashtable parht  = new Hashtable();
		parht.put("lang",ht.get("lang"));
		parht.put("search_list","'msg_yes_title','msg_no_title','msg_adr','msg_adr_sum',"+
													"'msg_adr_szorzo','stk_partnermattercust_inpdf'");
		
		Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
		
		ht.putAll(langht);
		
		//-------------------------------------Partner Matter Name to Bill Name:----------------------------------//
		
		paramht=new Hashtable();
		storeSessionParam(ht,paramht);
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_MATTERPROP_NAMETOBILL");
		Hashtable pans = (Hashtable)bl_law_mainservices.getparam_data(c,paramht).getHt();
		
		
		String name_to_bill_id = null;
		if (pans.containsKey("par"))
		{
			name_to_bill_id= (String)pans.get("par");
		}
		else
		{
			name_to_bill_id= "-1";
		}
		
		// "-1" keeps the SQL valid when the parameter is unset. The COALESCE on AV.VAL then falls
		// back to the matter name when no row matches.
		if (name_to_bill_id.length() == 0)
			name_to_bill_id= "-1";
		
		in_ht.put("name_to_bill_id",name_to_bill_id);
		ht.put("name_to_bill_id",name_to_bill_id);
		
		
		
		
		String szamlaugyintezo=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT DISTINCT COALESCE(P.N,'') bill_ui "+
																			"FROM {session_schema}.OFI_OC OFI "+
																			"LEFT JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID "+
																			"LEFT JOIN {session_schema}.v_stk_partner_lst P ON p.ID=OH.ID_CPB "+
																			"WHERE OFI.ID_DH={umaslkf_frm_slkf_id}",in_ht));
		head.put("bill_ui",szamlaugyintezo == null ? "" : szamlaugyintezo);
		
		String szamlatelefon=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT DISTINCT COALESCE(AV.VAL,'') bill_phone "+
																"FROM {session_schema}.OFI_OC OFI "+
																"LEFT JOIN {session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID "+
																"LEFT JOIN {session_schema}.STK_PGR_AV AV ON AV.ID=OH.ID_PHB "+
																"WHERE OFI.ID_DH={umaslkf_frm_slkf_id}",in_ht));
		
		head.put("bill_phone",szamlatelefon == null ? "" : szamlatelefon);

		//t2 - két részre vágja
		String kiszolgraktar="";
		String fuvarozo="";
		String t2 = (String)head.get("t2");
		// T2 is split into 100-character parts. Example: 150 characters give chars 0-99 and
		// 100-149. Beyond 200 characters only chars 100-199 are kept for the second part.
		if( t2 !=null &&  t2.length() > 0 ){
			int len = t2.length();
			if(len> 0 && len <=100){
				kiszolgraktar = t2.trim();
				}
			else if( len > 100 &&  len <= 200){
				kiszolgraktar= t2.substring(0, 100).trim();
				fuvarozo= t2.substring(100, t2.length()).trim();	
				}
			else if( len >200 && len <= 300){
				kiszolgraktar= t2.substring(0, 100).trim();
				fuvarozo= t2.substring(100, 200).trim();
				}
			else{
				kiszolgraktar= t2.substring(0, 100).trim();
				fuvarozo= t2.substring(100, 200).trim();
				}
		}
		
		head.put("kiszolgraktar" , kiszolgraktar);
		head.put("fuvarozo" , fuvarozo);
		
		//t1 - három részre vágja az email string-et
		String vp_email = "";
		String kp_email = "";
		String vpbill_email = "";
		String t1 = (String) head.get("t1");
		// T1 is split the same way into three parts. Example: 250 characters give 0-99, 100-199
		// and 200-249. Text past 300 characters is dropped.
		if(t1 != null && t1.length() > 0){
			int len = t1.length();
			if(len> 0 && len <=100){
				vp_email = t1.trim();
				}
			else if( len > 100 &&  len <= 200){
				vp_email = t1.substring(0, 100).trim();
				kp_email = t1.substring(100, t1.length()).trim();	
				}
			else if( len > 200 && len <= 300){
				vp_email = t1.substring(0, 100).trim();
				kp_email = t1.substring(100, 200).trim();
				vpbill_email = t1.substring(200, t1.length()).trim();
				}
			else{
				vp_email = t1.substring(0, 100).trim();
				kp_email = t1.substring(100, 200).trim();
				vpbill_email = t1.substring(200, 300).trim();
				}
		}
		
		head.put("vp_email", vp_email);
		head.put("kp_email", kp_email);
		head.put("vpb_email", vpbill_email);
		
		// Csak akkor lehet a bizonylaton, ha a RendelesbOl keszult!!!
		Hashtable ordernumbers_ht = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT DISTINCT COALESCE(OFI.NR_O,'') AS v_ordernumber,COALESCE(OH.FID,'') AS "+ 
																		"v_orderfidnumber FROM {session_schema}.OFI_OC OFI JOIN "+ 
																		"{session_schema}.ORD_OHC OH ON OFI.ID_OH=OH.ID "+ 
																		"WHERE OFI.ID_DH={umaslkf_frm_slkf_id}",in_ht),new Hashtable());
		
		
		if (ordernumbers_ht != null)
			head.putAll(ordernumbers_ht);
		
		in_ht.putAll(langht);
		
		String prnSQL="SELECT COALESCE(AV.VAL,M.N) AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, T.ID_SZ,AT_SID,T.AT_TID,T.C_EGY,T.MEN,T.MEB,T.MNS,T.KSZN_SID,T.KSZDB,T.GGYN_SID,T.GGYDB,T.LAR,T.BON,T.BSZ,T.BERT,T.NAR,T.NERT,T.AFA,T.BAR,"+
			"COALESCE('{stk_partnermattercust_inpdf}: '||PMTRC.PMCD||', ','')||COALESCE(PMTRC.PMN,'')||COALESCE(CHR(13)||T.HNT,'') AS HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, M2.N AS KSZN_ID_LKP, KSZN_ID, M3.N AS GGYN_ID_LKP, GGYN_ID "+
			",COALESCE(CAST(PCK.NET AS VARCHAR)||' '||R1.{lang}||' / '||M2.N,'') AS weight\n\n"+
			"                            FROM {session_schema}.UMA_SLKT T \n"+
			"                            JOIN {session_schema}.UMA_SLKF F ON F.ID=T.ID_SZ \n"+
			"                            JOIN {session_schema}.STK_M M ON T.AT_TID = M.ID \n"+
			"                            LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_ID = M2.ID \n"+
			"                            LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_ID = M3.ID \n"+
			"                            LEFT JOIN {session_schema}.STK_PMTRC PMTRC ON PMTRC.P_SID=F.VP_SID AND PMTRC.IV=1 AND PMTRC.M_SID=T.AT_SID AND (PMTRC.PCK_SID"+
			" IS NULL OR (PMTRC.PCK_SID=M2.SID))\n                            \n"+
			"                            LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID \n"+
			"                            LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID \n"+
			"                            LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID \n"+
			"                            LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID \n"+
			"                            LEFT JOIN {session_schema}.STK_MGR_AV AV ON M.ID = AV.ID_E AND AV.ID_A = {name_to_bill_id}\n"+
			"                            LEFT JOIN {session_schema}.STK_PACK PCK ON PCK.SID_M = M.SID AND PCK.SID_PCK= M2.SID\n"+
			"                            \n"+
			"                            WHERE T.ID_SZ = {umaslkf_frm_slkf_id} ORDER BY T.ID";
			
		// A missing state reads as "0" and therefore counts as below CLOSED.
		if(Integer.parseInt(gd(head,"umaslkf_frm_slkf_st",true)) < inSzamla.chkGetConstClosed())
			prnSQL="SELECT COALESCE(AV.VAL,M.N) AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, T.ID AS ID, T.ID_SZ,AT_SID,C_EGY,MEN,MEB,MNS,KSZN_SID,KSZDB,GGYN_SID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,COALESCE('{stk_partnermattercust_inpdf}: '||PMTRC.PMCD||', ','')||COALESCE(PMTRC.PMN,'')||COALESCE(CHR(13)||T.HNT,'') AS HNT,to_char(T.MD,'{timeformat}') AS MD,T.ID_U,AK, M2.N AS KSZN_ID_LKP, KSZN_ID, M3.N AS GGYN_ID_LKP, GGYN_ID "+
			",COALESCE(CAST(PCK.NET AS VARCHAR)||' '||R1.{lang}||' / '||M2.N,'') AS weight FROM {session_schema}.UMA_SLKT T JOIN {session_schema}.UMA_SLKF F ON F.ID=T.ID_SZ \n"+  
			"                            JOIN {session_schema}.STK_M M ON T.AT_TID = M.ID \n"+
			"LEFT JOIN {session_schema}.STK_M M2 ON T.KSZN_ID = M2.ID LEFT JOIN {session_schema}.STK_M M3 ON T.GGYN_ID = M3.ID "+ 
			" LEFT JOIN {session_schema}.STK_PMTRC PMTRC ON PMTRC.P_SID=F.VP_SID AND PMTRC.IV=1 AND PMTRC.M_SID=T.AT_SID AND (PMTRC.PCK_SID"+
			" IS NULL OR (PMTRC.PCK_SID=M2.SID))\n"+
			"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "+
			"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID LEFT JOIN {session_schema}.STK_MGR_AV AV ON M.ID = AV.ID_E AND AV.ID_A = {name_to_bill_id} "+
			"LEFT JOIN {session_schema}.STK_PACK PCK ON PCK.SID_M = M.SID AND PCK.SID_PCK= M2.SID\n"+
			"WHERE T.ID_SZ = {umaslkf_frm_slkf_id} ORDER BY T.ID";
						
		details = SQLE.executeQuery_cols(dbl_sqltxt.decoder(prnSQL,in_ht),in_tetelConvTable);
		
		head.putAll(details);
		
		//--------------Veszelyes anyagok:-------------//
		if (idprop_dangerpack != null && idprop_dangername != null && idprop_dangerUN != null &&
			idprop_dangerpack.compareTo("") != 0 && idprop_dangername.compareTo("") != 0 && idprop_dangerUN.compareTo("") != 0) { // anyagparamok meghatarozva?
			
			// Unset tunnel-code and barrel properties become "0" so the IN list stays valid SQL.
			if (idprop_dangeralagutkod == null || idprop_dangeralagutkod.equals("NULL") || idprop_dangeralagutkod.equals(""))
				idprop_dangeralagutkod = "0";
			if (idprop_dangerbarca == null)
				idprop_dangerbarca = "0";
			
			// The danger vectors run parallel to the line vectors. Each line gets "" first, so a
			// line with no matter or no property still keeps its index.
			v_matters = (Vector)details.get("umaslkt_frm_slkt_at_sid");
			Hashtable matterht = new Hashtable();
			storeSessionParam(ht,matterht);
			
			Vector v_dangerpack = new Vector();
			Vector v_dangername = new Vector();
			Vector v_dangerun = new Vector();
			Vector v_dangerbarca = new Vector();
			Vector v_dangeralagut = new Vector();
			
			String propids = idprop_dangerpack+","+idprop_dangername+","+idprop_dangerUN+","+idprop_dangeralagutkod+","+idprop_dangerbarca;
			for (int i=0;v_matters != null && i<v_matters.size();i++) {
				v_dangerpack.addElement("");
				v_dangername.addElement("");
				v_dangerun.addElement("");
				v_dangerbarca.addElement("");
				v_dangeralagut.addElement("");

				if (v_matters.get(i) != null) {

					matterht.put("mattersid",String.valueOf(v_matters.get(i)));
					matterht.put("propids",propids);

					ResultSet matterrs = SQLE.executeQuery(dbl_sqltxt.decoder(
							"SELECT VAL,ID_A FROM "+
								"((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) UNION"+
								" (SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV "+
								"JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV "+
							"WHERE SID_E = {mattersid} AND ID_A IN ({propids}) AND IV=1 "+
							"ORDER BY 2",matterht));

					while (matterrs != null && matterrs.next()) {
						String attrid=matterrs.getString(2);
						String val=matterrs.getString(1);
						// If two parameters name the same property id, the first matching branch
						// wins.
						if (attrid.compareTo(idprop_dangerpack) == 0) {
							v_dangerpack.setElementAt(val != null ? val : "",i);
						}else if (attrid.compareTo(idprop_dangername) == 0) {
							v_dangername.setElementAt(val != null ? val : "",i);
						}else if (attrid.compareTo(idprop_dangerUN) == 0) {
							v_dangerun.setElementAt(val != null ? val : "",i);
						}else if (attrid.compareTo(idprop_dangerbarca ) == 0) {
							v_dangerbarca.setElementAt(val != null ? val : "",i);
						}else if (attrid.compareTo(idprop_dangeralagutkod) == 0) {
							v_dangeralagut.setElementAt(val != null ? val : "",i);
						}
					}

					try { if (matterrs != null) matterrs.close(); } catch (Exception e) {}
				}

			}
			
			head.put("danger_pack_ve",v_dangerpack);
			head.put("danger_name_ve",v_dangername);
			head.put("danger_un_ve",v_dangerun);
			head.put("danger_barca_ve",v_dangerbarca);
			head.put("danger_alagut_ve",v_dangeralagut);
			
			// ADR summa
			
			ht.put("danger_propid", idprop_dangerszallkat);
			ht.put("umaslkf_frm_slkf_id",(String)in_ht.get("umaslkf_frm_slkf_id"));
			
			ht.put("msg_adr_sum",(langht.get("msg_adr_sum") == null ? "ADR szumma" : langht.get("msg_adr_sum")));
			
			// The 'A' rows give one row per category and unit. The 'B' row is the ADR total, and
			// ORDER BY 6,1 puts it last.
			Hashtable dangerpacksum_ht = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT COALESCE(REG.{lang},'') AS dangerpackname_ve, COALESCE(CAST(SUM(T.MEN) AS VARCHAR),'0') AS dangerpacksumnetto_ve,COALESCE(ME_REG.{lang},'') AS dangerpackme_ve,\n"+		
			"CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN '50' WHEN SUBSTRING(REG.{lang},1,1)='2' THEN '3' WHEN SUBSTRING(REG.{lang},1,1)='3' THEN '1' ELSE '0' END AS dangerpackszorzo_ve,\n"+	
			"CAST(COALESCE(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*SUM(T.MEN),0) AS VARCHAR) AS dangerpackadr_ve,'A' As type\n"+
					"                        FROM {session_schema}.UMA_SLKT T \n"+
					"                        JOIN {session_schema}.STK_M M ON T.AT_SID = M.SID AND M.IV=1 \n"+
					"                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n"+
					"                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n"+
					"                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n"+		
					"                        WHERE T.AT_SID = M.SID AND M.IV=1 AND T.ID_SZ = {umaslkf_frm_slkf_id} \n"+
					"                        GROUP BY REG.{lang},ME_REG.{lang} \n"+
					"UNION\n"+
					"SELECT '{msg_adr_sum}' AS dangerpackname_ve, '' AS dangerpacksumnetto_ve,'' AS dangerpackme_ve,\n"+	
					"'' AS dangerpackszorzo_ve,\n"+
					"CAST(COALESCE(SUM(CASE WHEN SUBSTRING(REG.{lang},1,1)='1' THEN 50 WHEN SUBSTRING(REG.{lang},1,1)='2' THEN 3 WHEN SUBSTRING(REG.{lang},1,1)='3' THEN 1 ELSE 0 END*(T.MEN)),0) AS VARCHAR) AS dangerpackadr_ve,'B' As type\n"+
					"                        FROM {session_schema}.UMA_SLKT T \n"+
					"                        JOIN {session_schema}.STK_M M ON T.AT_SID = M.SID AND M.IV=1 \n"+
					"                        JOIN {session_schema}.STK_MGR_A_IDV AV ON M.SID = AV.SID_E AND AV.ID_A = {danger_propid} AND AV.IV=1 \n"+
					"                        JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL \n"+
					"                        LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=M.ME\n"+		
					"                        WHERE T.AT_SID = M.SID AND M.IV=1 AND T.ID_SZ = {umaslkf_frm_slkf_id} \n"+
			"ORDER BY 6,1",ht), null);
			
			//dangerpackname_ve, dangerpacksumnetto_ve,dangerpackme_ve,dangerpackszorzo_ve,dangerpackadr_ve
			
			if (dangerpacksum_ht != null)
				head.putAll(dangerpacksum_ht);
			
		}
		
		// ÁFA alapján !
		lkpSql="SELECT CAST(AK AS VARCHAR)||'%' AS SUM_AK, SUM(NERT) AS SUM_NERT, SUM(AFA) AS SUM_AFA, SUM(BAR) AS SUM_BAR"+
		 			" FROM {session_schema}.UMA_SLKT"+
		 			" WHERE ID_SZ = {umaslkf_frm_slkf_id} GROUP BY AK ORDER BY AK";
		
		// One row per tax rate, in rate order. The first rate also feeds umaslkf_frm_afak below.
		sumVectors = SQLE.executeQuery_cols(dbl_sqltxt.decoder(lkpSql,head),in_tetelConvTable);
		head.putAll(sumVectors);
		
		// Mindig a corrected default value nevét adjuk!
		if (namedefvalutacent != null) {
			head.put("umaslkf_valutacent" , namedefvalutacent);
		} else {
			head.put("umaslkf_valutacent" , "");
		}
		stk_ht=new Hashtable();
		// Numbered notes read partner properties by the stored partner ids. Unnumbered notes read
		// them by SID.
		if (inSzamla.get_umaslkf_frm_slkf_id_sz() == null ||
			inSzamla.get_umaslkf_frm_slkf_id_sz().compareTo("") == 0 ||
			inSzamla.get_umaslkf_frm_slkf_id_sz().compareTo("0") == 0)
		{
			
		}else{
			
		
			storeSessionParam(ht,stk_ht);
			stk_ht.put("sid",head.get("umaslkf_frm_slkf_vp_sid"));
			
			ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
			if (rs != null) {
				while(rs.next()) {
					if (rs.getString("id") != null)
						head.put("umaslkf_frm_slkf_vp_tid",rs.getString("id"));
					break;
				}
			}
	
			try{
				if (rs != null)
					rs.close();
			}catch (SQLException e){
				
			}
	
			storeSessionParam(ht,stk_ht);
			stk_ht.put("sid",head.get("umaslkf_frm_slkf_kp_sid"));
		
			rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",stk_ht));
			if (rs != null) {
				while(rs.next()) {
					if (rs.getString("id") != null)
						head.put("umaslkf_frm_slkf_kp_tid",rs.getString("id"));
					break;
				}
			}
	
			try{
				if (rs != null)
					rs.close();
			}catch (SQLException e){
				
			}
		
		}
		
		
		//Szamlazasi cim -> STK_P_AD
		stk_ht=new Hashtable();
		
		storeSessionParam(ht,stk_ht);
		stk_ht.put("sid",head.get("umaslkf_frm_slkf_vp_sid"));
		Hashtable billaddress_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT "+ 
																" COALESCE(Z,'') AS bill_zip,"+
																"COALESCE(V,'') AS bill_city,"+ 
																" COALESCE(U,'') AS bill_street "+
																"FROM {session_schema}.STK_P_AD  "+ 
																"WHERE IV=1 AND SID_E={sid} AND TY LIKE '1___'",stk_ht));
		if (billaddress_ht != null)
			head.putAll(billaddress_ht);
		
		
		
		
		lkpSql = "SELECT L1.FN AS K_UI_LKP,L2.FN AS ID_U_LKP,L3.FN AS PR_ID_U_LKP,L4.FN AS SIG_LKP,KP1.N AS KP_SID_NM_LKP,"+
						 "KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,"+
						 "KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.O AS KP_A_ID_O_LKP,KTA1.M AS KP_A_ID_M_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"+
						 "KTT1.VAL AS KP_SZ_ID_VAL_LKP,KTT2.VAL AS KP_T_ID_VAL_LKP,"+
						 "VP1.N AS VP_SID_NM_LKP,"+
						 "VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,"+
						 "VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.M AS VP_A_ID_M_LKP,VTA1.O AS VP_A_ID_O_LKP,"+
						 "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,VTT1.VAL AS VP_SZ_ID_VAL_LKP,VTT2.VAL AS VP_T_ID_VAL_LKP "+
				"FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) D "+
				"LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_k_ui}) L1 ON D.DM=L1.DM "+
				"LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) L2 ON D.DM=L2.DM "+
				"LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) L3 ON D.DM=L3.DM "+
				"LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_sig}) L4 ON D.DM=L4.DM "+
				"LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_kp_tid}) KP1 ON D.DM=KP1.DM "+
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') KT1 ON D.DM=KT1.DM "+
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') KT2 ON D.DM=KT2.DM "+  
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') KT3 ON D.DM=KT3.DM "+
				"LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_kp_a_id}) KTA1 ON D.DM=KTA1.DM "+
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_sz_id}) KTT1 ON D.DM=KTT1.DM "+
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_kp_t_id}) KTT2 ON D.DM=KTT2.DM "+
				"LEFT JOIN (SELECT 1 AS DM, N FROM {session_schema}.STK_P WHERE ID = {umaslkf_frm_slkf_vp_tid}) VP1 ON D.DM=VP1.DM "+
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') VT1 ON D.DM=VT1.DM "+
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') VT2 ON D.DM=VT2.DM "+
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umaslkf_frm_slkf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') VT3 ON D.DM=VT3.DM "+
				"LEFT JOIN (SELECT 1 AS DM, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE ID = {umaslkf_frm_slkf_vp_a_id}) VTA1 ON D.DM=VTA1.DM "+
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_sz_id}) VTT1 ON D.DM=VTT1.DM "+
				"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umaslkf_frm_slkf_vp_t_id}) VTT2 ON D.DM=VTT2.DM";
		
	
		// getSumData then overwrites the head totals with sums of the current lines. The printed
		// totals and the amount in words come from the lines, not the stored header.
		lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql,head),in_fejConvTable);
		//Allitsuk az osszegzett ertekeket
		getSumData(SQLE,head);
		
		if (!lkpHead.isEmpty())
			head.putAll(lkpHead);

		if (
				head.get("umaslkf_frm_slkf_id_sz") != null && 
				((String)head.get("umaslkf_frm_slkf_id_sz")).compareTo("") != 0 && 
				((String)head.get("umaslkf_frm_slkf_id_sz")).compareTo("0") != 0
			)
		{ //id sz letezik
			String s=bl_stkp_services.getpartnerpropvalueformid(c,ht,(String)head.get("umaslkf_frm_slkf_kp_tid"),idprop_capital);
			
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_kp_cap_lkp",s);
			head.put("umaslkf_frm_kp_bankname", "");
			
			s=bl_stkp_services.getpartnerpropvalueformid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_tid"),idprop_capital);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_vp_cap_lkp",s);
			
			
			String[] sa=bl_stkp_services.getpartnerpropvaluenoteformsid(c,ht,(String)head.get("umaslkf_frm_slkf_kp_tid"),idprop_iban);
			sa[0]=(sa[0]==null?"":sa[0]);
			sa[1]=(sa[1]==null?"":sa[1]);
			
			head.put("umaslkf_frm_kp_iban",sa[0]);
			head.put("umaslkf_frm_kp_ibankname",sa[1]);
	
			sa=bl_stkp_services.getpartnerpropvaluenoteformsid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_tid"),idprop_iban);
			sa[0]=(sa[0]==null?"":sa[0]);
			sa[1]=(sa[1]==null?"":sa[1]);
			
			head.put("umaslkf_frm_vp_iban",sa[0]);
			head.put("umaslkf_frm_vp_ibankname",sa[1]);
					
			
			sa=bl_stkp_services.getpartnerpropvaluenoteformpropid(c,ht,(String)head.get("umaslkf_frm_slkf_kp_sid"),(String)head.get("umaslkf_frm_slkf_kp_sz_id"));
			sa[0]=(sa[0]==null?"":sa[0]);
			sa[1]=(sa[1]==null?"":sa[1]);
			
			head.put("umaslkf_frm_kp_banksz",sa[0]);
			head.put("umaslkf_frm_kp_bankszname",sa[1]);
	
			sa=bl_stkp_services.getpartnerpropvaluenoteformpropid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_sid"),(String)head.get("umaslkf_frm_slkf_vp_sz_id"));
			sa[0]=(sa[0]==null?"":sa[0]);
			sa[1]=(sa[1]==null?"":sa[1]);
			
			head.put("umaslkf_frm_vp_banksz",sa[0]);
			head.put("umaslkf_frm_vp_bankszname",sa[1]);
	
			s=bl_stkp_services.getpartnerpropvalueformid(c,ht,(String)head.get("umaslkf_frm_slkf_kp_tid"),idprop_vform);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_kp_vform_lkp",s);
			
			s=bl_stkp_services.getpartnerpropvalueformid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_tid"),idprop_vform);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_vp_vform_lkp",s);
			
			s=bl_stkp_services.getpartnerpropvalueformid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_tid"),idprop_mtax);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_vp_mtaxnumber",s);
			
			s=bl_stkp_services.getpartnerpropvalueformid(c,ht,(String)head.get("umaslkf_frm_slkf_kp_tid"),idprop_mtax);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_kp_mtaxnumber",s);
			
		
		}else{
			String s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,(String)head.get("umaslkf_frm_slkf_kp_sid"),idprop_capital);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_kp_cap_lkp",s);
			
			s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_sid"),idprop_capital);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_vp_cap_lkp",s);
	
			
			String[] sa=bl_stkp_services.getpartnerpropvaluenoteformsid(c,ht,(String)head.get("umaslkf_frm_slkf_kp_sid"),idprop_iban);
			sa[0]=(sa[0]==null?"":sa[0]);
			sa[1]=(sa[1]==null?"":sa[1]);
			
			head.put("umaslkf_frm_kp_iban",sa[0]);
			head.put("umaslkf_frm_kp_ibankname",sa[1]);
	
			sa=bl_stkp_services.getpartnerpropvaluenoteformsid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_sid"),idprop_iban);
			sa[0]=(sa[0]==null?"":sa[0]);
			sa[1]=(sa[1]==null?"":sa[1]);
			
			head.put("umaslkf_frm_vp_iban",sa[0]);
			head.put("umaslkf_frm_vp_ibankname",sa[1]);
					
			
			sa=bl_stkp_services.getpartnerpropvaluenoteformpropid(c,ht,(String)head.get("umaslkf_frm_slkf_kp_sid"),(String)head.get("umaslkf_frm_slkf_kp_sz_id"));
			sa[0]=(sa[0]==null?"":sa[0]);
			sa[1]=(sa[1]==null?"":sa[1]);
			
			head.put("umaslkf_frm_kp_banksz",sa[0]);
			head.put("umaslkf_frm_kp_bankszname",sa[1]);
	
			sa=bl_stkp_services.getpartnerpropvaluenoteformpropid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_sid"),(String)head.get("umaslkf_frm_slkf_vp_sz_id"));
			sa[0]=(sa[0]==null?"":sa[0]);
			sa[1]=(sa[1]==null?"":sa[1]);
			
			head.put("umaslkf_frm_vp_banksz",sa[0]);
			head.put("umaslkf_frm_vp_bankszname",sa[1]);
			
			s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,(String)head.get("umaslkf_frm_slkf_kp_sid"),idprop_vform);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_kp_vform_lkp",s);
			
			s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_sid"),idprop_vform);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_vp_vform_lkp",s);
			
			
			s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_sid"),idprop_mtax);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_vp_mtaxnumber",s);
			
			s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,(String)head.get("umaslkf_frm_slkf_kp_sid"),idprop_mtax);
			s=(s==null?"":s);
			head.put("umaslkf_frm_slkf_kp_mtaxnumber",s);
			
		}
		
		//------------Gongy visszaru------------// 
		
		ht.put("gongygroup_id", gongygroup_id);
		ht.put("idgroup_raklap", idgroup_raklap);
		ht.put("muszmegnev_id", muszmegnev_id);
		ht.put("partner_sid", (String)head.get("umaslkf_frm_slkf_vp_sid"));
		
		// The return-goods table is added only when this buyer has packaging rows from the
		// configured group. It lists all valid packaging and pallet matters plus one blank row.
		String eladott_gongy=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("select CAST(count(*) AS VARCHAR) as db from {session_schema}.uma_sskt t join {session_schema}.uma_slkf f on f.id=t.id_sz where f.vp_sid={partner_sid} and t.kszn_sid in (select sid_e from {session_schema}.stk_mgr_i where id_g={gongygroup_id} and iv=1)",ht));
	 	
		DefaultTableModel visszagongydtm = null;
		
		if (eladott_gongy.compareTo("0") != 0) { // ha eladott gongyot!
			
			visszagongydtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("select DISTINCT ' ' AS umasskt_frm_sskt_ssz_lkp,COALESCE(M.CD,'') AS stkmatter_frm_code,COALESCE(REG_VTSZ.{lang},'') AS umasskt_frm_sskt_at_sid_vtsz_lkp,M.N AS msg_name_hdr,' ' AS uma_medb,"+
																						"COALESCE(AV.VAL,'') as barcaszam from {session_schema}.STK_M M "+
																						"LEFT JOIN {session_schema}.ALL_REG REG_VTSZ ON REG_VTSZ.ID=M.VTSZ "+
																						"LEFT JOIN {session_schema}.STK_MGR_AV AV ON AV.SID_E=M.SID AND AV.ID_A={muszmegnev_id} "+
																						"WHERE  M.IV=1 AND SID in (select sid_e from {session_schema}.stk_mgr_i where id_g IN ({gongygroup_id},{idgroup_raklap}) and iv=1) "+
																						"UNION (select '   ' AS umasskt_frm_sskt_ssz_lkp,'' AS stkmatter_frm_code,'' AS umasskt_frm_sskt_at_sid_vtsz_lkp,'' AS msg_name_hdr,' ' AS uma_medb,' ' as barcaszam ) "+
																						"ORDER BY 1,4",ht));
			
			// The first column is overwritten with 1, 2, 3… after sorting.
			for (int i=0;i < visszagongydtm.getRowCount();i++){
			    visszagongydtm.setValueAt(String.valueOf(i+1),i,0);
			}	
		}
		
		
		
		if (visszagongydtm != null)
			head.put("visszaru_dtm" , visszagongydtm);	
			
		//----------------------------------//
		
		
		
		String afak = "????????????";
		// With no lines the placeholder of question marks is printed.
		Vector v_afa = ((Vector)head.get("umaslkt_frm_slkt_ak"));
		
		if (v_afa != null && v_afa.size() > 0) {
			afak = ((String)v_afa.get(0))+"%";
		}
		
		head.put("umaslkf_frm_afak" , afak);
		
		qr=get_szigoru(SQLE,qr,ht,(String)head.get("umaslkf_frm_slkf_ev"));
		
		if (!qr.isSuccess())
			return qr;
		
		
		//----------------------------------------------//
		head.put("umaslkf_frm_slkf_kp_sid_nm_lkp",rvd.getLawFirmName((String)head.get("umaslkf_frm_slkf_kp_sid_nm_lkp")));
		
		// K_UI Személyazonosító igazolványszám
		String s=bl_stkp_services.getpartnerpropvalueformuserid(c,ht,(String)head.get("umaslkf_frm_slkf_k_ui"),idprop_personidnr);
		s=(s==null?"":s);
		head.put("umaslkf_personidnr",s);
		s=bl_stkp_services.getpartnerpropvalueformuserid(c,ht,(String)head.get("umaslkf_frm_slkf_k_ui"),idprop_personcodenr );
		s=(s==null?"":s);
		head.put("umaslkf_personcodenr",s);	
		
		s=bl_stkp_services.getpartnerpropvalueformsid(c,ht,(String)head.get("umaslkf_frm_slkf_vp_sid"),idprop_mvhregnr);
		s = (s == null ? "" : s );
		head.put("mvh_reg_nr",s);
		Vector v_otherdata = new Vector();
		
		Hashtable dht = new Hashtable();
		dht.putAll(ht);
		dht.put("iddoc" , iddoc);
		dht.put("umaslk_headid" , head.get("umaslkf_frm_slkf_id"));
		String type;
		int itype = 0;
		// type=5 -> ures sor , type=6 -> vonal
		ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("(SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_OD B "+
									"JOIN {session_schema}.ALL_LN A ON A.NAME=B.IDC WHERE B.TY=0 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc}) UNION "+
									"(SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_OD B "+
									"JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='umassk_foot')) A ON A.IDC=B.IDC "+
									"WHERE B.TY=1 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc}) UNION "+
									"(SELECT IDC AS foot,NR,TY FROM {session_schema}.UMA_OD WHERE IV=1 AND TY<>0 AND TY<>1 AND TY<>4 AND ID_D={iddoc}) UNION "+
									"(SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END||': '|| CASE WHEN A.VAL IS NULL THEN '' ELSE A.VAL END "+
									"AS foot,B.NR,B.TY FROM "+
									"(SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_OD BB "+
									"LEFT JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC WHERE "+
									" BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='SLKF') B "+
									"LEFT JOIN (SELECT * FROM {session_schema}.UMA_SLKF_ODI WHERE ID_BH={umaslk_headid} AND IV=1) A ON A.ID_OD=B.B_ID WHERE B.IV=1) "+
									"ORDER BY 2,3",dht));
		
		// Rows come ordered by NR then type. A row whose NR equals the previous row's is appended
		// to the previous entry as "previous: text". Type 5 prints a blank and type 6 a rule line.
		int i=0;
		String prevnr="";
		
		while (rs != null && rs.next()) {
			
			type=rs.getString(3);
			itype = Integer.parseInt(type);
			String strdata="";
			int len=0;
			String sorszam="";
			String prevstr="";
			
			if (i != 0 && v_otherdata.size() > 0) {
				len = v_otherdata.size()-1;
				sorszam=rs.getString(2);
				prevstr=(String)(v_otherdata.get(len));
			}
			
			strdata=rs.getString(1);
			switch (itype) {
				case 5:
					strdata = " ";
					break;
				case 6:
					strdata = "__________________________________";
					break;
			}
			
			if (strdata != null) {
				if (i > 0 && len > -1 && prevnr.compareTo(sorszam) == 0) {
					v_otherdata.setElementAt(prevstr+": "+strdata,len);
				} else {
					v_otherdata.addElement(strdata);
				}
			}
			
			prevnr = sorszam;
			
			i++;
		}
		
		try { rs.close(); } catch (SQLException e) {}
		head.put("otherdata" , v_otherdata);
		
		Vector v_feet = new Vector();
		
		if (dht != null) dht.clear();
		dht = new Hashtable();
		dht.putAll(ht);
		dht.put("umaslk_headid" , head.get("umaslkf_frm_slkf_id"));
		dht.put("iddoc" , iddoc);
		itype = 0;
		
		
		prevnr="";
		// FEET
		// type=5 -> ures sor , type=6 -> vonal
		rs=SQLE.executeQuery(dbl_sqltxt.decoder("(SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_DFN B "+
									"JOIN {session_schema}.ALL_LN A ON A.NAME=B.IDC WHERE B.TY=0 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc}) UNION "+
									"(SELECT CASE WHEN A.{lang} IS NULL THEN A.HUN ELSE A.{lang} END AS foot,B.NR,B.TY FROM {session_schema}.UMA_DFN B "+
									"JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='umassk_foot')) A ON A.IDC=B.IDC "+
									"WHERE B.TY=1 AND A.IV=1 AND B.IV=1 AND B.ID_D={iddoc}) UNION "+
									"(SELECT IDC AS foot,NR,TY FROM {session_schema}.UMA_DFN WHERE IV=1 AND TY>1 AND TY<>4 AND ID_D={iddoc}) UNION "+
									"(SELECT CASE WHEN B.{lang} IS NULL THEN B.HUN ELSE B.{lang} END||': '|| CASE WHEN A.VAL IS NULL THEN '' ELSE A.VAL END AS foot,B.NR,B.TY FROM "+
									"(SELECT AA.*,BB.IDC,BB.TY,BB.NR,BB.ID_D,BB.TN,BB.ID AS B_ID FROM {session_schema}.UMA_DFN BB JOIN {session_schema}.ALL_LN AA ON AA.NAME=BB.IDC "+
									"WHERE  BB.TY=4 AND BB.ID_D={iddoc} AND BB.TN='SLKF') B "+
									"LEFT JOIN (SELECT * FROM {session_schema}.UMA_SLKF_ODI WHERE ID_BH={umaslk_headid} AND IV=1) A "+
									"ON A.ID_OD=B.B_ID WHERE B.IV=1) ORDER BY 2,3",dht));
		i=0;
		while (rs != null && rs.next()) {
			
			type=rs.getString(3);
			itype = Integer.parseInt(type);
			String strfoot="";
			int len=0;
			String sorszam="";
			String prevstr="";
			
			if (i != 0) {
				len = v_feet.size()-1;
				sorszam=rs.getString(2);
				prevstr=(String)(v_feet.get(len));
			}
			
			strfoot=rs.getString(1);
			switch (itype) {
				case 5:
					strfoot = " ";
					break;
				case 6:
					strfoot = "__________________________________";
					break;
			}
			
			if (strfoot != null) {
				if (i > 0 && len > -1 && prevnr.compareTo(sorszam) == 0) {
					v_feet.setElementAt(prevstr+": "+strfoot,len);
				} else {
					v_feet.addElement(strfoot);
				}
			}
			
			prevnr = sorszam;
			
			i++;
		}
		
		try { rs.close(); } catch (SQLException e) {}
		
		head.put("otherdata2" , v_feet);
		
		
		
		String adv=bl_dict_services.getdictdataclassfromidc(c,ht,(String)ht.get("lang"),"umaslkf_adv1").name;
		
		adv=(adv==null?"":adv);
		head.put("umaslkf_adv" , adv);
		head.put("iddoc" , iddoc);
		
		// Visszaru nyomtatasa?
		paramht.put("lang",ht.get("lang"));
		paramht.put("idc","PAR_ORDEROUT_PRINTRETURN");
		String printreturn=(String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
		// Return goods are printed only when the parameter is longer than three characters and its
		// third character is '1', for example "0010".
		if (printreturn != null && printreturn.length() > 3 && printreturn.substring(2,3).compareTo("1") == 0) { 
			
			parht  = new Hashtable();
			parht.put("lang",ht.get("lang"));
			parht.put("search_name","order_frm_prodret");
			Hashtable par_langht = null;
			try {
				par_langht  = (Hashtable)bl_law_mainservices.getlang_data(c,parht).get("langht");
			}catch (Exception e){
				par_langht=null;
			}
			String matter_l = null;
			String netto_l = null;
			String me_l = null;
			String rnetto_l = null;
			String danger_l = null;
			
			if (par_langht != null) {
				matter_l = (String)par_langht.get("order_frm_prodret_matter");
				netto_l = (String)par_langht.get("order_frm_prodret_netto");
				me_l = (String)par_langht.get("order_frm_prodret_me");
				rnetto_l = (String)par_langht.get("order_frm_prodret_rnetto");
				danger_l = (String)par_langht.get("order_frm_prodret_danger");
			}
			
			Vector v_prodreturnitems = new Vector();
			Vector v_returnprod = null;

			ht.put("umaslkf_frm_slkf_id",id);

			ResultSet rs_pr=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.ID,B.SID AS mattersid,COALESCE(AV.VAL,B.N) AS mattername,A.NETO AS nettoorder,CASE WHEN C.{lang} IS NULL THEN '' ELSE C.{lang} END AS me "+
					"FROM (SELECT * FROM {session_schema}.ORD_OIC WHERE ID IN (SELECT ID_OI FROM {session_schema}.OFI_OC WHERE TY_I=2 AND ID_OH IN "+
					"(SELECT ID_OH FROM {session_schema}.OFI_OC  WHERE ID_DH={umaslkf_frm_slkf_id}))) A "+
					"JOIN {session_schema}.v_stk_matter_lst B ON A.SID_M=B.SID "+
					"LEFT JOIN {session_schema}.ALL_REG C ON B.ME=C.ID "+
					"LEFT JOIN {session_schema}.STK_MGR_AV AV ON B.ID = AV.ID_E AND AV.ID_A = {name_to_bill_id} ORDER BY 1",ht));
			while (rs_pr != null && rs_pr.next()) {
				ord_order_item item = new ord_order_item();
				item.db_matter = new stk_matter_basedata();
				item.db_matter.mattername = rs_pr.getString("mattername");
				item.db_matter.matter_sid = rs_pr.getString("mattersid");
				item.db_matter.mennyisegiegys = rs_pr.getString("me");
				item.db_netto_order = rs_pr.getString("nettoorder");

				v_prodreturnitems.add(item);
			}
			String dangerpack;
			String dangername;
			String dangerun;
			String attrid;
			String val;
			String propids = idprop_dangerpack+","+idprop_dangername+","+idprop_dangerUN;
			Vector v_danger = new Vector(v_prodreturnitems.size());

			Hashtable matterht = new Hashtable();
			storeSessionParam(ht,matterht);
			
			// v_danger is filled in the order of the return items, as "UN (name) pack".
			for (i=0;i<v_prodreturnitems.size();i++) {
				matterht.put("mattersid",String.valueOf(((ord_order_item)v_prodreturnitems.get(i)).db_matter.matter_sid));
				matterht.put("propids",propids);
				ResultSet matterrs = SQLE.executeQuery(dbl_sqltxt.decoder(
						"SELECT VAL,ID_A FROM "+
							"((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) UNION"+
							" (SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV "+
							"JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV "+
						"WHERE SID_E = {mattersid} AND ID_A IN ({propids}) AND IV=1 "+
						"ORDER BY 2",matterht));
				dangerpack=null;
				dangername=null;
				dangerun=null;
				while (matterrs != null && matterrs.next()) {
					 attrid=matterrs.getString(2);
					 val=matterrs.getString(1);
					if (val != null && attrid.compareTo(idprop_dangerpack) == 0) {
						dangerpack = val;
					}

					if (val != null && attrid.compareTo(idprop_dangername) == 0) {
						dangername = val;
					}

					if (val != null && attrid.compareTo(idprop_dangerUN) == 0) {
						dangerun = val;
					}
					
				}
				dangerpack = (dangerpack == null ? "" : dangerpack);
				dangername = (dangername == null ? "" : dangername);
				dangerun = (dangerun == null ? "" : dangerun);
				v_danger.addElement(dangerun+" ("+dangername+") "+dangerpack);
			}

			v_returnprod = ord_order_item.getreturnprod_print(v_prodreturnitems , v_danger , matter_l , netto_l , me_l , rnetto_l , danger_l);
			if (v_returnprod != null)
				head.put("returnprod_ve",v_returnprod);
		}
		
		//
		// Monthes
		//
		String lang=(String)ht.get("lang");
		// The language code is lowercased for the comparisons below and for the langdataht lookup.
		lang=lang.toLowerCase();
	
	
		parht = new Hashtable();
		storeSessionParam(ht,parht);
		Hashtable langdataht=(Hashtable)bl_dict_services.getlangdata(c,parht).getHt().get("langdataht");
		
		
		Locale lq = new Locale(((lang_data)langdataht.get(lang)).db_lang_ISO3166,((lang_data)langdataht.get(lang)).db_country_ISO639);
		DateFormatSymbols ds = new DateFormatSymbols(lq);
         
	   String [] java_ma = ds.getMonths(); 
	
	   // ma uses indexes 1 to 12. Each month name gets a capital first letter, and a month that
	   // cannot be read falls back to its number.
	   String [] ma=new String[13];
		
		for (i=1;i<13;i++){
			try{
				ma[i]=java_ma[i-1].substring(0,1).toUpperCase(lq)+java_ma[i-1].substring(1,java_ma[i-1].length());
			}catch (Exception e){
				ma[i]=""+i;
			}
		}
		
		String date_short=DateTimeUtility.dateToLongString((String)head.get("umaslkf_frm_slkf_d_k"),((lang_data)langdataht.get(lang)).db_javadateformat,(String)ht.get("lang"),ma,null);
		head.put("umaslkf_frm_slkf_d_k_sort",date_short);
		// Pénzegysegnev
		
		ht.put("currency_id",head.get("umaslkf_frm_slkf_pz_id"));
		ResultSet rscur=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,{lang} AS TITLE FROM {session_schema}.ALL_REG WHERE IV=1 AND ID_DIC=41 AND O={currency_id}",ht));
			
		
		// When ALL_REG has a row for this currency, its name replaces the parameter value as the
		// subunit name.
		if (rscur != null && rscur.next()) {
				namedefvalutacent = rscur.getString(2);
				rscur.close();
		}
		
		
		if (namedefvalutacent != null) {
			head.put("umaslkf_valutacent" , namedefvalutacent);
		} else {
			head.put("umaslkf_valutacent" , "");
		}
		
		// DICTIONARY FOR NUM
		
		String sumletter="";
		
		// Example: S_BR "1234.567" rounds half-up to 1234.57, giving intnumber 1234 and tortresz
		// 57. A negative total gives negative parts.
		BigDecimal number=new BigDecimal((String)head.get("umaslkf_frm_slkf_s_br")).setScale(2,BigDecimal.ROUND_HALF_UP);
		
		int intnumber=number.intValue();
	
		int tortresz=number.subtract(new BigDecimal(String.valueOf(intnumber))).multiply(new BigDecimal("100")).intValue();
	
		if (lang.compareTo("ukr")==0) {
			ResultSet numrs= SQLE.executeQuery(dbl_sqltxt.decoder(
					"SELECT '1' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,-2,-1) UNION "+
					"SELECT '2' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19) UNION "+
					"SELECT '3' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,10,20,30,40,50,60,70,80,90) UNION "+
					"SELECT '4' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,100,200,300,400,500,600,700,800,900) UNION  "+
					"SELECT '5' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,1000,1000000) UNION "+
					"SELECT '6' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,2000,2000000) UNION "+
					"SELECT '7' AS TY,NR,N FROM {session_schema}.UKR_N WHERE NR IN (-10,5000,5000000)  "+
					"ORDER BY 1,2",ht));
			
			String[] egyes = new String[10];
			String[] szamok = new String[30];
			String[] tizes = new String[20];
			String[] szazas = new String[20];
			String[] hatv1 = new String[10];
			String[] hatv24 = new String[10];
			String[] hatv5 = new String[10];
			int e = 0;
			int szam = 0;
			int t = 0;
			int szaz = 0;
			int h1 = 0;
			int h24 = 0;
			int h5 = 0;
			
			// Rows are sorted by group and then NR, so in each array the index follows NR order.
			// szamok[0] holds 0 and szamok[19] holds 19, and tizes[0] is the -10 row. A missing
			// row shifts all later entries of its group.
			while(numrs != null && numrs.next()) {

				String strtype = numrs.getString(1);
				String nstr =  numrs.getString(3);
				nstr = (nstr == null ? "" : nstr);
				
				
				if (strtype.compareTo("1") == 0) { // -10,-2,-1
					egyes[e++] = nstr;
				} else if (strtype.compareTo("2") == 0) { // 0-19
					szamok[szam++] = nstr;
				} else if (strtype.compareTo("3") == 0) { // 10-90
					tizes[t++] = nstr;
				} else if (strtype.compareTo("4") == 0) { // 100-900
					szazas[szaz++] = nstr;
				} else if (strtype.compareTo("5") == 0) { // 1000-1000000
					hatv1[h1++] = nstr;
				} else if (strtype.compareTo("6") == 0) { // 2000-2000000
					hatv24[h24++] = nstr;
				} else if (strtype.compareTo("7") == 0) { // 5000-5000000
					hatv5[h5++] = nstr;
				}
				
			}
			
			if (numrs != null) numrs.close();
			Hashtable numht = new Hashtable();
			numht.put("egyes" , egyes);
			numht.put("szamok" , szamok);
			numht.put("tizesek" , tizes);
			numht.put("szazas" , szazas);
			numht.put("hatv1" , hatv1);
			numht.put("hatv24" , hatv24);
			numht.put("hatv50" , hatv5);
			
			
			sumletter=textutil.num2text_ua(intnumber,numht);
			String namevaluta="";
			String id_valuta=(String)head.get("umaslkf_frm_slkf_pz_id");

			if (id_valuta != null) {
		
				try {
					namevaluta=bl_dict_services.getdictdataclass(c,ht,(String)ht.get("lang"),id_valuta).name;
				}catch (Exception e1){
					namevaluta="";
				}
			}
			
			sumletter += " "+namevaluta+" "+String.valueOf(tortresz)+" "+(namedefvalutacent == null ? "" : namedefvalutacent);
			
		}else if (lang.compareTo("rom")==0) {
			
		}else if (lang.compareTo("hun")==0) {
			sumletter=textutil.num2text_hu(intnumber);
		}else if (lang.compareTo("slk")==0) {
			
		}else if (lang.compareTo("eng")==0) {
			sumletter=textutil.num2text_en(intnumber);
		}else if (lang.compareTo("ger")==0) {
			sumletter=textutil.num2text_de(intnumber);
		}else{
			// "rom" and "slk" leave the text empty. Any other unlisted language gets a fixed
			// message.
			sumletter="Nincs ilyen nyelv!";	
		}
	
		
		head.put("umaslkf_frm_sumletter" , sumletter);
		
		// A missing city or street lookup prints as the text "null".
		head.put("umaslkf_frm_slkf_kp_a_id_lkp", (String)head.get("umaslkf_frm_slkf_kp_a_id_v_lkp")+" "+(String)head.get("umaslkf_frm_slkf_kp_a_id_u_lkp"));
		head.put("umaslkf_frm_slkf_vp_a_id_lkp", (String)head.get("umaslkf_frm_slkf_vp_a_id_v_lkp")+" "+(String)head.get("umaslkf_frm_slkf_vp_a_id_u_lkp"));
		

		sc.log("----------------------------head a vegen="+head);
		
        
		if (partnerprop_csopadoszam_kp != null)
			head.put("partnerprop_csopadoszam_kp", partnerprop_csopadoszam_kp);
		
		if (partnerprop_csopadoszam_vp != null)
			head.put("partnerprop_csopadoszam_vp", partnerprop_csopadoszam_vp);
	    
		sc.log("**1. idprop_csopadoszam="+idprop_csopadoszam);
		
		qr.addElement("printdata",head);
 
		qr.setSuccess(true);
		
	}catch (Exception e) {
		sc.log(" error ",e);
		qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");
	}

	
	return qr;
}

    public QueryResponse print_uma_kimenoszallito_fej(Connection c,
            Hashtable ht) {

        QueryResponse qr = new QueryResponse();

        try {
            //1. get in parameters
            @SuppressWarnings("unchecked")
            uma_kimenoszallito inSzamla = new uma_kimenoszallito(
                    (Hashtable<String, Object>) ht.get("parht"));
            Hashtable<String, Object> in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);

            //2. check in parameters
            if (inSzamla.get_umaslkf_frm_slkf_id() == null
                    || inSzamla.get_umaslkf_frm_slkf_pr_p() == null)
                throw new Exception("empty_parameter");

            //3. execute sql command
            int ret = 0;
            //3.1 update print date, print user and print counter
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The print counter and date change only from the CLOSED state upward. An open note
            // gives msg_dbopfailed.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.UMA_SLKF SET PR_D = to_timestamp('{newmoddate}','{timeformat}'),PR_ID_U = {session_userid},PR_P = PR_P + 1 "+
                                    "WHERE ID = {umaslkf_frm_slkf_id} AND ST >= {UMA_CONST_KSZ_STATE_CLOSED} ", in_ht));

            //4. check results
            if (ret > 0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            //5. return results
            qr.addElement("user_id", ht.get("session_userid"));

        } catch (Exception e) {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /*
     * loads the lookup data of the partner type given in "partner"
     * and the matching partner lookup lists
     */
    public QueryResponse load_uma_k_partner_lkp_old(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();

        try {
            //1. get in parameters

            uma_kimenoszallito inSzamla = new uma_kimenoszallito(
                    (Hashtable<String, Object>) ht.get("head"));
            String ptype = (String)ht.get("partner");
            Hashtable<String, Object> in_ht = inSzamla.getHt();
            Hashtable<String, Object> in_fejConvTable = inSzamla.getconvTable();
            storeSessionParam(ht, in_ht);

            //2. check in parameters
            if (inSzamla.get_umaslkf_frm_slkf_kp_sid() == null || inSzamla.get_umaslkf_frm_slkf_vp_sid() == null)
                throw new Exception("empty_parameter");

            //3. execute sql
            //3.1 execute load command
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable<String,Object> head = new Hashtable<>();
            uma_kimenoszallito sz = new uma_kimenoszallito(head);
            //umaslkf_frm_slkf
            sz.set_umaslkf_frm_slkf_k_ui("0");
            sz.set_umaslkf_frm_slkf_id_u("0");
            sz.set_umaslkf_frm_slkf_pr_id_u("0");
            sz.set_umaslkf_frm_slkf_sig("0");
            sz.set_umaslkf_frm_slkf_kp_a_id("0");
            sz.set_umaslkf_frm_slkf_kp_sz_id("0");
            sz.set_umaslkf_frm_slkf_kp_t_id("0");
            sz.set_umaslkf_frm_slkf_vp_a_id("0");
            sz.set_umaslkf_frm_slkf_vp_sz_id("0");
            sz.set_umaslkf_frm_slkf_vp_t_id("0");
            sz.set_umaslkf_frm_slkf_vp_sid("0");
            sz.set_umaslkf_frm_slkf_kp_sid("0");

            Hashtable<String, Object> lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                            "SELECT L1.ID AS K_UI,L1.FN AS K_UI_LKP,L2.FN AS ID_U_LKP,"+
                                    "L3.FN AS PR_ID_U_LKP,L4.ID AS SIG,L4.FN AS SIG_LKP,KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,"+
                                    "KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,"+
                                    "KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,"+
                                    "KTA1.U AS KP_A_ID_U_LKP,KTA1.O AS KP_A_ID_O_LKP,KTA1.M AS KP_A_ID_M_LKP,"+
                                    "KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"+
                                    "KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,"+
                                    "KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,"+
                                    "VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,"+
                                    "VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,"+
                                    "VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,"+
                                    "VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"+
                                    "VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,"+
                                    "VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP "+
                                    "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_k_ui}) AS L1 "+
                                    "ON D.DM=L1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) AS L2 "+
                                    "ON D.DM=L2.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) AS L3 "+
                                    "ON D.DM=L3.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_sig}) AS L4 "+
                                    "ON D.DM=L4.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_kp_sid}) AS KP1 "+
                                    "ON D.DM=KP1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 "+
                                    "ON D.DM=KT1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 "+
                                    "ON D.DM=KT2.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 "+
                                    "ON D.DM=KT3.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_a_id}) AS KTA1 "+
                                    "ON D.DM=KTA1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_sz_id}) AS KTT1 "+
                                    "ON D.DM=KTT1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_t_id}) AS KTT2 "+
                                    "ON D.DM=KTT2.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_vp_sid}) AS VP1 "+
                                    "ON D.DM=VP1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 "+
                                    "ON D.DM=VT1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 "+
                                    "ON D.DM=VT2.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 "+
                                    "ON D.DM=VT3.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_a_id}) AS VTA1 "+
                                    "ON D.DM=VTA1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_sz_id}) AS VTT1 "+
                                    "ON D.DM=VTT1.DM "+
                                    "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_t_id}) AS VTT2 "+
                                    "ON D.DM=VTT2.DM "
                    , in_ht), in_fejConvTable);
            if(!lkpHead.isEmpty())
                head.putAll(lkpHead);
            /*
             * zeroId
             * Nullázzuk az ID mezőt!
             */
            zeroId(sz);
            sz.set_umaslkf_frm_slkf_vp_sid(inSzamla.get_umaslkf_frm_slkf_vp_sid());
            sz.set_umaslkf_frm_slkf_kp_sid(inSzamla.get_umaslkf_frm_slkf_kp_sid());

            // keep only the head fields of the requested partner type
            String key = null;
            // Hashtable.keys() is not fail-fast, so removing entries while enumerating does not
            // throw. Example: ptype "kp" keeps only keys starting with "umaslkf_frm_slkf_kp".
            Enumeration enu = head.keys();
            while(enu.hasMoreElements()){
                key = (String)enu.nextElement();
                if(!key.startsWith("umaslkf_frm_slkf_"+ptype)){
                    head.remove(key);
                }
            }

            /*
             * load_uma_partner_lkp_lst
             * partner lookup lists for the in parameters
             */

            Hashtable<String,Object> szList = load_uma_partner_lkp_lst(c,in_ht,qr);

            if(qr.getStatus().compareTo("0") == 0) {
                enu = szList.keys();
                while(enu.hasMoreElements()){
                    key = (String)enu.nextElement();
                    if(!key.startsWith(ptype.toUpperCase())){
                        szList.remove(key);
                    }
                }
                qr.addElement("head",head);
                qr.addElement("headlist", szList);
            }
        }
        catch (Exception e) {
            sc.log(e.toString(), e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    public QueryResponse load_uma_k_partner_lkp(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
            try {
                Hashtable head = new Hashtable();
                uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));

                String ptype = (String)ht.get("partner");

                Hashtable in_ht = inSzamla.getHt();
                Hashtable in_fejConvTable = inSzamla.getconvTable();

                storeSessionParam(ht, in_ht);
                    
                if (inSzamla.get_umaslkf_frm_slkf_kp_sid() == null || inSzamla.get_umaslkf_frm_slkf_vp_sid() == null) throw new Exception("empty_parameter");

                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                SQLE.setSessionid((String)ht.get("session_sessionid"));

                uma_kimenoszallito sz = new uma_kimenoszallito(head);

                sz.set_umaslkf_frm_slkf_k_ui("0");
                sz.set_umaslkf_frm_slkf_id_u("0"); 
                sz.set_umaslkf_frm_slkf_pr_id_u("0"); 
                sz.set_umaslkf_frm_slkf_sig("0");
                sz.set_umaslkf_frm_slkf_kp_a_id("0");
                sz.set_umaslkf_frm_slkf_kp_sz_id("0");
                sz.set_umaslkf_frm_slkf_kp_t_id("0");
                sz.set_umaslkf_frm_slkf_vp_a_id("0");
                sz.set_umaslkf_frm_slkf_vp_sz_id("0");
                sz.set_umaslkf_frm_slkf_vp_t_id("0");
                sz.set_umaslkf_frm_slkf_vp_sid("0");
                sz.set_umaslkf_frm_slkf_kp_sid("0");


                // A missing address id is read from the stored head, or set to "0", so the lookup
                // SQL stays valid.
                if (in_ht.get("umaslkf_frm_slkf_kp_a_id")==null || in_ht.get("umaslkf_frm_slkf_kp_a_id").toString().trim().length()==0){
                    Object o = SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(KP_A_ID AS VARCHAR) AS umaslkf_frm_slkf_kp_a_id FROM {session_schema}.UMA_SLKF WHERE ID={umaslkf_frm_slkf_id}",in_ht));
                    if (o!=null){
                        in_ht.put("umaslkf_frm_slkf_kp_a_id",o);
                    }
                    else {
                        in_ht.put("umaslkf_frm_slkf_kp_a_id","0");
                    }
                }

                Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                    "SELECT "
                        +"L1.ID AS K_UI"           // icon
                        +",L1.FN AS K_UI_LKP"
                        +",L2.FN AS ID_U_LKP"      // felhasznalo
                        +",L3.FN AS PR_ID_U_LKP"   // projekt vezetok
                        +",L4.ID AS SIG"           // icon
                        +",L4.FN AS SIG_LKP"
                        +",KP1.ID AS KP_TID"       // partner azonosito tipusa - TC (person, vat number vs.)
                        +",KP1.N AS KP_SID_NM_LKP"  // partner neve
                        +",KT1.VAL AS KP_SID_ASZ_LKP" // ASZ
                        +",KT2.VAL AS KP_SID_CJSZ_LKP" // CJSZ
                        +",KT3.VAL AS KP_SID_KASZ_LKP" // KASZ
                        +",KTA1.ID AS KP_A_ID"       // AD
                        +",KTA1.Z AS KP_A_ID_Z_LKP"       // ORSZAG
                        +",KTA1.V AS KP_A_ID_V_LKP"       // VAROS
                        +",KTA1.U AS KP_A_ID_U_LKP"       // UTCA
                        +",KTA1.O AS KP_A_ID_O_LKP"       // OSZT
                        +",KTA1.M AS KP_A_ID_M_LKP"       // MEGJ
                        +",KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP" //Cím
                        +",KTT1.ID AS KP_SZ_ID"       // szamlaszam tipusok
                        +",KTT1.VAL AS KP_SZ_ID_VAL_LKP"
                        +",KTT2.ID AS KP_T_ID"
                        +",KTT2.VAL AS KP_T_ID_VAL_LKP"
                        +",VP1.ID AS VP_TID"       // partner azonosito tipusa - TC (person, vat number vs.)
                        +",VP1.N AS VP_SID_NM_LKP"  // partner neve
                        +",VT1.VAL AS VP_SID_ASZ_LKP" // ASZ
                        +",VT2.VAL AS VP_SID_CJSZ_LKP" // CJSZ
                        +",VT3.VAL AS VP_SID_KASZ_LKP" // KASZ
                        +",VTA1.ID AS VP_A_ID"       // AD
                        +",VTA1.Z AS VP_A_ID_Z_LKP"       // ORSZAG
                        +",VTA1.V AS VP_A_ID_V_LKP"       // VAROS
                        +",VTA1.U AS VP_A_ID_U_LKP"       // UTCA
                        +",VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP" //Cím
                        +",VTT1.ID AS VP_SZ_ID"       // szamlaszam tipusok
                        +",VTT1.VAL AS VP_SZ_ID_VAL_LKP"
                        +",VTT2.ID AS VP_T_ID"
                        +",VTT2.VAL AS VP_T_ID_VAL_LKP"
                    +" FROM "
                        +"(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D"
                   +" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_k_ui}) AS L1 ON D.DM=L1.DM"                
                   +" LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_id_u}) AS L2 ON D.DM=L2.DM"
                   +" LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umaslkf_frm_slkf_pr_id_u}) AS L3 ON D.DM=L3.DM"
                   +" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umaslkf_frm_slkf_sig}) AS L4 ON D.DM=L4.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_kp_sid}) AS KP1 ON D.DM=KP1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umaslkf_frm_slkf_vp_sid}) AS VP1 ON D.DM=VP1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U, O, M FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM"
                    +" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umaslkf_frm_slkf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM " 
                    ,in_ht), in_fejConvTable);

                if (!lkpHead.isEmpty()) head.putAll(lkpHead);

                zeroId(sz);
                sz.set_umaslkf_frm_slkf_vp_sid(inSzamla.get_umaslkf_frm_slkf_vp_sid());
                sz.set_umaslkf_frm_slkf_kp_sid(inSzamla.get_umaslkf_frm_slkf_kp_sid());

                String key = null;
				
                // Same prefix filter as in the older variant. List names are matched on ptype in
                // upper case, for example "KP_A_ID_CIM_LKP_LST".
                for (Enumeration enu = head.keys(); enu.hasMoreElements();){
                    key = (String)enu.nextElement();
                    if (!key.startsWith("umaslkf_frm_slkf_" + ptype)) {
                        head.remove(key);
                    }
                }

                Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);

                if (qr.getStatus().compareTo("0")==0) { 

                    for (Enumeration enu = szList.keys(); enu.hasMoreElements();){
                        key = (String)enu.nextElement();
                        if (!key.startsWith(ptype.toUpperCase())) {
                            szList.remove(key);
                        } 
                    } 
					
					// KP_A_ID_CIM_LKP_LST - a STKP modulbol
					
					bl_stkp_services stkpsrv = new bl_stkp_services();
					Hashtable pht = new Hashtable();
					storeSessionParam(ht,pht);
					pht.put("sid",inSzamla.get_umaslkf_frm_slkf_kp_sid());
					// This variant lists billing addresses (ISBILL), while the head load uses
					// ISCARRY.
					pht.put("addrtype","ISBILL");

					QueryResponse kp_qr = stkpsrv.stkp_get_address_table(c,pht);

                    if (kp_qr!= null && kp_qr.getStatus()=="0" && kp_qr.getHt() != null && kp_qr.getHt().get("dtm")!=null) {
						
						DefaultTableModel dtm_kp = (DefaultTableModel)kp_qr.getHt().get("dtm");
					    dtm_kp = (dtm_kp==null?new DefaultTableModel():dtm_kp);
						
						szList.put("KP_A_ID_CIM_LKP_LST",dtm_kp);
					}
					else {
						DefaultTableModel dtm_kp = new DefaultTableModel();
					}
					
					// Vevo oldalan
					
					pht.put("sid",inSzamla.get_umaslkf_frm_slkf_vp_sid());
					
					QueryResponse vp_qr = stkpsrv.stkp_get_address_table(c,pht);

                    if (vp_qr!= null && vp_qr.getStatus()=="0" && vp_qr.getHt() != null && vp_qr.getHt().get("dtm")!=null) {
						
						DefaultTableModel dtm_vp = (DefaultTableModel)vp_qr.getHt().get("dtm");
					    dtm_vp = (dtm_vp==null?new DefaultTableModel():dtm_vp);
						
						szList.put("VP_A_ID_CIM_LKP_LST",dtm_vp);
					}
					else {
						DefaultTableModel dtm_vp = new DefaultTableModel();
					}
					
                    qr.addElement("head",head);
                    qr.addElement("headlist",szList);
                }

            } catch (Exception e) {
				if(prov_Servlet.sqldebug) {
					sc.log(e.toString(),e);
				}
                qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4");
            }
        return qr;
    }

    public QueryResponse new_uma_kimenoszallito_fej(Connection c, Hashtable ht){
        QueryResponse qr = new QueryResponse();
			String out_newid = null;
        try {
				String doclang = (String)ht.get("lang");
				
                uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
                Hashtable in_ht = inSzamla.getHt();

                storeSessionParam(ht, in_ht);
				
				if (inSzamla.get_umaslkf_frm_slkf_vp_sid() == null) throw new Exception("empty_parameter");

                // With gCommit false the insert joins the caller's transaction.
                if(gCommit) c.setAutoCommit(false);

                dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
                SQLE.setSessionid((String)ht.get("session_sessionid"));

					long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKF "
                        +"(ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID"
                        +",V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT"
                        +",S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P"
                        +",KIEO,KIED,NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR"
                        +",CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5"
                        +",T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"
                    +" VALUES"        
                        +" (GEN_ID({session_schema}.S_UMA_SLKF),null,{umaslkf_frm_slkf_nm}"   // ID_SZ,NM
                        +",{umaslkf_frm_slkf_kp_sid}"         // KP_SID    
                        +",{umaslkf_frm_slkf_kp_tid}"         // KP_TID    
                        +",{umaslkf_frm_slkf_kp_a_id}"        // KP_A_ID
                        +",{umaslkf_frm_slkf_kp_sz_id}"       // KP_SZ_ID
                        +",{umaslkf_frm_slkf_kp_t_id}"        // KP_T_ID
                        +",{umaslkf_frm_slkf_k_ui}"           // K_UI    
                        +",{umaslkf_frm_slkf_vp_sid}"         // VP_SID    
                        +",{umaslkf_frm_slkf_vp_tid}"         // VP_TID    
                        +",{umaslkf_frm_slkf_vp_a_id}"        // VP_A_ID
                        +",{umaslkf_frm_slkf_vp_sz_id}"       // VP_SZ_ID
                        +",{umaslkf_frm_slkf_vp_t_id}"        // VP_T_ID
                        +",{umaslkf_frm_slkf_vp_f_id}"        // VP_F_ID
                        +",'{umaslkf_frm_slkf_v_ui}'"         // V_UI
                        +",'{umaslkf_frm_slkf_hv}'"           // HV
                        +",to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}')"         // D_L
                        +",to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}')"         // D_K
                        +",to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}')"         // D_T
                        +",to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}')"         // D_F
                        +",to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}')"         // D_P
                        +",to_timestamp('{newmoddate}','{timeformat}')"           // MD
                        +",{UMA_CONST_KSZ_STATE_START}"       // ST
                        +",{umaslkf_frm_slkf_sig}"            // SIG
                        +",{session_userid}"                  // ID_U
                        +",'{umaslkf_frm_slkf_hnt}'"          // HNT
                        +",{umaslkf_frm_slkf_s_ne}"           // S_NE
                        +",{umaslkf_frm_slkf_s_af}"           // S_AF
                        +", {umaslkf_frm_slkf_s_br}"          // S_BR
                        +",{umaslkf_frm_slkf_ev}"             // EV
                        +",{umaslkf_frm_slkf_cs_id}"          // CS_ID
                        +", {umaslkf_frm_slkf_pz_id}"         // PZ_ID
                        +",to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}')"           // PR_D
                        +", {umaslkf_frm_slkf_pr_id_u}"       // PR_ID_U
                        +",{umaslkf_frm_slkf_pr_p}"           // PR_P
                        +",{umaslkf_frm_slkf_kieo}"           // KIEO
                        +",to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}')"         // KIED
                        +",'{nonpublic_note}'"                // NPCMT
                        +",{type_loc}"                        // TY_LOC
                        +",{netto_value_cur}"                // r VALN_CUR
                        +",{tax_value_cur}"                  // r VALT_CUR
                        +",{brutto_value_cur}"                // r VALB_CUR
                        +",'{cur_bill}'"                      //  c CB
                        +",'{cur_local}'"                    // c CL
                        +",{cur_loc_rate}"                   // r CR
                        +",{cur_loc_unit}"                   // i CU
                        +",to_timestamp('{cur_loc_date}','{timeformat}' )"                  // d DCL
                        +",{id_user_dcl}"                     // u  ID_UDCL
                        +",'{langidc}'"                 // c  LANG!!! IDC_L
                        +",{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})",in_ht));

                    if (ret < 0) throw new java.lang.Exception("msg_dbopfailed");

					// executeInsert returns the generated id. The new head stays unnumbered until
					// it is closed.
					in_ht.put("umaslkf_frm_slkf_id",String.valueOf(ret));
					in_ht.put("lang",doclang);
					in_ht.put("name_c4","");
					in_ht.put("name_c5","");
					in_ht.put("tx1","");
					in_ht.put("tx2","");
					in_ht.put("tx3","");
					in_ht.put("tx4","");
					in_ht.put("tx5","");
					
					// character functionoknal kotelezo, ha NULL stringet adunk at
					
					if(in_ht.get("vp_name_szamla_c2")==null) in_ht.put("vp_name_szamla_c2","");
					if(in_ht.get("vp_address_szamla_c3")==null) in_ht.put("vp_address_szamla_c3","");
					if(in_ht.get("vp_address_szamla_m_c3")==null) in_ht.put("vp_address_szamla_m_c3","");
					if(in_ht.get("vp_address_szamla_o_c3")==null) in_ht.put("vp_address_szamla_o_c3","");
					if(in_ht.get("vp_address_szamla_u_c3")==null) in_ht.put("vp_address_szamla_u_c3","");
					if(in_ht.get("vp_address_szamla_v_c3")==null) in_ht.put("vp_address_szamla_v_c3","");
					if(in_ht.get("vp_address_szamla_z_c3")==null) in_ht.put("vp_address_szamla_z_c3","");
					
					// Id_SZ nullra allitasa
					in_ht.put("umaslkf_frm_slkf_id_sz" ,"NULL");
					
				if (gCommit) c.commit();

					out_newid = String.valueOf(ret);
					
					qr.addElement("newid",out_newid);

            } catch (Exception e) {
				sc.log(e.toString(),e);
				if (gCommit) {
					try {
						c.rollback();
					} catch (SQLException e1) {
						e1.printStackTrace();
					}
				}
                qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4");
            }
            return qr;
       
    }

	/*****************************************************************************************
	 ******
	 ******	FEJ FUNKCIOK						FEJ FUNKCIOK						FEJ FUNKCIOK
	 ******
	 ***************************************************************************************/

	
	public QueryResponse mod_uma_kimenoszallito_fej(Connection c, Hashtable ht) {
		// Rewrites an open head with totals recomputed from its lines. A buyer SID of "0" is
		// rejected. A stale MD or a closed note updates no row, and the call then reports
		// msg_dbopfailed.
		QueryResponse qr = new QueryResponse();
		try {
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("head"));
			Hashtable in_ht = inSzamla.getHt();
			storeSessionParam(ht, in_ht);
			if (inSzamla.get_umaslkf_frm_slkf_id() == null || inSzamla.get_umaslkf_frm_slkf_vp_sid().compareTo("0") == 0
					|| inSzamla.get_umaslkf_frm_slkf_md() == null) {
				throw new Exception("empty_parameter");
			}
			if (inSzamla.chkClosed()) {
				throw new Exception("uma_szmla_closed");
			}
			if (this.gCommit) {
				c.setAutoCommit(false);
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			long ret = getSumData(SQLE,in_ht);
			if (ret == -1L)
				throw new Exception("msg_dbopfailed");
			
			if (in_ht.get("c1") == null || ((String) in_ht.get("c1")).compareTo("") == 0)		in_ht.put("c1", "NULL");
			
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
					"UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},"
					+ "KP_SID = {umaslkf_frm_slkf_kp_sid},"	
					+ "KP_TID = {umaslkf_frm_slkf_kp_tid},"	
					+ "KP_A_ID = {umaslkf_frm_slkf_kp_a_id},"	
					+ "KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},"	
					+"KP_T_ID = {umaslkf_frm_slkf_kp_t_id},"	
					+"K_UI = {umaslkf_frm_slkf_k_ui},"	
					+"VP_SID = {umaslkf_frm_slkf_vp_sid},"	
					+"VP_TID = {umaslkf_frm_slkf_vp_tid},"	
					+"VP_A_ID = {umaslkf_frm_slkf_vp_a_id},"	
					+"VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},"	
					+"VP_T_ID = {umaslkf_frm_slkf_vp_t_id},"	
					+"VP_F_ID = {umaslkf_frm_slkf_vp_f_id},"	
					+"V_UI = '{umaslkf_frm_slkf_v_ui}',"	
					+"HV = '{umaslkf_frm_slkf_hv}',"	
					+"D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , "	
					+"D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"	
					+"D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,"	
					+"D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"	
					+"D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,"	
					+"ST = {umaslkf_frm_slkf_st},"	
					+"SIG = {umaslkf_frm_slkf_sig},"	
					+"HNT = '{umaslkf_frm_slkf_hnt}',"	
					+"S_NE = {umaslkf_frm_slkf_s_ne},"	
					+"S_AF = {umaslkf_frm_slkf_s_af},"	
					+"S_BR = {umaslkf_frm_slkf_s_br},"
					+"EV = {umaslkf_frm_slkf_ev},"
					+"CS_ID = {umaslkf_frm_slkf_cs_id},"
					+"PZ_ID = {umaslkf_frm_slkf_pz_id},"
					+"PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,"
					+"PR_ID_U = {umaslkf_frm_slkf_pr_id_u},"
					+"PR_P = {umaslkf_frm_slkf_pr_p},"
					+"KIEO = {umaslkf_frm_slkf_kieo},"
					+"KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') ,"
					+" ID_SZ = null "+
					",MD = to_timestamp('{newmoddate}','{timeformat}') ," +
					"ID_U = {session_userid}," +
					"NPCMT = '{nonpublic_note}',"+

					"TY_LOC = {type_loc},"+
					"VALN_CUR = {netto_value_cur},"+
					"VALT_CUR = {tax_value_cur},"+
					"VALB_CUR = {brutto_value_cur},"+
					"CB = '{cur_bill}',"+
					"CL = '{cur_local}',"+
					"CR = {cur_loc_rate},"+
					"CU = {cur_loc_unit},"+
					"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
					"ID_UDCL = {id_user_dcl},"+
					"IDC_L = '{langidc}',"+
					"C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}"+
					" WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')",
					in_ht));
			in_ht.put("number",inSzamla.getDocnumber());
			// The OFI_OC number and state copy is written before the head result is checked. With
			// gCommit it is rolled back together with the head when the head matched no row.
			int ret2=SQLE.executeUpdate(dbl_sqltxt.decoder(
					"UPDATE {session_schema}.OFI_OC SET NR_D = '{number}',ST_D = '{umaslkf_frm_slkf_st}' WHERE ID_DH={umaslkf_frm_slkf_id}"
					, 
					in_ht));
			if (ret2 <0 ) throw new Exception("msg_dbopfailed");
			if (ret > 0) {
				if (this.gCommit) c.commit();
				qr.setSuccess(true);
				qr.addElement("nert", inSzamla.get_umaslkf_frm_slkf_s_ne());
				qr.addElement("afa", inSzamla.get_umaslkf_frm_slkf_s_af());
				qr.addElement("bar", inSzamla.get_umaslkf_frm_slkf_s_br());
			} else {
				if (this.gCommit) c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}
		} catch (Exception e) {
			sc.log(e.toString(), e);
			if (this.gCommit){
				try {c.rollback();} catch (SQLException e1) {e1.printStackTrace();}
			}
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	
	public QueryResponse drop_uma_kimenoszallito_fej(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("head"));
			Hashtable in_ht = inSzamla.getHt();
			storeSessionParam(ht, in_ht);
			if (inSzamla.get_umaslkf_frm_slkf_id() == null || inSzamla.get_umaslkf_frm_slkf_md() == null) {
				throw new Exception("empty_parameter");
			}
			if (inSzamla.chkClosed()) {
				throw new Exception("uma_szmla_closed");
			}
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			// Delete tetel
			int ret = SQLE.executeDelete(dbl_sqltxt.decoder(
					"DELETE FROM {session_schema}.UMA_SLKT "
							+ "WHERE ID_SZ = {umaslkf_frm_slkf_id} AND "
							+ "ID_SZ IN (" + "SELECT A.ID FROM {session_schema}.UMA_SLKF A "
							+ "WHERE A.ID = {umaslkf_frm_slkf_id} AND " + "A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND "
							+ "A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}'))", in_ht));
			// Lines are deleted only while the head is open and its MD matches. A failed guard
			// deletes nothing.
			if (ret < 0) {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				return qr;
			}

			// Delete fej
			ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UMA_SLKF WHERE "
					+ "ID = {umaslkf_frm_slkf_id} AND " + "ST < {UMA_CONST_KSZ_STATE_CLOSED} AND "
					+ "MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') AND "
					+ "ID NOT IN (" + "SELECT A.ID_SZ FROM {session_schema}.UMA_SLKT A "
					+ "WHERE A.ID_SZ = {umaslkf_frm_slkf_id})", in_ht));
			// The head is deleted only when no lines remain. Zero rows, from a stale MD, a closed
			// state or leftover lines, rolls everything back.
			if (ret < 1) {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				return qr;
			}
			// Fuvarterv torles
			ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
			String isfuv = (String)((bl_law_mainservices.getparam_data(c, ht)).getHt().get("par"));
			// Transport rows pointing to this note are detached. A failure there is only logged
			// and emailed.
			if(isfuv.compareTo("1")==0){
				String sqltxt = "";
				try{
				sqltxt = dbl_sqltxt.decoder("update {session_schema}.fuv_con set c2=NULL ,t2='',C3=NULL\n"+
						 "where c2={umaslkf_frm_slkf_id}", in_ht);
				ret = SQLE.executeUpdate(sqltxt);
				if (ret < 0) throw new Exception ("Nem sikerült átadni a FUV_CON-ba a szállítólevél tételt");
				}catch(Exception e){
					sc.log(" error ", e);
					String emailSubject ="Hiba: Szallitolevel tetel atadas fuvartervbe (FUV_CON)";
					String emailText = (e.getMessage() == null ? e.toString() : e.getMessage()+" \n"+sqltxt+"\nht="+ht);
					bl_law_mainservices.sendemail( c,  ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
				}
			}				
				
			// Int Delete
			uma_int_ofiout ofi = new uma_int_ofiout(sc,c,this.module_name,ht);
			ret = ofi.drop_ofi_head(inSzamla.get_umaslkf_frm_slkf_id());
			if (ret < 0) {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				return qr;
			}

			qr.setSuccess(true);
			c.commit();
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1){}
		}
		return qr;
	}
		
	
	
	
	public QueryResponse checked_uma_kimenoszallito_fej(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("head"));
			Hashtable in_ht = inSzamla.getHt();
			storeSessionParam(ht, in_ht);
			if (inSzamla.get_umaslkf_frm_slkf_id() == null || inSzamla.get_umaslkf_frm_slkf_md() == null) {
				throw new Exception("empty_parameter");
			}
			if (inSzamla.chkClosed()) {
				throw new Exception("uma_szmla_closed");
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			if (in_ht.get("c1") == null || ((String) in_ht.get("c1")).compareTo("") == 0)		in_ht.put("c1", "NULL");
			
			// No transaction is opened. The state change is applied under the connection's current
			// autocommit setting.
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
					"UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_CHECKED}, "
							+ "MD = to_timestamp('{newmoddate}','{timeformat}') ," +
							"ID_U = {session_userid} " + 
							"WHERE " + "ID = {umaslkf_frm_slkf_id} AND " + "ST < {UMA_CONST_KSZ_STATE_CLOSED} AND "
							+ "MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ",
					in_ht));
			if (ret > 0) {
				qr.setSuccess(true);
			} else {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

    /**
     * Closes an open note. It stores the edited lines and head, assigns the serial ID_SZ, sets the
     * CLOSED state and updates the linked stock and OFI_OC rows, then commits. Errors roll the
     * connection back, including any work the caller did earlier on the same connection.
     */
    public QueryResponse close_uma_kimenoszallito_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        long ret = -1;
        String pSequence = null;
        try {
            uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable) ht.get("head"));
            String actdate;

            //a vevo partner kondiciojabol jon az ugynok (c1)
            ord_condition condition = null;
            bl_ord_services ordsrv = new bl_ord_services();
            Hashtable ordht = new Hashtable();
            this.storeSessionParam(ht, ordht);
            ordht.put("id", inSzamla.get_umaslkf_frm_slkf_vp_sid());
            ordht.put("condtype", "0");
            ordht.put("direction", "0");
            stk_partner_data pdata = new stk_partner_data();
            pdata.db_sid = (String) ordht.get("id");
            ordht.put("partnerdata", pdata);
            QueryResponse cond_qr = ordsrv.getdata_ord_conditiondef(c, ordht);
            if (cond_qr != null && cond_qr.getStatus().compareTo("0") == 0 && cond_qr.getHt() != null
                    && cond_qr.getHt().get("conddata") != null) {
                condition = (ord_condition) cond_qr.getHt().get("conddata");
            }
            // The agent in C1 is always taken from the buyer partner's condition at close time,
            // replacing what the client sent, and becomes NULL when the condition has none.
            // Without a condition, C1 stays as sent.
            if (condition != null) {
                inSzamla.set_c1(condition.db_sid_agent != null && condition.db_sid_agent.compareTo("") != 0
                        ? condition.db_sid_agent : "NULL");
            }

            Hashtable in_ht = inSzamla.getHt();
            this.storeSessionParam(ht, in_ht);

          //kezdodhet a lekerdezesek osszerakasa
            //itt validalnak a dolgok
            if (inSzamla.get_umaslkf_frm_slkf_id() == null || inSzamla.get_umaslkf_frm_slkf_ev() == null
                    || inSzamla.get_umaslkf_frm_slkf_cs_id() == null || inSzamla.get_umaslkf_frm_slkf_md() == null) {
                throw new Exception("empty_parameter");
            }

            if (inSzamla.chkClosed()) {
                throw new Exception("uma_szmla_closed");
            }

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            actdate = new String(inSzamla.get_umaslkf_frm_slkf_d_k());
            in_ht.put("actdate", actdate);

            // Each line is updated only if its own MD still matches and its head is open with the
            // MD the client loaded. A single line that fails this check aborts the whole close.
            String sSQL = ""
                    + "UPDATE {session_schema}.UMA_SLKT "
                    + "SET AT_SID = {umaslkt_frm_slkt_at_sid}, "
                    + "AT_TID = {umaslkt_frm_slkt_at_tid},"
                    + "KSZN_ID = {umaslkt_frm_slkt_kszn_id}, "
                    + "GGYN_ID = {umaslkt_frm_slkt_ggyn_id}, "
                    + "MD = to_timestamp('{newmoddate}','{timeformat}') , "
                    + "ID_U = {session_userid} "
                    + "WHERE ID = {umaslkt_frm_slkt_id} AND MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') "
                    + "AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLKF A WHERE A.ID = {umaslkt_frm_slkt_id_sz} "
                    + "AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}'))";

            Iterator iter = ((Vector) ht.get("details")).iterator();
            while (iter.hasNext()) {
                Hashtable uma_slkt_ht;
                Object o5 = iter.next();

                if (o5 instanceof uma_kimenoszallito_tetel) {
                    uma_slkt_ht = ((uma_kimenoszallito_tetel) o5).getHt();
                } else if (o5 instanceof Hashtable) {
                    uma_slkt_ht = (Hashtable) o5;
                } else {
                    uma_slkt_ht = new Hashtable();

                }

                // Every detail must have an id and an at_sid. Elements that are neither
                // uma_kimenoszallito_tetel nor Hashtable become empty tables and fail here.
                if (gd(uma_slkt_ht, "umaslkt_frm_slkt_id", false).length() == 0
                        || gd(uma_slkt_ht, "umaslkt_frm_slkt_at_sid", false).length() == 0) {
                    throw new Exception("empty_parameter");
                }
                uma_slkt_ht.put("umaslkf_frm_slkf_id", in_ht.get("umaslkf_frm_slkf_id"));
                uma_slkt_ht.put("umaslkf_frm_slkf_md", in_ht.get("umaslkf_frm_slkf_md"));
                uma_slkt_ht.put("UMA_CONST_KSZ_STATE_CLOSED", in_ht.get("UMA_CONST_KSZ_STATE_CLOSED"));

                this.storeSessionParam(in_ht, uma_slkt_ht);

                ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sSQL, uma_slkt_ht));
                if (ret <= 0) {
                    throw new Exception("msg_dbopfailed");
                }
            }

            if ((in_ht.get("c1") != null) && (!((String) in_ht.get("c1")).equals(""))) {
                //ok
            } else {
                in_ht.put("c1", "NULL");
            }

            sSQL = ""
                    + "UPDATE {session_schema}.UMA_SLKF "
                    + "SET NM = {umaslkf_frm_slkf_nm},"
                    + "KP_SID = {umaslkf_frm_slkf_kp_sid},"
                    + "KP_TID = {umaslkf_frm_slkf_kp_tid},"
                    + "KP_A_ID = {umaslkf_frm_slkf_kp_a_id},"
                    + "KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},"
                    + "KP_T_ID = {umaslkf_frm_slkf_kp_t_id},"
                    + "K_UI = {umaslkf_frm_slkf_k_ui},"
                    + "VP_SID = {umaslkf_frm_slkf_vp_sid},"
                    + "VP_TID = {umaslkf_frm_slkf_vp_tid},"
                    + "VP_A_ID = {umaslkf_frm_slkf_vp_a_id},"
                    + "VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},"
                    + "VP_T_ID = {umaslkf_frm_slkf_vp_t_id},"
                    + "VP_F_ID = {umaslkf_frm_slkf_vp_f_id},"
                    + "V_UI = '{umaslkf_frm_slkf_v_ui}',"
                    + "HV = '{umaslkf_frm_slkf_hv}',"
                    + "D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , "
                    + "D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"
                    + "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,"
                    + "D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"
                    + "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,"
                    + "ST = {umaslkf_frm_slkf_st},"
                    + "SIG = {umaslkf_frm_slkf_sig},"
                    + "HNT = '{umaslkf_frm_slkf_hnt}',"
                    + "S_NE = {umaslkf_frm_slkf_s_ne},"
                    + "S_AF = {umaslkf_frm_slkf_s_af},"
                    + "S_BR = {umaslkf_frm_slkf_s_br},"
                    + "EV = {umaslkf_frm_slkf_ev},"
                    + "CS_ID = {umaslkf_frm_slkf_cs_id},"
                    + "PZ_ID = {umaslkf_frm_slkf_pz_id},"
                    + "PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,"
                    + "PR_ID_U = {umaslkf_frm_slkf_pr_id_u},"
                    + "PR_P = {umaslkf_frm_slkf_pr_p},"
                    + "KIEO = {umaslkf_frm_slkf_kieo},"
                    + "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , "
                    + "ID_SZ = null ,"
                    + "MD = to_timestamp('{newmoddate}','{timeformat}') ,"
                    + "ID_U = {session_userid},"
                    + "NPCMT = '{nonpublic_note}',"
                    + "TY_LOC = {type_loc},"
                    + "VALN_CUR = {netto_value_cur},"
                    + "VALT_CUR = {tax_value_cur},"
                    + "VALB_CUR = {brutto_value_cur},"
                    + "CB = '{cur_bill}',"
                    + "CL = '{cur_local}',"
                    + "CR = {cur_loc_rate},"
                    + "CU = {cur_loc_unit},"
                    + "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"
                    + "ID_UDCL = {id_user_dcl},"
                    + "IDC_L = '{langidc}',"
                    + "C1 = {c1},"
                    + "C2 = {c2},"
                    + "C3 = {c3},"
                    + "C4 = {c4},"
                    + "C5 = {c5},"
                    + "T1 = '{t1}',"
                    + "T2 = '{t2}',"
                    + "T3 = '{t3}',"
                    + "T4 = '{t4}',"
                    + "T5 = '{t5}',"
                    + "N1 = {n1},"
                    + "N2 = {n2},"
                    + "N3 = {n3},"
                    + "N4 = {n4},"
                    + "N5 = {n5} "
                    + "WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} "
                    + "AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sSQL, in_ht));
            if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
            }

            // The head row now carries MD=newmoddate. Copying that value into umaslkf_frm_slkf_md
            // is what lets the guarded UPDATE after numbering find the row written just above.
            in_ht.put("umaslkf_frm_slkf_md", in_ht.get("newmoddate"));
            //szigoru azonosito

            ht.put("umaszg_frm_szg_id", inSzamla.get_umaslkf_frm_slkf_cs_id());
            qr = get_szigoru(SQLE, qr, ht, inSzamla.get_umaslkf_frm_slkf_ev());

            if (!qr.isSuccess()) {
                return qr;
            }

            in_ht.put("umaslkf_frm_slkf_cs_id_lkp", qr.getHt().get("szgsc"));

            // The serial is drawn from a sequence per year and number code, for example
            // "S_UMA_SLKF_E_SZ". ID_SZ is written only once the note reaches CLOSED.
            pSequence = "S_" + this.module_name + "_" + inSzamla.get_umaslkf_frm_slkf_ev() + "_" + qr.getHt().get("szgsc");
            //get seq  generation result
            ret = SQLE.generateId(pSequence);
            if (ret == -1) {
                throw new Exception("no_gen_id");
            }
            //generated sequene number is in ret
            in_ht.put("umaslkf_frm_slkf_id_sz", String.valueOf(ret));

            sSQL = ""
                    + "UPDATE {session_schema}.UMA_SLKF "
                    + "SET ID_SZ = {umaslkf_frm_slkf_id_sz}, "
                    + "ST = {UMA_CONST_KSZ_STATE_CLOSED}, "
                    + "MD = to_timestamp('{newmoddate}','{timeformat}') ,"
                    + "ID_U = {session_userid} "
                    + "WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} "
                    + "AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";
            // The final state change repeats the open-state and MD guard. Zero rows fails the
            // close, and the catch rolls back.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sSQL, in_ht));
            if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
            }

            // Stock rows reached through this note's OFI_OC links get the note id and its printed
            // number in the form EV/code/ID_SZ.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(""
                    + "UPDATE {session_schema}.STO_SA SET MD=to_timestamp('{newmoddate}','{timeformat}'),"
                    + "ID_UM={session_userid},ID_UMA_SLKF={umaslkf_frm_slkf_id}, "
                    + "NR_UMA_SLK='{umaslkf_frm_slkf_ev}/{umaslkf_frm_slkf_cs_id_lkp}/{umaslkf_frm_slkf_id_sz}' "
                    + "WHERE ID_MI IN (SELECT ID_MI FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id})", in_ht));

            // Each stock row gets the highest linked delivery item id whose OFI_OC row has the
            // same ID_MI and the same NET.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_SA SET ID_UMA_SLKT=(SELECT MAX(ID_DI) "
                    + "FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id} "
                    + "AND ID_MI={session_schema}.STO_SA.ID_MI AND NET={session_schema}.STO_SA.NET ) WHERE ID_UMA_SLKF={umaslkf_frm_slkf_id}", in_ht));

            in_ht.put("id", inSzamla.get_umaslkf_frm_slkf_id());
            // These OFI_OC and UMA_SLKF references carry no {session_schema} prefix, so they
            // resolve through the connection's default schema.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE OFI_OC SET "
                    + "NR_D=(SELECT "
                    + "CAST(UMA_SLKF.EV AS VARCHAR)||'/'||UMA_SZG.SC||'/'||CAST(UMA_SLKF.ID_SZ AS VARCHAR) "
                    + "FROM UMA_SLKF JOIN UMA_SZG ON UMA_SLKF.CS_ID=UMA_SZG.ID WHERE UMA_SLKF.ID=OFI_OC.ID_DH),"
                    + "ST_D=(SELECT CAST(ST AS VARCHAR) FROM UMA_SLKF WHERE ID=OFI_OC.ID_DH) "
                    + "WHERE ID_DH={id}", in_ht));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }

            c.commit();
            qr.addElement("new_id", inSzamla.get_umaslkf_frm_slkf_id_sz());
            qr.setSuccess(true);

        } catch (Exception e) {
            prov_Logger.log(" error ", e);
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try {
                c.rollback();
            } catch (Exception e1) {
            }
        }
        return qr;
    }


	/** Kimeno szallitolevel storno
	 * 
	 * 
	 * @param c
	 *            jdbc conn
	 * @param ht
	 *            params Hashtable
	 */
	public QueryResponse storno_uma_kimenoszallito_fej(Connection c, Hashtable ht) {
	
		QueryResponse qr = new QueryResponse();

		uma_kimenoszallito inSzamla;
		Hashtable in_ht;
		
		
		try {

			inSzamla  = new uma_kimenoszallito ((Hashtable)ht.get("head"));
			
			in_ht = inSzamla.getHt();
			storeSessionParam(ht, in_ht);			
			
			
			if (inSzamla.get_umaslkf_frm_slkf_id() == null || inSzamla.get_umaslkf_frm_slkf_md() == null){
				throw new Exception("empty_parameter");
			}
			
			
			// language part
			Hashtable parht = new Hashtable();			
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'umaslkf_frm_storno_nr','umaslkf_frm_storno_st'");
			Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			in_ht.putAll(langht);
			
			// ellenorzesek

			if (inSzamla.chkGetState() != inSzamla.chkGetConstClosed()) {
				// Only a note in exactly the CLOSED state can be cancelled.
				throw new Exception("uma_szmla_closed");
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);			
			ResultSet rs;
			
			// vannak-e konnektalt bizonylatok

			rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.OFI_OC WHERE ID_DH={umaslkf_frm_slkf_id} AND (ID_BH IS NOT NULL)", in_ht));
	
			// A note already linked to a bill cannot be cancelled.
			if (rs != null){
				if (rs.next()) {
					rs.close();
					throw new Exception("msg_delivstornoconnect");
				}
			}
			
			if (rs != null)
				rs.close();
			
			c.setAutoCommit(false);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			if (in_ht.get("c1") == null || ((String) in_ht.get("c1")).compareTo("") == 0)
				in_ht.put("c1", "NULL");
			
			
			/// fejkarbantartas
			long lret;
			int  ret;
			
			
			// The cancelling copy is inserted with ST 1 (shown as 'cancel2' in the lists), negated
			// totals, today's date and a reference to the original number in HV. It copies only a
			// CLOSED original whose MD matches.
			lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"+"" 
					+" SELECT GEN_ID({session_schema}.S_UMA_SLKF),NULL,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV||' {umaslkf_frm_storno_nr}: '||CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(ID_SZ AS VARCHAR),D_L,to_timestamp('{systemdate}','{dateformat}'),D_T,D_F,D_P,to_timestamp('{systemdate}','{dateformat}'),1,SIG,{session_userid},HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,A.EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,NPCMT,TY_LOC,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"+""
					+" FROM {session_schema}.UMA_SLKF A JOIN {session_schema}.UMA_SZG C ON A.CS_ID=C.ID "
					+" WHERE A.ID={umaslkf_frm_slkf_id} AND ST = {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')",in_ht));
			
		
			if (lret < 0L)
				throw new Exception("msg_dbopfailed");
			
				
			// The lines are copied into the new head with negated MEN, MEB, NERT, AFA, BAR and
			// value columns. nextval('S_UMA_SLKT') resolves through the default schema.
			in_ht.put("new_head_id", String.valueOf(lret));
			
			/// tetel rogzites
		
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"+""
						+" SELECT nextval('S_UMA_SLKT'),{new_head_id},AT_SID,AT_TID,C_EGY,(-1)*MEN,(-1)*MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5"+""
						+" FROM {session_schema}.UMA_SLKT WHERE ID_SZ={umaslkf_frm_slkf_id}",in_ht));
			    
			if (ret < 0)
				throw new Exception("msg_dbopfailed");
			
			
					
			/// fejallapot frissitese
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_STORNO}, HNT='{umaslkf_frm_slkf_hnt} {umaslkf_frm_storno_st} ({systemdate})', MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umaslkf_frm_slkf_id} AND ST = {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ",in_ht));
			
			// The original is set to STORNO only if it is still CLOSED with the loaded MD. The
			// state label and date are appended to HNT.
			if (ret < 0)
				throw new Exception("msg_dbopfailed");
			
			
			// bizonylat fejenek frissitese
			
			
			
			in_ht.put("number",inSzamla.getDocnumber());			
			int ret2 = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET NR_D = '{number}',ST_D = '{umaslkf_frm_slkf_st}' WHERE ID_DH={umaslkf_frm_slkf_id}",in_ht));
			
			if (ret2 < 0)
				throw new Exception("msg_dbopfailed");
			
			
			/// Tetelek átadása FUVARTERV-be 	
			ht.put("idc", "PAR_FUVAR_ISTRANSPORTPLAN");			
			// A failure detaching transport rows does not stop the cancellation. It is logged and
			// emailed.
			String isfuv = (String) bl_law_mainservices.getparam_data(c, ht).getHt().get("par");
			if (isfuv.compareTo("1") == 0) {
				String sqltxt = "";
				try {
					
					
						sqltxt = dbl_sqltxt.decoder("update {session_schema}.fuv_con set c2=NULL ,t2='',C3=NULL\n" +
							"where c2={umaslkf_frm_slkf_id}", in_ht);
					ret = SQLE.executeUpdate(sqltxt);
					if (ret < 0) {
						throw new Exception("Nem sikerült átadni a FUV_CON-ba a szállítólevél tételt");
					}
				} catch (Exception e) {
					sc.log(" error ", e);
					String emailSubject = "Hiba: Szallitolevel tetel atadas fuvartervbe (FUV_CON)";
					String emailText = (e.getMessage() == null) ? (e.toString())
							: (e.getMessage()+" \n"+sqltxt+"\nht="+ht);
					bl_law_mainservices.sendemail(c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
				}
			}

			uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);			
			// The original's OFI_OC head records are dropped, so its sources count as undelivered
			// again.
			ret = ofi.drop_ofi_head(inSzamla.get_umaslkf_frm_slkf_id());
			if (ret < 0) {
				c.rollback();
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
				return qr;
			}			
			c.commit();
		} catch (Exception e) {
			sc.log("storno_uma_kimenoszallito_fej error:", e);
			try {
			c.rollback();
			} catch (SQLException e1) {} 
		
			qr.setJavaMsg((e.getMessage() == null) ? (e.toString()) : (e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;

	}

	
	/** Szallitoleveles tétel lookup adatok betoltese
	 * 
	 * 
	 * @param c
	 *            jdbc conn
	 * @param ht
	 *            params Hashtable
	 */
	public QueryResponse load_uma_matter_lkp(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();

		uma_kimenoszallito_tetel inDetail;


		Hashtable in_ht, in_fejConvTable;
		
		try {
			
			inDetail = new uma_kimenoszallito_tetel();
			inDetail.set_umaslkt_frm_slkt_at_sid((String) ht.get("sid"));			
			in_ht = inDetail.getHt();
			in_fejConvTable = inDetail.getconvTable();
			storeSessionParam(ht, in_ht);

			if (inDetail.get_umaslkt_frm_slkt_at_sid() == null) {
				throw new Exception("empty_parameter");
			}

			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			
			Hashtable lkpHead,outp = new Hashtable();
			uma_kimenoszallito_tetel sz = new uma_kimenoszallito_tetel(outp);
			sz.set_umaslkt_frm_slkt_at_sid(inDetail.get_umaslkt_frm_slkt_at_sid());
			sz.set_umaslkt_frm_slkt_at_sid_nm_lkp("");
			sz.set_umaslkt_frm_slkt_at_sid_vtsz_lkp("");
			sz.set_umaslkt_frm_slkt_at_sid_env_lkp("");
			sz.set_umaslkt_frm_slkt_at_sid_megy_lkp("");
			sz.set_umaslkt_frm_slkt_ak_lkp("");
		
			
			// cikk lookup adatok betoltese

			lkpHead = SQLE
					.executeQuery_row(dbl_sqltxt.decoder(
							"SELECT M.N AS CNAME, M.ID AS AT_TID, R1.{lang} AS ME_LKP, "
							+ "R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP "
							+ ", R4.{lang} AS ENV_LKP FROM {session_schema}.STK_M M "
							+ "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  "
							+ "LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
							+ "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
							+ "LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
							+ "WHERE M.SID = {umaslkt_frm_slkt_at_sid} AND  M.IV=1",
							in_ht),in_fejConvTable);	
			

			
			// An empty lookup row, meaning no valid STK_M row for the SID, is reported as
			// msg_dbopfailed.
			if (!lkpHead.isEmpty()) {
				sz.putAll(lkpHead);
				qr.addElement("lkp", sz.getHt());
				qr.setSuccess(true);
			}
			else {
				qr.setMsg("msg_dbopfailed");
				qr.setSuccess(false);
			}			
			
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg((e.getMessage() == null) ? (e.toString()) : (e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
	}
	/**
	 * Adds note lines from connected documents (v_condocs). For each it builds a note from the
	 * storemove extended columns, inserts the line and its OFI records, and links the transport
	 * rows. It then rewrites the head with recomputed totals in one transaction.
	 */
	public QueryResponse new_uma_kimenoszallito_condocs( Connection c, Hashtable ht )
	{
		QueryResponse qr = new QueryResponse();
		Vector out_NewId = new Vector();
		Vector needCol = new Vector<>();
		
		String sqlString = "INSERT INTO {session_schema}.UMA_SLKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_UMA_SLKT),{umaslkt_frm_slkt_id_sz},{umaslkt_frm_slkt_at_sid},{umaslkt_frm_slkt_at_tid},'{umaslkt_frm_slkt_c_egy}',{umaslkt_frm_slkt_men},{umaslkt_frm_slkt_meb},'{umaslkt_frm_slkt_mns}',{umaslkt_frm_slkt_kszn_id},{umaslkt_frm_slkt_kszdb},{umaslkt_frm_slkt_ggyn_id},{umaslkt_frm_slkt_ggydb},{umaslkt_frm_slkt_lar},'{umaslkt_frm_slkt_bon}',{umaslkt_frm_slkt_bsz},{umaslkt_frm_slkt_bert},{umaslkt_frm_slkt_nar},{umaslkt_frm_slkt_nert},{umaslkt_frm_slkt_afa},{umaslkt_frm_slkt_bar},'{umaslkt_frm_slkt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),{session_userid},{umaslkt_frm_slkt_ak},{umaslkt_frm_slkt_kszn_sid},{umaslkt_frm_slkt_ggyn_sid},{type_loc},{umaslkt_frm_slkt_mns_id},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";
		try {
			String ofitype="11111";
			String ofiitemtype="0";
			
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
			Vector condocs = (Vector)ht.get("v_condocs");

			Hashtable in_HeadHt = inSzamla.getHt();
			
			storeSessionParam( ht, in_HeadHt );
			Hashtable in_pHt = new Hashtable<>();
			storeSessionParam(ht, in_pHt);
			in_pHt.put("newmoddate",DateTimeUtility.getSysTime((String)ht.get("lang")));
			in_HeadHt.put("newmoddate", in_pHt.get("newmoddate"));
			in_pHt.put("umaslkt_frm_slkt_id_sz",in_HeadHt.get("umaslkf_frm_slkf_id"));
			in_pHt.put("umaslkf_frm_slkf_md",in_HeadHt.get("umaslkf_frm_slkf_md"));
			
			if (inSzamla.get_umaslkf_frm_slkf_id() == null ||
					inSzamla.get_umaslkf_frm_slkf_md() == null)
				throw new Exception("empty_parameter");
			needCol.addElement("umaslkt_frm_slkt_at_sid");
			uma_int_ofiout ofi = null;

			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			ofi = new uma_int_ofiout(sc, c, module_name, ht);

			Iterator iter = condocs.iterator();
			
			while (iter.hasNext()) 
			{
				try {
					ofi_outconnectdocs condocsItem = (ofi_outconnectdocs)iter.next();
					//type_loc != 0 esetén nincs áfa, a bruttó a nettó lesz
					if ( inSzamla.get_type_loc().compareTo("0") != 0 )
					{
						condocsItem.delivery.itemdata.set_umaslkt_frm_slkt_ak("0");
						condocsItem.delivery.itemdata.set_umaslkt_frm_slkt_afa("0.00");
						condocsItem.delivery.itemdata.set_umaslkt_frm_slkt_bar(condocsItem.delivery.itemdata.get_umaslkt_frm_slkt_nert());
					}
					Hashtable detailHt = condocsItem.delivery.itemdata.getHt();

					// Unset packaging ids become "0" so the unquoted INSERT placeholders stay
					// numeric.
					if ( detailHt.get("umaslkt_frm_slkt_kszn_id") == null ) detailHt.put("umaslkt_frm_slkt_kszn_id", "0");
					if ( detailHt.get("umaslkt_frm_slkt_ggyn_id") == null ) detailHt.put("umaslkt_frm_slkt_ggyn_id", "0");
					Iterator citer = needCol.iterator();
					while(citer.hasNext()) {
						if (detailHt.get((String)citer.next())==null) throw new Exception("empty_parameter");
					}
					// The line note is built only when the connected storemove item has an id. It
					// joins the serial number and every filled T, N and D extended column as "
					// label: value".
					if( condocsItem.storemove != null  && 
						condocsItem.storemove.itemdata != null && 
						condocsItem.storemove.itemdata.id !=null )
					{
						String delivnote = "";
						String lang_search=new String("'store_d1','store_d2','store_d3','store_d4','store_d5','store_t1','store_t2','store_t3','store_t4','store_t5','store_n1','store_n2','store_n3','store_n4','store_n5','multielem_frm_packidc2'");
						ht.put("search_list", lang_search);
						Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, ht).get("langht");
						bl_sto_services stosrv = new bl_sto_services();
						
						//kivalasztott adatok megjelenítése
						if (	condocsItem.storemove.itemdata.db_id_in != null 
								&&
								condocsItem.storemove.itemdata.db_id_in.db_serialnumber != null 
								&&
								condocsItem.storemove.itemdata.db_id_in.db_serialnumber.trim().length() > 0
							) 
						{
							delivnote = (langht.get("multielem_frm_packidc2")==null?"Tartályszám":(String)langht.get("multielem_frm_packidc2")) + 
									": " + condocsItem.storemove.itemdata.db_id_in.db_serialnumber;
						}
						
						Hashtable htExtendedCols = stosrv.get_extendedcolsHt(c, ht);
						
						for (int i = 1; htExtendedCols != null && i <= 5; i++)
						{
							String sColName = (String)htExtendedCols.get("T"+i);
							if ( sColName != null ) 
							{
								switch ( i )
								{
									case 1: delivnote+= 
											condocsItem.storemove.itemdata.db_t1 == null 
											||  condocsItem.storemove.itemdata.db_t1.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_t"+i) + ": " + condocsItem.storemove.itemdata.db_t1;
											break;
									case 2: 
											//ha a T2 a polcszám, nem adjuk át
											if ( ((String)langht.get("store_t2")).compareToIgnoreCase("Polcszám") != 0 )
											{
												delivnote+= 
													condocsItem.storemove.itemdata.db_t2 == null 
													||  condocsItem.storemove.itemdata.db_t2.equals("") 
													? 
													"" 
													:
													" " + langht.get("store_t"+i) + ": " + condocsItem.storemove.itemdata.db_t2;
											}
											break;
									case 3: delivnote+= 
											condocsItem.storemove.itemdata.db_t3 == null 
											||  condocsItem.storemove.itemdata.db_t3.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_t"+i) + ": " + condocsItem.storemove.itemdata.db_t3;
											break;
									case 4: delivnote+= 
											condocsItem.storemove.itemdata.db_t4 == null 
											||  condocsItem.storemove.itemdata.db_t4.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_t"+i) + ": " + condocsItem.storemove.itemdata.db_t4;
											break;
									case 5: delivnote+= 
											condocsItem.storemove.itemdata.db_t5 == null 
											||  condocsItem.storemove.itemdata.db_t5.equals("")
											? 
											"" 
											:
											" " + langht.get("store_t"+i) + ": " + condocsItem.storemove.itemdata.db_t5;
											break;
								}
							}
						}
						for (int i = 1; htExtendedCols != null && i <= 5; i++)
						{
							String sColName = (String)htExtendedCols.get("N"+i);
							if ( sColName != null ) 
							{
								switch ( i )
								{
									case 1: delivnote+= 
											condocsItem.storemove.itemdata.db_n1 == null 
											||  condocsItem.storemove.itemdata.db_n1.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_n"+i) + ": " + condocsItem.storemove.itemdata.db_n1;
											break;
									case 2: delivnote+= 
											condocsItem.storemove.itemdata.db_n2 == null 
											||  condocsItem.storemove.itemdata.db_n2.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_n"+i) + ": " + condocsItem.storemove.itemdata.db_n2;
											break;
									case 3: delivnote+= 
											condocsItem.storemove.itemdata.db_n3 == null 
											||  condocsItem.storemove.itemdata.db_n3.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_n"+i) + ": " + condocsItem.storemove.itemdata.db_n3;
											break;
									case 4: delivnote+= 
											condocsItem.storemove.itemdata.db_n4 == null 
											||  condocsItem.storemove.itemdata.db_n4.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_n"+i) + ": " + condocsItem.storemove.itemdata.db_n4;
											break;
									case 5: delivnote+= 
											condocsItem.storemove.itemdata.db_n5 == null 
											||  condocsItem.storemove.itemdata.db_n5.equals("")
											? 
											"" 
											:
											" " + langht.get("store_n"+i) + ": " + condocsItem.storemove.itemdata.db_n5;
											break;
								}
							}
						}
						for (int i = 1; htExtendedCols != null && i <= 5; i++)
						{
							String sColName = (String)htExtendedCols.get("D"+i);
							if ( sColName != null ) 
							{
								switch ( i )
								{
									case 1: delivnote+= 
											condocsItem.storemove.itemdata.db_d1 == null 
											||  condocsItem.storemove.itemdata.db_d1.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_d1") + ": " + condocsItem.storemove.itemdata.db_d1;
											break;
									case 2: delivnote+= 
											condocsItem.storemove.itemdata.db_d2 == null 
											||  condocsItem.storemove.itemdata.db_d2.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_d2") + ": " + condocsItem.storemove.itemdata.db_d2;
											break;
									case 3: delivnote+= 
											condocsItem.storemove.itemdata.db_d3 == null 
											||  condocsItem.storemove.itemdata.db_d3.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_d3") + ": " + condocsItem.storemove.itemdata.db_d3;
											break;
									case 4: delivnote+= 
											condocsItem.storemove.itemdata.db_d4 == null 
											||  condocsItem.storemove.itemdata.db_d4.equals("") 
											? 
											"" 
											:
											" " + langht.get("store_d4") + ": " + condocsItem.storemove.itemdata.db_d4;
											break;
									case 5: delivnote+= 
											condocsItem.storemove.itemdata.db_d5 == null 
											||  condocsItem.storemove.itemdata.db_d5.equals("")
											? 
											"" 
											:
											" " + langht.get("store_d5") + ": " + condocsItem.storemove.itemdata.db_d5;
											break;
								}
							}
						}
						// The built text replaces the line's HNT only when it is not blank.
						if ( delivnote.trim().length() > 0 )
							condocsItem.delivery.itemdata.set_umaslkt_frm_slkt_hnt(delivnote);
					}
					// Session values, the head id and the expected head MD override detail keys of
					// the same name.
					detailHt.putAll(in_pHt);
					String new_delivitemid="0";
					long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqlString, detailHt));
					if (ret == -1) throw new Exception("msg_dbopfailed");
					new_delivitemid = String.valueOf(ret);
					out_NewId.addElement(new_delivitemid);
					detailHt.put("umaslkt_frm_slkt_id",new_delivitemid);

					condocsItem.delivery.headdata = new uma_kimenoszallito(in_HeadHt);
					//ofi
					ret = ofi.new_ofi_details(condocsItem, ofitype, ofiitemtype);
					if (ret<0) throw new Exception("msg_dbopfailed");
					// The transport-plan switch and the label lists are read again for every item.
					ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
					String isfuv = (String)bl_law_mainservices.getparam_data(c, ht).getHt().get("par");
					if (isfuv.compareTo("1") == 0)
					{
						String sqltxt = "";
						try {
							ht.put("delivery_itemid", new_delivitemid);
							ht.put("delivery_id", condocsItem.delivery.headdata.get_umaslkf_frm_slkf_id());
							// Example: EV "E", code lookup "SZ", no ID_SZ yet gives "E/SZ/". Open
							// notes have no serial.
							ht.put("delivery_nr", condocsItem.delivery.headdata.get_umaslkf_frm_slkf_ev()+
									"/" + condocsItem.delivery.headdata.get_umaslkf_frm_slkf_cs_id_lkp() + "/" + (condocsItem.delivery.headdata.get_umaslkf_frm_slkf_id_sz()==null?"":condocsItem.delivery.headdata.get_umaslkf_frm_slkf_id_sz()));
							sqltxt = dbl_sqltxt.decoder(
								"update {session_schema}.fuv_con set c2={delivery_id} ,t2='{delivery_nr}'\n" +
								"where id_mi in (select id_mi from {session_schema}.ofi_oc where id_di={delivery_itemid})"
									,ht
								);
							ret = SQLE.executeUpdate(sqltxt);
							if (ret<0) throw new Exception("Nem sikerült átadni a FUV_CON-ba a szállítólevél tételt");
						}catch (Exception e) 
						{
							sc.log(" error ", e);
							String emailSubject = "Hiba: Szallitolevel tetel atadas fuvartervbe (FUV_CON)";
							String emailText = ( e.getMessage() == null ? e.toString() : e.getMessage() + " \n" + sqltxt + "\nht=" + ht);
							// email küldése
							bl_law_mainservices.sendemail( c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText );
							
						}
					}
				} catch (Exception e) {
					sc.log(" error ", e);
					throw e;
				}
			}
			long ret = getSumData( SQLE, in_HeadHt );			
			if (ret==-1) throw new Exception("msg_dbopfailed");
			
			if ( in_HeadHt.get( "c1" ) == null || ((String)in_HeadHt.get( "c1" )).compareTo("") == 0 )
			{
				in_HeadHt.put( "c1" , "NULL" );
			}
			// The head UPDATE is guarded by the open state and MD, but only -1 fails. A stale MD
			// leaves the head unchanged while the lines stay inserted.
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid},VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}',HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}',S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev},CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo},KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , ID_SZ = null ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')",in_HeadHt));
			if (ret==-1) throw new Exception("msg_dbopfailed");
			c.commit();
			qr.setSuccess(true);
			
			qr.addElement("newids", out_NewId);
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception ii) {
			}
		}
		return qr;
	}

	public QueryResponse new_uma_kimenoszallito_tetel(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();
		String sqlString = "INSERT INTO {session_schema}."
				+ "UMA_SLKT "
				+ "(ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,"
				+ "GGYN_ID,GGYDB,LAR,BON,BSZ,"
				+ "BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,"
				+ "VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
				+ "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,"
				+ "C1,C2,C3,C5,C4,"

				+ "T1,T2,T3,T4,T5,"
				+ "N1,N2,N3,N4,N5,"
				+ "D1,D2,D3,D4,D5) " + "VALUES "
				+ "(GEN_ID({session_schema}.S_UMA_SLKT)," // slkt
				+ "{umaslkt_frm_slkt_id_sz}," // slkt
				+ "{umaslkt_frm_slkt_at_sid}," // slkt
				+ "{umaslkt_frm_slkt_at_tid}," // slkt
				+ "'{umaslkt_frm_slkt_c_egy}'," // slkt
				+ "{umaslkt_frm_slkt_men}," // slkt
				+ "{umaslkt_frm_slkt_meb}," // slkt
				+ "'{umaslkt_frm_slkt_mns}'," // slkt
				+ "{umaslkt_frm_slkt_kszn_id}," // slkt
				+ "{umaslkt_frm_slkt_kszdb}," // slkt
				+ "{umaslkt_frm_slkt_ggyn_id}," // slkt
				+ "{umaslkt_frm_slkt_ggydb}," // slkt
				+ "{umaslkt_frm_slkt_lar}," // slkt
				+ "'{umaslkt_frm_slkt_bon}'," // slkt
				+ "{umaslkt_frm_slkt_bsz}," // slkt
				+ "{umaslkt_frm_slkt_bert}," // slkt
				+ "{umaslkt_frm_slkt_nar}," // slkt
				+ "{umaslkt_frm_slkt_nert}," // slkt
				+ "{umaslkt_frm_slkt_afa}," // slkt
				+ "{umaslkt_frm_slkt_bar}," // slkt
				+ "'{umaslkt_frm_slkt_hnt}'," // slkt
				+ "to_timestamp('{newmoddate}','{timeformat}')," // slkt
				+ "{session_userid}," // slkt
				+ "{umaslkt_frm_slkt_ak}," // slkt
				+ "{umaslkt_frm_slkt_kszn_sid}," // slkt
				+ "{umaslkt_frm_slkt_ggyn_sid},"
				+ "{type_loc}," // slkt
				+ "{umaslkt_frm_slkt_mns_id}," // slkt

				+ "'{nonpublic_note}'," // newtetel

				+ "{netto_value_cur}," // newtetel
				+ "{tax_value_cur}," // newtetel
				+ "{brutto_value_cur},"
				+ "'{cur_bill}',"
				+ "'{cur_local}',"
				+ "{cur_loc_rate},"
				+ "{cur_loc_unit}," // newtetel
				+ "{id_user_dcl}," // newtetel
				+ "to_timestamp('{cur_loc_date}','{timeformat}' )," // newtetel
				+ "'{tax_label_bill}'," // newtetel
				+ "'{tax_label_loc}'," // newtetel
				+ "{tax_label_idreg}," // newtetel
				+ "'{langidc}'," // newtetel
				+ "{id_msz1}," // newtetel
				+ "{netto_value_msz1}," // newtetel
				+ "{netto_value_cur_msz1}," // newtetel
				+ "{id_msz2}," // newtetel
				+ "{netto_value_msz2}," // newtetel
				+ "{netto_value_cur_msz2}," // newtetel
				+ "{id_msz3}," // newtetel
				+ "{netto_value_msz3}," // newtetel
				+ "{netto_value_cur_msz3}," // newtetel
				+ "{value_netto_msz4}," // newtetel
				+ "{id_msz4}," // newtetel
				+ "{netto_value_cur_msz4}," // newtetel
				+ "'{mattername_print}'," // newtetel
				+ "{mnp_type}," // newtetel

				+ "{c1}," // newtetel
				+ "{c2}," // newtetel
				+ "{c3}," // newtetel
				+ "{c5}," // newtetel
				+ "{c4}," // newtetel
				+ "'{t1}'," // newtetel
				+ "'{t2}'," // newtetel
				+ "'{t3}'," // newtetel
				+ "'{t4}'," // newtetel

				+ "'{t5}'," // newtetel
				+ "{n1}," // newtetel
				+ "{n2}," // newtetel
				+ "{n3}," // newtetel
				+ "{n4}," // newtetel
				+ "{n5}," // newtetel

				+ "to_timestamp('{d1}','{dateformat}'),"
				+ "to_timestamp('{d2}','{dateformat}'),"
				+ "to_timestamp('{d3}','{dateformat}'),"
				+ "to_timestamp('{d4}','{dateformat}'),"
				+ "to_timestamp('{d5}','{dateformat}'))";

		try {

			String ofitype = "11111";
			String ofiitemtype = "0";

			uma_kimenoszallito inSzamla = new uma_kimenoszallito(
					(Hashtable) ht.get("head"));
			Hashtable in_HeadHt = inSzamla.getHt();

			storeSessionParam(ht, in_HeadHt);

			Hashtable in_pHt = new Hashtable();
			storeSessionParam(ht, in_pHt);

			in_pHt.put("umaslkf_frm_slkf_id", in_HeadHt
					.get("umaslkf_frm_slkf_id"));
			in_pHt.put("umaslkf_frm_slkf_md", in_HeadHt
					.get("umaslkf_frm_slkf_md"));

			if (inSzamla.get_umaslkf_frm_slkf_id() == null
					|| inSzamla.get_umaslkf_frm_slkf_md() == null) {
				throw new Exception("empty_parameter");
			}

			Vector needCol = new Vector();
			needCol.addElement("umaslkt_frm_slkt_at_sid");

			// With gCommit false the caller keeps autocommit and commit under its own control.
			if (gCommit) {
				c.setAutoCommit(false);
			}

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			long ret = -1;

			Vector out_NewId = new Vector();
			uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);

			Vector details = (Vector) ht.get("details");
			Iterator iter = details.iterator();

			while (iter.hasNext()) {
				Hashtable detailHt = (Hashtable) iter.next();

				Iterator citer = needCol.iterator();
				while (citer.hasNext()) {
					if (detailHt.get(citer.next()) == null) {
						throw new Exception("empty_parameter");
					}
				}

				detailHt.putAll(in_pHt);

				ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,
						detailHt));
				if (ret == -1) {
					throw new Exception("msg_dbopfailed");
				}

				out_NewId.addElement(String.valueOf(ret));
				detailHt.put("umaslkt_frm_slkt_id", String.valueOf(ret));
				
				//OFI docsok letrehozasa
				detailHt.put("lang",ht.get("lang"));				
				// Each line gets its OFI_OC records right after its insert, in the same
				// transaction.
				ret = ofi.new_ofi_details(ofi.createOfiCondocs(in_HeadHt, detailHt), ofitype, ofiitemtype);
				if (ret < 0){
					throw new Exception("msg_dbopfailed");
				}
			}

			ret = getSumData(SQLE, in_HeadHt);
			if (ret == -1) {
				throw new Exception("msg_dbopfailed");
			}
						
			if(in_HeadHt.get("c1")==null || ((String) in_HeadHt.get("c1")).compareTo("")==0){
				in_HeadHt.put("c1","NULL");
			}
			
			String upd = "UPDATE {session_schema}."
					+ "UMA_SLKF "
					+ "SET NM = {umaslkf_frm_slkf_nm},"
					+ "KP_SID = {umaslkf_frm_slkf_kp_sid}," // slkf
					+ "KP_TID = {umaslkf_frm_slkf_kp_tid}," // slkf
					+ "KP_A_ID = {umaslkf_frm_slkf_kp_a_id}," // slkf
					+ "KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id}," //  slkf
					+ "KP_T_ID = {umaslkf_frm_slkf_kp_t_id}," // slkf
					+ "K_UI = {umaslkf_frm_slkf_k_ui}," // slkf
					+ "VP_SID = {umaslkf_frm_slkf_vp_sid}," // slkf
					+ "VP_TID = {umaslkf_frm_slkf_vp_tid}," // slkf
					+ "VP_A_ID = {umaslkf_frm_slkf_vp_a_id}," // slkf
					+ "VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id}," //  slkf
					+ "VP_T_ID = {umaslkf_frm_slkf_vp_t_id}," //  slkf
					+ "VP_F_ID = {umaslkf_frm_slkf_vp_f_id}," //  slkf
					+ "V_UI = '{umaslkf_frm_slkf_v_ui}'," //  slkf
					+ "HV = '{umaslkf_frm_slkf_hv}'," //  slkf
					+ "D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"
					+ "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,"
					+ "D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"
					+ "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ," // slkf
					+ "ST = {umaslkf_frm_slkf_st}," //  slkf
					+ "SIG = {umaslkf_frm_slkf_sig}," //  slkf
					+ "HNT = '{umaslkf_frm_slkf_hnt}'," //  slkf
					+ "S_NE = {umaslkf_frm_slkf_s_ne}," //  slkf
					+ "S_AF = {umaslkf_frm_slkf_s_af}," //  slkf
					+ "S_BR = {umaslkf_frm_slkf_s_br}," //  slkf
					+ "EV = {umaslkf_frm_slkf_ev}," //  slkf
					+ "CS_ID = {umaslkf_frm_slkf_cs_id}," // slkf
					+ "PZ_ID = {umaslkf_frm_slkf_pz_id}," //  slkf
					+ "PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ," //  slkf
					+ "PR_ID_U = {umaslkf_frm_slkf_pr_id_u}," //  slkf
					+ "PR_P = {umaslkf_frm_slkf_pr_p}," //  slkf
					+ "KIEO = {umaslkf_frm_slkf_kieo}," //  slkf
					+ "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , " // slkf
					+ "ID_SZ ="
					+ " null"
					+ " ,MD = to_timestamp('{newmoddate}','{timeformat}') ," //slkf
					+ "ID_U = {session_userid}," // slkf
					+ "NPCMT = '{nonpublic_note}'," // slkf
					+ "TY_LOC = {type_loc}," // slkf
					+ "VALN_CUR = {netto_value_cur}," // slkf
					+ "VALT_CUR = {tax_value_cur}," // slkf

					+ "VALB_CUR = {brutto_value_cur},"
					+ "CB = '{cur_bill}',"
					+ "CL = '{cur_local}',"
					+ "CR = {cur_loc_rate},"
					+ "CU = {cur_loc_unit},"
					+ "DCL = to_timestamp('{cur_loc_date}','{timeformat}' )," // slkf
					+ "ID_UDCL = {id_user_dcl}," // slkf
					+ "IDC_L = '{langidc}',"// slkf

					+ "C1 = {c1},"// slkf
					+ "C2 = {c2},"// slkf
					+ "C3 = {c3},"// slkf
					+ "C4 = {c4},"// slkf
					+ "C5 = {c5},"// slkf
					+ "T1 = '{t1}',"// slkf
					+ "T2 = '{t2}',"// slkf
					+ "T3 = '{t3}',"// slkf
					+ "T4 = '{t4}',"// slkf
					+ "T5 = '{t5}',"// slkf
					+ "N1 = {n1},"// slkf
					+ "N2 = {n2},"// slkf
					+ "N3 = {n3},"// slkf
					+ "N4 = {n4},"// slkf
					+ "N5 = {n5}"// slkf
					+ " WHERE ID = {umaslkf_frm_slkf_id}"
					+ " AND "
					+ "ST < {UMA_CONST_KSZ_STATE_CLOSED}"
					+ " AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";

			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(upd, in_HeadHt));
			if (ret == -1) {
				throw new Exception("msg_dbopfailed");
			}

			if (gCommit) {
				c.commit();
			}
			
			qr.setSuccess(true);
			qr.addElement("newids", out_NewId);

		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e
					.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			// The rollback here runs even when gCommit is false.
			try {
				c.rollback();
			} catch (Exception e1) {

			}
		}

		return qr;
	}

	public QueryResponse new_uma_kimenoszallito_tetelr(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();
		String sqlString = "INSERT INTO {session_schema}."
				+ "UMA_SLKT "
				+ "(ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,"
				+ "GGYN_ID,GGYDB,LAR,BON,BSZ,"
				+ "BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,"
				+ "VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
				+ "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,"
				+ "C1,C2,C3,C5,C4,"

				+ "T1,T2,T3,T4,T5,"
				+ "N1,N2,N3,N4,N5,"
				+ "D1,D2,D3,D4,D5) " + "VALUES "
				+ "(GEN_ID({session_schema}.S_UMA_SLKT)," // slkt
				+ "{umaslkt_frm_slkt_id_sz}," // slkt
				+ "{umaslkt_frm_slkt_at_sid}," // slkt
				+ "{umaslkt_frm_slkt_at_tid}," // slkt
				+ "'{umaslkt_frm_slkt_c_egy}'," // slkt
				+ "{umaslkt_frm_slkt_men}," // slkt
				+ "{umaslkt_frm_slkt_meb}," // slkt
				+ "'{umaslkt_frm_slkt_mns}'," // slkt
				+ "{umaslkt_frm_slkt_kszn_id}," // slkt
				+ "{umaslkt_frm_slkt_kszdb}," // slkt
				+ "{umaslkt_frm_slkt_ggyn_id}," // slkt
				+ "{umaslkt_frm_slkt_ggydb}," // slkt
				+ "{umaslkt_frm_slkt_lar}," // slkt
				+ "'{umaslkt_frm_slkt_bon}'," // slkt
				+ "{umaslkt_frm_slkt_bsz}," // slkt
				+ "{umaslkt_frm_slkt_bert}," // slkt
				+ "{umaslkt_frm_slkt_nar}," // slkt
				+ "{umaslkt_frm_slkt_nert}," // slkt
				+ "{umaslkt_frm_slkt_afa}," // slkt
				+ "{umaslkt_frm_slkt_bar}," // slkt
				+ "'{umaslkt_frm_slkt_hnt}'," // slkt
				+ "to_timestamp('{newmoddate}','{timeformat}')," // slkt
				+ "{session_userid}," // slkt
				+ "{umaslkt_frm_slkt_ak}," // slkt
				+ "{umaslkt_frm_slkt_kszn_sid}," // slkt
				+ "{umaslkt_frm_slkt_ggyn_sid},"
				+ "{type_loc}," // slkt
				+ "{umaslkt_frm_slkt_mns_id}," // slkt

				+ "'{nonpublic_note}'," // newtetel

				+ "{netto_value_cur}," // newtetel
				+ "{tax_value_cur}," // newtetel
				+ "{brutto_value_cur},"
				+ "'{cur_bill}',"
				+ "'{cur_local}',"
				+ "{cur_loc_rate},"
				+ "{cur_loc_unit}," // newtetel
				+ "{id_user_dcl}," // newtetel
				+ "to_timestamp('{cur_loc_date}','{timeformat}' )," // newtetel
				+ "'{tax_label_bill}'," // newtetel
				+ "'{tax_label_loc}'," // newtetel
				+ "{tax_label_idreg}," // newtetel
				+ "'{langidc}'," // newtetel
				+ "{id_msz1}," // newtetel
				+ "{netto_value_msz1}," // newtetel
				+ "{netto_value_cur_msz1}," // newtetel
				+ "{id_msz2}," // newtetel
				+ "{netto_value_msz2}," // newtetel
				+ "{netto_value_cur_msz2}," // newtetel
				+ "{id_msz3}," // newtetel
				+ "{netto_value_msz3}," // newtetel
				+ "{netto_value_cur_msz3}," // newtetel
				+ "{value_netto_msz4}," // newtetel
				+ "{id_msz4}," // newtetel
				+ "{netto_value_cur_msz4}," // newtetel
				+ "'{mattername_print}'," // newtetel
				+ "{mnp_type}," // newtetel

				+ "{c1}," // newtetel
				+ "{c2}," // newtetel
				+ "{c3}," // newtetel
				+ "{c5}," // newtetel
				+ "{c4}," // newtetel
				+ "'{t1}'," // newtetel
				+ "'{t2}'," // newtetel
				+ "'{t3}'," // newtetel
				+ "'{t4}'," // newtetel

				+ "'{t5}'," // newtetel
				+ "{n1}," // newtetel
				+ "{n2}," // newtetel
				+ "{n3}," // newtetel
				+ "{n4}," // newtetel
				+ "{n5}," // newtetel

				+ "to_timestamp('{d1}','{dateformat}'),"
				+ "to_timestamp('{d2}','{dateformat}'),"
				+ "to_timestamp('{d3}','{dateformat}'),"
				+ "to_timestamp('{d4}','{dateformat}'),"
				+ "to_timestamp('{d5}','{dateformat}'))";

		try {

			String ofitype = "01110";
			String ofiitemtype = "2";

			uma_kimenoszallito inSzamla = new uma_kimenoszallito(
					(Hashtable) ht.get("head"));
			Hashtable in_HeadHt = inSzamla.getHt();

			storeSessionParam(ht, in_HeadHt);

			Hashtable in_pHt = new Hashtable();
			storeSessionParam(ht, in_pHt);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			in_pHt.put("umaslkf_frm_slkf_id", in_HeadHt
					.get("umaslkf_frm_slkf_id"));
			// The expected MD passed to the OFI records is the current time, while the head UPDATE
			// below uses the MD sent in the head.
			in_pHt.put("umaslkf_frm_slkf_md",DateTimeUtility.getSysTime((String)ht.get("lang")));

			if (inSzamla.get_umaslkf_frm_slkf_id() == null
					|| inSzamla.get_umaslkf_frm_slkf_md() == null) {
				throw new Exception("empty_parameter");
			}

			Vector needCol = new Vector();
			needCol.addElement("umaslkt_frm_slkt_at_sid");

			c.setAutoCommit(false);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			long ret = -1;

			Vector out_NewId = new Vector();
			uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name, ht);

			Vector details = (Vector) ht.get("details");
			Iterator iter = details.iterator();

			while (iter.hasNext()) {
				Hashtable detailHt = (Hashtable) iter.next();

				Iterator citer = needCol.iterator();
				while (citer.hasNext()) {
					if (detailHt.get(citer.next()) == null) {
						throw new Exception("empty_parameter");
					}
				}

				// Quantities and amounts must arrive unsigned, because the sign is added as text:
				// "5" becomes "-5".
				detailHt.putAll(in_pHt);
				//SET MINUSZ ERTEKEK!!!
				detailHt.put("umaslkt_frm_slkt_men","-"+(String)detailHt.get("umaslkt_frm_slkt_men"));
				detailHt.put("umaslkt_frm_slkt_meb","-"+(String)detailHt.get("umaslkt_frm_slkt_meb"));
				detailHt.put("umaslkt_frm_slkt_kszdb","-"+(String)detailHt.get("umaslkt_frm_slkt_kszdb"));
				detailHt.put("umaslkt_frm_slkt_nert","-"+(String)detailHt.get("umaslkt_frm_slkt_nert"));
				detailHt.put("umaslkt_frm_slkt_afa","-"+(String)detailHt.get("umaslkt_frm_slkt_afa"));
				detailHt.put("umaslkt_frm_slkt_bar","-"+(String)detailHt.get("umaslkt_frm_slkt_bar"));
				// C1 "2" marks these lines. The list queries show C1=2 with the 'prodreturn' icon,
				// and mod/drop apply their extra checks to C1 "2".
				detailHt.put("c1",ofiitemtype);
				
				ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,
						detailHt));
				if (ret == -1) {
					throw new Exception("msg_dbopfailed");
				}

				out_NewId.addElement(String.valueOf(ret));
				detailHt.put("umaslkt_frm_slkt_id", String.valueOf(ret));
				
				//OFI docsok letrehozasa
				detailHt.put("lang",ht.get("lang"));				
				
				
				ret = ofi.new_ofi_details(ofi.createOfiCondocs(in_HeadHt, detailHt), ofitype, ofiitemtype);
				if (ret < 0){
					throw new Exception("msg_dbopfailed");
				}
			}

			ret = getSumData(SQLE, in_HeadHt);
			if (ret == -1) {
				throw new Exception("msg_dbopfailed");
			}
						
			if(in_HeadHt.get("c1")==null || ((String) in_HeadHt.get("c1")).compareTo("")==0){
				in_HeadHt.put("c1","NULL");
			}
			
			String upd = "UPDATE {session_schema}."
					+ "UMA_SLKF "
					+ "SET NM = {umaslkf_frm_slkf_nm},"
					+ "KP_SID = {umaslkf_frm_slkf_kp_sid}," // slkf
					+ "KP_TID = {umaslkf_frm_slkf_kp_tid}," // slkf
					+ "KP_A_ID = {umaslkf_frm_slkf_kp_a_id}," // slkf
					+ "KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id}," //  slkf
					+ "KP_T_ID = {umaslkf_frm_slkf_kp_t_id}," // slkf
					+ "K_UI = {umaslkf_frm_slkf_k_ui}," // slkf
					+ "VP_SID = {umaslkf_frm_slkf_vp_sid}," // slkf
					+ "VP_TID = {umaslkf_frm_slkf_vp_tid}," // slkf
					+ "VP_A_ID = {umaslkf_frm_slkf_vp_a_id}," // slkf
					+ "VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id}," //  slkf
					+ "VP_T_ID = {umaslkf_frm_slkf_vp_t_id}," //  slkf
					+ "VP_F_ID = {umaslkf_frm_slkf_vp_f_id}," //  slkf
					+ "V_UI = '{umaslkf_frm_slkf_v_ui}'," //  slkf
					+ "HV = '{umaslkf_frm_slkf_hv}'," //  slkf
					+ "D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"
					+ "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,"
					+ "D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"
					+ "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ," // slkf
					+ "ST = {umaslkf_frm_slkf_st}," //  slkf
					+ "SIG = {umaslkf_frm_slkf_sig}," //  slkf
					+ "HNT = '{umaslkf_frm_slkf_hnt}'," //  slkf
					+ "S_NE = {umaslkf_frm_slkf_s_ne}," //  slkf
					+ "S_AF = {umaslkf_frm_slkf_s_af}," //  slkf
					+ "S_BR = {umaslkf_frm_slkf_s_br}," //  slkf
					+ "EV = {umaslkf_frm_slkf_ev}," //  slkf
					+ "CS_ID = {umaslkf_frm_slkf_cs_id}," // slkf
					+ "PZ_ID = {umaslkf_frm_slkf_pz_id}," //  slkf
					+ "PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ," //  slkf
					+ "PR_ID_U = {umaslkf_frm_slkf_pr_id_u}," //  slkf
					+ "PR_P = {umaslkf_frm_slkf_pr_p}," //  slkf
					+ "KIEO = {umaslkf_frm_slkf_kieo}," //  slkf
					+ "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , " // slkf
					+ "ID_SZ ="
					+ " null"
					+ " ,MD = to_timestamp('{newmoddate}','{timeformat}') ," //slkf
					+ "ID_U = {session_userid}," // slkf
					+ "NPCMT = '{nonpublic_note}'," // slkf
					+ "TY_LOC = {type_loc}," // slkf
					+ "VALN_CUR = {netto_value_cur}," // slkf
					+ "VALT_CUR = {tax_value_cur}," // slkf

					+ "VALB_CUR = {brutto_value_cur},"
					+ "CB = '{cur_bill}',"
					+ "CL = '{cur_local}',"
					+ "CR = {cur_loc_rate},"
					+ "CU = {cur_loc_unit},"
					+ "DCL = to_timestamp('{cur_loc_date}','{timeformat}' )," // slkf
					+ "ID_UDCL = {id_user_dcl}," // slkf
					+ "IDC_L = '{langidc}',"// slkf

					+ "C1 = {c1},"// slkf
					+ "C2 = {c2},"// slkf
					+ "C3 = {c3},"// slkf
					+ "C4 = {c4},"// slkf
					+ "C5 = {c5},"// slkf
					+ "T1 = '{t1}',"// slkf
					+ "T2 = '{t2}',"// slkf
					+ "T3 = '{t3}',"// slkf
					+ "T4 = '{t4}',"// slkf
					+ "T5 = '{t5}',"// slkf
					+ "N1 = {n1},"// slkf
					+ "N2 = {n2},"// slkf
					+ "N3 = {n3},"// slkf
					+ "N4 = {n4},"// slkf
					+ "N5 = {n5}"// slkf
					+ " WHERE ID = {umaslkf_frm_slkf_id}"
					+ " AND "
					+ "ST < {UMA_CONST_KSZ_STATE_CLOSED}"
					+ " AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')";

			ret = SQLE.executeUpdate(dbl_sqltxt.decoder(upd, in_HeadHt));
			if (ret == -1) {
				throw new Exception("msg_dbopfailed");
			}

			c.commit();
            
			qr.setSuccess(true);
			qr.addElement("newids", out_NewId);

		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e
					.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			try {
				c.rollback();
			} catch (Exception e1) {

			}
		}

		return qr;
	}

    public QueryResponse new_uma_kimenoszallito_tetelpackr(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        Vector out_NewId = new Vector();
        Vector needCol = new Vector();
        String sqlString =
"INSERT INTO {session_schema}.UMA_SLKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
"VALUES (GEN_ID({session_schema}.S_UMA_SLKT),"+
"{umaslkt_frm_slkt_id_sz},"+
"{umaslkt_frm_slkt_at_sid},"+
"{umaslkt_frm_slkt_at_tid},"+
"'{umaslkt_frm_slkt_c_egy}',"+
"{umaslkt_frm_slkt_men},"+
"{umaslkt_frm_slkt_meb},"+
"'{umaslkt_frm_slkt_mns}',"+
"{umaslkt_frm_slkt_kszn_id},"+
"{umaslkt_frm_slkt_kszdb},"+
"{umaslkt_frm_slkt_ggyn_id},"+
"{umaslkt_frm_slkt_ggydb},"+
"{umaslkt_frm_slkt_lar},"+
"'{umaslkt_frm_slkt_bon}',"+
"{umaslkt_frm_slkt_bsz},"+
"{umaslkt_frm_slkt_bert},"+
"{umaslkt_frm_slkt_nar},"+
"{umaslkt_frm_slkt_nert},"+
"{umaslkt_frm_slkt_afa},"+
"{umaslkt_frm_slkt_bar},"+
"'{umaslkt_frm_slkt_hnt}',"+
"to_timestamp('{newmoddate}','{timeformat}'),"+
"{session_userid},"+
"{umaslkt_frm_slkt_ak},"+
"{umaslkt_frm_slkt_kszn_sid},"+
"{umaslkt_frm_slkt_ggyn_sid},"+
"{type_loc},"+
"{umaslkt_frm_slkt_mns_id},"+
"'{nonpublic_note}',"+
"{netto_value_cur},"+
"{tax_value_cur},"+
"{brutto_value_cur},"+
"'{cur_bill}',"+
"'{cur_local}',"+
"{cur_loc_rate},"+
"{cur_loc_unit},"+
"{id_user_dcl},"+
"to_timestamp('{cur_loc_date}','{timeformat}' ),"+
"'{tax_label_bill}',"+
"'{tax_label_loc}',"+
"{tax_label_idreg},"+
"'{langidc}',"+
"{id_msz1},"+
"{netto_value_msz1},"+
"{netto_value_cur_msz1},"+
"{id_msz2},{netto_value_msz2},"+
"{netto_value_cur_msz2},"+
"{id_msz3},"+
"{netto_value_msz3},"+
"{netto_value_cur_msz3},"+
"{value_netto_msz4},"+
"{id_msz4},"+
"{netto_value_cur_msz4},"+
"'{mattername_print}',"+
"{mnp_type},"+
"{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";


        try
        {
            long ret;
            String ofitype = "00110";
            String ofiitemtype = "3";
            uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
            Hashtable in_HeadHt = inSzamla.getHt();

            storeSessionParam(ht, in_HeadHt);
            Hashtable in_pHt = new Hashtable();
            storeSessionParam(ht, in_pHt);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            in_pHt.put("umaslkf_frm_slkf_id", in_HeadHt.get("umaslkf_frm_slkf_id"));
	     in_pHt.put("umaslkf_frm_slkf_md", 	DateTimeUtility.getSysTime((String)ht.get("lang")));

	    if(inSzamla.get_umaslkf_frm_slkf_id() == null	||
		    inSzamla.get_umaslkf_frm_slkf_md() == null)throw new Exception("empty_parameter");
            needCol.addElement("umaslkt_frm_slkt_at_sid");

            c.setAutoCommit(false);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name,ht);

            Vector details = null;
            details = (Vector)ht.get("details");
            Iterator iter = details.iterator();

            while(iter.hasNext())
            {
                Hashtable detailHt = (Hashtable)iter.next();	

                for(Iterator citer = needCol.iterator();citer.hasNext();)
                    if(detailHt.get(citer.next()) == null)
                        throw new Exception("empty_parameter");

                detailHt.putAll(in_pHt);

		// outgoing items are stored with negated quantity and values
		detailHt.put("umaslkt_frm_slkt_men", "-" + (String)detailHt.get("umaslkt_frm_slkt_men"));
		// MEB takes the already negated MEN, so both hold the same negative quantity. KSZDB keeps
		// the sign it was sent with.
		detailHt.put("umaslkt_frm_slkt_meb", (String)detailHt.get("umaslkt_frm_slkt_men"));
		detailHt.put("umaslkt_frm_slkt_nert", "-" + (String)detailHt.get("umaslkt_frm_slkt_nert"));
		detailHt.put("umaslkt_frm_slkt_afa", "-" + (String)detailHt.get("umaslkt_frm_slkt_afa"));
		detailHt.put("umaslkt_frm_slkt_bar", "-" + (String)detailHt.get("umaslkt_frm_slkt_bar"));

		// C1 "3" marks these lines. The list queries show C1=3 with the 'packreturn' icon.
		detailHt.put("c1", ofiitemtype);
                ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,
					detailHt));
		if(ret == -1) throw new Exception("msg_dbopfailed");
		out_NewId.addElement(String.valueOf(ret));

		detailHt.put("umaslkt_frm_slkt_id", String.valueOf(ret));
		detailHt.put("lang", ht.get("lang"));

                // the lookup id is taken from the second part of the full id
                if((String)in_HeadHt.get("umaslkf_frm_slkf_cs_id_lkp") == null)
		try
		{
			// Example: fullid "E/SZ/17" gives "SZ". A missing or shorter fullid throws and the
			// insert is rolled back.
			String umaslkf_frm_fullid = (String)in_HeadHt.get("umaslkf_frm_fullid");
			String[] fullid_a = umaslkf_frm_fullid.split("/");

			in_HeadHt.put("umaslkf_frm_slkf_cs_id_lkp", fullid_a[1]);
                }catch(Exception e1){throw new Exception (e1);}

		ret = ofi.new_ofi_details(
			     ofi.createOfiCondocs(in_HeadHt, detailHt), ofitype, ofiitemtype);

		if(ret < 0) throw new Exception("msg_dbopfailed");

	    }

		ret = getSumData(SQLE, in_HeadHt);
		if(ret == -1) throw new Exception("msg_dbopfailed");

                if(in_HeadHt.get("c1") == null || ((String)in_HeadHt.get("c1")).compareTo("") == 0 )
                    in_HeadHt.put("c1", "NULL");


		ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                    "UPDATE {session_schema}.UMA_SLKF "+
                    "SET NM = {umaslkf_frm_slkf_nm},"+
                    "KP_SID = {umaslkf_frm_slkf_kp_sid},"+
                    "KP_TID = {umaslkf_frm_slkf_kp_tid},"+
                    "KP_A_ID = {umaslkf_frm_slkf_kp_a_id},"+
                    "KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},"+
                    "KP_T_ID = {umaslkf_frm_slkf_kp_t_id},"+
                    "K_UI = {umaslkf_frm_slkf_k_ui},"+
                    "VP_SID = {umaslkf_frm_slkf_vp_sid},"+
                    "VP_TID = {umaslkf_frm_slkf_vp_tid},"+
                    "VP_A_ID = {umaslkf_frm_slkf_vp_a_id},"+
                    "VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},"+
                    "VP_T_ID = {umaslkf_frm_slkf_vp_t_id},"+
                    "VP_F_ID = {umaslkf_frm_slkf_vp_f_id},"+
                    "V_UI = '{umaslkf_frm_slkf_v_ui}',"+
                    "HV = '{umaslkf_frm_slkf_hv}',"+
                    "D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , "+
                    "D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"+
                    "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,"+
                    "D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"+
                    "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,"+
                    "ST = {umaslkf_frm_slkf_st},"+
                    "SIG = {umaslkf_frm_slkf_sig},"+
                    "HNT = '{umaslkf_frm_slkf_hnt}',"+
                    "S_NE = {umaslkf_frm_slkf_s_ne},"+
                    "S_AF = {umaslkf_frm_slkf_s_af},"+
                    "S_BR = {umaslkf_frm_slkf_s_br},"+
                    "EV = {umaslkf_frm_slkf_ev},"+
                    "CS_ID = {umaslkf_frm_slkf_cs_id},"+
                    "PZ_ID = {umaslkf_frm_slkf_pz_id},"+
                    "PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,"+
                    "PR_ID_U = {umaslkf_frm_slkf_pr_id_u},"+
                    "PR_P = {umaslkf_frm_slkf_pr_p},"+
                    "KIEO = {umaslkf_frm_slkf_kieo},"+
                    "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , "+
                    "ID_SZ = null ,"+
                    "MD = to_timestamp('{newmoddate}','{timeformat}') ,"+
                    "ID_U = {session_userid},"+
                    "NPCMT = '{nonpublic_note}',"+
                    "TY_LOC = {type_loc},"+
                    "VALN_CUR = {netto_value_cur},"+
                    "VALT_CUR = {tax_value_cur},"+
                    "VALB_CUR = {brutto_value_cur},"+
                    "CB = '{cur_bill}',"+
                    "CL = '{cur_local}',"+
                    "CR = {cur_loc_rate},"+
                    "CU = {cur_loc_unit},"+
                    "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
                    "ID_UDCL = {id_user_dcl},"+
                    "IDC_L = '{langidc}',"+
                    "C1 = {c1},"+
                    "C2 = {c2},"+
                    "C3 = {c3},"+
                    "C4 = {c4},"+
                    "C5 = {c5},"+
                    "T1 = '{t1}',"+
                    "T2 = '{t2}',"+
                    "T3 = '{t3}',"+
                    "T4 = '{t4}',"+
                    "T5 = '{t5}',"+
                    "N1 = {n1},"+
                    "N2 = {n2},"+
                    "N3 = {n3},"+
                    "N4 = {n4},"+
                    "N5 = {n5} "+
                    "WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')", in_HeadHt));
                if(ret == -1) throw new Exception("msg_dbopfailed");
                c.commit();
                qr.setSuccess(true);
                qr.addElement("newids", out_NewId);
        }
		catch(Exception e)
		{
            prov_Logger.log(" error ", e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4");
            try{c.rollback();}catch(Exception e1){};
        }
        return qr;

    }


  public QueryResponse mod_uma_kimenoszallito_tetel(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    Vector olddetails = null;
    Vector needCol = new Vector();
    // A line can be changed when its MD matches and either its C1 is outside (0,1) or its head is
    // still open with the expected MD. Lines with any other C1 can therefore be edited on a closed
    // note as well.
    String sqlString = 
           "UPDATE {session_schema}.UMA_SLKT SET AT_SID = {umaslkt_frm_slkt_at_sid},AT_TID = {umaslkt_frm_slkt_at_tid},C_EGY = '{umaslkt_frm_slkt_c_egy}',MEN = {umaslkt_frm_slkt_men},MEB = {umaslkt_frm_slkt_meb},MNS = '{umaslkt_frm_slkt_mns}',KSZN_ID = {umaslkt_frm_slkt_kszn_id}, KSZN_SID = {umaslkt_frm_slkt_kszn_sid},KSZDB = {umaslkt_frm_slkt_kszdb},GGYN_ID = {umaslkt_frm_slkt_ggyn_id},GGYN_SID = {umaslkt_frm_slkt_ggyn_sid},GGYDB = {umaslkt_frm_slkt_ggydb},LAR = {umaslkt_frm_slkt_lar},BON = '{umaslkt_frm_slkt_bon}',BSZ = {umaslkt_frm_slkt_bsz},BERT = {umaslkt_frm_slkt_bert},NAR = {umaslkt_frm_slkt_nar},NERT = {umaslkt_frm_slkt_nert},AFA = {umaslkt_frm_slkt_afa},BAR = {umaslkt_frm_slkt_bar},HNT = '{umaslkt_frm_slkt_hnt}',MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umaslkt_frm_slkt_ak},TY_LOC = {type_loc},ID_MNS = {umaslkt_frm_slkt_mns_id},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),TAXL_B = '{tax_label_bill}',TAXL_L = '{tax_label_loc}',TAXL_ID_REG = {tax_label_idreg},IDC_L = '{langidc}',ID_MSZ1 = {id_msz1},VALN_MSZ1 = {netto_value_msz1},VALN_CUR_MSZ1 = {netto_value_cur_msz1},ID_MSZ2 = {id_msz2},VALN_MSZ2 = {netto_value_msz2},VALN_CUR_MSZ2 = {netto_value_cur_msz2},ID_MSZ3 = {id_msz3},VALN_MSZ3 = {netto_value_msz3},VALN_CUR_MSZ3 = {netto_value_cur_msz3},VALN_MSZ4 = {value_netto_msz4},ID_MSZ4 = {id_msz4},VALN_CUR_MSZ4 = {netto_value_cur_msz4},MNP = '{mattername_print}',MNP_TY = {mnp_type},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5}, D1 = to_timestamp('{d1}','{dateformat}'),D2 = to_timestamp('{d2}','{dateformat}'), D3 = to_timestamp('{d3}','{dateformat}'), D4 = to_timestamp('{d4}','{dateformat}'), D5 = to_timestamp('{d5}','{dateformat}') WHERE ID = {umaslkt_frm_slkt_id} AND MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') AND (C1 NOT IN (0,1) OR ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLKF A WHERE A.ID = {umaslkt_frm_slkt_id_sz} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')))";
    try {
      uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
      Hashtable in_HeadHt = inSzamla.getHt();
      Hashtable in_pHt = new Hashtable();                 
      storeSessionParam(ht,in_pHt);
      storeSessionParam(ht,in_HeadHt);          
      Vector v_details = (Vector)ht.get("details");
      if( v_details == null || v_details.size() == 0 )
        throw new Exception("empty_parameter details");
      // in_pHt starts as a copy of the first detail row. The head keys added next override any
      // same-named detail keys.
      in_pHt.putAll((Hashtable)v_details.get(0));
      sc.log("0. umaslkt_frm_slkt_kszn_sid=" + in_pHt.get("umaslkt_frm_slkt_kszn_sid"));
      in_pHt.put("umaslkf_frm_slkf_id" , in_HeadHt.get("umaslkf_frm_slkf_id"));
      in_pHt.put("umaslkf_frm_slkf_md" , in_HeadHt.get("umaslkf_frm_slkf_md"));
      in_pHt.put("UMA_CONST_KSZ_STATE_CLOSED",in_HeadHt.get("UMA_CONST_KSZ_STATE_CLOSED"));
            
      if(inSzamla.get_umaslkf_frm_slkf_id()==null ||
      inSzamla.get_umaslkf_frm_slkf_md()==null)
         throw new Exception("empty_parameter");   
          
      needCol.addElement("umaslkt_frm_slkt_id");
      needCol.addElement("umaslkt_frm_slkt_at_sid");
      c.setAutoCommit(false);   

      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
        
      if(ht.containsKey("olddetails"))
        olddetails = (Vector)ht.get("olddetails");

      if(olddetails!=null) {
        // teteleket toroljuk, majd hozzaadjuk a modositottakat
        setgCommit(false);
        // setgCommit(false) stays set on this instance after the call. Later calls through the
        // same object also leave commit to their caller.
        Hashtable oht = new Hashtable(ht);
        oht.put("details",oht.get("olddetails"));

        qr = drop_uma_kimenoszallito_tetel(c,oht);
        if(!qr.isSuccess()) {
          c.rollback();
          return qr;
        }
        
        ((Hashtable)ht.get("head")).put("umaslkf_frm_slkf_md" , ht.get("newmoddate"));

        // The drop above rewrote the head with MD=newmoddate. The head's expected MD is set to
        // that value first, so the insert's guarded head UPDATE matches.
        qr = new_uma_kimenoszallito_tetel(c,ht);
        if(!qr.isSuccess()) {
          c.rollback();
          return qr;
        }
        
      } else {
        Vector details = (Vector)ht.get("details");
        Hashtable detailHt = (Hashtable)details.get(0);                  
        // Only the first detail's C1 is checked. A C1 "2" line with an OFI_OC link carrying an
        // ID_MI cannot be modified.
        if(((String)detailHt.get("c1")).compareTo("2")==0 ) {            
            java.sql.ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT COUNT(*) AS micount FROM {session_schema}.OFI_OC WHERE ID_DI={umaslkt_frm_slkt_id} AND ID_MI IS NOT NULL",detailHt));
            if (rs == null || (rs.next() && rs.getString(1) == null) || (Double.valueOf(rs.getString(1))).doubleValue() > 0){
                throw new Exception("msg_mod_denied_stored");
            }
        } 

        sc.log("1. umaslkt_frm_slkt_kszn_sid=" + in_pHt.get("umaslkt_frm_slkt_kszn_sid"));
        if(in_pHt.get("umaslkt_frm_slkt_kszn_sid") == null)
          in_pHt.put("umaslkt_frm_slkt_kszn_sid","0");
          
        sc.log("2. umaslkt_frm_slkt_kszn_sid=" + in_pHt.get("umaslkt_frm_slkt_kszn_sid"));
          
        Vector sqlStrings = detailsSQL(details,in_pHt,sqlString,needCol);

        Iterator iter = sqlStrings.iterator();
        while ( iter.hasNext() ) {
            long ret = SQLE.executeUpdate((String)iter.next());
            if(ret==-1)
              throw new Exception("msg_dbopfailed");
        }
      }
      long ret=getSumData(SQLE, in_HeadHt);
      if(ret==-1)
        throw new Exception("msg_dbopfailed");
        
      if(in_HeadHt.get("c1")==null || ((String)in_HeadHt.get("c1")).compareTo("")==0)
        in_HeadHt.put("c1","NULL");

      // This head UPDATE is guarded by MD only, without the open-state condition used elsewhere.
      ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid},VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}',HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}',S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev},CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo},KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslkf_frm_slkf_id} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')",in_HeadHt));
      
      if(ret==-1)
        throw new Exception("msg_dbopfailed");
      c.commit();
      qr.setSuccess(true);
      
    } catch(Exception e) {
      sc.log(" error ",e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try { c.rollback(); }
      catch(Exception e2) {}
    }
    return qr;
  }


  /**
   * Deletes the given lines together with their OFI_OC records, detaches their transport rows, and
   * recomputes the head totals. With gCommit false it neither switches autocommit off nor commits,
   * but it still rolls back on error.
   */
  public QueryResponse drop_uma_kimenoszallito_tetel(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    Vector needCol = new Vector();
    // Same rule as for modification: a line with C1 outside (0,1) can be deleted regardless of the
    // head state, as long as its MD matches.
    String sqlString = 
           "DELETE FROM {session_schema}.UMA_SLKT WHERE ID = {umaslkt_frm_slkt_id} AND MD = to_timestamp('{umaslkt_frm_slkt_md}','{timeformat}') AND (C1 NOT IN (0,1) OR ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SLKF A WHERE A.ID = {umaslkf_frm_slkf_id} AND A.ST < {UMA_CONST_KSZ_STATE_CLOSED} AND A.MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')))";

    try {
      uma_kimenoszallito inSzamla = new uma_kimenoszallito( (Hashtable)ht.get("head") );
      Hashtable in_HeadHt = inSzamla.getHt();
      Hashtable in_pHt = new Hashtable();
           
      storeSessionParam(ht,in_HeadHt);
      storeSessionParam(ht,in_pHt);
      in_pHt.put("umaslkf_frm_slkf_id" , in_HeadHt.get("umaslkf_frm_slkf_id"));
      in_pHt.put("umaslkf_frm_slkf_md" , in_HeadHt.get("umaslkf_frm_slkf_md"));
      in_pHt.put("UMA_CONST_KSZ_STATE_CLOSED",in_HeadHt.get("UMA_CONST_KSZ_STATE_CLOSED"));
      in_pHt.put("newmoddate" , ht.get("newmoddate") );
      
      if(inSzamla.get_umaslkf_frm_slkf_id()==null ||
         inSzamla.get_umaslkf_frm_slkf_md()==null
      )
        throw new Exception("empty_parameter");
              
      needCol.addElement("umaslkt_frm_slkt_id");
            
      if(gCommit) 
        c.setAutoCommit(false);
      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      
    // removes the related OFI records of each dropped item
    uma_int_ofiout ofi=new uma_int_ofiout( sc, c, module_name, ht );

      //1. teteltorles
      Vector details = (Vector)ht.get("details");

      Iterator iter = details.iterator();
      while (iter.hasNext()) {
        Hashtable detailHt = (Hashtable)iter.next();                
        Iterator citer = needCol.iterator();
        
        while(citer.hasNext()) {
          String needId = (String)citer.next();
          if(detailHt.get(needId)==null)
            throw new Exception("empty_parameter");
        }     
       
        sc.log("detailHt="+detailHt);
        // A C1 "2" line cannot be dropped once an OFI_OC link with an ID_MI points to it. A
        // missing count also refuses the drop.
        if(((String)detailHt.get("c1")).compareTo("2")==0 ) {            
          java.sql.ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT COUNT(*) AS micount FROM {session_schema}.OFI_OC WHERE ID_DI={umaslkt_frm_slkt_id} AND ID_MI IS NOT NULL",detailHt));
          if (rs == null || (rs.next() && rs.getString(1) == null) || (Double.valueOf(rs.getString(1))).doubleValue() > 0 )
          throw new Exception("msg_drop_denied_stored");
        } 
        detailHt.putAll(in_pHt);
        // Only -1 counts as failure. A guard that matches no row deletes nothing and the loop
        // continues.
        long ret = SQLE.executeDelete(dbl_sqltxt.decoder(sqlString,detailHt));
        if(ret==-1)
         throw new Exception("msg_dbopfailed");
        // The OFI_OC records of the dropped line are removed in the same transaction.
        long retofi=ofi.drop_ofi_details(inSzamla.get_umaslkf_frm_slkf_id(), (String)detailHt.get("umaslkt_frm_slkt_id") );   
        if(retofi<0)
          throw new Exception("msg_dbopfailed");
          
        // Fuvarterv modul atadas
        ht.put("idc" , "PAR_FUVAR_ISTRANSPORTPLAN");                      
        // A failure to detach transport rows does not fail the drop. It is logged and reported by
        // email through PAR_FUVATADERROR_EMAIL.
        String isfuv=(String)bl_law_mainservices.getparam_data(c, ht).getHt().get("par");
        if(isfuv.compareTo("1")==0) {
            String sqltxt="";                
            try {              
              ht.put("delivery_itemid",(String)detailHt.get("umaslkt_frm_slkt_id") );
              sqltxt=dbl_sqltxt.decoder("update {session_schema}.fuv_con set c2=NULL ,t2='',C3=NULL\n"+
                                        "where id_mi in (select id_mi from {session_schema}.ofi_oc where id_di={delivery_itemid})",ht);         
              ret=SQLE.executeUpdate(sqltxt);
              if(ret<0) 
                throw new Exception("Nem sikerült átadni a FUV_CON-ba a szállítólevél tételt");
            } catch(Exception e) {  
               sc.log(" error ",e);
               String emailSubject = "Hiba: Szallitolevel tetel atadas fuvartervbe (FUV_CON)";
               String emailText    = (e.getMessage() == null ? e.toString() : (e.getMessage() +" \n"+sqltxt+"\nht="+ht));
               bl_law_mainservices.sendemail( c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
            }                    
        }    
      }

      long ret=getSumData(SQLE, in_HeadHt);
      if(ret==-1)
        throw new Exception("msg_dbopfailed");

      if(in_HeadHt.get("c1")==null ||
      ((String)in_HeadHt.get("c1")).compareTo("")==0)
         in_HeadHt.put("c1","NULL");
                
      // The head is rewritten with recomputed totals and MD=newmoddate. Any later guarded call
      // must use that new MD.
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET NM = {umaslkf_frm_slkf_nm},KP_SID = {umaslkf_frm_slkf_kp_sid},KP_TID = {umaslkf_frm_slkf_kp_tid},KP_A_ID = {umaslkf_frm_slkf_kp_a_id},KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},KP_T_ID = {umaslkf_frm_slkf_kp_t_id},K_UI = {umaslkf_frm_slkf_k_ui},VP_SID = {umaslkf_frm_slkf_vp_sid},VP_TID = {umaslkf_frm_slkf_vp_tid},VP_A_ID = {umaslkf_frm_slkf_vp_a_id},VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},VP_T_ID = {umaslkf_frm_slkf_vp_t_id},VP_F_ID = {umaslkf_frm_slkf_vp_f_id},V_UI = '{umaslkf_frm_slkf_v_ui}',HV = '{umaslkf_frm_slkf_hv}',D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,ST = {umaslkf_frm_slkf_st},SIG = {umaslkf_frm_slkf_sig},HNT = '{umaslkf_frm_slkf_hnt}',S_NE = {umaslkf_frm_slkf_s_ne},S_AF = {umaslkf_frm_slkf_s_af},S_BR = {umaslkf_frm_slkf_s_br},EV = {umaslkf_frm_slkf_ev},CS_ID = {umaslkf_frm_slkf_cs_id},PZ_ID = {umaslkf_frm_slkf_pz_id},PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,PR_ID_U = {umaslkf_frm_slkf_pr_id_u},PR_P = {umaslkf_frm_slkf_pr_p},KIEO = {umaslkf_frm_slkf_kieo},KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},NPCMT = '{nonpublic_note}',TY_LOC = {type_loc},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),ID_UDCL = {id_user_dcl},IDC_L = '{langidc}',C1 = {c1},C2 = {c2},C3 = {c3},C4 = {c4},C5 = {c5},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umaslkf_frm_slkf_id} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')",in_HeadHt));

      if(ret==-1)
        throw new Exception("msg_dbopfailed");
      if(gCommit)
         c.commit();
      qr.setSuccess(true);
    }
    catch(Exception e) {
       sc.log(" error ",e);
       qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
       qr.setSuccess(false);
       qr.setStatus("4");
       try { c.rollback(); }
       catch(Exception e2) {}
    }
    return qr;
  }

    /**
     * Decodes one statement per detail. Every detail needs the needCol keys. headHt is merged
     * last, so on a shared key its value is used.
     */
    private Vector detailsSQL(Vector details, Hashtable headHt, String sqlString, Vector needCol)
        throws Exception
    {
        Vector sqlStrings = new Vector();
        Iterator iter = details.iterator();
        do
        {
            if(!iter.hasNext())
                break;
            Hashtable detailHt = (Hashtable)iter.next();
            Iterator citer = needCol.iterator();
            while(citer.hasNext()) 
                if(detailHt.get(citer.next()) == null)
                    throw new Exception("empty_parameter");
            detailHt.putAll(headHt);
            sqlStrings.addElement(dbl_sqltxt.decoder(sqlString, detailHt));
        } while(true);
        return sqlStrings;
    }


    /**
     * Returns a map from list name (for example KP_A_ID_CIM_LKP_LST) to an id-to-text table of the
     * two partners' addresses, phone numbers and bank numbers. Errors are written into the passed
     * response, and the returned map may then be partial or empty.
     */
    public Hashtable load_uma_partner_lkp_lst(Connection c, Hashtable ht, QueryResponse qr)
    {
        Hashtable ansht = new Hashtable();
        Hashtable dicht = null;
        String vName = null;
        String oldvName = null;
        String vId = null;
        String vValue = null;
        String sql = "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslkf_frm_slkf_kp_sid} AND IV = 1 UNION (SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber'AND C.VAL<>'') UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'AND C.VAL<>'') UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umaslkf_frm_slkf_vp_sid} AND IV = 1) UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber'AND C.VAL<>'') UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umaslkf_frm_slkf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber'AND C.VAL<>'') ORDER BY 1";
        try
        {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            sql = dbl_sqltxt.decoder(sql, ht);
            ResultSet rs = SQLE.executeQuery(sql);
            if(rs != null)
                try
                {
                    // ORDER BY 1 keeps rows of the same NAME together. A new table starts at each
                    // change of name. The loop's update expression stores each row after the body
                    // has made sure a table exists.
                    for(; rs.next(); dicht.put(vId, vValue))
                    {
                        vName = String.valueOf(rs.getObject("NAME") == null ? "" : rs.getObject("NAME"));
                        vId = String.valueOf(rs.getObject("ID") == null ? "" : rs.getObject("ID"));
                        vValue = String.valueOf(rs.getObject("VALUE") == null ? "" : rs.getObject("VALUE"));
                        if(!vName.equals(oldvName))
                        {
                            if(dicht != null)
                                ansht.put(oldvName, dicht);
                            dicht = new Hashtable();
                            oldvName = vName;
                        }
                    }

                    // The last group is added after the loop. An empty result leaves vName null
                    // and the map empty.
                    if(vName != null)
                        ansht.put(vName, dicht);
                }
                catch(Exception e)
                {
                    try
                    {
                        sc.log(" error ", e);
                        qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
                        qr.setSuccess(false);
                        qr.setStatus("4");
                        rs.close();
                    }
                    catch(Exception ee) { }
                }
        }
        catch(Exception e)
        {
            sc.log(" error ", e);
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return ansht;
    }

    /**
     * Recomputes the head totals from the stored UMA_SLKT lines of umaslkf_frm_slkf_id. It writes
     * them into in_HeadHt as umaslkf_frm_slkf_s_ne, _s_af and _s_br, together with round_digit,
     * forint_curid and cash_paymode. Callers run it right before their head UPDATE, so totals sent
     * in the head are replaced by the line sums. Returns 0 on success and -1 on failure.
     */
    public long getSumData(dbl_sqlexecute SQLE, Hashtable in_HeadHt)
    {
        try
        {
            Hashtable paramht = new Hashtable();
            paramht.put("lang", in_HeadHt.get("lang"));
            paramht.put("idc", "PAR_UMASSKF_BRUTTOVAL_ROUND");
            Hashtable ans = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
            String sRoundDigit = "2";
            if(ans.get("val") != null)
            {
                sRoundDigit = ans.get("val").toString();
                try
                {
                    (new Integer(sRoundDigit)).intValue();
                }
                catch(NumberFormatException e)
                {
                    int iRoundDigit = 2;
                    sRoundDigit = String.valueOf(iRoundDigit);
                }
            }
            in_HeadHt.put("round_digit", sRoundDigit);
            paramht.put("idc", "PAR_UMASSKF_5FORINT_ROUND_CURID");
            ans = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
            String sForintCurid = "0";
            if(ans.get("val") != null)
            {
                sForintCurid = ans.get("val").toString();
                try
                {
                    (new Integer(sForintCurid)).intValue();
                }
                catch(NumberFormatException tc)
                {
                    int iForintCurid = 0;
                    sForintCurid = String.valueOf(iForintCurid);
                }
            }
            in_HeadHt.put("forint_curid", sForintCurid);
            paramht.put("idc", "PAR_UMASSKF_CASHPAYMODE");
            ans = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')", paramht));
            String sCashPaymode = "0";
            if(ans.get("val") != null)
            {
                sCashPaymode = ans.get("val").toString();
                try
                {
                    (new Integer(sCashPaymode)).intValue();
                }
                catch(NumberFormatException tc)
                {
                    int iCashPaymode = 0;
                    sCashPaymode = String.valueOf(iCashPaymode);
                }
            }
            in_HeadHt.put("cash_paymode", sCashPaymode);
            // Cash payments in the forint currency are rounded to the nearest 5
            String sqlString = "SELECT SUM(NERT) AS S_NE, SUM(AFA) AS S_AF, CASE WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} AND {umaslkf_frm_slkf_vp_f_id}={cash_paymode} THEN  CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END WHEN {umaslkf_frm_slkf_pz_id}={forint_curid} THEN ROUND(SUM(BAR),0) ELSE ROUND(SUM(BAR),2) END AS S_BR FROM {session_schema}.UMA_SLKT WHERE ID_SZ = {umaslkf_frm_slkf_id}";
            // Worked numbers for the 5-step branch: SUM(BAR)=1237 has MOD 2, which is not above
            // 2.5, so the result is 1235. 1238 has MOD 3, so it becomes 1240. 1237.5 has MOD 2.5,
            // not above 2.5, so it also becomes 1235. Net and tax sums are not rounded. The ids
            // are compared as written into the SQL, so pz_id, vp_f_id and both parameters must be
            // numeric text.
            Hashtable ansht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqlString, in_HeadHt));
            if(ansht == null)
            {
                return -1L;
            } else
            {
                // A SUM over no lines is SQL NULL. String.valueOf turns it into "null", and
                // defValue maps that to "0", so a note without lines gets zero totals.
                in_HeadHt.put("umaslkf_frm_slkf_s_ne", uma_utils.defValue(String.valueOf(ansht.get("s_ne")), "null", "0"));
                in_HeadHt.put("umaslkf_frm_slkf_s_af", uma_utils.defValue(String.valueOf(ansht.get("s_af")), "null", "0"));
                in_HeadHt.put("umaslkf_frm_slkf_s_br", uma_utils.defValue(String.valueOf(ansht.get("s_br")), "null", "0"));
                return 0L;
            }
        }
        catch(Exception e)
        {
            // Every exception collapses into -1 and is not logged here. Callers turn it into
            // msg_dbopfailed.
            return -1L;
        }
    }

    public utilities.QueryResponse get_kimenoszallito_closed(Connection c, Hashtable ht)
    {
        utilities.QueryResponse qr = null;
        Vector v_tvp = null;
        sc.log("ht=" + ht);
        String sql = "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}') AS ID,CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END||'/'||CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END ||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,CASE WHEN A.ST=1 THEN 'cancel2' ELSE CASE WHEN  D.C1=2 THEN 'prodreturn' WHEN G.C1=3 AND D.C1 IS NULL THEN 'packreturn' ELSE 'empty' END END AS ICONNAME,B.N AS uma_partner_name, to_char(A.D_K,'{dateformat}') AS umaslkf_frm_slkf_d_k ,A.S_NE AS uma_sum_ne,A.S_AF AS umaslkf_frm_slkf_s_af,A.S_BR AS umaslkf_frm_slkf_s_br,A.HV AS umaslkf_frm_slkf_hv,to_char(A.D_L,'{dateformat}') AS uma_date_create,A.NPCMT AS nonpublicnote_doc,ST.name AS umaslkf_frm_slkf_st FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ({state_close}=-1 OR ({state_close}<>-1 AND ST={state_close}))) A LEFT JOIN (SELECT DISTINCT C1 AS C1,ID_SZ AS ID_DH FROM {session_schema}.UMA_SLKT  WHERE C1=2) D ON A.ID=D.ID_DH  LEFT JOIN (SELECT DISTINCT C1 AS C1,ID_SZ AS ID_DH FROM {session_schema}.UMA_SLKT  WHERE C1=3) G ON A.ID=G.ID_DH JOIN (SELECT {lang} as name,id as st_id,IDC AS st_idc FROM {session_schema}.ALL_REG WHERE ID_DIC=31) ST ON CAST(A.ST AS VARCHAR)=ST.ST_IDC, {session_schema}.STK_P B, {session_schema}.UMA_SZG C  WHERE B.IV = 1 AND B.SID = A.VP_SID AND C.ID=A.CS_ID {forbillgen_cond} ORDER BY 2";
        try
        {
            // Without "status" only state 3 is listed. A status of -1 lists every state. The D_T
            // range covers whole days from bd 0:00 to ed 23:59:59.
            if(ht.get("status") == null)
                ht.put("state_close", "3");
            else
                ht.put("state_close", String.valueOf(Long.parseLong(String.valueOf(ht.get("status")).trim())));
            if(ht.get("forbillgen") != null && ((String)ht.get("forbillgen")).compareTo("1") == 0)
            {
                Hashtable tvpht = new Hashtable();
                storeSessionParam(ht, tvpht);
                bl_law_mainservices lawsrv = new bl_law_mainservices();
                if(ht.get("formname") != null)
                {
                    sc.log("formname=" + ht.get("formname"));
                    v_tvp = lawsrv.getdata_tv_props(c, tvpht, ht.get("formname") + ";0");
                } else
                {
                    sc.log("formname nincs benne");
                }
                // For bill generation only notes with OFI_OC links still without a bill are
                // listed.
                ht.put("forbillgen_cond", " AND A.ID IN (SELECT DISTINCT  ID_DH FROM " + ht.get("session_schema") + ".OFI_OC WHERE ID_BH IS NULL AND TY_I IN (0,2))");
            } else
            {
                ht.put("forbillgen_cond", " ");
            }
            qr = bl_sto_services.sto_table(c, ht, sql, "uma_uniq_id", null);
            if(qr != null && qr.isSuccess() && v_tvp != null)
                qr.addElement("v_tvp", v_tvp);
        }
        catch(Exception e)
        {
            sc.log("get_kimenoszallito_closed error", e);
            qr.setMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Moves a batch of notes to another state in one transaction. Type "0" writes ST 7. Type "1"
     * writes ST 6 and marks orders "6". Type "2" writes ST 3 and marks orders "2". Any failing
     * update rolls back the whole batch.
     */
    public utilities.QueryResponse set_kimenoszallito_state(Connection c, Hashtable ht)
    {
        utilities.QueryResponse qr = new utilities.QueryResponse();
        try
        {
            String ids[] = (String[])ht.get("ids");
            String type = (String)ht.get("type");
            String id = null;
            String md = null;
            String sqltxt = null;
            String sqltxt2 = null;
            String msg = null;
            String docnumber = null;
            if(ids == null || type == null || ids.length == 0 || type.trim().compareTo("") == 0)
                throw new Exception("empty_parameter");
            if(ht.get("note") == null)
                ht.put("note", "");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            String systemDate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if(systemDate == null)
                systemDate = "NOW";
            ht.put("systemdate", systemDate);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            c.setAutoCommit(false);
            int ret = 0;
            for(int i = 0; i < ids.length; i++)
            {
                // Each id is "id;md;docnumber". An entry with fewer parts is skipped, and only the
                // last skipped one is reported in "msg" and "doc".
                String sa[] = ids[i].split(";");
                try
                {
                    id = sa[0];
                    md = sa[1];
                    docnumber = sa[2];
                    ht.put("id", id);
                    ht.put("lastmoddate", md);
                }
                catch(Exception ee)
                {
                    msg = "umaslkf_receipterror";
                    docnumber = docnumber != null ? " " + docnumber : " ?";
                    continue;
                }
                id = String.valueOf(Long.parseLong(id.trim()));
                ht.put("id", id);
                if(type.compareTo("0") == 0)
                {
                    ht.put("state", "7");
                    sqltxt = "UPDATE {session_schema}.UMA_SLKF SET ST = {state},D_P = to_timestamp('{systemdate}','{dateformat}'),NPCMT=NPCMT||' '||? WHERE ID = {id} AND MD = to_timestamp(?,'{timeformat}')";
                } else
                if(type.compareTo("1") == 0)
                {
                    ht.put("state", "6");
                    sqltxt = "UPDATE {session_schema}.UMA_SLKF SET ST = {state},D_P = to_timestamp('{systemdate}','{dateformat}'),NPCMT=NPCMT||' '||? WHERE ID = {id} AND MD = to_timestamp(?,'{timeformat}')";
                    ht.put("orderfinal", "6");
                    // The order update skips any ORD_OHC whose id appears on an OFI_OC row with
                    // another ST_O, including rows of other notes.
                    sqltxt2 = "UPDATE {session_schema}.ORD_OHC SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ST='{orderfinal}' WHERE IV = 1 AND ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ID_DH={id}) AND ID NOT IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ST_O<>'{orderfinal}')";
                } else
                if(type.compareTo("2") == 0)
                {
                    ht.put("state", "3");
                    sqltxt = "UPDATE {session_schema}.UMA_SLKF SET ST = {state},D_P = to_timestamp('{systemdate}','{dateformat}'),NPCMT=NPCMT||' '||? WHERE ID = {id} AND MD = to_timestamp(?,'{timeformat}')";
                    ht.put("orderfinal", "2");
                    sqltxt2 = "UPDATE {session_schema}.ORD_OHC SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid},ST='{orderfinal}' WHERE IV = 1 AND ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ID_DH={id}) AND ID NOT IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_OH IS NOT NULL AND ST_O<>'{orderfinal}')";
                }
                // The note and the expected MD are bound as parameters. A zero row count, meaning
                // the MD no longer matches, fails the batch.
                PreparedStatement ps = c.prepareStatement(dbl_sqltxt.decoder(sqltxt, ht));
                try
                {
                    ps.setString(1, String.valueOf(ht.get("note")));
                    ps.setString(2, md);
                    ret = ps.executeUpdate();
                }
                finally
                {
                    ps.close();
                }
                if(ret <= 0)
                    throw new Exception("msg_dbopfailed");
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE OFI_OC SET NR_D=(SELECT CAST(UMA_SLKF.EV AS VARCHAR)||'/'||UMA_SZG.SC||'/'||CAST(UMA_SLKF.ID_SZ AS VARCHAR) FROM UMA_SLKF JOIN UMA_SZG ON UMA_SLKF.CS_ID=UMA_SZG.ID WHERE UMA_SLKF.ID=OFI_OC.ID_DH),ST_D=(SELECT CAST(ST AS VARCHAR) FROM UMA_SLKF WHERE ID=OFI_OC.ID_DH) WHERE ID_DH={id}", ht));
                if(ret < 0)
                    throw new Exception("msg_dbopfailed");
                if(sqltxt2 != null)
                {
                    // ST_O of this note's OFI_OC rows is set first. The order update then counts
                    // them as final, and an order is set only when none of its OFI_OC rows has a
                    // different ST_O.
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE OFI_OC SET ST_O='{orderfinal}' WHERE ID_DH={id}", ht));
                    if(ret < 0)
                        throw new Exception("msg_dbopfailed");
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt2, ht));
                    if(ret < 0)
                        throw new Exception("msg_dbopfailed");
                }
            }

            qr.addElement("newmoddate", systemDate);
            if(msg != null)
            {
                qr.addElement("msg", msg);
                qr.addElement("doc", docnumber != null ? docnumber : " ?");
            }
            c.commit();
        }
        catch(Exception e)
        {
            sc.log("set_kimenoszallito_state error", e);
            try
            {
                c.rollback();
            }
            catch(SQLException tc) { }
            qr.setJavaMsg(e.getMessage() != null ? e.getMessage() : e.toString());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Writes the registry code, format and year into the passed table before reading the number
     * code data, so those keys change for the caller too.
     */
    private utilities.QueryResponse get_szigoru(dbl_sqlexecute SQLE, QueryResponse qr, Hashtable ht, String ev)
    {
        uma_szg szg = new uma_szg(SQLE, qr);
        ht.put("umaszg_frm_szg_reg_idc", module_name);
        ht.put("umaszg_frm_format", "datafield");
        ht.put("umaszg_frm_szg_ev", ev);
        qr = szg.getdata_uma_szigoru(ht);
        return qr;
    }
    /**
     * Returns a column value
     * in a Hashtable
     *
     * @param ht Hashtable
     * @param key name
     * @param zero  if is not set: 0  
     */
    public String gd(Hashtable ht, String key, boolean zero)
    {
        return getHtData(ht, key, zero);
    }
    /**
     * Returns a column value
     * in a Hashtable
     *
     * @param ht Hashtable
     * @param key name
     * @param zero  if is not set: 0  
     */
    public String getHtData(Hashtable ht, String key, boolean zero)
    {
        String empty = zero ? new String("0") : new String("");
        if(!ht.containsKey(key))
            return empty;
        String data = (String)ht.get(key);
        if(data == null)
            return empty;
        if(data.length() == 0)
            return empty;
        else
            return data;
    }
    /**
     * Same with getHtData. Checks whether the colomn's value is null.
     * @param ht Hashtable
     * @param key The dataname
     * @param chkZero If true: also query that the datavalue zero or not.
     * @return if the ht datavalue is null returns false otherwise true;
     */
    public boolean notNull(Hashtable ht, String key, boolean chkZero)
    {
        if(!ht.containsKey(key))
            return false;
        String data = (String)ht.get(key);
        if(data == null)
            return false;
        if(data.length() == 0)
            return false;
        if(chkZero)
        {
            if(data.compareTo("0") == 0)
                return false;
            else
                return true;
        } else
        {
            return true;
        }
    }
    /**
     * Writes into the log
     * @param cat Descriptor
     * @param msg Hashtable or String
     */
    public void log(String cat, Object msg)
    {
        if(msg instanceof Hashtable)
        {
            Enumeration enu = ((Hashtable)msg).keys();
            while(enu.hasMoreElements()) 
            {
                Object key = enu.nextElement();
                sc.log((String)key + ":" + ((Hashtable)msg).get(key).toString());
            }
        } else
        {
            sc.log(cat + ":" + msg);
        }
    }}
