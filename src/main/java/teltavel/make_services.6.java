package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {
	static prov_Logger sc;
	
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
			dtm_order = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT CASE WHEN DI.fuvdate IS NULL THEN '1_1_1_2' ELSE '1_1_1_1' END||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||COALESCE(to_char(DI.fuvdate,'YYYY.MM.DD'),'          ')||';'||COALESCE(DI.T2,'')  PID,CASE WHEN DI.FUVDATE IS NULL THEN '1_1_1_2_1' ELSE '1_1_1_1_1' END||'#'||CAST(DI.SID_M AS VARCHAR)||';'||COALESCE(CAST(DI.SID_PCK AS VARCHAR),'0')||';'||COALESCE(to_char(DI.fuvdate,'{dateformat}'),'          ')||';'||CAST(SID_P AS VARCHAR)||';'||COALESCE(DI.T2,'') AS ID,DI.partnername AS TITLE,'hc_partner' AS ICON_NAME,CAST(''AS VARCHAR) AS TAG0,CAST(''AS VARCHAR) AS TAG1,DI.packname AS TAG2,CAST(DI.NET AS VARCHAR) TAG3,DI.NME AS TAG4,COALESCE(DI.T2,'') AS TAG5,CAST('' AS VARCHAR) AS TAG6  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  ORDER BY 2,3,6"
					,ht));
			
			// RAKTÁRKÉSZLET sum ÁTI
						dtm_stock_sum = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_3'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_kesztermek_raktarban}' AS TITLE,'hc_greenfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN (SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2) DI ON S.SID_M=DI.SID_M WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
								,ht));
			// RAKTÁRKÉSZLET ÁTI
						dtm_stock = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1_1_3'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_3_1'||'#'||CAST(S.SID_M AS VARCHAR)||';'||COALESCE(CAST(S.PCK_SID AS VARCHAR),'0')||';'||CAST(S.ID_S AS VARCHAR)||';'||COALESCE(S.IDC,'')||';'||COALESCE(S.PCK_IDC,'')||';'||COALESCE(S.MATTERCIKKSZAM,'')||';'||COALESCE(CAST(S.PCK_NET AS VARCHAR),'0')||';'||COALESCE(S.T2,'') AS ID,COALESCE(S.IDC,'') AS TITLE,CASE WHEN S.IE=0 THEN 'hc_green_hordo' ELSE 'hc_drop' END AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.storename AS TAG1,S.packname AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,COALESCE(S.T2,'')||' ({msg_atfejtesi_tervben}: '||(SELECT CAST(SUM(ATF.NEW_NET) AS VARCHAR) FROM {session_schema}.MAKE_ATF ATF WHERE ATF.ST_ID<2 AND ATF.SID_M=S.SID_M AND ATF.IDC=S.IDC AND ATF.ORIG_PCK_SID=S.PCK_SID AND (ATF.ORIG_PCK_IDC='' OR ATF.ORIG_PCK_IDC IS NULL OR ((ATF.ORIG_PCK_IDC IS NOT NULL AND ATF.ORIG_PCK_IDC<>'') AND ATF.ORIG_PCK_IDC=S.PCK_IDC)))||')' AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock_kesztermek S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN (SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2) DI ON S.SID_M=DI.SID_M WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
										,ht));
			
			
			
			// MÁSIK RAKTÁR sum ÁTI
						dtm_stock_other_sum = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_4'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_masikraktarban}' AS TITLE,'hc_rosafolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN (SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2) DI ON S.SID_M=DI.SID_M WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({gyartoterstoregroup},{atfejtosraktargoup})) AND ID_S NOT IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
								,ht));
			// MÁSIK RAKTÁR ÁTI
						dtm_stock_other = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1_1_4'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_4_1'||'#'||CAST(S.SID_M AS VARCHAR)||';'||COALESCE(CAST(S.PCK_SID AS VARCHAR),'0')||';'||CAST(S.ID_S AS VARCHAR)||';'||COALESCE(S.IDC,'')||';'||COALESCE(S.PCK_IDC,'')||';'||COALESCE(S.MATTERCIKKSZAM,'')||';'||COALESCE(CAST(S.PCK_NET AS VARCHAR),'0')||';'||COALESCE(S.T2,'') AS ID,COALESCE(S.IDC,'') AS TITLE,CASE WHEN S.IE=0 THEN 'hc_green_hordo' ELSE 'hc_drop' END AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.storename AS TAG1,S.packname AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,COALESCE(S.T2,'') AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_storestock S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN (SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2) DI ON S.SID_M=DI.SID_M  WHERE ID_S IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({gyartoterstoregroup},{atfejtosraktargoup})) AND ID_S NOT IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
								,ht));
			
			// ÚTONLÉVŐ sum ÁTI
						dtm_stock_onway = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_5'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_utonlevo}' AS TITLE,'hc_utonlevo' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,S.dest_storename ||' ({msg_dest_store})'AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM v_sto_tmp S JOIN ALL_REG REG ON REG.ID=S.matterme JOIN (SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2) DI ON S.SID_M=DI.SID_M WHERE SID_CO IN (SELECT ID_S FROM STO_SGRI WHERE IV=1 AND ID_SGR IN ({kesztermekstoregroup},{gyartoterstoregroup},{atfejtosraktargoup})) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6"
								,ht));

			
			// GYÁRTÁS sum ÁTI
						dtm_make_sum = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(S.M_SID AS VARCHAR) AS PID,'1_1_1_6'||'#'||CAST(S.M_SID AS VARCHAR) AS ID,'{msg_gyartasi_tervben}' AS TITLE,'hc_hammer' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM make_m S JOIN v_stk_matter_lst M ON M.SID=S.M_SID JOIN ALL_REG REG ON REG.ID=M.ME JOIN (SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2) DI ON S.M_SID=DI.SID_M WHERE S.IV=1 AND S.C1 IN (0,1) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6,9"
								,ht));
			// GYÁRTÁS  ÁTI
						dtm_make = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1_1_6'||'#'||CAST(S.M_SID AS VARCHAR) AS PID,'1_1_1_6_1'||'#'||CAST(S.M_SID AS VARCHAR)||';;'||to_char(S.D,'{dateformat}')||';'||COALESCE(S.SN,'') AS ID,to_char(S.D,'{dateformat}') AS TITLE,CASE WHEN C1=1 THEN 'make' ELSE 'hc_drop' END AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,COALESCE(S.SN,'') AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NET) AS VARCHAR) AS TAG3,REG.{lang} AS TAG4,to_char(S.D,'{dateformat}') AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM make_m S JOIN v_stk_matter_lst M ON M.SID=S.M_SID JOIN ALL_REG REG ON REG.ID=M.ME JOIN (SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2) DI ON S.M_SID=DI.SID_M WHERE S.IV=1 AND S.C1 IN (0,1) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6,9"
								,ht));

			// ÁTFEJTÉS(ek) ÁTI
						dtm_atf_sum = SQLE.executeQuery_treeview(dbl_sqltxt.decoder("SELECT '1_1'||'#'||CAST(S.SID_M AS VARCHAR) AS PID,'1_1_1_7'||'#'||CAST(S.SID_M AS VARCHAR) AS ID,'{msg_atfejtesi_tervben}' AS TITLE,'hc_veny' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1,CAST('' AS VARCHAR) AS TAG2,CAST(SUM(S.NEW_NET) AS VARCHAR) AS TAG3,S.ME AS TAG4,CAST('' AS VARCHAR) AS TAG5,CAST('' AS VARCHAR) AS TAG6 FROM MAKE_ATF S JOIN (SELECT DI.SID_M,DI.SID_PCK,COUNT(DI.SID_M) db  FROM v_fuv_di_active DI WHERE status=0 AND SID_M IN (SELECT SID_E FROM STK_MGR_I WHERE IV=1 AND ID_G IN ({kesztermekgroup_id}))  GROUP BY 1,2) DI ON S.SID_M=DI.SID_M WHERE S.IV=1 AND S.ST_ID IN (0,1) GROUP BY 1,2,3,4,5,6,7,9,10,11 ORDER BY 2,3,6,9"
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
	
}
