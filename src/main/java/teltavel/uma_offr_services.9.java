package teltavel;

import datastore.uma_kimenoszamla_tetel;
import datastore.uma_offr;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class uma_offr_services{
	uma_utils ut=new uma_utils();
	static prov_Logger sc;

	
	/**
	 * Creates an outgoing invoice from an offer, writes its interface records, sets the offer to paid
	 * and, when the offer is not closed finally, copies it with its remaining items.
	 * @param c connection
	 * @param ht request parameters
	 * @return QueryResponse
	 */	
	public QueryResponse new_szamla_by_pro_uma_offr(Connection c, java.util.Hashtable ht){
		QueryResponse qr=new QueryResponse();
		uma_ssk_services sskf= new uma_ssk_services();
		sskf.setgCommit(false);
		setgCommit(false);
		try{
			boolean ff=(Boolean)ht.get("final");
			boolean df=(Boolean)ht.get("detailed");
			String id_prj = (String) ht.get("umaoffr_frm_offr_id");
			String newNms = (String) ht.get("umaoffr_frm_offr_nms");
			String closeNote = (String) ht.get("umaoffr_frm_offr_close_note");
			if(id_prj==null) throw new Exception("empty_parameter");
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));
			String projgroupid = null;
			String normalgroupid = null;
			String custpgroupid = null;
			String supplpgroupid = null;
			String typeregid = null;
			String storeablemgroupid = null;
			String stocktyperegid = null;
			String stockablemgroupid = null;
            
            Hashtable inpardef_ht = new Hashtable();
            storeSessionParam(ht,inpardef_ht);
                inpardef_ht.put("idc", "PAR_PROJECT_STOREGROUP");
            Hashtable pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
            if(pardef_ht==null) throw new Exception("msg_missing_par_storegroup");
            projgroupid = (String) pardef_ht.get("val");
            if(projgroupid==null) throw new Exception("msg_missing_par_storegroup");
                inpardef_ht.put("idc", "PAR_NORMAL_STOREGROUP");
            pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
            if(pardef_ht==null) throw new Exception("msg_missing_par_storegroup");
            normalgroupid = (String) pardef_ht.get("val");
            if(normalgroupid==null) throw new Exception("msg_missing_par_storegroup");
                inpardef_ht.put("idc", "PAR_CUSTOMER_PGROUP");
            pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
            if(pardef_ht==null) throw new Exception("msg_missing_par_custgroup");
            custpgroupid = (String) pardef_ht.get("val");
            if(custpgroupid==null) throw new Exception("msg_missing_par_custgroup");
                inpardef_ht.put("idc", "PAR_SUPPLIER_PGROUP");
            pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
            if(pardef_ht==null) throw new Exception("msg_missing_par_supplgroup");
            supplpgroupid = (String) pardef_ht.get("val");
            if(supplpgroupid==null) throw new Exception("msg_missing_par_supplgroup");
			Hashtable pht=new Hashtable();
			storeSessionParam(ht,pht);
				pht.put("idc","storeablematter");
			pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE FROM {session_schema}.ALL_REG A WHERE IV=1 AND IDC='{idc}' ORDER BY 2",pht));
			if(pardef_ht==null) throw new Exception("msg_missing_par_storeablematter");
			typeregid = (String) pardef_ht.get("id");
			if(typeregid==null) throw new Exception("msg_missing_par_storeablematter");
				
				inpardef_ht.put("idc", "PAR_STOREABLEMATTER");
			pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
			if(pardef_ht==null) throw new Exception("msg_missing_par_storeablematter");
			storeablemgroupid = (String) pardef_ht.get("val");
			if(storeablemgroupid==null) throw new Exception("msg_missing_par_storeablematter");

			pht.put("idc","stockablematter");
			pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE FROM {session_schema}.ALL_REG A WHERE IV=1 AND IDC='{idc}' ORDER BY 2",pht));
			if(pardef_ht==null) throw new Exception("msg_missing_par_accountablematter");
			stocktyperegid = (String) pardef_ht.get("id");
			if(stocktyperegid==null) throw new Exception("msg_missing_par_accountablematter");
				
				inpardef_ht.put("idc", "PAR_ACCOUNTABLEMATTER");
			pardef_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",inpardef_ht));
			if(pardef_ht==null) throw new Exception("msg_missing_par_accountablematter");
			stockablemgroupid = (String) pardef_ht.get("val");
			if(stockablemgroupid==null) throw new Exception("msg_missing_par_accountablematter");
				
			c.setAutoCommit(false);
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 1");
			
			uma_offr inOffr = new uma_offr();
			inOffr.set_umaoffr_frm_offr_id(id_prj);
			Hashtable in_ht= inOffr.getHt();
			Hashtable in_fejConvTable = inOffr.getconvTable();
			storeSessionParam(ht,in_ht);
			
			Hashtable proHead=SQLE.executeQuery_row(dbl_sqltxt.decoder(
"SELECT A.ID,A.EV,CS_ID,UMA_SZG.SC AS cs_id_lkp,ID_SZ,NMS,ST,P_SID,P_TID,to_char(DLD,'{dateformat}') AS DLD,to_char(A.ED,'{timeformat}') AS ED,A.ID_UE, to_char(A.MD,'{timeformat}') AS MD,A.ID_UM,S_ERT,CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,ID_RD,ID_SD,ID_AD,ID_RFD,ID_WD,ID_FD,ID_PD, to_char(RD,'{timeformat}') AS RD , to_char(SD,'{timeformat}') AS SD ,to_char(AD,'{timeformat}') AS AD , to_char(RFD,'{timeformat}') AS RFD , to_char(WD,'{timeformat}') AS WD , to_char(FD,'{timeformat}') AS FD , to_char(PD,'{timeformat}') AS PD, ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT FROM {session_schema}.UMA_OFFR A JOIN {session_schema}.UMA_SZG ON A.CS_ID=UMA_SZG.ID WHERE A.ID = {umaoffr_frm_offr_id}"
,in_ht),in_fejConvTable);
			if(proHead==null){
				c.rollback();
				qr.addElement("dbstatus","-1");
				qr.setSuccess(true);
				return qr;
			}
			
			uma_offr offr = new uma_offr(proHead);
			Hashtable in_ht_head= offr.getHt();
			in_ht.put("head" , in_ht_head);
			storeSessionParam(ht,in_ht_head);
			int oriState = offr.chkGetProState();
			
			////////////
			//Kimenő sz fejléc összerakás
			////////////
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 2");
			Hashtable inPar = new Hashtable();
			inPar.put("umasskf_frm_sskf_vp_sid", offr.get_umaoffr_frm_offr_p_sid());
			inPar.put("umasskf_frm_sskf_hv", offr.get_umaoffr_frm_offr_docnumber());
			inPar.put("umasskf_frm_sskf_cs_id","0");
			Hashtable insert_ht= new Hashtable();
			storeSessionParam(ht,insert_ht);
			insert_ht.put("head",inPar);
			ht.put("head",inPar);
			QueryResponse ansSubQuery = sskf.get_default_uma_kimenoszamla(c,ht);
			if(!ansSubQuery.isSuccess()){
				c.rollback();
				qr.addElement("dbstatus","-2");
				qr.setSuccess(true);
				return qr;
			}
			((Hashtable)insert_ht.get("head")).putAll((Hashtable)ansSubQuery.getHt().get("head"));
			Hashtable headlist=(Hashtable)ansSubQuery.getHt().get("headlist");
			prov_Logger.log("head="+insert_ht.get("head"));
			if(((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_a_id")==null || ((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_a_id")).compareTo("0")==0){ // missing or 0 address: take the first billing address of partner 1
					Hashtable parht=new Hashtable();
					storeSessionParam(ht,parht);
					parht.put("sid","1");parht.put("addrtype", "ISBILL");
				Hashtable rowht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(SID_AD AS VARCHAR) AS TAG0,CAST(ID_P AS VARCHAR) AS IDPARTNER,N AS ADDRNAME,Z AS ZIP,V AS CITY,U AS STREET,O AS COUNTRY,M AS COUNTY,S AS STATE,CMT AS NOTE,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD, CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,CAST(SID_E AS VARCHAR) AS SIDPARTNER FROM {session_schema}.STK_P_AD WHERE IV = 1 AND SID_E = {sid} ORDER BY {addrtype} DESC,5,4",parht));
				prov_Logger.log("kp_a_id"+(rowht==null?null:rowht.get("id")));
				if(rowht!=null && rowht.get("id")!=null) ((Hashtable)insert_ht.get("head")).put("umasskf_frm_sskf_kp_a_id",rowht.get("id"));
			}
			if((((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_sz_id")==null ||((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_sz_id")).compareTo("0")==0) && headlist.get("KP_SZ_ID_VAL_LKP_LST")!=null &&((Hashtable)headlist.get("KP_SZ_ID_VAL_LKP_LST")).keys()!=null && ((Hashtable)headlist.get("KP_SZ_ID_VAL_LKP_LST")).keys().hasMoreElements() ){
				prov_Logger.log("KP_SZ_ID_VAL_LKP_LST"+headlist.get("KP_SZ_ID_VAL_LKP_LST"));
				((Hashtable)insert_ht.get("head")) .put("umasskf_frm_sskf_kp_sz_id",((Hashtable)headlist.get("KP_SZ_ID_VAL_LKP_LST")).keys().nextElement());
			}
			if((((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_t_id")==null ||((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_kp_t_id")).compareTo("0")==0) && headlist.get("KP_T_ID_VAL_LKP_LST")!=null &&((Hashtable)headlist.get("KP_T_ID_VAL_LKP_LST")).keys()!=null && ((Hashtable)headlist.get("KP_T_ID_VAL_LKP_LST")).keys().hasMoreElements() ){
				((Hashtable)insert_ht.get("head")) .put("umasskf_frm_sskf_kp_t_id",((Hashtable)headlist.get("KP_T_ID_VAL_LKP_LST")).keys().nextElement());
			}
			if(((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_a_id")==null || ((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_a_id")).compareTo("0")==0){
					Hashtable parht=new Hashtable();
					storeSessionParam(ht,parht);
					parht.put("sid",((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_sid"));parht.put("addrtype", "ISBILL");
				Hashtable rowht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(SID_AD AS VARCHAR) AS TAG0,CAST(ID_P AS VARCHAR) AS IDPARTNER,N AS ADDRNAME,Z AS ZIP,V AS CITY,U AS STREET,O AS COUNTRY,M AS COUNTY,S AS STATE,CMT AS NOTE,to_char(ED,'{timeformat}') AS ED,to_char(MD,'{timeformat}') AS MD,to_char(XD,'{timeformat}') AS XD,CAST(ID_U AS VARCHAR) AS ID_U,CAST(ID_UM AS VARCHAR) AS ID_UM,CAST(ID_UD AS VARCHAR) AS ID_UD, CASE WHEN TY LIKE '1___' THEN '1' ELSE '0' END AS ISCOMP,CASE WHEN TY LIKE '_1__' THEN '1' ELSE '0' END AS ISBILL,CASE WHEN TY LIKE '__1_' THEN '1' ELSE '0' END AS ISCARRY,CASE WHEN TY LIKE '___1' THEN '1' ELSE '0' END AS ISMAIL,CAST(SID_E AS VARCHAR) AS SIDPARTNER FROM {session_schema}.STK_P_AD WHERE IV = 1 AND SID_E = {sid} ORDER BY {addrtype} DESC,5,4",parht));
				prov_Logger.log("VP_a_id"+(rowht==null?null:rowht.get("id")));
				if(rowht!=null && rowht.get("id")!=null) ((Hashtable)insert_ht.get("head")).put("umasskf_frm_sskf_vp_a_id",rowht.get("id"));
			}
			if((((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_sz_id")==null ||((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_sz_id")).compareTo("0")==0) && headlist.get("VP_SZ_ID_VAL_LKP_LST")!=null &&((Hashtable)headlist.get("VP_SZ_ID_VAL_LKP_LST")).keys()!=null && ((Hashtable)headlist.get("VP_SZ_ID_VAL_LKP_LST")).keys().hasMoreElements() ){
				prov_Logger.log("VP_SZ_ID_VAL_LKP_LST"+headlist.get("VP_SZ_ID_VAL_LKP_LST"));
				((Hashtable)insert_ht.get("head")) .put("umasskf_frm_sskf_vp_sz_id",((Hashtable)headlist.get("VP_SZ_ID_VAL_LKP_LST")).keys().nextElement());
			}
			if((((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_t_id")==null ||((String)((Hashtable)insert_ht.get("head")).get("umasskf_frm_sskf_vp_t_id")).compareTo("0")==0) && headlist.get("VP_T_ID_VAL_LKP_LST")!=null &&((Hashtable)headlist.get("VP_T_ID_VAL_LKP_LST")).keys()!=null && ((Hashtable)headlist.get("VP_T_ID_VAL_LKP_LST")).keys().hasMoreElements() ){
				((Hashtable)insert_ht.get("head")) .put("umasskf_frm_sskf_vp_t_id",((Hashtable)headlist.get("VP_T_ID_VAL_LKP_LST")).keys().nextElement());
			}
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 3");
			ansSubQuery=sskf.new_uma_kimenoszamla_fej(c,insert_ht);
			if(!ansSubQuery.isSuccess()){
				c.rollback();
				qr.addElement("dbstatus","-3");
				qr.setSuccess(true);
				return qr;
			}
			String id_nSz = (String)ansSubQuery.getHt().get("newid");
			
			////////////
			//Kimenő sz detail összerakás
			////////////
			Hashtable head_ins_ht = (Hashtable)insert_ht.get("head");
			uma_kimenoszamla_tetel insskf = new  uma_kimenoszamla_tetel();
			insskf.set_umasskt_frm_sskt_id_sz(id_prj);
			Hashtable in_dht= insskf.getHt();
			in_dht.putAll(head_ins_ht);
			Hashtable in_dtetelConvTable = insskf.getconvTable();
			in_dht.put("umasskt_frm_sskt_id_sz_new", id_nSz);
			storeSessionParam(ht,in_dht);
			storeSessionParam(ht,in_dtetelConvTable);
			// net, tax and gross totals of the project's items
            if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 4");
                Hashtable dsum = SQLE.executeQuery_row(dbl_sqltxt.decoder(
					"SELECT COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100)),'0') AS NERT, COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC/100)/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS AFA , COALESCE(SUM(V.MEN * (V.LAR + V.LAR * P.PC /100) + (V.MEN * (V.LAR + V.LAR * P.PC/100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99')),'0') AS BAR"+
					" FROM {session_schema}.V_PRJ_BL V"+
					" LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID"+
					" LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID"+
					" LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"+
					" WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1"
                        ,in_dht)
                            ,in_dtetelConvTable);
				if(dsum==null){
					c.rollback();
					qr.addElement("dbstatus","-4");
					qr.setSuccess(true);
					return qr;
				}

			
			if(df){
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 5");
				//Mindegyik elemet egyedileg megy.
			    int ret=SQLE.executeUpdate(dbl_sqltxt.decoder(
"INSERT INTO {session_schema}.UMA_SSKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,ID_MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)"+
" SELECT NEXTVAL('{session_schema}.S_UMA_SSKT'), {umasskt_frm_sskt_id_sz_new} AS ID_SZ, V.AT_SID AS AT_SID, V.AT_TID AS  AT_TID, COALESCE(V.C_EGY,'') AS C_EGY, COALESCE(V.MEN, '0') AS MEN, COALESCE(V.MEB,0) AS MEB, '' AS MNS,COALESCE(V.MNS_ID,0),COALESCE(V.KSZN_ID,'0') AS KSZN_ID, COALESCE(V.KSZDB,0) AS KSZDB, COALESCE(V.GGYN_ID,'0') AS GGYN_ID, COALESCE(V.GGYDB,0) AS GGYDB, COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) / 100 AS LAR, 0 AS BON, 0 AS BSZ, 0 AS BERT, COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) / 100 AS NAR, COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100) AS NERT, (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS AFA, (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0)/100)) + (COALESCE(V.MEN, '0') * (COALESCE(V.LAR,0) + COALESCE(V.LAR,0) * COALESCE(P.PC,0) /100))/100*to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS BAR, '' AS HNT, to_timestamp('{newmoddate}','{timeformat}') AS MD, {session_userid} AS ID_U, to_number(COALESCE(SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1),'0'),'99') AS AK, COALESCE(V.KSZ_SID,0) AS KSZN_SID, COALESCE(V.GGYN_SID,0) AS GGYN_SID, {umasskf_frm_typeloc},'',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ), {netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},0,to_timestamp('{cur_loc_date_f}','{timeformat}' ),0,0,0,0,'{langidc}', 0,0,0,0,0,0,0,0,0,0,0,0,0,0,{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5}"+
" FROM {session_schema}.V_PRJ_BL V"+
" LEFT JOIN {session_schema}.UMA_OFFT P ON V.ID_PROJ = P.ID_SZ AND V.AT_SID = P.AT_SID"+
" LEFT JOIN {session_schema}.STK_M M ON M.SID = V.AT_SID"+
" LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"+
" WHERE V.ID_PROJ = {umasskt_frm_sskt_id_sz} AND M.IV=1"
                        ,in_dht));

                if(ret==-1){
					c.rollback();
					qr.addElement("dbstatus","-5");
					qr.setSuccess(true);
					return qr;

				}
				head_ins_ht .put("umasskf_frm_sskf_s_ne",dsum.get("umasskt_frm_sskt_nert"));
				head_ins_ht .put("umasskf_frm_sskf_s_af",dsum.get("umasskt_frm_sskt_afa"));
				head_ins_ht .put("umasskf_frm_sskf_s_br",dsum.get("umasskt_frm_sskt_bar"));
			}else{
				head_ins_ht.put("umasskf_frm_sskf_hv", (String)head_ins_ht.get("umasskf_frm_sskf_hv")+" ("+Float.valueOf((String)dsum.get("umasskt_frm_sskt_nert")).toString()+"/"+Float.valueOf((String)dsum.get("umasskt_frm_sskt_afa")).toString()+"/"+Float.valueOf((String)dsum.get("umasskt_frm_sskt_bar")).toString()+")");
			}
			
			//Fejléc kiegészítése
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 6");
			head_ins_ht .put("umasskf_frm_sskf_md",head_ins_ht.get("newmoddate"));	
			head_ins_ht .put("umasskf_frm_sskf_id",id_nSz);	
			 ansSubQuery=sskf.mod_uma_kimenoszamla_fej(c,insert_ht);
			if(!ansSubQuery.isSuccess()){
				c.rollback();
				qr.addElement("dbstatus","-6");
				qr.setSuccess(true);
				return qr;
			}
			//////////////////
			//  INTERFACE
			//
			uma_int_ofiout ofi = new uma_int_ofiout(sc,c,"UMA_SSKF",ht);
			Hashtable in_pHt = new Hashtable();
			storeSessionParam(ht,in_pHt);
			in_pHt.put("head",head_ins_ht);
			qr = sskf.load_uma_kimenoszamla(c,in_pHt);
			if(!qr.isSuccess() || ((qr.getStatus().compareTo("0")!=0) ||(qr.getHt().get("details")==null))){
				qr = new QueryResponse();
				c.rollback();
				qr.addElement("dbstatus","kipontozo");

				return qr;
			}
			Vector details =(Vector)qr.getHt().get("details");
			Hashtable in_HeadHt=(Hashtable)qr.getHt().get("head");
			in_pHt.put("umasskf_frm_sskf_id",in_HeadHt.get("umasskf_frm_sskf_id"));
			in_pHt.put("umasskf_frm_sskf_md",in_HeadHt.get("umasskf_frm_sskf_md"));
			in_pHt.put("umasskf_frm_typeloc",in_HeadHt.get("umasskf_frm_typeloc"));
			Vector needCol = new Vector();
			needCol.addElement("umasskt_frm_sskt_at_sid");
			Vector colRet= new Vector();
			Iterator iter = details.iterator();
			Iterator citer ;
			String ofitype="01101";
			String ofiitemtype="0";
			 Hashtable detailHt ;
			 while (iter.hasNext()){
				detailHt=(Hashtable)iter.next();
				// empty ggyn sid becomes NULL, empty ggydb becomes 0
				if(detailHt.get("umasskt_frm_sskt_ggyn_sid")==null || ((String)detailHt.get("umasskt_frm_sskt_ggyn_sid")).trim().compareTo("")==0) detailHt.put("umasskt_frm_sskt_ggyn_sid","NULL");
				if(detailHt.get("umasskt_frm_sskt_ggydb")==null || ((String)detailHt.get("umasskt_frm_sskt_ggydb")).trim().compareTo("")==0) detailHt.put("umasskt_frm_sskt_ggydb","0");
				citer = needCol.iterator();
				while (citer.hasNext()){
					if(detailHt.get(citer.next())==null)  throw new  Exception("empty_parameter");
				}
				  
				detailHt.putAll(in_pHt);
				detailHt.put("lang",ht.get("lang"));
				int ret=ofi.new_ofi_details(ofi.createOfiCondocs(in_HeadHt,detailHt),ofitype,ofiitemtype);
							if(ret<0){
								throw new  Exception("msg_dbopfailed");
							}
 			}
							
			//Projekt állapot váltás
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 7");
			in_ht_head.put("umaoffr_frm_offr_close_note", closeNote);
			Hashtable state_ht = new Hashtable();
			state_ht.put("head", in_ht_head);
			state_ht.put("act", "umaoffr_frm_cmd_payed_btn");
			state_ht.put("newactdate", ht.get("newmoddate"));
			storeSessionParam(ht,state_ht);
			ansSubQuery=state_uma_offr(c,state_ht);
			if(!ansSubQuery.isSuccess()){
				c.rollback();
				qr.addElement("dbstatus","-7");
				qr.setSuccess(true);
				return qr;
			}
			String newState = (String) ansSubQuery.getHt().get("umaoffr_frm_offr_p_st");
			
			
			// store the invoice id and the pay date on the offer
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 8");
			in_ht_head.put("umaoffr_frm_offr_id_sskf",id_nSz);
			in_ht_head.put("umaoffr_frm_offr_pd", ht.get("newmoddate"));
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}'  ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",in_ht_head));
			if(ret==-1){
				c.rollback();
				qr.addElement("dbstatus","-8");
				qr.setSuccess(true);
				return qr;
			}
			Hashtable pstoheadht = new Hashtable();
			pstoheadht.putAll(in_ht_head);
			
			// not final: copy the offer with its remaining quantities under a new id
			if(!ff){
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 10");
				long lret = SQLE.generateId(dbl_sqltxt.decoder("{session_schema}.S_UMA_OFFR", ht));
				if(lret<0){
					c.rollback();
					qr.addElement("dbstatus","-10");
					qr.setSuccess(true);
					return qr;
				}
				in_ht_head.put("umaoffr_frm_offr_new_id", String.valueOf(lret));
				
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 11");			
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_OFFR SELECT  {umaoffr_frm_offr_new_id},EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE,MD,ID_UM,S_ERT, CMT, ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID,RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD, ID_KIV_TID, P_ST, P_DLD, P_KTSG,  VER, ID_SSKF, 0 FROM {session_schema}.UMA_OFFR WHERE ID = {umaoffr_frm_offr_id}",in_ht_head));
				if(ret<=0){
					c.rollback();
					qr.addElement("dbstatus","-11");
					qr.setSuccess(true);
					return qr;
				}

				// the copy gets the new name, the original state and an active store flag
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 12");
				in_ht_head.put("umaoffr_frm_offr_id", String.valueOf(lret));
				in_ht_head.put("umaoffr_frm_offr_sto_act", "1");
				in_ht_head.put("umaoffr_frm_offr_nms", newNms);
				in_ht_head.put("umaoffr_frm_offr_p_st",String.valueOf(oriState));
				in_ht_head.put("umaoffr_frm_offr_pd", "");
				in_ht_head.put("umaoffr_frm_offr_id_pd","0");
				in_ht_head.put("umaoffr_frm_offr_ed", ht.get("newmoddate"));
				in_ht_head.put("umaoffr_frm_offr_md", ht.get("newmoddate"));
				in_ht_head.put("umaoffr_frm_offr_id_ue", ht.get("session_userid"));
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}'  ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",in_ht_head));
				if(ret<1){
					c.rollback();
					qr.addElement("dbstatus","-12");
					qr.setSuccess(true);
					return qr;
				}
				
				
				// the new name must be unique
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 13");
				if(isDuplicateRecords(SQLE,"SELECT 1 FROM {session_schema}.UMA_OFFR WHERE NMS = '{umaoffr_frm_offr_nms}'",in_ht_head )){
					c.rollback();
					qr.addElement("dbstatus","-13");
					qr.setSuccess(true);
					return qr;
				}
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 14");
				//Tételkörbe duplifikálni -eredet id-vel-
				in_ht_head.put("umaoffr_frm_offr_id", id_prj);
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_OFFT SELECT NEXTVAL('S_UMA_OFFT'),{umaoffr_frm_offr_new_id},A.AT_SID,AT_TID,P_SID,P_TID, (A.ME-COALESCE(B.MEN,0)) AS ME,ERT,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID, ((A.ME-COALESCE(B.MEN,0)) * KERT) AS S_ERT, PC, KERT, A.CMT  FROM {session_schema}.UMA_OFFT A LEFT JOIN (SELECT AT_SID, SUM(MEN) AS MEN FROM V_PRJ_BL WHERE ID_PROJ = {umaoffr_frm_offr_id} GROUP BY AT_SID) B ON A.AT_SID = B.AT_SID WHERE A.ID_SZ = {umaoffr_frm_offr_id} AND A.ME > COALESCE(B.MEN,0)",in_ht_head));
						if(ret<0){
							c.rollback();
							qr.addElement("dbstatus","-14");
							qr.setSuccess(true);
							return qr;
						}
				// total value and store of the copy, with the new id
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 15");
				in_ht_head.put("umaoffr_frm_offr_id",  String.valueOf(lret));
				ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_OFFR SET S_ERT = (SELECT SUM(S_ERT) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}) WHERE ID = {umaoffr_frm_offr_id}",in_ht_head));
				if(ret<0){
					c.rollback();
					qr.addElement("dbstatus","-15");
					qr.setSuccess(true);
					return qr;
				}
				if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 16");		
				ret = int_sto_new_prostore(c,in_ht_head);
					if(ret<0){
						c.rollback();
						qr.addElement("dbstatus","-16");
						qr.setSuccess(true);
						return qr;
					}		
			}
			
			
			//Készletmozgás a lezárásra az eredeti id-val
			if(prov_Servlet.sqldebug)prov_Logger.log("==== func: 17");
			String nr =  (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT NAME FROM {session_schema}.V_PROJECT WHERE ID = {umaoffr_frm_offr_id} ", pstoheadht));
			if(ret<0){
					c.rollback();
					qr.addElement("dbstatus","-17.0");
					qr.setSuccess(true);
					return qr;
				}
			pstoheadht.put("umaoffr_frm_offr_sskf_nr", nr);
			pstoheadht.put("umaoffr_frm_offr_close_note", closeNote);
			ret = int_sto_close_prostore(c,pstoheadht);

					if(ret<0){
						c.rollback();
						qr.addElement("dbstatus","-17");
						qr.setSuccess(true);
						return qr;
					}		
					
			c.commit();
			Hashtable out = new Hashtable();
			out.put("umasskf_frm_sskf_id",String.valueOf(id_nSz));
			out.put("umaoffr_frm_offr_p_st",newState);
			qr.addElement("dbstatus","1");
			qr.addElement("head",out);
		}catch(Exception e){
			prov_Logger.log(e.toString(),e);
			try{c.rollback();qr.addElement("dbstatus","-1");;
			}catch(Exception e1){e1.printStackTrace();}
			qr.setJavaMsg((e.getMessage()==null?e.toString():e.getMessage()));
			qr.setSuccess(false);
			qr.setStatus("4");
			try{c.rollback();}catch(SQLException sql){}
		}
		return qr;
	}	
	
	
	// Sums the item values of the offer into umaoffr_frm_offr_s_ert.
	public int getSumData(dbl_sqlexecute SQLE, Hashtable in_HeadHt){
		Hashtable ansht;
			try{
				String sqlString = "SELECT ROUND(SUM(S_ERT)) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}"; 
				ansht=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqlString,in_HeadHt));
				if(ansht==null){
					return -1;
				}
				in_HeadHt.put("umaoffr_frm_offr_s_ert",ut.defValue(String.valueOf(ansht.get("s_ert")),"null","0"));
				return 0;
			}catch(Exception e){
				return -1;
			}
		}
}
