package teltavel;

import datastore.DateTimeUtility;
import datastore.lang_data;
import datastore.ord_order_item;
import datastore.stk_matter_basedata;
import datastore.stk_partner_fulldata;
import datastore.textutil;
import datastore.uma_kimenoszallito;
import datastore.uma_kimenoszallito_tetel;
import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services {
	static prov_Logger sc;
	uma_revalid rvd = new uma_revalid();
	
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
			
			if (idprop_dangeralagutkod == null || idprop_dangeralagutkod.equals("NULL") || idprop_dangeralagutkod.equals(""))
				idprop_dangeralagutkod = "0";
			if (idprop_dangerbarca == null)
				idprop_dangerbarca = "0";
			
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
		
		sumVectors = SQLE.executeQuery_cols(dbl_sqltxt.decoder(lkpSql,head),in_tetelConvTable);
		head.putAll(sumVectors);
		
		// Mindig a corrected default value nevét adjuk!
		if (namedefvalutacent != null) {
			head.put("umaslkf_valutacent" , namedefvalutacent);
		} else {
			head.put("umaslkf_valutacent" , "");
		}
		stk_ht=new Hashtable();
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
			
			for (int i=0;i < visszagongydtm.getRowCount();i++){
			    visszagongydtm.setValueAt(String.valueOf(i+1),i,0);
			}	
		}
		
		
		
		if (visszagongydtm != null)
			head.put("visszaru_dtm" , visszagongydtm);	
			
		//----------------------------------//
		
		
		
		String afak = "????????????";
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
		lang=lang.toLowerCase();
	
	
		parht = new Hashtable();
		storeSessionParam(ht,parht);
		Hashtable langdataht=(Hashtable)bl_dict_services.getlangdata(c,parht).getHt().get("langdataht");
		
		
		Locale lq = new Locale(((lang_data)langdataht.get(lang)).db_lang_ISO3166,((lang_data)langdataht.get(lang)).db_country_ISO639);
		DateFormatSymbols ds = new DateFormatSymbols(lq);
         
	   String [] java_ma = ds.getMonths(); 
	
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
			sumletter="Nincs ilyen nyelv!";	
		}
	
		
		head.put("umaslkf_frm_sumletter" , sumletter);
		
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


	
 
} // end of class
