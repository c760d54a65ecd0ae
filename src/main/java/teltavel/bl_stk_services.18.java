package teltavel;

import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services {

	static prov_Logger	sc;
	public QueryResponse stk_partner_list(Connection c,Hashtable ht) {
		QueryResponse qr=null;
		try {
		
			
			ht.put("nameonly", "%");
			ht.put("name", "%");
			ht.put("search_name", "%");
			
			ht.put("search_condition", "");
			ht.put("search_condition_new", "");
			
			String in_pars=(String)ht.get("pars");
			
			if (in_pars==null) {
				in_pars="0001.01.01;0001.01.01";
			}
			String sa[]=in_pars.split(";");
			String level=(String)ht.get("level");
			if (level==null) level="1";
			
			
			// tree view properties of the current partner list level
			Hashtable tvpht=new Hashtable();
			storeSessionParam(ht,tvpht);
			bl_law_mainservices lawsrv=new bl_law_mainservices();
			Vector v_tvp=lawsrv.getdata_tv_props(c,tvpht,"menu_partnerlist;"+level);

			
			
			
			if (level.compareTo("1")==0)
			{
				try{
					String bd,ed;
					if (sa==null) throw new Exception("empty_parameter");
					if (sa.length<2) throw new Exception("empty_parameter");
					bd=sa[0];
					ed=sa[1];
					if ((bd==null) || (ed==null)) throw new Exception("empty_parameter");
					checkLiteralValue(bd);
					checkLiteralValue(ed);
					ht.put("bd", bd);
					ht.put("ed", ed);
				}catch(Exception e){
					qr=new QueryResponse();
					qr.setJavaMsg(e.getMessage());
					qr.setSuccess(false);
					qr.setStatus("4");
					return qr;
				}
				Hashtable paramht=new Hashtable();
				
				


				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_TAXPROP");
				String tax_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (tax_attrid==null) tax_attrid="1";
				ht.put("tax_attrid", tax_attrid);
				
				
				

				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_VFORMPROP");
				String coty_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (coty_attrid==null) coty_attrid="44";
				ht.put("coty_attrid", coty_attrid);


				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_TRADENUMBERPROP");
				String tradenumber_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (tradenumber_attrid==null) tradenumber_attrid="7";
				ht.put("tradenumber_attrid", tradenumber_attrid);


				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_BANKSZPROP");
				String bank_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (bank_attrid==null) bank_attrid="2";
				ht.put("bank_attrid", bank_attrid);
				

				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_CAPPROP");
				String money_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (money_attrid==null) money_attrid="42";
				ht.put("money_attrid", money_attrid);


				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_EMAILPROP");
				String email_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (email_attrid==null) email_attrid="4";
				ht.put("email_attrid", email_attrid);
				
				
				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_WEBPROP");
				String web_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (web_attrid==null) web_attrid="5";
				ht.put("web_attrid", web_attrid);
				
				
				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_PHONEPROP");
				String phone_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (phone_attrid==null) phone_attrid="3";
				ht.put("phone_attrid", phone_attrid);
				
				
				paramht.put("lang", ht.get("lang"));
				paramht.put("idc", "PAR_PARTNER_FAXPROP");
				String fax_attrid = (String) bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
				if (fax_attrid==null) fax_attrid="31";
				ht.put("fax_attrid", fax_attrid);

				
				if ((ht.get("isarchive") != null)&&( ((Boolean)ht.get("isarchive")).booleanValue() == true )) {
				qr=get_table(c,ht,
								"SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}')||';'||CAST(A.SID AS VARCHAR) AS ID,A.N AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN '' ELSE A.IC END AS ICONNAME FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 0 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) AND PS<>1 AND SID<>1) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E,ID_P FROM {session_schema}.v_stk_addr_la WHERE TY LIKE '1___' GROUP BY NAME,SID_E,ID_P) B ON A.SID=B.SID_E AND A.ID=B.ID_P ORDER BY TITLE",
															"msg_partnername_hdr",
															null,
															true);
				}else {
					
					qr=get_table(c,ht,"SELECT '1#{bd};{ed};'||COALESCE(CAST(A.SID AS VARCHAR),'') AS ID,COALESCE(A.N,'') AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS STKPARTNER_FRM_ADDRESS_HDR,CASE WHEN A.IC IS NULL THEN 'empty' ELSE A.IC END AS ICONNAME,CASE WHEN C.VAL IS NULL THEN '' ELSE C.VAL END AS stk_taxnumber,CASE WHEN O.VAL IS NULL THEN '' ELSE O.VAL END AS umasskf_frm_vform,CASE WHEN N.VAL IS NULL THEN '' ELSE N.VAL END AS stk_traderegister,CASE WHEN BA.VAL IS NULL THEN '' ELSE BA.VAL END AS stk_banknumber,CASE WHEN M.VAL IS NULL THEN '' ELSE M.VAL END AS umasskf_frm_sskf_cap_lkp,CASE WHEN P.VAL IS NULL THEN '' ELSE P.VAL END AS stk_phone,CASE WHEN FA.VAL IS NULL THEN '' ELSE FA.VAL END AS stk_fax,CASE WHEN CP.VAL IS NULL THEN '' ELSE CP.VAL END AS stk_conperson,CASE WHEN E.VAL IS NULL THEN '' ELSE E.VAL END AS stk_email,CASE WHEN W.VAL IS NULL THEN '' ELSE W.VAL END AS stk_website,CASE WHEN AG.VAL IS NULL THEN '' ELSE AG.VAL END AS sid_agent, COALESCE(CAST(A.SID AS VARCHAR),'') AS stkpartner_sid,COALESCE(CAST(A.N AS VARCHAR),'') AS TAG0 /*,to_char(A.MD,'{timeformat}') AS TAG1, CAST(CASE WHEN UPPER(A.N)=UPPER('{nameonly}') THEN '1' ELSE '2' END AS VARCHAR) AS TAG2,CAST(A.ID AS VARCHAR) AS TAG3,to_char(A.MD,'{timeformat}') AS TAG4*/ FROM (SELECT * FROM {session_schema}.STK_P WHERE IV = 1 AND (((UPPER(N) LIKE UPPER('{name}') OR SN LIKE '{search_name}') {search_condition}) {search_condition_new}) AND PS<>1 AND SID<>1) A LEFT JOIN (SELECT MAX(ID),NAME,SID_E FROM {session_schema}.V_STK_ADDR WHERE TY LIKE '1___' GROUP BY NAME,SID_E) B ON A.SID=B.SID_E  LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tax_attrid}) C ON C.SID_E = A.SID  LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={coty_attrid}) O ON O.SID_E=A.SID  LEFT JOIN (SELECT * FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={tradenumber_attrid}) N ON N.SID_E=A.SID  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={bank_attrid} GROUP BY 1) BA ON BA.SID_E=A.SID  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={money_attrid} GROUP BY 1) M ON M.SID_E=A.SID  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={email_attrid} GROUP BY 1) E ON E.SID_E=A.SID  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={web_attrid} GROUP BY 1) W ON W.SID_E=A.SID  LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={phone_attrid} GROUP BY 1) P ON P.SID_E=A.SID   LEFT JOIN (SELECT SID_E,MAX(VAL) AS VAL FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND ID_A={fax_attrid} GROUP BY 1) FA ON FA.SID_E=A.SID  LEFT JOIN (SELECT SID_P,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 AND PS=1 GROUP BY 1) CP ON CP.SID_P=A.SID  LEFT JOIN ((SELECT SID,MAX(N) AS VAL FROM {session_schema}.STK_P WHERE IV=1 GROUP BY 1)AGP JOIN (SELECT SID_P,MAX(SID_A) AS SID_A FROM {session_schema}.ORD_CND WHERE IV=1 GROUP BY 1) AGC ON AGC.SID_A=AGP.SID) AG ON AG.SID_P=A.SID ORDER BY TITLE",
							"msg_partnername_hdr",
							null,
							true);
				}
			}
			if (level.compareTo("122")==0){
				ht.put("curid","32");
				Long.parseLong(sa[2]);
				ht.put("partnersid",sa[2]);
				ht.put("bd","");
				ht.put("ed","");
				Hashtable parht=new Hashtable();
				parht.put("lang", ht.get("lang"));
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
				String sqltxt="" +
						"/*partner neve*/" +
						"(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_name}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'0' AS TAG0,A.IC AS ICONNAME,'0' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID={partnersid}) UNION /*cimek*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,CASE  WHEN B.TY ='1111' THEN '{stkpartner_frm_addr1111}' WHEN B.TY ='1000' THEN '{stkpartner_frm_addr1000}' WHEN B.TY ='0100' THEN '{stkpartner_frm_addr0100}'          "
						+" WHEN B.TY ='0010' THEN '{stkpartner_frm_addr0010}' WHEN B.TY ='0001' THEN '{stkpartner_frm_addr0001}' WHEN B.TY ='1100' THEN '{stkpartner_frm_addr1100}' WHEN B.TY ='0011' THEN '{stkpartner_frm_addr0011}' WHEN B.TY ='0110' THEN '{stkpartner_frm_addr0110}' WHEN B.TY ='1001' THEN '{stkpartner_frm_addr1001}' WHEN B.TY ='0101' THEN '{stkpartner_frm_addr0101}' WHEN B.TY ='1010' THEN '{stkpartner_frm_addr1010}' WHEN B.TY ='1110' THEN '{stkpartner_frm_addr1110}' WHEN B.TY ='0111' THEN '{stkpartner_frm_addr0111}' "
						+" WHEN B.TY ='1011' THEN '{stkpartner_frm_addr1011}'" 
						+"WHEN B.TY ='1101' THEN '{stkpartner_frm_addr1101}' ELSE  '{stkpartner_frm_addr0000}' "
						+" END AS TITLE,CASE WHEN B.NAME IS NULL THEN '' ELSE B.NAME END AS msg_value_hdr,'' AS msg_note_hdr,'1' AS TAG0,'param' AS ICONNAME,'2' AS TAG2 FROM {session_schema}.v_stk_addr B WHERE B.SID_E={partnersid}) UNION /*nem peldany skalar*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,(CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END) || (CASE WHEN AD.ID IS NULL THEN '' ELSE ' ('||((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u)||')' END) AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E = {partnersid})) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,ID_AD,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E={partnersid}) C ON B.ATTR_ID=C.ATTR_ID  LEFT JOIN {session_schema}.STK_P_AD AD ON C.ID_AD=AD.ID) UNION /*dolgozok tulajdonsagai*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL||' ( '||CP.N||' )' END AS msg_value_hdr,ATTR_CMT AS msg_note_hdr,'8' AS TAG0,B.ICON AS ICONNAME,CAST(B.PRI AS VARCHAR) AS TAG2  FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME,AA.PRI AS PRI FROM  {session_schema}.STK_PGR_A AA JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_PGR_I WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}))) B LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL,SID_E,CMT AS ATTR_CMT FROM {session_schema}.STK_PGR_AV WHERE IV=1 AND SID_E IN (SELECT SID FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid})) C ON B.ATTR_ID=C.ATTR_ID,(SELECT * FROM {session_schema}.STK_P WHERE IV=1 AND SID_P = {partnersid}) CP WHERE CP.SID=C.SID_E) UNION /*dolgozok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_conperson}' AS TITLE,A.N AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,A.IC AS ICONNAME,'9' AS TAG1  FROM {session_schema}.v_stk_partner_lst A WHERE SID_P={partnersid}) UNION /*partner csoportok*/(SELECT '{level}#{bd};{ed};{curid};{partnersid}' AS ID,'{stkpartner_frm_pgroup_hdr}' AS TITLE,B.{lang} AS msg_value_hdr,A.CMT AS msg_note_hdr,'9' AS TAG0,'folder' AS ICONNAME,'91' AS TAG1  FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 JOIN {session_schema}.STK_PGR_I C ON C.ID_G=A.ID AND C.SID_E={partnersid} AND A.IP<>2)  ORDER BY 4,6,2";
				if (sqltxt !=null) {
					qr=get_table(c,ht,sqltxt,
							title,
							null,
							true);
				}
				
			}
			
			if (qr!=null){
				if (v_tvp!=null){
					qr.addElement("v_tvp", v_tvp);
				}
			}

		}catch(Exception e) {
			sc.log("partnerlist error",e);
			qr=new QueryResponse();
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	
	
	public QueryResponse stk_partner_gongyforg(Connection c,Hashtable ht) {
		QueryResponse qr=null;
		try{
			ht.put("bd", checkLiteralValue(((String[])ht.get("otherid"))[0]));
			ht.put("ed", checkLiteralValue(((String[])ht.get("otherid"))[1]));
			
			ht.put("idc", "PAR_MATTERGROUP_GONGY");
			String ggroupid = (String) bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
			ht.put("gongygroupid",ggroupid);	
			ht.put("salemn","2");
			ht.put("packretmn","27");
			
			ht.put("search_condition",dbl_sqltxt.decoder(
					"AND SID <> 1 "+
					"AND SID IN (SELECT A.SID_CO "+
					"FROM (SELECT SID_CO,ID FROM {session_schema}.STO_MH WHERE IV=1 AND ID_MN IN ({salemn},{packretmn}) AND MD BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')) A JOIN "+
					"(SELECT ID_MH FROM {session_schema}.STO_MI WHERE IPCK=1 AND IV=1 AND SID_M IN "+
					"(SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={gongygroupid})) B ON A.ID=B.ID_MH)",
					ht,false));
		}catch(Exception e){
			QueryResponse qrr=new QueryResponse();
			qrr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qrr.setSuccess(false);
			qrr.setStatus("4");
			return qrr;
		}
		qr=partner_search(c, ht);
		return qr;
	}
	
	public QueryResponse stk_partner_search(Connection c,Hashtable ht) {
		ht.put("search_condition", " AND SID <> 1 AND (PS = 0 OR PS IS NULL)");  
		return partner_search(c, ht);
	}

	private static String checkLiteralValue(String s) throws Exception {
		if (s!=null && (s.indexOf('\'')>=0 || s.indexOf('\\')>=0)) throw new Exception("invalid_parameter");
		return s;
	}

	public QueryResponse stk_partnercustomer_search(Connection c,Hashtable ht) {
		ht.put("search_condition", " AND SID <> 1 AND (PS = 0 OR PS IS NULL) AND SID IN (SELECT SID_E FROM STK_PGR_I WHERE ID_G=2)");
		return partner_search(c, ht);
	}

	
	
}
