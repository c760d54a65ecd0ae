package teltavel;

import dblayer.dbl_sqlexecute;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {
	static prov_Logger sc;

	private static String numericParam(String s) {
		return String.valueOf(Long.parseLong(s.trim()));
	}

	private static String quoteText(String s) {
		return s == null ? null : s.replace("'", "''");
	}

	// Lists stock movements that have no bill item yet (ID_BI IS NULL), drilled down by the requested level.
	public QueryResponse storenotinbilllist(Connection c, Hashtable ht) {
	
		QueryResponse qr = new QueryResponse();
		try {
			 String in_pars =(String)ht.get("pars");
			 String[] sa=in_pars.split(";");
			 String level=(String)ht.get("level");if (level==null) {level="1";ht.put("level",level);}
			 try {level=level.split(";")[0];} catch (Exception e){level="1";}
			 if (level==null){level="1";}
			 if (sa==null) throw new java.lang.Exception("empty_parameter"); if (sa.length<2) throw new java.lang.Exception("empty_parameter");
			 Hashtable tvpht=new Hashtable(); storeSessionParam(ht, tvpht);
			 bl_law_mainservices lawsrv=new bl_law_mainservices();
			 Vector v_tvp=lawsrv.getdata_tv_props(c, tvpht, "uma_storenotinbilllist;"+level);
			 //setting language parameters						
			 new dbl_sqlexecute(c);
			 Hashtable langparht = new Hashtable(); storeSessionParam(ht, langparht);
			 langparht.put("search_list","'ordernr_missing','uma_me_item','umasskf_frm_sskf_pr_id_u_lkp','address_not_applied'");
			 Hashtable langht=(java.util.Hashtable)bl_law_mainservices.getlang_datalist(c, langparht).get("langht");
			 ht.putAll(langht);

			 if (level.compareTo("1")==0)
			 {
		   		 try{
		   			if (sa==null) throw new java.lang.Exception("empty_parameter");
		   			if (sa.length<2) throw new java.lang.Exception("empty_parameter");
		   			String bd=sa[0]; String ed; try{ed=sa[1];} catch (Exception e) {ed="";}
		   			if (bd==null) throw new java.lang.Exception("empty_parameter");
		   			ht.put("bd", quoteText(bd)); ht.put("ed", quoteText(ed));
		   			ht.put("tag0",""); ht.put("tag1", ""); ht.put("tag2",""); ht.put("tag3", "");ht.put("tag4", "");

				 }
		   		 catch (Exception e){
					qr=new QueryResponse();qr.setJavaMsg(e.getMessage());qr.setSuccess(false);qr.setStatus("4");
		   			return qr;
		   		 }
				 qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};'||CAST(REG.ID AS VARCHAR)||';' AS ID,REG.{lang} AS title,REG.{lang} AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,REG.{lang} AS umasskf_frm_sskf_pz_id FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O "+
				 		"JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
				 		"JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
				 		"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH " +
				 		"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
				 		"JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') GROUP BY REG.ID,REG.{lang},REG.ID "+
		
				 		" UNION " +
				 		"SELECT ID,title,TAG0,TAG1,TAG2,TAG3,ROUND(SUM(orderitem_value_netto),0) AS orderitem_value_netto, umasskf_frm_sskf_pz_id FROM ("+
				 			" SELECT '{level};{colname}#{bd};{ed};-1;' AS ID,'{ordernr_missing}' AS title,'{ordernr_missing}' AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,SUM(O.NET*MI.PR) AS orderitem_value_netto,'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
				 				" FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
				 				" JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
				 				" JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
				 				" JOIN {session_schema}.STK_P P ON O.P_SID=P.SID AND P.IV=1 "+
				 				" WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}')"+
				 			" UNION " +
				 			" SELECT '{level};{colname}#{bd};{ed};-1;' AS ID,'{ordernr_missing}' AS title,'{ordernr_missing}' AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3,SUM((-1)*MI.NET*MI.PR) AS orderitem_value_netto,'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
				 				" FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
				 				" JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
				 				" JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
				 				" JOIN {session_schema}.STK_P P ON O.P_SID=P.SID AND P.IV=1 "+
				 				" WHERE MH.ID_MN=26 AND MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}')"+
				 			" ) A "+				 		
				 		"GROUP BY ID,title,TAG0,TAG1,TAG2,TAG3, umasskf_frm_sskf_pz_id ORDER BY 1", "umasskf_frm_umassk_pz_id",null);		
				
			}
			 else
			 if (level.compareTo("11")==0)
			 {
				Hashtable parht=new Hashtable(); parht.put("lang",ht.get("lang"));
				parht.put("search_name","address_not_applied"); 
				ht.put("address_not_applied","C\ufffdm nincs megadva");				
     			Hashtable par_langht=bl_law_mainservices.getlang_data(c, parht);					
				ht.putAll((Hashtable)par_langht.get("langht"));					

				String bd=quoteText(sa[0]); String ed=quoteText(sa[1]); String curid=numericParam(sa[2]); 
				ht.put("bd", bd); ht.put("ed", ed); ht.put("curid", curid); ht.put("colname", "2");
				if (curid.compareTo("-1")==0)
					qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR)||';' AS ID,P.N AS title,'{tag0}' AS TAG0,P.N AS TAG1,'' AS TAG2,'' AS TAG3,COUNT(*) AS orderitem_value_netto,'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
				 			"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
				 			"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
				 			"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
				 			"JOIN {session_schema}.STK_P P ON P.SID=O.P_SID AND P.IV=1 " +
				 					"WHERE O.ID_OI IS NULL AND MH.MD <=to_timestamp('{ed}','{dateformat}') GROUP BY P.SID,P.N ORDER BY 2", "stkpartnertable_frm_name",null);
				else
					qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};'||CAST(P.SID AS VARCHAR)||';' AS ID,P.N AS title,'{tag0}' AS TAG0,P.N AS TAG1,'' AS TAG2,'' AS TAG3,ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,REG.{lang} AS umasskf_frm_sskf_pz_id "+
					 			"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O "+
					 			"JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
					 			"JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
					 			"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH " +
					 			"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
					 			"JOIN {session_schema}.STK_P P ON P.SID=O.P_SID AND P.IV=1 "+
					 			"JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR " +
					 					"WHERE CND.ID_PCUR={curid} AND MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') GROUP BY P.SID,P.N,REG.{lang},REG.ID ORDER BY 2", "stkpartnertable_frm_name",null);				
		
			}
			 else 
			 if (level.compareTo("111")==0)
			 {
		   		 ht.put("curid","");
		   		 ht.put("partnersid", numericParam(sa[3]));
		   		 ht.put("bd", ""); ht.put("ed", "");
					Hashtable parht=new Hashtable(); parht.put("lang",ht.get("lang"));
					parht.put("search_name","stkpartner_frm"); 
					ht.put("stkpartner_frm_name","Partner Name");
		   		    ht.put("stkpartner_frm_addr0000","Address");
     			    ht.put("stkpartner_frm_addr1111","Address of Head office, Invoice, Carriage, Correspondence");
     			    ht.put("stkpartner_frm_addr1000","Address of Head office");
     			    ht.put("stkpartner_frm_addr1100","Address of Head office, Invoice");
     			    ht.put("stkpartner_frm_addr1010","Address of Head office, Carriage");
     			    ht.put("stkpartner_frm_addr1001","Address of Head office, Correspondence");    			
     			    ht.put("stkpartner_frm_addr1110","Address of Head office, Invoice, Carriage");
     			    ht.put("stkpartner_frm_addr1011","Address of Head office, Carriage, Correspondence");
     			    ht.put("stkpartner_frm_addr1101","Address of Head office, Invoice, Correspondence");
     			    ht.put("stkpartner_frm_addr0100","Address of Invoice");
     			    ht.put("stkpartner_frm_addr0110","Address of Invoice, Carriage");
     			    ht.put("stkpartner_frm_addr0101","Address of Invoice, Correspondence");
     			    ht.put("stkpartner_frm_addr0111","Address of Invoice, Carriage, Correspondence");
     			    ht.put("stkpartner_frm_addr0010","Address of Carriage");
     			    ht.put("stkpartner_frm_addr0011","Address of Carriage, Correspondence");
     			    ht.put("stkpartner_frm_addr0001","Address of Correspondence");    			

					Hashtable par_langht=bl_law_mainservices.getlang_data(c, parht);					
					ht.putAll((Hashtable)par_langht.get("langht"));
		   		 
				String title="msg_name_hdr";
				String sqltxt="/*partner neve*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid})"+
						" UNION /*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE  WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}'           "+
						"WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' "+
						"WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' "+
						"WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}'  WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE  '{stkpartner_frm_addr0000}'  END AS TITLE,"+
						"CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid})"+
						" UNION /*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "+
						"FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B "+
						"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID)"+
						" UNION /*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  "+
						"FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B "+
						"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E)"+
						" UNION /*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid})"+
						" UNION /*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2)"+
						"  ORDER BY 4,6,2";
						
				  	if (sqltxt!=null)
				   		qr=bl_sto_services.sto_table(c, ht, sqltxt, title,null);	

			} else			
				 if (level.compareTo("11221")==0)
				{
					Hashtable parht=new Hashtable(); parht.put("lang",ht.get("lang"));
					parht.put("search_name","stkmatter_mfrm"); 
					
					ht.put("stkmatter_mfrm_name","Matter Name");
					ht.put("stkmatter_mfrm_me","Unit");
					ht.put("stkmatter_mfrm_tax","Tax Rate");
					ht.put("stkmatter_mfrm_vtsz","Trade Id");
					ht.put("stkmatter_mfrm_code","Article number");
					
			    	Hashtable par_langht=bl_law_mainservices.getlang_data(c, parht);					
					ht.putAll((Hashtable)par_langht.get("langht"));
			 
					 ht.put("bd", ""); ht.put("ed", ""); ht.put("curid", ""); 
					 ht.put("mattersid", numericParam(sa[5]) ); 
			    
					 String title="msg_name_hdr";
					 String sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME "+
								 	" FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid})"+
								 " UNION "+
						   		 	"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,"+
								 	"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME"+
								 	" FROM {session_schema}.v_stk_matter_lst A "+
								 	" WHERE A.SID={mattersid})"+
								 " UNION "+
								 	"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,"+
								 	"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME"+						
								 	" FROM {session_schema}.v_stk_matter_lst A "+
								 	" JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})"+							 	
								 " UNION "+
								 	"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,"+
								 	"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME"+						
								 	" FROM {session_schema}.v_stk_matter_lst A"+
								 	" JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})"+
								 " UNION "+
								 	"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,"+
								 	"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME"+						
								 	" FROM {session_schema}.v_stk_matter_lst A "+
								 	" JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})"+
								" UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME "+    	
								" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME       "+
								" FROM {session_schema}.STK_MGR_A AA       "+
								" JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B "+
								"LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL                 "+
								" FROM {session_schema}.STK_MGR_AV            WHERE IV=1 AND SID_E={mattersid}"+
								"           UNION "+
								"            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL "+
								" FROM {session_schema}.STK_MGR_A_IDV AV"+
								"          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"+
								" WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID "+
								" ) ORDER BY 4,2";
					 if (sqltxt!=null)
						 qr=bl_sto_services.sto_table(c, ht, sqltxt, title,null);	
				} else 
					if (level.compareTo("112")==0)
					{
					 String bd=quoteText(sa[0]); String ed=quoteText(sa[1]); String curid=numericParam(sa[2]); String partnersid=numericParam(sa[3]);
					 ht.put("bd", bd); ht.put("ed", ed); ht.put("curid", curid); ht.put("partnersid", partnersid);
					 ht.put("colname", "2");
					 if (curid.compareTo("-1")==0)
						 qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||CASE WHEN MH.SID_AD IS NULL THEN '-1' ELSE CAST(MH.SID_AD AS VARCHAR) END AS ID,"+
					 				"CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  C.title END  AS title,'{tag0}' AS TAG0,'{tag1}' AS TAG1,"+
								 	"CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  C.title END AS TAG2,'' AS TAG3,"+
								 	"count(*) AS orderitem_value_netto,'{uma_me_item}' AS umasskf_frm_sskf_pz_id "+
								 	"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC "+
								 	"WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS "+
								 			"NULL AND ID_OI IS   NULL AND ID_MI IS NOT NULL)) O "+
								    "JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
								    "JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
								    "LEFT JOIN (SELECT SID_AD,((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END || "+
										"CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u)  AS title,IV FROM {session_schema}.STK_P_AD C WHERE IV=1) "+
										"C ON C.SID_AD=MH.SID_AD AND C.IV=1 "+
								 	"WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') "+
					 					"AND MH.SID_CO={partnersid} "+
										"GROUP BY MH.SID_AD,C.title ORDER BY 2", "storemove_frm_comp_address",null);				  
							else
							 qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};'||CASE WHEN MH.SID_AD IS NULL THEN '-1' ELSE CAST(MH.SID_AD AS VARCHAR) END AS ID,"+
					 				"CASE WHEN MH.SID_AD IS NULL THEN '{address_not_applied}' ELSE  ((((CASE WHEN C.n ='' OR C.n IS NULL THEN '' ELSE C.n || ' ' END || "+
										 "CASE WHEN C.z = '' THEN '' ELSE C.z || ' ' END) || C.v) || ' ') || C.u) END AS title,"+						
								 	"'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,'{tag3}' AS TAG3,ROUND(SUM(F.PR*O.NET),2) AS orderitem_value_netto,"+
						 			"REG.{lang} AS umasskf_frm_sskf_pz_id "+
									"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC "+
									"WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_MI IS NOT NULL)) O "+
									"LEFT JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO) CND ON O.ID_OH=CND.ID_REF "+
								 	"LEFT JOIN (SELECT ID,PR,SID_M FROM {session_schema}.ORD_OIC) F ON F.ID=O.ID_OI "+
									"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
									"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI " +
									"LEFT JOIN {session_schema}.STK_P_AD C ON C.SID_AD=MH.SID_AD AND C.IV=1 "+
									"JOIN {session_schema}.ALL_REG REG ON REG.ID=CND.ID_PCUR WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND MH.SID_CO={partnersid} AND ID_PCUR={curid} GROUP BY 1,2,8 ORDER BY 2",
									"storemove_frm_comp_address",null);				  
					}
					else 
					if (level.compareTo("1122")==0)
					{
					 String bd=quoteText(sa[0]); String ed=quoteText(sa[1]); String curid=numericParam(sa[2]); String partnersid=numericParam(sa[3]); String addresssid=numericParam(sa[4]);
					 ht.put("bd", bd); ht.put("ed", ed); ht.put("curid", curid); ht.put("partnersid", partnersid); ht.put("addresssid", addresssid);
					 ht.put("colname", "2");
					 /*Default pénznem ellenőrzése*/
					String defcur;
					Hashtable paramht=new Hashtable(); storeSessionParam(ht, paramht);
					paramht.put("idc","PAR_DEFAULT_CURRENCY");
					new bl_sto_services();
					defcur=bl_sto_services.getdefaultcurrencystr(c, ht);
			    	 
					 ht.put("default_currency", defcur==null?"":defcur);

					 if (curid.compareTo("-1")==0)
						 qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};'||CAST(O.M_SID AS VARCHAR)||';' AS ID,M.N AS title,'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,M.N AS TAG3,"+
									"O.NET AS multielem_frm_netto,"+
					 				"ME.{lang} AS stkmatter_mfrm_me,"+
								 	"0 AS orderitem_value_netto,ROUND(MI.PR,2) AS prc_delivery_price,"+
							 	    "ROUND(MI.PR*O.NET,2) AS uma_elabe,"+
									"'{default_currency}' AS umassbf_frm_ssbf_pz_id,"+
					 				" CASE WHEN M2.N IS NULL THEN '' ELSE M2.N END AS multielem_frm_pack, "+
					 				"CASE WHEN MI2.NET IS NULL THEN 0 ELSE  ROUND((MI2.NET/MI.NET*O.NET),2) END AS orditem_frm_kszdb, "+
					 				"CASE WHEN MI.d1 IS NULL OR to_char(MI.D1,'YYYY.MM.DD')= '0001.01.01' THEN '' ELSE to_char(MI.d1,'{dateformat}') END AS store_d1, "+
					 				"'{ordernr_missing}' AS ordc_frm_connectstr,O.NR_M AS storesale_connectdocnr , "+
					 				"to_char(MH.MD,'{dateformat}') AS uma_deliverydate_to_partner "+
									"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC "+
									"WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NULL AND ID_MI IS NOT NULL)) O "+
									"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
									"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
									"JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "+
									" LEFT JOIN {session_schema}.STO_MI MI2 ON MI.ID_IN=MI2.ID"+
									" LEFT JOIN {session_schema}.STK_M M2 ON M2.SID=MI2.SID_M AND M2.IV=1 "+
									" LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "+
									"WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND MH.SID_CO={partnersid} "+
									"AND (({addresssid}=-1 AND MH.SID_AD IS NULL) OR ({addresssid}<>-1 AND MH.SID_AD={addresssid})) "+
									"ORDER BY 2", "stkmatter_mfrm_name",null);				    
							else
							 qr=bl_sto_services.sto_table(c, ht, "SELECT '{level};{colname}#{bd};{ed};{curid};{partnersid};{addresssid};'||CAST(O.M_SID AS VARCHAR)||';' AS ID,M.N AS title,"+
									"'{tag0}' AS TAG0,'{tag1}' AS TAG1,'{tag2}' AS TAG2,M.N AS TAG3,MI.IDC AS multielem_frm_idc,"+
									"O.NET AS multielem_frm_netto,"+
					 				"ME.{lang} AS stkmatter_mfrm_me,"+
								 	"ROUND(MI.PR,2) AS prc_delivery_price,"+
							 	    "ROUND(MI.PR*O.NET,2) AS uma_elabe,"+
									"'{default_currency}' AS umassbf_frm_ssbf_pz_id,"+
					 				"ROUND(F.PR,2) AS prc_sales_price,"+
					 				"ROUND(F.PR*O.NET,2) AS orderitem_value_netto,"+
							 		"REG.{lang} AS umasskf_frm_sskf_pz_id ,"+
					 				" CASE WHEN M2.N IS NULL THEN '' ELSE M2.N END AS multielem_frm_pack, "+
				 				"CASE WHEN MI2.NET IS NULL THEN 0 ELSE  ROUND((MI2.NET/MI.NET*O.NET),2) END AS orditem_frm_kszdb, "+					 				
					 				"CASE WHEN MI.d1 IS NULL OR to_char(MI.D1,'YYYY.MM.DD')= '0001.01.01' THEN '' ELSE to_char(MI.d1,'{dateformat}') END AS store_d1, "+
					 						"O.NR_O AS ordc_frm_connectstr,O.NR_M AS storesale_connectdocnr , "+					 				
									"to_char(MH.MD,'{dateformat}') AS uma_deliverydate_to_partner "+									
									"FROM (SELECT ID,P_SID,ID_MH,ID_MI,ID_BI,ID_OH,ID_OI,NET,M_SID,TY_I,NR_O,NR_M FROM {session_schema}.OFI_OC "+
									"WHERE IV=1 AND TY LIKE '11_1%' AND (ID_BI IS NULL AND ID_OI IS NOT NULL AND ID_MI IS NOT NULL)) O "+
									"JOIN {session_schema}.STO_MH MH ON MH.ID=O.ID_MH "+
									"JOIN {session_schema}.STO_MI MI ON MI.ID=O.ID_MI "+
									"JOIN {session_schema}.STK_M M ON M.SID=O.M_SID AND M.IV=1 "+									
									"JOIN (SELECT ID,PR,SID_M,ID_OH,ID_PCUR FROM {session_schema}.ORD_OIC OI JOIN (SELECT ID_REF,ID_PCUR FROM {session_schema}.ORD_CNDO WHERE ID_PCUR={curid}) CND ON OI.ID_OH=CND.ID_REF) F ON F.ID=O.ID_OI "+									
									" LEFT JOIN {session_schema}.STO_MI MI2 ON MI.ID_IN=MI2.ID"+
									" LEFT JOIN {session_schema}.STK_M M2 ON M2.SID=MI2.SID_M AND M2.IV=1 "+
									" LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "+
									"JOIN {session_schema}.ALL_REG REG ON REG.ID=F.ID_PCUR "+
									"WHERE MH.MD <=to_timestamp('{ed} 23:59:59','{timeformat}') AND MH.SID_CO={partnersid} "+
									"AND (({addresssid}=-1 AND MH.SID_AD IS NULL) OR ({addresssid}<>-1 AND MH.SID_AD={addresssid}) ) "+
									"ORDER BY 2", "stkmatter_mfrm_name",null);				    				
					}

			 if ((qr!=null)&&(v_tvp!=null))
			 qr.addElement("v_tvp", v_tvp);
			 return qr;
		}
		catch (Exception e){
			sc.log("storenotinbilllist error",e);
			qr=new QueryResponse();
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
			return qr;
		}
	 
	}

}
