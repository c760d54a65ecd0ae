package teltavel;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services2 {
	static prov_Logger sc;

	public QueryResponse 
	matter_storemove_forg(Connection c,Hashtable ht){
		QueryResponse qr=new QueryResponse();
		String sqltxt=null;
		
		String direction=null;
		String defcurrency=null;
		
		try{
			direction=(String)ht.get("direction");
			if (ht.get("matter_sid")!=null && ((String)ht.get("matter_sid")).compareTo("0")==0)
				if (ht.get("colname")!=null && ((String)ht.get("colname")).compareTo("")!=0) ht.put("matter_sid", ht.get("colname"));
			
			if (ht.get("colname")==null)
				ht.put("colname",""); 
			
			bl_sto_services stoserv=new bl_sto_services();
			defcurrency=stoserv.getdefaultcurrencystr (c,ht);
			if (defcurrency==null) throw new Exception("uma_defcurrency_missing");
			ht.put("defcur",defcurrency);		
			
			String in_pars=(String)ht.get("pars");
			String[] sa=in_pars.split(";");
			String level=(String)ht.get("level");
			
							
			if (level==null)
			{
				level="1";
				ht.put("level",level);
			}
			
			try{
				level=level.split(";")[0];
			}catch(Exception e){
				level="1";
			}
			
			if (level==null) level="1";							
				
			if (sa==null) throw new Exception("empty_parameter");
			if (sa.length<2) throw new Exception("empty_parameter");
			
			Hashtable tvpht=new Hashtable();
			storeSessionParam(ht, tvpht);			
			bl_law_mainservices lawsrv=new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_sales_forg;"+level);
				
			if (level.compareTo("1")==0||level.compareTo("11")==0){
				try{
					if (sa==null) throw new Exception("empty_parameter");
					if (sa.length<2) throw new Exception("empty_parameter"); 
							
					String bd=sa[0];			
					String ed;
					try{							
						ed=sa[1];
					}catch(Exception e){ed="";};
							
					if (bd==null) throw new Exception("empty_parameter");
					ht.put("bd",sqlLiteral(bd));
					ht.put("ed",sqlLiteral(ed));
					ht.put("tag0","");
					ht.put("tag1","");
					ht.put("tag2","");
					ht.put("tag3","");
					ht.put("tag4","");
					if (ht.get("matter_sid")!=null)
						ht.put("matter_cond","  AND SID="+sqlNumber(ht.get("matter_sid")));
					else 
						ht.put("matter_cond","");	
						
				}catch (Exception e){
					qr=new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);		
					qr.setStatus("4");
					
					return qr;
				}

				sqltxt=" SELECT '{level};{colname}#{bd};{ed};' || CAST(MI.SID_M AS VARCHAR)||';'|| CAST(A.SID_CO AS VARCHAR) AS ID,\n"
							+ "CASE WHEN A.ID_MN=2 THEN 'green' ELSE 'black' END AS FGCOLOR,\n"
							+ "P.N AS stkpartnertable_frm_name,\n"
							+ "COALESCE(AD.name,'') AS stkpartner_frm_addr0010,\n"
							+ "M.N AS TITLE,to_char(A.MD,'{dateformat}') AS msg_date_hdr,\n"
							+ "MN_REG.{lang} AS store_frm_mn,\n"
							+ "ROUND(COALESCE(COALESCE(OFIO.NET,OFI.NET),MI.NET)) AS store_frm_netto,\n"+
							"COALESCE(PCKM.N,'') As packname,\n"+
							"PCK.NET AS packnetto,\n"+
							"CASE WHEN PCK.NET=0 THEN 0 ELSE COALESCE(ROUND(MI.NET/PCK.NET,2),0) END fuv_net_hdr,\n"+
							"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZT.NAR,MI.PR) ELSE "+
							"CASE WHEN KSZT.NAR IS NULL OR KSZF.C2=1 THEN ROUND(OI.PR,2) ELSE KSZT.NAR END END AS umassbt_frm_ssbt_nar,\n"+
							"CASE WHEN A.ID_MN<>2 THEN COALESCE(BSZ_REG.{lang},'{defcur}') ELSE COALESCE(KSZ_REG.{lang},COALESCE(O_REG.{lang},'')) END AS umasskf_frm_sskf_pz_id,\n"+
							"CASE WHEN A.ID_MN<>2 THEN CAST(BSZ.EV AS VARCHAR)||'/'||BSZC.SC||'/'||CAST(BSZ.ID_SZ AS VARCHAR)||' ('||BSZ.P_ID_SZ||')' ELSE"+
							" OFIO.NR_B END AS umasskf_frm_belsosorszam,\n"+
							
							"CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR AS multihead_frm_numberdef,"+
							"COALESCE(OFIO.NR_O,'') AS ordc_frm_connectstr\n"+
							"            FROM (SELECT * FROM {session_schema}.STO_MH WHERE IV=1 AND IR=1 AND " +
									"((MD >= to_timestamp('{bd} 0:00:00','{timeformat}') ) AND (MD <=to_timestamp('{ed} 23:59:59.99999','{timeformat}')))) A \n" + 
							"            JOIN (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND IPCK=0) MI ON MI.ID_MH=A.ID \n" +
							"            JOIN {session_schema}.STO_MN MN ON A.ID_MN=MN.ID \n" +
							"            JOIN {session_schema}.ALL_REG MN_REG ON MN_REG.ID=MN.ID_REG \n" +		
							"            JOIN {session_schema}.v_stk_matter_lst M ON MI.SID_M=M.SID {matter_cond} \n" +
							"            LEFT JOIN (SELECT * FROM public.STO_MI WHERE IV=1 AND IPCK=1) PCK ON PCK.ID=MI.ID_IN \n"+
							"            LEFT JOIN {session_schema}.v_stk_matter_lst PCKM ON PCK.SID_M=PCKM.SID\n"+
							
							"            LEFT JOIN {session_schema}.OFI_OC OFIO ON OFIO.ID_MI=MI.ID AND A.ID_MN=2 \n" +
							"            LEFT JOIN {session_schema}.OFI_C OFI ON OFI.ID_MI=MI.ID AND A.ID_MN IN (1,19) \n"+		
							"            LEFT JOIN {session_schema}.STK_P P ON A.SID_CO=P.SID AND P.IV=1 AND A.ID_MN IN (1,2,19)\n" +
							"            LEFT JOIN {session_schema}.STO_S S_CO ON A.SID_CO=S_CO.ID AND A.ID_MN NOT IN (1,2,19)\n" +
							"            LEFT JOIN {session_schema}.v_stk_address AD ON A.SID_AD=AD.SID_AD \n"+
							"            LEFT JOIN {session_schema}.UMA_SSBF BSZ ON BSZ.ID=OFI.ID_BH \n" +
							"            LEFT JOIN {session_schema}.UMA_SZG BSZC ON BSZC.ID = BSZ.CS_ID \n" +
							"            LEFT JOIN {session_schema}.UMA_SSBT BSZT ON BSZT.ID=OFI.ID_BI \n" +
							"            LEFT JOIN {session_schema}.ALL_REG BSZ_REG ON BSZ.PZ_ID=BSZ_REG.ID \n" +
							"            LEFT JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID=OFIO.ID_BI \n" +
							"            LEFT JOIN {session_schema}.UMA_SSKF KSZF ON KSZF.ID=KSZT.ID_SZ \n" +
							"            LEFT JOIN {session_schema}.ORD_OIC OI ON OFIO.ID_OI=OI.ID \n" +
							"            LEFT JOIN {session_schema}.ORD_CNDO CNDO ON CNDO.ID_REF=OI.ID_OH \n" +
							"            LEFT JOIN {session_schema}.ALL_REG KSZ_REG ON KSZF.PZ_ID=KSZ_REG.ID \n" +
							"            LEFT JOIN {session_schema}.ALL_REG O_REG ON CNDO.ID_PCUR=O_REG.ID"+
							" ORDER BY A.MD,M.N,P.N";
						
				qr=bl_sto_services.sto_table(c, ht, sqltxt,"multielem_frm_m",null);
			}	
				
			if (level.compareTo("111")==0){
				Hashtable parht=new Hashtable();
				parht.put("lang",ht.get("lang"));
				parht.put("search_name","stkmatter_mfrm");
				ht.put("stkmatter_mfrm_name","Matter Name");
				ht.put("stkmatter_mfrm_me","Unit");
				ht.put("stkmatter_mfrm_tax","Tax Rate");
				ht.put("stkmatter_mfrm_vtsz","Trade Id");
				ht.put("stkmatter_mfrm_code","Article number");
				Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);		
				ht.putAll((Hashtable)par_langht.get("langht"));
				
				ht.put("bd","");
				ht.put("ed","");				
				ht.put("curid","");
				ht.put("mattersid",sqlNumber(sa[2]));		

				String title="msg_name_hdr";
			
				sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " +
						" FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION " + 
						"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE," +
						"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME" +
						" FROM {session_schema}.v_stk_matter_lst A  " + 
						"WHERE A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
						"'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0," +
						"'param' AS ICONNAME " +
						"FROM {session_schema}.v_stk_matter_lst A  " + 
						"JOIN {session_schema}.ALL_REG B ON A.ME=B.ID " +
						"AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE," +
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0," +
						"'param' AS ICONNAME  " + 
						"FROM {session_schema}.v_stk_matter_lst A " +
						"JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID " +
						"AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE," +
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0," + 
						"'prop' AS ICONNAME  "+
						"FROM {session_schema}.v_stk_matter_lst A  " +
						"JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID "+
						"AND A.SID={mattersid}) UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,"+
						"CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
						"'9' AS TAG0,B.ICON AS ICONNAME "+
						" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"+					
						"       FROM {session_schema}.STK_MGR_A AA" +
						"       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B"+
						" LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"+
						"            FROM {session_schema}.STK_MGR_AV"+
						"            WHERE IV=1 AND SID_E={mattersid}"+
						"           UNION "+
						"            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"+
						"            FROM {session_schema}.STK_MGR_A_IDV AV"+
						"           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"+
						"           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )" +
						" ORDER BY 4,2";
				
				if (sqltxt!=null){				
					qr=bl_sto_services.sto_table(c, ht, sqltxt,title,null);
					
				}
			}
						
				
			if (qr!=null){
				if (v_tvp!=null) qr.addElement("v_tvp", v_tvp);
			}				
		
		} catch(Exception e){
		
			sc.log("matter_sales_forg error",e);
			
			qr=new QueryResponse();
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);		
			qr.setStatus("4");		
			
		}
		
		return qr;
	}
	
	public QueryResponse 
	matter_sales_forg_prop(Connection c, Hashtable ht)
		{
		QueryResponse qr=null;
		String sqltxt=null;
		String title="";
				
		try{		
			String in_pars=(String)ht.get("pars");
			String[] sa=in_pars.split(";");
			String levelcolname=(String)ht.get("level");
			String level,propid;
			
			if (levelcolname==null) {

				level="1";
				levelcolname="1;"+ht.get("colname");
			}
			
			try{
				level=levelcolname.split(";")[0];
			}catch(Exception e){
				level="1";
				levelcolname="1;"+ht.get("colname");
			}
			
			try{
				propid=levelcolname.split(";")[1];
			}catch(Exception e){
				propid="1";
			}
			
			Hashtable tvpht=new Hashtable();
			storeSessionParam(ht, tvpht);			
			bl_law_mainservices lawsrv=new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_matter_sales_forg_prop;"+level);
			
			if (level.compareTo("1")==0){
				
				if (sa==null) throw new Exception("empty_parameter");
				if (sa.length<2) throw new Exception("empty_parameter");
				String bd=sa[0];
				String ed=sa[1];
				String attrcond="";
				Hashtable search_ht=(Hashtable)ht.get("searchht");
				
				if (search_ht!=null){
					Enumeration keys=search_ht.keys();
					int count=0;
					while (keys.hasMoreElements()){
						String key=(String)keys.nextElement();
						String val=(String)search_ht.get(key);
						// quotes in the search value are doubled so it stays inside the SQL literal
						String safeval=(val==null)?null:val.replace("'","''");
						attrcond+=((count==0)?" AND (":" OR ")+"(A.ID="+sqlNumber(key)+" AND UPPER(AV.VAL) LIKE UPPER('"+safeval+"'))";
						count++;					
					}
					if (attrcond.trim().length()!=0) 
						attrcond+=")";
				}
				
				ht.put("propid",sqlNumber(propid));
				ht.put("bd",sqlLiteral(bd));
				ht.put("ed",sqlLiteral(ed));		
				ht.put("attr_cond", attrcond);

				title="stkpartnertable_frm_attrname";
				sqltxt="SELECT COALESCE(AV.VAL,'?') AS TITLE,TERMEK.N AS order_frm_prodret_matter," +
									"A.partnername AS mb_frm_cust," +
									"COALESCE(M_KISZ.N,'' ) AS mb_frm_pack_title," +
									"ROUND(SUM(A.NET)) AS uma_sales_volumen," +									 
									"ME.{lang} AS stkmatter_mfrm_me " +
						"FROM (SELECT P.N as partnername,CASE WHEN KSZF.C2<>1 THEN KSZT.AT_SID ELSE MIKI.SID_M END AS SID_M,CASE WHEN KSZF.C2<>1 THEN KSZT.KSZN_SID ELSE KISZ.SID_M END AS KISZ_SID,CASE WHEN KSZF.C2<>1 THEN KSZT.MEN ELSE OFI.NET END AS NET " +
									"FROM (SELECT * FROM {session_schema}.UMA_SSKF WHERE D_T >= to_timestamp('{bd} 00:00:00','{timeformat}') AND D_T <=to_timestamp('{ed} 23:59:59','{timeformat}')) KSZF " +
									"JOIN {session_schema}.v_stk_partner_lst P ON P.SID=KSZF.VP_SID " +
									"JOIN {session_schema}.UMA_SSKT KSZT ON KSZT.ID_SZ=KSZF.ID " +
									"JOIN {session_schema}.OFI_OC OFI ON OFI.ID_BI=KSZT.ID " +
									"LEFT JOIN {session_schema}.STO_MI MIKI ON OFI.ID_MI=MIKI.ID " +
									"LEFT JOIN {session_schema}.STO_MI KISZ ON KISZ.ID=MIKI.ID_IN) A " +
						"JOIN {session_schema}.v_stk_matter_lst TERMEK ON A.SID_M=TERMEK.SID " +
						"LEFT JOIN {session_schema}.ALL_REG ME   ON TERMEK.ME=ME.ID "+
						"LEFT JOIN ((SELECT ID,VAL,SID_E,ID_A,IV FROM {session_schema}.STK_MGR_AV WHERE IV=1) "+					
						"UNION "+
						"(SELECT IDV.ID,REG.{lang} AS VAL,IDV.SID_E,IDV.ID_A,IDV.IV FROM {session_schema}.STK_MGR_A_IDV IDV JOIN {session_schema}.ALL_REG REG ON IDV.IDVAL=REG.ID WHERE IDV.IV=1)) AV ON AV.SID_E=TERMEK.SID AND AV.ID_A={propid} AND AV.IV=1 " +
								"LEFT JOIN {session_schema}.v_stk_matter_lst M_KISZ ON A.KISZ_SID=M_KISZ.SID " +						
						"WHERE TERMEK.SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_A WHERE ID={propid})) "+
						"GROUP BY a.partnername,AV.VAL,TERMEK.N,ME.{lang},mb_frm_pack_title "+
						"ORDER BY AV.VAL,TERMEK.N,mb_frm_pack_title";
					
				
			}
			
			if (level.compareTo("132")==0){

				ht.put("curid","32");
				ht.put("bd","");
				ht.put("ed","");
				
				Hashtable parht=new Hashtable();
				parht.put("lang",ht.get("lang"));
				parht.put("search_name","stkmatter_mfrm");
				ht.put("stkmatter_mfrm_name","Matter Name");
				ht.put("stkmatter_mfrm_me","Unit");
				ht.put("stkmatter_mfrm_tax","Tax Rate");
				ht.put("stkmatter_mfrm_vtsz","Trade Id");
				ht.put("stkmatter_mfrm_code","Article number");
				Hashtable par_langht=bl_law_mainservices.getlang_data(c,parht);		
				ht.putAll((Hashtable)par_langht.get("langht"));
				ht.put("mattersid", sqlNumber(sa[2]));
				
				title="msg_name_hdr";
			
				sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " +
						" FROM {session_schema}.v_stk_matter_lst A WHERE SID={mattersid}) UNION " + 
						"(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE," +
						"CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME" +
						" FROM {session_schema}.v_stk_matter_lst A  " + 
						"WHERE A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID," +
						"'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0," +
						"'param' AS ICONNAME " +
						"FROM {session_schema}.v_stk_matter_lst A  " + 
						"JOIN {session_schema}.ALL_REG B ON A.ME=B.ID " +
						"AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE," +
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0," +
						"'param' AS ICONNAME  " + 
						"FROM {session_schema}.v_stk_matter_lst A " +
						"JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID " +
						"AND A.SID={mattersid}) UNION (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE," +
						"CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0," + 
						"'prop' AS ICONNAME  "+
						"FROM {session_schema}.v_stk_matter_lst A  " +
						"JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID "+
						"AND A.SID={mattersid}) UNION (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,"+
						"CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,"+
						"'9' AS TAG0,B.ICON AS ICONNAME "+
						" FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME"+					
						"       FROM {session_schema}.STK_MGR_A AA" +
						"       JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B"+
						" LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL"+
						"            FROM {session_schema}.STK_MGR_AV"+
						"            WHERE IV=1 AND SID_E={mattersid}"+
						"           UNION "+
						"            SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL"+
						"            FROM {session_schema}.STK_MGR_A_IDV AV"+
						"           JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL"+
						"           WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )" +
						" ORDER BY 4,2";
			}
								
			if (sqltxt!=null){				
				qr=bl_sto_services.sto_table(c, ht, sqltxt,title,null);
				
			}
				
			if (qr!=null){
				if (v_tvp!=null) qr.addElement("v_tvp", v_tvp);
			}

									
		}catch (Exception e){
			
			sc.log("menu_matter_sales_forg_prop error",e);
			
			qr=new QueryResponse();
			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);		
			qr.setStatus("4");		
			
		}
	
		return qr;
	}
	
	private static String sqlNumber(Object o) {
		String s=String.valueOf(o).trim();
		Long.parseLong(s);
		return s;
	}
	
	private static String sqlLiteral(String s) {
		return (s==null)?null:s.replace("'","''");
	}


}
