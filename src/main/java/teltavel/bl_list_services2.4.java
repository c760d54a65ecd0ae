package teltavel;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {
	
	
	/**
	 * Retrieves price rate data for a customer archive.
	 * 
	 * @param c      The database connection.
	 * @param inpars The input parameters.
	 * @return The query response containing the price rate data.
	 */
	public QueryResponse billprice_rate_customer_archive(Connection c, java.util.Hashtable inpars) {
		QueryResponse qr = new QueryResponse(); 
		String sqltxt = null; 
		String direction=null;
		String defcurrency=null;
		
		try {
			direction =(String)inpars.get("direction");
			new bl_sto_services();
			defcurrency=bl_sto_services.getdefaultcurrencystr(c, inpars);
			if (defcurrency==null) throw new Exception("uma_defcurrency_missing");
			inpars.put("defcur",defcurrency);

			String in_pars = (String) inpars.get("pars"); 
			String sa[]=in_pars.split(";");
			String level=(String) inpars.get("level");
			if (level==null) {level="1"; inpars.put("level",level);}
			try {level=level.split(";")[0];} catch (Exception e) {level ="1";}
			if (level==null) level ="1";
			
			if (sa==null) throw new Exception("empty_parameter");  
			if (sa.length<2) throw new Exception("empty_parameter");  
			if (!isQuoteFree(sa[0]) || !isQuoteFree(sa[1])) throw new Exception("invalid_parameter");

			java.util.Hashtable tvpht = new Hashtable();
			storeSessionParam(inpars,tvpht); 
			
			bl_law_mainservices lawsrv = new bl_law_mainservices();
			java.util.Vector v_tvp=lawsrv.getdata_tv_props(c, tvpht,"menu_pricerate_real_archive"+";"+level);

				String bd = ""; String ed = "";
				try { 
					if (sa==null) throw new Exception("empty_parameter");  
					if (sa.length<2) throw new Exception("empty_parameter");  
					bd = sa[0];try {ed = sa[1]; }catch (Exception e) {ed="";} 
					if (bd==null) throw new Exception("empty_parameter");  
					inpars.put("bd",bd);
					inpars.put("ed",ed);
				} 
				catch(Exception e) {sc.log("error ",e);}

				
				
				if (level.compareTo("1")==0)
				{ 
					try {
						inpars.put("tag0","");
						inpars.put("tag1","");
						inpars.put("tag2","");
						inpars.put("tag3","");
						inpars.put("tag4","");
						
						if (inpars.get("partner_sid")!=null) {
							if (!isNumericId(inpars.get("partner_sid"))) throw new Exception("invalid_parameter");
							inpars.put("partner_cond", " AND SID_P="+inpars.get("partner_sid"));

							if (direction.compareTo("0")==0)
							{ 
							sqltxt= "SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR) AS ID,"
							+"CASE WHEN ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2)<0 THEN 'red' ELSE 'black' END AS FGCOLOR,M.N AS TITLE,"
							+"M.CD AS umassk_mattercode,ROUND(OFIO.NET,2) AS mb_frm_netto,"
							+"CASE WHEN AD.ID IS NULL THEN '' ELSE "
							+"CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||': ' END ||Z||' '||V||' '||U END AS stkpartner_frm_addr0010,COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,"
							+"COALESCE(BSZ_REG.{lang},'{defcur}') AS umassbf_frm_ssbf_pz_id,CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END  AS prc_sales_price,"
							+"COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},O_REG.{lang})) AS umasskf_frm_sskf_pz_id,"
							+"ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2) AS msg_difference,"
							+"CASE WHEN COALESCE(BSZT.NAR,MI.PR) =0 THEN NULL ELSE ROUND((((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END "
							+")-COALESCE(BSZT.NAR,MI.PR))/COALESCE(BSZT.NAR,MI.PR)*100),2) END AS prc_pricerate,P.N AS prc_deliver_name,"
							+"CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)"
							+" AS  bejovoszamla_ssz,OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz "
							+"FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}'))) AND SID_CO={partner_sid}) A JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID "
							+"JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI JOIN {session_schema}.STK_P P ON OFI.P_SID=P.SID AND P.IV=1 LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID "
							+"LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ "
							+"LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID "//vevő
							+"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID "
							+"LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID "
							+"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID "//ORD_CND
							+" LEFT JOIN {session_schema}.STK_P_AD AD ON OH.ID_AC=AD.ID ORDER BY M.N,MI.MD";
							} else //direction other than 0
							{ 
								sqltxt= "SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR) AS ID,"
								+"CASE WHEN ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2)<0 THEN 'red' ELSE 'black' END AS FGCOLOR,M.N AS TITLE,"
								+"COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,CASE WHEN PZ.{lang} IS NULL THEN '{defcur}' ELSE PZ.{lang} END AS umassbf_frm_ssbf_pz_id,"
								+"CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END  AS prc_sales_price,"
								+"COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS umasskf_frm_sskf_pz_id,"
								+"ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2) AS msg_difference,"
								+"CASE WHEN COALESCE(BSZT.NAR,MI.PR) =0 THEN NULL ELSE ROUND((((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END "
								+")-COALESCE(BSZT.NAR,MI.PR))/COALESCE(BSZT.NAR,MI.PR)*100),2) END AS prc_pricerate,P.N AS prc_deliver_name,"
								+"CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)"
								+" AS  bejovoszamla_ssz,OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz,OFIO.NR_O AS kimegrendel_ssz "
								+"FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN IN (1,18) AND IV=1 AND IR=1 AND SID_CO={partner_sid} AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A "
								+" JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID "
								+" JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID "
								+" JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 "
								+" JOIN (SELECT * FROM public.STO_MI WHERE IV=1 AND IPCK=0) MIKI ON MIKI.PR_SID=MI.ID JOIN public.OFI_OC OFIO ON MIKI.ID=OFIO.ID_MI "
								+" JOIN {session_schema}.STK_P P ON OFIO.P_SID=P.SID AND P.IV=1 "
								+" LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH "
								+" LEFT JOIN {session_schema}.ALL_REG PZ ON PZ.ID=BSZ.PZ_ID "
								+" LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID "
								+" LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI"
								+" LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID"
								+" LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI  LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ "
								+" LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID"
								+" LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID"
								+" LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH LEFT JOIN {session_schema}.ALL_REG O_REG ON O_REG.ID=CNDO.ID_PCUR ORDER BY M.N,MI.MD";
							}
						}
						else if (inpars.get("matter_sid")!=null) {
							if (!isNumericId(inpars.get("matter_sid"))) throw new Exception("invalid_parameter");
							sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,"
									+"CASE WHEN ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2)<0 THEN 'red' ELSE 'black' END AS FGCOLOR,"
									+"P.N AS prc_deliver_name,M.N AS TITLE,ROUND((-1)*MI.NET,2) AS mb_frm_netto,COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,"
									+"COALESCE(BSZ_REG.{lang},'{defcur}') "
									+"AS umassbf_frm_ssbf_pz_id,C.N AS umasskf_frm_sskf_vp_sid_nm_lkp,CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END  AS prc_sales_price,"
									+"COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) AS umasskf_frm_sskf_pz_id,"
									+"ROUND((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END)-COALESCE(BSZT.NAR,MI.PR),2) AS msg_difference,"
									+"CASE WHEN COALESCE(BSZT.NAR,MI.PR) =0 THEN NULL ELSE ROUND((((CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END "
									+")-COALESCE(BSZT.NAR,MI.PR))/COALESCE(BSZT.NAR,MI.PR)*100),2) END AS prc_pricerate,"
									+"CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)"
									+" AS  bejovoszamla_ssz,OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz,to_char(A.MD,'{dateformat}') AS msg_date_hdr "
									+"FROM (SELECT * FROM {session_schema}.STO_MH WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A"
									+" JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID"
									+" JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID"
									+" JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 AND SID={matter_sid}"
									+" JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI"
									+" JOIN {session_schema}.STK_P P ON OFI.P_SID=P.SID AND P.IV=1"
									+" JOIN {session_schema}.STK_P C ON OFIO.P_SID=C.SID AND C.IV=1"
									+" LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID"
									+" LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ "
									+" LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID"
									+" ORDER BY C.N,M.N,MI.MD";
						}
						else {
							sqltxt = "SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,\n"
									+"CASE WHEN ROUND((CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END)-COALESCE(BSZT.NAR,MI.PR),2)<0 THEN 'red' ELSE 'black' END AS FGCOLOR,\n"
									+"P.N AS prc_deliver_name,M.N AS TITLE,ROUND(OFIO.NET,2) AS mb_frm_netto, COALESCE(BSZT.NAR,MI.PR) AS prc_delivery_price,"
									+"COALESCE(BSZ_REG.{lang},'{defcur}') AS umassbf_frm_ssbf_pz_id,\n"
									+"C.N AS umasskf_frm_sskf_vp_sid_nm_lkp,CASE WHEN AD.ID IS NULL THEN '' ELSE CASE WHEN AD.N IS NULL THEN '' ELSE AD.N ||' ' END ||Z||' '||V||' '||U END AS stkpartner_frm_addr0010,\n"
									+"CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END  AS prc_sales_price, \n"
									+"/*COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},''))*/OI.LCUR AS umasskf_frm_sskf_pz_id, \n" 
									+"ROUND((CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END)-COALESCE(BSZT.NAR,MI.PR),2) AS msg_difference,\n"
									+"CASE WHEN COALESCE(BSZT.NAR,MI.PR) =0 THEN NULL ELSE ROUND((((CASE WHEN KSZT.NAR_CUR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR_CUR,2) ELSE KSZT.NAR_CUR END "
									+")-COALESCE(BSZT.NAR,MI.PR))/COALESCE(BSZT.NAR,MI.PR)*100),2) END AS prc_pricerate,\n"
									+"CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR) AS  bejovoszamla_ssz,\n"
									+"OFIO.NR_B AS kimenoszamla_ssz,OFIO.NR_M AS kiraktarjegy_ssz,\n" 
									+"to_char(A.MD,'{dateformat}') AS multielem_frm_saledate,\n"
									+"to_char(KSZF.D_T,'{dateformat}') AS umasskf_frm_sskf_d_t, \n"
									+"COALESCE(KSZT.NAR,OI.PR) AS uma_orig_price,COALESCE(KSZT.bcur,OI.bcur) AS orig_customer_cur "
									+"FROM (SELECT * FROM {session_schema}.STO_MH \n"
									+"      WHERE ID_MN=2 AND IV=1 AND IR=1 AND ((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A \n" 
									+"JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID \n"
									+"JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID \n"
									+"JOIN {session_schema}.STK_M M ON MI.SID_M=M.SID AND M.IV=1 \n"
									+"JOIN {session_schema}.OFI_C OFI ON MI.PR_SID=OFI.ID_MI \n"
									+"JOIN {session_schema}.STK_P P ON OFI.P_SID=P.SID AND P.IV=1 \n"
									+"JOIN {session_schema}.STK_P C ON OFIO.P_SID=C.SID AND C.IV=1 \n"
									+"LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH \n"
									+"LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID \n"
									+"LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI \n"
									+"LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID \n"
									+"LEFT JOIN {session_schema}.v_uma_sskt KSZT ON KSZT.ID=OFIO.ID_BI \n"
									+"LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ \n"
									+"LEFT JOIN {session_schema}.ORD_OHC OH ON OFIO.ID_OH=OH.ID \n"
									+"LEFT JOIN {session_schema}.v_orderitem OI ON OFIO.ID_OI=OI.ID \n"
									+"LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH \n"
									+"LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID \n"
									+"LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID \n"
									+"LEFT JOIN {session_schema}.STK_P_AD AD ON OH.ID_AC=AD.ID \n"
									+"ORDER BY M.N,8,9,A.MD";
									
						}
					}
					catch(Exception e) {qr = new QueryResponse(); qr.setJavaMsg(e.getMessage()); qr.setSuccess(false);
						qr.setStatus("4"); return qr;}
					
					qr = bl_sto_services.sto_table(c,inpars,sqltxt,"multielem_frm_m",null);
				}
				else if (level.compareTo("11")==0) {

				Hashtable parht = new Hashtable();
				parht.put("lang",inpars.get("lang"));
				parht.put("search_name","stkmatter_mfrm");

				inpars.put("stkmatter_mfrm_name", "Matter Name");
				inpars.put("stkmatter_mfrm_me","Unit");
				inpars.put("stkmatter_mfrm_tax","Tax Rate");
				inpars.put("stkmatter_mfrm_vtsz","Trade Id");
				inpars.put("stkmatter_mfrm_code","Article number");

				Hashtable par_langht = bl_law_mainservices.getlang_data(c, parht);
				inpars.putAll((Hashtable)par_langht.get("langht"));

				if (sa.length<3 || !isNumericId(sa[2])) throw new Exception("invalid_parameter");
				inpars.put("bd","");inpars.put("ed","");inpars.put("curid","");inpars.put("mattersid",sa[2]);
				String title = "msg_name_hdr";
				// matter base data rows followed by its group attribute rows
				sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "
						+" FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) "
						+"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME"
						+" FROM {session_schema}.v_stk_matter_lst A "
						+" WHERE A.SID={mattersid}) "
						+"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME"
						+" FROM {session_schema}.v_stk_matter_lst A "
						+" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid}) "
						+"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME "
						+" FROM {session_schema}.v_stk_matter_lst A"
						+" JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid}) "
						+"UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME "
						+" FROM {session_schema}.v_stk_matter_lst A "
						+" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid}) "
						+"UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "
						+" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"
						+"       FROM {session_schema}.STK_MGR_A AA"
						+"       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})"
						+") B"
						+" LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"
						+"            FROM {session_schema}.STK_MGR_AV"
						+"            WHERE IV=1 AND SID_E={mattersid}"
						+"           UNION"
						+"            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"
						+"            FROM {session_schema}.STK_MGR_A_IDV AV"
						+"           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"
						+"           WHERE AV.IV=1 AND AV.SID_E={mattersid}"
						+") C ON B.ATTR_ID=C.ATTR_ID "
						+") ORDER BY 4,2";




				if (sqltxt!=null) {
					qr = bl_sto_services.sto_table(c,inpars,sqltxt,title,null);
				}
			}
			
			if (qr!=null && v_tvp!=null) qr.addElement("v_tvp",v_tvp);
		
		} catch (Exception e) {sc.log("billprice_rate_customer_archive error",e); 	qr = new QueryResponse(); 
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage()); qr.setSuccess(false);
			qr.setStatus("4"); }
		return qr;
	}
	
	private static boolean isNumericId(Object v) {
		return v != null && String.valueOf(v).matches("-?\\d+");
	}

	private static boolean isQuoteFree(String s) {
		return s == null || (s.indexOf('\'') < 0 && s.indexOf('\\') < 0);
	}

	static prov_Logger sc;
}
